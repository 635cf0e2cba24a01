package paradise.events;

/** Posted on the EventBus once storage permission is granted and storage is writable. */
public final class PermissionsEvent {
}
