/*
 * Computes the floss usage of each material in the held pattern and publishes it as one UI state
 * flow. The constructor emits a loading state with no rows and starts refresh. refresh computes on
 * the default dispatcher, sorts unless the current column is Position, and swaps in the new rows
 * with loading turned off. The items field is shared between refresh and getMaterials, which turns
 * the latest computed list into rows.
 */
package paradise.usage;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.data.stat.StitchCounter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import paradise.color2.Color2;
import paradise.config2.AppPreferences;
import paradise.config2.UsageSettings;
import paradise.itemview.ColumnId;
import paradise.itemview.SortOrder;
import paradise.pattern.PatternDocument;
import paradise.pattern.SortComparator;
import paradise.pattern2.PatternHolder;

/**
 * Per-colour thread usage of the pattern (or of its selection): the length of floss each material
 * needs, from its stitches, the fabric count and the usage settings (strands per skein, skein
 * length, margins for stitches and back stitches, round up, only the stitches not completed), as
 * skeins and centimetres; beads are counted.
 */
public final class UsageViewModel extends ViewModel {
    public final boolean selectionEnabled;
    public final PatternDocument pattern;
    public final MutableStateFlow state;
    /** The computed usage, one entry per material, in the shown order. */
    public List items = new ArrayList();
    public final DecimalFormat amountFormat = new DecimalFormat("0.##");
    public final DecimalFormat lengthFormat = new DecimalFormat("0.#");

    public UsageViewModel(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
        // pattern must be set before the state is built, because getFabricInfo and getSizeInfo
        // read it.
        this.pattern = PatternHolder.pattern;
        // The flow starts with no rows, Position ascending and loading on, so the progress bar
        // shows until the first refresh finishes.
        this.state = StateFlowKt.MutableStateFlow(new UsageUiState(getFabricInfo(), getSizeInfo(), new UsageListItemUiState[0], ColumnId.Position, SortOrder.ASC, true));
        refresh();
    }

    public final String getFabricInfo() {
        // lengthFormat drops trailing zeros, so 14.0 gives "14 ct" and 16.5 gives "16.5 ct".
        return lengthFormat.format(pattern.settings.fabricCount) + " ct";
    }

    public final String getSizeInfo() {
        return pattern.width + " x " + pattern.height;
    }

