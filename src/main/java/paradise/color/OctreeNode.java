/*
 * Holds one node of an octree colour quantizer: each node counts the pixels it covers, sums their
 * red, green and blue channels, and links to up to eight children, a parent and the shared
 * QuantizerState. Pruning works bottom-up, with removeAtLevel or trimStale folding nodes into
 * their parent through mergeIntoParent, which moves counts and sums upward and lowers
 * tree.nodeCount. addPaletteColor then writes each remaining node's average colour into
 * tree.palette and records its slot, which findClosestColor reads when it searches the tree for
 * the palette entry nearest a target colour.
 */
package paradise.color;

public final class OctreeNode {
    /**
     * Eight child slots, null where absent; childCount tracks the non-null ones, and every
     * recursive method skips the scan when it is zero.
     */
    public OctreeNode[] children;
    public int level;
    public int red;
    public int green;
    public int blue;
    public int pixelCount;
    public int redSum;
    public int greenSum;
    public int blueSum;
    public int paletteIndex;
    public OctreeNode parent;
    /**
     * Slot of this node in parent.children, used by mergeIntoParent to clear the link.
     */
    public int childIndex;
    public int childCount;
    public QuantizerState tree;
    public int lastAccess;

    /**
     * Searches depth-first, children before the node itself, and keeps the closest palette entry
     * in result; only a strictly smaller distance replaces the current best, so on a tie the entry
     * found first stays. paletteIndex must already have been set by addPaletteColor.
     */
    public final void findClosestColor(int targetColor, NearestMatch result) {
        int i;
        if (this.childCount != 0) {
            for (i = 0; i < 8; i++) {
                if (this.children[i] != null) {
                    this.children[i].findClosestColor(targetColor, result);
                }
            }
        }
        if (this.pixelCount != 0) {
            float distance = (float) ColorQuantizer.nearestMatcher.colorDistance(((int[]) this.tree.palette)[this.paletteIndex], targetColor, result.distance);
            if (distance < result.distance) {
                result.distance = distance;
                result.index = this.paletteIndex;
            }
        }
    }

    /**
     * Appends one opaque palette color per node that has pixels, children first. Each color goes
     * at tree.colorCount, which then advances, and the node keeps that slot in
     * paletteIndex.
     */
    public final void addPaletteColor() {
        if (this.childCount != 0) {
            for (int i = 0; i < 8; i++) {
                if (this.children[i] != null) {
                    this.children[i].addPaletteColor();
                }
            }
        }
        int count = this.pixelCount;
        if (count != 0) {
            // Adding half the count rounds to the nearest value: a redSum of 10 over 4 pixels
            // gives (10 + 2) / 4 = 3 rather than 2.
            int r = (this.redSum + (count >> 1)) / count;
            int g = (this.greenSum + (count >> 1)) / count;
            int b = (this.blueSum + (count >> 1)) / count;
            int[] palette = (int[]) this.tree.palette;
            int index = this.tree.colorCount;
            // opaque ARGB color from the rounded channel averages
            palette[index] = (g & 0xff) << 8 | ((r & 0xff) << 16 | 0xff000000) | b & 0xff;
            this.tree.colorCount = index + 1;
            this.paletteIndex = index;
        }
    }

    /**
     * Folds this node's pixel count and channel sums into its parent, so the parent's average
     * covers these pixels, then unlinks the node; once tree and parent are cleared, the node must
     * not be used again.
     */
    public final void mergeIntoParent() {
        this.parent.childCount--;
        this.parent.pixelCount += this.pixelCount;
        this.parent.redSum += this.redSum;
        this.parent.greenSum += this.greenSum;
        this.parent.blueSum += this.blueSum;
        this.parent.children[this.childIndex] = null;
        this.tree.nodeCount = this.tree.nodeCount - 1;
        this.tree = null;
        this.parent = null;
    }

    /**
     * Merges every node whose level equals tree.depth. Recursing first means deeper
     * nodes fold upward before their parent is tested.
     */
    public final void removeAtLevel() {
        if (this.childCount != 0) {
            for (int i = 0; i < 8; i++) {
                if (this.children[i] != null) {
                    this.children[i].removeAtLevel();
                }
            }
        }
        if (this.level == this.tree.depth) {
            mergeIntoParent();
        }
    }

    /**
     * Merges nodes last accessed at or before timestamp. Surviving nodes with pixels are recounted
     * into colorCount. Returns the smallest lastAccess among the survivors, seeded by
     * currentOldest.
     */
    public final int trimStale(int timestamp, int currentOldest) {
        if (this.childCount != 0) {
            for (int i = 0; i < 8; i++) {
                if (this.children[i] != null) {
                    currentOldest = this.children[i].trimStale(timestamp, currentOldest);
                }
            }
        }
        // The bound is inclusive: with timestamp 100, a node last accessed at 100 is merged, while
        // one at 150 is kept, counted if it has pixels, and lowers currentOldest from, say, 200 to
        // 150.
        if (this.lastAccess <= timestamp) {
            mergeIntoParent();
        } else {
            if (this.pixelCount != 0) {
                this.tree.colorCount++;
            }
            if (this.lastAccess < currentOldest) {
                currentOldest = this.lastAccess;
            }
        }
        return currentOldest;
    }

    @Override
    public final String toString() {
        StringBuffer bufferedString = new StringBuffer();
        // A node whose parent is itself is printed as the root.
        if (this.parent == this) {
            bufferedString.append("root");
        } else {
            bufferedString.append("node");
        }
        bufferedString.append(' ').append(this.level).append(" [").append(this.red).append(',').append(this.green).append(',').append(this.blue).append(']');
        return new String(bufferedString);
    }
}
