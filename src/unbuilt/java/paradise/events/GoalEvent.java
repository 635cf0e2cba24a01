/*
 * Wraps a single Goal reference, final and set only at construction.
 */
package paradise.events;

import com.garrorel.crossstitch.format.hvn.Goal;

public final class GoalEvent {
   
    public final Goal goal;
    public GoalEvent(Goal goal) {
        super();
        this.goal = goal;
    }
    
}
