/*
 * A resizable, random-access list kept as an Object array plus a separate size, where slots at or
 * past size are spare capacity. Every mutator calls GuardedList's ensureMutable before changing
 * anything and bumps modCount afterward, so AbstractList iterators can detect concurrent changes.
 * EMPTY_LIST is a shared instance built as not mutable over a zero-length array.
 */
package paradise.binder;

import java.util.Arrays;
import java.util.List;
import java.util.RandomAccess;

import paradise.ads4.ArrayGrowth;

public final class ObjectArrayList extends GuardedList implements RandomAccess {
    public static final Object[] EMPTY_ARRAY;
    public static final ObjectArrayList EMPTY_LIST;
    public Object[] elements;
    public int size;

    static {
        Object[] emptyArray;
        emptyArray = new Object[0];
        EMPTY_ARRAY = emptyArray;
        EMPTY_LIST = new ObjectArrayList(emptyArray, 0, false);
    }

    /**
     * The array is stored as given, not copied, and size must not exceed its length because get
     * and set index it directly after checkIndex.
     */
    public ObjectArrayList(Object[] elements, int size, boolean mutable) {
        super(mutable);
        this.elements = elements;
        this.size = size;
    }

    @Override // paradise.binder.CopyableList
    public final CopyableList mutableCopyWithCapacity(int capacity) {
        if (capacity >= this.size) {
            return new ObjectArrayList(capacity == 0 ? EMPTY_ARRAY : Arrays.copyOf(this.elements, capacity), this.size, true);
        }
        throw new IllegalArgumentException();
    }

    /**
     * Valid indexes run from 0 to size-1; index 5 on a list of size 3 reports "Index:5, Size:3".
     */
    public final void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(BoundsMessages.formatPair(this.size, i, (byte) 13, "Index:", ", Size:"));
        }
    }

    @Override // java.util.AbstractList, java.util.Collection, java.util.List
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        // For random-access lists the sizes are compared first, then the elements in order,
        // reading another ObjectArrayList's array directly instead of going through get; other
        // lists fall back to AbstractList.equals.
        if (obj instanceof RandomAccess) {
            List list = (List) obj;
            int size = this.size;
            if (size != list.size()) {
                return false;
            }
            if (obj instanceof ObjectArrayList) {
                ObjectArrayList other = (ObjectArrayList) obj;
                for (int i = 0; i < size; i++) {
                    if (!this.elements[i].equals(other.elements[i])) {
                        return false;
                    }
                }
                return true;
            }
            for (int i = 0; i < size; i++) {
                if (!this.elements[i].equals(list.get(i))) {
                    return false;
                }
            }
            return true;
        }
        return super.equals(obj);
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object get(int i) {
        checkIndex(i);
        return this.elements[i];
    }

    @Override // java.util.AbstractList, java.util.Collection, java.util.List
    public final int hashCode() {
        int size = this.size;
        int hash = 1;
        for (int i = 0; i < size; i++) {
            hash = (hash * 31) + this.elements[i].hashCode();
        }
        return hash;
    }

    @Override // paradise.binder.GuardedList, java.util.AbstractList, java.util.AbstractCollection, java.util.Collection, java.util.List
    public final Object remove(int i) {
        ensureMutable();
        // After the checks, the elements after i shift left by one; nothing moves when i is the
        // last index.
        checkIndex(i);
        Object obj = this.elements[i];
        int count = this.size;
        if (i < count - 1) {
            System.arraycopy(this.elements, i + 1, this.elements, i, (count - i) - 1);
        }
        this.size--;
        modCount++;
        return obj;
    }

    @Override // paradise.binder.GuardedList, java.util.AbstractList, java.util.List
    public final Object set(int i, Object obj) {
        ensureMutable();
        checkIndex(i);
        Object previous = this.elements[i];
        this.elements[i] = obj;
        modCount++;
        return previous;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public final int size() {
        return this.size;
    }

    @Override // paradise.binder.GuardedList, java.util.AbstractCollection, java.util.Collection, java.util.List
    public final boolean add(Object obj) {
        int newCapacity;

        ensureMutable();
        int size = this.size;
        Object[] current = this.elements;

        // When the array is full, it is replaced by a larger copy sized by ArrayGrowth.newCapacity
        // before the new element goes in at index size.
        if (size == current.length) {
            newCapacity = ArrayGrowth.newCapacity(current.length, 3, 2, 1, 10);
            this.elements = Arrays.copyOf(current, newCapacity);
        }
        Object[] target = this.elements;
        int index = this.size;
        this.size = index + 1;
        target[index] = obj;
        modCount++;
        return true;
    }

    @Override // java.util.AbstractList, java.util.AbstractCollection, java.util.Collection, java.util.List
    public final void add(int i, Object obj) {
        ensureMutable();
        // i may equal size, which appends; with spare room the tail shifts right in place,
        // otherwise the elements are copied into the grown array in two parts that leave a gap at
        // i.
        if (i >= 0 && i <= this.size) {
            Object[] current = this.elements;
            int length = current.length;
            int count = this.size;
            if (count < length) {
                System.arraycopy(current, i, current, i + 1, count - i);
            } else {
                int newCapacity = ArrayGrowth.newCapacity(length, 3, 2, 1, 10);
                Object[] grown = new Object[newCapacity];
                System.arraycopy(this.elements, 0, grown, 0, i);
                System.arraycopy(this.elements, i, grown, i + 1, this.size - i);
                this.elements = grown;
            }
            this.elements[i] = obj;
            this.size++;
            modCount++;
            return;
        }
        // An index out of range, such as -1 on a list of size 2, throws with "Index:-1, Size:2".
        throw new IndexOutOfBoundsException(BoundsMessages.formatPair(this.size, i, (byte) 13, "Index:", ", Size:"));
    }
}
