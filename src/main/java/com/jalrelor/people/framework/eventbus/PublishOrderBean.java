/*
 * Has no fields or methods; instances differ only by type.
 */
package com.jalrelor.people.framework.eventbus;

public class PublishOrderBean {
}
