/*
 * Plain mutable holder shared by the quantizer code; pixels, palette and root are typed Object, so
 * each reader casts them to the type it stored.
 */
package paradise.color;

/**
 * The quantizer state of ColorQuantizer and OctreeNode (the R8-merged OkHttp Hpack.Reader shares
 * these fields; its HPACK methods stay in src/unbuilt with the library internals).
 */
public final class QuantizerState {
   public int maxColors;
   public int depth;
   public int colorCount;
   public int nodeCount;
   public Object pixels;
   public Object palette;
   public Object root;
}
