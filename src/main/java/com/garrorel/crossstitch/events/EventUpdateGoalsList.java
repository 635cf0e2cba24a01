package com.garrorel.crossstitch.events;

/**
 * Event to notify about goals list update
 */
public class EventUpdateGoalsList {
}
