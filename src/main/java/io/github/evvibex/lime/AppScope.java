package io.github.evvibex.lime;

import java.util.Set;

public final class AppScope {
    /**
     * Null or empty package names are never allowed. excluded must not be null.
     */
    public static boolean allows(String packageName, Set<String> excluded) {
        return packageName != null && !packageName.isEmpty() &&
            !excluded.contains(packageName);
    }
}
