/*
 * One class with four unrelated layouts, chosen by constructor and recorded in kind. The fields
 * lock, map, maxSize, size, hitCount and missCount change meaning per layout. Kind 2 is a bounded
 * key/value cache that counts hits and misses; get, put and trimToSize cast map for that layout.
 * Kind 3 keeps a weight-capped sample window whose weighted median percentile returns; addSample
 * and percentile assume that layout. Kind 0 is read from a KeyedFileReader and kind 1 is copied
 * from a paradise.am.a. unpack12Bit is a static helper using no instance state.
 */
package paradise.audio;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import paradise.billing.g0;
import paradise.pattern2.KeyedFileReader;
import paradise.ads4.f0;

public class LruCache {

    // Which layout this instance was built with; only kind 2 reports cache statistics in toString.
    public final int kind;

    public final Object lock;

    public final Object map;

    public int maxSize;

    public int size;

    public int hitCount;

    public int missCount;

    public LruCache(paradise.am.a source) {
        this.kind = 1;
        this.map = source;
        this.maxSize = source.a;
        this.size = source.f;
        this.hitCount = source.b;
        this.lock = (paradise.a7.a) source.h;
        this.lock.getClass();
        // missCount is fixed at 3 for this layout rather than read from source.
        this.missCount = 3;
    }

    // Reads two 12-bit values from every three bytes and keeps those below 3329.
    public static int unpack12Bit(g0 poly, int offset, int count, byte[] bytes, int length) {
        // written counts stored values and pos is the start of the current 3-byte group. The loop
        // stops when count values are stored or fewer than 3 bytes remain before length.
        int written = 0;
        int pos = 0;
        while (written < count) {
            int next = pos + 3;
            if (next > length) {
                break;
            }
            short low = (short) (bytes[pos] & 0xff);
            short mid = (short) (bytes[pos + 1] & 0xff);
            short firstValue = (short) ((low | mid << 8) & 0xfff);
            pos += 2;
            // Example with bytes 0x01, 0x23, 0x45: firstValue = 0x301 = 769 and secondValue =
            // (0x450|0x2) = 0x452 = 1106. Both are below 3329, so both are stored at
            // offset+written.
            short secondValue = (short) (((short) (bytes[pos] & 0xff) << 4 | mid >> 4) & 0xfff);
            if (firstValue < 3329) {
                ((short[]) poly.d_2)[offset + written] = firstValue;
                written++;
            }
            // The second value is dropped when the first one already filled count, so the result
            // never exceeds count.
            if (written < count && secondValue < 3329) {
                ((short[]) poly.d_2)[offset + written] = secondValue;
                written++;
            }
            pos = next;
        }
        return written;
    }

    public LruCache(int maxSize) {
        this.kind = 2;
        this.maxSize = maxSize;
        // A non-positive maxSize never reaches the map setup, because the call or the following
        // throw null ends construction.
        if (maxSize <= 0) {
            paradise.s.a.c("maxSize <= 0");
            throw null;
        }
        this.map = new paradise.n3.i(1);
        this.lock = new paradise.li.a(13);
    }

    public LruCache() {
        this.kind = 3;
        // lock is a pool of up to five reusable samples and map holds the live samples. maxSize
        // starts at -1, so the first addSample or percentile call always sorts.
        this.lock = new f0[5];
        this.map = new ArrayList<>();
        this.maxSize = -1;
    }

    public LruCache(KeyedFileReader keyedFileReader) throws EOFException {
        this.kind = 0;
        // The arithmetic shift drops the low byte and the OR forces the top byte to all ones.
        // Example: 0x12345678 becomes 0xFF123456.
        this.maxSize = (keyedFileReader.readInt() >> 8) | (-16777216);
        this.map = keyedFileReader.readFixedString(10);
        keyedFileReader.readFixedString(10);
        keyedFileReader.readFixedString(10);
        this.lock = keyedFileReader.readFixedString(50);
        this.size = keyedFileReader.readUnsignedByte();
        this.hitCount = keyedFileReader.readUnsignedShortLE();
        this.missCount = keyedFileReader.readUnsignedShortLE();
    }

    /**
     * Returns nothing, so every entry weighs one and size counts entries.
     */
    public static void sizeOf(Object key, Object value) {
        paradise.dg.k.g(key, "key");
        paradise.dg.k.g(value, "value");
    }

    public Object create(Object key) {
        paradise.dg.k.g(key, "key");
        return null;
    }

