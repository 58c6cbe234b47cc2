package app.network;

/**
 * Loads one page of actor names from url, starting at offset: a SingerListRequest that the
 * constructor starts itself.
 */
public class ActorListRequest extends SingerListRequest {

    public interface Callback extends SingerListRequest.Callback {
    }

    public ActorListRequest(String packageName, String ipAddress, String url, String offset, int requestCode, Callback callback) {
        super(packageName, ipAddress, url, offset, requestCode, callback);
        // A second execute() on an AsyncTask throws IllegalStateException, so callers must not
        // call it again.
        execute();
    }
}
