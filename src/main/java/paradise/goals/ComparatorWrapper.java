package paradise.goals;

import com.garrorel.crossstitch.format.hvn.Goal;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;
import paradise.itemview.SortOrder;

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
                    case 8 -> Intrinsics.compare(goal3.backStitchCount, goal.backStitchCount);
                    case 10 -> Intrinsics.compare(goal3.frenchKnotCount, goal.frenchKnotCount);
                    case 11 -> Intrinsics.compare(goal3.petitStitches, goal.petitStitches);
                    case 12 -> Intrinsics.compare(goal3.quarterStitches, goal.quarterStitches);
                    case 13 -> Intrinsics.compare(goal3.specialCount, goal.specialCount);
                    case 14 -> Intrinsics.compare(goal3.beadCount, goal.beadCount);
                    case 18 -> Intrinsics.compare(goal3.getDuration(), goal.getDuration());
                    // String.compareTo is case-sensitive and throws if the first name is null.
                    case 20 -> goal3.name.compareTo(goal.name);
                    case 21 -> Intrinsics.compare(goal3.stitchesLimit, goal.stitchesLimit);
                    case 22 -> Intrinsics.compare(goal3.totalStitches(), goal.totalStitches());
                    case 25 -> Intrinsics.compare(goal3.startTime, goal.startTime);
                    case 26 -> Intrinsics.compare(goal3.endTime, goal.endTime);
                    default -> 0;
                };
            }
            default:
                return 0;
        }
    }
}
