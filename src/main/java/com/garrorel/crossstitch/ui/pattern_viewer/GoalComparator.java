/*
 * Orders goals so that those with endTime 0 come before those with a nonzero endTime. Within each
 * group the newest comes first: by startTime for the first group and by endTime for the second.
 */
package com.garrorel.crossstitch.ui.pattern_viewer;

import com.garrorel.crossstitch.format.hvn.Goal;

import java.util.Comparator;

public final class GoalComparator implements Comparator
{
    @Override
    public final int compare(Object lhs1, Object rhs1)
    {
        Goal f1 = (Goal) lhs1;
        Goal f2 = (Goal) rhs1;

        // обе активны - сравнение по дате старта
        if (f1.endTime == 0 && f2.endTime == 0)
        {
            return Long.compare(f2.startTime, f1.startTime);
        }

        // Only the first argument is finished, so it sorts later. For example, endTimes 500 and 0
        // return 1.
        if (f1.endTime != 0 && f2.endTime == 0)
        {
            return 1;
        }

        if (f1.endTime == 0 && f2.endTime != 0)
        {
            return -1;
        }

        // обе завершены - сравнение по дате окончания
        int dateResult = Long.compare(f2.endTime, f1.endTime);

        return dateResult;
    }
}
