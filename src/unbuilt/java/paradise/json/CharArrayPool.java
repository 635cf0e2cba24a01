/*
 * Keeps spare char arrays for reuse and tracks the sum of their lengths in totalSize. recycle and
 * obtain both lock on the pool object, so that sum and the pool change together.
 */
package paradise.json;

import paradise.dg.k;
import paradise.pf.j;

public abstract class CharArrayPool {
    public int totalSize;
    public final j pool;

    public CharArrayPool(int i) {
        switch (i) {
            case 1:
                this.pool = new j();
                return;
            default:
                this.pool = new j();
                return;
        }
    }

    public void recycle(char[] array) {
        k.g(array, "array");
        synchronized (this) {
            int i = this.totalSize;
            int length = array.length;
            // The check is strictly below the cap: with a cap of 2097152 and 2097000 chars held, a
            // 152-char array reaches the cap exactly and is dropped.
            if (i + length < CharArrayPoolDefaults.poolSize) {
                this.totalSize = i + length;
                this.pool.addLast(array);
            }
        }
    }

    public char[] obtain(int i) {
        char[] obj;
        synchronized (this) {
            obj = null;
            char[] ch = (char[]) (this.pool.isEmpty() ? null : this.pool.removeLast());
            if (ch != null) {
                this.totalSize -= ch.length;
                obj = ch;
            }
        }
        // A pooled array may differ in size from i, because i is used only when nothing was pooled
        // and a new array is allocated.
        return obj != null ? obj : new char[i];
    }
}
