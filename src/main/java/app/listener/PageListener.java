package app.listener;

/**
 * Receives one page of a paged request: the response, the caller's section id, and the limit and
 * offset that were asked for.
 */
public interface PageListener {
    /**
     * limit and offset arrive as ints, although the tasks send them as strings.
     */
    void onPageLoaded(String result, int requestCode, int limit, int offset);
}
