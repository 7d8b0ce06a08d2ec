package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.compose.runtime.BroadcastFrameClock;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

/**
 * Stand-in for the UI library's composer and renderer. It
 * runs composable content, keeps remembered values in keyed groups between passes, re-runs the
 * restart scopes whose states were written (through the function each scope left in px0.d), and
 * builds real Android views while it runs: every pass of a scope rebuilds that scope's views, so
 * no function is ever skipped.
 */
public class ComposerImpl implements Composer {
    private static ComposerImpl composing;
    /** Inserting: this renderer makes fresh nodes on every pass. */
    public boolean S = true;
    /** Compound key hash of the current group. */
    public long T;
    public final Context context;
    final CoroutineScope scope;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Group root = new Group(0, 0);
    private final px0 rootScope = new px0(this, null);
    private final ArrayDeque<Group> groups = new ArrayDeque<>();
    private final ArrayDeque<ViewGroup> nodes = new ArrayDeque<>();
    private final ArrayDeque<px0> scopes = new ArrayDeque<>();
    private final Set<px0> invalid = new LinkedHashSet<>();
    private final Runnable recomposer = this::recomposeInvalid;
    private BroadcastFrameClock clock;
    private Group group;
    private ViewGroup node;
    private LinearLayout rerunHost;
    private int pass;

    static final class Group {
        final int key;
        final long hash;
        final ArrayList<Object> slots = new ArrayList<>();
        final ArrayList<Group> kids = new ArrayList<>();
        int slot, kid;
        px0 scope;

        Group(int key, long hash) {
            this.key = key;
            this.hash = hash;
        }
    }

