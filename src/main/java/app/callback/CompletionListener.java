package app.callback;

/**
 * Told when a background job has finished.
 */
public interface CompletionListener {
    /**
     * Carries no result and no error, so success and failure are not told apart here.
     */
    void onComplete();
}
