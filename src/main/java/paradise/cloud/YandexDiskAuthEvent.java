/*
 * Immutable pair of a success flag and a message. Equality requires both to match, and hashing and
 * printing use the same two fields.
 */
package paradise.cloud;

public final class YandexDiskAuthEvent {
    public final boolean success;
    public final String message;

    public YandexDiskAuthEvent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof YandexDiskAuthEvent) {
                YandexDiskAuthEvent yandexDiskAuthEvent = (YandexDiskAuthEvent) obj;
                if (this.success == yandexDiskAuthEvent.success) {
                    // message.equals is called directly, so comparing needs a non-null message on
                    // this side. The other instance's message may be null and just yields false.
                    if (this.message.equals(yandexDiskAuthEvent.message)) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes 31 * hash(success) + hash(message). Boolean.hashCode gives 1231 for true and
        // 1237 for false, so (true, "") hashes to 38161.
        return this.message.hashCode() + (Boolean.hashCode(this.success) * 31);
    }

    @Override
    public final String toString() {
        return "YandexDiskAuthEvent(success=" + this.success + ", message=" + this.message + ")";
    }
}
