/*
 * Handles taps on the settings panel's grid and cross buttons: the action id given at construction
 * picks which drawing flag flips, then the owner's grid toggles are refreshed from the settings
 * and a short hint toast appears.
 */
package paradise.layout;

import android.view.View;

import com.garrorel.crossstitch.R;

import paradise.dg.Intrinsics;
import paradise.util.AppUtils;

public final class GridClickListener implements View.OnClickListener {
   public final int actionId;
   public final PatternViewController owner;

   public GridClickListener(PatternViewController owner, int actionId) {
      this.actionId = actionId;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      int actionId = this.actionId;
      PatternViewController owner = this.owner;
      // Id 0 is the grid button; every other id, including the 1 given to the cross button, takes
      // the default cross branch.
      switch (actionId) {
         case 0:
            Intrinsics.checkNotNullParameter(view, "view");
            owner.patternView.setDrawGrid(!owner.state.settings.drawGrid);
            owner.updateGridToggles();
            AppUtils.showToast(owner.getContext(), R.string.hint_show_grid, false);
            break;
         default:
            Intrinsics.checkNotNullParameter(view, "view");
            owner.patternView.toggleCross();
            owner.updateGridToggles();
            AppUtils.showToast(owner.getContext(), R.string.hint_cross, false);
      }

   }
}
