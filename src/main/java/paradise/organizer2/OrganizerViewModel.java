/*
 * Holds the organizer order of the current pattern's materials and publishes it as
 * OrganizerUiState. moveItem rewrites material.organizerIndex values; then it and sortMaterials
 * both split the materials into plain and blended arrays for ColorUtils and refresh the pattern.
 * Both then publish rows rebuilt from the pattern with haveChanges set, and post a ChangedEvent on
 * the default EventBus. Positions passed in are row indices of the currently published items.
 */
package paradise.organizer2;

import com.garrorel.crossstitch.data.floss.Material;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

import androidx.lifecycle.ViewModel;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import paradise.billing2.BillingRepository;
import paradise.billing2.TempProState;
import paradise.billing3.PurchaseOption;
import paradise.color2.BlendColor;
import paradise.colors.ColorUtils;
import paradise.events.ChangedEvent;
import paradise.pattern.PatternDocument;
import paradise.pattern2.PatternHolder;

public final class OrganizerViewModel extends ViewModel {
    /**
     * Holds the organizer index the last moveItem gave to the moved material.
     */
    public int colorCount;
    public final PatternDocument pattern;
    /**
     * Written only by the compare-and-set loops below; readers get the read-only uiStateFlow view.
     */
    public final MutableStateFlow uiState;
    public final StateFlow uiStateFlow;

    public OrganizerViewModel() {
        PatternDocument document = PatternHolder.pattern;
        // The pattern must be in PatternHolder before the first fragment asks for this view model,
        // or this throws.
        Intrinsics.checkNotNull(document);
        this.pattern = document;
        OrganizerListItemUiState[] buildItems = buildItems();
        // A pattern that is not yet ready turns on the warning flag of the first state.
        boolean tempProMode =  !this.pattern.ready;
        // The print button shows if the organizer editor is purchased or temporary pro access was
        // accepted; this is decided once, at creation.
        boolean showPrintButton = BillingRepository.checkPurchased(PurchaseOption.ORGANIZER_EDITOR, true) || TempProState.readTempProAccepted();
        MutableStateFlow stateFlow = StateFlowKt.MutableStateFlow(new OrganizerUiState(buildItems, false, tempProMode, showPrintButton));
        this.uiState = stateFlow;
        this.uiStateFlow = FlowKt.asStateFlow(stateFlow);
    }

    public final OrganizerListItemUiState[] buildItems() {
        // The LinkedHashSet keeps the first occurrence of each material, with materials before
        // pending ones, and drops duplicates by Material.equals.
        LinkedHashSet linkedHashSet = new LinkedHashSet<>();
        PatternDocument patternDocument = this.pattern;
        Collections.addAll(linkedHashSet, patternDocument.materials);
        Collections.addAll(linkedHashSet, patternDocument.pendingMaterials);
        // In organizer order.
        Iterable sortedWith = (Iterable) CollectionsKt.sortedWith(linkedHashSet, Comparator.comparingInt((Material m) -> m.organizerIndex));
        ArrayList arrayList = new ArrayList<>();
        int i = 0;
        for (Object material : sortedWith) {
            int i2 = i + 1;
            // Guards the int row counter, which turns negative only past Integer.MAX_VALUE rows.
            if (i < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }
            Material material2 = (Material) material;
            int i3 = material2.organizerIndex;
            BlendColor[] blendColorArr = material2.blends;
            ArrayList arrayList2 = new ArrayList<>(blendColorArr.length);
            for (BlendColor blendColor : blendColorArr) {
                arrayList2.add(Integer.valueOf(blendColor.organizerIndex));
            }
            // position is the row index in the sorted list. For example, materials with indices 4,
            // 1 and 9 become rows 0, 1 and 2 holding 1, 4 and 9.
            arrayList.add(new OrganizerListItemUiState(i, i3, material2, (Integer[]) arrayList2.toArray(new Integer[0])));
            i = i2;
        }
        return (OrganizerListItemUiState[]) arrayList.toArray(new OrganizerListItemUiState[0]);
    }

