/*
 * Holds the organizer print screen state in a MutableStateFlow and exposes it read-only to the UI.
 * Construction needs a loaded pattern in PatternHolder. It takes the title from that pattern and
 * every flag, grid and settings preset from the saved Colors.config, then starts on the settings
 * tab with a CREATE button and no pages. Each mutation reads the current state and retries
 * compareAndSet with a copy$default until no concurrent writer interferes. Switching to the result
 * tab calls generateResults, which builds the sheet list from the flags and hands it to
 * ResultsCoroutine on the IO dispatcher; billing product changes refresh the button only while the
 * result tab is shown.
 */
package paradise.printorganizer;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.pdf.PdfRenderer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import paradise.billing2.BillingRepository;
import paradise.billing2.TempProState;
import paradise.billing3.PurchaseOption;
import kotlin.collections.CollectionsKt;
import paradise.config2.Colors;
import paradise.config2.OrganizerConfig;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import paradise.favorites.ResultsCoroutine;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModel;
import kotlin.math.MathKt;
import paradise.organizer.OrganizerSheet;
import paradise.organizer.OrganizerGrid;
import paradise.organizer.NeedleOrganizerSheet;
import paradise.organizer.OrganizerKind;
import paradise.organizer.OrganizerSettings;
import paradise.organizer.Orientation;
import paradise.pattern.PatternDocument;
import paradise.pattern2.PatternHolder;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.text.StringsKt;
import paradise.util.AppUtils;

public final class PrintOrganizersViewModel extends ViewModel {

    /**
     * Состояние экрана.
     */
    public final MutableStateFlow uiState;

    /**
     * Read-only view of uiState for collectors; all writes go through uiState.
     */
    public final StateFlow uiStateFlow;

    /**
     * Документ, из выкройки которого делается превью.
     */
    public final PatternDocument document;

    /**
     * Fails with an exception when PatternHolder holds no pattern, so the screen may only be
     * opened after a pattern is loaded.
     */
    public PrintOrganizersViewModel() {
        super();
        PatternDocument selected = PatternHolder.pattern;
        Intrinsics.checkNotNull(selected);
        this.document = selected;

        // Берём сохранённые настройки.
        OrganizerSettings presetSettings = Colors.config.organizerSettings;
        // The title falls back to the pattern file's name when the document title is blank or
        // whitespace only, e.g. a blank title with path /x/rose.xsd gives rose.xsd.
        String ifBlank = this.document.extraSettings.title;
        if (StringsKt.isBlank(ifBlank)) {
            String filePath = this.document.filePath;
            ifBlank = new File(filePath).getName();
        }
        Intrinsics.checkNotNullExpressionValue(ifBlank, "ifBlank(...)");
        // The saved preset is copied with the document title and the icon and QR image bytes from
        // AppUtils; the needle settings below get the same treatment from their own preset.
        OrganizerSettings settings = OrganizerSettings.copy(presetSettings, ifBlank, null, false, false, false, false, null, null, null, null, false, AppUtils.INSTANCE.getAppIconBytes(), AppUtils.INSTANCE.getGplayQrBytes(), 4094);
        OrganizerSettings presetNeedleSettings = Colors.config.needleOrganizerSettings;
        String ifBlank2 = this.document.extraSettings.title;
        if (StringsKt.isBlank(ifBlank2)) {
            String filePath = this.document.filePath;
            ifBlank2 = new File(filePath).getName();
        }
        Intrinsics.checkNotNullExpressionValue(ifBlank2, "ifBlank(...)");
        OrganizerSettings needleSettings = OrganizerSettings.copy(presetNeedleSettings, ifBlank2, null, false, false, false, false, null, null, null, null, false, AppUtils.INSTANCE.getAppIconBytes(), AppUtils.INSTANCE.getGplayQrBytes(), 4094);
        OrganizerConfig config = Colors.config;
        boolean addNeedle = config.addNeedle;
        boolean addPako50 = config.addPako50;
        boolean addPako30 = config.addPako30;
        boolean addDubko = config.addDubko;
        boolean addCustom = config.addCustom;
        OrganizerGrid customConfig = config.customConfig;
        OrganizerGrid needleLandConfig = config.needleLandConfig;
        OrganizerGrid needlePortConfig = config.needlePortConfig;
        PrintOrganizersTab organizersTab = PrintOrganizersTab.SETTINGS;
        PageAction pageAction = PageAction.CREATE;
        List pages = CollectionsKt.emptyList();
        // The result path starts empty; the flags and grids come straight from the saved config
        // without copying.
        this.uiState = StateFlowKt.MutableStateFlow(new PrintOrganizersUiState(organizersTab, pageAction, pages, "", addNeedle, addPako50, addPako30, addDubko, addCustom, settings, customConfig, needleSettings, needleLandConfig, needlePortConfig));
        this.uiStateFlow = FlowKt.asStateFlow(this.uiState);
        // This re-runs a task whenever the billing product list changes, for as long as the view
        // model's scope lives.
        // A purchase changes the result button at once.
        FlowKt.launchIn(FlowKt.onEach(BillingRepository.productsFlow, (products, continuation) -> {
            // Mask 16381 clears only bit 2, so each successful write replaces buttonType with a
            // freshly resolved value and keeps every other field.
            MutableStateFlow stateFlow;
            Object value;
            // Leaves the state untouched while the settings tab is shown; on the result tab it
            // retries until the compareAndSet lands, since another thread may swap the state
            // between read and write.
            do {
                stateFlow = this.uiState;
                value = stateFlow.getValue();
                if (((PrintOrganizersUiState) value).currentTab != PrintOrganizersTab.RESULT) {
                    return Unit.INSTANCE;
                }
            } while (!stateFlow.compareAndSet(value, PrintOrganizersUiState.copy$default((PrintOrganizersUiState) value, null, resolveButtonType(), null, null, false, false, false, false, false, null, null, null, null, null, 16381)));
            return Unit.INSTANCE;
        }), ViewModelKt.getViewModelScope(this));
    }

