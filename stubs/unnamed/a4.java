package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;

/** Stand-in for the card and the scrolling list. */
public final class a4 {
    static final ContentScope COLUMN = new ContentScope() {};
    static final ItemScope ITEM = new ItemScope() {};

    /** A card: a rounded column that runs content in its column scope. */
    public static void b(ij0 modifier, bi color, ComposableFunction content, Composer composer, int changed,
                         int defaults) {
        ComposerImpl c = (ComposerImpl) composer;
        LinearLayout card = new LinearLayout(c.context);
        card.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color == null ? 0xFFF1F3F4 : bi.argb(color.a));
        shape.setCornerRadius(Sizes.px(card, 12f));
        card.setBackground(shape);
        int margin = Sizes.px(card, 6f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Every card gets a 6 dp margin on all sides, which a Compose card does not add.
        params.setMargins(margin, margin, margin, margin);
        card.setLayoutParams(params);
        if (modifier != null) modifier.applyTo(card);
        c.inside(card, () -> content.invoke(COLUMN, c, 6));
    }

    /** What a scrolling list holds: single items and runs of indexed items. */
    public static final class Items {
        private final List<Object[]> entries = new ArrayList<>();

        public void item(Object key, ComposableFunction content) {
            entries.add(new Object[] {key, content});
        }

        /** key and contentType map an index to the item's key and type; a null key keys the
         *  item by its position. */
        public void items(int count, Function1<Object, Object> key, Function1<Object, Object> contentType, ComposableFunction content) {
            for (int i = 0; i < count; i++) {
                entries.add(new Object[] {key == null ? null : key.invoke(i), content, i,
                        contentType.invoke(i)});
            }
        }
    }

    /** A vertical scrolling list; content fills it with items. */
    public static void lazyColumn(ij0 modifier, Function1<Object, Object> content, Composer composer) {
        ComposerImpl c = (ComposerImpl) composer;
        Items items = new Items();
        content.invoke(items);
        // The list keeps its view, and with it its scroll position, from pass to pass, as the UI
        // library's lazy list keeps its state; each pass fills it anew.
        Object kept = c.L();
        ScrollView scroll = kept instanceof ScrollView ? (ScrollView) kept : new ScrollView(c.context) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                return getTag() instanceof PointerInputModifier
                        && ((PointerInputModifier) getTag()).consumes(event)
                        || super.dispatchTouchEvent(event);
            }
        };
        if (kept != scroll) c.g0(scroll);
        scroll.removeAllViews();
        scroll.setTag(null);
        // Height 0 with weight 1 makes the list take all the height left in a vertical
        // LinearLayout parent, which LazyColumn does only when given a weight modifier.
        scroll.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        modifier.applyTo(scroll);
        LinearLayout column = new LinearLayout(c.context);
        column.setOrientation(LinearLayout.VERTICAL);
        c.inside(scroll, () -> c.inside(column, () -> {
            int position = 0;
            // Every item is composed and built at once, where LazyColumn composes only the items
            // in view.
            for (Object[] entry : items.entries) {
                c.W(entry[0] == null ? position : entry[0].hashCode());
                if (entry.length == 2) ((ComposableFunction) entry[1]).invoke(ITEM, c, 0);
                else ((ComposableFunction) entry[1]).invoke(ITEM, entry[2], c, 0);
                c.p(false);
                position++;
            }
        }));
    }

    /** Column arrangement: from the top. */
    public static final int c = Gravity.TOP;

    /** Applies block to the view, as a layer of drawing properties. */
    public static ij0 y(ij0 modifier, Function1<Object, Object> block) {
        return modifier.c(block::invoke);
    }
}
