/*
 * Sends an article's reading status as a JSON POST to the "reading-status" command of the active
 * service and hands the parsed answer to the subscriber.
 */
package services;

import com.google.gson.JsonObject;

import requests.IssueInfoRequest;
import vn.Observable;
import zt.Logger;

/** Sends an article's reading status to the active service's backend. */
public final class ReadingService {
    private final ServiceManager serviceManager;

    public ReadingService(ServiceManager serviceManager) {
        this.serviceManager = serviceManager;
    }

    /** The backend's answer, sent off the calling thread when subscribed. */
    public Observable<Object> update(String articleId, int value) {
        // Nothing is sent until the observable is subscribed; each subscription starts its own
        // thread and request, so subscribing twice posts twice.
        return new Observable<>(listener -> new Thread(() -> {
            JsonObject update = new JsonObject();
            update.addProperty("articleId", articleId);
            // Example body for article "a1" and value 1: {"articleId":"a1","value":1}.
            update.addProperty("value", value);
            IssueInfoRequest request = new IssueInfoRequest("reading-status", true);
            request.body = update.toString();
            try {
                // With no active service, reading baseUrl throws a NullPointerException, which the
                // catch below also handles.
                request.execute(serviceManager.activeService, null);
                listener.accept(request.result);
            } catch (Exception e) {
                // Any failure is only logged, and the listener is not called, so the subscriber
                // gets no answer.
                Logger.instance.d(e);
            }
        }).start());
    }
}
