package paradise.adapters;

import java.util.function.UnaryOperator;

/**
 * Maps a class to its superclass via {@link Class#getSuperclass()}.
 */
public final class SuperclassGetter implements UnaryOperator {

    @Override
    public final Object apply(Object a) {
        // Returns null for Object, interfaces, primitives and void.
        return ((Class) a).getSuperclass();
    }
}
