/*
 * Mutable bean with one boolean flag for a machine message, which defaults to false until the
 * setter is called.
 */
package com.jalrelor.people.homepage.home.bean;

public class Alarm {
    /**
     * 机械消息
     */
    private boolean haveMachineMessage;

    public boolean isHaveMachineMessage() {
        return haveMachineMessage;
    }

    public void setHaveMachineMessage(boolean haveMachineMessage) {
        this.haveMachineMessage = haveMachineMessage;
    }

    @Override
    public String toString() {
        // Yields, for example, Alarm{haveMachineMessage=true}.
        return "Alarm{" +
                "haveMachineMessage=" + haveMachineMessage +
                '}';
    }
}
