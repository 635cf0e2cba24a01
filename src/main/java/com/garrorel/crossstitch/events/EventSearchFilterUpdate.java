package com.garrorel.crossstitch.events;

/**
 * Event to notify about search filter update
 */
public class EventSearchFilterUpdate {
    public String searchFilter;

    public EventSearchFilterUpdate(String searchFilter) {
        this.searchFilter = searchFilter;
    }
}
