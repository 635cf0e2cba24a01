package com.garrorel.crossstitch.events;

/**
 * Event to notify about processes list update
 */
public class EventUpdateProcessesList {
}
