/*
 * Holds one row of the file list as a pattern card, a list row, a folder tile or an empty frame,
 * with at most one binding field set by the constructor used. Taps and context clicks read the
 * bound item at event time and pass its file to the adapter's actions. bind fills the layout from
 * a FileUiState and releases the file a recycled holder showed before. For any piece still
 * missing, bind calls the adapter's folderMenuAction with onInfoReceived, which rebinds once the
 * answer returns for the same file.
 */
package paradise.files;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.views.PatternIconView;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import paradise.binding.DirectoryItemBinding;
import paradise.binding.FabricPopupBinding;
import paradise.binding.PatternCardBinding;

public final class FileViewHolder extends RecyclerView.ViewHolder {
    public final FileListAdapter adapter;
    /**
     * Null until the first bind; until then every listener does nothing, since it has no file to
     * report.
     */
    public FileUiState item;
    public DirectoryItemBinding gridBinding;
    public FabricPopupBinding listBinding;
    public PatternCardBinding iconBinding;

    /**
     * Card: a tap on the body goes to fileClickAction, the settings button to the row menu and the
     * close button to the favorite action (ItemClickListener kinds 1, 2 and 3).
     */
    public FileViewHolder(FileListAdapter fileListAdapter, PatternCardBinding patternCardBinding) {
        super((ConstraintLayout) patternCardBinding.container);
        this.adapter = fileListAdapter;
        this.iconBinding = patternCardBinding;
        ((ConstraintLayout) patternCardBinding.content).setOnClickListener(new ItemClickListener(this, fileListAdapter, 1));
        ((ImageButton) patternCardBinding.settingsButton).setOnClickListener(new ItemClickListener(this, fileListAdapter, 2));
        ((ImageButton) patternCardBinding.closeButton).setOnClickListener(new ItemClickListener(this, fileListAdapter, 3));
        ((ConstraintLayout) patternCardBinding.container).setOnContextClickListener(this::onContextClick);
    }

    /**
     * List row: a tap goes to fileClickAction and the menu button to the row menu (kinds 4 and 5).
     */
    public FileViewHolder(FileListAdapter fileListAdapter, FabricPopupBinding fabricPopupBinding) {
        super(fabricPopupBinding.content);
        this.adapter = fileListAdapter;
        this.listBinding = fabricPopupBinding;
        fabricPopupBinding.content.setOnClickListener(new ItemClickListener(this, fileListAdapter, 4));
        fabricPopupBinding.menuButton.setOnClickListener(new ItemClickListener(this, fileListAdapter, 5));
        fabricPopupBinding.content.setOnContextClickListener(this::onContextClick);
    }

    /**
     * Folder tile: a tap goes to fileClickAction, and a long or context click goes to the row
     * menu.
     */
    public FileViewHolder(FileListAdapter fileListAdapter, DirectoryItemBinding folderItemBinding) {
        super(folderItemBinding.root);
        this.adapter = fileListAdapter;
        this.gridBinding = folderItemBinding;
        View content = folderItemBinding.content;
        content.setOnClickListener(new ItemClickListener(this, fileListAdapter, 0));
        content.setOnLongClickListener(this::onContextClick);
        folderItemBinding.root.setOnContextClickListener(this::onContextClick);
    }

    /**
     * A folder row's long click and every row's context click (kind 0 of the merged
     * files/ItemLongClickListener, kinds 0-2 of files/ItemContextClickListener): the row's menu. The
     * event is consumed even when no item is bound.
     */
    public final boolean onContextClick(View view) {
        FileUiState fileUiState = this.item;
        if (fileUiState != null) {
            this.adapter.fastAction.invoke(view, fileUiState.file);
        }
        return true;
    }

    /**
     * A row's info from the view model (requestItemInfo, which also keeps it in the page's state): it
     * is shown when the holder still shows that file.
     */
    public final Unit onInfoReceived(FileUiState fileUiState) {
        // The same state again (no preview could be made) is not rebound, which would ask again.
        if (this.item != null && !fileUiState.equals(this.item) && this.item.file.equals(fileUiState.file)) {
            // Reached only while the holder still shows the reply's file; a reply for a file it no
            // longer shows, or for an unbound holder, is dropped.
            bind(fileUiState);
        }
        return Unit.INSTANCE;
    }

    /**
     * With no binding set, bind on this holder only releases the previous file and records the new
     * item.
     */
    public FileViewHolder(FileListAdapter fileListAdapter) {
        super(new FrameLayout(fileListAdapter.context));
        this.adapter = fileListAdapter;
    }