    public void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        paradise.dg.k.g(key, "key");
        paradise.dg.k.g(oldValue, "oldValue");
    }

    /**
     * The lookup and the miss count happen under lock, but create runs outside it, so another
     * thread may store the key in the meantime.
     */
    public Object get(Object key) {
        Object result;
        paradise.dg.k.g(key, "key");
        synchronized (this.lock) {
            Object cached = ((paradise.n3.i) this.map).a.get(key);
            if (cached != null) {
                this.hitCount++;
                return cached;
            }
            this.missCount++;
        }
        Object created = create(key);
        if (created == null) {
            return null;
        }
        synchronized (this.lock) {
            paradise.n3.i entries = (paradise.n3.i) this.map;
            result = entries.a.put(key, created);
            // If a value was already present, it is put back and returned. The newly created value
            // goes to entryRemoved and size is left unchanged.
            if (result != null) {
                ((paradise.n3.i) this.map).a.put(key, result);
            } else {
                sizeOf(key, created);
                this.size++;
            }
        }
        if (result != null) {
            entryRemoved(false, key, created, result);
            return result;
        }
        // Only a newly added entry can push size past maxSize, so trimming happens only on this
        // path.
        trimToSize(this.maxSize);
        return created;
    }

    public Object put(Object key, Object value) {
        Object result;
        paradise.dg.k.g(key, "key");
        paradise.dg.k.g(value, "value");
        synchronized (this.lock) {
            sizeOf(key, value);
            // size is raised first and lowered again when the key already had a value, so
            // replacing a value leaves the count unchanged.
            this.size++;
            paradise.n3.i entries = (paradise.n3.i) this.map;
            result = entries.a.put(key, value);
            if (result != null) {
                sizeOf(key, result);
                this.size--;
            }
        }
        if (result != null) {
            entryRemoved(false, key, result, value);
        }
        // The previous value for the key is returned, or null when the key was new.
        trimToSize(this.maxSize);
        return result;
    }

    public void trimToSize(int maxSize) {
        while (true) {
            Object key;
            Object value;
            synchronized (this.lock) {
                // A negative size, or a non-zero size with an empty map, means the counts and the
                // map disagree, and this throws.
                if (this.size < 0 || (((paradise.n3.i) this.map).a.isEmpty() && this.size != 0)) {
                    throw new IllegalStateException("LruCache.sizeOf() is reporting inconsistent results!");
                }
                if (this.size <= maxSize || ((paradise.n3.i) this.map).a.isEmpty()) {
                    return;
                }
                Set setEntrySet = ((paradise.n3.i) this.map).a.entrySet();
                paradise.dg.k.f(setEntrySet, "<get-entries>(...)");
                // Evicts whichever entry paradise.pf.l.s0 picks from the entry set, one per loop
                // pass. entryRemoved runs outside the lock.
                Map.Entry entry = (Map.Entry) paradise.pf.l.s0(setEntrySet);
                if (entry == null) {
                    return;
                }
                key = entry.getKey();
                value = entry.getValue();
                ((paradise.n3.i) this.map).getClass();
                paradise.dg.k.g(key, "key");
                ((paradise.n3.i) this.map).a.remove(key);
                sizeOf(key, value);
                this.size--;
            }
            entryRemoved(true, key, value, null);
        }
    }

    /**
     * Appends a sample, then trims the window from its front until the total weight in hitCount is
     * at most 2000. Samples removed whole return to the pool while it holds fewer than five;
     * missCount is the pool size.
     */
    public void addSample(int weight, float value) {
        f0[] recycled = (f0[]) this.lock;
        ArrayList samples = (ArrayList) this.map;
        // maxSize marks the current sort order: 1 after sorting with n_2 here, 0 after percentile
        // sorts with m. Each switch triggers a re-sort.
        if (this.maxSize != 1) {
            Collections.sort(samples, paradise.v6.c.n_2);
            this.maxSize = 1;
        }
        int recycledCount = this.missCount;
        f0 sample;
        if (recycledCount > 0) {
            recycledCount--;
            this.missCount = recycledCount;
            sample = recycled[recycledCount];
        } else {
            sample = new f0();
        }
        // size serves as a running sample counter here, not an entry count.
        sample.a = this.size++;
        sample.b = weight;
        sample.c = value;
        samples.add(sample);
        this.hitCount += weight;
        while (true) {
            int excess = this.hitCount;
            if (excess <= 2000) {
                return;
            }
            excess -= 2000;
            f0 oldest = (f0) samples.get(0);
            int oldestWeight = oldest.b;
            // Example: the total is 2100, so the excess is 100. A first sample of weight 80 is
            // removed, leaving a total of 2020 and an excess of 20. A next sample of weight 50 is
            // cut to 30, and the total returns to 2000.
            if (oldestWeight <= excess) {
                this.hitCount -= oldestWeight;
                samples.remove(0);
                int count = this.missCount;
                if (count < 5) {
                    this.missCount = count + 1;
                    recycled[count] = oldest;
                }
            } else {
                oldest.b = oldestWeight - excess;
                this.hitCount -= excess;
            }
        }
    }

    /**
     * Returns the value of the first sample, in m order, at which cumulative weight reaches half
     * of the total. Example: weights 3, 1, 4 total 8, and cumulative 4 at the second sample meets
     * 4, so its value is returned.
     */
    public float percentile() {
        ArrayList samples = (ArrayList) this.map;
        if (this.maxSize != 0) {
            Collections.sort(samples, paradise.v6.c.m);
            this.maxSize = 0;
        }
        float total = this.hitCount;
        int accumulated = 0;
        for (int index = 0; index < samples.size(); index++) {
            f0 sample = (f0) samples.get(index);
            accumulated += sample.b;
            if (accumulated >= 0.5f * total) {
                return sample.c;
            }
        }
        // With no samples the result is NaN.
        if (samples.isEmpty()) {
            return Float.NaN;
        }
        return ((f0) samples.get(samples.size() - 1)).c;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 2: {
                String text;
                synchronized (this.lock) {
                    int hits = this.hitCount;
                    int accesses = this.missCount + hits;
                    // Integer percentage of hits over all accesses. Example: 3 hits and 1 miss
                    // give 75. No accesses give 0 instead of dividing by zero.
                    int hitRate = accesses != 0 ? (hits * 100) / accesses : 0;
                    text = "LruCache[maxSize=" + this.maxSize + ",hits=" + this.hitCount + ",misses=" + this.missCount + ",hitRate=" + hitRate + "%]";
                }
                return text;
            }
            default:
                return super.toString();
        }
    }
}
