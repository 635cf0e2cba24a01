/*
 * Records one stitching session: the stitches done of each kind, a start and end time, and an
 * optional summed time that replaces the span. getDuration feeds getSpeed. groupByPeriod merges
 * sessions whose start times truncate to the same calendar time into one summed session for list
 * rows. hasStitches backs both isValid and haveChanges.
 */
package com.garrorel.crossstitch.format.hvn;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

@JsonObject()
public class StitchingSession {

    @JsonField(name = "fl")
    public int fullStitches;

    @JsonField(name = "hl")
    public int halfStitches;

    @JsonField(name = "pt")
    public int petitStitches;

    @JsonField(name = "qr")
    public int quarterStitches;

    @JsonField(name = "bc")
    public int backStitchCount;

    @JsonField(name = "sp")
    public int specialCount;

    @JsonField(name = "fr")
    public int frenchKnotCount;

    @JsonField(name = "bd")
    public int beadCount;

    /**
     * Set whenever an object is made, including inside parse and clone before they overwrite it.
     */
    @JsonField(name = "st")
    public long startTime = System.currentTimeMillis();

    @JsonField(name = "end")
    public long endTime;

    @JsonField(name = "sum")
    public long totalTime;  // overrides getDuration if > 0

    public StitchingSession() {
    }

    @Override
    public final StitchingSession clone() {
        // Copies the times and the eight counts. totalTime, date and count stay at their defaults;
        // groupByPeriod sets totalTime right after cloning.
        StitchingSession clone = new StitchingSession();
        clone.startTime = startTime;
        clone.endTime = endTime;
        clone.fullStitches = fullStitches;
        clone.halfStitches = halfStitches;
        clone.petitStitches = petitStitches;
        clone.quarterStitches = quarterStitches;
        clone.backStitchCount = backStitchCount;
        clone.specialCount = specialCount;
        clone.frenchKnotCount = frenchKnotCount;
        clone.beadCount = beadCount;
        return clone;
    }

    public final long getDuration() {
        // A positive totalTime wins over the span. While endTime is 0 the span is negative, and
        // getSpeed then gives 0.
        if (totalTime > 0) return totalTime;
        return endTime - startTime;
    }

    /** The day (week, month) that a row of the sessions list stands for; not saved. */
    public long date;

    /** How many sessions a sum of the sessions list adds up; not saved. */
    public int count;

    /** Stitches an hour; 0 without a duration. */
    public final float getSpeed() {
        long duration = getDuration();
        // For example, 120 stitches over 1,800,000 ms give 120 * 3600000 / 1800000 = 240 an hour.
        return duration > 0 ? totalStitches() * 3600000f / duration : 0f;
    }

    /** A session with a start and stitches, as the grouped sessions lists take them. */
    public final boolean isValid() {
        return startTime != 0 && hasStitches();
    }

    public int totalStitches() {
        return fullStitches + halfStitches + petitStitches + quarterStitches + backStitchCount + specialCount + frenchKnotCount + beadCount;
    }

    public static StitchingSession[] groupByPeriod(StitchingSession[] source, int period) {
        if (period == 1) {
            // Returns the very same array, neither grouped nor copied.
            return source;
        }
        HashMap<Long, StitchingSession> grouped = new HashMap<>();
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < source.length; i++) {
            // The Calendar uses the default time zone. The truncated start time becomes the key
            // shared by every session in the same period.
            calendar.setTimeInMillis(source[i].startTime);
            // period values start at 1
            if (period == 0) {
                throw null;
            }
            // Periods 2 to 4 clear the hour and further fields. Any other value clears only
            // minutes and below, which groups by hour.
            switch (period - 1) {
                case 1:
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    break;
                case 2:
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.DAY_OF_WEEK, 0);
                    break;
                case 3:
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.DAY_OF_WEEK, 0);
                    calendar.set(Calendar.DAY_OF_MONTH, 0);
                    break;
            }
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            Date date = calendar.getTime();
            long key = date.getTime();

            // Merging adds the counts, widens the start and end span, and sums durations. For
            // example, 10:00-10:30 and 14:00-14:15 on one day give totalTime 45 minutes, so
            // getDuration reports 45 minutes rather than the span.
            StitchingSession grouppedSession = grouped.get(key);
            if (grouppedSession != null) {
                grouppedSession.fullStitches += source[i].fullStitches;
                grouppedSession.halfStitches += source[i].halfStitches;
                grouppedSession.petitStitches += source[i].petitStitches;
                grouppedSession.quarterStitches += source[i].quarterStitches;
                grouppedSession.backStitchCount += source[i].backStitchCount;
                grouppedSession.specialCount += source[i].specialCount;
                grouppedSession.frenchKnotCount += source[i].frenchKnotCount;
                grouppedSession.beadCount += source[i].beadCount;
                grouppedSession.startTime = Math.min(grouppedSession.startTime, source[i].startTime);
                grouppedSession.endTime = Math.max(grouppedSession.endTime, source[i].endTime);
                grouppedSession.totalTime += source[i].getDuration();
            } else {
                // The first session for a key is cloned, so the source array is not changed.
                grouppedSession = source[i].clone();
                grouppedSession.totalTime = source[i].getDuration();
                grouped.put(key, grouppedSession);
            }
        }
        // HashMap values come out in no set order.
        return grouped.values().toArray(new StitchingSession[0]);
    }

    public final boolean hasStitches() {
        return fullStitches != 0 ||
                halfStitches != 0 ||
                petitStitches != 0 ||
                quarterStitches != 0 ||
                backStitchCount != 0 ||
                specialCount != 0 ||
                frenchKnotCount != 0 ||
                beadCount != 0;
    }

    /** A session with stitches counted has changes to commit. */
    public final boolean haveChanges() {
        return hasStitches();
    }

    public final void setEndTime() {
        endTime = System.currentTimeMillis();
    }

    public final void resetEndTime() {
        endTime = 0;
    }
}
