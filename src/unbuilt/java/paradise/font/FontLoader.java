package paradise.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.data.floss.Material;

import java.util.Locale;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.font.PDType0Font;

import paradise.dg.k;
import paradise.mg.m;
import paradise.serializers.ServiceFactory;
import paradise.support.App;
import paradise.util.StorageHelper;
import paradise.ads4.bs0;

/**
 * Fonts are read from assets as "fonts/<lowercased name>.ttf", both for on-screen typefaces and
 * for PDF embedding.
 */
public abstract class FontLoader {
  public static final int DEFAULT_STYLE;

  static {
    DEFAULT_STYLE = 0;
    // This runs once on class load, before either loader is first used.
    paradise.of.a.d(new ServiceFactory(22));
  }

  public static void loadFont(Material material) {
    k.g(material, "material");
    try {
      MyApp myApp = MyApp.instance;
      AssetManager assets = App.getAppContext().getAssets();
      // Locale.ROOT makes the file name independent of the device locale. Under a Turkish locale,
      // "ARIAL" would lowercase with a dotless i and miss the asset.
      Locale locale = Locale.ROOT;
      String lowerCase = material.fontName.toLowerCase(locale);
      k.f(lowerCase, "toLowerCase(...)");
      Typeface typeface = Typeface.createFromAsset(assets, "fonts/" + lowerCase + ".ttf");
      k.f(typeface, "createFromAsset(...)");
      material.typeface = typeface;
      material.defaultTypeface = false;
    } catch (Exception e) {
      StorageHelper.logInfo("FontLoader", bs0.j("No font ", material.fontName));
      String fallbackName = "CrossStitch3";
      if (!m.w0(material.fontName, "Arial", true)) {
        if (m.w0(material.fontName, "Times", true)) {
          fallbackName = "Times New Roman";
        }
      } else {
        fallbackName = "Arial";
      }
      MyApp myApp2 = MyApp.instance;
      AssetManager assets2 = App.getAppContext().getAssets();
      Locale locale2 = Locale.ROOT;
      String lowerCase2 = fallbackName.toLowerCase(locale2);
      k.f(lowerCase2, "toLowerCase(...)");
      Typeface fallbackTypeface =
          Typeface.createFromAsset(assets2, "fonts/" + lowerCase2 + ".ttf");
      k.f(fallbackTypeface, "createFromAsset(...)");
      material.typeface = fallbackTypeface;
      // true marks that the requested font was not loaded and a fallback is in use.
      material.defaultTypeface = true;
    }
  }

  /**
   * If the named font cannot be loaded, fonts/crossstitch3.ttf is embedded instead. Checked IO
   * exceptions from the fallback reach the caller unwrapped.
   */
  public static PDType0Font loadPDFont(String fontName, PDDocument document) {
    try {
      k.g(fontName, "fontName");
      StorageHelper.logInfo("FontLoader", "loadPDFont ".concat(fontName));
      try {
        MyApp myApp = MyApp.instance;
        AssetManager assets = App.getAppContext().getAssets();
        String lowerCase = fontName.toLowerCase(Locale.ROOT);
        k.f(lowerCase, "toLowerCase(...)");
        PDType0Font font = PDType0Font.load(document, assets.open("fonts/" + lowerCase + ".ttf"));
        k.d(font);
        return font;
      } catch (Exception e) {
        e.printStackTrace();
        MyApp myApp2 = MyApp.instance;
        AssetManager assets2 = App.getAppContext().getAssets();
        PDType0Font fallbackFont = PDType0Font.load(document, assets2.open("fonts/crossstitch3.ttf"));
        k.d(fallbackFont);
        return fallbackFont;
      }
    } catch (Throwable throwable) {
      // rethrow never returns; the throw keyword only satisfies the compiler.
      throw rethrow(throwable);
    }
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
