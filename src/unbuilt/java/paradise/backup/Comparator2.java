/*
 * Bundles many two-argument functions in one class, with type choosing which body invoke runs. The
 * bodies cover time and coordinate orderings, material and colour-code orderings, delegations to
 * outside helpers, and fold steps that merge, count or collect elements. Every body casts its
 * arguments without checking, so each caller must pass the types its case expects or get a
 * ClassCastException.
 */
package paradise.backup;

import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.format.hvn.StitchingSession;
import com.garrorel.crossstitch.ui.image_converter.ImageImportFragment;

import java.io.File;
import java.io.IOException;

import paradise.chartpdf.PdfLine;
import paradise.color2.Color2;
import paradise.pg.x1;
import paradise.stitch2.StitchType;

import yads.a20;
import yads.h72;
import yads.k10;
import yads.lv1;
import yads.m10;
import yads.p10;
import yads.v10;

public final class Comparator2 implements paradise.cg.p {
    /**
     * Selects the invoke branch: values 0 to 24 each have a case, and any other value falls to
     * default.
     */
    public final int type;

    public Comparator2(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.type) {
            case 0: {
                // Cases 0 to 3 pass second's time ahead of first's, swapping the argument order
                // that cases 4 to 7 use.
                return paradise.dg.k.j(((StitchingSession) second).time, ((StitchingSession) first).time);
            }
            case 1: {
                return paradise.dg.k.j(((StitchingSession) second).time, ((StitchingSession) first).time);
            }
            case 2: {
                return paradise.dg.k.j(((StitchingSession) second).time, ((StitchingSession) first).time);
            }
            case 3: {
                return paradise.dg.k.j(((BackupItem) second).time, ((BackupItem) first).time);
            }
            case 4: {
                // Float.compare orders ascending by y, placing -0.0 before 0.0 and NaN after every
                // other value.
                return Float.compare(((PdfLine) first).y, ((PdfLine) second).y);
            }
            case 5: {
                return Float.compare(((PdfLine) first).x, ((PdfLine) second).x);
            }
            case 6: {
                return Float.compare(((PdfLine) first).x, ((PdfLine) second).x);
            }
            case 7: {
                return Float.compare(((PdfLine) first).y, ((PdfLine) second).y);
            }
            case 8: {
                Material material = (Material) first;
                Material other = (Material) second;
                // Backstitch materials go after all others. A pair with exactly one Backstitch
                // yields 1 when that one is first and -1 when it is second, and two Backstitch
                // materials tie at 0. Only pairs with no Backstitch reach the index comparison.
                if (!paradise.dg.k.c(material.category, "Backstitch") || !paradise.dg.k.c(other.category, "Backstitch")) {
                    if (paradise.dg.k.c(material.category, "Backstitch")) {
                        return 1;
                    } else if (paradise.dg.k.c(other.category, "Backstitch")) {
                        return -1;
                    } else {
                        return paradise.dg.k.i(material.index, other.index);
                    }
                } else {
                    return 0;
                }
            }
            case 9: {
                Color2 left = (Color2) first;
                Color2 right = (Color2) second;
                paradise.dg.k.g(left, "<destruct>");
                paradise.dg.k.g(right, "<destruct>");
                String leftCode = left.code;
                String rightCode = right.code;
                // Codes order by length first, so "310" sorts after "12" (length 3 against 2 gives
                // 1); only codes of equal length go on to u.k0.
                if (leftCode.length() > rightCode.length()) {
                    return 1;
                }
                if (leftCode.length() < rightCode.length()) {
                    return -1;
                }
                return paradise.mg.u.k0(leftCode, rightCode);
            }
            case 10: {
                // Cases 10 to 14 hand a k10 and an unboxed Double to outside helpers and return
                // their result unchanged.
                return a20.a((k10) first, ((Double) second).doubleValue());
            }
            case 11: {
                return h72.a((lv1) first, (lv1) second);
            }
            case 12: {
                return m10.a((k10) first, ((Double) second).doubleValue());
            }
            case 13: {
                return p10.a((k10) first, ((Double) second).doubleValue());
            }
            case 14: {
                return v10.a((k10) first, ((Double) second).doubleValue());
            }
            case 15: {
                Boolean bool = (Boolean) first;
                paradise.sf.f element = (paradise.sf.f) second;
                bool.booleanValue();
                return bool;
            }
            case 16: {
                return ((paradise.sf.h) first).plus((paradise.sf.f) second);
            }
            case 17: {
                return ((paradise.sf.h) first).plus((paradise.sf.f) second);
            }
            case 18: {
                paradise.sf.f element = (paradise.sf.f) second;
                String acc = (String) first;
                paradise.dg.k.g(acc, "acc");
                paradise.dg.k.g(element, "element");
                // An empty accumulator marks the first element, so folding A then B from "" gives
                // "A" and then "A, B", with no leading separator.
                if (acc.length() == 0) {
                    return element.toString();
                }
                return acc + ", " + element;
            }
            case 19: {
                paradise.sf.f element = (paradise.sf.f) second;
                paradise.sf.h context = (paradise.sf.h) first;
                paradise.dg.k.g(context, "acc");
                paradise.dg.k.g(element, "element");
                paradise.sf.h minusKey = context.minusKey(element.getKey());
                paradise.sf.i empty = paradise.sf.i.b;
                // The element is combined with the accumulator minus the element's key; when that
                // remainder is the shared i.b instance, the element is returned by itself.
                if (minusKey == empty) {
                    return element;
                }
                paradise.sf.d interceptorKey = paradise.sf.d.b;
                paradise.sf.e interceptor = (paradise.sf.e) minusKey.get(interceptorKey);
                // When the remainder holds an entry under d.b, that entry becomes the outer first
                // part of every new b, ahead of the element and the rest; otherwise the element
                // goes first.
                if (interceptor == null) {
                    return new paradise.sf.b(element, minusKey);
                }
                paradise.sf.h rest = minusKey.minusKey(interceptorKey);
                if (rest == empty) {
                    return new paradise.sf.b(interceptor, element);
                }
                return new paradise.sf.b(interceptor, new paradise.sf.b(element, rest));
            }
            case 20: {
                return ((Integer) first) + 1;
            }
            case 21: {
                paradise.sf.f element = (paradise.sf.f) second;
                if (element instanceof x1) {
                    // A non-Integer accumulator is read as null, and null counts as 1, so the
                    // first x1 seen from null returns 2. An accumulator of 0 returns the x1
                    // element itself, and non-x1 elements leave the accumulator unchanged.
                    if (!(first instanceof Integer)) {
                        first = null;
                    }
                    Integer num = (Integer) first;
                    int intValue = num != null ? num.intValue() : 1;
                    return intValue == 0 ? element : Integer.valueOf(intValue + 1);
                }
                return first;
            }
            case 22: {
                paradise.sf.f element = (paradise.sf.f) second;
                x1 current = (x1) first;
                // Keeps the first x1 met; once the accumulator is non-null, every later element is
                // ignored.
                if (current != null) {
                    return current;
                }
                if (element instanceof x1) {
                    return (x1) element;
                }
                return null;
            }
            case 23: {
                paradise.ug.x state = (paradise.ug.x) first;
                paradise.sf.f element = (paradise.sf.f) second;
                if (element instanceof x1) {
                    x1 threadElement = (x1) element;
                    // Each x1 writes its updateThreadContext result into b and itself into c at
                    // the same slot d, then d advances, keeping both arrays in step. Both arrays
                    // need room for every x1 element, or the store throws
                    // ArrayIndexOutOfBoundsException.
                    state.b[state.d] = threadElement.updateThreadContext(state.a);
                    x1[] elements = state.c;
                    int i = state.d;
                    state.d = i + 1;
                    elements[i] = threadElement;
                }
                return state;
            }
            case 24: {
                File file = (File) first;
                // The IOException is rethrown unchecked, so this branch can raise it without a
                // throws clause.
                throw sneakyThrow((IOException) second);
            }
            default: {
                Material material = (Material) first;
                StitchType stitchType = (StitchType) second;
                paradise.kg.i[] properties = ImageImportFragment.delegatedProperties;
                paradise.dg.k.g(material, "material");
                paradise.dg.k.g(stitchType, "type");
                // Returns of.w.a whatever material and stitch type are given.
                return paradise.of.w.a;
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so it never fails and the original exception propagates; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
