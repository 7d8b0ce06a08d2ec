/*
 * Builds a labeled text field and two round icon buttons as Compose runtime functions, each taking
 * a Composer and bit-packed change flags. textFieldInput resolves defaults and tracks focus in a
 * remembered flag. It picks a LabelState from the placeholder, text, line mode and focus, then
 * hands bc.a the text, a rebuilt style and a TextFieldContent overlay. textFieldDecoration
 * animates indicator thickness, colors, label offset and label size, builds a border modifier by
 * IndicatorShape, and passes the results to textFieldLayout, which nests the label and content in
 * layout nodes. Throughout, an object read with L() is reused unless a key reports a change or the
 * read equals ml.a, and on a normal exit a restart updater holding the call's values is set on the
 * object r() returns when it is non-null.
 */
package unnamed;

import android.os.Build;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Abstract and made only of static members, so callers reach the easing curves, durations and
 * functions through the class name.
 */
public abstract class TextFieldComponents {

    // Easing & Durations
    public static final fp standardEasing = new fp(0.33F, 0.67F);
    public static final fp decelerateEasing = new fp(0.0F, 0.1F);
    /**
     * fadeInEasing, paired with placeholderDuration, drives the label offset and label size
     * animations in textFieldDecoration.
     */
    public static final fp fadeInEasing = new fp(0.3F, 0.1F);

    /**
     * labelAnimationDuration, paired with standardEasing, drives the indicator thickness and color
     * animations and the label color animation in textFieldDecoration; the label offset and size
     * use placeholderDuration and fadeInEasing instead.
     */
    public static final int labelAnimationDuration = 217;
    public static final int shortDuration = 250;
    public static final int placeholderDuration = 200;
    public static final int mediumDuration = 250;
    public static final int longDuration = 450;

