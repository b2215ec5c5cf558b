package scheduling;

import core.AuthApi;
import hn.c_2;
import vo.a_2;

public final class SchedulerModule {
    public static a_2<AuthApi> create(c_2 queryHandler) {
        return () -> new AuthApi(queryHandler);
    }
}
