package io.github.evvibex.lime;

/**
 * The protection state that the service loop shows. resolve() maps the loop's flags to one state,
 * first match wins; abnormal states raise the alert notification.
 */
public enum ProtectionStatus {
    STOPPED("距离保护未开启", false),
    MANUAL("手动模糊中", false),
    SCREEN_OFF("屏幕关闭或锁定，保护暂停", false),
    PAUSED("已暂停 5 分钟", false),
    CAMERA_BUSY("相机使用中，保护让行", false),
    NO_OVERLAY("缺少悬浮窗权限，无法模糊", true),
    NO_BLUR("系统跨窗口模糊不可用", true),
    SELF("Lime 在前台，只检测不模糊", false),
    NO_FOREGROUND("无法识别前台应用，请授予使用情况访问权限", true),
    EXCLUDED("当前应用不检测", false),
    BLURRING("距离过近，正在模糊", false),
    PROTECTING("距离正常，屏幕清晰", false),
    DIAGNOSTIC("数值诊断中，收到距离", false),
    CONNECTING("正在连接检测模块", false),
    DISCONNECTED("检测模块未连接", true),
    WAITING_FOR_FACE("等待人脸信号", false);

    public final String text;
    public final boolean abnormal;

    ProtectionStatus(String text, boolean abnormal) {
        this.text = text;
        this.abnormal = abnormal;
    }

    public static ProtectionStatus resolve(boolean automatic, boolean diagnostic, boolean manual,
                                           boolean screen, boolean paused, boolean foregroundKnown,
                                           boolean excluded, boolean camera, boolean overlay,
                                           boolean blur, boolean self, boolean moduleReady,
                                           boolean connecting, boolean fresh, boolean blurring) {
        if (!automatic && !diagnostic && !manual) return STOPPED;
        if (!screen) return SCREEN_OFF;
        if (paused) return PAUSED;
        if (!camera) return CAMERA_BUSY;
        // Diagnostics only read distances; the blur modes need the overlay and system blur.
        if (automatic || manual) {
            if (!overlay) return NO_OVERLAY;
            if (!blur) return NO_BLUR;
        }
        if (manual) return MANUAL;
        if (automatic) {
            if (self) return SELF;
            if (!foregroundKnown) return NO_FOREGROUND;
            if (excluded) return EXCLUDED;
        }
        if (fresh) return diagnostic ? DIAGNOSTIC : blurring ? BLURRING : PROTECTING;
        if (connecting) return CONNECTING;
        return moduleReady ? WAITING_FOR_FACE : DISCONNECTED;
    }
}
