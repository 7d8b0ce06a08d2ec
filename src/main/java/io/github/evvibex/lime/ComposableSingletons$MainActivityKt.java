/*
 * Supplies four fixed blocks of Chinese explanatory text for the main screen, each built once in
 * the static initializer as a keyed composable lambda and handed out through the instance getters.
 * Each public method delegates to a private content method that checks the `changed` bits with the
 * composer. It then either emits `Texts.text` calls (with optional spacers) or skips the group. No
 * state is shared between the blocks beyond the singleton holder itself.
 */
package io.github.evvibex.lime;

import unnamed.BaseModifier;
import unnamed.ComposableFunction;
import unnamed.ComposeUtils;
import unnamed.Composer;
import unnamed.ComposerImpl;
import unnamed.ContentScope;
import unnamed.IndexedLambda;
import unnamed.ItemScope;
import unnamed.KeyedLambda;
import unnamed.Paddings;
import unnamed.Sizes;
import unnamed.Texts;
import unnamed.UnitValue;

public final class ComposableSingletons$MainActivityKt {
    /**
     * Single shared holder; the getters are instance methods, so callers reach the static lambdas
     * through this object.
     */
    public static final ComposableSingletons$MainActivityKt INSTANCE;

    /**
     * Built once in the static initializer and never reassigned, so every caller gets the same
     * lambda object.
     */
    private static ComposableFunction distanceSignalInfoLambda;
    private static ComposableFunction lsPosedSetupStepsLambda;
    private static ComposableFunction detectionPrivacyNoteLambda;
    private static ComposableFunction proximityDetectionNoticeLambda;

    // Each lambda is keyed by its composition key and dispatches to the matching content method below
    static {
        INSTANCE = new ComposableSingletons$MainActivityKt();
        // The integer key and the index object are passed straight to `KeyedLambda`; changing the
        // key changes the identity the composer sees for this block.
        ComposableSingletons$MainActivityKt.distanceSignalInfoLambda = new KeyedLambda(-913393468, new IndexedLambda(4), false);
        ComposableSingletons$MainActivityKt.lsPosedSetupStepsLambda = new KeyedLambda(-425598803, new IndexedLambda(5), false);
        ComposableSingletons$MainActivityKt.detectionPrivacyNoteLambda = new KeyedLambda(219594715, new IndexedLambda(6), false);
        ComposableSingletons$MainActivityKt.proximityDetectionNoticeLambda = new KeyedLambda(-1787053676, new IndexedLambda(7), false);
    }

    /**
     * Thin public entry point; all rendering is in `distanceSignalInfoContent`.
     */
    public static UnitValue DistanceSignalInfo(ContentScope scope, Composer composer, int changed) {
        return ComposableSingletons$MainActivityKt.distanceSignalInfoContent(scope, composer, changed);
    }

    public static UnitValue LSPosedSetupSteps(ContentScope scope, Composer composer, int changed) {
        return ComposableSingletons$MainActivityKt.lsPosedSetupStepsContent(scope, composer, changed);
    }

    /**
     * Unlike the other three entry points, this one takes an `ItemScope` rather than a
     * `ContentScope`.
     */
    public static UnitValue DetectionPrivacyNote(ItemScope scope, Composer composer, int changed) {
        return ComposableSingletons$MainActivityKt.detectionPrivacyNoteContent(scope, composer, changed);
    }

    public static UnitValue ProximityDetectionNotice(ContentScope scope, Composer composer, int changed) {
        return ComposableSingletons$MainActivityKt.proximityDetectionNoticeContent(scope, composer, changed);
    }

    /**
     * Renders a single smaller caption (13 sp) with a padding modifier; the scope argument is not
     * used.
     */
    private static final UnitValue detectionPrivacyNoteContent(ItemScope scope, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Skip the body when the composer reports nothing changed
        if(composerImpl.shouldExecute(changed & 1, (changed & 17) != 16)) {
            // Only this block's text gets a modifier, built by `Paddings.padding` from
            // `BaseModifier.INSTANCE` with 8 and 0 as its sizes.
            Texts.text("\u6240\u6709\u68c0\u6d4b\u5728\u672c\u5730\u8fdb\u884c\uff0c\u4e0d\u4fdd\u5b58\u753b\u9762\u3002\u529f\u8017\u4e0e\u957f\u671f\u7a33\u5b9a\u6027\u4ecd\u5728\u9a8c\u8bc1\u4e2d\u3002", Paddings.padding(BaseModifier.INSTANCE, 8.0f, 0.0f, 2), 0L, ComposeUtils.sp(13), null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0x6036, 0, 0x3FFEC);
            return UnitValue.INSTANCE;
        }
        // On the skip path the composer is moved past this group's recorded content instead of
        // emitting the text again.
        composerImpl.skipToGroupEnd();
        return UnitValue.INSTANCE;
    }

