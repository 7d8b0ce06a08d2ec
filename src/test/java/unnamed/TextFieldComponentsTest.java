/*
 * Composes the text field, icon button and password toggle into a Robolectric Activity through
 * ComposerImpl.setContent, then checks the Android views they build. compose() drains the main
 * looper after setting the content and prints the view tree. find(), clickable() and words() walk
 * that tree depth first to reach a view, or the text its foreground draws. Both callbacks record
 * into calls, so each test checks which edits and clicks came back and in what order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The text field, icon button and password toggle, composed on the stand-in composer. */
@RunWith(RobolectricTestRunner.class)
public class TextFieldComponentsTest {
    private static final long GREY = bi.of(0xFF49454F);
    /**
     * The eight colours go in the constructor's order; the tests read focusedLabelColor,
     * inactiveColor and cursorColor back from it by name.
     */
    private static final TextFieldColors COLORS = new TextFieldColors(bi.f, bi.of(0xFF6750A4), GREY,
            bi.of(0xFF938F99), bi.of(0xFF6750A4), GREY, bi.of(0xFF6750A4), bi.of(0xFFB3261E));
    private static final ch1 STYLE = new ch1(16L, ComposeUtils.sp(16));
    /**
     * Shared by both callbacks in call order: an edit adds the new text, a click adds "click".
     */
    private final List<Object> calls = new ArrayList<>();
    private final Function1<Object, Object> onValueChange = text -> {
        calls.add(text);
        return Unit.INSTANCE;
    };
    private final Function0<Object> onClick = () -> {
        calls.add("click");
        return Unit.INSTANCE;
    };

    /** The example: composes content into an Activity and prints the views it made. */
    private ViewGroup compose(Function2<Object, Object, Object> content) {
        // setup() takes the Activity through create, start and resume so setContent has a window,
        // and idleMainLooper then runs what composition posted. The returned view is the first
        // child of android.R.id.content, holding the composed functions in order, so getChildAt(i)
        // is the i-th one.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ComposerImpl.setContent(activity, content);
        ShadowLooper.idleMainLooper();
        ViewGroup root = activity.findViewById(android.R.id.content);
        System.out.print(tree(root, ""));
        return (ViewGroup) root.getChildAt(0);
    }

