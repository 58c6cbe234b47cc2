/*
 * Receives a successful request's response, request code and RequestLog.
 */
package app.callback;

import app.model.RequestLog;

public interface ResultListener {
    void onResult(String response, int requestCode, RequestLog log);
}