    /** Recomputes the usage off the main thread and shows it. */
    public final void refresh() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            items = computeUsage();
            UsageUiState current = (UsageUiState) state.getValue();
            // Position keeps computeUsage's order, which follows the material array; any other
            // column sorts by the column and order read from the state before this update.
            if (current.sortCellId != ColumnId.Position) {
                items.sort(new SortComparator(current.sortOrder, current.sortCellId, 1));
            }
            Object value;
            // The loop rereads the state and retries until compareAndSet succeeds, so a state
            // written by another coroutine in between is not overwritten with stale fields. The
            // copy sets the rows and turns loading off, leaving the other fields as they were
            // read.
            do {
                value = state.getValue();
            } while (!state.compareAndSet(value, UsageUiState.copy$default((UsageUiState) value, null, null, getMaterials(), null, null, false, 27)));
            return Unit.INSTANCE;
        });
    }

    /** The shown rows of the computed usage. */
    public final UsageListItemUiState[] getMaterials() {
        UsageListItemUiState[] rows = new UsageListItemUiState[items.size()];
        for (int i = 0; i < rows.length; i++) {
            ColorUsageInfo usage = (ColorUsageInfo) items.get(i);
            // Beads show their count. Rounded counts drop the fraction (2.0 gives 2), and other
            // counts keep up to two decimals (0.0213 gives 0.02).
            String count = usage.isBead ? String.valueOf(usage.beadCount) : usage.countRounded ? String.valueOf((long) usage.skeinCount) : amountFormat.format(usage.skeinCount);
            String length = usage.isBead ? "" : lengthFormat.format(usage.skeinLength) + " cm";
            // The back-stitch cell is filled only when its length is positive and is left empty
            // otherwise.
            String back = usage.backStitches > 0 ? lengthFormat.format(usage.backStitches) + " cm" : "";
            // Row numbers start at 1 in the shown order, so they change when the list is sorted.
            rows[i] = new UsageListItemUiState(i + 1, usage.color, count, length, back, usage.info);
        }
        return rows;
    }

    public final List computeUsage() {
        int strandsPerSkein = AppPreferences.prefs.getInt("strands_per_skein", 6);
        // Stored skein length (cm) times strands, in metres: 795 * 6 / 100 = 47.7.
        float skeinLength = AppPreferences.prefs.getInt("skein_length", 795) * strandsPerSkein / 100f;
        boolean roundUpSkeins = AppPreferences.prefs.getBoolean("round_up_skeins", false);
        // Percentage margins become factors, so 20 gives 1.2 and 0 gives 1.
        float extraStitches = UsageSettings.INSTANCE.getStitchesExtra() / 100f + 1;
        float extraBackStitches = UsageSettings.INSTANCE.getBackStitchesExtra() / 100f + 1;
        boolean calcNotCompleted = UsageSettings.INSTANCE.getCalcRemained();
        float fabricCount = (float) pattern.settings.fabricCount;
        // Per-stitch lengths are for 14-count fabric.
        float scale = 14f / fabricCount;
        ArrayList list = new ArrayList();
        Material[] materials = selectionEnabled ? pattern.selectedMaterials : pattern.materials;
        for (Material material : materials) {
            StitchCounter c = material.total;
            int full = c.fullStitch, half = c.halfStitch, quarter = c.quarterStitch, petite = c.petiteStitch, knots = c.frenchKnot;
            int back = c.backStitch, straight = c.straightStitch, beads = c.beadStitch;
            // Subtracting the completed counts leaves only what is still to stitch, for each
            // stitch type.
            if (calcNotCompleted) {
                StitchCounter d = material.completed;
                full -= d.fullStitch;
                half -= d.halfStitch;
                quarter -= d.quarterStitch;
                petite -= d.petiteStitch;
                knots -= d.frenchKnot;
                back -= d.backStitch;
                straight -= d.straightStitch;
                beads -= d.beadStitch;
            }
            // Each stitch type uses a fixed factor times scale and the stitch margin, except
            // knots, which are not scaled by fabric count. For example, 100 full stitches on 14
            // count with no margin give 100 * 0.01016 = 1.016, which against the default 47.7 is
            // 0.0213 skeins and 1.016 / 6 * 100 = 16.9 cm.
            float length = full * 0.01016f * scale * extraStitches + half * 0.00508f * scale * extraStitches
                    + quarter * 0.00254f * scale * extraStitches + petite * 0.00508f * scale * extraStitches + knots * 0.00051f * extraStitches;
            // For example, 140 back stitches on 14 count give 140 / 14 * 0.0251 = 0.251. The back
            // column sums backLength before its margin and longLength after it.
            float backLength = back / fabricCount * 0.0251f;
            float longLength = straight / fabricCount * 0.0251f * extraBackStitches;
            length += backLength * extraBackStitches + longLength;
            // With round-up the ceiling is taken, so 0.0213 becomes 1 and zero length stays 0.
            // Without it the count is at least 0.01 while skeinLength is positive, and 0 when it
            // is not.
            double skeins = roundUpSkeins ? Math.ceil(length / skeinLength) : skeinLength > 0 ? Math.max(0.01f, length / skeinLength) : 0;
            boolean isBead = material.isBead();
            // A null colour name is passed as an empty string.
            list.add(new ColorUsageInfo(new Color2(material), skeins, length / strandsPerSkein * 100.0, (backLength + longLength) / strandsPerSkein * 100.0,
                    roundUpSkeins, isBead, beads, material.colorName == null ? "" : material.colorName, material.hasBlends()));
        }
        return list;
    }
}
