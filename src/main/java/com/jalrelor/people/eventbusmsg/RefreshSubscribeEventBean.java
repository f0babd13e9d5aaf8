/*
 * Carries no fields, so an instance conveys only its type.
 */
package com.jalrelor.people.eventbusmsg;

public class RefreshSubscribeEventBean {
}
