/*
 * Gathers small stateless helpers: a text search over one PDF page, string builders that return
 * the whole accumulated text, and an adder for stitch lists.
 */
package paradise.fragments;

import java.io.IOException;
import java.util.ArrayList;

import com.tom_roush.pdfbox.pdmodel.PDDocument;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import paradise.chartpdf.PageTextExtractor;
import paradise.stitch2.StitchType;

/**
 * Outlined data-class toString steps, the .xsp reader's cell-stitch adder, and the PDF design
 * reader's page text search.
 */
public final class SpecialEffectsUtils {
    private SpecialEffectsUtils() {}

    public static boolean containsText(PageTextExtractor pageTextExtractor, PDDocument document, int pageNumber, String searchText, boolean collapseWhitespace) throws IOException {
        String v = pageTextExtractor.extractPageText(document, pageNumber);
        Intrinsics.checkNotNull(v);
        // The flag is passed as Kotlin's ignoreCase argument, so true makes the match
        // case-insensitive; it only affects letter case.
        return StringsKt.contains(v, searchText, collapseWhitespace);
    }

    public static String appendBool(StringBuilder builder, boolean value, String suffix) {
        // Returns everything in builder, not just the two new parts; appendFourStrings behaves the
        // same way.
        builder.append(value).append(suffix);
        return builder.toString();
    }

    public static String appendFourStrings(StringBuilder builder, String first, String separator, String second, String suffix) {
        builder.append(first).append(separator).append(second).append(suffix);
        return builder.toString();
    }

    public static String appendLong(long j, String str) {
        // The text comes first, then the number: appendLong(5, "id=") returns "id=5".
        return new StringBuilder(str).append(j).toString();
    }

    public static String concat3(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).toString();
    }

    public static void addItem(StitchType stitchType, int x, int y, int thread, ArrayList items) {
        // items is a raw list; each call appends one new Stitch carrying the coordinates, thread
        // and type.
        items.add(new Stitch(x, y, thread, stitchType));
    }
}
