/*
 * Compares two rows for sorting. kind picks the row type: 0 compares Material objects and any
 * other value compares ColorUsageInfo objects. For any order other than ASC the two arguments are
 * swapped before comparing, so each rule reverses as a whole. The column's ordinal picks the field
 * that is compared, and an ordinal with no rule gives 0, so those rows count as equal.
 */
package paradise.pattern;

import com.garrorel.crossstitch.data.floss.Material;

import java.util.Comparator;

import paradise.color2.Color2;
import paradise.itemview.ColumnId;
import paradise.itemview.SortOrder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import paradise.usage.ColorUsageInfo;

public final class SortComparator
implements Comparator {
    /**
     * 0 selects the Material rules; every other value selects the ColorUsageInfo rules.
     */
    public final int kind;
    public final SortOrder order;
    public final ColumnId column;

    /**
     * Both branches store the same values; n only sets kind.
     */
    public SortComparator(SortOrder sortOrder, ColumnId columnId, int n) {
        this.kind = n;
        switch (n) {
            case 1: {
                this.order = sortOrder;
                this.column = columnId;
                break;
            }
            default: {
                this.order = sortOrder;
                this.column = columnId;
            }
        }
    }

    @Override
    public final int compare(Object object, Object object2) {
        switch (this.kind) {
            case 0: {
                Material material = (Material) object;
                Material material2 = (Material) object2;
                Intrinsics.checkNotNullParameter(material, "c1");
                Intrinsics.checkNotNullParameter(material2, "c2");
                // Swapping the arguments reverses the order without negating any result.
                Material floss = this.order == SortOrder.ASC ? material : material2;
                Material floss2 = this.order == SortOrder.ASC ? material2 : material;
                // Rules are keyed by the column's ordinal number, so reordering the ColumnId
                // constants changes which field each column sorts by.
                int n3 = this.column.ordinal();
                int n;
                // Ordinal 33 compares all remaining stitches. Every other ordinal goes through the
                // switch below, where a break falls through to -1.
                if (n3 != 33) {
                    n = 0;
                    switch (n3) {
                        case 2: {
                            return Intrinsics.compare(floss.index, floss2.index);
                        }
                        case 3: {
                            return Intrinsics.compare(floss.organizerIndex, floss2.organizerIndex);
                        }
                        case 4: {
                            // A blend is compared by the code of its first component.
                            String string = floss.hasBlends() ? floss.blends[0].colorCode : floss.colorCode;
                            String string2 = floss2.hasBlends() ? floss2.blends[0].colorCode : floss2.colorCode;
                            // When the codes match ignoring case, a blend sorts after a plain
                            // color and a plain color sorts before a blend. Two blends then
                            // compare by the codes of their second components.
                            if (StringsKt.equals(string, string2, true)) {
                                if (floss.hasBlends() && !floss2.hasBlends()) {
                                    return 1;
                                }
                                if (!floss.hasBlends() && floss2.hasBlends()) {
                                    // This break reaches n = -1 below, which places floss first.
                                    break;
                                }
                                if (floss.hasBlends() && floss2.hasBlends()) {
                                    string = floss.blends[1].colorCode;
                                    string2 = floss2.blends[1].colorCode;
                                }
                            }
                            // Shorter codes sort first, so digit codes of different lengths order
                            // by value, e.g. 99 before 100. Equal lengths fall back to a
                            // case-sensitive comparison, e.g. 310 before 320.
                            if (string.length() > string2.length()) {
                                return 1;
                            }
                            if (string.length() < string2.length()) {
                                break;
                            }
                            return StringsKt.compareTo(string, string2, false);
                        }
                        case 5: {
                            // Unlike ordinal 4, every blend here sorts after every plain color
                            // before any codes are looked at.
                            if (floss.hasBlends() && !floss2.hasBlends()) {
                                return 1;
                            }
                            if (!floss.hasBlends() && floss2.hasBlends()) {
                                break;
                            }
                            String string = floss.hasBlends() ? floss.blends[0].colorCode : floss.colorCode;
                            String string2 = floss2.hasBlends() ? floss2.blends[0].colorCode : floss2.colorCode;
                            // Two blends whose first codes match, ignoring case, compare by their
                            // second codes.
                            if (StringsKt.equals(string, string2, true) && floss.hasBlends() && floss2.hasBlends()) {
                                string = floss.blends[1].colorCode;
                                string2 = floss2.blends[1].colorCode;
                            }
                            if (string.length() > string2.length()) {
                                return 1;
                            }
                            if (string.length() < string2.length()) {
                                break;
                            }
                            return StringsKt.compareTo(string, string2, false);
                        }
                        case 6: {
                            // Ordinals 6 to 16 each compare the remaining count of one stitch
                            // kind, total minus completed, e.g. 10 total and 4 completed gives 6.
                            return Intrinsics.compare(floss.total.fullStitch - floss.completed.fullStitch, floss2.total.fullStitch - floss2.completed.fullStitch);
                        }
                        case 7: {
                            return Integer.compare(floss.total.halfStitch - floss.completed.halfStitch, floss2.total.halfStitch - floss2.completed.halfStitch);
                        }
                        case 8: {
                            return Integer.compare(floss.total.backStitch - floss.completed.backStitch,
                                    floss2.total.backStitch - floss2.completed.backStitch);
                        }
                        default: {
                            switch (n3) {
                                case 10: {
                                    return Integer.compare(floss.total.frenchKnot - floss.completed.frenchKnot,
                                            floss2.total.frenchKnot - floss2.completed.frenchKnot);
                                }
                                case 11: {
                                    return Integer.compare(floss.total.petiteStitch - floss.completed.petiteStitch,
                                            floss2.total.petiteStitch - floss2.completed.petiteStitch);
                                }
                                case 12: {
                                    return Integer.compare(floss.total.quarterStitch - floss.completed.quarterStitch,
                                            floss2.total.quarterStitch - floss2.completed.quarterStitch);
                                }
                                case 13: {
                                    return Integer.compare(floss.total.specialtyStitch - floss.completed.specialtyStitch,
                                            floss2.total.specialtyStitch - floss2.completed.specialtyStitch);
                                }
                                case 14: {
                                    return Integer.compare(floss.total.beadStitch - floss.completed.beadStitch,
                                            floss2.total.beadStitch - floss2.completed.beadStitch);
                                }
                                case 15: {
                                    return Integer.compare(floss.total.splitStitch - floss.completed.splitStitch,
                                            floss2.total.splitStitch - floss2.completed.splitStitch);
                                }
                                case 16: {
                                    return Integer.compare(floss.total.diagonalStitch - floss.completed.diagonalStitch,
                                            floss2.total.diagonalStitch - floss2.completed.diagonalStitch);
                                }
                                // Ordinals 0, 1 and 9, and any ordinal above 16 except 33, land
                                // here while n is still 0.
                                default: {
                                    return n;
                                }
                            }
                        }
                    }
                    // Reached only by a break in cases 4 and 5, which means floss sorts first.
                    n = -1;
                } else {
                    // countAll sums every stitch kind, so this orders rows by all remaining
                    // stitches, e.g. 120 total and 20 completed gives 100.
                    n = Integer.compare(floss.total.countAll() - floss.completed.countAll(),
                            floss2.total.countAll() - floss2.completed.countAll());
                }
                return n;
            }
            default: {
                // Any kind other than 0 compares ColorUsageInfo rows.
                ColorUsageInfo colorUsageInfo = (ColorUsageInfo)object;
                ColorUsageInfo colorUsageInfo2 = (ColorUsageInfo)object2;
                Intrinsics.checkNotNullParameter(colorUsageInfo, "c1");
                Intrinsics.checkNotNullParameter(colorUsageInfo2, "c2");
                ColorUsageInfo colorUsageInfo5 = this.order == SortOrder.ASC ? colorUsageInfo : colorUsageInfo2;
                ColorUsageInfo colorUsageInfo3 = this.order == SortOrder.ASC ? colorUsageInfo2 : colorUsageInfo;
                Color2 color23 = colorUsageInfo5.color;
                Color2 color24 = colorUsageInfo3.color;
                boolean bl = colorUsageInfo5.isBead;
                boolean bl2 = colorUsageInfo3.isBead;
                // Also keyed by ordinal; ordinals other than 2, 4, 5, 8, 27 and 28 return 0.
                switch (this.column.ordinal()) {
                    case 2:
                    case 4: {
                        // Brand code decides first, so colors of different brands never
                        // interleave.
                        int n = Intrinsics.compare(color23.brandCode, color24.brandCode);
                        if (n != 0) {
                            return n;
                        }
                        String string2 = color23.colorCode;
                        String string3 = color24.colorCode;
                        // Identical codes never compare as equal: the first entry goes after the
                        // other when it is a blend, and before it otherwise.
                        if (Intrinsics.areEqual(string2, string3)) {
                            if (colorUsageInfo5.isBlend) return 1;
                            return -1;
                        }
                        // As with materials, shorter codes sort first and equal lengths compare
                        // case-sensitively.
                        if (string2.length() > string3.length()) return 1;
                        if (string2.length() < string3.length()) return -1;
                        return StringsKt.compareTo(string2, string3, false);
                    }
                    case 27:
                    case 28: {
                        // Two bead rows compare by bead count, a bead row sorts after any non-bead
                        // row, and two non-bead rows compare by skein length.
                        if (bl && bl2) {
                            return Intrinsics.compare(colorUsageInfo5.beadCount, colorUsageInfo3.beadCount);
                        }
                        if (bl) {
                            return 1;
                        }
                        if (bl2) {
                            return -1;
                        }
                        return Double.compare(colorUsageInfo5.skeinLength, colorUsageInfo3.skeinLength);
                    }
                    case 5: {
                        // Names compare case-sensitively, so lowercase letters sort after
                        // uppercase ones.
                        return StringsKt.compareTo(color23.colorName, color24.colorName, false);
                    }
                    case 8: {
                        return Double.compare(colorUsageInfo5.backStitches, colorUsageInfo3.backStitches);
                    }
                }
                return 0;
            }
        }
    }
}