    /**
     * Рисует страницу PDF в битмап шириной 1000 пикселей с белым фоном.
     */
    public static final Bitmap renderPage(PrintOrganizersViewModel viewModel, PdfRenderer renderer, int pageIndex) {
        // Stays null if openPage or createBitmap throws, and the catch branch then returns null to
        // the caller.
        Bitmap bitmap = null;
        try {
            PdfRenderer.Page page = renderer.openPage(pageIndex);
            Intrinsics.checkNotNullExpressionValue(page, "openPage(...)");
            Matrix matrix = new Matrix();
            // The height-to-width ratio sets the output height for the fixed 1000-pixel width: an
            // A4 page of 595 by 842 points gives about 1.415, so the bitmap is 1000 by 1415.
            float ratio = (float) page.getHeight() / page.getWidth();
            matrix.setScale(ratio, ratio);
            bitmap = Bitmap.createBitmap(1000, MathKt.roundToInt(1000 * ratio), Bitmap.Config.ARGB_8888);
            // createBitmap starts fully transparent, so this fill gives the page a white
            // background wherever the page itself draws nothing.
            bitmap.eraseColor(Color.WHITE);
            // With a null clip and a null transform the renderer fits the page to the whole
            // bitmap; mode 1 is RENDER_MODE_FOR_DISPLAY.
            page.render(bitmap, null, null, 1);
            page.close();
            return bitmap;
        } catch (Exception e) {
            // Errors are only printed; a bitmap created before the failure is still returned,
            // possibly left blank white.
            e.printStackTrace();
            return bitmap;
        }
    }

