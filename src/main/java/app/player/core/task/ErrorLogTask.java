/*
 * Sends an error report as GET parameters through ServiceRequest, which puts PackageName and
 * IPAddress ahead of the seven report fields. Creating an instance both builds the parameter list
 * and starts the request, so each new object sends exactly one report. Both result hooks are
 * empty, so the caller cannot tell success from failure.
 */
package app.player.core.task;

import com.TalneTec.IndianMusicPlayer.Utility.Constant;

import org.apache.http.message.BasicNameValuePair;

import app.network.ServiceRequest;

/**
 * Fire-and-forget error record for the service's log (Constant.logRecordDetail). The constructor
 * starts the task itself; the answer is not read.
 */
public class ErrorLogTask extends ServiceRequest {

    public ErrorLogTask(String ipAddress, String logType, String packageName, String className, String error,
                        String deviceName, String methodName, String url, String deviceDetails) {
        super(Constant.logRecordDetail, true, packageName, ipAddress);
        params.add(new BasicNameValuePair("LogType", logType));
        params.add(new BasicNameValuePair("ClassName", className));
        params.add(new BasicNameValuePair("Error", error));
        params.add(new BasicNameValuePair("DeviceName", deviceName));
        params.add(new BasicNameValuePair("MethodName", methodName));
        params.add(new BasicNameValuePair("Url", url));
        params.add(new BasicNameValuePair("DeviceDetails", deviceDetails));
        // execute() comes last so that the request starts only after every parameter is in the
        // list.
        execute();
    }

    @Override
    protected void onResponse(String result) {
    }

    /**
     * A failed report is dropped, with no retry and no callback.
     */
    @Override
    protected void onFailure(String error) {
    }
}
