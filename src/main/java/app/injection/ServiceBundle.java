/*
 * Holds an API service, a local data store and a preference store in public, mutable fields.
 */
package app.injection;

import api.ApiService;

import prefs.PreferenceStore;

import storage.LocalDataStore;

public final class ServiceBundle {
    public ApiService client;
    public LocalDataStore config;
    public PreferenceStore preferences;
}