    /**
     * Сохраняет текущие настройки экрана в конфиг.
     */
    public static final Object saveSettings(PrintOrganizersViewModel viewModel, Continuation continuation) {
        // Reads the state once and overwrites the global Colors.config before persisting, so other
        // readers see the new config even while the save is still pending.
        PrintOrganizersUiState state = (PrintOrganizersUiState) viewModel.uiStateFlow.getValue();
        Colors.config = new OrganizerConfig(state.addNeedle, state.addPako50, state.addPako30, state.addDubko, state.addCustom, state.settings, state.needleSettings, state.customConfig, state.needleLandConfig, state.needlePortConfig);
        // Kotlin suspend convention: when the save suspends, COROUTINE_SUSPENDED is passed up so
        // the caller is resumed later; otherwise the save already finished and Unit is returned.
        Object result = Colors.save(continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Generation runs only on a real switch into RESULT, so reselecting the result tab keeps the
     * existing pages. generateResults has already set a one-element pages list before the loop
     * below, so resolveButtonType returns SAVE or BUY there, not CREATE; switching to SETTINGS
     * always gives CREATE.
     */
    public final void selectTab(PrintOrganizersTab newTab) {
        if (newTab == PrintOrganizersTab.RESULT &&
                ((PrintOrganizersUiState) this.uiStateFlow.getValue()).currentTab != PrintOrganizersTab.RESULT) {
            generateResults();
        }
        // Mask 16380 clears bits 1 and 2, replacing currentTab and buttonType while keeping the
        // rest, including the pages set during generation.
        MutableStateFlow stateFlow;
        Object value;
        do {
            stateFlow = this.uiState;
            value = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(value, PrintOrganizersUiState.copy$default((PrintOrganizersUiState) value, newTab, newTab == PrintOrganizersTab.SETTINGS ? PageAction.CREATE : resolveButtonType(), null, null, false, false, false, false, false, null, null, null, null, null, 16380)));
    }

    /**
     * Mask 15871 clears only bit 512, so just settings is replaced, by a copy of the current
     * settings that carries newKind.
     */
    public final void updateSettings(OrganizerKind newKind) {
        MutableStateFlow stateFlow;
        Object value;
        do {
            stateFlow = this.uiState;
            value = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(value, PrintOrganizersUiState.copy$default((PrintOrganizersUiState) value, null, null, null, null, false, false, false, false, false, OrganizerSettings.copy(((PrintOrganizersUiState) this.uiStateFlow.getValue()).settings, null, newKind, false, false, false, false, null, null, null, null, false, null, null, 16381), null, null, null, null, 15871)));
    }

    /**
     * Mask 14335 clears only bit 2048, so just needleSettings changes, to a copy carrying
     * newOrientation; generateResults later uses that orientation to choose the portrait or
     * landscape needle grid.
     */
    public final void setNeedleOrientation(Orientation newOrientation) {
        MutableStateFlow stateFlow;
        Object value;
        do {
            stateFlow = this.uiState;
            value = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(value, PrintOrganizersUiState.copy$default((PrintOrganizersUiState) value, null, null, null, null, false, false, false, false, false, null, null, OrganizerSettings.copy(((PrintOrganizersUiState) this.uiStateFlow.getValue()).needleSettings, null, null, false, false, false, false, null, null, null, newOrientation, false, null, null, 15871), null, null, 14335)));
    }

    /**
     * Определяет правильное действие для кнопки, в зависимости
     * от купленных товаров.
     */
    public final PageAction resolveButtonType() {
        // With no pages there is nothing to save, so the button offers creation whatever has been
        // purchased.
        if (((PrintOrganizersUiState) this.uiStateFlow.getValue()).pages.isEmpty()) return PageAction.CREATE;
        // A purchased organizer editor or a true temporary pro flag both lead to SAVE; only when
        // both are missing does the button become BUY.
        if (!BillingRepository.checkPurchased(PurchaseOption.ORGANIZER_EDITOR, true)) {
            StateFlow readOnlyStateFlow = TempProState.accessFlow;
            if (!((Boolean) readOnlyStateFlow.getValue()).booleanValue()) return PageAction.BUY;
        }


        return PageAction.SAVE;
    }


    public final void generateResults() {
        // Sheets are added in a fixed order (needle, pako 50, pako 30, dubko, custom) and only for
        // enabled flags; with none enabled the list stays empty, but the tab still switches and
        // generation still starts.
        ArrayList items = new ArrayList();
        PrintOrganizersUiState uiState = (PrintOrganizersUiState) this.uiStateFlow.getValue();
        boolean addNeedle = uiState.addNeedle;
        OrganizerSettings settings = uiState.settings;
        if (addNeedle) {
            OrganizerSettings needleSettings = uiState.needleSettings;
            // Portrait needle pages use the portrait grid and pass 1 as the last argument; any
            // other orientation uses the landscape grid and passes 0.
            if (needleSettings.orientation == Orientation.PORTRAIT) {
                OrganizerGrid portConfig = uiState.needlePortConfig;
                items.add(new NeedleOrganizerSheet(needleSettings, portConfig.cellCountX, portConfig.cellCountY, portConfig.totalCellWidth, portConfig.totalCellHeight, 1));
            } else {
                OrganizerGrid landConfig = uiState.needleLandConfig;
                items.add(new NeedleOrganizerSheet(needleSettings, landConfig.cellCountX, landConfig.cellCountY, landConfig.totalCellWidth, landConfig.totalCellHeight, 0));
            }
        }
        if (uiState.addPako50) {
            // Pako 50 and pako 30 share the common settings and differ only in the count passed,
            // 25 and 15.
            items.add(new OrganizerSheet(settings, 25));
        }
        if (uiState.addPako30) {
            items.add(new OrganizerSheet(settings, 15));
        }
        if (uiState.addDubko) {
            items.add(new OrganizerSheet(settings));
        }
        if (uiState.addCustom) {
            OrganizerGrid customConfig = uiState.customConfig;
            // Custom sheets take their cell counts, total cell size and font size from the custom
            // grid.
            items.add(new OrganizerSheet(settings, customConfig.cellCountX, customConfig.cellCountY, customConfig.totalCellWidth, customConfig.totalCellHeight, customConfig.fontSize));
        }
        MutableStateFlow stateFlow;
        Object value;
        ArrayList pages;
        // The list is rebuilt on each retry so a failed attempt leaves nothing shared behind; mask
        // 16378 sets currentTab to RESULT and pages to one PagePreviewUiState(0), after which
        // resolveButtonType stops returning CREATE.
        do {
            stateFlow = this.uiState;
            value = stateFlow.getValue();
            pages = new ArrayList(1);
            pages.add(new PagePreviewUiState(0));
        } while (!stateFlow.compareAndSet(value, PrintOrganizersUiState.copy$default((PrintOrganizersUiState) value, PrintOrganizersTab.RESULT, null, pages, null, false, false, false, false, false, null, null, null, null, null, 16378)));
        // The sheet list is handed to ResultsCoroutine running on the IO dispatcher inside
        // viewModelScope, so the work is cancelled together with the view model.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ResultsCoroutine(this, items, null, 19));
    }

    /**
     * No extra cleanup here: coroutines in viewModelScope, including the billing listener started
     * in the constructor, are cancelled by the ViewModel framework when it is cleared.
     */
    @Override
    public final void onCleared() {
    }
}