    // ---------------------------------------------------------
    // textFieldInput: Ô nhập văn bản có nhãn, dựng trên BasicTextField.
    // ---------------------------------------------------------
    public static final void textFieldInput(
            String value,
            Function1<Object, Object> onValueChange,
            ij0 modifier,
            IndicatorShape indicatorShape,
            long contentPadding,
            TextFieldColors colors,
            float horizontalPadding,
            String placeholder,
            boolean isSingleLine,
            boolean enabled,
            ch1 textStyle,
            n90 keyboardOptions,
            m90 keyboardActions,
            int maxLines,
            int minLines,
            dn1 visualTransformation,
            Function1<Object, Object> onTextLayout,
            nd cursorBrush,
            Composer composer,
            int restart1) {

        // getClass() is called only for its side effect: a null value or onValueChange throws
        // NullPointerException here, before any composer call.
        value.getClass();
        onValueChange.getClass();

        // Any Composer that is not a ComposerImpl fails here with ClassCastException; every
        // function in the class casts the same way.
        ComposerImpl composer0 = (ComposerImpl) composer;
        // Each function in the class passes X a different fixed integer.
        composer0.X(174376804);
        // Each argument takes a 3-bit slot. value gives 4 or 2 in bits 1–3 and onValueChange
        // gives 32 or 16 in bits 4–6; the larger code means a reported change. The constant
        // 0x36192c00 fills fixed codes into later slots, so those slots do not depend on the
        // arguments themselves.
        int compose3 = restart1 | (composer0.f(value) ? 4 : 2) | (composer0.h(onValueChange) ? 32 : 16) | 0x36192c00;
        // The resolved variables hold either the caller's arguments or the defaults; every path
        // that reaches the updater assigns all ten, which Java's definite-assignment rule requires
        // before they are used there.
        n90 resolvedLeading;
        m90 resolvedTrailing;
        nd resolvedCursorBrush;
        Function1<Object, Object> resolvedCallback;
        ch1 resolvedStyle;
        TextFieldColors resolvedColors;
        IndicatorShape resolvedShape;
        float resolvedPadding;
        dn1 resolvedTransformation;
        long resolvedContainerColor;
        // The second argument to O is false only when bit 0 is clear and bits 1, 4, 7 and so on up
        // to 28 are all set, which is what the unchanged code 2 in every slot produces; one
        // changed code, such as 4 for value, clears bit 1 and makes it true.
        if (composer0.O(compose3 & 1, (0x12492493 & compose3) != 306783378)) {
            composer0.T();
            // Every L() read in this branch is compared with empty, and a read equal to it leads
            // to building a fresh object and storing it with g0.
            be1 empty = ml.a;
            int changedFlags;
            // Caller-supplied values are kept only when bit 0 of restart1 is set and y() returns
            // false. Otherwise the branch below replaces every argument it assigns. That includes
            // horizontalPadding, maxLines, enabled, minLines and
            // isSingleLine.
            if ((restart1 & 1) != 0 && !composer0.y()) {
                composer0.R();
                // Clears bits 13–18 (slots 4 and 5); at the bc.a call the word is masked again
                // down to bits 1–3 and 7–9.
                changedFlags = compose3 & ~0x7e000;
                resolvedShape = indicatorShape;
                resolvedColors = colors;
                resolvedStyle = textStyle;
                resolvedLeading = keyboardOptions;
                resolvedTrailing = keyboardActions;
                resolvedTransformation = visualTransformation;
                resolvedCallback = onTextLayout;
                resolvedCursorBrush = cursorBrush;
            } else {
                // Giá trị mặc định
                float thickness = re1.focusedIndicatorThickness;
                resolvedShape = IndicatorShape.Line;
                // resolvedShape was just set to Line, so the pick depends only on Line's ordinal;
                // the default branch returns before q() and before the restart updater is set.
                switch (resolvedShape.ordinal()) {
                    case 0: contentPadding = re1.boxContentPadding; break;
                    case 1: contentPadding = re1.lineContentPadding; break;
                    case 2: contentPadding = re1.plainContentPadding; break;
                    default: w9.p(); return;
                }

                long d0 = bi.f;
                av colorSchemeLocal = wi.a;
                // Seven of the eight colors come from the vi instance read through wi.a; color1
                // and color4 are both taken from g().
                long color1 = ((vi) composer0.j(colorSchemeLocal)).g();
                long color2 = ((vi) composer0.j(colorSchemeLocal)).h();
                long color3 = ((vi) composer0.j(colorSchemeLocal)).c();
                long h0 = ((bi) ((vi) composer0.j(colorSchemeLocal)).e.getValue()).a;
                long c0 = ((bi) ((vi) composer0.j(colorSchemeLocal)).S.getValue()).a;
                long color4 = ((vi) composer0.j(colorSchemeLocal)).g();
                long g1 = ((bi) ((vi) composer0.j(colorSchemeLocal)).N.getValue()).a;

                // Non-short-circuit | makes all eight e() calls run on every pass, whereas ||
                // would skip the calls after the first true one.
                boolean changed = composer0.e(d0)
                        | composer0.e(color1)
                        | composer0.e(color2)
                        | composer0.e(color3)
                        | composer0.e(h0)
                        | composer0.e(c0)
                        | composer0.e(color4)
                        | composer0.e(g1);

                // The colors object is rebuilt only when one of the eight colors reports a change
                // or the slot is empty, so an unchanged scheme keeps the same TextFieldColors
                // instance across passes.
                Object value0 = composer0.L();
                if (changed || value0 == empty) {
                    TextFieldColors g2 = new TextFieldColors(d0, color1, color2, color3, h0, c0, color4, g1);
                    composer0.g0(g2);
                    value0 = g2;
                }

                resolvedColors = (TextFieldColors) value0;
                changedFlags = compose3 & ~0x7e000;

                // textStyle
                Object style = (ch1) ((dh1) composer0.j(eh1.b)).c.getValue();
                boolean styleChanged = composer0.f(style);
                Object rememberedStyle = composer0.L();
                if (!styleChanged && rememberedStyle != empty) {
                    style = rememberedStyle;
                } else {
                    composer0.g0(style);
                }
                resolvedStyle = (ch1) style;

                w9 g3 = be1.j;
                // Stored once with no key, so the default onTextLayout is the same
                // TextFieldInput1Lambda(12) object on every pass.
                Object noOp = composer0.L();
                if (noOp == empty) {
                    noOp = new TextFieldInput1Lambda(12);
                    composer0.g0(noOp);
                }
                resolvedCallback = (Function1<Object, Object>) noOp;

                // The default cursor brush is built from the resolved colors'
                // focusedIndicatorColor, so it follows the colors object chosen just above.
                i91 a0 = new i91(resolvedColors.focusedIndicatorColor);
                // This default reaches the updater through resolvedPadding, which is assigned
                // inside the TextFieldContent argument list.
                horizontalPadding = 10.0F;
                resolvedLeading = n90.a;
                resolvedTrailing = m90.a;
                resolvedTransformation = g3;
                resolvedCursorBrush = a0;
                maxLines = Integer.MAX_VALUE;
                enabled = true;
                minLines = 1;
                // isSingleLine true sends the label choice below down its single-line path, where
                // focus is not consulted.
                isSingleLine = true;
            }

            composer0.q();

            // interactionSource
            composer0.W(-2049665225);
            Object source = composer0.L();
            if (source == empty) {
                // wk0 is created with no key, so one interaction source lives as long as its slot;
                // bc.a and InteractionEffect receive that same object.
                source = new wk0();
                composer0.g0(source);
            }
            wk0 interactionSource = (wk0) source;
            composer0.p(false);

            Object focusState = composer0.L();
            if (focusState == empty) {
                // The focus flag starts as Boolean.FALSE; isFocused reads it, and
                // InteractionEffect receives it together with the source.
                focusState = iu.D(Boolean.FALSE);
                composer0.g0(focusState);
            }
            tl0 holder = (tl0) focusState;

            boolean sourceChanged = composer0.f(interactionSource);
            Object effect = composer0.L();
            // The effect is rebuilt only when interactionSource reports a change, and op1.k is
            // given the source as its key.
            if (sourceChanged || effect == empty) {
                effect = new InteractionEffect(interactionSource, holder, null, 0);
                composer0.g0(effect);
            }
            op1.k(composer0, (Function2<Object, Object, Object>) effect, interactionSource);

            boolean isNotEmpty = value.length() > 0;
            // Focus counts only while enabled is true.
            boolean isFocused = ((Boolean) holder.getValue()).booleanValue() && enabled;
            LabelState labelPosition;
            // Worked cases: an empty placeholder gives Hidden whatever the text. A placeholder
            // "Email" with isSingleLine true gives Placeholder for text "a" and Normal for "".
            // With isSingleLine false, text "" gives Floating when focused and Normal otherwise.
            if (placeholder.length() == 0) {
                labelPosition = LabelState.Hidden;
            } else {
                labelPosition = LabelState.Normal;
                if (isSingleLine) {
                    if (isNotEmpty) {
                        labelPosition = LabelState.Placeholder;
                    }
                } else if (isNotEmpty || isFocused) {
                    labelPosition = LabelState.Floating;
                }
            }

            // onValueChange and the layout callback are wrapped with iu.O; the handler below and
            // TextFieldContent receive state0, not onValueChange itself.
            tl0 state0 = iu.O(onValueChange, composer0);
            State<Object> callbackState = iu.O(resolvedCallback, composer0);
            // color starts as the value read through vm.a and may be overwritten in the rebuild
            // block below before ch1.a copies the style with it.
            long color = ((bi) composer0.j(vm.a)).a;
            long inactive = resolvedColors.inactiveColor;

            // The three keys combine with non-short-circuit |, so f, e and g all run on every
            // pass.
            boolean changed1 = composer0.f(resolvedStyle) | composer0.e(color);
            boolean styleKeysChanged = composer0.e(inactive) | changed1 | composer0.g(enabled);
            Object value2 = composer0.L();
            // merged is rebuilt when the style, the vm.a color, inactiveColor or enabled
            // changes. While enabled is true, the style's own color wins unless b() returns 16L,
            // in which case the vm.a color stays. While it is false, inactiveColor is always used.
            if (styleKeysChanged || value2 == empty) {
                if (enabled) {
                    long styleColor = resolvedStyle.b();
                    if (styleColor != 16L) {
                        color = styleColor;
                    }
                } else {
                    color = resolvedColors.inactiveColor;
                }
                // ch1.a receives the chosen color; merged then goes to both bc.a and
                // TextFieldContent, so the text and the overlay share one style object.
                value2 = ch1.a(resolvedStyle, color, null, 16777214);
                composer0.g0(value2);
            }

            ch1 merged = (ch1) value2;
            // iu.L gets an empty inputs array, and its initializer StateInitLambda(8) is created
            // once and stored; textState is the result, passed on to TextFieldContent.
            Object[] inputs = new Object[0];
            Object holder0 = composer0.L();
            if (holder0 == empty) {
                holder0 = new StateInitLambda(8);
                composer0.g0(holder0);
            }

            tl0 textState = (tl0) iu.L(inputs, (Function0<Object>) holder0, composer0, 48);
            // An empty W/p pair with its own fixed key, kept at this position on every pass.
            composer0.W(-2048794342);
            composer0.p(false);
            composer0.W(-2048689934);
            boolean stateChanged = composer0.f(state0);
            Object handler = composer0.L();
            // ValueChangeHandler is keyed on state0, not on onValueChange, and bc.a receives it as
            // the change callback cb0.
            if (stateChanged || handler == empty) {
                handler = new ValueChangeHandler(state0, 7);
                composer0.g0(handler);
            }

            Function1<Object, Object> cb0 = (Function1<Object, Object>) handler;
            composer0.p(false);
            // The layout callback is read out of callbackState on this pass and passed to bc.a as
            // a plain function.
            Function1<Object, Object> layoutCallback = (Function1<Object, Object>) callbackState.getValue();

            // The two assignments inside the argument list are the only places this branch sets
            // resolvedPadding and resolvedContainerColor, which the updater needs.
            ComposableFunction overlay = bk1.R(909443783, new TextFieldContent(
                    placeholder,
                    labelPosition,
                    merged,
                    resolvedColors,
                    resolvedPadding = horizontalPadding,
                    resolvedContainerColor = contentPadding,
                    resolvedShape,
                    enabled,
                    value,
                    state0,
                    textState,
                    holder), composer0);

            // bc.a gets keyboardOptions and keyboardActions as resolvedLeading and
            // resolvedTrailing, plus the handler, merged style, interaction source, cursor brush
            // and overlay; its flags word passes through changedFlags bits 1–3 and 7–9 and ORs the
            // fixed codes 0x6d86c00 into the other slots.
            bc.a(
                    value,
                    cb0,
                    modifier,
                    enabled,
                    merged,
                    resolvedLeading,
                    resolvedTrailing,
                    maxLines,
                    minLines,
                    resolvedTransformation,
                    layoutCallback,
                    interactionSource,
                    resolvedCursorBrush,
                    overlay,
                    composer0,
                    changedFlags & 0x38e | 0x6d86c00,
                    196614);
        } else {
            // On the skip path only R() runs, and each resolved variable takes the caller's
            // argument unchanged, so the updater receives exactly what was passed.
            composer0.R();
            resolvedShape = indicatorShape;
            resolvedContainerColor = contentPadding;
            resolvedColors = colors;
            resolvedPadding = horizontalPadding;
            resolvedStyle = textStyle;
            resolvedLeading = keyboardOptions;
            resolvedTrailing = keyboardActions;
            resolvedCallback = onTextLayout;
            resolvedCursorBrush = cursorBrush;
            resolvedTransformation = visualTransformation;
        }

        // r() may return null, and then no updater is set. Otherwise its d field gets a
        // TextFieldInputUpdater built from the resolved values, so a pass that took defaults hands
        // those defaults on, together with the original restart1.
        px0 count = composer0.r();
        if (count != null) {
            count.d = new TextFieldInputUpdater(
                    value,
                    onValueChange,
                    modifier,
                    resolvedShape,
                    resolvedContainerColor,
                    resolvedColors,
                    resolvedPadding,
                    placeholder,
                    isSingleLine,
                    enabled,
                    resolvedStyle,
                    resolvedLeading,
                    resolvedTrailing,
                    maxLines,
                    minLines,
                    resolvedTransformation,
                    resolvedCallback,
                    resolvedCursorBrush,
                    restart1);
        }
    }