    public final void bind(FileUiState fileUiState) {
        FileListAdapter adapter = this.adapter;
        // Every missing piece is requested through this one adapter action, with onInfoReceived as
        // the reply.
        Function2<FileUiState, Function1<FileUiState, Unit>, Unit> clickFunctionRef = adapter.folderMenuAction;
        Intrinsics.checkNotNullParameter(fileUiState, "item");
        int iconRes = fileUiState.iconRes;
        FileType fileType = fileUiState.fileType;
        String typeTitle = fileUiState.typeTitle;
        String info = fileUiState.info;
        String title = fileUiState.title;
        PreviewUiState previewUiState = fileUiState.previewUiState;

        // A recycled holder releases the file it showed before.
        FileUiState previousItem = this.item;
        if (previousItem != null) {
            File file = previousItem.file;
            // Rebinding the same file, as a change payload does, does not release it.
            if (file != null && !file.equals(fileUiState.file)) {
                adapter.patternClickAction.invoke(file);
            }
        }

        this.item = fileUiState;
        PatternCardBinding patternCardBinding = this.iconBinding;
        if (patternCardBinding != null) {
            ImageView iconImage = (ImageView) patternCardBinding.iconImage;
            PatternIconView iconView = (PatternIconView) patternCardBinding.iconView;
            ImageButton closeButton = (ImageButton) patternCardBinding.closeButton;
            patternCardBinding.title.setText(title);
            patternCardBinding.subtitle.setText(info);
            patternCardBinding.detail.setText(typeTitle);
            if (previewUiState != null) {
                Bitmap bitmap = previewUiState.preview;
                // The icon takes the preview's own width and height; without a preview it falls
                // back to 300 by 300.
                iconView.setPatternSize(bitmap.getWidth(), bitmap.getHeight());
                iconView.setPreview(bitmap);
            } else {
                iconView.setPreview(null);
                iconView.setPatternSize(300, 300);
            }
            // Both extras are hidden first, since a recycled holder may still show them from an
            // earlier pattern.
            iconImage.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
            if (fileType == FileType.PATTERN) {
                closeButton.setVisibility(View.VISIBLE);
                // Until its state arrives, a pattern shows the empty heart and asks for that
                // state.
                closeButton.setImageResource(R.drawable.ic_baseline_favorite_border_24);
                PatternUiState patternUiState = fileUiState.patternUiState;
                if (patternUiState == null) {
                    clickFunctionRef.invoke(fileUiState, this::onInfoReceived);
                } else {
                    closeButton.setVisibility(View.VISIBLE);
                    closeButton.setImageResource(patternUiState.isFavorite ? R.drawable.ic_baseline_favorite_24 : R.drawable.ic_baseline_favorite_border_24);
                    // The extra icon shows only for personal patterns.
                    iconImage.setVisibility(patternUiState.isPersonal ? View.VISIBLE : View.GONE);
                }
            }
            // PDFs and images without a preview ask for one on each bind until it is present.
            if ((fileType == FileType.PDF || fileType == FileType.IMAGE) && previewUiState == null) {
                clickFunctionRef.invoke(fileUiState, this::onInfoReceived);
            }
        }
        DirectoryItemBinding folderItemBinding = this.gridBinding;
        if (folderItemBinding != null) {
            folderItemBinding.titleText.setText(title);
            folderItemBinding.infoText.setText(info);
            folderItemBinding.icon.setImageResource(iconRes);
            // A folder without counts asks for them.
            if (fileUiState.dirUiState == null) {
                clickFunctionRef.invoke(fileUiState, this::onInfoReceived);
            }
        }
        FabricPopupBinding fabricPopupBinding = this.listBinding;
        if (fabricPopupBinding != null) {
            TextView infoText = fabricPopupBinding.infoText;
            fabricPopupBinding.titleText.setText(title);
            infoText.setText(info);
            fabricPopupBinding.typeText.setText(typeTitle);
            fabricPopupBinding.icon.setImageResource(iconRes);
            String fileInfo = fileUiState.fileInfo;
            // Until the file details arrive the row keeps its info text; once present, they
            // replace it.
            if (fileInfo == null) {
                clickFunctionRef.invoke(fileUiState, this::onInfoReceived);
                return;
            }
            infoText.setText(fileInfo);
        }
    }
}
