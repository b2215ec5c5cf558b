package profile;

import androidx.lifecycle.MutableLiveData;

/** The signed-in user's profile; current() holds it (null when signed out). */
public final class UserProfile {
    private static final MutableLiveData<UserProfile> CURRENT = new MutableLiveData<>();
    public String id;

    public static MutableLiveData<UserProfile> current() {
        return CURRENT;
    }
}
