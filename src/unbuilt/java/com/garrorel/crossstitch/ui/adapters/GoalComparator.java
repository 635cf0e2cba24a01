package com.garrorel.crossstitch.ui.adapters;

import com.garrorel.crossstitch.format.hvn.Goal;

import java.util.Comparator;

/**
 * Unfinished goals, meaning those with finishTime 0, come first, with the newest start first.
 * Finished goals follow, with the most recent finish first.
 */
public final class GoalComparator implements Comparator<Goal> {

    @Override
    public int compare(Goal o1, Goal o2) {
        if (o1.finishTime == 0 && o2.finishTime == 0) {
            // 2 goals active - new on top
            return Long.compare(o2.startTime, o1.startTime);
        } else if (o1.finishTime != 0 && o2.finishTime == 0) {
            // 1 finished and 1 active - active on top
            return 1;
        } else if (o1.finishTime == 0 && o2.finishTime != 0) {
            // 1 finished and 1 active - active on top
            return -1;
        }

        // 2 goals finished - recently finished on top
        return Long.compare(o2.finishTime, o1.finishTime);
    }

}
