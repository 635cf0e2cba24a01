/*
 * Turns an HKP pattern stream into a PatternDocument in two phases. First, read checks a six-byte
 * signature and, only for HKP2.0 or HKP2.1, fills width, height, colorCount, palette, stitches and
 * backStitches from the stream. Any other signature leaves those fields as they already are, which
 * on a fresh object means an empty palette, zero sizes and no layers. Then it builds one Material
 * per palette entry and turns the stitch grid and back-stitch layer into document stitches,
 * counting each one. The fields carry state between the two phases, so a later read on the same
 * object starts from whatever the previous one left.
 */
package paradise.audio;

import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.data.stat.StitchCounter;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;

import paradise.billing.PaletteItem;
import paradise.bytes.DataBlock;
import paradise.color2.PaletteRegistry;
import paradise.grid.StitchGrid;
import paradise.metrics.Metrics;
import paradise.pattern.PatternDocument;
import kotlin.collections.ArraysKt;
import kotlin.math.MathKt;
import paradise.stitch2.LineStitch;
import paradise.stitch2.PartStitch;
import paradise.stitch2.Stitch;
import paradise.stitch2.StitchType;
import paradise.stream.BackStitchLayer;

public final class PatternFile {
   /**
    * Held as Object but cast to File when the document path is taken; the constructor only ever
    * stores a File here.
    */
   public final Object file;
   public Object[] palette;
   public int width;
   public int height;
   public int colorCount;
   public Object stitches;
   public Object backStitches;

   public PatternFile(File file) {
      this.file = file;
      this.palette = new PaletteItem[0];
   }

