/*
 * Holds one pager item's view for the recycler and declares view type constant 0.
 */
package paradise.pager;

import android.view.View;

import androidx.recyclerview.widget.q;

/** Recycler view ViewHolder class */
public final class PagerItemHolder extends q {
  public static final int VIEW_TYPE = 0;

  public PagerItemHolder(View itemView) {
    super(itemView);
  }
}
