/*
 * The four fields are shared by unrelated operations and change meaning with each one. collection
 * is a TrackedMap for iteration, a ByteBuffer for readShort and a Class for setValueWithTag.
 * cursor, lastReturned and expectedModCount serve as slot index, tag key, base offset, SDK level
 * or size bound. An instance must therefore be set up for one use only.
 */
package paradise.viewtag;

import android.os.Build;
import android.view.View;

import java.nio.ByteBuffer;
import java.util.ConcurrentModificationException;

import paradise.maps.TrackedMap;
import paradise.shared.SharedRegistry;
import paradise.view.ViewCompat2;

/**
 * Sets a value on a view, either through the framework or as a view tag; this is essentially a
 * wrapper around {@link View#setTag(int, Object)} API. It also walks the slots of a
 * {@link TrackedMap} and reads shorts from a {@link ByteBuffer}.
 */
public abstract class ViewTagIterator {

  public Object collection;
  public int cursor;
  public int lastReturned;
  public int expectedModCount;

  public ViewTagIterator() {
    // The shared registry is created once for all instances; the int constructor skips this.
    if (SharedRegistry.instance == null) {
      SharedRegistry.instance = new SharedRegistry(16);
    }
  }

  public ViewTagIterator(int i) {}

  /** Reads the short at {@code offset} past the start position, or 0 when it lies beyond the stored size. */
  public int readShort(int offset) {
    if (offset < expectedModCount) {
      // Example: base lastReturned 8 and offset 4 read the short at absolute index 12.
      return ((ByteBuffer) collection).getShort(lastReturned + offset);
    }
    return 0;
  }

  public void checkForComodification() {
    if (((TrackedMap) collection).modCount != expectedModCount) {
      throw new ConcurrentModificationException();
    }
  }

  public abstract Object getValue(View view);

  public abstract void setValue(View view, Object value);

  public void skipEmptySlots() {
    while (true) {
      int cursor = this.cursor;
      TrackedMap map = (TrackedMap) this.collection;
      if (cursor >= map.length || map.presence[cursor] >= 0) {
        return;
      }
      cursor++;
      this.cursor = cursor;
    }
  }

  public abstract boolean shouldSetValue(Object prevValue, Object newValue);

  public void setValueWithTag(View v, Object value) {
    // From SDK level lastReturned upward the subclass's setValue is used; below it the value is
    // kept as a tag keyed by cursor.
    if (Build.VERSION.SDK_INT >= lastReturned) {
      setValue(v, value);
    } else {
      Object prevValue;
      if (Build.VERSION.SDK_INT >= lastReturned) {
        prevValue = getValue(v);
      } else {
        prevValue = v.getTag(cursor);
        // A stored tag of the wrong class counts as no previous value.
        if (!((Class) collection).isInstance(prevValue)) {
          prevValue = null;
        }
      }
      // The view is prepared, tagged and notified only when shouldSetValue reports a change.
      if (shouldSetValue(prevValue, value)) {
        ViewCompat2.prepareView(v);
        v.setTag(cursor, value);
        ViewCompat2.notifyStateChanged(v, expectedModCount);
      }
    }
  }

  public boolean hasNext() {
    return cursor < ((TrackedMap) collection).length;
  }

  public void remove() {
    TrackedMap map = (TrackedMap) this.collection;
    checkForComodification();
    if (lastReturned == -1) {
      throw new IllegalStateException("Call next() before removing element from the iterator.");
    }
    map.checkMutable();
    map.removeAt(lastReturned);
    // Resetting lastReturned makes a second remove without next fail. Syncing expectedModCount
    // keeps this iterator's own removal from tripping checkForComodification.
    lastReturned = -1;
    expectedModCount = map.modCount;
  }
}
