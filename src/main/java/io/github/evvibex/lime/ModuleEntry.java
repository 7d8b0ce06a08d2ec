package io.github.evvibex.lime;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;

import io.github.libxposed.api.XposedModuleInterface;

/**
 * The module's start, named in META-INF/xposed/java_init.list. In the host it serves LimeService's
 * requests, by broadcast or over the control binder, with one AonSession at a time, and sends
 * the session's samples, states and metrics back to the app as SAMPLE broadcasts.
 */
public final class ModuleEntry implements XposedModuleInterface {
    static final String HOST = "com.oplus.eyeprotect";
    private Context context;
    private ClassLoader loader;
    private AonSession session;
    private double distance = Double.NaN;
    private long elapsed;
    private final AonSession.Sink sink = new AonSession.Sink() {
        @Override public void sample(double centimetres, long elapsedRealtime) {
            synchronized (ModuleEntry.this) {
                distance = centimetres;
                elapsed = elapsedRealtime;
            }
            send(new Intent().putExtra("distance", centimetres)
                .putExtra("elapsed", elapsedRealtime));
        }

        @Override public void state(String text) { send(new Intent().putExtra("event", text)); }

        @Override public void metric(String text) { send(new Intent().putExtra("metric", text)); }
    };
    /** Code 1 takes a request Intent like the broadcast and replies health, then the latest sample. */
    private final Binder control = new Binder() {
        @Override protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            if (code != 1) return super.onTransact(code, data, reply, flags);
            data.enforceInterface("io.github.sampleuser.lime.Control.v1");
            handle(Intent.CREATOR.createFromParcel(data));
            synchronized (ModuleEntry.this) {
                reply.writeNoException();
                reply.writeString(health());
                reply.writeLong(SystemClock.elapsedRealtime());
                reply.writeDouble(distance);
                reply.writeLong(elapsed);
            }
            return true;
        }
    };

    @Override public void onPackageLoaded(PackageLoadedParam param) {
        if (!HOST.equals(param.getPackageName())) return;
        context = param.getContext();
        loader = param.getClassLoader();
        context.registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context c, Intent request) {
                handle(request);
                // Each broadcast is answered with health and the binder for later requests.
                Bundle binder = new Bundle();
                binder.putBinder("control", control);
                send(new Intent().putExtra("health", health())
                    .putExtra("healthAt", SystemClock.elapsedRealtime()).putExtras(binder));
            }
        }, new IntentFilter("io.github.sampleuser.lime.REQUEST_SAMPLE"),
            Context.RECEIVER_EXPORTED);
    }

    /**
     * listen holds a session until "until" (0 ends it); sample and continuous hold one for 4 s.
     * Metrics are sent for a continuous diagnostic only.
     */
    private synchronized void handle(Intent request) {
        String op = request.getStringExtra("op");
        long now = SystemClock.elapsedRealtime();
        boolean listen = "listen".equals(op);
        if (!listen && !"sample".equals(op) && !"continuous".equals(op)) return;
        long until = listen ? request.getLongExtra("until", 0L) : now + 4_000L;
        if (until <= now) {
            if (session != null) session.close();
        } else if (session == null || session.isClosed()) {
            boolean metrics = listen ? request.getBooleanExtra("continuous", false)
                && !request.getBooleanExtra("automatic", false) : "continuous".equals(op);
            session = new AonSession(context, loader, sink, 6.3, metrics, until);
        } else session.renew(until);
    }

    private synchronized String health() {
        return session == null ? "idle" : session.health();
    }

    private void send(Intent answer) {
        context.sendBroadcast(answer.setAction(LimeService.SAMPLE)
            .setPackage("io.github.evvibex.lime"));
    }
}
