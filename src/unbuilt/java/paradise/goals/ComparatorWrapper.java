package paradise.goals;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.garrorel.crossstitch.format.hvn.Goal;
import com.garrorel.crossstitch.format.hvn.StitchingSession;

import java.util.Comparator;

import paradise.backup.Comparator2;
import paradise.billing.CellStyle;
import paradise.cg.Function1;
import paradise.dg.Intrinsics;
import paradise.itemview.SortOrder;
import paradise.sessions.SessionUiState;
import paradise.sessions.SessionsAdapter;
import paradise.support.App;

import yads.u53;
import yads.v53;

/**
 * kind selects the comparison, and target must have the matching type or a ClassCastException
 * follows. Kinds 0 and default read sort settings from their adapter on every call, so changing
 * them between sorts takes effect without a new comparator.
 */
public final class ComparatorWrapper implements Comparator {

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
                // Descending order swaps the operands instead of negating the result. With ASC,
                // compare(a, b) compares a to b; with DESC it compares b to a.
                Goal goal3 = sortOrder == sortOrder2 ? goal : goal2;
                if (sortOrder == sortOrder2) {
                    goal = goal2;
                }
                // Dispatch is by ColumnId ordinal, so reordering the enum constants changes which
                // field each column sorts on. Unlisted columns compare as equal, which leaves a
                // stable sort's order unchanged.
                return switch (goalsListAdapter.sortColumn.ordinal()) {
                    case 6 -> Intrinsics.compare(goal3.fullStitches, goal.fullStitches);
                    case 7 -> Intrinsics.compare(goal3.halfStitches, goal.halfStitches);
                    case 8 -> Intrinsics.compare(goal3.backStitches, goal.backStitches);
                    case 9 -> Float.compare(goal3.backStitchLength, goal.backStitchLength);
                    case 10 -> Intrinsics.compare(goal3.frenchKnots, goal.frenchKnots);
                    case 11 -> Intrinsics.compare(goal3.petites, goal.petites);
                    case 12 -> Intrinsics.compare(goal3.quarters, goal.quarters);
                    case 13 -> Intrinsics.compare(goal3.specials, goal.specials);
                    case 14 -> Intrinsics.compare(goal3.beads, goal.beads);
                    case 15 -> Intrinsics.compare(goal3.splits, goal.splits);
                    case 16 -> Intrinsics.compare(goal3.diagonals, goal.diagonals);
                    case 18 -> Intrinsics.compare(goal3.getDuration(), goal.getDuration());
                    // String.compareTo is case-sensitive and throws if the first name is null.
                    case 20 -> goal3.name.compareTo(goal.name);
                    case 21 -> Intrinsics.compare(goal3.limit, goal.limit);
                    case 22 -> Float.compare(goal3.getCompleted(), goal.getCompleted());
                    case 25 -> Intrinsics.compare(goal3.startTime, goal.startTime);
                    case 26 -> Intrinsics.compare(goal3.finishTime, goal.finishTime);
                    default -> 0;
                };
            }
            case 1: {
                // Kinds 1 to 10 are identical: the two-argument function's Number result is
                // truncated to int.
                return ((Number) ((Comparator2) this.target).invoke(obj, obj2)).intValue();
            }
            case 2: {
                return ((Number) ((Comparator2) this.target).invoke(obj, obj2)).intValue();
            }
            case 3: {
                return ((Number) ((Comparator2) this.target).invoke(obj, obj2)).intValue();
            }
            case 4: {
                return ((Number) ((Comparator2) this.target).invoke(obj, obj2)).intValue();
            }
            case 5: {
                return ((Number) ((Comparator2) this.target).invoke(obj, obj2)).intValue();
            }
            case 6: {
                return ((Number) ((Comparator2) this.target).invoke(obj, obj2)).intValue();
            }
            case 7: {
                return ((Number) ((Comparator2) this.target).invoke(obj, obj2)).intValue();
            }
            case 8: {
                return ((Number) ((Comparator2) this.target).invoke(obj, obj2)).intValue();
            }
            case 9: {
                return ((Number) ((Comparator2) this.target).invoke(obj, obj2)).intValue();
            }
            case 10: {
                return ((Number) ((Comparator2) this.target).invoke(obj, obj2)).intValue();
            }
            case 11: {
                return v53.a((u53) this.target, obj, obj2);
            }
            case 12: {
                // Compares by each selector in turn; the first non-zero result decides. If all
                // selectors tie, or the array is empty, the result is 0.
                Function1[] function1Arr = (Function1[]) this.target;
                int length = function1Arr.length;
                int i = 0;
                int i2 = 0;
                while (i < length) {
                    int compareValues = CellStyle.compareValues((Comparable) function1Arr[i].invoke(obj), (Comparable) function1Arr[i].invoke(obj2));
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
                // Unchecked buttons sort before checked ones (false < true), then unpressed before
                // pressed, then by child index. indexOfChild gives -1 for a button that is not a
                // child.
                int compareTo = Boolean.valueOf(materialButton.checked).compareTo(Boolean.valueOf(materialButton2.checked));
                if (compareTo == 0) {
                    compareTo = Boolean.valueOf(materialButton.isPressed()).compareTo(Boolean.valueOf(materialButton2.isPressed()));
                    if (compareTo == 0) {
                        return Integer.compare(materialButtonToggleGroup.indexOfChild(materialButton), materialButtonToggleGroup.indexOfChild(materialButton2));
                    }
                }
                return compareTo;
            }
            default: {
                SessionsAdapter sessionsAdapter = (SessionsAdapter) this.target;
                SessionUiState sessionUiState = (SessionUiState) obj;
                SessionUiState sessionUiState2 = (SessionUiState) obj2;
                // Same operand swap for descending order as kind 0, keyed on groupType's ordinal
                // rather than a sort column.
                SortOrder sortOrder3 = sessionsAdapter.sortOrder;
                SortOrder sortOrder4 = SortOrder.ASC;
                StitchingSession stitchingSession = sortOrder3 == sortOrder4 ? sessionUiState.session : sessionUiState2.session;
                StitchingSession stitchingSession2 = sortOrder3 == sortOrder4 ? sessionUiState2.session : sessionUiState.session;
                return switch (sessionsAdapter.groupType.ordinal()) {
                    case 6 -> Intrinsics.compare(stitchingSession.fullStitches, stitchingSession2.fullStitches);
                    case 7 -> Intrinsics.compare(stitchingSession.halfStitches, stitchingSession2.halfStitches);
                    case 8 -> Intrinsics.compare(stitchingSession.backStitches, stitchingSession2.backStitches);
                    case 9 -> Float.compare(stitchingSession.backStitchLength, stitchingSession2.backStitchLength);
                    case 10 -> Intrinsics.compare(stitchingSession.frenchKnots, stitchingSession2.frenchKnots);
                    case 11 -> Intrinsics.compare(stitchingSession.petites, stitchingSession2.petites);
                    case 12 -> Intrinsics.compare(stitchingSession.quarters, stitchingSession2.quarters);
                    case 13 -> Intrinsics.compare(stitchingSession.specials, stitchingSession2.specials);
                    case 14 -> Intrinsics.compare(stitchingSession.beads, stitchingSession2.beads);
                    case 15 -> Intrinsics.compare(stitchingSession.splits, stitchingSession2.splits);
                    case 16 -> Intrinsics.compare(stitchingSession.diagonals, stitchingSession2.diagonals);
                    case 17 -> Intrinsics.compare(stitchingSession.startTime, stitchingSession2.startTime);
                    case 18 -> Intrinsics.compare(stitchingSession.getDuration(), stitchingSession2.getDuration());
                    case 19 -> Float.compare(stitchingSession.getRate(), stitchingSession2.getRate());
                    case 33 -> Float.compare(App.computeSessionSize(stitchingSession), App.computeSessionSize(stitchingSession2));
                    default -> 0;
                };
            }
        }
    }
}
