/*
 * Fills a RecyclerView with table rows in one of two layouts chosen at construction: sync folder
 * rows backed by SyncFolderUiState, or colour replacement rows backed by ColorListUiItem.
 * getItemCount, onBindViewHolder and onCreateViewHolder all check kind, and each branch casts
 * items and the holder to its own types, so items must hold the type that matches kind.
 * onCreateViewHolder inflates the layout and wraps its table row in a RowBinding. onBindViewHolder
 * stores the item on the holder and writes colours, text, icons and enabled states into the row
 * view.
 */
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

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.view.LayoutInflater;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.viewbinding.ViewBindings;

import paradise.cloud.YandexDiskFolder;
import paradise.color2.Color2;
import paradise.colorsreplace.ColorListUiItem;
import paradise.colorsreplace.ReplaceOption;
import paradise.colorsreplace.ReplaceRowHolder;
import paradise.ui.Formats;
import paradise.binding.RowBinding;
import paradise.itemview.CanvasItem;
import paradise.itemview.ColumnId;
import paradise.itemview.IconLabel;

/**
 * Adapter of the sync folder rows (kind 0; items is a List of SyncFolderUiState) and of the
 * colour-replace rows (kind 1; items is a ColorListUiItem[]).
 */
public final class SyncFoldersAdapter extends RecyclerView.Adapter {
   // 0: sync folder rows, 1: color replace rows
   public final int kind;
   /**
    * Click callback that takes a view and an item. SyncFolderViewHolder calls it with the row's
    * root view and its bound SyncFolderUiState.
    */
   public final Function2 presenter;
   /**
    * Callers replace this wholesale. getItemCount casts it to List for kind 0 and to
    * ColorListUiItem[] for kind 1, so a value of the wrong type throws ClassCastException.
    */
   public Object items;

   public SyncFoldersAdapter(Function2 presenter) {
      super();
      this.kind = 0;
      this.presenter = presenter;
      this.items = CollectionsKt.emptyList();
   }

   /**
    * The int argument only selects this overload. kind is always 1 here, and items starts as an
    * empty array.
    */
   public SyncFoldersAdapter(Function2 presenter, int kind) {
      super();
      this.kind = 1;
      this.presenter = presenter;
      this.items = new ColorListUiItem[0];
   }

