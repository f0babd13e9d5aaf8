package com.jalrelor.people.minepage.event.craft;

/**
 * Asks the craftsman certification list to show itself again and refresh.
 */
public class CraftListRefreshEvent {

    public boolean refresh;

    public CraftListRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }
}
