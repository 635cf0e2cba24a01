package events;

/** EventBus message of the pattern browser. */
public final class DirectoryChangedEvent {
}
