/*
 * Stores longs in long[] chunks of 2^shift slots each, held in a DataBlock, so growth allocates a
 * new chunk instead of copying old values. An index splits into a chunk number, index >> shift,
 * and an offset, index & mask: with shift 3 a chunk has 8 slots, and index 19 is chunk 2, offset
 * 3. add fills slots in order, and the getters read them back whole, truncated to an int, or as
 * their top 32 bits.
 */
package paradise.decode;

import paradise.bytes.DataBlock;

public final class ChunkedLongList {
    public int chunkSize;
    public int shift;
    public int mask;
    public DataBlock block;
    public int capacity;
    public int size;

    /**
     * Mode 1 rejects shift 0, so its chunks hold at least two slots; any other mode accepts shift
     * 0, which gives one-slot chunks and mask 0.
     */
    public ChunkedLongList(int shift, int mode) {
        switch (mode) {
            case 1: {
                if (shift <= 0) {
                    throw new IllegalArgumentException();
                }
                this.size = 0;
                this.capacity = 0;
                int chunk = 1 << shift;
                this.chunkSize = chunk;
                this.shift = shift;
                this.mask = chunk - 1;
                this.block = new DataBlock('\0', 7);
                return;
            }
            default: {
                if (shift < 0) {
                    throw new IllegalArgumentException();
                }
                this.size = 0;
                this.capacity = 0;
                int chunk = 1 << shift;
                this.chunkSize = chunk;
                this.shift = shift;
                this.mask = chunk - 1;
                this.block = new DataBlock('\0', 7);
                return;
            }
        }
    }

    public void add(long value) {
        DataBlock dataBlock = this.block;
        int count = this.size;
        int limit = this.capacity;
        // size reaches capacity only at a chunk boundary, because capacity grows by chunkSize from
        // zero while size grows by one, so a new chunk always starts at its slot 0.
        if (count < limit) {
            ((long[]) ((Object[]) dataBlock.data)[count >> this.shift])[this.mask & count] = value;
            this.size = count + 1;
            return;
        }
        int chunk = this.chunkSize;
        long[] newChunk = new long[chunk];
        this.size = count + 1;
        this.capacity = limit + chunk;
        dataBlock.add(newChunk);
        newChunk[0] = value;
    }

    public int getInt(int index) {
        int chunkIndex = index >> this.shift;
        int offset = index & this.mask;
        if (chunkIndex < this.block.limit) {
            return (int) ((long[]) ((Object[]) this.block.data)[chunkIndex])[offset];
        }
        throw new IndexOutOfBoundsException();
    }

    public long getLong(int index) {
        return ((long[]) ((Object[]) this.block.data)[index >> this.shift])[index & this.mask];
    }

    public int getLowInt(int index) {
        return (int) getLong(index);
    }

    public int getHighInt(int index) {
        // Masking clears the low half before the shift. Example: 0x0000000500000007 gives 5 here
        // and 7 from getLowInt.
        return (int) ((getLong(index) & -4294967296L) >> 32);
    }

    /**
     * Leaves block null and every count zero; block, shift, mask and chunkSize must be set before
     * add or any getter is used.
     */
    public ChunkedLongList() {
    }
}
