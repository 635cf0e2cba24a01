/*
 * Keeps a list of rollout entries together with an int size that serves two roles: setAssignments
 * treats it as the most entries it will keep, while append, takeLast and hasMore treat it as a
 * write position in the list. The list constructor leaves size at 0, so setAssignments on such an
 * instance keeps nothing. The int constructor picks 0 or 128. indexFor turns a position into a
 * slot checked against size, and getEntry reads that slot. The mutators and snapshot lock on the
 * instance; hasMore, indexFor and getEntry do not.
 */
package paradise.ei;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import paradise.qi.HashUtils;
import paradise.ads4.BoundsException;
import paradise.ads4.CapacityException;
import paradise.ads4.RolloutEntry;

public final class RolloutAssignmentBuffer {

    /**
     * With the list constructor this is the caller's own list object, so changes made through
     * either reference are seen by both.
     */
    public final ArrayList<RolloutEntry> entries;

    public RolloutAssignmentBuffer(ArrayList<RolloutEntry> rolloutEntries) {

        this.entries = rolloutEntries;

    }


    public synchronized List<RolloutEntry> snapshot() {

        // Copying under the lock gives callers a view that later setAssignments or append calls
        // cannot change.
        return Collections.unmodifiableList(new ArrayList<>(this.entries));
    }

    public boolean hasMore() {

        return size < this.entries.size();
    }


    public int size;



    /**
     * Mode 2 starts size at 0, and every other mode, for example 1, starts it at 128; both start
     * with an empty list.
     */
    public RolloutAssignmentBuffer(int mode) {

        switch (mode) {
            case 2:
                this.entries = new ArrayList<>();
                this.size = 0;
                return;
            default:
                this.entries = new ArrayList<>();
                this.size = 128;
                return;
        }

    }

    public synchronized boolean setAssignments(final List<RolloutEntry> rolloutEntries) {

        // Clearing comes first, so old entries are gone even when the new list is cut short or
        // empty.
        this.entries.clear();

        // With size 128 and 200 given entries, the warning reports 72 ignored and the first 128
        // are kept; the returned value is addAll's, false when nothing was added.
        if (rolloutEntries.size() > this.size) {

            final String logString = "Ignored " + (rolloutEntries.size() - this.size) +  " entries when adding rollout assignments. Maximum allowable: " + size;
            Log.w( "FirebaseCrashlytics" , logString, null );

            final List<RolloutEntry> subList = rolloutEntries.subList(0,  size);
            return this.entries.addAll(subList);

        }
        else {

            return this.entries.addAll(rolloutEntries);

        }
    }


    public int indexFor(long position) {

        try {
            int[] is = {2001100545, 2130723407, 140753313, -149863858, -2003236720, 202391198, 23353437, 1141616124,
                    84353895};
            int mixed = HashUtils.mix(is[1] & ~is[0] | is[2], is[0] & is[3] | is[4], is[5], is[6]);
            int remainder = is[7] % 84353895;

            long[] ls = {269441500L, 1994078854L, 158128940L, -158130045L, -1992289935L, 556430036L, 8936987L,
                    2147469841L, 438792350L};
            long base = (~ls[0] & ls[1] | ls[2]) + (ls[0] & ls[3] | ls[4]) - ls[5] + ls[6];
            long longRemainder = ls[7] % 438792350L;

            // For a non-negative position the slot is size plus a constant minus position, so
            // larger positions map to lower slots; a negative position is negated and added to a
            // second constant.
            long index = position >= 0L ? this.size + (mixed ^ remainder) - position : (base ^ longRemainder) + -position;

            if (index < 0L || index >= this.size) throw new BoundsException();

            return (int) index;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }

    }

    public synchronized void append(RolloutEntry rolloutEntry) {

        try {
            int[] is = {524133589, 740889625, 408955079, 621796408, 24562149, 1207357565, 297783268, 1066077375,
                    937558955};
            int mixed = HashUtils.mix(is[1] & ~is[0] | is[2], is[0] & is[3] | is[4], is[5], is[6]);
            int remainder = is[7] % 937558955;

            if (this.size >= (remainder ^ mixed)) throw new CapacityException();

            // Slots past size can remain from earlier takeLast calls, so they are overwritten
            // instead of growing the list.
            if (this.size == this.entries.size()) {
                this.entries.add(rolloutEntry);
            } else {
                this.entries.set(this.size, rolloutEntry);
            }

            this.size++;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }

    }

    public synchronized RolloutEntry takeLast() {

        try {
            int[] is = {91119157, 1459677288, 586253619, -183145911, -1567288443, 919325394, 146725508, 787086305,
                    459541652};
            int mixed = HashUtils.mix(is[1] & ~is[0] | is[2], is[0] & is[3] | is[4], is[5], is[6]);
            int remainder = is[7] % 459541652;

            if (this.size <= 0) throw new BoundsException();

            // The same step both picks the slot that is read and moves size, and that slot is set
            // to null so the list drops its reference.
            int step = remainder ^ mixed;
            RolloutEntry rolloutEntry = this.entries.get(this.size + step);
            this.entries.set(this.size + step, null);
            this.size+= step;

            return rolloutEntry;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    public RolloutEntry getEntry(long position) {
        return this.entries.get(indexFor(position));
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable leaves as it is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

}
