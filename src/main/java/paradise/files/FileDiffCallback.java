/*
 * Compares two lists for RecyclerView's DiffUtil in one of two modes fixed at construction. Mode 0
 * holds FileUiState rows keyed by their File, and any other mode holds PinnedGoalUiState rows
 * keyed by goalId. DiffUtil first pairs rows through areItemsTheSame, then asks areContentsTheSame
 * for each pair to decide whether that row must be bound again. In mode 0 a changed pair also
 * carries a payload.
 */
package paradise.files;

import java.util.List;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;
import paradise.patternview.PinnedGoalUiState;

public final class FileDiffCallback extends DiffUtil.Callback {
    public final int mode;

    public final List oldList;

    public final List newList;

    public FileDiffCallback(int mode, List oldList, List newList) {
        this.mode = mode;
        // Mode 1 checks both lists for null; any other mode, mode 0 among them, checks only
        // oldList.
        switch (mode) {
            case 1:
                Intrinsics.checkNotNullParameter(oldList, "oldList");
                Intrinsics.checkNotNullParameter(newList, "newList");
                this.oldList = oldList;
                this.newList = newList;
                return;
            default:
                Intrinsics.checkNotNullParameter(oldList, "oldList");
                this.oldList = oldList;
                this.newList = newList;
                return;
        }
    }

    @Override
    public final boolean areContentsTheSame(int oldPosition, int newPosition) {
        switch (this.mode) {
            case 0:
                // Two rows for the same directory count as unchanged when their file and pattern
                // counts match, whatever their title or info text.
                boolean sameDirectory = ((FileUiState) this.oldList.get(oldPosition)).file.isDirectory() && ((FileUiState) this.newList.get(newPosition)).file.isDirectory() && Intrinsics.areEqual(((FileUiState) this.oldList.get(oldPosition)).file, ((FileUiState) this.newList.get(newPosition)).file);
                if (sameDirectory) {
                    return Intrinsics.areEqual(((FileUiState) this.oldList.get(oldPosition)).dirUiState, ((FileUiState) this.newList.get(newPosition)).dirUiState);
                }
                // A file row is unchanged only when every field is, so a new title, info or
                // preview rebinds it.
                return Intrinsics.areEqual((FileUiState) this.oldList.get(oldPosition), (FileUiState) this.newList.get(newPosition));
            default:
                // Goal rows are compared with PinnedGoalUiState's own equals.
                return Intrinsics.areEqual((PinnedGoalUiState) this.oldList.get(oldPosition), (PinnedGoalUiState) this.newList.get(newPosition));
        }
    }

    /**
     * A changed file row is bound again in the holder that shows it, so a recycled holder taking
     * the change does not stop the load of the file it showed before.
     */
    @Override
    public final Object getChangePayload(int oldPosition, int newPosition) {
        return this.mode == 0 ? Boolean.TRUE : null;
    }

    @Override
    public final boolean areItemsTheSame(int oldPosition, int newPosition) {
        switch (this.mode) {
            case 0:
                // File compares paths, so a renamed or moved entry pairs with nothing and shows as
                // a removal plus an insertion.
                return Intrinsics.areEqual(((FileUiState) this.oldList.get(oldPosition)).file, ((FileUiState) this.newList.get(newPosition)).file);
            default:
                // Goal rows pair by id alone, so an edited goal keeps its place and only its
                // contents are compared.
                return ((PinnedGoalUiState) this.oldList.get(oldPosition)).goalId == ((PinnedGoalUiState) this.newList.get(newPosition)).goalId;
        }
    }

    @Override
    public final int getNewListSize() {
        switch (this.mode) {
            case 0:
                return this.newList.size();
            default:
                return this.newList.size();
        }
    }

    @Override
    public final int getOldListSize() {
        switch (this.mode) {
            case 0:
                return this.oldList.size();
            default:
                return this.oldList.size();
        }
    }
}
