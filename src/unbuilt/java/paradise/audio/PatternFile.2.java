// The PCStitch constructor of PatternFile waits here with audio/PatternLoader's PCStitch readers (BlockList,
// Frame and its palette record, the KeyedFileReader kind (2) of billing/VariantBox, wait with them); the built
// PatternFile reads HKP (.hks) files.
import java.io.EOFException;
import paradise.pattern2.KeyedFileReader;

   /**
    * Reads one stitch layer from the stream field by field: width, height, a unit and a count
    * (kept as colorCount), then three skipped ints and, only when version is 9 or more, a fourth.
    * The unit and count size the BlockList of cell runs. Three length-prefixed arrays follow:
    * palette items, frames of kind 1 kept as stitches, and frames of kind 0 kept as backStitches.
    * The reader's EOFException propagates.
    */
   public PatternFile(KeyedFileReader stream, int version) throws EOFException {
      this.width = stream.readIntLE();
      this.height = stream.readIntLE();
      int unit = stream.readIntLE();
      int count = this.colorCount = stream.readIntLE();
      stream.readIntLE();
      stream.readIntLE();
      stream.readIntLE();
      if (version >= 9) {
         stream.readIntLE();
      }

      this.file = new BlockList(stream, unit, count);
      int itemCount = stream.readIntLE();
      PaletteItem[] items = new PaletteItem[itemCount];
      int i = 0;

      while (i < itemCount) {
         items[i] = new PaletteItem(stream);
         i++;
      }

      this.palette = items;
      itemCount = stream.readIntLE();
      Frame[] frames = new Frame[itemCount];
      i = 0;

      while (i < itemCount) {
         frames[i] = new Frame(stream, 1);
         i++;
      }

      this.stitches = frames;
      itemCount = stream.readIntLE();
      Frame[] backFrames = new Frame[itemCount];
      i = 0;

      for (; i < itemCount; i++) {
         backFrames[i] = new Frame(stream, 0);
      }

      this.backStitches = backFrames;
   }
