package pe;

/** The user's subscription status. */
public final class SubscriptionStatus {
    public static final SubscriptionStatus INSTANCE = new SubscriptionStatus();
}
