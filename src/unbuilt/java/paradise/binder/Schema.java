/*
 * Abstract contract that exposes field numbers and a size and writes output through a
 * SchemaWriter, with one shared EmptySchema instance.
 */
package paradise.binder;

import java.util.Set;

public abstract class Schema {
    public static final EmptySchema emptyInstance = new EmptySchema();

    public abstract Set fieldNumbers();

    public abstract int size();

    public abstract void writeTo(SchemaWriter sb, FieldInfo fieldInfo);
}
