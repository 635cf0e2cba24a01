/*
 * Wraps one object and returns it from h. ofNonNull rejects null with a NullPointerException.
 * ofNullable maps null to the shared EMPTY supplier, whose h returns null, so every null request
 * shares one instance.
 */
package paradise.ads4;

public final class ObjectSupplier implements rp1, op1 {
    public final Object instance;
    public static final ObjectSupplier EMPTY;

    static {
        ObjectSupplier supplier = new ObjectSupplier(null);
        EMPTY = supplier;
    }

    public ObjectSupplier(Object instance) {
        this.instance = instance;
    }

    @Override
    public final Object h() {
        return this.instance;
    }

    public static ObjectSupplier ofNonNull(Object object) {
        if (object == null) {
            NullPointerException exception = new NullPointerException("instance cannot be null");
            throw exception;
        }

        ObjectSupplier supplier = new ObjectSupplier(object);
        return supplier;
    }

    public static ObjectSupplier ofNullable(Object object) {
        return (object == null ? EMPTY : new ObjectSupplier(object));
    }
}
