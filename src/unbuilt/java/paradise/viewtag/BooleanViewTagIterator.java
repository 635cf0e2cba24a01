/*
 * Reads and writes the view's plain tag, and counts a write as needed only when the boolean
 * meaning changes, with null read as false.
 */
package paradise.viewtag;

import android.view.View;

/**
 * A typed version of {@link ViewTagIterator} for boolean tags.
 */
public final class BooleanViewTagIterator extends ViewTagIterator {

  /** Creates a {@link BooleanViewTagIterator}. */
  public BooleanViewTagIterator() {
    super();
  }

  @Override
  public Object getValue(View v) {
    @SuppressWarnings("deprecation")
    Object value = v.getTag();
    return value;
  }

  @Override
  public void setValue(View v, Object value) {
    v.setTag(value);
  }

  @Override
  public boolean shouldSetValue(Object prevValue, Object newValue) {
    // So going from null to false counts as no change, and false is returned.
    boolean prev = prevValue != null && (boolean) prevValue;
    boolean next = newValue != null && (boolean) newValue;
    return prev != next;
  }
}