   public PatternDocument read(DataBlock block) {
      // The signature is exactly six bytes decoded as UTF-8, so it matches "HKP2.1" only when
      // those bytes are that ASCII text.
      byte[] signatureBytes = new byte[6];
      block.readFully(signatureBytes);
      Charset charset = StandardCharsets.UTF_8;
      String signature = new String(signatureBytes, charset);
      parse:
      {
         // Each case compares the hash first and then confirms with equals; a different string
         // that happens to share a hash leaves through break parse, skipping the body.
         switch (signature.hashCode()) {
            case 2132994790:
               // HKP1.0 is recognised, but its body is not read
               signature.equals("HKP1.0");
               break parse;
            case 2132995751:
               if (!signature.equals("HKP2.0")) {
                  break parse;
               }
               break;
            case 2132995752:
               if (!signature.equals("HKP2.1")) {
                  break parse;
               }
               break;
            default:
               break parse;
         }

         // Header ints are little-endian: width, height, palette size, then the number of blocks
         // after the palette; the following long is read only to move past it.
         this.width = block.readIntLittle();
         this.height = block.readIntLittle();
         this.colorCount = block.readIntLittle();
         int iconCount = block.readIntLittle();
         block.readLong();
         int paletteSize = this.colorCount;
         // A negative colorCount throws NegativeArraySizeException here, before any palette entry
         // is read.
         PaletteItem[] items = new PaletteItem[paletteSize];
         int i = 0;

         while (i < paletteSize) {
            items[i] = new PaletteItem(block);
            i++;
         }

         this.palette = items;
         block.readLong();

         // Every block starts with a skipped long and a type byte; only type 0 (stitch grid) and
         // type 3 (back-stitch layer) are parsed.
         for (int blockIndex = 0; blockIndex < iconCount; blockIndex++) {
            block.readLong();
            int blockType = block.readByte();
            if (blockType == 0) {
               StitchGrid grid = new StitchGrid(0);
               block.skipString();
               block.readByte();
               block.readIntLittle();
               block.readIntLittle();
               int gridWidth = grid.width = block.readIntLittle();
               int gridHeight = grid.height = block.readIntLittle();
               // The product is formed in long so overflow is caught before the cast; 50000 by
               // 50000 gives 2500000000, above Integer.MAX_VALUE, and is rejected instead of
               // wrapping negative.
               long cellTotal = (long)gridWidth * gridHeight;
               if (gridWidth < 0 || gridHeight < 0 || cellTotal > Integer.MAX_VALUE) {
                  throw new IllegalArgumentException("Invalid grid size: " + gridWidth + "x" + gridHeight);
               }

               int cellCount = (int)cellTotal;
               ArrayList<Integer> colorList = new ArrayList<>();

               // All colour ints come first, then one type byte per cell, so both arrays have
               // width × height entries in the same cell order.
               for (int cell = 0; cell < cellCount; cell++) {
                  colorList.add(block.readIntLittle());
               }

               Integer[] colors = colorList.toArray(new Integer[0]);
               grid.colors = colors;
               int typeCount = grid.width * grid.height;
               Integer[] types = new Integer[typeCount];

               for (int cell = 0; cell < typeCount; cell++) {
                  types[cell] = block.readByte();
               }

               grid.types = types;
               // A later type-0 block replaces an earlier grid; only the last one is kept.
               this.stitches = grid;
            }

            if (blockType == 3) {
               this.backStitches = new BackStitchLayer(block);
            }
         }

         // The trailer is consumed field by field, and none of its values, including the two
         // timestamps, reach the document.
         block.readLong();
         block.readByte();
         block.readDouble();
         block.readLong();
         block.skipString();
         block.skipString();
         block.skipString();
         block.skipString();
         block.skipString();
         block.skipString();
         // Windows FILETIME (100 ns ticks since 1601) converted to Unix milliseconds
         long created = (block.readLong() - 116444736000000000L) / 10000L;
         new Date(created);
         long modified = (block.readLong() - 116444736000000000L) / 10000L;
         new Date(modified);
      }

      String path = ((File)this.file).getPath();
      PatternDocument document = new PatternDocument(path);
      document.width = this.width;
      document.height = this.height;
      int materialCount = this.colorCount;
      // Material id and index equal the palette position, and symbolCode is the position plus 33,
      // so entry 0 gets 33 and entry 4 gets 37.
      Material[] materials = new Material[materialCount];

      for (int i = 0; i < materialCount; i++) {
         PaletteItem paletteItem = ((PaletteItem[])this.palette)[i];
         Material material = new Material(0, 0, 4194303);
         material.index = i;
         material.id = i;
         material.color = paletteItem.color;
         material.colorCode = (String)paletteItem.colorCode;
         // The palette code string is resolved through PaletteRegistry into the material's brand
         // code.
         material.brandCode = PaletteRegistry.findPaletteCode((String)paletteItem.paletteCode);
         material.symbols.symbolCode = i + 33;
         material.fontName = "Cross Stitch 2";
         materials[i] = material;
      }

      document.materials = materials;
      StitchGrid grid = (StitchGrid)this.stitches;
      StitchCounter counter = document.counter;
      if (grid != null) {
         Integer[] colors = (Integer[])grid.colors;
         int length = colors.length;
         int i = 0;
         int cell = 0;

         // i walks the colour array while cell tracks the same position; colour 0 marks an empty
         // cell and is skipped, and any other value is a 1-based palette index.
         while (i < length) {
            Number number = colors[i];
            int nextCell = cell + 1;
            int colorIndex = number.intValue();
            if (colorIndex != 0) {
               int documentWidth = document.width;
               // Positions use the document width from the header, not the grid's own width; with
               // width 10, cell 23 maps to x 3, y 2.
               int x = cell % documentWidth;
               int y = cell / documentWidth;
               Material[] documentMaterials = document.materials;
               colorIndex--;
               Material material = documentMaterials[colorIndex];
               int typeValue = ((Integer[])grid.types)[cell];
               // Type byte 0 is Full, 1 is HalfBottom, 2 is HalfTop, and any other value is
               // Unknown.
               StitchType type = typeValue == 0 ? StitchType.Full
                     : typeValue == 1 ? StitchType.HalfBottom
                     : typeValue == 2 ? StitchType.HalfTop : StitchType.Unknown;
               Stitch stitch = new PartStitch(type, x, y, material);
               // Each stitch is appended by building a new array with ArraysKt.plus, then counted
               // both in the document counter and in its material.
               document.stitches = (PartStitch[])ArraysKt.plus(document.stitches, stitch);
               counter.add(stitch);
               stitch.material.countStitch(stitch);
            }

            i++;
            cell = nextCell;
         }
      }

      BackStitchLayer source = (BackStitchLayer)this.backStitches;
      if (source != null) {
         ArrayList<LineStitch> lines = new ArrayList<>();

         for (Metrics line : (Metrics[])source.lines) {
            // A line's count is a 1-based material index, and its coordinates are doubled and
            // rounded, so an endpoint at 1.5 becomes 3 and one at 0.25 becomes 1, since 0.5 rounds
            // up.
            Material material = document.materials[line.count - 1];
            double startX = line.scaleX;
            double scale = 2;
            int x1 = MathKt.roundToInt(startX * scale);
            int y1 = MathKt.roundToInt(line.scaleY * scale);
            int x2 = MathKt.roundToInt(line.offsetX * scale);
            int y2 = MathKt.roundToInt(line.offsetY * scale);
            StitchType type = StitchType.BackStitch;
            lines.add(new LineStitch(type, x1, y1, x2, y2, material));
         }

         int i = 0;
         LineStitch[] newBackStitches = lines.toArray(new LineStitch[0]);
         // New back stitches are appended in one copy, then counted the same way as part stitches.
         document.backStitches = ArraysKt.plus(document.backStitches, newBackStitches);

         for (int length = newBackStitches.length; i < length; i++) {
            Stitch stitch = newBackStitches[i];
            counter.add(stitch);
            stitch.material.countStitch(stitch);
         }
      }

      return document;
   }
}
