/*
 * Groups AnimationStates under one ScrimController. The constructor claims each given state, adds
 * the group to the controller's controlGroups list and copies the controller's current and target
 * values into every state. ControllerCallback changes count and calls applyStates, while ScrimView
 * calls updateColor; both walk the states from last to first.
 */
package paradise.view;

import java.util.ArrayList;
import java.util.List;

public final
class ControlGroup {

    public final ArrayList states;

    public final ScrimController owner;

    public int count;

    public paradise.h0.c targetState;

    public paradise.h0.c currentState;

    public boolean initialized;

    public ControlGroup(ScrimController controller, ArrayList scrims) {
        states = new ArrayList();
        targetState = currentState = paradise.h0.c.e;
        owner = controller;
        addStates(scrims, false);
        addStates(scrims, true);
        ArrayList controllers = controller.controlGroups;
        if (!controllers.contains(this)) {
            controllers.add(this);
            currentState = controller.currentColor;
            targetState  = controller.targetColor;
            applyStates();
            updateColor(controller.color);
        }
    }

    public final void addStates(List states, boolean attach) {
        for (int i = 0, size = states.size(); i < size; i++) {
            AnimationState state = (AnimationState) states.get(i);
            // A state may belong to one group only. A state listed twice throws on its second
            // occurrence, because the first pass already set its controller to this group, and
            // states before the failing one stay attached.
            if (attach == true) {
                ControlGroup controller = state.controller;
                if (controller != null) {
                    throw new IllegalStateException(state + " (" + (i + 1) + "/" + size + ") is already controlled by " + controller + " but is still added to " + this);
                }
                state.controller = this;
                this.states.add(state);
            }
        }
    }

    public final void updateColor(int color) {
        ArrayList states = this.states;
        for (int i = states.size() - 1; i >= 0; i--) {
            AnimationState state = (AnimationState) states.get(i);
            // Only states that are not complete and whose stored value differs from color are
            // touched.
            if (!state.complete && state.state != color) {
                state.state = color;
                throw null;
            }
        }
    }

    public final void applyStates() {
        ArrayList states = this.states;
        for (int i = states.size() - 1; i >= 0; i--) {
            AnimationState state = (AnimationState) states.get(i);
            state.startColor = currentState;
            state.endColor   = targetState;
            throw null;
        }
    }
}
