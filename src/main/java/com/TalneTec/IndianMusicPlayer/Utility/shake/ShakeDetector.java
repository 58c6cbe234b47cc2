package com.TalneTec.IndianMusicPlayer.Utility.shake;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Accelerometer listener that reports shakes. A shake is a reading above SHAKE_THRESHOLD_GRAVITY
 * g; readings closer together than SHAKE_SLOP_TIME_MS belong to the same shake, and the count of
 * shakes starts over after SHAKE_COUNT_RESET_TIME_MS without one.
 */
public class ShakeDetector implements SensorEventListener {
    private static final float SHAKE_THRESHOLD_GRAVITY = 2.7F;
    private static final int SHAKE_SLOP_TIME_MS = 500;
    private static final int SHAKE_COUNT_RESET_TIME_MS = 3000;

    private ShakeListener listener;
    private long shakeTimestamp;
    private int shakeCount;

    public interface ShakeListener {
        void onShake(int count);
    }

    public void setOnShakeListener(ShakeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float gX = event.values[0] / SensorManager.GRAVITY_EARTH;
        float gY = event.values[1] / SensorManager.GRAVITY_EARTH;
        float gZ = event.values[2] / SensorManager.GRAVITY_EARTH;
        // Near 1 at rest, whatever the orientation.
        double gForce = Math.sqrt(gX * gX + gY * gY + gZ * gZ);
        // At rest gForce is about 1, so this needs a combined acceleration above 2.7 × 9.80665 ≈
        // 26.5 m/s².
        if (gForce > SHAKE_THRESHOLD_GRAVITY) {
            long now = System.currentTimeMillis();
            // Readings within 500 ms of the last counted one belong to the same shake. This
            // returns before the timestamp is updated, so the window runs from the first reading
            // of a shake and later readings do not stretch it.
            if (shakeTimestamp + SHAKE_SLOP_TIME_MS > now)
                return;
            // More than 3000 ms since the last counted shake restarts the count, so the listener
            // gets 1 again. The first shake also lands here, since shakeTimestamp starts at 0.
            if (shakeTimestamp + SHAKE_COUNT_RESET_TIME_MS < now)
                shakeCount = 0;
            shakeTimestamp = now;
            shakeCount++;
            listener.onShake(shakeCount);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
