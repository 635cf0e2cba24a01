package paradise.adapters;

import java.util.Iterator;

import org.apache.commons.lang3.ClassUtils;

/**
 * Iterable whose iterator is obtained from a static method of
 * {@link ClassUtils} for a captured source object.
 *
 * <p>The {@code kind} discriminant selects which delegate method is called.
 */
public final class ClassIterable implements Iterable {
    /**
     * 0 treats source as a Class; any other value casts source to ClassIterable.
     */
    private final int kind;
    private final Object source;

    public ClassIterable(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Iterator iterator() {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                // A new iterator is requested from the delegate on each call.
                return ClassUtils.b((Class) source);
            }
            default: {
                return ClassUtils.e((ClassIterable) source);
            }
        }
    }
}
