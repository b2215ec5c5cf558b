package services;

import com.newspaperdirect.pressreader.android.core.Service;

/** Keeps the service (account and backend) the app currently uses; null before sign-in. */
public final class ServiceManager {
    public Service activeService;
}
