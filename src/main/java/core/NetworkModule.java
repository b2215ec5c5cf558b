package core;

/** The network setup the graph is built from. */
public final class NetworkModule {
}
