/*
 * Loads fonts from bundled assets under fonts/, naming each file by the lower-cased font name plus
 * ".ttf". loadFont stores an Android Typeface on the material and records whether a fallback was
 * used. When the named asset fails to load, it picks a fallback asset based on the material's font
 * name. loadPDFont loads the named font into a PDFBox document and falls back to the crossstitch3
 * asset; any error from that fallback propagates unchecked through rethrow. Both methods read
 * assets through the application context that MyApp exposes.
 */
package paradise.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.data.floss.Material;

import java.util.Locale;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.font.PDType0Font;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class FontLoader {
  public static final int DEFAULT_STYLE;

  static {
    DEFAULT_STYLE = 0;
  }

  public static void loadFont(Material material) {
    Intrinsics.checkNotNullParameter(material, "material");
    try {
      MyApp myApp = MyApp.instance;
      AssetManager assets = MyApp.getContext().getAssets();
      Locale locale = Locale.ROOT;
      // Locale.ROOT keeps the lower-casing independent of the device locale. Under a Turkish
      // locale, for example, "ARIAL" would lower-case with a dotless i and miss the asset.
      String lowerCase = material.fontName.toLowerCase(locale);
      Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
      Typeface typeface = Typeface.createFromAsset(assets, "fonts/" + lowerCase + ".ttf");
      Intrinsics.checkNotNullExpressionValue(typeface, "createFromAsset(...)");
      material.typeface = typeface;
      // false records that the material's own font was found; the catch block sets it to true.
      material.defaultTypeface = false;
    } catch (Exception e) {
      Log.i("FontLoader", "No font " + material.fontName);
      // The fallback is chosen case-insensitively: "arial" gives Arial, "TIMES" gives Times New
      // Roman (asset fonts/times new roman.ttf), and any other name gives CrossStitch3. An
      // exception while loading the fallback is not caught here, and the material's fields stay
      // unassigned.
      String fallbackName = "CrossStitch3";
      if (!StringsKt.equals(material.fontName, "Arial", true)) {
        if (StringsKt.equals(material.fontName, "Times", true)) {
          fallbackName = "Times New Roman";
        }
      } else {
        fallbackName = "Arial";
      }
      MyApp myApp2 = MyApp.instance;
      AssetManager assets2 = MyApp.getContext().getAssets();
      Locale locale2 = Locale.ROOT;
      String lowerCase2 = fallbackName.toLowerCase(locale2);
      Intrinsics.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");
      Typeface fallbackTypeface =
          Typeface.createFromAsset(assets2, "fonts/" + lowerCase2 + ".ttf");
      Intrinsics.checkNotNullExpressionValue(fallbackTypeface, "createFromAsset(...)");
      material.typeface = fallbackTypeface;
      material.defaultTypeface = true;
    }
  }

  public static PDType0Font loadPDFont(String fontName, PDDocument document) {
    try {
      Intrinsics.checkNotNullParameter(fontName, "fontName");
      Log.i("FontLoader", "loadPDFont ".concat(fontName));
      try {
        MyApp myApp = MyApp.instance;
        AssetManager assets = MyApp.getContext().getAssets();
        String lowerCase = fontName.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        // PDType0Font.load loads the TrueType stream for use in document. Any exception from
        // opening or parsing the stream, including a missing asset, goes to the catch below, which
        // prints it before using the fallback.
        PDType0Font font = PDType0Font.load(document, assets.open("fonts/" + lowerCase + ".ttf"));
        Intrinsics.checkNotNull(font);
        return font;
      } catch (Exception e) {
        e.printStackTrace();
        MyApp myApp2 = MyApp.instance;
        AssetManager assets2 = MyApp.getContext().getAssets();
        PDType0Font fallbackFont = PDType0Font.load(document, assets2.open("fonts/crossstitch3.ttf"));
        Intrinsics.checkNotNull(fallbackFont);
        return fallbackFont;
      }
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
