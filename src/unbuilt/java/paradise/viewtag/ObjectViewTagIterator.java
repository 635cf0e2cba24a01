/*
 * Reads and writes the view's plain tag; shouldSetValue always returns true, so setValueWithTag
 * writes on every call whatever the previous value.
 */
package paradise.viewtag;

import android.view.View;

/**
 * A typed version of {@link ViewTagIterator} for object tags.
 */
public final class ObjectViewTagIterator extends ViewTagIterator {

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

    public boolean shouldSetValue(Object prevValue, Object newValue) {
      return true;
    }
  }
