package services;

/** Tells the router whether the services can be reached. */
public final class ServiceReachability {
}