    // ---------------------------------------------------------
    // textFieldDecoration: Vẽ viền/chỉ báo, nhãn và nội dung phụ quanh ô nhập.
    // ---------------------------------------------------------
    public static final void textFieldDecoration(
            String value,
            LabelState position,
            float labelSize,
            TextFieldColors colorsObj,
            float cornerRadius,
            long contentPadding,
            IndicatorShape shape,
            boolean whiteSpace,
            String supportingText,
            boolean supportingFocused,
            boolean supportingEnabled,
            Function0<Object> color,
            Boolean text1,
            Function0<Object> secondaryContent,
            boolean value0,
            Function2<Object, Object, Object> innerTextField,
            Composer composer,
            int restart1,
            int enabled2) {

        // Read before any composer call; it is the indicator color target whenever whiteSpace and
        // value0 are not both true.
        long disabledColor = colorsObj.unfocusedIndicatorColor;
        ComposerImpl composer0 = (ComposerImpl) composer;
        composer0.X(1501141394);

        // Ten slots in the first word. Slots 7 and 9 pass the constant false to g rather than an
        // argument, so their codes do not follow any parameter.
        int compose3 = restart1 | (composer0.f(value) ? 4 : 2)
                | (composer0.d(position.ordinal()) ? 32 : 16)
                | (composer0.c(labelSize) ? 256 : 128)
                | (composer0.f(colorsObj) ? 2048 : 1024)
                | (composer0.c(cornerRadius) ? 16384 : 8192)
                | (composer0.e(contentPadding) ? 131072 : 65536)
                | (composer0.d(shape.ordinal()) ? 1048576 : 524288)
                | (composer0.g(false) ? 8388608 : 4194304)
                | (composer0.g(whiteSpace) ? 67108864 : 33554432)
                | (composer0.g(false) ? 536870912 : 268435456);

        // Each second-word slot is compared only when enabled2 leaves that slot's bits zero; for
        // example, enabled2 = 6 keeps the caller's supportingText code and skips
        // f(supportingText).
        int compose1 = enabled2;
        if ((enabled2 & 6) == 0) {
            compose1 |= (composer0.f(supportingText) ? 4 : 2);
        }

        if ((enabled2 & 48) == 0) {
            compose1 |= (composer0.g(supportingFocused) ? 32 : 16);
        }

        if ((enabled2 & 384) == 0) {
            compose1 |= (composer0.g(supportingEnabled) ? 256 : 128);
        }

        if ((enabled2 & 3072) == 0) {
            compose1 |= (composer0.h(color) ? 2048 : 1024);
        }

        if ((enabled2 & 24576) == 0) {
            compose1 |= (composer0.f(text1) ? 16384 : 8192);
        }

        if ((enabled2 & 196608) == 0) {
            compose1 |= (composer0.h(secondaryContent) ? 131072 : 65536);
        }

        // Slots 6 and 7 compare null through h(null) rather than an argument.
        if ((enabled2 & 1572864) == 0) {
            compose1 |= (composer0.h(null) ? 1048576 : 524288);
        }

        if ((enabled2 & 12582912) == 0) {
            compose1 |= (composer0.h(null) ? 8388608 : 4194304);
        }

        if ((enabled2 & 100663296) == 0) {
            compose1 |= (composer0.g(value0) ? 67108864 : 33554432);
        }

        if ((enabled2 & 805306368) == 0) {
            compose1 |= (composer0.h(innerTextField) ? 536870912 : 268435456);
        }

        // The body runs when bit 0 is set or when either word has a slot not holding its unchanged
        // code; both words are checked under the same 0x12492493 mask.
        if (composer0.O(compose3 & 1, (compose3 & 0x12492493) != 306783378 || (compose1 & 0x12492493) != 306783378)) {
            // pos0 animates the thickness with no spec argument; the target is
            // focusedIndicatorThickness only when whiteSpace and value0 are both true.
            State<Object> pos0 = m8.a(
                    whiteSpace && value0 ? re1.focusedIndicatorThickness : re1.unfocusedIndicatorThickness,
                    null, composer0, 0, 14);

            long indicatorTarget = whiteSpace && value0 ? colorsObj.focusedIndicatorColor : disabledColor;
            int duration = labelAnimationDuration;
            fp easing = standardEasing;

            // All four animations share labelAnimationDuration and standardEasing. container
            // follows indicatorTarget, while indicator, topTint and arrow have fixed targets taken
            // from the colors and from re1.
            State<Object> container = k71.a(indicatorTarget, zf.I(duration, easing, 2), composer0, 48, 12);
            State<Object> indicator = k71.a(colorsObj.unfocusedIndicatorColor, zf.I(duration, easing, 2), composer0, 48, 12);
            State<Object> topTint = m8.a(re1.unfocusedIndicatorThickness, zf.I(duration, easing, 2), composer0, 48, 12);
            State<Object> arrow = k71.a(colorsObj.focusedIndicatorColor, zf.I(duration, easing, 2), composer0, 48, 12);

            // labelProgress and indicatorProgress are created once from value0's first value, 1
            // when true and 0 otherwise; later flips of value0 leave the stored objects in place.
            Object animatable = composer0.L();
            be1 empty = ml.a;
            if (animatable == empty) {
                animatable = b80.a(value0 ? 1.0F : 0.0F);
                composer0.g0(animatable);
            }

            k8 labelProgress = (k8) animatable;
            animatable = composer0.L();
            if (animatable == empty) {
                animatable = b80.a(value0 ? 1.0F : 0.0F);
                composer0.g0(animatable);
            }

            k8 indicatorProgress = (k8) animatable;

            // Only IndicatorShape.Line starts LineEffect, which runs through op1.l with value0 and
            // whiteSpace as keys.
            if (shape == IndicatorShape.Line) {
                composer0.W(1306313668);
                // The compose1 test reads value0's changed code, and the compose3 test reads
                // whiteSpace's; either one, or a change in either progress object, rebuilds
                // LineEffect.
                boolean changed = (compose1 & 0xe000000) == 67108864
                        | (compose3 & 0xe000000) == 67108864
                        | composer0.h(indicatorProgress)
                        | composer0.h(labelProgress);

                Object effect = composer0.L();
                if (changed || effect == empty) {
                    effect = new LineEffect(value0, whiteSpace, indicatorProgress, labelProgress, null);
                    composer0.g0(effect);
                }

                op1.l(value0, whiteSpace, (Function2<Object, Object, Object>) effect, composer0);
                composer0.p(false);
            } else {
                // Other shapes still get a W/p pair with their own key, so both branches make the
                // same kind of calls.
                composer0.W(1307186256);
                composer0.p(false);
            }

            // spaceProgress starts at 0; it goes to CoroutineEffect and, through func4, to
            // textFieldLayout as contentAlpha.
            Object pos1 = composer0.L();
            if (pos1 == empty) {
                pos1 = b80.a(0.0F);
                composer0.g0(pos1);
            }

            k8 spaceProgress = (k8) pos1;
            // key1 is the constant FALSE, so op1.k sees the same key on every pass; the effect is
            // rebuilt only on slot 9's changed code 536870912 or a change in spaceProgress.
            Boolean key1 = Boolean.FALSE;
            int flagBits = compose3 & 0x70000000;

            boolean changed1 = flagBits == 536870912 | composer0.h(spaceProgress);

            Object effect1 = composer0.L();
            if (changed1 || effect1 == empty) {
                effect1 = new CoroutineEffect(spaceProgress, null, 13);
                composer0.g0(effect1);
            }

            op1.k(composer0, (Function2<Object, Object, Object>) effect1, key1);

            // The label color animates to focusedLabelColor when whiteSpace is true and to
            // inactiveColor otherwise, and reaches textFieldLayout as labelTint.
            State<Object> space = k71.a(
                    !whiteSpace ? colorsObj.inactiveColor : colorsObj.focusedLabelColor,
                    zf.I(duration, easing, 2),
                    composer0, 48, 12);

            // Only Floating moves the label. The target is minus half of ps.a(contentPadding), so
            // 24 gives -12; every other state targets 0. textFieldLayout uses the positive half
            // for its content box.
            float animatedTop = position == LabelState.Floating ? -ps.a(contentPadding) / 2.0F : 0.0F;

            int placeholderTime = placeholderDuration;
            fp fade = fadeInEasing;
            // borderShape's animated offset reaches textFieldLayout as its labelOffset parameter
            // through DrawerFunctionHolder(borderShape, 5).
            State<Object> borderShape = m8.a(animatedTop, zf.I(placeholderTime, fade, 2), composer0, 48, 12);

            float size = labelSize;
            // Only the state mapped to case 1 uses smallLabelFontSize. Every other state keeps the
            // labelSize argument as the size.
            switch (LabelStateMap.$SwitchMap$unnamed$LabelState[position.ordinal()]) {
                case 1 -> size = re1.smallLabelFontSize;
            }

            // innerSize animates the chosen size, and its d value reaches textFieldLayout as
            // labelSize via topPadding.
            State<Object> innerSize = m8.a(size, zf.I(placeholderTime, fade, 2), composer0, 48, 12);

            // borderFill becomes labelWeight in textFieldLayout: w00.g only for a Floating label
            // with the Rectangle shape, and w00.f for every other combination.
            w00 borderFill = position == LabelState.Floating && shape == IndicatorShape.Rectangle
                    ? w00.g : w00.f;

            BaseModifier base = BaseModifier.INSTANCE;
            ij0 borderModifier;

            // Each shape ordinal picks its own border modifier. 0 builds from containerColor and
            // cornerRadius, 1 draws with LineIndicatorDrawer, and 2 uses the bare base modifier;
            // any other ordinal returns early.
            switch (shape.ordinal()) {
                case 0 -> {
                    composer0.W(-511946668);
                    long fillColor = colorsObj.containerColor;
                    // Moves cornerRadius's flags from bits 13–15 into bits 7–9. A changed cornerRadius
                    // (16384) becomes 256, giving example 262; an unchanged one (8192) becomes
                    // 128, giving 134.
                    int example = 6 | (compose3 >> 6 & 896);
                    oc1 def = w91.a;
                    composer0.W(12924194);
                    // Worked through the shifts, example 134 yields a final flags argument of 9360
                    // and example 262 yields 18720; only the cornerRadius flags differ between the
                    // two.
                    z91 stroke = w91.d(
                            fillColor, cornerRadius, cornerRadius, cornerRadius, cornerRadius, composer0,
                            (example << 9 & 0x70000 | (example & 0x3fe | example << 3 & 0x1c00 | example << 6 & 0xe000)) >> 3 & 0x7fffe);

                    ij0 filter;
                    // With no stroke from w91.d, the fill uses an a01 built from cornerRadius on all
                    // four sides. Otherwise the stroke is wrapped in ib.
                    if (stroke == null) {
                        a01 shapeDefault = b01.a;
                        filter = zf.e(base, fillColor, new a01(new ns(cornerRadius), new ns(cornerRadius), new ns(cornerRadius), new ns(cornerRadius)));
                        composer0.p(false);
                    } else {
                        o40 alignment = zf.k;
                        ib bordered = new ib(0L, stroke, alignment, 1);
                        composer0.p(false);
                        filter = bordered;
                    }

                    // draw wraps the thickness animation pos0 and func7 wraps the color animation
                    // container; each is rebuilt only when its own state reports a change.
                    boolean changed2 = composer0.f(pos0);
                    Object effect2 = composer0.L();
                    if (changed2 || effect2 == empty) {
                        effect2 = new DrawerFunctionHolder(pos0, 4);
                        composer0.g0(effect2);
                    }

                    Function0<Object> draw = (Function0<Object>) effect2;
                    changed2 = composer0.f(container);
                    effect2 = composer0.L();
                    if (changed2 || effect2 == empty) {
                        effect2 = new ColorProviderLambda(1, container);
                        composer0.g0(effect2);
                    }

                    Function0<Object> func7 = (Function0<Object>) effect2;
                    // Shifting right by 3 moves cornerRadius's slot from bits 13–15 to 10–12,
                    // where the 0x1c00 and 0xc00 tests below read it.
                    int surfaceColor = compose3 >> 3;
                    // The three getClass() calls throw NullPointerException on a null value before
                    // x91 is built.
                    filter.getClass();
                    draw.getClass();
                    func7.getClass();

                    boolean isError1;
                    // isError1 is true only when the pf0.a value is true and SDK_INT is 33 or
                    // higher; && skips the SDK check when the first test fails.
                    if ((Boolean) composer0.j(pf0.a) && Build.VERSION.SDK_INT >= 33) {
                        isError1 = true;
                    } else {
                        isError1 = false;
                    }

                    // cornerRadius counts as changed when its shifted flags read 2048. It also counts
                    // when the flags hold neither code and c(cornerRadius) reports a change.
                    boolean changed3 = ((surfaceColor & 0x1c00 ^ 0xc00) > 2048 && composer0.c(cornerRadius)
                            || (surfaceColor & 0xc00) == 2048)
                            | composer0.f(draw)
                            | composer0.c(1.2819F)
                            | composer0.g(isError1)
                            | composer0.f(func7);

                    Object effect3 = composer0.L();
                    if (changed3 || effect3 == empty) {
                        // x91 receives cornerRadius, the thickness and color providers and the API
                        // flag, and bk1.x attaches it to filter.
                        effect3 = new x91(cornerRadius, draw, isError1, func7);
                        composer0.g0(effect3);
                    }

                    borderModifier = bk1.x(filter, (Function1<Object, Object>) effect3);
                    composer0.p(false);
                }

                case 1 -> {
                    composer0.W(-511938525);
                    // The drawer is rebuilt on slot 9's or slot 7's changed code, on whiteSpace's
                    // code, or on a change in any of the three animations or two progress objects
                    // it reads.
                    boolean changed2 = flagBits == 536870912
                            | (compose3 & 0x1c00000) == 8388608
                            | (compose3 & 0xe000000) == 67108864
                            | composer0.f(topTint)
                            | composer0.f(indicator)
                            | composer0.h(indicatorProgress)
                            | composer0.f(arrow)
                            | composer0.h(labelProgress);

                    Object effect4 = composer0.L();
                    if (changed2 || effect4 == empty) {
                        effect4 = new LineIndicatorDrawer(whiteSpace, topTint, indicator, indicatorProgress, arrow, labelProgress);
                        composer0.g0(effect4);
                    }

                    borderModifier = bk1.w(base, (Function1<Object, Object>) effect4);
                    composer0.p(false);
                }

                // Ordinal 2 adds no border drawing: the border modifier is the base modifier
                // itself.
                case 2 -> {
                    composer0.W(-511912166);
                    composer0.p(false);
                    borderModifier = base;
                }

                // An unknown ordinal calls w9.p() and returns, so neither textFieldLayout nor the
                // restart updater is reached.
                default -> {
                    composer0.W(-511951778);
                    composer0.p(false);
                    w9.p();
                    return;
                }
            }

            boolean tint;
            // The overlay exists when any of supportingText, color or text1 is non-null. All three null
            // gives tint false and a null overlay.
            if (supportingText == null && color == null && text1 == null) {
                tint = false;
            } else {
                tint = true;
            }

            ComposableFunction overlay;
            if (!tint) {
                composer0.W(1310783868);
                composer0.p(false);
                overlay = null;
            } else {
                // The overlay carries the supporting arguments and colorsObj; textFieldLayout
                // receives it as its supportingText parameter and invokes it after the content.
                composer0.W(1310863941);
                overlay = bk1.R(
                        -560268377,
                        new CarouselItemState(color, text1, contentPadding, supportingText, supportingFocused,
                                colorsObj, supportingEnabled, secondaryContent),
                        composer0);
                composer0.p(false);
            }

            // residual is rebuilt when tint flips or contentPadding changes (slot 5, changed code
            // 131072).
            boolean changed4 = composer0.g(false) | composer0.g(tint) | (compose3 & 0x70000) == 131072;

            Object residual = composer0.L();
            if (changed4 || residual == empty) {
                // Without the overlay, one padding call takes both ps.b and ps.a of
                // contentPadding; with it, the two values go through two nested calls whose
                // remaining arguments are zero.
                residual = !tint
                        ? Paddings.padding(base, ps.b(contentPadding), ps.a(contentPadding))
                        : Paddings.padding(
                        Paddings.padding(base, ps.b(contentPadding), 0.0F, 0.0F, 0.0F, 14), 0.0F, ps.a(contentPadding), 1);

                composer0.g0(residual);
            }

            ij0 parentSize = (ij0) residual;
            // The size and label color animations are read at their values on this pass, so
            // textFieldLayout receives plain numbers for them, not states.
            float topPadding = ((ms) innerSize.getValue()).d;
            long labelTint = ((bi) space.getValue()).a;

            boolean changed5 = composer0.f(borderShape);
            Object foo = composer0.L();
            if (changed5 || foo == empty) {
                foo = new DrawerFunctionHolder(borderShape, 5);
                composer0.g0(foo);
            }

            // Unlike the two values above, the offset and the progress are passed as providers, so
            // textFieldLayout reads them through func8 and func4.
            Function0<Object> func8 = (Function0<Object>) foo;
            boolean changed6 = composer0.h(spaceProgress);
            foo = composer0.L();
            if (changed6 || foo == empty) {
                foo = new ProgressProviderLambda(21, spaceProgress);
                composer0.g0(foo);
            }

            Function0<Object> func4 = (Function0<Object>) foo;
            // The flags move with their values. position's slot-1 bits go to slot 4
            // (labelState), and contentPadding's slot-5 bits go to slot 7 (contentPadding). In
            // the second word, innerTextField's bits move from compose1 slot 9 to slot 3 (content).
            textFieldLayout(value, topPadding, borderFill, labelTint, position,
                    func8, func4, contentPadding, overlay, borderModifier, parentSize, innerTextField,
                    composer0,
                    compose3 & 0xe | compose3 << 9 & 0xe000 | compose3 << 6 & 0x1c00000 | compose1 << 6 & 0xe000000,
                    compose1 >> 21 & 0xe | compose1 >> 18 & 0x1c00);
        } else {
            // On the skip path only R() runs, and nothing in the body draws.
            composer0.R();
        }

        // This updater receives the arguments as passed, with restart1 and enabled2 unchanged.
        px0 density2 = composer0.r();
        if (density2 != null) {
            density2.d = new TextFieldDecorationUpdater(
                    value,
                    position,
                    labelSize,
                    colorsObj,
                    cornerRadius,
                    contentPadding,
                    shape,
                    whiteSpace,
                    supportingText,
                    supportingFocused,
                    supportingEnabled,
                    color,
                    text1,
                    secondaryContent,
                    value0,
                    innerTextField,
                    restart1,
                    enabled2);
        }
    }

