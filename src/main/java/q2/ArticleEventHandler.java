package q2;

/** Handles article events; lastResult is the previous event's result. */
public final class ArticleEventHandler {
    public Object lastResult;
}
