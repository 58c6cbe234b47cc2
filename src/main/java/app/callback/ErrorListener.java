/*
 * Receives a failed request's error text, request code and RequestLog.
 */
package app.callback;

import app.model.RequestLog;

public interface ErrorListener {
    void onError(String error, int requestCode, RequestLog log);
}
