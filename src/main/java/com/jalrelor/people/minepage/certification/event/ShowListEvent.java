package com.jalrelor.people.minepage.certification.event;

/**
 * Asks the worker certification list to show itself again and refresh.
 */
public class ShowListEvent {

    public boolean show;

    public ShowListEvent(boolean show) {
        this.show = show;
    }
}
