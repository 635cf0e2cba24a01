/*
 * Kotlin function reference that takes a Boolean and writes it into the UsageSettingsViewModel
 * held as its receiver. Mode 0 sets roundUpSkeinCount; any other mode sets separateBlends. All
 * other fields are kept, and the write repeats until compareAndSet succeeds against the state it
 * was built from.
 */
package paradise.usage2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class UsageFlagReference extends FunctionReferenceImpl implements Function1 {

    public final int mode;

    /**
     * The first six arguments go to FunctionReferenceImpl; the receiver must be a
     * UsageSettingsViewModel, or invoke fails at its cast.
     */
    public UsageFlagReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int mode) {
        super(arity, receiver, owner, name, signature, flags);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                MutableStateFlow stateFlow = ((UsageSettingsViewModel) this.receiver).state;
                while (true) {
                    Object value = stateFlow.getValue();
                    // Mask 262142 has every bit but 1 set, so only roundUpSkeinCount takes the new
                    // value.
                    UsageSettingUiState copy2 = UsageSettingUiState.copy((UsageSettingUiState) value, booleanValue, false, 0, 0, 0, 0, 0, null, false, null, null, null, false, 262142);
                    if (stateFlow.compareAndSet(value, copy2)) {
                        return Unit.INSTANCE;
                    }
                }
            default:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                MutableStateFlow stateFlow2 = ((UsageSettingsViewModel) this.receiver).state;
                while (true) {
                    Object value2 = stateFlow2.getValue();
                    // Mask 131071 sets bits 1 through 65536 and leaves 131072 clear, so only
                    // separateBlends changes.
                    UsageSettingUiState copy = UsageSettingUiState.copy((UsageSettingUiState) value2, false, false, 0, 0, 0, 0, 0, null, false, null, null, null, booleanValue2, 131071);
                    if (stateFlow2.compareAndSet(value2, copy)) {
                        return Unit.INSTANCE;
                    }
                }
        }
    }
}
