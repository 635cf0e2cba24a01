/*
 * Map that keeps up to 16 tm1 entries in an array filled from the front and moves the rest into an
 * overflow map. Every keyed method accepts only the null key and throws ClassCastException for any
 * other. put prepends a new tm1 through prependEntry, while lookups and removal go through
 * checkIndexBounds and then the overflow map. size, equals and hashCode combine both parts. Writes
 * first pass checkMutable, which throws once immutable is set.
 */
package paradise.ads4;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class SmallSortedMap extends AbstractMap {
    /**
     * Number of used array slots, counted from index 0; getEntryAt rejects any index at or above
     * it.
     */
    public int entryCount;
    public Object[] entries;
    public Map overflowEntries;
    public boolean immutable;
    public Map descendingOverflow;
    public volatile paradise.a7.x6 entrySetCache;

    @Override
    public final void clear() {
        this.checkMutable();
        // Dropping the array lets prependEntry allocate a fresh 16-slot one on the next put.
        if (this.entryCount != 0) {
            this.entries = null;
            this.entryCount = 0;
        }
        if (!this.overflowEntries.isEmpty()) {
            this.overflowEntries.clear();
        }
    }

    @Override
    public final boolean containsKey(Object key) {
        if (key != null) {
            throw new ClassCastException();
        }

        this.checkIndexBounds();
        return this.overflowEntries.containsKey(null);
    }

    /**
     * When entryCount is positive, it reads the last entry, calls getClass on it and then throws
     * null, so callers end in a NullPointerException. With no array entries it returns normally.
     */
    public final void checkIndexBounds() {
        int lastIndex = this.entryCount - 1;
        if (lastIndex >= 0) {
            Object lastEntry = this.entries[lastIndex];
            tm1 entry = (tm1)lastEntry;
            entry.getClass();
            throw null;
        }

        if (lastIndex >= 0) {
            int mid = lastIndex / 2;
            Object entry = this.entries[mid];
            tm1 sortedEntry = (tm1)entry;
            sortedEntry.getClass();
            throw null;
        }
    }

    public final void checkMutable() {
        if (this.immutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public final Set entrySet() {
        if (this.entrySetCache == null) {
            this.entrySetCache = new paradise.a7.x6(this, 5);
        }
        return this.entrySetCache;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        // If the other object is not a SmallSortedMap, use AbstractMap's equals method
        if (!(other instanceof SmallSortedMap)) {
            return super.equals(other);
        }

        SmallSortedMap smallMap = (SmallSortedMap)other;
        int size = this.size();
        int otherSize = smallMap.size();

        if (size != otherSize) {
            return false;
        }

        // Differing array counts fall back to comparing entry sets. Equal counts allow a
        // slot-by-slot comparison, and the overflow maps are then compared only when they hold
        // entries.
        int entryCount = this.entryCount;
        if (entryCount != (smallMap.entryCount)) {
            Set entrySet = this.entrySet();
            return entrySet.equals(smallMap.entrySet());
        }

        for (int i = 0; i < entryCount; ++i) {
            tm1 entry = this.getEntryAt(i);
            tm1 otherEntry = smallMap.getEntryAt(i);

            if (!entry.equals(otherEntry)) {
                return false;
            }
        }

        if (entryCount != size) {
            return this.overflowEntries.equals(smallMap.overflowEntries) != false;
        }
        return true;
    }

    public final SortedMap getOverflowMap() {
        this.checkMutable();
        // First use swaps the shared immutable EMPTY_MAP for a TreeMap and caches its descending
        // view. Given the assignments in this class, overflowEntries is a TreeMap after that, so
        // the cast holds.
        if (this.overflowEntries.isEmpty() && !(this.overflowEntries instanceof TreeMap)) {
            TreeMap sortedMap = new TreeMap();
            this.overflowEntries = sortedMap;
            Map descendingMap = sortedMap.descendingMap();
            this.descendingOverflow = descendingMap;
        }
        return (SortedMap)this.overflowEntries;
    }

    public final void prependEntry(Object value) {
        this.checkMutable();
        this.checkIndexBounds();

        this.checkMutable();
        Object[] entriesArray = this.entries;

        if (entriesArray == null) {
            entriesArray = new Object[16];
            this.entries = entriesArray;
        }

        // A full array demotes its last entry: its b value goes into overflow under the null key,
        // and the count drops to 15 before the shift.
        if (this.entryCount == 16) {
            Object lastEntry = this.entries[15];
            tm1 lastEntryEntry = (tm1)lastEntry;

            this.entryCount = 15;
            Map overflowMap = this.getOverflowMap();

            lastEntryEntry.getClass();
            Object lastEntryValue = lastEntryEntry.b;

            overflowMap.put(null, lastEntryValue);
        }

        Object[] toCopy = this.entries;
        int length = toCopy.length;

        // Shift the entries one slot to the right in place
        System.arraycopy(toCopy, 0, toCopy, 1, 15);

        // After the shift, slots 1 to 15 hold the old slots 0 to 14, so index 0 is free for the
        // new tm1.
        tm1 newEntry = new tm1(this, value);
        this.entries[0] = newEntry;

        this.entryCount++;
    }

    @Override
    public final Object get(Object key) {
        if (key != null) {
            throw new ClassCastException();
        }

        this.checkIndexBounds();

        return this.overflowEntries.get(null);
    }

    @Override
    public final int hashCode() {
        // Map.hashCode is the sum of its entries' hash codes; this adds the array entries' hashes
        // to the overflow map's hash, which as an AbstractMap is already such a sum.
        int hash = 0;
        int count = this.entryCount;

        for (int i = 0; i < count; ++i) {
            Object entryObj = this.entries[i];

            hash += entryObj.hashCode();
        }

        if (this.overflowEntries.size() > 0) {
            int overflowHash = this.overflowEntries.hashCode();
            hash += overflowHash;
        }
        return hash;
    }

    @Override
    public final Object put(Object key, Object value) {
        if (key != null) {
            throw new ClassCastException();
        }

        this.prependEntry(value);
        return null;
    }

    @Override
    public final Object remove(Object key) {
        this.checkMutable();

        if (key != null) {
            throw new ClassCastException();
        }

        this.checkIndexBounds();

        if (this.overflowEntries.isEmpty()) {
            return null;
        }

        return this.overflowEntries.remove(null);
    }

    @Override
    public final int size() {
        int mainEntryCount = this.entryCount;
        int overflowSize = this.overflowEntries.size();
        return mainEntryCount + overflowSize;
    }

    public final tm1 getEntryAt(int index) {
        // Bounds are checked against entryCount rather than the 16-slot array, so a stale slot
        // past the count is never returned.
        if (index >= this.entryCount) {
            throw new ArrayIndexOutOfBoundsException(index);
        }

        Object entryObj = this.entries[index];
        return (tm1)entryObj;
    }

    public final Set getOverflowEntrySet() {
        if (this.overflowEntries.isEmpty()) {
            // An empty overflow gives the immutable shared EMPTY_SET instead of asking the map.
            return (Set)Collections.EMPTY_SET;
        }
        return this.overflowEntries.entrySet();
    }

    {
        // Both overflow fields start as the immutable shared EMPTY_MAP; getOverflowMap replaces
        // them before prependEntry writes anything to overflow.
        this.overflowEntries = Collections.EMPTY_MAP;
        this.descendingOverflow = this.overflowEntries;
    }
}
