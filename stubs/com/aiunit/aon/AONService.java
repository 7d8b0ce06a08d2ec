package com.aiunit.aon;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.aiunit.aon.detector.EyeBlinkDetector;
import com.aiunit.aon.utils.IAONService;

import g8.h;

/**
 * Stand-in for the host's face engine, service com.aiunit.aon/.AONService (a device). While
 * started it sends an eye frame every 100 ms for a face at the distance the run sets (NaN: no
 * face), drawn with the calibration in g8.h; it refuses start, register or unregister with the
 * nonzero codes the run sets.
 */
public class AONService extends Service {
    public static volatile double distance = Double.NaN;
    public static volatile int startResult, registerResult, unregisterResult;
    static final float WIDTH = 640f, HEIGHT = 480f;
    private final Engine engine = new Engine();

    @Override public IBinder onBind(Intent intent) { return engine; }

    /**
     * Both eyes at mid height, x given from the frame's right edge: their spacing in pixels
     * shrinks as the face moves away, and a face too close puts them out of frame (x = 0).
     */
    static Bundle frame(double centimetres) {
        Bundle frame = new Bundle();
        if (!(centimetres > 0)) return frame;
        double spacing = h.FOCAL * 6.3 / (centimetres + h.BIAS);
        float x = (float) Math.max(0, 1 - spacing / (WIDTH * h.SCALE));
        float[] eye = {0, 0, 0, 0, x, 0.5f, HEIGHT, WIDTH};
        frame.putFloatArray("lefteye_info", eye);
        frame.putFloatArray("righteye_info", eye.clone());
        return frame;
    }

    private static final class Engine extends IAONService.Stub implements Runnable {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private volatile EyeBlinkDetector.Callback callback;

        @Override public int startDetect(EyeBlinkDetector.Callback callback) {
            if (startResult != 0) return startResult;
            this.callback = callback;
            handler.removeCallbacks(this);
            handler.post(this);
            return 0;
        }

        @Override public void stopDetect() {
            callback = null;
            handler.removeCallbacks(this);
        }

        @Override public void run() {
            EyeBlinkDetector.Callback target = callback;
            if (target == null) return;
            target.onEvent(1, frame(distance));
            handler.postDelayed(this, 100L);
        }
    }
}
