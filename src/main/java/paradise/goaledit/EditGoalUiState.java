/*
 * Holds one immutable snapshot of the goal editor's inputs and of the switches derived from them,
 * which GoalEditViewModel keeps in a state flow. A snapshot is never changed: copy builds a new
 * one, and the view model swaps it in by compare-and-set, which compares states with equals.
 * equals, hashCode and toString cover the same fifteen fields, so a field added to one must be
 * added to all three and to copy.
 */
package paradise.goaledit;

import paradise.billing.ArraysUtils;
import kotlin.jvm.internal.Intrinsics;
import paradise.hashing.HashUtils;
import paradise.mixing.HashMixer;
import paradise.ads4.LayoutInflater2;

public final class EditGoalUiState {

    public final String name;
    /**
     * Stitch limit of the goal; setPercentLimit overwrites it with the stitches computed from
     * percentLimit.
     */
    public final int limit;
    public final int percentLimit;
    public final boolean enableAutoFinish;
    public final boolean autoFinish;
    public final boolean enableCreateNext;
    public final boolean createNext;
    public final boolean marathonRules;
    public final boolean canForceFinish;
    public final boolean canForceResume;
    public final boolean showPercentLayout;
    public final boolean enableLimitEdit;
    public final boolean calcPercentFromTotal;
    /**
     * Remaining stitches of the pattern, counted under the current marathonRules setting;
     * totalCalc is the whole pattern counted the same way.
     */
    public final int remainedCalc;
    public final int totalCalc;

