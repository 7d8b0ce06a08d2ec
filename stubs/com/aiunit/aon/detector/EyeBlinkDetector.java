package com.aiunit.aon.detector;

import android.content.Context;
import android.os.Bundle;

import com.aiunit.aon.AONService;
import com.aiunit.aon.utils.IAONService;

/**
 * Stand-in for the host face engine's eye detector (a device): one registered callback, which
 * gets the service's eye frames while the detector runs. A nonzero result is a refusal.
 */
public class EyeBlinkDetector {
    public interface Callback {
        void onEvent(int type, Bundle info);
    }

    /** Refused unregister: the engine keeps the callback of a detector that still runs. */
    public static final int STILL_RUNNING = 1;
    public IAONService service;
    private Callback callback;
    private boolean running;

    public EyeBlinkDetector(Context context) {}

    public int registerEyeBlink(Callback callback) {
        if (AONService.registerResult != 0) return AONService.registerResult;
        this.callback = callback;
        return 0;
    }

    public int unRegisterEyeBlink() {
        if (running) return STILL_RUNNING;
        if (AONService.unregisterResult != 0) return AONService.unregisterResult;
        callback = null;
        return 0;
    }

    public int start() {
        int result = service.startDetect(callback);
        running = result == 0;
        return result;
    }

    public int stop() {
        service.stopDetect();
        running = false;
        return 0;
    }
}
