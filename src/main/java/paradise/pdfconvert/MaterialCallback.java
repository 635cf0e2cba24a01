/*
 * Carries out the three actions on a material row of the PDF import result, chosen by the kind
 * fixed at construction, through the fragment and its view model. Deletion edits the parsed
 * PatternDocument in place. It filters every stitch array and the material array by material id,
 * renumbers the remaining materials and normalizes them. It then publishes the new materials list
 * to the state flow and clears the selected material. A null material on delete or edit fails the
 * Kotlin null check before anything changes.
 */
package paradise.pdfconvert;

import com.garrorel.crossstitch.data.floss.Material;

import java.util.ArrayList;

import com.garrorel.crossstitch.ui.pdf_converter.PDFImportFragment;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import paradise.chartpdf.SampleBuffer;
import paradise.pattern.PatternDocument;
import paradise.stitch2.Ellipse;
import paradise.stitch2.LineStitch;
import paradise.stitch2.PartStitch;

/**
 * Kind 0 selects a material, kind 1 deletes it from the parsed pattern, and other kinds pass it to
 * the edit callback.
 */
public final class MaterialCallback implements Function1 {
    /**
     * Fixed per instance: 0 and 1 are fixed actions, and every other value edits.
     */
    public final int kind;
    public final PDFImportFragment host;

    public MaterialCallback(PDFImportFragment dialogArgsHolder, int i) {
        this.kind = i;
        this.host = dialogArgsHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        MutableStateFlow stateFlow;
        Object current;
        PdfImportState state;
        PDFImportFragment dialogArgsHolder = this.host;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // No null check here, unlike the other kinds; the view model also accepts null, as
                // the deletion path below shows.
                dialogArgsHolder.getViewModel().setMaterial((Material) obj);
                return unit;
            case 1:
                Material material = (Material) obj;
                // Throws NullPointerException on a null argument, before the document is touched.
                Intrinsics.checkNotNullParameter(material, "material");
                PdfImportViewModel pdfImportViewModel = dialogArgsHolder.getViewModel();
                SampleBuffer sampleBuffer = pdfImportViewModel.parsingResult;
                // Without a parsing result the delete call does nothing.
                if (sampleBuffer != null) {
                    // The document is changed in place, so every holder of this PatternDocument
                    // sees the removal.
                    PatternDocument patternDocument = (PatternDocument) sampleBuffer.rowAverages;
                    LineStitch[] lineStitchArr = patternDocument.backStitches;
                    ArrayList arrayList = new ArrayList();
                    // Every stitch type referencing the material is removed before the material
                    // itself, so nothing refers to a removed id.
                    for (LineStitch lineStitch : lineStitchArr) {
                        // Compares by id, not by reference, so any stitch whose material has the
                        // same id is removed.
                        if (lineStitch.material.id != material.id) {
                            arrayList.add(lineStitch);
                        }
                    }
                    patternDocument.backStitches = (LineStitch[]) arrayList.toArray(new LineStitch[0]);
                    PartStitch[] partStitchArr = patternDocument.stitches;
                    ArrayList arrayList2 = new ArrayList();
                    for (PartStitch partStitch : partStitchArr) {
                        if (partStitch.material.id != material.id) {
                            arrayList2.add(partStitch);
                        }
                    }
                    patternDocument.stitches = (PartStitch[]) arrayList2.toArray(new PartStitch[0]);
                    Ellipse[] ellipseArr = patternDocument.beads;
                    ArrayList arrayList3 = new ArrayList();
                    for (Ellipse ellipse : ellipseArr) {
                        if (ellipse.material.id != material.id) {
                            arrayList3.add(ellipse);
                        }
                    }
                    patternDocument.beads = (Ellipse[]) arrayList3.toArray(new Ellipse[0]);
                    Ellipse[] ellipseArr2 = patternDocument.frenchKnots;
                    ArrayList arrayList4 = new ArrayList();
                    for (Ellipse ellipse2 : ellipseArr2) {
                        if (ellipse2.material.id != material.id) {
                            arrayList4.add(ellipse2);
                        }
                    }
                    patternDocument.frenchKnots = (Ellipse[]) arrayList4.toArray(new Ellipse[0]);
                    Material[] materialArr = patternDocument.materials;
                    ArrayList arrayList5 = new ArrayList();
                    for (Material material2 : materialArr) {
                        if (material2.id != material.id) {
                            arrayList5.add(material2);
                        }
                    }
                    Material[] materialArr2 = (Material[]) arrayList5.toArray(new Material[0]);
                    patternDocument.materials = materialArr2;
                    // Close the gaps left in ids and indexes by the removed material.
                    for (Material material3 : materialArr2) {
                        int i = material3.id;
                        int i2 = material.id;
                        // Only ids above the removed one shift down: removing id 2 from ids 0, 1,
                        // 2, 3, 4 leaves 0, 1, 2, 3.
                        int i3 = i > i2 ? i - 1 : i;
                        material3.id = i3;
                        int i4 = material3.index;
                        int i5 = material.index;
                        // Indexes shift by the same rule against the removed material's own index,
                        // which need not equal its id.
                        int i6 = i4 > i5 ? i4 - 1 : i4;
                        material3.index = i6;
                    }
                    // Runs after renumbering, so normalization sees the final ids and indexes.
                    patternDocument.normalizeMaterials();
                    stateFlow = pdfImportViewModel.stateFlow;
                    // Reads, copies and retries compareAndSet until no other update slipped in
                    // between, so concurrent state changes are not lost.
                    do {
                        current = stateFlow.getValue();
                        state = (PdfImportState) current;
                        // Mask 495 replaces only the materials list.
                    } while (!stateFlow.compareAndSet(current, PdfImportState.copy(state, null, null, null, ResultUiState.copy(state.resultUiState, 0, null, null, 0.0f, ArraysKt.toList(patternDocument.materials), null, null, false, false, 495), false, null, 119)));
                    // Cleared after the state update, so no removed material stays selected.
                    pdfImportViewModel.setMaterial(null);
                }
                return unit;
            default:
                Material material4 = (Material) obj;
                Intrinsics.checkNotNullParameter(material4, "material");
                // Editing is left wholly to the fragment; this callback changes nothing itself.
                dialogArgsHolder.onMaterialEdit(material4);
                return unit;
        }
    }
}
