/*
 * Value object made of a long id and an int event type. Its equals, hashCode and toString are
 * consistent with each other, so equal keys hash alike and it can serve as a map or set key.
 */
package paradise.ads4;

/**
 * Ключ хранения на устройстве.
 *
 * <p>Представляет пару:
 *
 * <ul>
 *   <li>eventId: идентификатор; см. {@link #eventId}
 *   <li>eventType: тип события; см. {@link #eventType}
 * </ul>
 */

public final class OnDeviceStorageKey {

    public final long eventId;

    public final int eventType;

    public OnDeviceStorageKey(
            long eventId,
            int eventType) {
        this.eventId = eventId;
        this.eventType = eventType;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof OnDeviceStorageKey) {
            OnDeviceStorageKey that = (OnDeviceStorageKey) o;
            // Both fields must match; an instance of any other class is never equal.
            return (this.eventId == that.eventId)
                    && (this.eventType == that.eventType);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the long into an int the same way Long.hashCode does, then mixes it with the
        // multiplier 1000003. For eventId 0 and eventType 1: (0 ^ 1000003) * 1000003 overflows to
        // -721379959, and ^ 1 gives -721379960.
        return ((((int) (eventId ^ (eventId >>> 32))) ^ 1000003) * 1000003)
                ^ eventType;
    }

    @Override
    public final String toString() {
        // 35 is the length of the fixed text: "OnDeviceStorageKey{id=" is 22 characters, ",
        // eventType=" is 12 and "}" is 1.
        return new StringBuilder(
                35 + String.valueOf(eventId).length() + String.valueOf(eventType).length())
                .append("OnDeviceStorageKey{id=")
                .append(eventId)
                .append(", eventType=")
                .append(eventType)
                .append("}")
                .toString();
    }
}
