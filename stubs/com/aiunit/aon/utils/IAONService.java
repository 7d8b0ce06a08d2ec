package com.aiunit.aon.utils;

import android.os.Binder;
import android.os.IBinder;

import com.aiunit.aon.detector.EyeBlinkDetector;

/** Stand-in for the host face engine's service interface (a device). */
public interface IAONService {
    /** Sends eye frames to the callback until stopped; a nonzero result is a refusal. */
    int startDetect(EyeBlinkDetector.Callback callback);
    void stopDetect();

    abstract class Stub extends Binder implements IAONService {
        public static IAONService asInterface(IBinder binder) {
            // Any binder that is not a local IAONService gives null here, whereas an
            // AIDL-generated asInterface wraps a remote binder in a proxy.
            return binder instanceof IAONService ? (IAONService) binder : null;
        }
    }
}
