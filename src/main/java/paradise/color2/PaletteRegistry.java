/*
 * Loads the list of thread palettes from a bundled JSON asset once, when the class is initialized,
 * and answers lookups by numeric code or by name. loadPalettes fills three shared static
 * collections: the ordered list of all palettes, a map from each palette's primary code, and a map
 * from each extra code to its palette. getPalette checks the primary map before the alternates,
 * and findColor, getPaletteOrDefault and getPaletteName are built on it. findPaletteCode instead
 * scans the list and then falls back to fixed substring rules.
 */
package paradise.color2;

import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.data.floss.ColorPalette;
import com.garrorel.crossstitch.format.palette.PaletteListFile;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.io.CloseableKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JvmStreamsKt;
import kotlin.text.StringsKt;

public final class PaletteRegistry {

    /**
     * All loaded palettes in file order. findPaletteCode scans this list, so when names clash the
     * earlier entry wins.
     */
    public static final ArrayList palettes;
    /**
     * Maps each extra code (every element of getCodes after the first) to its palette. It is
     * consulted only when the primary map has no entry for the code.
     */
    public static final LinkedHashMap alternateCodePalettes;
    /**
     * Maps each primary code to its palette. If two palettes share a primary code, the later one
     * in the file replaces the earlier.
     */
    public static final LinkedHashMap palettesByCode;

