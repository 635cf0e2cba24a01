/*
 * Routes taps on file rows to the adapter's actions, choosing the action by a kind fixed when the
 * listener is made. Kinds 0, 1 and 4 send the bound file to fileClickAction and kind 3 sends it to
 * favoriteClickAction. Kind 2 and any other kind send it to fastAction together with the tapped
 * view. The holder's item is read at tap time, so a recycled holder reports the file it shows now,
 * and a tap before any bind does nothing.
 */
package paradise.files;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Kinds 0 to 5 are set by FileViewHolder's constructors, one per clickable view.
     */
    public final int type;
    public final FileViewHolder holder;
    public final FileListAdapter adapter;

    public ItemClickListener(FileViewHolder holder, FileListAdapter adapter, int i) {
        this.type = i;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                {
                    FileUiState fileUiState = this.holder.item;
                    if (fileUiState != null) {
                        this.adapter.fileClickAction.invoke(fileUiState.file);
                    }
                    return;
                }
            case 1:
                {
                    FileUiState fileUiState = this.holder.item;
                    if (fileUiState != null) {
                        this.adapter.fileClickAction.invoke(fileUiState.file);
                    }
                    return;
                }
            case 2:
                {
                    FileUiState fileUiState = this.holder.item;
                    if (fileUiState != null) {
                        Function2<View, File, Unit> clickFunctionRef = this.adapter.fastAction;
                        // fastAction needs the tapped view as well as the file, so a null view is
                        // rejected here.
                        Intrinsics.checkNotNull(view);
                        clickFunctionRef.invoke(view, fileUiState.file);
                    }
                    return;
                }
            case 3:
                {
                    FileUiState fileUiState = this.holder.item;
                    if (fileUiState != null) {
                        this.adapter.favoriteClickAction.invoke(fileUiState.file);
                    }
                    return;
                }
            case 4:
                {
                    FileUiState fileUiState = this.holder.item;
                    if (fileUiState != null) {
                        this.adapter.fileClickAction.invoke(fileUiState.file);
                    }
                    return;
                }
            // Kind 5, the list row's menu button, lands here.
            default:
                {
                    FileUiState fileUiState = this.holder.item;
                    if (fileUiState != null) {
                        Function2<View, File, Unit> clickFunctionRef = this.adapter.fastAction;
                        Intrinsics.checkNotNull(view);
                        clickFunctionRef.invoke(view, fileUiState.file);
                    }
                    return;
                }
        }
    }
}