    // ---------------------------------------------------------
    // iconButton: Nút biểu tượng hình tròn có thể nhấn.
    // ---------------------------------------------------------
    public static final void iconButton(
            long color,
            Function0<Object> onClick,
            Composer composer,
            int restart1) {

        ComposerImpl composer0 = (ComposerImpl) composer;
        composer0.X(-1347562007);

        // color fills slot 0 and onClick fills slot 1.
        int stitch = (composer0.e(color) ? 4 : 2) | restart1 | (composer0.h(onClick) ? 32 : 16);
        // (stitch & 0x13) equals 18 only when bit 0 is clear, color gives 2 and onClick gives 16.
        // A changed color (4) leaves bit 1 clear, so the masked value is 16, not 18, and the body
        // runs.
        if (composer0.O(stitch & 1, (stitch & 0x13) != 18)) {
            // onClick is wrapped with iu.O, and ClickHandler(layer, 15) is keyed on that wrapper,
            // not on onClick.
            tl0 layer = iu.O(onClick, composer0);

            float buttonSize = re1.iconButtonSize;
            BaseModifier base = BaseModifier.INSTANCE;
            // The button is sized to re1.iconButtonSize and passed through a80.j with b01.a before
            // the click and n51.a modifiers wrap it.
            ij0 outerModifier = a80.j(Sizes.size(base, buttonSize), b01.a);

            boolean changed = composer0.f(layer);
            Object click = composer0.L();
            be1 empty = ml.a;
            if (changed || click == empty) {
                click = new ClickHandler(layer, 15);
                composer0.g0(click);
            }

            ij0 tapModifier = zf.j(outerModifier, false, null, null, null, (Function0<Object>) click, 15);
            // TextFieldInput1Lambda(13) is stored once with no key and given to n51.a, whose
            // result becomes semanticsModifier.
            Object sep = composer0.L();
            if (sep == empty) {
                sep = new TextFieldInput1Lambda(13);
                composer0.g0(sep);
            }
            ij0 semanticsModifier = n51.a(tapModifier, (Function1<Object, Object>) sep);

            // Node setup follows a fixed order: the tc.c result, the hash of composer0.T, l(), the
            // modifier from b80.H, then Z(), k or j0, and the gu setters. The same order repeats
            // in textFieldLayout and passwordVisibilityToggle.
            qi0 callback1 = tc.c(g2.i, false);
            int probe = Long.hashCode(composer0.T);
            it0 span = composer0.l();
            ij0 composed = b80.H(composer0, semanticsModifier);

            gl.b.getClass();
            am drawable0 = fl.b;
            composer0.Z();
            // When S is true, k receives fl.b; otherwise j0() is called instead.
            if (composer0.S) {
                composer0.k(drawable0);
            } else {
                composer0.j0();
            }

            // The gu calls write callback1, span, the hash and composed through the fl keys, with
            // gu.L on fl.g between the hash and the modifier.
            gu.P(composer0, fl.e, callback1);
            gu.P(composer0, fl.d, span);
            Integer start = probe;
            gu.P(composer0, fl.f, start);
            gu.L(composer0, fl.g);
            gu.P(composer0, fl.c, composed);

            ij0 padded = Sizes.size(base, re1.iconSize);
            // Only the flags decide for color. IconClick is rebuilt when slot 0 reads 4 or
            // nothing was stored.
            changed = (stitch & 0xe) == 4;
            Object shade = composer0.L();
            if (changed || shade == empty) {
                shade = new IconClick(4, color);
                composer0.g0(shade);
            }

            // op1.b draws at re1.iconSize with IconClick as its block; the p(true) after it pairs
            // with the Z() above.
            op1.b(padded, (Function1<Object, Object>) shade, composer0, 6);
            composer0.p(true);
        } else {
            composer0.R();
        }

        px0 skip = composer0.r();
        if (skip != null) {
            // The updater gets color, onClick and restart1 exactly as passed.
            skip.d = new IconButtonUpdater(color, onClick, restart1);
        }
    }

