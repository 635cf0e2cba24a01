/*
 * Runs the print-organizers dialog, which has a settings panel (organizer switches, needle
 * orientation, title, list source) and a result panel with page previews. Everything displayed
 * comes from PrintOrganizersViewModel's uiState flow. collectUiState passes each emitted state to
 * showState, which writes it into the views. onOrganizerSettings writes settings-dialog results
 * back into that flow and launches a refresh. The binding exists only between createContentView
 * and releaseViews, and showState drops any state arriving outside that window.
 * buildSettingsSummary turns a settings object and a grid into the multi-line text under each
 * section.
 */
package com.garrorel.crossstitch.ui.dialogs.print_organizers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.garrorel.crossstitch.R;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.ViewModelLazy;
import paradise.dispatch.ProviderFunction;
import paradise.dispatch.ViewModelFactoryProvider;
import paradise.printorganizer.PrintOrganizersOwnerLambda;
import paradise.printorganizer.ViewModelStoreLambda;
import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import paradise.binding.PrintOrganizersBinding;
import paradise.dialog.BaseDialogFragment;
import paradise.organizer.OrganizerGrid;
import paradise.organizer.OrganizerSettings;
import paradise.printorganizer.PrintOrganizersActionLambda;
import paradise.printorganizer.PrintOrganizersClickHandler;
import paradise.printorganizer.PrintOrganizersCoroutine;
import paradise.printorganizer.PrintOrganizersViewModel;
import paradise.printorganizer.PagePreviewAdapter;
import paradise.printorganizer.PagePreviewUiState;
import paradise.printorganizer.PrintOrganizersTab;
import paradise.printorganizer.PrintOrganizersUiState;
import paradise.organizer.OrganizerKind;
import paradise.organizer.Orientation;
import paradise.patternview.PaletteViewState;

public final class PrintOrganizersDialog extends BaseDialogFragment {
    /**
     * Set by createContentView and cleared by releaseViews. showState returns early while it is
     * null.
     */
    public PrintOrganizersBinding binding;
    /**
     * Resolved on first getValue through three owner lambdas, which decide which owner's
     * PaletteViewState this dialog sees.
     */
    public final Lazy<PaletteViewState> settingsViewModel;
    public final Lazy<PrintOrganizersViewModel> printViewModel;
    public final Lazy pagesAdapter;
    public final int printDpi;

