package com.garrorel.crossstitch.events;

/**
 * Event to notify about colors update
 */
public class EventUpdateColors {
}
