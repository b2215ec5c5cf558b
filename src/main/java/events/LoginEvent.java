package events;

/** Posted on the bus when a user signs in. */
public final class LoginEvent {
}
