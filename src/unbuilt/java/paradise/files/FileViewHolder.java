package paradise.files;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.q;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.common.views.PatternIconView;

import java.io.File;

import paradise.binding.FabricPopupBinding;
import paradise.binding.FolderItemBinding;
import paradise.binding.PatternCardBinding;
import paradise.dispatch.ActionDispatcher2;
import paradise.favorites.ClickFunctionRef;
import paradise.kotlin.Intrinsics;
import paradise.views.ContextKeys;

/**
 * Holds one of three bindings depending on which constructor made it; bind fills whichever binding
 * is non-null.
 */
public final class FileViewHolder extends q {
    public final FileListAdapter adapter;
    public FileUiState item;
    public FolderItemBinding gridBinding;
    public FabricPopupBinding listBinding;
    public PatternCardBinding iconBinding;

    public FileViewHolder(FileListAdapter fileListAdapter, PatternCardBinding patternCardBinding) {
        super((ConstraintLayout) patternCardBinding.container);
        this.adapter = fileListAdapter;
        this.iconBinding = patternCardBinding;
        ((ConstraintLayout) patternCardBinding.content).setOnClickListener(new ItemClickListener(this, fileListAdapter, 1));
        ((ImageButton) patternCardBinding.settingsButton).setOnClickListener(new ItemClickListener(this, fileListAdapter, 2));
        ((ImageButton) patternCardBinding.closeButton).setOnClickListener(new ItemClickListener(this, fileListAdapter, 3));
        ((ConstraintLayout) patternCardBinding.container).setOnContextClickListener(new ItemContextClickListener(fileListAdapter, this, 1));
    }

    public FileViewHolder(FileListAdapter fileListAdapter, FabricPopupBinding fabricPopupBinding) {
        super((RelativeLayout) fabricPopupBinding.root);
        this.adapter = fileListAdapter;
        this.listBinding = fabricPopupBinding;
        ((RelativeLayout) fabricPopupBinding.content).setOnClickListener(new ItemClickListener(this, fileListAdapter, 4));
        ((ImageButton) fabricPopupBinding.menuButton).setOnClickListener(new ItemClickListener(this, fileListAdapter, 5));
        ((RelativeLayout) fabricPopupBinding.root).setOnContextClickListener(new ItemContextClickListener(fileListAdapter, this, 2));
    }

    public FileViewHolder(FileListAdapter fileListAdapter, FolderItemBinding folderItemBinding) {
        super((RelativeLayout) folderItemBinding.root);
        this.adapter = fileListAdapter;
        this.gridBinding = folderItemBinding;
        View content = (RelativeLayout) folderItemBinding.content;
        content.setOnClickListener(new ItemClickListener(this, fileListAdapter, 0));
        content.setOnLongClickListener(new ItemLongClickListener(this, fileListAdapter, 0));
        ((RelativeLayout) folderItemBinding.root).setOnContextClickListener(new ItemContextClickListener(fileListAdapter, this, 0));
    }

    /**
     * Holder with no binding at all, so bind only records the item.
     */
    public FileViewHolder(FileListAdapter fileListAdapter) {
        super(new FrameLayout(fileListAdapter.context));
        this.adapter = fileListAdapter;
    }