    private ComposerImpl(Context context, LinearLayout host, Function2<Object, Object, Object> content) {
        this.context = context;
        // Animations wait for frames; the clock hands them the Choreographer's frames.
        clock = new BroadcastFrameClock(() -> {
            main.post(() -> Choreographer.getInstance().postFrameCallback(clock::sendFrame));
            return kotlin.Unit.INSTANCE;
        });
        scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(clock));
        rootScope.d = content;
        rootScope.host = host;
    }

    /** Shows content as the activity's views and composes it at once. */
    public static ComposerImpl setContent(Activity activity, Function2<Object, Object, Object> content) {
        ComposerImpl[] composer = new ComposerImpl[1];
        LinearLayout host = new LinearLayout(activity) {
            private int touched;

            /** A pass rebuilds the views under a finger that is still down, and the new views
             *  never saw it go down. The UI library keeps its nodes through a pass, so here the
             *  gesture goes on: the new views get it from where the finger is. */
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                if (event.getActionMasked() != MotionEvent.ACTION_DOWN && touched != composer[0].pass) {
                    MotionEvent down = MotionEvent.obtain(event);
                    down.setAction(MotionEvent.ACTION_DOWN);
                    super.dispatchTouchEvent(down);
                    down.recycle();
                }
                touched = composer[0].pass;
                return super.dispatchTouchEvent(event);
            }
        };
        host.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(host);
        composer[0] = new ComposerImpl(activity, host, content);
        composer[0].run(composer[0].rootScope);
        return composer[0];
    }

    /** Stops the effects of this composition. */
    public void dispose() {
        CoroutineScopeKt.cancel(scope, null);
        main.removeCallbacks(recomposer);
    }

    static px0 reading() {
        ComposerImpl composer = composing;
        return composer == null || Looper.myLooper() != Looper.getMainLooper()
                ? null : composer.scopes.peek();
    }

    void invalidate(px0 scope) {
        synchronized (invalid) { invalid.add(scope); }
        main.removeCallbacks(recomposer);
        // The invalid scopes re-run on the next turn of the main looper, unlike Compose, whose
        // recomposer waits for the next frame from its frame clock.
        main.post(recomposer);
    }

    private void recomposeInvalid() {
        pass++;
        px0[] list;
        synchronized (invalid) {
            list = invalid.toArray(new px0[0]);
            invalid.clear();
        }
        // Outer scopes first; an inner scope that they already re-ran, or that left the
        // composition with them, is passed over.
        Arrays.sort(list, Comparator.comparingInt(s -> s.depth));
        for (px0 scope : list) {
            if (scope.pass != pass && attached(scope.host)) run(scope);
        }
    }

    private boolean attached(View view) {
        while (view != null) {
            if (view == rootScope.host) return true;
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        return false;
    }

    private void run(px0 target) {
        ComposerImpl outer = composing;
        composing = this;
        try {
            if (target == rootScope) {
                group = root;
                root.slot = 0;
                root.kid = 0;
                node = target.host;
                node.removeAllViews();
                target.pass = pass;
                scopes.push(target);
                target.d.invoke(this, 0);
                scopes.pop();
                trim(root);
            } else {
                // The scope's function finds its own group again at the same place and draws
                // into the same host.
                group = target.parentGroup;
                group.kid = target.index;
                node = (ViewGroup) target.host.getParent();
                rerunHost = target.host;
                target.d.invoke(this, 1);
            }
        } finally {
            composing = outer;
        }
    }

    private void start(int key) {
        Group parent = group;
        Group next = parent.kid < parent.kids.size() ? parent.kids.get(parent.kid) : null;
        if (next == null || next.key != key) {
            next = new Group(key, parent.hash * 31 + key);
            parent.kids.add(parent.kid, next);
        }
        parent.kid++;
        groups.push(parent);
        group = next;
        next.slot = 0;
        next.kid = 0;
        T = next.hash;
    }

    private void end() {
        trim(group);
        group = groups.pop();
        T = group.hash;
    }

    private static void trim(Group g) {
        while (g.kids.size() > g.kid) dispose(g.kids.remove(g.kids.size() - 1));
        while (g.slots.size() > g.slot) release(g.slots.remove(g.slots.size() - 1));
    }

    private static void dispose(Group g) {
        for (Object value : g.slots) release(value);
        for (Group kid : g.kids) dispose(kid);
    }

    private static void release(Object value) {
        // Only a Job is cancelled when its slot is dropped; Compose also calls onForgotten on
        // every remembered RememberObserver, and nothing of that happens here.
        if (value instanceof Job) ((Job) value).cancel(null);
    }

    /** Every call runs its body: views are rebuilt on each pass, so nothing may be skipped. */
    public boolean O(int force, boolean changed) {
        // Compose returns false here when no parameter changed and the composer may skip, and the
        // caller then skips to the end of its group.
        return true;
    }

    /** Keeps the rest of the current group as it is. */
    public void R() {
        group.slot = group.slots.size();
        group.kid = group.kids.size();
    }

    public final boolean shouldExecute(int force, boolean changed) {
        return O(force, changed);
    }

    public final void skipToGroupEnd() {
        R();
    }

    public Object L() {
        Group g = group;
        if (g.slot == g.slots.size()) g.slots.add(ml.a);
        return g.slots.get(g.slot++);
    }

    public void g0(Object value) {
        Object old = group.slots.set(group.slot - 1, value);
        if (old != value) release(old);
    }

    public boolean f(Object value) {
        if (Objects.equals(L(), value)) return false;
        g0(value);
        return true;
    }

    public boolean h(Object value) {
        if (L() == value) return false;
        g0(value);
        return true;
    }

    public boolean d(int value) {
        return f(value);
    }

    public boolean e(long value) {
        return f(value);
    }

    public boolean c(float value) {
        return f(value);
    }

    public boolean g(boolean value) {
        return f(value);
    }

    public void W(int key) {
        start(key);
    }

    /** Ends a group; true also ends the node that Z() started. */
    public void p(boolean endsNode) {
        if (endsNode) node = nodes.pop();
        end();
    }

    /** Starts a restart group, whose views live in a host of their own. */
    public void X(int key) {
        start(key);
        px0 s = group.scope;
        if (s == null) s = group.scope = new px0(this, scopes.peek());
        s.parentGroup = groups.peek();
        s.index = s.parentGroup.kid - 1;
        s.pass = pass;
        synchronized (invalid) { invalid.remove(s); }
        LinearLayout host = rerunHost;
        rerunHost = null;
        if (host == null) {
            host = new LinearLayout(context);
            host.setOrientation(LinearLayout.VERTICAL);
            // Compose's restart groups add no layout node, while here each one nests its views in
            // an extra vertical LinearLayout, so content inside a row is stacked inside that
            // layout.
            node.addView(host);
        } else {
            host.removeAllViews();
        }
        s.host = host;
        nodes.push(node);
        node = host;
        scopes.push(s);
    }

    /** Ends the restart group and hands back its scope, for the caller to leave its function. */
    public px0 r() {
        px0 s = scopes.pop();
        node = nodes.pop();
        end();
        return s;
    }

    /** Starts the defaults group. */
    public void T() {
        start(-127);
    }

    public void q() {
        end();
    }

    /** Defaults are never invalid here: a re-run keeps the values resolved before. */
    public boolean y() {
        return false;
    }

    public void Z() {
        start(125);
    }

    public void k(am factory) {
        push(factory.a(context));
    }

    public void j0() {
        push(am.COLUMN.a(context));
    }

    private void push(ViewGroup next) {
        next.setClipToPadding(false); // as in the UI library, padding never clips a node's children
        node.addView(next);
        nodes.push(node);
        node = next;
    }

    /** Adds a leaf view to the node being built. */
    void emit(View view) {
        node.addView(view);
    }

    /** Runs content with its views inside container, which joins the node being built. */
    void inside(ViewGroup container, Runnable content) {
        push(container);
        try {
            content.run();
        } finally {
            node = nodes.pop();
        }
    }

    /** Launches block when a key changed; the job ends when a key changes again or its group
     *  leaves the composition. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    void launch(Object block, Object... keys) {
        boolean changed = false;
        for (Object key : keys) changed |= f(key);
        if (L() == ml.a || changed) {
            g0(BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (Function2) block));
        }
    }

    /** The value of a composition local: nothing provides one here, so its default. */
    public Object j(av local) {
        return local.d;
    }

    /** The composition locals in force. */
    public it0 l() {
        return it0.a;
    }

    /** The node being built. */
    ViewGroup node() {
        return node;
    }

    /** Whether a composition is running (it moves focus as it rebuilds views). */
    static boolean composing() {
        return composing != null;
    }
}