    // ---------------------------------------------------------
    // textFieldLayout: Bố cục nhãn và ô nhập bên trong.
    // ---------------------------------------------------------
    public static final void textFieldLayout(
            String value,
            float labelSize,
            w00 labelWeight,
            long labelColor,
            LabelState labelState,
            Function0<Object> labelOffset,
            Function0<Object> contentAlpha,
            long contentPadding,
            Function2<Object, Object, Object> supportingText,
            ij0 indicator,
            ij0 padding,
            Function2<Object, Object, Object> content,
            Composer composer,
            int padding1,
            int padding2) {

        ComposerImpl compose = (ComposerImpl) composer;
        compose.X(-1422932426);

        // Slots 0–3 (value, labelSize, labelWeight, labelColor) are always compared, and
        // padding1's own bits are ORed in.
        int compose3 = (compose.f(value) ? 4 : 2) | padding1
                | (compose.c(labelSize) ? 32 : 16)
                | (compose.f(labelWeight) ? 256 : 128)
                | (compose.e(labelColor) ? 2048 : 1024);
        // labelState, contentPadding and the first null are compared only when the caller left
        // their bits in padding1 at zero. The other arguments are always compared.
        if ((padding1 & 0x6000) == 0) {
            compose3 |= compose.d(labelState.ordinal()) ? 16384 : 8192;
        }
        // labelOffset fills slot 5 and contentAlpha slot 6; slot 9 always compares supportingText.
        compose3 |= (compose.h(labelOffset) ? 131072 : 65536)
                | (compose.h(contentAlpha) ? 1048576 : 524288);
        if ((0xc00000 & padding1) == 0) {
            compose3 |= compose.e(contentPadding) ? 8388608 : 4194304;
        }
        if ((padding1 & 0x6000000) == 0) {
            compose3 |= compose.h(null) ? 67108864 : 33554432;
        }
        compose3 |= compose.h(supportingText) ? 536870912 : 268435456;

        // Second word: slot 0 compares null, and indicator, padding and content take slots 1–3,
        // each compared only when padding2 leaves that slot's bits zero.
        int compose1 = padding2;
        if ((padding2 & 6) == 0) {
            compose1 |= (compose.h(null) ? 4 : 2);
        }

        if ((padding2 & 48) == 0) {
            compose1 |= (compose.f(indicator) ? 32 : 16);
        }

        if ((padding2 & 384) == 0) {
            compose1 |= (compose.f(padding) ? 256 : 128);
        }

        if ((padding2 & 3072) == 0) {
            compose1 |= (compose.h(content) ? 2048 : 1024);
        }

        // (compose1 & 0x493) equals 1170 only when bit 0 is clear and the four second-word slots
        // read their unchanged codes 2, 16, 128 and 1024.
        if (compose.O(compose3 & 1, (compose3 & 0x12492493) != 306783378 || (compose1 & 0x493) != 1170)) {
            // corner00 is passed to tc.c for both the outermost node and the content node.
            jc corner00 = g2.h;

            qi0 offset00 = tc.c(corner00, false);
            int len01 = Long.hashCode(compose.T);
            it0 y = compose.l();
            // The outermost node carries the indicator modifier that textFieldDecoration built.
            ij0 outerComposed = b80.H(compose, indicator);

            gl.b.getClass();
            am end00 = fl.b;
            compose.Z();
            if (compose.S) {
                compose.k(end00);
            } else {
                compose.j0();
            }

            s8 p00 = fl.e;
            gu.P(compose, p00, offset00);
            s8 d00 = fl.d;
            gu.P(compose, d00, y);
            Integer hash = len01;
            s8 f00 = fl.f;
            gu.P(compose, f00, hash);
            i3 g00 = fl.g;
            gu.L(compose, g00);
            s8 c00 = fl.c;
            gu.P(compose, c00, outerComposed);

            // The second node uses Sizes.fillMaxWidth and e01.a with a4.c and g2.o; from here on
            // p2.m takes the place of the separate fl.f and fl.g calls used for the first node.
            zx horizontalAlignment00 = Sizes.fillMaxWidth;
            ic labelState00 = g2.o;

            f01 offset01 = e01.a(a4.c, labelState00, compose, 48);
            int diff = Long.hashCode(compose.T);
            it0 scope01 = compose.l();
            ij0 composed00 = b80.H(compose, horizontalAlignment00);

            compose.Z();
            if (compose.S) {
                compose.k(end00);
            } else {
                compose.j0();
            }

            gu.P(compose, p00, offset01);
            gu.P(compose, d00, scope01);
            p2.m(diff, compose, f00, compose, g00);
            gu.P(compose, c00, composed00);

            compose.W(1356673913);
            compose.p(false);

            // The third node's modifier is eb0(1.0F, true) chained with the padding modifier from
            // textFieldDecoration.
            ij0 modifier = new eb0(1.0F, true).c(padding);

            qi0 len03 = tc.c(g2.e, false);
            int nanos = Long.hashCode(compose.T);
            it0 len04 = compose.l();
            ij0 length0 = b80.H(compose, modifier);
            compose.Z();
            if (compose.S) {
                compose.k(end00);
            } else {
                compose.j0();
            }

            gu.P(compose, p00, len03);
            gu.P(compose, d00, len04);
            p2.m(nanos, compose, f00, compose, g00);
            gu.P(compose, c00, length0);

            LabelState pos1 = LabelState.Hidden;
            be1 outputLabelState = ml.a;
            // The label text is drawn only for states other than Hidden and Placeholder; for those
            // two, only an empty W/p pair runs.
            if (labelState != pos1 && labelState != LabelState.Placeholder) {
                compose.W(-882590037);
                // labelSize is packed with the constant 4294967296L into the long that Texts.text
                // takes as its fourth argument.
                long pos01 = ComposeUtils.pack(labelSize, 4294967296L);

                // 131072 is the changed code for slot 5 (labelOffset).
                boolean changed = (compose3 & 0x70000) == 131072;

                Object foo = compose.L();
                if (changed || foo == outputLabelState) {
                    // FunctionAdapter(labelOffset, 1) is applied to the label's modifier through
                    // a4.y.
                    foo = new FunctionAdapter(labelOffset, 1);
                    compose.g0(foo);
                }

                Function1<Object, Object> function0 = (Function1<Object, Object>) foo;

                // value keeps bits 1–3. labelColor's bits move from 10–12 to 7–9, and labelWeight's bits move
                // from 7–9 to 19–21.
                Texts.text(
                        value,
                        a4.y(BaseModifier.INSTANCE, function0),
                        labelColor,
                        pos01,
                        labelWeight,
                        0L,
                        new jd1(5),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        compose,
                        compose3 & 0xe | compose3 >> 3 & 0x380 | compose3 << 12 & 0x380000,
                        0,
                        261032);
                compose.p(false);
            } else {
                compose.W(-882217572);
                compose.p(false);
            }

            float h00;
            // h00 is half of ps.a(contentPadding) for Floating and 0 otherwise; 24 gives 12.
            // textFieldDecoration targets the negated half for the label.
            if (labelState == LabelState.Floating) {
                h00 = ps.a(contentPadding) / 2.0F;
            } else {
                h00 = 0.0F;
            }

            // io0 receives h00 and is chained with the contentAlpha adapter through a4.y to form
            // the content node's modifier.
            io0 i00 = new io0(h00);

            // 1048576 is the changed code for slot 6 (contentAlpha).
            boolean diameter = (compose3 & 0x380000) == 1048576;
            Object result = compose.L();
            if (diameter || result == outputLabelState) {
                result = new FunctionAdapter(contentAlpha, 2);
                compose.g0(result);
            }

            ij0 i01 = a4.y(i00, (Function1<Object, Object>) result);

            qi0 io00 = tc.c(corner00, false);
            int measurables = Long.hashCode(compose.T);
            it0 getComposedSlot = compose.l();
            ij0 composed01 = b80.H(compose, i01);
            compose.Z();

            if (compose.S) {
                compose.k(end00);
            } else {
                compose.j0();
            }

            gu.P(compose, p00, io00);
            gu.P(compose, d00, getComposedSlot);
            p2.m(measurables, compose, f00, compose, g00);
            gu.P(compose, c00, composed01);
            // Shifting compose1 right by 9 moves content's slot-3 code into bits 1–3: 2048 becomes
            // 4 and 1024 becomes 2.
            content.invoke(compose, compose1 >> 9 & 0xe);
            // The four p(true) calls in all balance the four Z() calls above, and the supporting
            // overlay runs after the first two of them.
            compose.p(true);
            compose.p(true);

            if (supportingText == null) {
                compose.W(1357967481);
                compose.p(false);
            } else {
                compose.W(1567826056);
                // compose3 >> 27 & 0xe moves slot 9 into bits 1–3: 536870912 becomes 4 and
                // 268435456 becomes 2.
                supportingText.invoke(compose, compose3 >> 27 & 0xe);
                compose.p(false);
            }

            compose.W(1358002201);
            compose.p(false);
            compose.p(true);
            compose.p(true);
        } else {
            compose.R();
        }

        px0 s00 = compose.r();
        if (s00 != null) {
            // The updater keeps padding1 and padding2 as received, not the computed words.
            s00.d = new TextFieldLayoutUpdater(
                    value,
                    labelSize,
                    labelWeight,
                    labelColor,
                    labelState,
                    labelOffset,
                    contentAlpha,
                    contentPadding,
                    supportingText,
                    indicator,
                    padding,
                    content,
                    padding1,
                    padding2
            );
        }
    }

