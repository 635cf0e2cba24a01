package paradise.sync2;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.db.FavoriteGroup;
import com.garrorel.crossstitch.ui.common.table.ReplaceListRowView;
import com.garrorel.crossstitch.ui.common.table.SyncFoldersRowView;
import java.io.File;
import java.text.NumberFormat;
import java.util.List;
import paradise.favorites.ClickFunctionRef;
import paradise.cloud.YandexDiskFolder;
import paradise.collections.EmptyList;
import paradise.colorsreplace.ColorListUiItem;
import paradise.colorsreplace.ReplaceOption;
import paradise.colorsreplace.ReplaceRowHolder;
import paradise.color2.Color2;
import paradise.binding.RowBinding;
import paradise.exceptions.ColorSpaceException;
import paradise.ui.Formats;
import paradise.functions.SuspendFunction;
import paradise.intrinsics.Intrinsics;
import paradise.itemview.CanvasItem;
import paradise.itemview.ColumnId;
import paradise.itemview.IconLabel;
import paradise.text.Holder2;
import paradise.text.StringUtil;
import paradise.ads4.LayoutInflater2;
import paradise.vector.VectorDrawableLoader;
import paradise.views.ViewBinder;

/** Waiting remainder of SyncFoldersAdapter: its kind 1 (the colour-replace list rows), which joins back once ReplaceListRowView and the colour-replace dialog build. */
final class SyncFoldersAdapter2 extends RecyclerView.Adapter {
   public final int kind;
   public final SuspendFunction presenter;
   public Object items;

   public SyncFoldersAdapter2(Holder2 presenter) {
      super();
      this.kind = 1;
      this.presenter = presenter;
      // Starts as an empty array so getItemCount returns 0 before any data is set.
      this.items = new ColorListUiItem[0];
   }

   @Override
   public final int getItemCount() {
         return ((ColorListUiItem[])this.items).length;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
         ReplaceRowHolder rowHolder = (ReplaceRowHolder)holder;
         Intrinsics.checkNotNullParameter(rowHolder, "holder");
         ColorListUiItem uiItem = ((ColorListUiItem[])this.items)[position];
         Intrinsics.checkNotNullParameter(uiItem, "uiItem");
         rowHolder.item = uiItem;
         ReplaceListRowView tv = (ReplaceListRowView)rowHolder.binding.tableRow;
         Color2 color = new Color2(uiItem.original);
         ColumnId colorId = ColumnId.Color;
         tv.setCellColor(colorId, color);
         int selected = uiItem.selectedOption;
         boolean enabled = false;
         // Exactly one of the color cells is enabled, matching selectedOption: 0 is the original
         // color and 1 to 3 are the replacements.
         tv.setCellEnabled(colorId, selected == 0);
         ReplaceOption option = uiItem.replace1;
         String info;
         ColumnId columnId;
         if (option != null) {
            Color2 replaceColor = new Color2(option.floss);
            columnId = ColumnId.Color1;
            tv.setCellColor(columnId, replaceColor);
            NumberFormat format = Formats.percentOneDecimal;
            option = uiItem.replace1;
            Intrinsics.checkNotNull(option);
            // Shows similarity as 1 - distance*0.1, so a distance of 2 shows as 80%. Distances
            // above 10 give a negative percentage.
            info = format.format((double)1 - (double)option.distance * 0.1);
            tv.setCellInfo(columnId, info);
            tv.setCellEnabled(columnId, uiItem.selectedOption == 1);
         } else {
            // A missing option clears the cell so a recycled row does not show an old color.
            tv.setCellColor(ColumnId.Color1, (Color2)null);
         }

         option = uiItem.replace2;
         if (option != null) {
            Color2 replaceColor = new Color2(option.floss);
            columnId = ColumnId.Color2;
            tv.setCellColor(columnId, replaceColor);
            NumberFormat format = Formats.percentOneDecimal;
            option = uiItem.replace2;
            Intrinsics.checkNotNull(option);
            info = format.format((double)1 - (double)option.distance * 0.1);
            tv.setCellInfo(columnId, info);
            tv.setCellEnabled(columnId, uiItem.selectedOption == 2);
         } else {
            tv.setCellColor(ColumnId.Color2, (Color2)null);
         }

         option = uiItem.replace3;
         if (option != null) {
            Color2 replaceColor = new Color2(option.floss);
            columnId = ColumnId.Color3;
            tv.setCellColor(columnId, replaceColor);
            NumberFormat format = Formats.percentOneDecimal;
            option = uiItem.replace3;
            Intrinsics.checkNotNull(option);
            info = format.format((double)1 - (double)option.distance * 0.1);
            tv.setCellInfo(columnId, info);
            // Same rule as the other options: enabled only when option 3 is selected.
            if (uiItem.selectedOption == 3) {
               enabled = true;
            }

            tv.setCellEnabled(columnId, enabled);
         } else {
            tv.setCellColor(ColumnId.Color3, (Color2)null);
         }
         return;
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         Intrinsics.checkNotNullParameter(parent, "parent");
         View view = LayoutInflater2.inflate(parent, R.layout.rv_item_color_replace, parent, false);
         FrameLayout layout = (FrameLayout)view;
         ReplaceListRowView rowView = (ReplaceListRowView)ViewBinder.findChildViewById(view, R.id.tableRow);
         if (rowView == null) {
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tableRow));
            throw new NullPointerException(message);
         }

         RowBinding binding = new RowBinding(layout, layout, rowView);
         return new ReplaceRowHolder(this, binding);
   }
}
