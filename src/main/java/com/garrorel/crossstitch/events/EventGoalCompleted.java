package com.garrorel.crossstitch.events;

import com.garrorel.crossstitch.format.hvn.Goal;

/**
 * Event to process "on goal completed"
 */
public class EventGoalCompleted {
    public Goal goal;

    public EventGoalCompleted(Goal goal) {
        this.goal = goal;
    }
}