    // ---------------------------------------------------------
    // passwordVisibilityToggle: Nút ẩn/hiện mật khẩu.
    // ---------------------------------------------------------
    public static final void passwordVisibilityToggle(boolean shown, long color, Function0<Object> onClick, Composer composer, int restart1) {
        ComposerImpl composer0 = (ComposerImpl) composer;
        composer0.X(1673221331);
        // shown, color and onClick fill slots 0–2.
        int compose3 = restart1
                | (composer0.g(shown) ? 4 : 2)
                | (composer0.e(color) ? 32 : 16)
                | (composer0.h(onClick) ? 256 : 128);
        // The body is skipped only when bit 0 is clear and the three codes read 2, 16 and 128,
        // which (compose3 & 0x93) == 146 checks.
        if (composer0.O(compose3 & 1, (compose3 & 0x93) != 146)) {
            tl0 toggleState = iu.O(onClick, composer0);

            // This string is the one TextSpecHolder receives below: shown true gives "Hide
            // password" and false gives "Show password".
            String text = shown ? "Hide password" : "Show password";
            float horizontalPadding = re1.iconButtonSize;
            BaseModifier base = BaseModifier.INSTANCE;

            // Sized to re1.iconButtonSize and passed through a80.j with b01.a as in iconButton; in
            // the click setup only the ClickHandler tag differs, 14 here and 15 there.
            ij0 resized = a80.j(Sizes.size(base, horizontalPadding), b01.a);

            boolean changed = composer0.f(toggleState);
            Object click = composer0.L();
            be1 empty = ml.a;
            if (changed || click == empty) {
                click = new ClickHandler(toggleState, 14);
                composer0.g0(click);
            }

            ij0 tapModifier = zf.j(resized, false, null, null, null, (Function0<Object>) click, 15);
            // TextSpecHolder is rebuilt whenever the text changes, which happens whenever shown
            // flips.
            changed = composer0.f(text);
            Object sep = composer0.L();
            if (changed || sep == empty) {
                sep = new TextSpecHolder(text, 1);
                composer0.g0(sep);
            }

            ij0 semanticsModifier = n51.a(tapModifier, (Function1<Object, Object>) sep);

            // The node setup repeats iconButton's sequence step for step.
            qi0 offset = tc.c(g2.i, false);

            int probe = Long.hashCode(composer0.T);
            it0 span = composer0.l();
            ij0 composed = b80.H(composer0, semanticsModifier);

            gl.b.getClass();
            am drawable = fl.b;
            composer0.Z();
            if (composer0.S) {
                composer0.k(drawable);
            } else {
                composer0.j0();
            }

            gu.P(composer0, fl.e, offset);
            gu.P(composer0, fl.d, span);
            Integer start = probe;
            gu.P(composer0, fl.f, start);
            gu.L(composer0, fl.g);
            gu.P(composer0, fl.c, composed);

            // The icon is drawn at re1.toggleIconSize rather than re1.iconSize, with
            // PasswordIconClick as its block.
            ij0 padded = Sizes.size(base, re1.toggleIconSize);
            // PasswordIconClick is rebuilt when shown (slot 0 reads 4) or color (slot 1
            // reads 32) reported a change. onClick is not a key here.
            int shade = ((compose3 & 0xe) == 4 ? 1 : 0)
                    | ((compose3 & 0x70) == 32 ? 1 : 0);

            Object shade2 = composer0.L();
            if (shade != 0 || shade2 == empty) {
                shade2 = new PasswordIconClick(color, shown);
                composer0.g0(shade2);
            }

            op1.b(padded, (Function1<Object, Object>) shade2, composer0, 6);
            composer0.p(true);
        } else {
            composer0.R();
        }

        px0 skip = composer0.r();
        if (skip != null) {
            // The updater receives shown, color, onClick and restart1 exactly as passed.
            skip.d = new PasswordVisibilityToggleUpdater(shown, color, onClick, restart1);
        }
    }
}