   @Override
   public final int getItemCount() {
      if (this.kind == 1) {
         return ((ColorListUiItem[])this.items).length;
      }
      return ((List)this.items).size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      if (this.kind == 1) {
         ReplaceRowHolder rowHolder = (ReplaceRowHolder)holder;
         Intrinsics.checkNotNullParameter(rowHolder, "holder");
         // The Color column shows the original colour and is enabled only when selectedOption is
         // 0.
         ColorListUiItem uiItem = ((ColorListUiItem[])this.items)[position];
         Intrinsics.checkNotNullParameter(uiItem, "uiItem");
         rowHolder.item = uiItem;
         ReplaceListRowView tv = (ReplaceListRowView)rowHolder.binding.progress;
         Color2 color = new Color2(uiItem.original);
         ColumnId colorId = ColumnId.Color;
         tv.setCellColor(colorId, color);
         int selected = uiItem.selectedOption;
         boolean enabled = false;
         tv.setCellEnabled(colorId, selected == 0);
         ReplaceOption option = uiItem.replace1;
         String info;
         ColumnId columnId;
         // Each of the three replacement columns follows the same pattern. A present option sets
         // the column's colour, match text and enabled state, with the column enabled only when
         // selectedOption equals its number. A missing option only clears the colour.
         if (option != null) {
            Color2 replaceColor = new Color2(option.floss);
            columnId = ColumnId.Color1;
            tv.setCellColor(columnId, replaceColor);
            NumberFormat format = Formats.percentOneDecimal;
            option = uiItem.replace1;
            Intrinsics.checkNotNull(option);
            // The match text is 1 - distance * 0.1. A distance of 2.5 gives 0.75 for the percent
            // formatter, and any distance above 10 gives a negative value.
            info = format.format((double)1 - option.distance * 0.1);
            tv.setCellInfo(columnId, info);
            tv.setCellEnabled(columnId, uiItem.selectedOption == 1);
         } else {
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
            info = format.format((double)1 - option.distance * 0.1);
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
            info = format.format((double)1 - option.distance * 0.1);
            tv.setCellInfo(columnId, info);
            // enabled starts false at its declaration and is only set to true here, so column 3 is
            // enabled only for selectedOption 3.
            if (uiItem.selectedOption == 3) {
               enabled = true;
            }

            tv.setCellEnabled(columnId, enabled);
         } else {
            tv.setCellColor(ColumnId.Color3, (Color2)null);
         }
         return;
      }
      {
         SyncFolderViewHolder viewHolder = (SyncFolderViewHolder)holder;
         Intrinsics.checkNotNullParameter(viewHolder, "holder");
         // For kind 0 rows, the holder keeps the item for its click handler before the row view is
         // filled.
         SyncFolderUiState item = (SyncFolderUiState)((List)this.items).get(position);
         Intrinsics.checkNotNullParameter(item, "item");
         boolean isDefault = item.isDefault;
         File file = item.file;
         FavoriteGroup group = item.group;
         viewHolder.item = item;
         SyncFoldersRowView tv = (SyncFoldersRowView)viewHolder.binding.progress;
         // The status ordinal picks the icon: 0 is folder_question, 1 is cloud_sync, 2 is
         // folder_sync and 3 is folder_check. Any other ordinal throws
         // NoWhenBranchMatchedException.
         int ordinal = item.status.ordinal();
         int iconRes;
         if (ordinal != 0) {
            if (ordinal != 1) {
               if (ordinal != 2) {
                  if (ordinal != 3) {
                     throw new kotlin.NoWhenBranchMatchedException();
                  }

                  iconRes = R.drawable.folder_check;
               } else {
                  iconRes = R.drawable.folder_sync;
               }
            } else {
               iconRes = R.drawable.cloud_sync;
            }
         } else {
            iconRes = R.drawable.folder_question;
         }

         CanvasItem column = tv.getCell(ColumnId.Status);
         // The icon is assigned only when the Status cell is an IconLabel; otherwise the cell is
         // left as it was.
         if (column instanceof IconLabel) {
            VectorDrawableCompat icon = VectorDrawableCompat.create(tv.getResources(), iconRes, null);
            ((IconLabel)column).icon = icon;
         }

         // The row uses the normal text colour only when both a group and a local folder are
         // linked. If either is missing, the whole row switches to the warning colour.
         if (group != null && file != null) {
            tv.setTextColor(tv.getContext().getColor(R.color.text));
         } else {
            tv.setTextColor(tv.getContext().getColor(R.color.ksnack_warning));
         }

         ColumnId groupSizeId = ColumnId.GroupSize;
         ColumnId groupId = ColumnId.Group;
         // A missing group or folder blanks both its name cell and its count cell, so a recycled
         // row shows no leftover values.
         if (group == null) {
            tv.setCellText(groupId, "");
            tv.setCellText(groupSizeId, "");
         } else {
            tv.setCellText(groupId, item.groupName);
            tv.setCellText(groupSizeId, String.valueOf(item.groupItemsCount));
         }

         ColumnId folderSizeId = ColumnId.FolderSize;
         ColumnId folderId = ColumnId.Folder;
         if (file == null) {
            tv.setCellText(folderId, "");
            tv.setCellText(folderSizeId, "");
         } else {
            tv.setCellText(folderId, item.folderName);
            tv.setCellText(folderSizeId, String.valueOf(item.filesCount));
         }

         YandexDiskFolder cloudFolder = item.cloudFolder;
         ColumnId cloudFolderSizeId = ColumnId.CloudFolderSize;
         ColumnId cloudFolderId = ColumnId.CloudFolder;
         if (cloudFolder == null) {
            String text;
            // With no cloud folder, the loading text appears only on the default row while
            // loading. When not loading, only a default row whose folders never loaded shows the
            // not-connected text, as with isDefault true, loading false and loaded false.
            if (item.cloudFoldersLoading) {
               if (isDefault) {
                  text = tv.getContext().getString(R.string.cloud_loading_folders);
               } else {
                  text = "";
               }
            } else if (item.cloudFoldersLoaded || !isDefault) {
               text = "";
            } else {
               text = tv.getContext().getString(R.string.cloud_not_connected);
            }

            Intrinsics.checkNotNull(text);
            tv.setCellText(cloudFolderId, text);
            tv.setCellText(cloudFolderSizeId, "");
         } else {
            String cloudFolderName = item.cloudFolderName;
            // A blank cloud folder name falls back to the no_group string, and the count is still
            // shown.
            if (StringsKt.isBlank(cloudFolderName)) {
               cloudFolderName = tv.getContext().getString(R.string.no_group);
               Intrinsics.checkNotNullExpressionValue(cloudFolderName, "getString(...)");
            }

            tv.setCellText(cloudFolderId, cloudFolderName);
            tv.setCellText(cloudFolderSizeId, String.valueOf(item.cloudFilesCount));
         }

         return;
      }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Both branches inflate a layout whose tableRow child must exist. A missing child throws
      // NullPointerException naming the resource.
      if (this.kind == 1) {
         Intrinsics.checkNotNullParameter(parent, "parent");
         View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_color_replace, parent, false);
         FrameLayout layout = (FrameLayout)view;
         ReplaceListRowView rowView = (ReplaceListRowView)ViewBindings.findChildViewById(view, R.id.tableRow);
         if (rowView == null) {
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tableRow));
            throw new NullPointerException(message);
         }

         // The row view goes in as the third argument and is later read back as binding.progress,
         // where it is cast to the row view type.
         RowBinding binding = new RowBinding(layout, layout, rowView);
         return new ReplaceRowHolder(this, binding);
      }
      {
         Intrinsics.checkNotNullParameter(parent, "parent");
         View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_directory_sync_list, parent, false);
         FrameLayout layout = (FrameLayout)view;
         SyncFoldersRowView rowView = (SyncFoldersRowView)ViewBindings.findChildViewById(view, R.id.tableRow);
         if (rowView == null) {
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tableRow));
            throw new NullPointerException(message);
         }

         RowBinding binding = new RowBinding(layout, layout, rowView);
         // The holder registers its click listener in its constructor, so each created row reports
         // clicks through this adapter's presenter.
         return new SyncFolderViewHolder(this, binding);
      }
   }
}
