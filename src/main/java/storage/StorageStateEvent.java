package storage;

/** EventBus message: storage became available (or not). */
public final class StorageStateEvent {
    public final boolean available;

    public StorageStateEvent(boolean available) {
        this.available = available;
    }
}
