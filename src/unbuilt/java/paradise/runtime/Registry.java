/*
 * When the class loads, it builds a schema writer over the single default schema and copies the
 * writer's entries and extras into two local maps.
 */
package paradise.runtime;

import java.util.Collections;
import java.util.HashMap;

public abstract class Registry {
    public static final int INIT_MARKER;

    static {
        INIT_MARKER = 0;
        SchemaWriter writer = SchemaWriterFactory.create(Collections.singleton(DefaultSchema.INSTANCE));
        HashMap hashMap = new HashMap<>();
        HashMap hashMap2 = new HashMap<>();
        hashMap.putAll(writer.entries);
        hashMap2.putAll(writer.extras);
    }
}
