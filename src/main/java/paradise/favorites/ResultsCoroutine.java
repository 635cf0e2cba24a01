/*
 * Builds the print organizers PDF of a pattern and publishes it into the state of
 * PrintOrganizersViewModel. invokeSuspend reads the current settings and the document's materials.
 * Each PdfSheetBuilder in items appends its pages, and the file is saved to the cache. A preview
 * is then rendered for every page. The results reach the UI through two compare-and-set loops on
 * uiState: first the pages and the file path, then a freshly resolved button type. create and
 * invoke follow the SuspendLambda contract: each run gets a fresh instance carrying the same view
 * model, items and kind.
 */
package paradise.favorites;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.data.floss.Material;

import com.tom_roush.pdfbox.pdmodel.PDDocument;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

import paradise.organizer.OrganizerKind;
import paradise.organizer.PdfSheetBuilder;
import paradise.printorganizer.PagePreviewUiState;
import paradise.printorganizer.PrintOrganizersUiState;
import paradise.printorganizer.PrintOrganizersViewModel;

/**
 * Kind 19: writes the chosen organizers of the pattern's materials into one PDF, renders a preview
 * of each page and puts the pages and the file into the print organizers state.
 */
public final class ResultsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PrintOrganizersViewModel viewModel;
    /**
     * Each element is cast to PdfSheetBuilder when it writes, and they write in list order, so
     * their pages appear in that order.
     */
    public final List items;
    public final int kind;

    public ResultsCoroutine(PrintOrganizersViewModel viewModel, List items, Continuation continuation, int kind) {
        // Arity 2 matches Function2: the scope and the continuation.
        super(2, continuation);
        this.viewModel = viewModel;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ResultsCoroutine(this.viewModel, this.items, completion, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ResultsCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure passed in on resumption before any work starts.
        ResultKt.throwOnFailure(result);
        PrintOrganizersViewModel viewModel = this.viewModel;
        // The settings are read from uiStateFlow, while the results below are written to uiState.
        PrintOrganizersUiState state = (PrintOrganizersUiState) viewModel.uiStateFlow.getValue();
        // A copy, so sorting never reorders the document's own materials array.
        List<Material> materials = new ArrayList<>(Arrays.asList(viewModel.document.materials));
        // The organizer list runs by organizer index; the palette list keeps the palette's order.
        if (state.settings.list == OrganizerKind.ORGANIZER) {
            // Organizer indices 3, 1, 2 sort to 1, 2, 3; List.sort is stable, so materials with
            // equal indices keep their palette order.
            materials.sort(Comparator.comparingInt(material -> material.organizerIndex));
        }
        // The PDF is named after the pattern file plus .pdf, so rose.dize gives
        // organizers/rose.dize.pdf in the cache; a later run for the same pattern writes over it.
        File file = new File(MyApp.getContext().getCacheDir(), "organizers/" + new File(viewModel.document.filePath).getName() + ".pdf");
        file.getParentFile().mkdirs();
        ArrayList pages = new ArrayList();
        try {
            PDDocument document = new PDDocument();
            // pageCount is read after saving but before the document is closed.
            int pageCount;
            try {
                for (Object item : this.items) {
                    ((PdfSheetBuilder) item).writeMaterials(document, materials);
                }
                document.save(file);
                pageCount = document.getNumberOfPages();
            } finally {
                // The document is closed even when a builder or the save throws; the outer catch
                // then leaves the page list empty, but the file path is still published.
                document.close();
            }
            // A page without a rendered preview still stands in the list (also where the system's
            // renderer can't be linked, as on a JVM host, whose FileDescriptor lacks Android's members).
            PdfRenderer renderer = null;
            try {
                renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
            } catch (Exception | LinkageError e) {
                e.printStackTrace();
            }
            // A count of 0 adds no entries.
            for (int i = 0; i < pageCount; i++) {
                Bitmap preview = renderer != null ? PrintOrganizersViewModel.renderPage(viewModel, renderer, i) : null;
                pages.add(new PagePreviewUiState(i, preview, false));
            }
            if (renderer != null) {
                // Closed only after every page has been rendered, since renderPage reads from it.
                renderer.close();
            }
        } catch (Exception e) {
            // A failure partway through the rendering loop keeps the pages added so far; they are
            // still published below.
            e.printStackTrace();
        }
        MutableStateFlow stateFlow = viewModel.uiState;
        // Retries until no other writer changed the state between the read and the write, so
        // concurrent updates are not lost.
        while (true) {
            Object value = stateFlow.getValue();
            // Mask 16371 replaces the pages and the file path; the button follows the pages.
            PrintOrganizersUiState withPages = PrintOrganizersUiState.copy$default((PrintOrganizersUiState) value, null, null, pages, file.getAbsolutePath(), false, false, false, false, false, null, null, null, null, null, 16371);
            if (stateFlow.compareAndSet(value, withPages)) {
                break;
            }
        }
        while (true) {
            Object value = stateFlow.getValue();
            // resolveButtonType is called anew on each retry, after the new pages are already in
            // the state.
            if (stateFlow.compareAndSet(value, PrintOrganizersUiState.copy$default((PrintOrganizersUiState) value, null, viewModel.resolveButtonType(), null, null, false, false, false, false, false, null, null, null, null, null, 16381))) {
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
