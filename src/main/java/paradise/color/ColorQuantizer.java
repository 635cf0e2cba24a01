/*
 * Reduces an array of ARGB colors to a palette of at most maxColors entries with an octree, and
 * rewrites the array in place so each opaque pixel holds a palette color. quantize first inserts
 * every pixel with nonzero alpha into a tree of OctreeNode objects that share one QuantizerState.
 * It then calls trimStale until the leaf count fits and builds the palette with addPaletteColor.
 * Finally it maps each pixel by descending the tree and calling findClosestColor. Pixels with zero
 * alpha are skipped in both passes and keep their value, and nearestMatcher is one static shared
 * by all calls.
 */
package paradise.color;

import paradise.helpers.ColorMatcher;

public abstract class ColorQuantizer {
   /**
    * levelWeights[level] is 1 << (10 - level), which is 1024 at level 0 down to 4 at level 8, so
    * each visit to a shallower node adds more to its lastAccess.
    */
   public static final int[] levelWeights = new int[9];
   public static ColorMatcher nearestMatcher;

   static {
      for (int level = 0; level < 9; level++) {
         levelWeights[level] = 1 << 10 - level;
      }

      // defaults 31 sets bits 1, 2, 4, 8 and 16, which in DistanceSettings gives labMix 0.5,
      // method CIE2000 and targetCount 100.
      nearestMatcher = new ColorMatcher(new DistanceSettings(0.0, null, 31), 10);
   }