    public final void moveItem(int from, int to) {
        // from and to are row indices; the same row, or two rows with the same organizerIndex,
        // changes nothing. Out-of-range positions throw ArrayIndexOutOfBoundsException.
        if (from != to) {
            OrganizerListItemUiState[] organizerListItemUiStateArr = ((OrganizerUiState) this.uiStateFlow.getValue()).items;
            Material material = organizerListItemUiStateArr[from].material;
            int i = material.organizerIndex;
            int i2 = organizerListItemUiStateArr[to].material.organizerIndex;
            if (i == i2) {
                return;
            }
            int i3 = 0;
            // Moving up shifts rows from to up to, but not including, from one index later; moving
            // down shifts rows after from, up to and including to, one index earlier. The moved
            // material then takes the target's old index. Example with indices 1 to 4 on rows 0 to
            // 3 (A to D): moveItem(3, 1) gives order A, D, B, C, and moveItem(0, 2) gives order B,
            // C, A, D.
            if (from > to) {
                int length = organizerListItemUiStateArr.length;
                int i4 = 0;
                while (i4 < length) {
                    OrganizerListItemUiState organizerListItemUiState = organizerListItemUiStateArr[i4];
                    int i5 = i3 + 1;
                    if (to <= i3 && i3 < from) {
                        // Changes the shared Material itself, so the pattern and the rows of the
                        // current state see the new index at once.
                        organizerListItemUiState.material.organizerIndex++;
                    }
                    i4++;
                    i3 = i5;
                }
            } else {
                int length2 = organizerListItemUiStateArr.length;
                int i6 = 0;
                while (i6 < length2) {
                    OrganizerListItemUiState organizerListItemUiState2 = organizerListItemUiStateArr[i6];
                    int i7 = i3 + 1;
                    if (from + 1 <= i3 && i3 <= to) {
                        organizerListItemUiState2.material.organizerIndex--;
                    }
                    i6++;
                    i3 = i7;
                }
            }
            material.organizerIndex = i2;
            this.colorCount = i2;
            // The groups below are listed in the new organizer order.
            organizerListItemUiStateArr = organizerListItemUiStateArr.clone();
            Arrays.sort(organizerListItemUiStateArr, Comparator.comparingInt((OrganizerListItemUiState item) -> item.material.organizerIndex));
            ArrayList arrayList = new ArrayList();
            for (OrganizerListItemUiState organizerListItemUiState3 : organizerListItemUiStateArr) {
                // Plain and blended materials are collected into separate arrays, each in the new
                // order.
                if (!organizerListItemUiState3.material.hasBlends()) {
                    arrayList.add(organizerListItemUiState3);
                }
            }
            ArrayList arrayList2 = new ArrayList(arrayList.size());
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                arrayList2.add(((OrganizerListItemUiState) it.next()).material);
            }
            Material[] originalList = (Material[]) arrayList2.toArray(new Material[0]);
            ArrayList arrayList3 = new ArrayList();
            for (OrganizerListItemUiState organizerListItemUiState4 : organizerListItemUiStateArr) {
                if (organizerListItemUiState4.material.hasBlends()) {
                    arrayList3.add(organizerListItemUiState4);
                }
            }
            ArrayList arrayList4 = new ArrayList(arrayList3.size());
            Iterator it2 = arrayList3.iterator();
            while (it2.hasNext()) {
                arrayList4.add(((OrganizerListItemUiState) it2.next()).material);
            }
            Material[] blendedList = (Material[]) arrayList4.toArray(new Material[0]);
            // ColorUtils receives both lists and then refreshes the pattern. The rows are then
            // built from the pattern, not from the sorted array.
            ColorUtils.reorderMaterials(originalList, blendedList);
            ColorUtils.refreshMaterials(this.pattern);
            MutableStateFlow stateFlow;
            Object p;
            // Retries until no other update slipped in between the read and the write; buildItems
            // runs again on each retry.
            do {
                stateFlow = this.uiState;
                p = stateFlow.getValue();
            }while (!stateFlow.compareAndSet(p, OrganizerUiState.withItems((OrganizerUiState) p, buildItems())));
            // Posted only after the new state is in place.
            EventBus.getDefault().post(new ChangedEvent());
        }
    }
    public final void sortMaterials() {
        PatternDocument patternDocument = this.pattern;
        // Unlike moveItem, the lists follow the pattern's array order, not organizer order. The
        // first list takes the materials without blends, then every pending material unfiltered;
        // the second takes the blended ones.
        Material[] materialArr = patternDocument.materials;
        ArrayList arrayList = new ArrayList();
        for (Material material : materialArr) {
            if (!material.hasBlends()) {
                arrayList.add(material);
            }
        }
        ArrayList mutableList = new ArrayList(arrayList);
        Collections.addAll(mutableList, patternDocument.pendingMaterials);
        Material[] originalList = (Material[]) mutableList.toArray(new Material[0]);
        Material[] materialArr2 = patternDocument.materials;
        ArrayList arrayList2 = new ArrayList();
        for (Material material2 : materialArr2) {
            if (material2.hasBlends()) {
                arrayList2.add(material2);
            }
        }
        Material[] blendedList = (Material[]) arrayList2.toArray(new Material[0]);
        // The same refresh, publish and event steps as in moveItem.
        ColorUtils.reorderMaterials(originalList, blendedList);
        ColorUtils.refreshMaterials(patternDocument);
        MutableStateFlow stateFlow;
        Object p;
        do {
            stateFlow = this.uiState;
            p = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(p, OrganizerUiState.withItems((OrganizerUiState) p, buildItems())));
        EventBus.getDefault().post(new ChangedEvent());
    }

    /** The row's up (-1) and down (+1) arrows: the material moves one row. */
    public final void onMaterialMove(OrganizerListItemUiState item, int step) {
        // Example: the first row with step -1 gives -1, and the last row with +1 gives the item
        // count; both are ignored.
        int to = item.position + step;
        if (to >= 0 && to < ((OrganizerUiState) this.uiStateFlow.getValue()).items.length) {
            moveItem(item.position, to);
        }
    }
}
