/*
 * Carries no data and has no members beyond the default constructor.
 */
package com.jalrelor.common.eventbugmsg;

public class ReservedEvent {
}
