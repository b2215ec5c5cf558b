package ud;

/** Posted on the bus when the catalog's stored data changed. */
public final class CatalogRefreshEvent {
}