   // a QuantizerState holds one run's state; every OctreeNode of the run shares it
   public static int[] quantize(int[] colors, int maxColors, DistanceSettings settings) {
      // Replaced on every call, so the static matcher always reflects the settings of the latest
      // call.
      ColorQuantizer.nearestMatcher = new ColorMatcher(settings, 10);
      QuantizerState state = new QuantizerState();
      state.pixels = colors;
      state.maxColors = maxColors;
      // depth is the tree depth, roughly log4(maxColors) + 1, clamped to 2..8.
      // For 256 colors the loop gives 6, and the adjustment brings it to 5.
      state.depth = 1;
      // With maxColors 0 the loop never runs, depth stays 1, and the clamp below raises it to 2;
      // for 16 the loop gives 4 and the adjustment gives 3.
      while (maxColors != 0) {
         maxColors /= 4;
         state.depth++;
      }

      int depth = state.depth;
      if (depth > 1) {
         state.depth = depth - 1;
      }

      int depthLimit = state.depth;
      if (depthLimit > 8) {
         state.depth = 8;
      } else if (depthLimit < 2) {
         state.depth = 2;
      }

      OctreeNode root = new OctreeNode();
      root.tree = state;
      // The root is its own parent, so the parent lookup in the mapping pass stays at the root
      // when a pixel stops there.
      root.parent = root;
      root.children = new OctreeNode[8];
      root.childIndex = 0;
      root.level = 0;
      // The insertion loop starts at level 1, so root.lastAccess is never incremented and stays at
      // Integer.MAX_VALUE.
      root.lastAccess = Integer.MAX_VALUE;
      root.red = 128;
      root.green = 128;
      root.blue = 128;
      state.root = root;
      int[] pixels = (int[])state.pixels;
      int remaining = pixels.length;

      while (true) {
         // Pixels are scanned from the last index down to 0.
         int position = remaining - 1;
         if (remaining <= 0) {
            break;
         }

         int color = pixels[position];
         int red = color >> 16 & 0xff;
         int green = color >> 8 & 0xff;
         int blue = color & 0xff;
         if ((color >> 24 & 0xff) != 0) {
            // nodeCount counts nodes; past this limit the tree is cut back and the depth is
            // lowered by one, which bounds memory use.
            if (state.nodeCount > 266817) {
               root.removeAtLevel();
               state.depth--;
            }

            OctreeNode node = root;
            for (int level = 1; level <= state.depth; level++) {
               int nodeRed = node.red;
               OctreeNode[] children = node.children;
               int nodeGreen = node.green;
               int nodeBlue = node.blue;
               // Bit 0 is set when red is above the node center, bit 1 for green and bit 2 for
               // blue, and an equal channel goes to the low side; for (200, 50, 128) at the root
               // center 128 the index is 1.
               int childIndex = (red > nodeRed ? 1 : 0) | (green > nodeGreen ? 1 : 0) << 1 | (blue > nodeBlue ? 1 : 0) << 2;
               if (children[childIndex] == null) {
                  OctreeNode child = new OctreeNode();
                  QuantizerState owner = node.tree;
                  child.tree = owner;
                  child.parent = node;
                  child.children = new OctreeNode[8];
                  child.childIndex = childIndex;
                  child.level = level;
                  owner.nodeCount++;
                  if (level == owner.depth) {
                     // colorCount counts leaves at full depth, which are the candidate
                     // palette colors.
                     owner.colorCount++;
                  }

                  node.childCount++;
                  children[childIndex] = child;
                  // Parses as (1 << (8 - level)) >> 1, that is 2^(7 - level): 64 at level 1, 1 at
                  // level 7 and 0 at level 8, so a level-8 child shares its parent's center; child
                  // 1 of the root gets center (192, 64, 64).
                  int offset = 1 << 8 - level >> 1;
                  child.red = nodeRed + ((childIndex & 1) > 0 ? offset : -offset);
                  child.green = nodeGreen + ((childIndex & 2) > 0 ? offset : -offset);
                  if ((childIndex & 4) <= 0) {
                     offset = -offset;
                  }

                  child.blue = nodeBlue + offset;
               }

               node = children[childIndex];
               node.lastAccess += levelWeights[level];
            }

            // Only the node reached at state.depth gathers the pixel count and channel sums.
            node.pixelCount++;
            node.redSum += red;
            node.greenSum += green;
            node.blueSum += blue;
         }

         remaining = position;
      }

      int threshold = 1;
      int colorCount;
      while (true) {
         colorCount = state.colorCount;
         if (colorCount <= state.maxColors) {
            break;
         }

         // colorCount is cleared before each trimStale pass, the loop exits only once the count
         // left in state.colorCount is at most maxColors, and the returned threshold feeds the
         // next pass.
         state.colorCount = 0;
         threshold = ((OctreeNode)state.root).trimStale(threshold, Integer.MAX_VALUE);
      }

      // palette now holds colorCount entries, filled by paletteIndex.
      state.palette = new int[colorCount];
      // Reset before addPaletteColor walks the tree from the root.
      state.colorCount = 0;
      OctreeNode tree = (OctreeNode)state.root;
      tree.addPaletteColor();
      int[] image = (int[])state.pixels;
      int left = image.length;
      NearestMatch match = new NearestMatch();

      while (true) {
         int position = left - 1;
         if (left <= 0) {
            return (int[])state.palette;
         }

         int color = image[position];
         if ((color >> 24 & 0xff) != 0) {
            int red = color >> 16 & 0xff;
            int green = color >> 8 & 0xff;
            int blue = color & 0xff;
            OctreeNode node = tree;

            while (true) {
               // Descends with the same child rule as insertion until a child slot is empty; a
               // full-depth leaf has only empty slots, so the search starts from that leaf's
               // parent.
               int childIndex = (red > node.red ? 1 : 0) | (green > node.green ? 1 : 0) << 1 | (blue > node.blue ? 1 : 0) << 2;
               OctreeNode child = node.children[childIndex];
               if (child == null) {
                  // Starts the distance near Integer.MAX_VALUE so the first candidate found beats
                  // it; match.index is read after the call.
                  match.distance = 2.1474836E09F;
                  node.parent.findClosestColor(color, match);
                  // The whole ARGB value, alpha included, is overwritten in the caller's array by
                  // the palette entry.
                  image[position] = ((int[])state.palette)[match.index];
                  break;
               }

               node = child;
            }
         }

         left = position;
      }
   }
}