    /**
     * Emits two paragraphs separated by an 8-unit spacer; only the second sets an explicit font
     * size (14 sp).
     */
    private static final UnitValue proximityDetectionNoticeContent(ContentScope scope, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if(composerImpl.shouldExecute(changed & 1, (changed & 17) != 16)) {
            // No size or modifier is passed here, so the first paragraph uses the `Texts.text`
            // defaults.
            Texts.text("\u8ddd\u79bb\u68c0\u6d4b\u5728\u624b\u673a\u672c\u5730\u8fdb\u884c\uff0cLime \u4e0d\u4fdd\u5b58\u6216\u4e0a\u4f20\u524d\u6444\u753b\u9762\u3002\u914d\u7f6e\u4e0e\u6807\u5b9a\u503c\u4fdd\u5b58\u5728\u672c\u673a\uff1b\u624b\u52a8\u8bca\u65ad\u53ef\u8bb0\u5f55\u6570\u503c\u4e0e\u65f6\u95f4\u3002", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 0x3FFFE);
            // The spacer's height is set through `Sizes.height` on the base modifier.
            ComposeUtils.spacer(composerImpl, Sizes.height(BaseModifier.INSTANCE, 8.0f));
            Texts.text("\u5f53\u524d\u4f7f\u7528\u73b0\u4ee3 LSPosed \u63a5\u5165\u7cfb\u7edf\u68c0\u6d4b\u670d\u52a1\u3002\u517c\u5bb9\u6027\u3001\u529f\u8017\u4e0e\u957f\u671f\u7a33\u5b9a\u6027\u4ecd\u5728\u9a8c\u8bc1\u4e2d\u3002", null, 0L, ComposeUtils.sp(14), null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0x6006, 0, 0x3FFEE);
            return UnitValue.INSTANCE;
        }
        composerImpl.skipToGroupEnd();
        return UnitValue.INSTANCE;
    }

    /**
     * Emits four numbered steps as separate text lines, all at 15 sp with no spacers between them;
     * the leading digit is part of each string.
     */
    private static final UnitValue lsPosedSetupStepsContent(ContentScope scope, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if(composerImpl.shouldExecute(changed & 1, (changed & 17) != 16)) {
            Texts.text("1  \u5728 LSPosed \u4e2d\u542f\u7528 Lime\uff0c\u4f5c\u7528\u57df\u53ea\u9009\u62e9 com.oplus.eyeprotect\u3002", null, 0L, ComposeUtils.sp(15), null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0x6006, 0, 0x3FFEE);
            Texts.text("2  \u6388\u4e88\u60ac\u6d6e\u7a97\u548c\u901a\u77e5\u6743\u9650\uff1b\u9700\u8981\u5207\u6362\u5e94\u7528\u65f6\u518d\u6388\u4e88\u4f7f\u7528\u60c5\u51b5\u8bbf\u95ee\u6743\u9650\u3002", null, 0L, ComposeUtils.sp(15), null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0x6006, 0, 0x3FFEE);
            Texts.text("3  \u6253\u5f00\u201c\u8ddd\u79bb\u6807\u5b9a\u201d\uff0c\u5728\u6700\u8fdc\u6e05\u6670\u70b9\u786e\u8ba4\u4e09\u6b21\u3002", null, 0L, ComposeUtils.sp(15), null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0x6006, 0, 0x3FFEE);
            Texts.text("4  \u56de\u5230\u9996\u9875\u6253\u5f00\u8ddd\u79bb\u4fdd\u62a4\u3002\u4fdd\u62a4\u72b6\u6001\u4f1a\u968f\u524d\u53f0\u5e94\u7528\u81ea\u52a8\u53d8\u5316\u3002", null, 0L, ComposeUtils.sp(15), null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0x6006, 0, 0x3FFEE);
            return UnitValue.INSTANCE;
        }
        composerImpl.skipToGroupEnd();
        return UnitValue.INSTANCE;
    }

    /**
     * Emits a 15 sp paragraph, a 10-unit spacer, then a 14 sp paragraph; the step structure
     * matches the other content methods.
     */
    private static final UnitValue distanceSignalInfoContent(ContentScope scope, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if(composerImpl.shouldExecute(changed & 1, (changed & 17) != 16)) {
            Texts.text("Lime \u5229\u7528\u524d\u6444\u7684\u672c\u5730\u8ddd\u79bb\u4fe1\u53f7\uff0c\u5148\u8bb0\u5f55\u4f60\u5728\u672a\u6234\u773c\u955c\u6216\u6234\u773c\u955c\u72b6\u6001\u4e0b\u4ecd\u80fd\u6e05\u6670\u9605\u8bfb\u7684\u6700\u8fdc\u4f4d\u7f6e\u3002\u4f7f\u7528\u8ddd\u79bb\u53d8\u8fd1\u65f6\uff0c\u5c4f\u5e55\u6a21\u7cca\u4f1a\u9010\u6e10\u589e\u5f3a\uff0c\u5f15\u5bfc\u4f60\u628a\u624b\u673a\u653e\u8fdc\u3002", null, 0L, ComposeUtils.sp(15), null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0x6006, 0, 0x3FFEE);
            ComposeUtils.spacer(composerImpl, Sizes.height(BaseModifier.INSTANCE, 10.0f));
            Texts.text("\u4e0d\u4f1a\u4fdd\u5b58\u6216\u4e0a\u4f20\u524d\u6444\u753b\u9762\uff1b\u9ed1\u540d\u5355\u5e94\u7528\u4e0d\u68c0\u6d4b\uff0cLime \u81ea\u8eab\u53ea\u68c0\u6d4b\u4e0d\u6a21\u7cca\u3002", null, 0L, ComposeUtils.sp(14), null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0x6006, 0, 0x3FFEE);
            return UnitValue.INSTANCE;
        }
        composerImpl.skipToGroupEnd();
        return UnitValue.INSTANCE;
    }

    /**
     * Returns the same object on every call, as set in the static initializer.
     */
    public final ComposableFunction getDistanceSignalInfoLambda() {
        return ComposableSingletons$MainActivityKt.distanceSignalInfoLambda;
    }

    public final ComposableFunction getLsPosedSetupStepsLambda() {
        return ComposableSingletons$MainActivityKt.lsPosedSetupStepsLambda;
    }

    public final ComposableFunction getDetectionPrivacyNoteLambda() {
        return ComposableSingletons$MainActivityKt.detectionPrivacyNoteLambda;
    }

    public final ComposableFunction getProximityDetectionNoticeLambda() {
        return ComposableSingletons$MainActivityKt.proximityDetectionNoticeLambda;
    }
}
