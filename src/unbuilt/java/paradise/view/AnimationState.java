/*
 * State record owned by at most one ControlGroup, holding start and end h0.c values, a completion
 * flag and an int state.
 */
package paradise.view;

public abstract
class AnimationState {

    public ControlGroup controller;

    public boolean complete;

    public paradise.h0.c startColor;

    public paradise.h0.c endColor;

    public int state;

    public abstract void setStartValue(float value);

    public abstract void setEndValue(float value);
}
