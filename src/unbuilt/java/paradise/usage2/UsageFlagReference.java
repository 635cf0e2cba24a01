package paradise.usage2;

import paradise.cg.l;
import paradise.dg.j;
import paradise.of.w;
import paradise.sg.n0;

/**
 * Checkbox callbacks bound to a UsageSettingsViewModel receiver. mode 0 sets roundUpSkeinCount,
 * and any other mode sets separateBlends.
 */
public final class UsageFlagReference extends j implements l {

    public final int mode;

    public UsageFlagReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int mode) {
        super(arity, receiver, owner, name, signature, flags);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                // The receiver must be a UsageSettingsViewModel or this cast fails.
                n0 stateFlow = ((UsageSettingsViewModel) this.receiver).state;
                while (true) {
                    Object value = stateFlow.d0();
                    // Mask 262142 updates only roundUpSkeinCount.
                    UsageSettingUiState copy2 = UsageSettingUiState.copy((UsageSettingUiState) value, booleanValue, false, 0, 0, 0, 0, 0, null, false, null, null, null, false, 262142);
                    if (stateFlow.c0(value, copy2)) {
                        return w.a;
                    }
                }
            default:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                n0 stateFlow2 = ((UsageSettingsViewModel) this.receiver).state;
                while (true) {
                    Object value2 = stateFlow2.d0();
                    // Mask 131071 updates only separateBlends.
                    UsageSettingUiState copy = UsageSettingUiState.copy((UsageSettingUiState) value2, false, false, 0, 0, 0, 0, 0, null, false, null, null, null, booleanValue2, 131071);
                    if (stateFlow2.c0(value2, copy)) {
                        return w.a;
                    }
                }
        }
    }
}
