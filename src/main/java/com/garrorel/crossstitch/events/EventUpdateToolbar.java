package com.garrorel.crossstitch.events;

/**
 * Event to notify about toolbar updates
 */
public class EventUpdateToolbar {
}