    static {
        ArrayList arrayList = new ArrayList();
        palettes = arrayList;
        alternateCodePalettes = new LinkedHashMap();
        palettesByCode = new LinkedHashMap();
        try {
            if (false) {
                throw (IOException) null;
            }
            // Runs once, on the first use of the class. The collections above must already exist
            // because loadPalettes writes into them.
            loadPalettes();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when neither map has the code; otherwise the result comes from that palette's
     * findFloss.
     */
    public static Floss findColor(int code, String colorCode) {
        Intrinsics.checkNotNullParameter(colorCode, "colorCode");
        ColorPalette palette = getPalette(code);
        if (palette == null) {
            return null;
        }
        return palette.findFloss(colorCode);
    }

    public static ColorPalette getPalette(int code) {
        ColorPalette colorPalette = (ColorPalette) palettesByCode.get(Integer.valueOf(code));
        if (colorPalette == null) {
            return (ColorPalette) alternateCodePalettes.get(Integer.valueOf(code));
        }
        return colorPalette;
    }

    public static ColorPalette getPaletteOrDefault(int code) {
        ColorPalette palette = getPalette(code);
        if (palette == null) {
            // Falls back to the palette with code 0. If that palette is also missing, checkNotNull
            // throws, so this method never returns null.
            palette = getPalette(0);
            Intrinsics.checkNotNull(palette);
        }
        return palette;
    }

    /**
     * shortName is used only when a palette is found. Otherwise the result is the palette's full
     * name, or for an unknown code the code in decimal, so 57 gives "57".
     */
    public static String getPaletteName(int code, boolean shortName) {
        ColorPalette palette = getPalette(code);
        if (shortName && palette != null) {
            return palette.getShortName();
        }
        String name = palette != null ? palette.name : null;
        if (name != null) {
            return name;
        }
        return String.valueOf(code);
    }

    /**
     * The checks run in this order: an empty name gives 251; one fixed name gives 0; then each
     * palette's name and aliases are compared in list order with case ignored; then fixed
     * substrings of the lower-cased name map to specific codes; names containing '#', "generic" or
     * "unknown" give 251; anything else gives 0.
     */
    public static int findPaletteCode(String paletteName) {
        Intrinsics.checkNotNullParameter(paletteName, "paletteName");
        String lowerCase = paletteName.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        if (lowerCase.length() == 0) {
            return 251;
        }
        if (lowerCase.equalsIgnoreCase("dmc")) {
            return 0;
        }
        for (ColorPalette colorPalette : (ArrayList<ColorPalette>) palettes) {
            String name = colorPalette.name;
            if (StringsKt.equals(name, paletteName, true)) {
                return colorPalette.code;
            }
            for (String alias : colorPalette.getAliases()) {
                if (StringsKt.equals(alias, paletteName, true)) {
                    return colorPalette.code;
                }
            }
        }
        // The substring tests run on the lower-cased input and only when no palette name or alias
        // matched, so a loaded palette with the same name takes priority. For example, "My Generic
        // Set" matches none of the earlier tests and reaches the "generic" test, which gives 251.
        if (StringsKt.contains(lowerCase, "пнк", false)) {
            return 143;
        }
        if (StringsKt.contains(lowerCase, "гамма", false)) {
            return 92;
        }
        if (StringsKt.contains(lowerCase, "mill hill", false) || StringsKt.contains(lowerCase, "millhill", false)) {
            return 200;
        }
        if (StringsKt.contains(lowerCase, "luca", false)) {
            return 152;
        }
        if (StringsKt.contains(lowerCase, "riolis", false)) {
            return 11;
        }
        if (StringsKt.contains(lowerCase, "kreinik_j1", false)) {
            return 51;
        }
        if (StringsKt.contains(lowerCase, "kreinik_bf", false)) {
            return 18;
        }
        if (StringsKt.contains(lowerCase, "#", false) || StringsKt.contains(lowerCase, "generic", false) || StringsKt.contains(lowerCase, "unknown", false)) {
            return 251;
        }
        return 0;
    }

    /**
     * Reads colors/palettes.json from the application's assets. If opening the asset throws
     * IOException, the stream stays null and an empty array is used, so the registry ends up
     * empty.
     */
    public static void loadPalettes() {
        PaletteListFile.Companion.getClass();
        InputStream openStream = null;
        try {
            MyApp app = MyApp.instance;
            java.io.InputStream inputStreamHereAsset = MyApp.getInstance().getAssets().open("colors/palettes.json");
            if (inputStreamHereAsset != null) {
                openStream = inputStreamHereAsset;
            }
        } catch (IOException e) {
            openStream = null;
        }
        BufferedInputStream bufferedInputStream = null;

        if (openStream != null) {
            // Wraps the stream in an 8192-byte buffer unless it is already a BufferedInputStream.
            bufferedInputStream = openStream instanceof BufferedInputStream ? (BufferedInputStream) openStream : new BufferedInputStream(openStream, 8192);
        }

        ColorPalette[] colorPaletteArr;
        try {
            if (bufferedInputStream != null) {
                Json json = Json.Default;
                json.getClass();
                colorPaletteArr = ((PaletteListFile) JvmStreamsKt.decodeFromStream(json, PaletteListFile.Companion.serializer(), bufferedInputStream)).getPalettes();
            } else {
                colorPaletteArr = new ColorPalette[0];
            }
        } catch (Throwable th) {
            // If decoding fails, the stream is closed with the error attached and the error is
            // rethrown before any collection is filled.
            CloseableKt.closeFinally(bufferedInputStream, th);
            throw th;
        }
        CloseableKt.closeFinally(bufferedInputStream, null);
        // every code after the first one is an alternate code of the palette
        for (ColorPalette colorPalette : colorPaletteArr) {
            if (colorPalette.getCodes().length > 1) {
                int length = colorPalette.getCodes().length;
                for (int i = 1; i < length; i++) {
                    Integer alternateCode = colorPalette.getCodes()[i];
                    alternateCodePalettes.put(alternateCode, colorPalette);
                }
            }
        }
        // The alternates are registered before the primary map is filled. Because getPalette
        // consults the primary map first, a code that is primary for one palette and an alternate
        // for another resolves to the palette where it is primary. Palettes with a single code add
        // nothing to the alternates.
        CollectionsKt.addAll(palettes, colorPaletteArr);
        for (ColorPalette colorPalette : colorPaletteArr) {
            Integer code = colorPalette.code;
            palettesByCode.put(code, colorPalette);
        }
    }
}
