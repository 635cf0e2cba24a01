package paradise.events;

/** Posted when an empty progress file was deleted on save. */
public final class ProgressDeletedEvent {
}
