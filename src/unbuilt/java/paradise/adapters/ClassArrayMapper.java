package paradise.adapters;

import java.util.function.IntFunction;

import org.apache.commons.lang3.ClassUtils;

/**
 * Int function that passes a captured class array and the index to a
 * static method of {@link ClassUtils}.
 *
 * <p>The {@code kind} discriminant selects which delegate method is called.
 */
public final class ClassArrayMapper implements IntFunction {
    /**
     * 0 calls ClassUtils.i; any other value calls ClassUtils.d.
     */
    private final int kind;
    private final Class[] classes;

    public ClassArrayMapper(Class[] classes, int kind) {
        this.kind = kind;
        this.classes = classes;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object apply(int a) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                // The captured array is shared, not copied, so later changes to it are seen here.
                return ClassUtils.i(classes, a);
            }
            default: {
                return ClassUtils.d(classes, a);
            }
        }
    }
}