    /**
     * Arguments follow field order, so the ninth and tenth booleans here are canForceFinish and
     * canForceResume; a null name is rejected with an exception before any field is set.
     */
    public EditGoalUiState(String name, int n, int n2, boolean bl, boolean bl2, boolean bl3, boolean bl4, boolean bl5, boolean bl6, boolean bl7, boolean bl8, boolean bl9, boolean bl10, int n3, int n4) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.limit = n;
        this.percentLimit = n2;
        this.enableAutoFinish = bl;
        this.autoFinish = bl2;
        this.enableCreateNext = bl3;
        this.createNext = bl4;
        this.marathonRules = bl5;
        this.canForceFinish = bl6;
        this.canForceResume = bl7;
        this.showPercentLayout = bl8;
        this.enableLimitEdit = bl9;
        this.calcPercentFromTotal = bl10;
        this.remainedCalc = n3;
        this.totalCalc = n4;
    }

    // Each set bit of mask keeps the current value of the matching field; canForceFinish and canForceResume are always kept.
    public static EditGoalUiState copy(EditGoalUiState editGoalUiState, String string2, int n, int n2, boolean bl, boolean bl2, boolean bl3, boolean bl4, boolean bl5, boolean bl6, boolean bl7, boolean bl8, int n3, int n4, int mask) {
        // Bits follow field order from 1 (name) to 0x4000 (totalCalc), skipping 0x100 and 0x200,
        // so 0x7FFF keeps everything; for example 32766 (0x7FFE) clears only bit 1 and takes just
        // the new name.
        if ((1 & mask) != 0) {
            string2 = editGoalUiState.name;
        }
        if ((mask & 2) != 0) {
            n = editGoalUiState.limit;
        }
        if ((mask & 4) != 0) {
            n2 = editGoalUiState.percentLimit;
        }
        if ((mask & 8) != 0) {
            bl = editGoalUiState.enableAutoFinish;
        }
        if ((mask & 0x10) != 0) {
            bl2 = editGoalUiState.autoFinish;
        }
        if ((mask & 0x20) != 0) {
            bl3 = editGoalUiState.enableCreateNext;
        }
        if ((mask & 0x40) != 0) {
            bl4 = editGoalUiState.createNext;
        }
        if ((mask & 0x80) != 0) {
            bl5 = editGoalUiState.marathonRules;
        }
        // The force flags have no parameters here, so bl6, bl7 and bl8 fill showPercentLayout,
        // enableLimitEdit and calcPercentFromTotal, unlike the constructor's ninth and tenth
        // booleans.
        boolean canForceFinish = editGoalUiState.canForceFinish;
        boolean canForceResume = editGoalUiState.canForceResume;
        if ((mask & 0x400) != 0) {
            bl6 = editGoalUiState.showPercentLayout;
        }
        if ((mask & 0x800) != 0) {
            bl7 = editGoalUiState.enableLimitEdit;
        }
        if ((mask & 0x1000) != 0) {
            bl8 = editGoalUiState.calcPercentFromTotal;
        }
        if ((mask & 0x2000) != 0) {
            n3 = editGoalUiState.remainedCalc;
        }
        if ((mask & 0x4000) != 0) {
            n4 = editGoalUiState.totalCalc;
        }
        // Checked after the mask step, so callers may pass null for the name when bit 1 is set; a
        // null that is not replaced throws here.
        Intrinsics.checkNotNullParameter(string2, "name");
        return new EditGoalUiState(string2, n, n2, bl, bl2, bl3, bl4, bl5, canForceFinish, canForceResume, bl6, bl7, bl8, n3, n4);
    }

    /**
     * Compares every field, the name through Intrinsics.areEqual, and returns false at the first
     * difference.
     */
    @Override
    public final boolean equals(Object object) {
        EditGoalUiState editGoalUiState;
        if (this == object) {
            return true;
        }
        if (!(object instanceof EditGoalUiState)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, (editGoalUiState = (EditGoalUiState) object).name)) {
            return false;
        }
        if (this.limit != editGoalUiState.limit) {
            return false;
        }
        if (this.percentLimit != editGoalUiState.percentLimit) {
            return false;
        }
        if (this.enableAutoFinish != editGoalUiState.enableAutoFinish) {
            return false;
        }
        if (this.autoFinish != editGoalUiState.autoFinish) {
            return false;
        }
        if (this.enableCreateNext != editGoalUiState.enableCreateNext) {
            return false;
        }
        if (this.createNext != editGoalUiState.createNext) {
            return false;
        }
        if (this.marathonRules != editGoalUiState.marathonRules) {
            return false;
        }
        if (this.canForceFinish != editGoalUiState.canForceFinish) {
            return false;
        }
        if (this.canForceResume != editGoalUiState.canForceResume) {
            return false;
        }
        if (this.showPercentLayout != editGoalUiState.showPercentLayout) {
            return false;
        }
        if (this.enableLimitEdit != editGoalUiState.enableLimitEdit) {
            return false;
        }
        if (this.calcPercentFromTotal != editGoalUiState.calcPercentFromTotal) {
            return false;
        }
        if (this.remainedCalc != editGoalUiState.remainedCalc) {
            return false;
        }
        if (this.totalCalc != editGoalUiState.totalCalc) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // name is never null, since both the constructor and copy check it.
        int hash = this.name.hashCode() * 31;
        // Fields are folded in declaration order with 31 passed at each step and totalCalc's hash
        // added last; keep this chain in step with equals so that equal states hash alike.
        return Integer.hashCode(this.totalCalc) + HashUtils.mixInt(this.remainedCalc, HashMixer.mixBoolean(HashMixer.mixBoolean(HashMixer.mixBoolean(HashMixer.mixBoolean(HashMixer.mixBoolean(HashMixer.mixBoolean(HashMixer.mixBoolean(HashMixer.mixBoolean(HashMixer.mixBoolean(HashMixer.mixBoolean(HashUtils.mixInt(this.percentLimit, HashUtils.mixInt(this.limit, hash, 31), 31), 31, this.enableAutoFinish), 31, this.autoFinish), 31, this.enableCreateNext), 31, this.createNext), 31, this.marathonRules), 31, this.canForceFinish), 31, this.canForceResume), 31, this.showPercentLayout), 31, this.enableLimitEdit), 31, this.calcPercentFromTotal), 31);
    }

    @Override
    public final String toString() {
        // Labels go to the helpers in field order, each just before its value, and the text ends
        // with totalCalc and a closing parenthesis.
        StringBuilder stringBuilder = ArraysUtils.startBuilder(this.limit, "EditGoalUiState(name=", this.name, ", limit=", ", percentLimit=");
        stringBuilder.append(this.percentLimit);
        stringBuilder.append(", enableAutoFinish=");
        stringBuilder.append(this.enableAutoFinish);
        stringBuilder.append(", autoFinish=");
        ArraysUtils.appendBooleans(stringBuilder, this.autoFinish, ", enableCreateNext=", this.enableCreateNext, ", createNext=");
        ArraysUtils.appendBooleans(stringBuilder, this.createNext, ", marathonRules=", this.marathonRules, ", canForceFinish=");
        ArraysUtils.appendBooleans(stringBuilder, this.canForceFinish, ", canForceResume=", this.canForceResume, ", showPercentLayout=");
        ArraysUtils.appendBooleans(stringBuilder, this.showPercentLayout, ", enableLimitEdit=", this.enableLimitEdit, ", calcPercentFromTotal=");
        stringBuilder.append(this.calcPercentFromTotal);
        stringBuilder.append(", remainedCalc=");
        stringBuilder.append(this.remainedCalc);
        stringBuilder.append(", totalCalc=");
        return LayoutInflater2.finishWithInt(this.totalCalc, ")", stringBuilder);
    }
}
