package io.github.evvibex.lime

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import androidx.activity.compose.PredictiveBackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.Snapshot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import unnamed.BaseModifier
import unnamed.ComposableFunction
import unnamed.ComposeUtils
import unnamed.Composer
import unnamed.ComposerImpl
import unnamed.Paddings
import unnamed.PointerInputModifier
import unnamed.Texts
import unnamed.a4
import unnamed.bk1
import unnamed.ij0
import unnamed.iu
import unnamed.ml
import unnamed.op1
import unnamed.tg
import unnamed.tl0
import unnamed.ub
import unnamed.vg
import java.util.Locale

/**
 * The app's screens, composed on the UI library's composer: home with the protection switch, and
 * the calibration, excluded apps, settings, credits and document pages. Page state lives in
 * remembered states that the limePage* statics read and write.
 */
class MainActivity : Activity() {
    val prefs: SharedPreferences by lazy { getSharedPreferences("lime", MODE_PRIVATE) }
    private var composition: ComposerImpl? = null
    private var pageView: View? = null
    /** How far the back gesture moves the page. */
    private var shift = { 0f }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        composition = ComposerImpl.setContent(this, { composer, flags ->
            LimeApp(composer as Composer, (flags as Number).toInt())
            Unit
        })
    }

    override fun onDestroy() {
        composition?.dispose()
        super.onDestroy()
    }

    @Deprecated("Reached only where the platform does not deliver predictive back")
    override fun onBackPressed() {
        if (!androidx.activity.compose.onBackPressed(this)) super.onBackPressed()
    }

    fun openProject(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private fun command(action: String) {
        val intent = Intent(this, LimeService::class.java).setAction(action)
        if (action == "stop") startService(intent) else startForegroundService(intent)
    }

    private fun remember(composer: ComposerImpl, init: () -> Any?): Any? {
        var value = composer.L()
        if (value === ml.a) {
            value = init()
            composer.g0(value)
        }
        return value
    }

    private fun text(value: String, size: Int, composer: Composer, modifier: ij0? = null) {
        Texts.text(value, modifier, 0L, ComposeUtils.sp(size), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0x3FFEE)
    }

    @Suppress("UNCHECKED_CAST")
    fun LimeApp(composer: Composer, flags: Int) {
        val composerImpl = composer as ComposerImpl
        val page = remember(composerImpl) { iu.D("home") } as tl0
        val documentTitle = remember(composerImpl) { iu.D("") } as tl0
        val documentAsset = remember(composerImpl) { iu.D("") } as tl0
        val excluded = remember(composerImpl) {
            iu.D(prefs.getStringSet("excludedPackages", emptySet())!!.toSet())
        } as tl0
        val apps = remember(composerImpl) { iu.D(emptyList<Pair<String, String>>()) } as tl0
        val readings = remember(composerImpl) { iu.D(emptyList<Double>()) } as tl0
        val message = remember(composerImpl) { iu.D("") } as tl0
        val tick = remember(composerImpl) { iu.D(0L) } as tl0
        val backProgress = remember(composerImpl) { Animatable(0f) } as Animatable<Float, androidx.compose.animation.core.AnimationVector1D>
        val backActive = remember(composerImpl) { iu.D(false) } as tl0
        val backDirection = remember(composerImpl) { iu.D(1f) } as tl0
        shift = { backProgress.value * 48f * resources.displayMetrics.density * (backDirection.value as Float) }
        val current = page.value as String
        tick.value
        // The service's status and event are plain fields, so the screen refreshes them twice a
        // second.
        op1.k(composerImpl, effect { while (isActive) { delay(500); tick.value = SystemClock.elapsedRealtime() } }, Unit)
        op1.k(composerImpl, effect {
            AppListLoader(page as MutableState<String>, this@MainActivity,
                    iu.D(limePageExcluded(excluded).toTypedArray()) as MutableState<Array<String>>,
                    apps as MutableState<List<Pair<String, String>>>).run()
        }, current)
        composerImpl.W(current.hashCode())
        if (current == "calibration") {
            op1.k(composerImpl, effect { command("diagnostic") }, current)
        }
        composerImpl.p(false)
        val goBack = { limePageSetPage(page, if (page.value == "document") "credits" else "home") }
        PredictiveBackHandler(current != "home", { progress ->
            PredictiveBackHandlerBlock(backProgress, goBack, backActive as MutableState<Boolean>,
                    backDirection as MutableState<Float>).run(progress)
        }, composerImpl)
        op1.k(composerImpl, effect {
            // Follows the gesture: each write of the progress moves the page.
            val observer = Snapshot.registerGlobalWriteObserver {
                pageView?.post {
                    Snapshot.sendApplyNotifications()
                    pageView?.translationX = shift()
                }
            }
            try {
                awaitCancellation()
            } finally {
                observer.dispose()
            }
        }, Unit)
        text(title(current, documentTitle.value as String), 22, composerImpl, Paddings.padding(BaseModifier.INSTANCE, 16f, 12f, 0))
        val follow = ij0 { view ->
            pageView = view
            view.translationX = shift()
        }
        // Each page has a list of its own, which keeps its scroll position while the page shows.
        composerImpl.W(current.hashCode())
        // While the page animates, touches on it are consumed.
        a4.lazyColumn(if (backActive.value as Boolean) follow.c(PointerInputModifier(ConsumePointerInput, composerImpl)) else follow, { scope ->
            val items = scope as a4.Items
            // Each page keeps its remembered values in a group of its own.
            composerImpl.W(current.hashCode())
            when (current) {
                "home" -> home(items, page, composerImpl)
                "calibration" -> calibration(items, readings, message, composerImpl)
                "excluded" -> {
                    val list = apps.value as List<Pair<String, String>>
                    items.items(list.size, LimePageItems6({ (it as Pair<*, *>).first }, list),
                            LimePageItems7(LimePageItems5, list),
                            bk1.R(-1318573025, PackageItem(list, this, excluded), composerImpl))
                }
                "credits" -> items.items(CREDITS.size, null, LimePageItems7(LimePageItems5, CREDITS),
                        bk1.R(1734260417, CreditItem(CREDITS, this, documentTitle, documentAsset, page), composerImpl))
                "document" -> items.item(null, bk1.R(-1005387210, { _: Any?, c: Any?, _: Any? ->
                    text(assets.open(documentAsset.value as String).bufferedReader().use { it.readText() }, 13,
                            c as Composer, Paddings.padding(BaseModifier.INSTANCE, 16f, 0f, 2))
                    Unit
                }, composerImpl))
                "settings" -> settings(items, composerImpl)
            }
            composerImpl.p(false)
            Unit
        }, composerImpl)
        composerImpl.p(false)
    }

    private fun effect(block: suspend CoroutineScope.() -> Unit): Any = block

    private fun title(page: String, document: String) = when (page) {
        "calibration" -> "距离标定"
        "excluded" -> "排除应用"
        "settings" -> "权限与设置"
        "credits" -> "开源许可"
        "document" -> document
        else -> "Lime"
    }

    private fun home(items: a4.Items, page: tl0, composer: ComposerImpl) {
        items.item(null, bk1.R(-1926381526, { _: Any?, c: Any?, _: Any? ->
            text("状态：" + LimeService.status, 15, c as Composer, Paddings.padding(BaseModifier.INSTANCE, 16f, 4f, 0))
            text(LimeService.event, 13, c, Paddings.padding(BaseModifier.INSTANCE, 16f, 4f, 0))
            val daily = prefs.getBoolean("dailyEnabled", false)
            val toggle = iu.O({ on: Any? -> command(if (on as Boolean) "auto" else "stop"); Unit }, c)
            bk1.a(BaseModifier.INSTANCE, "距离保护", ub.b(c), "每天自动保护，距离过近时模糊屏幕", ub.a(c), null,
                    bk1.R(-1071393410, vg(tg.End, daily, op1.p(c), toggle), c), ub.a, unnamed.yf.None,
                    { command(if (prefs.getBoolean("dailyEnabled", false)) "stop" else "auto"); Unit }, unnamed.uz0(1), c, 0, 0, 0)
            for ((target, label) in listOf("calibration" to "距离标定", "excluded" to "排除应用",
                    "settings" to "权限与设置", "credits" to "开源许可")) {
                (c as ComposerImpl).W(target.hashCode())
                Destination(label, null, { limePageSetPage(page, target); Unit }, c, 6, 2)
                c.p(false)
            }
            Panel("检测说明", `ComposableSingletons$MainActivityKt`.INSTANCE.proximityDetectionNoticeLambda as ComposableFunction, c, 48)
            Panel("设置步骤", `ComposableSingletons$MainActivityKt`.INSTANCE.lsPosedSetupStepsLambda as ComposableFunction, c, 48)
            Unit
        }, composer))
        items.item(null, `ComposableSingletons$MainActivityKt`.INSTANCE.detectionPrivacyNoteLambda as ComposableFunction)
    }

    @Suppress("UNCHECKED_CAST")
    private fun calibration(items: a4.Items, readings: tl0, message: tl0, composer: ComposerImpl) {
        items.item(null, bk1.R(-1629163349, { _: Any?, c: Any?, _: Any? ->
            Panel("标定原理", `ComposableSingletons$MainActivityKt`.INSTANCE.distanceSignalInfoLambda as ComposableFunction, c as Composer, 48)
            val fresh = freshDistance()
            text(if (fresh.isNaN()) "当前距离：等待数值" else String.format(Locale.ROOT, "当前距离：%.1f cm", fresh),
                    16, c, Paddings.padding(BaseModifier.INSTANCE, 16f, 4f, 0))
            val taken = readings.value as List<Double>
            Destination("确认最远清晰位置（" + taken.size + "/3）", message.value as String, {
                confirmReading(readings, message)
                Unit
            }, c, 6, 0)
            Unit
        }, composer))
    }

    private fun freshDistance(): Double {
        val value = LimeService.distance
        return if (LimeService.lastSample > 0 && SystemClock.elapsedRealtime() - LimeService.lastSample <= 1200
                && DistancePolicy.valid(value)) value else Double.NaN
    }

    /** Takes the fresh distance as one of three readings; the third stores their mean as the
     *  reference. Without a fresh distance nothing is taken. */
    @Suppress("UNCHECKED_CAST")
    private fun confirmReading(readings: tl0, message: tl0) {
        val distance = freshDistance()
        if (distance.isNaN()) {
            message.value = "没有新的距离数值，请正对屏幕后再确认"
            return
        }
        val taken = (readings.value as List<Double>) + distance
        if (taken.size < 3) {
            readings.value = taken
            message.value = String.format(Locale.ROOT, "已记录 %.1f cm", distance)
            return
        }
        val reference = taken.average()
        prefs.edit().putLong("reference", java.lang.Double.doubleToRawLongBits(reference)).apply()
        readings.value = emptyList<Double>()
        message.value = String.format(Locale.ROOT, "标定完成：%.1f cm", reference)
    }

    private fun settings(items: a4.Items, composer: ComposerImpl) {
        items.item(null, bk1.R(-503113473, { _: Any?, c: Any?, _: Any? ->
            val overlay = Settings.canDrawOverlays(this)
            val notifications = checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
            val usage = getSystemService(AppOpsManager::class.java)!!.unsafeCheckOpNoThrow(
                    AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), packageName) == AppOpsManager.MODE_ALLOWED
            Destination("悬浮窗权限", granted(overlay), {
                startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")))
                Unit
            }, c as Composer, 6, 0)
            Destination("通知权限", granted(notifications), {
                requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1)
                Unit
            }, c, 6, 0)
            Destination("使用情况访问", granted(usage), {
                startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
                Unit
            }, c, 6, 0)
            val debug = prefs.getBoolean("debugMode", false)
            val toggle = iu.O({ on: Any? -> prefs.edit().putBoolean("debugMode", on as Boolean).apply(); Unit }, c)
            bk1.a(BaseModifier.INSTANCE, "调试模式", ub.b(c), "通知显示实时距离", ub.a(c), null,
                    bk1.R(-1071393411, vg(tg.End, debug, op1.p(c), toggle), c), ub.a, unnamed.yf.None,
                    { prefs.edit().putBoolean("debugMode", !prefs.getBoolean("debugMode", false)).apply(); Unit }, unnamed.uz0(1), c, 0, 0, 0)
            Destination("60 秒数值诊断", null, { command("diagnostic"); Unit }, c, 6, 2)
            Destination("请求一次采样", null, { command("sample"); Unit }, c, 6, 2)
            Unit
        }, composer))
    }

    private fun granted(value: Boolean) = if (value) "已允许" else "未允许，点击设置"

    /** A titled card around content, which runs in the card's column scope. */
    fun Panel(title: String, content: ComposableFunction, composer: Composer, flags: Int) {
        val composerImpl = composer as ComposerImpl
        composerImpl.X(-1395622407)
        if (composerImpl.O(flags and 1, (flags and 0x13) != 18)) {
            a4.b(null, null, bk1.R(1581164040, { scope: Any?, c: Any?, _: Any? ->
                text(title, 17, c as Composer, Paddings.padding(BaseModifier.INSTANCE, 12f, 8f, 0))
                content.invoke(scope, c, 6)
            }, composerImpl), composerImpl, 24576, 3)
        } else {
            composerImpl.R()
        }
        composerImpl.r().d = { c, _ -> Panel(title, content, c as Composer, flags or 1); Unit }
    }

    /** A row that opens something; bit 1 of defaults leaves out the subtitle. */
    fun Destination(title: String, subtitle: String?, onClick: () -> Any?, composer: Composer, flags: Int, defaults: Int) {
        val composerImpl = composer as ComposerImpl
        composerImpl.X(1153624587)
        val text = if ((defaults and 2) != 0) null else subtitle
        if (composerImpl.O(flags and 1, true)) {
            bk1.a(BaseModifier.INSTANCE, title, ub.b(composerImpl), text, ub.a(composerImpl), null, null, ub.a,
                    unnamed.yf.None, onClick, null, composerImpl, 0, 0, 0)
        } else {
            composerImpl.R()
        }
        composerImpl.r().d = { c, _ -> Destination(title, subtitle, onClick, c as Composer, flags or 1, defaults); Unit }
    }

    companion object {
        val CREDITS = listOf(
                OpenSourceCredit("Kotlin", "Kotlin 标准库", "https://kotlinlang.org"),
                OpenSourceCredit("kotlinx.coroutines", "协程与后台加载", "https://github.com/Kotlin/kotlinx.coroutines"),
                OpenSourceCredit("Compose Runtime", "界面状态", "https://developer.android.com/jetpack/androidx/releases/compose-runtime"),
                OpenSourceCredit("Compose Multiplatform", "动画与触控类型", "https://github.com/JetBrains/compose-multiplatform"),
        )

        fun limePageSetTitle(state: tl0, value: String) { state.value = value }
        fun limePageSetAsset(state: tl0, value: String) { state.value = value }
        fun limePageSetPage(state: tl0, value: String) { state.value = value }
        @Suppress("UNCHECKED_CAST")
        fun limePageExcluded(state: tl0): Set<String> = state.value as Set<String>
        fun limePageSetExcluded(state: tl0, value: Set<String>) { state.value = value }
    }
}
