package com.jalrelor.common.eventbugmsg;

/**
 * Posted on the EventBus when the user logged in; lists that depend on the account reload.
 */
public class LoginSuccessEvent {
}
