/*
 * Keeps a fixed set of symbol font names in one static, mutable list, filled once when the class
 * is first initialized. The list is public, so anything added to or removed from it is seen by
 * every later reader.
 */
package paradise.pattern;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class SymbolFonts {

  public static final ArrayList names;

  static {
    // Entries are kept exactly as written and in this order; nothing checks them for duplicates.
    String[] keys =
        new String[] {
          "Arial",
          "CROSS STICH 6",
          "Cross Stitch 2",
          "Cross Stitch Pro Platinum",
          "CrossStitch_TG",
          "CrossStitch0",
          "CrossStitch2",
          "CrossStitch3",
          "CrossStitch4",
          "CrossStitch5",
          "CrossStitchAlisa",
          "CrossStitchAnchor",
          "CrossStitchDim",
          "CrossStitchLan",
          "CrossStitchPanna",
          "CrossStitchPanna2",
          "CrossStitchXiuCrafts",
          "CrossStitchZR1",
          "CrossStitchZR2",
          "CS_Riolis",
          "CSTITCHD",
          "CSTITCTG",
          "Ivolga2",
          "Levron",
          "PCStitch Symbols",
          "PCStitch Symbols 2",
          "PCStitch Symbols 3",
          "PMStitch",
          "Scarlet Quince",
          "Symbol",
          "Times New Roman",
          "Webdings",
          "Wingdings",
          "Wingdings2",
          "Wingdings3",
          "WWWSTICH",
          "X-Stitch Designer Gold Symbols",
          "Znaky SAE",
          "Zolotoe_Runo",
          "ZolotoeRuno",
          "Золотое Руно 2",
          "1",
          "CrossStitch-Owlforest",
          "CrossStitchMP",
          "CrossStitchMP2",
          "Cross Stitch Riolis",
          "Cross Stitch Lanarte",
          "Cross Stitch Old Lanarte",
          "EasyGrapherSymbols",
          "CrossStitchEva1",
          "MonotypeSorts",
          "ChatelaineOK",
          "WW MaKu",
          "SSPro-56"
        };
      // listOf gives a fixed-size view of the array; copying it into a new ArrayList lets names
      // grow or shrink later.
      List fonts = CollectionsKt.listOf(keys);
    ArrayList companion = new ArrayList();
    names = companion;
    companion.addAll(fonts);
  }
}
