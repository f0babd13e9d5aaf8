/*
 * Immutable pair of a MessageBeen and a tag string. Despite its name, getInstance returns a new
 * object on every call.
 */
package com.jalrelor.people.framework.eventbus;

public class EventMessageBeen {

    public final MessageBeen message;
    public final String mTag;

    private EventMessageBeen(MessageBeen message, String mTag) {
        this.message = message;
        this.mTag = mTag;
    }

    public static EventMessageBeen getInstance(MessageBeen messageBeen, String tag) {
        return new EventMessageBeen(messageBeen, tag);
    }
}
