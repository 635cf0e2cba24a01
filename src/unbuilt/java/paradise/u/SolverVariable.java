/*
 * Holds one variable of a constraint system: a growable list of rows that reference it, its solved
 * value and flags, and two fixed nine-slot float buffers. Rows register through addConstraint and
 * leave through removeConstraint. updateFrom fixes a value and pushes it to every registered row,
 * and clearFrom hands a row to each of them; both then drop the whole list. reset returns the
 * object to a blank state, and compareTo orders variables by sortKey.
 */
package paradise.u;

import java.util.Arrays;

public final class SolverVariable implements Comparable {
    /**
     * Only the first constraintCount slots are live; later slots may hold stale references after
     * updateFrom or clearFrom.
     */
    public ConstraintRow[] constraints;
    public int constraintCount;
    public final float[] solutionValues;
    public boolean resolved;
    public float weight;
    public final float[] scratchValues;
    public int sortKey;
    public int depth;
    public int lastIndex;
    public int version;
    public boolean inUse;
    public int type;

    /**
     * A new variable starts with room for 16 rows and sortKey and lastIndex at -1, the "not
     * assigned" marks also restored by reset.
     */
    public SolverVariable(int type) {
        this.sortKey = -1;
        this.lastIndex = -1;
        this.depth = 0;
        this.resolved = false;
        this.solutionValues = new float[9];
        this.scratchValues = new float[9];
        this.constraints = new ConstraintRow[16];
        this.constraintCount = 0;
        this.version = 0;
        this.type = type;
    }

    public final void addConstraint(ConstraintRow row) {
        // Rows are matched by identity, so adding the same row twice keeps a single entry.
        for (int i = 0; i < this.constraintCount; i++) {
            if (this.constraints[i] == row) {
                return;
            }
        }
        int i = this.constraintCount;
        ConstraintRow[] constraints = this.constraints;
        // Capacity doubles when full; for example, the 17th row grows the array from 16 to 32
        // slots.
        if (i >= constraints.length) {
            this.constraints = Arrays.copyOf(constraints, constraints.length * 2);
        }
        ConstraintRow[] constraints2 = this.constraints;
        int i2 = this.constraintCount;
        constraints2[i2] = row;
        this.constraintCount = i2 + 1;
    }

    public final void removeConstraint(ConstraintRow row) {
        int count = this.constraintCount;
        for (int i = 0; i < count; i++) {
            if (this.constraints[i] == row) {
                // Shifts later rows left by one so the live prefix stays contiguous and keeps its
                // order; a row that is not found changes nothing.
                while (i < count - 1) {
                    ConstraintRow[] constraints = this.constraints;
                    int i2 = i + 1;
                    constraints[i] = constraints[i2];
                    i = i2;
                }
                this.constraintCount--;
                return;
            }
        }
    }

    public final void reset() {
        this.type = 5;
        this.depth = 0;
        this.sortKey = -1;
        this.lastIndex = -1;
        this.weight = 0.0f;
        this.resolved = false;
        // Nulls the live slots so the dropped rows are no longer referenced; solutionValues is
        // left as is, while scratchValues is zeroed.
        int i = this.constraintCount;
        for (int i2 = 0; i2 < i; i2++) {
            this.constraints[i2] = null;
        }
        this.constraintCount = 0;
        this.version = 0;
        this.inUse = false;
        Arrays.fill(this.scratchValues, 0.0f);
    }

    @Override
    public final int compareTo(Object o) {
        // A fresh variable sorts by its sortKey of -1, ahead of any variable with a key of 0 or
        // more.
        return sortKey - ((SolverVariable) o).sortKey;
    }

    /**
     * Records the value, marks the variable resolved, clears lastIndex and notifies each
     * registered row before emptying the list.
     */
    public final void updateFrom(final ConstraintSystem system, final float value) {
        this.weight = value;
        this.resolved = true;
        // The count is read once, so only rows registered at the start are visited; the reset to
        // zero afterwards discards any row added meanwhile.
        int count = this.constraintCount;
        this.lastIndex = -1;
        for (int i = 0; i < count; i++) {
            this.constraints[i].updateFromVariable(system, this, false);
        }
        this.constraintCount = 0;
    }

    /**
     * Hands the given row to each registered row's updateFromRow, then forgets all registered rows
     * without nulling their slots.
     */
    public final void clearFrom(final ConstraintSystem system, final ConstraintRow constraint) {
        int count = this.constraintCount;
        for (int i = 0; i < count; i++) {
            this.constraints[i].updateFromRow(system, constraint, false);
        }
        this.constraintCount = 0;
    }

    public final String toString() {
        // Prints only the sort key, so a fresh variable shows as "-1".
        return "" + this.sortKey;
    }
}