    public final void bind(FileUiState fileUiState) {
        FileListAdapter adapter = this.adapter;
        ClickFunctionRef clickFunctionRef = adapter.folderMenuAction;
        Intrinsics.checkNotNullParameter(fileUiState, "item");
        int iconRes = fileUiState.iconRes;
        FileType fileType = fileUiState.fileType;
        String typeTitle = fileUiState.typeTitle;
        String info = fileUiState.info;
        String title = fileUiState.title;
        PreviewUiState previewUiState = fileUiState.previewUiState;

        // A recycled holder releases the file it showed before.
        FileUiState previousItem = this.item;
        // When a holder is rebound to a different file, the action for the old file is invoked;
        // rebinding the same file skips it.
        if (previousItem != null) {
            File file = previousItem.file;
            if (file != null && !file.equals(fileUiState.file)) {
                adapter.patternClickAction.invoke(file);
            }
        }

        this.item = fileUiState;
        PatternCardBinding patternCardBinding = this.iconBinding;
        if (patternCardBinding != null) {
            ImageView iconImage = (ImageView) patternCardBinding.iconImage;
            PatternIconView iconView = (PatternIconView) patternCardBinding.iconView;
            ImageView closeButton = (ImageButton) patternCardBinding.closeButton;
            patternCardBinding.title.setText(title);
            patternCardBinding.subtitle.setText(info);
            patternCardBinding.detail.setText(typeTitle);
            if (previewUiState != null) {
                Bitmap bitmap = previewUiState.preview;
                iconView.setPreviewSize(bitmap.getWidth(), bitmap.getHeight());
                PatternIconView.setPreview(iconView, bitmap);
            } else {
                // Fixed size used while no preview exists, so the card keeps its layout.
                iconView.setPreviewSize(300, 300);
                PatternIconView.setPreview(iconView, null);
            }
            // Both views are reset first, because a recycled holder may still show them from a
            // previous pattern.
            ContextKeys.hide(iconImage);
            ContextKeys.hide(closeButton);
            if (fileType == FileType.PATTERN) {
                ContextKeys.show(closeButton);
                closeButton.setImageResource(R.drawable.ic_baseline_favorite_border_24);
                PatternUiState patternUiState = fileUiState.patternUiState;
                // Missing pattern info is requested asynchronously; onInfoReceived rebinds the row
                // once it arrives.
                if (patternUiState == null) {
                    clickFunctionRef.invoke(fileUiState, new ActionDispatcher2(1, this, FileViewHolder.class, "onInfoReceived", "onInfoReceived(Lcom/garrorel/crossstitch/ui/pattern_browser/files_tab/FileUiState;)V", 0, 16));
                } else {
                    ContextKeys.show(closeButton);
                    closeButton.setImageResource(patternUiState.isFavorite ? R.drawable.ic_baseline_favorite_24 : R.drawable.ic_baseline_favorite_border_24);
                    ContextKeys.setVisible(iconImage, patternUiState.isPersonal);
                }
            }
            // A PDF or image without a preview asks for one. A pattern without a preview may issue
            // two requests in one bind.
            if ((fileType == FileType.PDF || fileType == FileType.IMAGE) && previewUiState == null) {
                clickFunctionRef.invoke(fileUiState, new ActionDispatcher2(1, this, FileViewHolder.class, "onInfoReceived", "onInfoReceived(Lcom/garrorel/crossstitch/ui/pattern_browser/files_tab/FileUiState;)V", 0, 17));
            }
        }
        FolderItemBinding folderItemBinding = this.gridBinding;
        if (folderItemBinding != null) {
            ((TextView) folderItemBinding.titleText).setText(title);
            folderItemBinding.infoText.setText(info);
            ((ImageView) folderItemBinding.icon).setImageResource(iconRes);
            if (fileUiState.dirUiState == null) {
                clickFunctionRef.invoke(fileUiState, new ActionDispatcher2(1, this, FileViewHolder.class, "onInfoReceived", "onInfoReceived(Lcom/garrorel/crossstitch/ui/pattern_browser/files_tab/FileUiState;)V", 0, 18));
            }
        }
        FabricPopupBinding fabricPopupBinding = this.listBinding;
        if (fabricPopupBinding != null) {
            TextView infoText = (TextView) fabricPopupBinding.infoText;
            ((TextView) fabricPopupBinding.titleText).setText(title);
            infoText.setText(info);
            ((TextView) fabricPopupBinding.typeText).setText(typeTitle);
            ((ImageView) fabricPopupBinding.icon).setImageResource(iconRes);
            String fileInfo = fileUiState.fileInfo;
            // The plain info text stays in place until fileInfo has been loaded.
            if (fileInfo == null) {
                clickFunctionRef.invoke(fileUiState, new ActionDispatcher2(1, this, FileViewHolder.class, "onInfoReceived", "onInfoReceived(Lcom/garrorel/crossstitch/ui/pattern_browser/files_tab/FileUiState;)V", 0, 19));
                return;
            }
            infoText.setText(fileInfo);
        }
    }
}
