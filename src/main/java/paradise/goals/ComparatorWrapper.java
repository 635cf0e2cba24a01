/*
 * A single Comparator whose behaviour depends on kind and on what target holds. Kind 0 orders Goal
 * objects by the column and order stored on a GoalsListAdapter. Kinds 1 through 10 call a
 * two-argument function and unbox its Number result. Kind 12 compares by a series of key
 * functions, and kind 13 orders MaterialButtons within a toggle group. Any other kind, 11
 * included, orders session UI states by a SessionsAdapter's column and order. The adapter-based
 * kinds read sortColumn and sortOrder on every call, so these must not change while a sort is
 * running.
 */
package paradise.goals;

import com.garrorel.crossstitch.format.hvn.Goal;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import paradise.itemview.SortOrder;

public final class ComparatorWrapper implements Comparator {

    /**
     * Sets the type target is cast to inside compare; a mismatch throws ClassCastException on the
     * first comparison.
     */
    public final int kind;
    public final Object target;


    public ComparatorWrapper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                GoalsListAdapter goalsListAdapter = (GoalsListAdapter) this.target;
                Goal goal = (Goal) obj;
                Goal goal2 = (Goal) obj2;
                SortOrder sortOrder = goalsListAdapter.sortOrder;
                SortOrder sortOrder2 = SortOrder.ASC;
                // Descending order is produced by swapping the operands, not by negating the
                // result: for fullStitches 5 and 9, ASC gives compare(5, 9) = -1, while DESC gives
                // compare(9, 5) = 1.
                Goal goal3 = sortOrder == sortOrder2 ? goal : goal2;
                if (sortOrder == sortOrder2) {
                    goal = goal2;
                }
                // Column ordinals not listed return 0, so every goal ties; Kotlin's sortedWith is
                // stable, so those goals keep their current relative order.
                return switch (goalsListAdapter.sortColumn.ordinal()) {
                    case 6 -> Intrinsics.compare(goal3.fullStitches, goal.fullStitches);
                    case 7 -> Intrinsics.compare(goal3.halfStitches, goal.halfStitches);
                    case 8 -> Intrinsics.compare(goal3.backStitchCount, goal.backStitchCount);
                    case 10 -> Intrinsics.compare(goal3.frenchKnotCount, goal.frenchKnotCount);
                    case 11 -> Intrinsics.compare(goal3.petitStitches, goal.petitStitches);
                    case 12 -> Intrinsics.compare(goal3.quarterStitches, goal.quarterStitches);
                    case 13 -> Intrinsics.compare(goal3.specialCount, goal.specialCount);
                    case 14 -> Intrinsics.compare(goal3.beadCount, goal.beadCount);
                    case 18 -> Intrinsics.compare(goal3.getDuration(), goal.getDuration());
                    // Uses String.compareTo, which is case-sensitive and throws if the left-hand
                    // name is null.
                    case 20 -> goal3.name.compareTo(goal.name);
                    case 21 -> Intrinsics.compare(goal3.stitchesLimit, goal.stitchesLimit);
                    case 22 -> Intrinsics.compare(goal3.totalStitches(), goal.totalStitches());
                    case 25 -> Intrinsics.compare(goal3.startTime, goal.startTime);
                    case 26 -> Intrinsics.compare(goal3.endTime, goal.endTime);
                    default -> 0;
                };
            }
            case 1: {
                // Kinds 1 through 10 are identical: target must be a Function2 whose result is a
                // Number, and that result's int value is returned as is.
                return ((Number) ((Function2) this.target).invoke(obj, obj2)).intValue();
            }
            case 2: {
                return ((Number) ((Function2) this.target).invoke(obj, obj2)).intValue();
            }
            case 3: {
                return ((Number) ((Function2) this.target).invoke(obj, obj2)).intValue();
            }
            case 4: {
                return ((Number) ((Function2) this.target).invoke(obj, obj2)).intValue();
            }
            case 5: {
                return ((Number) ((Function2) this.target).invoke(obj, obj2)).intValue();
            }
            case 6: {
                return ((Number) ((Function2) this.target).invoke(obj, obj2)).intValue();
            }
            case 7: {
                return ((Number) ((Function2) this.target).invoke(obj, obj2)).intValue();
            }
            case 8: {
                return ((Number) ((Function2) this.target).invoke(obj, obj2)).intValue();
            }
            case 9: {
                return ((Number) ((Function2) this.target).invoke(obj, obj2)).intValue();
            }
            case 10: {
                return ((Number) ((Function2) this.target).invoke(obj, obj2)).intValue();
            }
            case 12: {
                // Target must be an array of key functions; an empty array makes every pair
                // compare equal.
                Function1[] function1Arr = (Function1[]) this.target;
                int length = function1Arr.length;
                int i = 0;
                int i2 = 0;
                while (i < length) {
                    // The first key that differs decides the result, so with keys [a, b], if a
                    // ties and b gives -1, the result is -1. compareValues places null before any
                    // non-null value.
                    int compareValues = ComparisonsKt.compareValues((Comparable) function1Arr[i].invoke(obj), (Comparable) function1Arr[i].invoke(obj2));
                    if (compareValues != 0) {
                        i2 = compareValues;
                        break;
                    }
                    i++;
                }
                return i2;
            }
            case 13: {
                MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) this.target;
                MaterialButton materialButton = (MaterialButton) obj;
                MaterialButton materialButton2 = (MaterialButton) obj2;
                // Boolean ordering puts false before true, so unchecked buttons come first, then
                // unpressed ones; remaining ties fall back to child position in the group.
                int compareTo = Boolean.valueOf(materialButton.isChecked()).compareTo(Boolean.valueOf(materialButton2.isChecked()));
                if (compareTo == 0) {
                    compareTo = Boolean.valueOf(materialButton.isPressed()).compareTo(Boolean.valueOf(materialButton2.isPressed()));
                    if (compareTo == 0) {
                        return Integer.compare(materialButtonToggleGroup.indexOfChild(materialButton), materialButtonToggleGroup.indexOfChild(materialButton2));
                    }
                }
                return compareTo;
            }
            default: {
                // The Gen B sessions list sort (the adapter's kind 14).
                paradise.sessions.SessionsAdapter sessionsAdapter = (paradise.sessions.SessionsAdapter) this.target;
                paradise.sessions.SessionUiState sessionUiState = (paradise.sessions.SessionUiState) obj;
                paradise.sessions.SessionUiState sessionUiState2 = (paradise.sessions.SessionUiState) obj2;
                // Same operand swap for descending order as kind 0, keyed on sortColumn's ordinal.
                SortOrder sortOrder3 = sessionsAdapter.sortOrder;
                SortOrder sortOrder4 = SortOrder.ASC;
                com.garrorel.crossstitch.format.hvn.StitchingSession stitchingSession = sortOrder3 == sortOrder4 ? sessionUiState.session : sessionUiState2.session;
                com.garrorel.crossstitch.format.hvn.StitchingSession stitchingSession2 = sortOrder3 == sortOrder4 ? sessionUiState2.session : sessionUiState.session;
                return switch (sessionsAdapter.sortColumn.ordinal()) {
                    case 6 -> Intrinsics.compare(stitchingSession.fullStitches, stitchingSession2.fullStitches);
                    case 7 -> Intrinsics.compare(stitchingSession.halfStitches, stitchingSession2.halfStitches);
                    // Ordinals 8 and 9 both sort on backStitchCount.
                    case 8, 9 -> Intrinsics.compare(stitchingSession.backStitchCount, stitchingSession2.backStitchCount);
                    case 10 -> Intrinsics.compare(stitchingSession.frenchKnotCount, stitchingSession2.frenchKnotCount);
                    case 11 -> Intrinsics.compare(stitchingSession.petitStitches, stitchingSession2.petitStitches);
                    case 12 -> Intrinsics.compare(stitchingSession.quarterStitches, stitchingSession2.quarterStitches);
                    case 13 -> Intrinsics.compare(stitchingSession.specialCount, stitchingSession2.specialCount);
                    case 14 -> Intrinsics.compare(stitchingSession.beadCount, stitchingSession2.beadCount);
                    case 17 -> Intrinsics.compare(stitchingSession.startTime, stitchingSession2.startTime);
                    case 18 -> Intrinsics.compare(stitchingSession.getDuration(), stitchingSession2.getDuration());
                    // Float.compare gives a total order: NaN sorts after every other value, and
                    // -0.0 sorts before 0.0.
                    case 19 -> Float.compare(stitchingSession.getSpeed(), stitchingSession2.getSpeed());
                    // The size is recomputed for both sessions on every comparison, so a sort
                    // calls it many times.
                    case 33 -> Float.compare(paradise.sessions.SessionsViewModel.computeSessionSize(stitchingSession), paradise.sessions.SessionsViewModel.computeSessionSize(stitchingSession2));
                    default -> 0;
                };
            }
        }
    }
}
