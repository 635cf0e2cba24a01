/*
 * Static helpers in an abstract class with only static methods: a PDF page text search, fragment
 * special-effects state helpers, linear interpolation, message builders and a stitch list adder.
 * The state helpers share one mapping, TextBuilders.ordinal, which turns a state code into the
 * index that applyState switches on and stateMask shifts by. applyState moves a view into or out
 * of its container and sets its visibility, logging each step only when FragmentManager logging at
 * level 2 is on. The builder helpers append to a caller's StringBuilder and return its whole
 * contents, earlier text included.
 */
package paradise.fragments;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.pdfbox.pdmodel.PDDocument;

import paradise.enums.TextBuilders;
import paradise.fragmentlib.Fragment;
import paradise.fragmentlib.FragmentManager;
import paradise.internal.Intrinsics;
import paradise.chartpdf.PageTextExtractor;
import paradise.stitch2.StitchType;
import paradise.text.StringUtil;

public abstract class SpecialEffectsUtils {
    /**
     * A null page text fails checkNotNull instead of counting as no match; IOException from
     * extraction reaches the caller.
     */
    public static boolean containsText(PageTextExtractor pageTextExtractor, PDDocument document, int pageNumber, String searchText, boolean collapseWhitespace) throws IOException {
        String v = pageTextExtractor.extractPageText(document, pageNumber);
        Intrinsics.checkNotNull(v);
        return StringUtil.contains(v, searchText, collapseWhitespace);
    }

    /**
     * Nested ternaries map 1 to NONE, 2 to ADDING, 3 to REMOVING and any other value, 0 included,
     * to the string null.
     */
    public static String operationName(int i) {
        return i != 1 ? i != 2 ? i != 3 ? "null" : "REMOVING" : "ADDING" : "NONE";
    }

