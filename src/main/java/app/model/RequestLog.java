package app.model;

/**
 * The URL and HTTP status of a request, filled in by the task and handed to its callbacks for
 * error reports.
 */
public class RequestLog {
    /**
     * url starts as "" rather than null.
     */
    public String url = "";
    /**
     * statusCode stays 0 when no HTTP response set it.
     */
    public int statusCode;

    public RequestLog() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getResponseCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
