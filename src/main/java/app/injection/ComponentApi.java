package app.injection;

/** The app's dependency graph. */
public interface ComponentApi {
}
