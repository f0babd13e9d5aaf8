package com.jalrelor.people.tim.helper;

/**
 * The JSON payload of a custom IM message; its version says which layout the sender used.
 */
public class CustomMessageData {

    public int version;
}
