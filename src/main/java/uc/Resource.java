/*
 * Represents a loadable value as a base class holding data plus four state subclasses. The static
 * helpers classify a resource by instanceof, so an Idle, a Loading or any other subclass is
 * neither error nor success.
 */
package uc;

/** A loadable value's state: Idle, Loading, Success or Error. */
public class Resource<T> {
    /**
     * Loading and Error always pass null here, so only Idle and Success carry data; Error keeps
     * its message and retry flag in its own fields instead.
     */
    public final T data;

    Resource(T data) {
        this.data = data;
    }

    public static boolean isError(Resource resource) {
        return resource instanceof Error;
    }

    public static boolean isSuccess(Resource resource) {
        return resource instanceof Success;
    }

    /** The data of a Success, else null; a null resource gives null. */
    public static Object dataOf(Resource resource) {
        return isSuccess(resource) ? resource.data : null;
    }

    public static class Idle<T> extends Resource<T> {
        public Idle(T data) {
            super(data);
        }
    }

    public static class Loading<T> extends Resource<T> {
        public Loading() {
            super(null);
        }
    }

    public static class Success<T> extends Resource<T> {
        public final boolean fromCache;

        public Success(T data, boolean fromCache) {
            super(data);
            this.fromCache = fromCache;
        }
    }

    public static class Error<T> extends Resource<T> {
        public final String message;
        public final boolean retry;

        public Error(String message, boolean retry) {
            super(null);
            this.message = message;
            this.retry = retry;
        }
    }
}
