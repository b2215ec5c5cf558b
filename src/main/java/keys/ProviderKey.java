package keys;

/** The key the search data provider is registered under. */
public final class ProviderKey {
}
