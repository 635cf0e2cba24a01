package com.garrorel.crossstitch.events;

/**
 * Event to notify about files list update
 */
public class EventUpdateFilesList {
}
