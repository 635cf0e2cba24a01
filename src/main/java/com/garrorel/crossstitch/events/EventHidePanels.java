package com.garrorel.crossstitch.events;

/**
 * Event to hide all panels
 */
public class EventHidePanels {
}
