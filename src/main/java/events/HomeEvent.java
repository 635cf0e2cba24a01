package events;

/** The toolbar "home" item was pressed: the pages go back to their start. */
public final class HomeEvent {
}
