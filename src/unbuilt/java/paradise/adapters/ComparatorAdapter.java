/*
 * Puts many unrelated orderings behind one Comparator, chosen by the fixed kind passed at
 * construction. compare casts both arguments to the type its kind expects, then either works out
 * the order inline or forwards to a two-argument static method. The inline orderings cover natural
 * and string order, file listings (directories first, then by lowercase name or by modification
 * time), goals, blend colors, flosses, byte arrays, attribute keys and session name prefixes.
 * Negative kinds and kinds above 27 use the session-prefix ordering. Arguments of the wrong type
 * fail with ClassCastException.
 */
package paradise.adapters;

import com.garrorel.crossstitch.format.hvn.Goal;

import java.io.File;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.ClassUtils;

import paradise.color2.BlendColor;
import paradise.color2.Floss;
import paradise.persistence.ReportPersistence;
import paradise.report.CustomAttribute;
import paradise.report.CustomAttributeImpl;
import paradise.runtime.Intrinsics;
import paradise.text.StringUtils2;

import yads.b52;
import yads.cl0;
import yads.dl0;
import yads.er1;
import yads.ex;
import yads.gy2;
import yads.hr1;
import yads.io5;
import yads.jo5;
import yads.mv;
import yads.qo5;
import yads.sk0;
import yads.wr;
import yads.xr;
import yads.xs4;
import yads.yr;
import yads.ys4;
import yads.zk0;

/**
 * Comparator that either compares the values itself or delegates to a
 * two-argument comparison method.
 *
 * <p>The {@code kind} discriminant selects which comparison is used.
 */
public final class ComparatorAdapter implements Comparator {
    private final int kind;

