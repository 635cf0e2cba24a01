package paradise.color;

/**
 * The quantizer state of ColorQuantizer and OctreeNode (the R8-merged OkHttp Hpack.Reader shares
 * these fields; its HPACK methods stay in src/unbuilt with the library internals).
 */
public final class HpackReader {
   public int maxDynamicTableSize;
   public int dynamicTableHead;
   public int dynamicTableCount;
   public int dynamicTableSize;
   public Object headerList;
   public Object source;
   public Object dynamicTable;
}