    /**
     * Index 0 detaches the view, 1 makes sure it has a parent and shows it, 2 and 3 hide it; any
     * other index does nothing.
     */
    public static final void applyState(int i, View view, ViewGroup container) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(container, "container");
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "SpecialEffectsController: Calling apply state");
        }
        int stateIndex = TextBuilders.ordinal(i);
        ViewGroup viewGroup = null;
        if (stateIndex == 0) {
            ViewParent parent2 = view.getParent();
            if (parent2 instanceof ViewGroup) {
                viewGroup = (ViewGroup) parent2;
            }
            ViewGroup parentIn = viewGroup;
            // A view without a ViewGroup parent is already detached, so index 0 returns without
            // logging a removal.
            if (parentIn == null) {
                return;
            }
            if (FragmentManager.isLoggingEnabled(2)) {
                Log.v("FragmentManager", "SpecialEffectsController: Removing view " + view + " from container " + parentIn);
            }
            // The view is removed from its actual parent, which need not be container.
            parentIn.removeView(view);
        } else if (stateIndex == 1) {
            if (FragmentManager.isLoggingEnabled(2)) {
                Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE");
            }
            ViewParent parent3 = view.getParent();
            ViewGroup c = parent3 instanceof ViewGroup ? (ViewGroup) parent3 : null;
            // Only a view with no ViewGroup parent is added to container; one under another parent
            // stays there.
            if (c == null) {
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Adding view " + view + " to Container " + container);
                }
                container.addView(view);
            }
            // 0, 8 and 4 are View.VISIBLE, View.GONE and View.INVISIBLE.
            view.setVisibility(0);
        } else if (stateIndex == 2) {
            if (FragmentManager.isLoggingEnabled(2)) {
                Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE");
            }
            view.setVisibility(8);
        } else if (stateIndex == 3) {
            if (FragmentManager.isLoggingEnabled(2)) {
                Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE");
            }
            view.setVisibility(4);
        }
    }

    /**
     * Maps 1 to REMOVED, 2 to VISIBLE, 3 to GONE, 4 to INVISIBLE and anything else to the string
     * null.
     */
    public static String visibilityName(int i) {
        return i != 1 ? i != 2 ? i != 3 ? i != 4 ? "null" : "INVISIBLE" : "GONE" : "VISIBLE" : "REMOVED";
    }

    /**
     * For example, if stateMask(i) is 4, i2 = 6 gives true and i2 = 3 gives false.
     */
    public static final boolean hasState(int i, int i2) {
        return (i2 & stateMask(i)) != 0;
    }

    /**
     * Ordinals 0 to 3 give 1, 2, 4 and 8; Java uses only the low five bits of an int shift, so an
     * ordinal of 32 gives 1 again.
     */
    public static final int stateMask(int i) {
        return 1 << TextBuilders.ordinal(i);
    }

    /**
     * Maps f linearly with slope f3 through the point (f2, f4); for example (5, 2, 3, 1) gives 3 *
     * 3 + 1 = 10.
     */
    public static float interpolate(float f, float f2, float f3, float f4) {
        return (f3 * (f - f2)) + f4;
    }

    /**
     * Same formula in int arithmetic, which wraps on overflow.
     */
    public static int interpolateInt(int i, int i2, int i3, int i4) {
        return (i3 * (i - i2)) + i4;
    }

    /**
     * For example i = 1, i2 = 31, j = 5 gives (1 + 5) * 31 = 186, since Long.hashCode(5) is 5.
     */
    public static int hashWithLong(int i, int i2, long j) {
        return (i + Long.hashCode(j)) * i2;
    }

    /**
     * String.valueOf turns null into the text null, so lengthPlus(3, null) is 7.
     */
    public static int lengthPlus(int i, String other) {
        return String.valueOf(other).length() + i;
    }

    /**
     * i counts from the end starting at 1, so 1 returns the last element; 0 or more than the size
     * throws IndexOutOfBoundsException.
     */
    public static Object peekFromEnd(int i, ArrayList container) {
        return container.get(container.size() - i);
    }

    public static String appendInt(int i, String str) {
        return new StringBuilder(str).append(i).toString();
    }

    public static String appendIntTo(int i, String str, StringBuilder builder) {
        builder.append(str);
        builder.append(i);
        return builder.toString();
    }

    public static String appendLong(long j, String str) {
        return new StringBuilder(str).append(j).toString();
    }

    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder builder) {
        builder.append(recyclerView.exceptionLabel());
        return builder.toString();
    }

    /**
     * For example ("a", 1, "b", 2, "c") gives a1b2c.
     */
    public static String buildMessage(String start, int i, String other, int i2, String end) {
        return new StringBuilder(start).append(i).append(other).append(i2).append(end).toString();
    }

    /**
     * The fragment is appended through its toString, and a null one as the text null.
     */
    public static String appendFragment(String str, Fragment prefix, String str2) {
        return new StringBuilder(str).append(prefix).append(str2).toString();
    }

    public static String appendIntChar(StringBuilder builder, int i, char c) {
        builder.append(i);
        builder.append(c);
        return builder.toString();
    }

    public static String appendIntStrings(StringBuilder builder, String str, int i, String str2) {
        builder.append(str);
        builder.append(i);
        builder.append(str2);
        return builder.toString();
    }

    public static String appendFourStrings(StringBuilder str, String other1, String other2, String other3, String suffix) {
        str.append(other1);
        str.append(other2);
        str.append(other3);
        str.append(suffix);
        return str.toString();
    }

    public static String appendBool(StringBuilder builder, boolean b, String s1) {
        builder.append(b);
        builder.append(s1);
        return builder.toString();
    }

    /**
     * stitchType moves from the first parameter here to the last StitchItem argument.
     */
    public static void addItem(StitchType stitchType, int id, int nameRes, int thumbnailRes, ArrayList items) {
        items.add(new StitchItem(id, nameRes, thumbnailRes, stitchType));
    }
}
