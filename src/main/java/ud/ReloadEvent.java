package ud;

/** Posted on the bus when the shown content should be reloaded. */
public final class ReloadEvent {
}
