/*
 * Forwards each accepted value, together with two values captured at construction, to a handler
 * chosen by the fixed kind. Kinds 0 to 3 and the default only cast and forward. Kind 4 takes the
 * accepted value as a profiling trigger count and wraps it in ProfilingManagerInfo. It then
 * encodes that as JSON and writes it to the session's "profiling-manager-info" file through the
 * builder's persistence. A failed write is logged as a warning rather than thrown.
 */
package paradise.adapters;

import android.util.Log;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.EnumSet;
import java.util.TreeMap;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.apache.commons.collections4.properties.OrderedProperties;
import org.apache.commons.lang3.EnumUtils;
import org.apache.commons.lang3.builder.Diff;
import org.apache.commons.lang3.builder.DiffBuilder;
import org.apache.commons.lang3.builder.DiffResult;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.reflect.MethodUtils;

import paradise.persistence.Builder;
import paradise.persistence.ReportPersistence;
import paradise.report.ProfilingManagerInfo;
import paradise.report.ProfilingTrigger;
import paradise.serialization.ReportJson;

/**
 * Consumer that passes two captured values and the accepted value to a
 * delegate method.
 *
 * <p>The {@code kind} discriminant selects which delegate method is called;
 * kind 4 persists the profiling manager info of a session.
 */
public final class DiffConsumer implements Consumer {
    private final Object first;
    private final Object second;
    private final int kind;

    public DiffConsumer(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void accept(Object a) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                EnumUtils.d((long[]) first, (EnumSet) second,
                        (Enum) a);
                return;
            }
            case 1: {
                DiffBuilder.G((DiffBuilder) first, (String) second,
                        (Diff) a);
                return;
            }
            case 2: {
                DiffResult.a((ToStringBuilder) first, (ToStringBuilder) second,
                        (Diff) a);
                return;
            }
            case 3: {
                MethodUtils.b((Class[]) first, (TreeMap) second, (Method) a);
                return;
            }
            case 4: {
                Builder builder = (Builder) first;
                String key = (String) second;
                Integer count = (Integer) a;
                // The builder's persistence must be a ReportPersistence. Its file store resolves
                // the target file from the session key captured as second.
                ReportPersistence persistence = (ReportPersistence) builder.persistence;
                // Unboxing throws NullPointerException if the accepted count is null.
                int intValue = count;
                if ((byte) 1 != 1) {
                    throw new IllegalStateException("Missing required properties: trigger");
                }
                ProfilingTrigger trigger = new ProfilingTrigger(intValue);
                ProfilingManagerInfo info = new ProfilingManagerInfo(trigger);
                // Only IOException is caught here, so failures of any other type propagate to the
                // caller. The logged warning includes the session key.
                try {
                    String json = ReportJson.ENCODER.encode(info);
                    ReportPersistence.writeTextFile(
                            persistence.fileStore.getSessionFile(key, "profiling-manager-info"), json);
                } catch (IOException e) {
                    Log.w("FirebaseCrashlytics", "Could not persist Profiling Manager info " + key, e);
                }
                return;
            }
            default: {
                // Negative kinds and kinds above 4 all reach this branch.
                OrderedProperties.a((OrderedProperties) first,
                        (BiConsumer) second, a);
                return;
            }
        }
    }
}
