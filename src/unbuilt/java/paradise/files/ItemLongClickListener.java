/*
 * Routes a long press on a list row to a callback held by that row's adapter, for several
 * unrelated lists. The constructor stores two objects and a type code. On each press, onLongClick
 * switches on the type, casts the two objects, reads the item bound to the row at that moment and
 * passes it, sometimes with a view, to the adapter's callback. Most branches consume the press
 * even when nothing is bound, while the session branch and the default branch return false in that
 * case.
 */
package paradise.files;

import android.view.View;
import android.widget.FrameLayout;

import com.garrorel.crossstitch.format.hvn.StitchingSession;

import paradise.actions.ActionHandler;
import paradise.backup.BackupItem;
import paradise.backuphistory.BackupHistoryViewHolder;
import paradise.callbacks.ItemCallback;
import paradise.favorites.ClickFunctionRef;
import paradise.patternview.PinnedGoalUiState;
import paradise.patternview.PinnedGoalViewHolder;
import paradise.patternview.PinnedGoalsAdapter;
import paradise.host.AdapterHost;
import paradise.kotlin.Intrinsics;
import paradise.backup2.BackupListAdapter;
import paradise.materials.MaterialItem;
import paradise.materials.MaterialViewHolder;
import paradise.materials.MaterialsAdapter;
import paradise.pdfconvert.PageAdapter;
import paradise.pdfconvert.PageViewHolder;
import paradise.backup3.BackupRecordUiState;
import paradise.backup3.BackupRecordViewHolder;
import paradise.sessions.SessionViewHolder;
import paradise.sessions.SessionsAdapter;

/**
 * One long-click listener class is shared by several lists. The type fixes what holder and owner
 * must be, and a mismatch throws ClassCastException.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {

    /**
     * Values 0 to 5 each have their own branch, and any other value, including a negative one,
     * falls through to the backup-record branch in default.
     */
    public final int type;

    /**
     * In all branches except 2 this is the row's view holder, whose item field is read on every
     * press.
     */
    public final Object holder;

    /**
     * In all branches except 2 this is the adapter that owns the callback being invoked.
     */
    public final Object owner;

    /**
     * The holder comes first and the owner second, while the type comes last even though it is
     * stored first.
     */
    public ItemLongClickListener(Object obj, Object obj2, int i) {
        this.type = i;
        this.holder = obj;
        this.owner = obj2;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.type) {
            case 0:
                {
                    FileViewHolder fileViewHolder = (FileViewHolder) this.holder;
                    FileListAdapter fileListAdapter = (FileListAdapter) this.owner;
                    // The item is read when the press happens, not when the listener is built, so
                    // a recycled row reports whatever it is bound to now.
                    FileUiState fileUiState = fileViewHolder.item;
                    if (fileUiState != null) {
                        ClickFunctionRef clickFunctionRef = fileListAdapter.fastAction;
                        // Throws if the view is null, before the callback can receive it.
                        Intrinsics.checkNotNull(view);
                        clickFunctionRef.invoke(view, fileUiState.file);
                    }
                    // Consumes the long click even when no item is bound, so no normal click
                    // follows.
                    return true;
                }
            case 1:
                {
                    PinnedGoalViewHolder pinnedGoalViewHolder = (PinnedGoalViewHolder) this.holder;
                    PinnedGoalsAdapter pinnedGoalsAdapter = (PinnedGoalsAdapter) this.owner;
                    PinnedGoalUiState pinnedGoalUiState = pinnedGoalViewHolder.item;
                    if (pinnedGoalUiState != null) {
                        // Only the goal state is passed here, with no view.
                        pinnedGoalsAdapter.callback.invoke(pinnedGoalUiState);
                    }
                    return true;
                }
            // In this case the roles are swapped: holder is the adapter and owner is the view
            // holder.
            case 2:
                {
                    PageAdapter pageAdapter = (PageAdapter) this.holder;
                    PageViewHolder pageViewHolder = (PageViewHolder) this.owner;
                    AdapterHost adapterHost = (AdapterHost) pageAdapter.adapter;
                    Intrinsics.checkNotNull(view);
                    // No bound item is checked in this branch, so a page menu opens for whatever
                    // index the holder has and the press is always consumed.
                    int pageIndex = pageViewHolder.pageIndex;
                    ActionHandler.showPageMenu((ActionHandler) adapterHost.handler, view, pageIndex);
                    return true;
                }
            case 3:
                {
                    MaterialViewHolder materialViewHolder = (MaterialViewHolder) this.holder;
                    MaterialsAdapter materialsAdapter = (MaterialsAdapter) this.owner;
                    MaterialItem materialItem = materialViewHolder.item;
                    if (materialItem != null) {
                        // The callback receives the item's data field, not the wrapper item.
                        materialsAdapter.itemAction.invoke(materialItem.data);
                    }
                    return true;
                }
            case 4:
                {
                    SessionViewHolder sessionViewHolder = (SessionViewHolder) this.holder;
                    SessionsAdapter sessionsAdapter = (SessionsAdapter) this.owner;
                    // Returns false when no session is bound, so the system can handle the press
                    // itself.
                    boolean z;
                    if (sessionViewHolder.session != null) {
                        ClickFunctionRef clickFunctionRef = sessionsAdapter.host;
                        Intrinsics.checkNotNull(view);
                        StitchingSession stitchingSession = sessionViewHolder.session;
                        // The field is read a second time and checked again before it is passed
                        // on.
                        Intrinsics.checkNotNull(stitchingSession);
                        clickFunctionRef.invoke(view, stitchingSession);
                        z = true;
                    } else {
                        z = false;
                    }
                    return z;
                }
            case 5:
                {
                    BackupHistoryViewHolder backupHistoryViewHolder = (BackupHistoryViewHolder) this.holder;
                    BackupListAdapter backupListAdapter = (BackupListAdapter) this.owner;
                    BackupItem backupItem = backupHistoryViewHolder.item;
                    // Here the adapter's secondary field is cast to ItemCallback, while the
                    // default branch casts the same field to ClickFunctionRef, so the callback an
                    // adapter holds must match the branch its listeners use.
                    if (backupItem != null) {
                        ((ItemCallback) backupListAdapter.secondary).invoke(backupItem);
                    }
                    return true;
                }
            default:
                {
                    BackupRecordViewHolder backupRecordViewHolder = (BackupRecordViewHolder) this.holder;
                    BackupListAdapter backupListAdapter = (BackupListAdapter) this.owner;
                    BackupRecordUiState recordUiState = backupRecordViewHolder.item;
                    boolean handled;
                    if (recordUiState != null) {
                        ClickFunctionRef clickFunctionRef = (ClickFunctionRef) backupListAdapter.secondary;
                        // The menu is anchored at the row's root layout, not at the view that was
                        // pressed.
                        FrameLayout frameLayout = (FrameLayout) backupRecordViewHolder.binding.root;
                        // Throws with the message "getRoot(...)" if the binding has no root,
                        // before the callback runs.
                        Intrinsics.checkNotNullExpressionValue(frameLayout, "getRoot(...)");
                        clickFunctionRef.invoke(frameLayout, recordUiState);
                        handled = true;
                    } else {
                        handled = false;
                    }
                    return handled;
                }
        }
    }
}
