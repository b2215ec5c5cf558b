package api;

/** The backend API client. */
public final class ApiService {
}
