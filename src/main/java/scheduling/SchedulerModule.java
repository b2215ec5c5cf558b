/*
 * Returns a provider that builds a new AuthApi around the given query handler each time get is
 * called.
 */
package scheduling;

import core.AuthApi;
import dagger.internal.MapProviderFactory;
import dagger.internal.Provider;

public final class SchedulerModule {
    public static Provider<AuthApi> create(MapProviderFactory queryHandler) {
        return () -> new AuthApi(queryHandler);
    }
}
