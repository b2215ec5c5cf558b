package prefs;

/** The user's preference store. */
public final class PreferenceStore {
}
