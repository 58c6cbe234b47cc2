package com.TalneTec.IndianMusicPlayer.Utility;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.TalneTec.IndianMusicPlayer.Activity.SplashScreenActivity;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Turns an uncaught exception into a fresh start of the splash screen with is_error and the stack
 * trace as error, so the splash can report it, and ends the crashed process.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Activity activity;

    public CrashHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        StringWriter stackTrace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stackTrace));
        Log.e("CrashHandler", stackTrace.toString());
        Intent intent = new Intent(activity, SplashScreenActivity.class);
        intent.putExtra("is_error", true);
        intent.putExtra("error", stackTrace.toString());
        // FLAG_ACTIVITY_CLEAR_TASK takes effect only together with FLAG_ACTIVITY_NEW_TASK.
        // Together they drop the crashed screens from the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        // The process is killed after the start request, so the splash comes up in a new process
        // rather than the failed one.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