    public PrintOrganizersDialog() {
        super(R.layout.dialog_print_organizers);
        this.settingsViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PaletteViewState.class), new PrintOrganizersOwnerLambda(this, 0), new PrintOrganizersOwnerLambda(this, 2), new PrintOrganizersOwnerLambda(this, 1));
        // The owner for the print view model is resolved once, on first use, without locking (NONE
        // mode).
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ProviderFunction(new PrintOrganizersOwnerLambda(this, 3), 27));
        this.printViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PrintOrganizersViewModel.class), new ViewModelStoreLambda(lazy, 0), new ViewModelFactoryProvider(this, lazy, 13), new ViewModelStoreLambda(lazy, 1));
        // The page adapter is built on first getValue, which the first state shown by showState
        // triggers.
        this.pagesAdapter = LazyKt.lazy(new PrintOrganizersActionLambda(this, 1));
        // Positive button and help actions. onPageClicked builds a handler of the same kind 1 as
        // positiveAction.
        this.positiveAction = new PrintOrganizersClickHandler(this, 1);
        this.helpAction = new PrintOrganizersClickHandler(this, 2);
        // 600 is also the value getMaxWidth reports.
        this.printDpi = 600;
    }

    @Override 
    public final String getTitle() {
        String string = getString(R.string.print_organizers);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    @Override 
    public final View createContentView() {
        View inflate = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_print_organizers, (ViewGroup) null, false);
        // i tracks the ID being looked up, so the exception at the end names the first view
        // missing from the layout.
        int i = R.id.btnNeedleSettings;
        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(inflate, R.id.btnNeedleSettings);
        if (appCompatImageButton != null) {
            i = R.id.btnSettings;
            AppCompatImageButton appCompatImageButton2 = (AppCompatImageButton) ViewBindings.findChildViewById(inflate, R.id.btnSettings);
            if (appCompatImageButton2 != null) {
                i = R.id.checkNeedleLandscape;
                AppCompatRadioButton appCompatRadioButton = (AppCompatRadioButton) ViewBindings.findChildViewById(inflate, R.id.checkNeedleLandscape);
                if (appCompatRadioButton != null) {
                    i = R.id.checkNeedlePortrait;
                    AppCompatRadioButton appCompatRadioButton2 = (AppCompatRadioButton) ViewBindings.findChildViewById(inflate, R.id.checkNeedlePortrait);
                    if (appCompatRadioButton2 != null) {
                        i = R.id.checkUseOrganizerList;
                        AppCompatRadioButton appCompatRadioButton3 = (AppCompatRadioButton) ViewBindings.findChildViewById(inflate, R.id.checkUseOrganizerList);
                        if (appCompatRadioButton3 != null) {
                            i = R.id.checkUsePaletteList;
                            AppCompatRadioButton appCompatRadioButton4 = (AppCompatRadioButton) ViewBindings.findChildViewById(inflate, R.id.checkUsePaletteList);
                            if (appCompatRadioButton4 != null) {
                                i = R.id.editTitle;
                                AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(inflate, R.id.editTitle);
                                if (appCompatEditText != null) {
                                    i = R.id.groupNeedleOrientation;
                                    RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(inflate, R.id.groupNeedleOrientation);
                                    if (radioGroup != null) {
                                        i = R.id.groupUseList;
                                        RadioGroup radioGroup2 = (RadioGroup) ViewBindings.findChildViewById(inflate, R.id.groupUseList);
                                        if (radioGroup2 != null) {
                                            i = R.id.listPages;
                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.listPages);
                                            if (recyclerView != null) {
                                                i = R.id.switchCustom;
                                                AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(inflate, R.id.switchCustom);
                                                if (appCompatCheckBox != null) {
                                                    i = R.id.switchDubko;
                                                    AppCompatCheckBox appCompatCheckBox2 = (AppCompatCheckBox) ViewBindings.findChildViewById(inflate, R.id.switchDubko);
                                                    if (appCompatCheckBox2 != null) {
                                                        i = R.id.switchNeedle;
                                                        AppCompatCheckBox appCompatCheckBox3 = (AppCompatCheckBox) ViewBindings.findChildViewById(inflate, R.id.switchNeedle);
                                                        if (appCompatCheckBox3 != null) {
                                                            i = R.id.switchPako30;
                                                            AppCompatCheckBox appCompatCheckBox4 = (AppCompatCheckBox) ViewBindings.findChildViewById(inflate, R.id.switchPako30);
                                                            if (appCompatCheckBox4 != null) {
                                                                i = R.id.switchPako50;
                                                                AppCompatCheckBox appCompatCheckBox5 = (AppCompatCheckBox) ViewBindings.findChildViewById(inflate, R.id.switchPako50);
                                                                if (appCompatCheckBox5 != null) {
                                                                    i = R.id.tabLayout;
                                                                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(inflate, R.id.tabLayout);
                                                                    if (tabLayout != null) {
                                                                        i = R.id.tabResult;
                                                                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.tabResult);
                                                                        if (constraintLayout != null) {
                                                                            i = R.id.tabSettings;
                                                                            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.tabSettings);
                                                                            if (constraintLayout2 != null) {
                                                                                i = R.id.textFlossOrganizer;
                                                                                // textFlossOrganizer, textName and textUseList must
                                                                                // exist in the layout but are not kept in the
                                                                                // binding.
                                                                                if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.textFlossOrganizer)) != null) {
                                                                                    i = R.id.textName;
                                                                                    if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.textName)) != null) {
                                                                                        i = R.id.textNeedleParams;
                                                                                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.textNeedleParams);
                                                                                        if (appCompatTextView != null) {
                                                                                            i = R.id.textParams;
                                                                                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.textParams);
                                                                                            if (appCompatTextView2 != null) {
                                                                                                i = R.id.textUseList;
                                                                                                if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.textUseList)) != null) {
                                                                                                    // The root must be a LinearLayout. It becomes the
                                                                                                    // binding's root and the returned content view.
                                                                                                    LinearLayout linearLayout = (LinearLayout) inflate;
                                                                                                    this.binding = new PrintOrganizersBinding(linearLayout, appCompatImageButton, appCompatImageButton2, appCompatRadioButton, appCompatRadioButton2, appCompatRadioButton3, appCompatRadioButton4, appCompatEditText, recyclerView, appCompatCheckBox, appCompatCheckBox2, appCompatCheckBox3, appCompatCheckBox4, appCompatCheckBox5, tabLayout, constraintLayout, constraintLayout2, appCompatTextView, appCompatTextView2);
                                                                                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearLayout, "getRoot(...)");
                                                                                                    return linearLayout;
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override 
    public final int getMaxWidth() {
        // The width limit reuses printDpi, so changing that value also changes the maximum width.
        return this.printDpi;
    }

    @Override 
    public final void setupViews() {
        // The coroutine runs in the view lifecycle's scope, so it is cancelled when the dialog's
        // view is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PrintOrganizersCoroutine(this, null, 1));
    }

    @Override 
    public final void releaseViews() {
        // States emitted after this are ignored by showState.
        this.binding = null;
    }

    @Override 
    public final void configureBuilder(AlertDialog.Builder dialogBuilder) {
        // The create button is configured here; clicks go to the dialog's positiveAction.
        dialogBuilder.setPositiveButton(R.string.create, null);
    }

    /**
     * Emits one line per enabled flag (union same indexes, skip beads, skip blends, separate
     * blends). Then come labelled lines for the main cell content, its background and the second
     * cell content. The last line gives the grid size and has no trailing newline. An enum ordinal
     * outside the handled ones throws NoWhenBranchMatchedException.
     */
    public final String buildSettingsSummary(OrganizerSettings organizerSettings, OrganizerGrid config) {
        String string;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(config, "config");
        StringBuilder sb = new StringBuilder();
        if (organizerSettings.unionSameIndexes) {
            sb.append(getString(R.string.union_same_color_indexes));
            sb.append('\n');
        }
        if (organizerSettings.skipBeads) {
            sb.append(getString(R.string.skip_beads));
            sb.append('\n');
        }
        if (organizerSettings.skipBlends) {
            sb.append(getString(R.string.skip_blends));
            sb.append('\n');
        }
        if (organizerSettings.separateBlends) {
            sb.append(getString(R.string.separate_blends));
            sb.append('\n');
        }
        sb.append(getString(R.string.main_cell));
        sb.append(" ");
        // mainInfo ordinals map as 0 material symbol, 1 organizer index, 2 color codes.
        int ordinal = organizerSettings.mainInfo.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                string = getString(R.string.color_codes);
            } else {
                string = getString(R.string.organizer_index);
            }
        } else {
            string = getString(R.string.material_symbol);
        }
        sb.append(string);
        sb.append('\n');
        sb.append(getString(R.string.main_cell_background));
        sb.append(" ");
        // background ordinals map as 0 nothing, 1 material color, 2 highlight blends.
        int ordinal2 = organizerSettings.background.ordinal();
        if (ordinal2 != 0) {
            if (ordinal2 != 1) {
                if (ordinal2 != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                string = getString(R.string.highlight_blends);
            } else {
                string = getString(R.string.material_color);
            }
        } else {
            string = getString(R.string.nothing);
        }
        sb.append(string);
        sb.append('\n');
        sb.append(getString(R.string.second_cell));
        sb.append(" ");
        // secondInfo ordinals map as 0 nothing, 1 color codes, 2 organizer index, 3 position, 4
        // material symbol. These are mostly the main cell's strings in a different order.
        int ordinal3 = organizerSettings.secondInfo.ordinal();
        if (ordinal3 != 0) {
            if (ordinal3 != 1) {
                if (ordinal3 != 2) {
                    if (ordinal3 != 3) {
                        if (ordinal3 != 4) {
                            throw new NoWhenBranchMatchedException();
                        }
                        string = getString(R.string.material_symbol);
                    } else {
                        string = getString(R.string.position);
                    }
                } else {
                    string = getString(R.string.organizer_index);
                }
            } else {
                string = getString(R.string.color_codes);
            }
        } else {
            string = getString(R.string.nothing);
        }
        sb.append(string);
        sb.append('\n');
        // For example, cellCountX 8, cellCountY 5, totalCellWidth 160 and totalCellHeight 100 give
        // 8 x 5 (160 x 100).
        sb.append(config.cellCountX + " x " + config.cellCountY + " (" + config.totalCellWidth + " x " + config.totalCellHeight + ')');
        String string2 = sb.toString();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "toString(...)");
        return string2;
    }

    public final PrintOrganizersViewModel getPrintViewModel() {
        // The first call creates the view model through the lazy owner and factory; later calls
        // return the same instance.
        return this.printViewModel.getValue();
    }

    /**
     * The organizer settings dialog's result: the needle organizer's settings and the grid of its
     * orientation, or the common settings and the custom grid. A result without both parcels is
     * dropped. The settings are then saved with the app config (PrintOrganizersRefreshJob, launched in
     * the view model's scope once the state holds them: kind 1 after the needle settings, 0 after the others).
     */
    public final void onOrganizerSettings(android.os.Bundle bundle) {
        paradise.organizer.OrganizerSettings organizerSettings = (paradise.organizer.OrganizerSettings) bundle.getParcelable("result_settings");
        paradise.organizer.OrganizerGrid organizerGrid = (paradise.organizer.OrganizerGrid) bundle.getParcelable("result_config");
        if (organizerSettings == null || organizerGrid == null) {
            return;
        }
        PrintOrganizersViewModel printViewModel = getPrintViewModel();
        kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow = printViewModel.uiState;
        Object value;
        // An absent result_is_needle counts as false, so such a result updates the common settings
        // and starts the non-needle refresh.
        int refreshKind = bundle.getBoolean("result_is_needle") ? 1 : 0;
        if (bundle.getBoolean("result_is_needle")) {
            // For needle results, the orientation in the returned settings picks which needle grid
            // the copy receives. Any value other than PORTRAIT takes the second branch.
            if (organizerSettings.orientation == Orientation.PORTRAIT) {
                // The loop re-reads and retries whenever another update changed the state between
                // the read and the write, so a stale copy never overwrites a concurrent update.
                do {
                    value = mutableStateFlow.getValue();
                } while (!mutableStateFlow.compareAndSet(value, PrintOrganizersUiState.copy$default((PrintOrganizersUiState) value, null, null, null, null, false, false, false, false, false, null, null, organizerSettings, null, organizerGrid, 6143)));
            } else {
                do {
                    value = mutableStateFlow.getValue();
                } while (!mutableStateFlow.compareAndSet(value, PrintOrganizersUiState.copy$default((PrintOrganizersUiState) value, null, null, null, null, false, false, false, false, false, null, null, organizerSettings, organizerGrid, null, 10239)));
            }
        } else {
            // Non-needle results put the common settings and custom grid into a copy of the
            // current state.
            do {
                value = mutableStateFlow.getValue();
            } while (!mutableStateFlow.compareAndSet(value, PrintOrganizersUiState.copy$default((PrintOrganizersUiState) value, null, null, null, null, false, false, false, false, false, organizerSettings, organizerGrid, null, null, null, 14847)));
        }
        // The refresh runs in the view model's scope rather than the view's, so it keeps running
        // if the dialog's view goes away first.
        BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(printViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new paradise.printorganizer.PrintOrganizersRefreshJob(printViewModel, refreshKind).run(continuation));
    }

    /** A page preview tap does what the dialog's button offers: create, save the PDF or buy. */
    public final void onPageClicked(PagePreviewUiState page) {
        // A new handler is built for each tap, so nothing is kept between taps.
        new PrintOrganizersClickHandler(this, 1).invoke(page);
    }

    /** Shows each state of the print view model in the dialog. */
    public final void collectUiState() {
        // Collection runs in the view lifecycle's scope and stops when that view is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> getPrintViewModel().uiStateFlow.collect((value, c) -> {
                    showState((PrintOrganizersUiState) value);
                    return kotlin.Unit.INSTANCE;
                }, (kotlin.coroutines.Continuation) continuation));
    }

    private void showState(PrintOrganizersUiState uiState) {
        PrintOrganizersBinding binding = this.binding;
        // States that arrive between releaseViews and the next createContentView are dropped.
        if (binding == null) {
            return;
        }
        // The positive button may not exist yet. Its text follows the buttonType ordinal: 0
        // create, 1 save as PDF, 2 purchase. Other ordinals throw.
        if (this.positiveButton != null) {
            switch (uiState.buttonType.ordinal()) {
                case 0:
                    this.positiveButton.setText(R.string.create);
                    break;
                case 1:
                    this.positiveButton.setText(R.string.save_as_pdf);
                    break;
                case 2:
                    this.positiveButton.setText(R.string.purchase);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        PrintOrganizersTab currentTab = uiState.currentTab;
        // Only the panel matching the current tab is shown; the other is GONE and takes no space.
        binding.tabResult.setVisibility(currentTab == PrintOrganizersTab.RESULT ? View.VISIBLE : View.GONE);
        binding.tabSettings.setVisibility(currentTab == PrintOrganizersTab.SETTINGS ? View.VISIBLE : View.GONE);
        // The tab at the enum's ordinal is selected only when it isn't already, so showing the
        // same state twice does not select it again.
        TabLayout.Tab tab = binding.tabLayout.getTabAt(currentTab.ordinal());
        if (tab != null && !tab.isSelected()) {
            tab.select();
        }
        PagePreviewAdapter adapter = (PagePreviewAdapter) this.pagesAdapter.getValue();
        // The adapter gets the state's page list and redraws every row on each state, even when
        // the pages are unchanged.
        adapter.pages = uiState.pages;
        adapter.notifyDataSetChanged();
        setChecked(binding.switchNeedle, uiState.addNeedle);
        // An orientation other than PORTRAIT or LANDSCAPE leaves both radio buttons unchecked. The
        // needle summary uses the portrait grid only for PORTRAIT and the landscape grid
        // otherwise.
        Orientation orientation = uiState.needleSettings.orientation;
        setChecked(binding.checkNeedlePortrait, orientation == Orientation.PORTRAIT);
        setChecked(binding.checkNeedleLandscape, orientation == Orientation.LANDSCAPE);
        binding.textNeedleParams.setText(buildSettingsSummary(uiState.needleSettings, orientation == Orientation.PORTRAIT ? uiState.needlePortConfig : uiState.needleLandConfig));
        setChecked(binding.switchPako50, uiState.addPako50);
        setChecked(binding.switchPako30, uiState.addPako30);
        setChecked(binding.switchDubko, uiState.addDubko);
        setChecked(binding.switchCustom, uiState.addCustom);
        // The title is written only when it differs from the field's text, so a state echoing what
        // the user typed does not reset the field and its cursor.
        if (!uiState.settings.chartTitle.equals(String.valueOf(binding.editTitle.getText()))) {
            binding.editTitle.setText(uiState.settings.chartTitle);
        }
        // A list kind other than ORGANIZER or PALETTE leaves both list buttons unchecked.
        setChecked(binding.checkUseOrganizerList, uiState.settings.list == OrganizerKind.ORGANIZER);
        setChecked(binding.checkUsePaletteList, uiState.settings.list == OrganizerKind.PALETTE);
        // The common settings are summarised against the custom grid.
        binding.textParams.setText(buildSettingsSummary(uiState.settings, uiState.customConfig));
    }

    /**
     * Sets the checked state only when it differs from the current one.
     */
    private static void setChecked(android.widget.CompoundButton button, boolean checked) {
        if (button.isChecked() != checked) {
            button.setChecked(checked);
        }
    }
}

