package io.github.libxposed.api;

import android.content.Context;

/**
 * Stand-in for the modern LSPosed module API (not served on Maven Central): the callback the
 * framework makes for each package it loads a module into, found through the module's
 * META-INF/xposed/java_init.list. Here the framework (a run) also hands over the host's Context.
 */
public interface XposedModuleInterface {
    void onPackageLoaded(PackageLoadedParam param);

    interface PackageLoadedParam {
        String getPackageName();
        ClassLoader getClassLoader();
        Context getContext();
    }
}