    private static String tree(View view, String indent) {
        // One line per view, children indented two more spaces: the class name, a TextView's text
        // in quotes, the content description in brackets, and "clickable" when it has a listener.
        StringBuilder out = new StringBuilder(indent + view.getClass().getSimpleName());
        if (view instanceof TextView) out.append(" \"").append(((TextView) view).getText()).append('"');
        if (view.getContentDescription() != null) out.append(" [").append(view.getContentDescription()).append(']');
        if (view.hasOnClickListeners()) out.append(" clickable");
        out.append('\n');
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            out.append(tree(((ViewGroup) view).getChildAt(i), indent + "  "));
        return out.toString();
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        // Depth first, a view before its children. The EditText exclusion applies only when text
        // is given: asking for a TextView with a text then skips the field holding that text, so a
        // label is never mistaken for it. A text may only be given with a TextView type, for the
        // cast. With a null text the first view of the type wins.
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText())
                && !(view instanceof EditText && type == TextView.class))) return type.cast(view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }

    private static View clickable(View view) {
        // The view itself is tried before its children, so a clickable parent hides any clickable
        // child.
        if (view.hasOnClickListeners()) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The words that the placeholder art under view writes, each with its colour. */
    private static List<String> words(View view) {
        List<String> words = new ArrayList<>();
        // Each foreground is drawn into a throwaway 96 by 96 bitmap through a Canvas whose
        // drawText only records. Only white and black are named; any other colour adds nothing
        // after the word, and text drawn through other Canvas methods is not recorded.
        if (view.getForeground() != null) view.getForeground().draw(new Canvas(Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                words.add(text + (paint.getColor() == Color.WHITE ? " in white" : paint.getColor() == Color.BLACK ? " in black" : ""));
            }
        });
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) words.addAll(words(((ViewGroup) view).getChildAt(i)));
        return words;
    }

    /** textFieldInput with its defaults: single line. */
    private void field(String value, String label, Object composer) {
        // The two trues after label stand where multiLine passes false and its enabled, giving a
        // single-line, enabled field.
        TextFieldComponents.textFieldInput(value, onValueChange, BaseModifier.INSTANCE, null, 0L, null, 0f, label, true, true,
                null, null, null, 0, 0, null, null, null, (Composer) composer, 0);
    }

    /** textFieldInput with every value given: multi-line, enabled as given. */
    private void multiLine(String value, boolean enabled, Object composer) {
        TextFieldComponents.textFieldInput(value, onValueChange, BaseModifier.INSTANCE, IndicatorShape.Line, re1.lineContentPadding,
                COLORS, 10f, "Name", false, enabled, STYLE, n90.a, m90.a, 5, 1, be1.j,
                layout -> Unit.INSTANCE, new i91(COLORS.cursorColor), (Composer) composer, 1);
    }

    @Test
    public void textFieldInputShowsValueAndReportsEdits() {
        ViewGroup root = compose((c, f) -> {
            field("abc", "Name", c);
            return Unit.INSTANCE;
        });
        EditText edit = find(root, EditText.class, "abc");
        // A single-line field that holds text shows no label, unlike the multi-line field with
        // text below, whose label floats.
        assertNull("a single-line field with text shows no label", find(root, TextView.class, "Name"));
        // Only the whole new text reaches onValueChange, once for this setText.
        edit.setText("abcd");
        assertEquals(List.of("abcd"), calls);
    }

    @Test
    public void labelStateFollowsLinesTextAndPlaceholder() {
        ViewGroup root = compose((c, f) -> {
            field("", "Name", c);
            multiLine("abc", true, c);
            field("", "", c);
            return Unit.INSTANCE;
        });
        // An empty field keeps its label at the full 16 size, while the multi-line field with text
        // shrinks its label to smallLabelFontSize.
        assertEquals(16f, find(root.getChildAt(0), TextView.class, "Name").getTextSize(), 0f);
        assertEquals(re1.smallLabelFontSize, find(root.getChildAt(1), TextView.class, "Name").getTextSize(), 0f);
        assertNull("an empty placeholder gives no label", find(root.getChildAt(2), TextView.class, ""));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void iconButtonIsRoundClickableOfButtonSize() {
        View button = clickable(compose((c, f) -> {
            TextFieldComponents.iconButton(GREY, onClick, (Composer) c, 0);
            return Unit.INSTANCE;
        }));
        // The width must be iconButtonSize converted from dp at the display density and rounded,
        // and an equal height with clipping to the outline is what makes the button round.
        assertEquals(Math.round(re1.iconButtonSize * button.getResources().getDisplayMetrics().density),
                button.getLayoutParams().width);
        assertEquals(button.getLayoutParams().width, button.getLayoutParams().height);
        assertTrue(button.getClipToOutline());
        assertEquals("the word reads on the dark dot", List.of("Close in white"), words(button));
        button.performClick();
        assertEquals(List.of("click"), calls);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void passwordToggleDescribesItsActionAndClicks() {
        ViewGroup root = compose((c, f) -> {
            TextFieldComponents.passwordVisibilityToggle(true, GREY, onClick, (Composer) c, 0);
            TextFieldComponents.passwordVisibilityToggle(false, GREY, onClick, (Composer) c, 0);
            return Unit.INSTANCE;
        });
        // true yields the toggle that hides, with its word in white; false yields the one that
        // shows, with its word in black, in composition order.
        View hide = clickable(root.getChildAt(0));
        assertEquals("Hide password", hide.getContentDescription());
        assertEquals("Show password", clickable(root.getChildAt(1)).getContentDescription());
        assertEquals("each word reads on its oval, faded or not", List.of("Hide in white", "Show in black"), words(root));
        hide.performClick();
        assertEquals(List.of("click"), calls);
    }

    /** Focus is a state that textFieldInput reads: its rerun keeps the multi-line it resolved, and the label's
     *  animations rerun textFieldDecoration and textFieldLayout. iconButton and passwordVisibilityToggle read no
     *  state, so their updaters are run here as the composer runs a scope's function. A state that disables the
     *  field reruns it with the text in inactiveColor. */
    @Test
    public void stateChangeRerunsEachFunctionThroughItsUpdater() {
        tl0 enabled = iu.D(Boolean.TRUE);
        ViewGroup root = compose((c, f) -> {
            multiLine("", (Boolean) enabled.getValue(), c);
            new IconButtonUpdater(GREY, onClick, 0).invoke(c, 0);
            new PasswordVisibilityToggleUpdater(false, GREY, onClick, 0).invoke(c, 0);
            return Unit.INSTANCE;
        });
        assertEquals(16f, find(root, TextView.class, "Name").getTextSize(), 0f);
        find(root, EditText.class, "").requestFocus();
        // A second of idling lets the label's animations finish before its size, colour and offset
        // are read.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(1));
        TextView label = find(root, TextView.class, "Name");
        assertEquals("focus floats a multi-line label", re1.smallLabelFontSize, label.getTextSize(), 0f);
        assertEquals(bi.argb(COLORS.focusedLabelColor), label.getCurrentTextColor());
        assertEquals(-ps.a(re1.lineContentPadding) / 2, label.getTranslationY(), 0f);
        // Clicking the icon button must leave the toggle alone: it still offers Show password, and
        // calls holds only the click.
        clickable(root.getChildAt(1)).performClick();
        assertEquals("Show password", clickable(root.getChildAt(2)).getContentDescription());
        assertEquals(List.of("click"), calls);
        enabled.setValue(false);
        // The state change made outside composition is applied only once the main looper runs,
        // which reruns the field with the text in inactiveColor.
        ShadowLooper.idleMainLooper();
        assertEquals(bi.argb(COLORS.inactiveColor), find(root, EditText.class, "").getCurrentTextColor());
    }
}
