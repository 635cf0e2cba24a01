package paradise.fragments;

import paradise.stitch2.StitchType;

public final class SpecialEffectsOp {
    public int enterTransition;
    public int exitTransition;
    public int finalState;
    public int flags;
    public StitchType fragment;
}