    public ComparatorAdapter(int kind) {
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final int compare(Object a, Object b) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                return ((Comparable) a).compareTo((Comparable) b);
            }
            case 1: {
                return ClassUtils.g((Class) a, (Class) b);
            }
            case 2: {
                return ((String) a).compareTo((String) b);
            }
            case 3: {
                File file = (File) a;
                File file2 = (File) b;

                // A directory always sorts before a plain file, and the reverse pair gives 1. Two
                // directories or two plain files fall through to the name comparison.
                if (file.isDirectory() && !file2.isDirectory()) {
                    return -1;
                } else if (file2.isDirectory() && !file.isDirectory()) {
                    return 1;
                } else {
                    String name = file.getName();

                    // Both names are lowercased with the default locale, so case is ignored. For
                    // example, "Beta" and "alpha" compare as "beta" against "alpha", which puts
                    // alpha first.
                    Locale locale = Locale.getDefault();

                    String lowerCase = name.toLowerCase(locale);

                    String name2 = file2.getName();

                    Locale locale2 = Locale.getDefault();

                    String lowerCase2 = name2.toLowerCase(locale2);

                    return lowerCase.compareTo(lowerCase2);
                }
            }
            case 4: {
                File file = (File) a;
                File file2 = (File) b;

                // Uses the same directory-first rule as kind 3. Ties pass b's modification time
                // before a's, which reverses the order that Intrinsics.compare would give for a
                // then b.
                return file.isDirectory() && !file2.isDirectory() ? -1 :
                       file2.isDirectory() && !file.isDirectory() ? 1 :
                       Intrinsics.compare(file2.lastModified(), file.lastModified());
            }
            case 5: {
                Goal item1 = (Goal) a;
                Goal item2 = (Goal) b;
                // Unfinished goals (finishedAt of 0) sort before finished ones. Among unfinished
                // goals, pinned ones come first, and equal pin states compare createdAt with b's
                // value passed first.
                if (item1.finishedAt == 0L && item2.finishedAt == 0L) {
                    return item1.pinned == item2.pinned ? Intrinsics.compare(item2.createdAt, item1.createdAt) :
                           item1.pinned ? -1 : 1;
                } else if (item1.finishedAt != 0L && item2.finishedAt == 0L) {
                    return 1;
                } else if (item1.finishedAt == 0L && item2.finishedAt != 0L) {
                    return -1;
                }

                // Only reached when both goals are finished. Their finish times are compared with
                // b's value passed first.
                return Intrinsics.compare(item2.finishedAt, item1.finishedAt);
            }
            case 6: {
                BlendColor item1 = (BlendColor) a;
                BlendColor item2 = (BlendColor) b;
                String id1 = item1.id;
                String id2 = item2.id;

                // Shorter ids always sort first, whatever their text. For example, "12" (length 2)
                // sorts before "100" (length 3). Only ids of equal length go to compareText.
                return id1.length() < id2.length() ? -1 :
                       id1.length() > id2.length() ? 1 : StringUtils2.compareText(id1, id2);
            }
            case 7: {
                Floss item1 = (Floss) a;
                Floss item2 = (Floss) b;
                String code = item1.code;
                int result = 1;
                // "white" sorts after every other floss
                if (!StringUtils2.textEquals(code, "white", true)) {
                    // If b is white or a's code is longer, a sorts first, so longer codes lead.
                    // Codes of equal length compare b against a, which reverses string order: "B5"
                    // sorts before "A1". A shorter a keeps the result of 1.
                    if (StringUtils2.textEquals(item2.code, "white", true)
                            || item1.code.length() > item2.code.length()) {
                        result = -1;
                    } else if (item1.code.length() >= item2.code.length()) {
                        result = item2.code.compareTo(item1.code);
                    }
                }
                return result;
            }
            case 8: {
                byte[] arr1 = (byte[]) a;
                byte[] arr2 = (byte[]) b;
                // Shorter arrays sort first by their length difference. Arrays of equal length
                // return the difference at the first differing byte, with bytes taken as signed.
                // For example, {-1} against {1} gives -2, so the -1 array sorts first.
                if (arr1.length != arr2.length) {
                    return arr1.length - arr2.length;
                }
                for (int i = 0; i < arr1.length; i++) {
                    if (arr1[i] != arr2[i]) {
                        return arr1[i] - arr2[i];
                    }
                }
                return 0;
            }
            case 9: {
                // Kinds 9 through 24 only cast the arguments and return the delegate's result
                // unchanged.
                return cl0.a((cl0) a, (cl0) b);
            }
            case 10: {
                return cl0.b((cl0) a, (cl0) b);
            }
            case 11: {
                return cl0.a((List) a, (List) b);
            }
            case 12: {
                return dl0.a((Integer) a, (Integer) b);
            }
            case 13: {
                return dl0.b((Integer) a, (Integer) b);
            }
            case 14: {
                return sk0.a((List) a, (List) b);
            }
            case 15: {
                return zk0.a((List) a, (List) b);
            }
            case 16: {
                return ex.a((ex) a, (ex) b);
            }
            case 17: {
                return gy2.a((mv) a, (mv) b);
            }
            case 18: {
                return hr1.a((er1) a, (er1) b);
            }
            case 19: {
                return jo5.a((jo5) a, (jo5) b);
            }
            case 20: {
                return qo5.a((io5) a, (io5) b);
            }
            case 21: {
                return wr.a((b52) a, (b52) b);
            }
            case 22: {
                return yr.a((xr) a, (xr) b);
            }
            case 23: {
                return ys4.a((xs4) a, (xs4) b);
            }
            case 24: {
                return ys4.b((xs4) a, (xs4) b);
            }
            case 25: {
                File f1 = (File) a;
                File f2 = (File) b;
                // Long.compare with the arguments swapped puts newer files first: a file modified
                // at 200 sorts before one modified at 100.
                return Long.compare(f2.lastModified(), f1.lastModified());
            }
            case 26: {
                CustomAttribute attribute1 = (CustomAttribute) a;
                CustomAttribute attribute2 = (CustomAttribute) b;
                // Both attributes must be CustomAttributeImpl instances, or the cast fails.
                // Ordering is by the natural order of their key fields.
                return ((CustomAttributeImpl) attribute1).key.compareTo(((CustomAttributeImpl) attribute2).key);
            }
            case 27: {
                File f1 = (File) a;
                File f2 = (File) b;
                // Reverse name order, so "b.txt" sorts before "a.txt".
                return f2.getName().compareTo(f1.getName());
            }
            default: {
                File f1 = (File) a;
                File f2 = (File) b;
                String name1 = f1.getName();
                // Only the first SESSION_ID_LENGTH characters of each name are compared, so files
                // that share a session prefix compare equal. A name shorter than that length makes
                // substring throw StringIndexOutOfBoundsException.
                int i = ReportPersistence.SESSION_ID_LENGTH;
                return name1.substring(0, i).compareTo(f2.getName().substring(0, i));
            }
        }
    }
}
