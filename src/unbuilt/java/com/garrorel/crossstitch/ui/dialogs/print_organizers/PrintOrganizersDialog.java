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

import paradise.a3.c;
import paradise.billing.x;
import paradise.binding.PrintOrganizersBinding;
import paradise.dg.v;
import paradise.dialog.BaseDialogFragment;
import paradise.dispatch.ActionListener;
import paradise.dispatch.ProviderFunction;
import paradise.dispatch.ViewModelFactoryProvider;
import paradise.organizer.OrganizerGrid;
import paradise.organizer.OrganizerSettings;
import paradise.of.a;
import paradise.of.f;
import paradise.of.g;
import paradise.of.m;
import paradise.printorganizer.PrintOrganizersActionLambda;
import paradise.printorganizer.PrintOrganizersClickHandler;
import paradise.printorganizer.PrintOrganizersCoroutine;
import paradise.printorganizer.PrintOrganizersOwnerLambda;
import paradise.printorganizer.PrintOrganizersViewModel;
import paradise.printorganizer.ViewModelStoreLambda;
import paradise.pg.c0;
import paradise.q1.u0;
import paradise.r9.a2;
import paradise.patternview.PaletteViewState;

/**
 * Dialog that sets up and creates printable organizer pages; its contents are filled from a
 * coroutine tied to the view lifecycle.
 */
public final class PrintOrganizersDialog extends BaseDialogFragment {
    public PrintOrganizersBinding binding;
    public final paradise.a5.d settingsViewModel;
    public final paradise.a5.d printViewModel;
    public final m settingsLazy;
    /**
     * Fixed at 600 and returned as the maximum dialog width.
     */
    public final int printDpi;

    public PrintOrganizersDialog() {
        super(R.layout.dialog_print_organizers);
        this.settingsViewModel = new paradise.a5.d(v.a(PaletteViewState.class), new PrintOrganizersOwnerLambda(this, 0), new PrintOrganizersOwnerLambda(this, 2), new PrintOrganizersOwnerLambda(this, 1));
        // Lazy without locking; the view model must only be reached from the main thread.
        f lazy = a.c(g.NONE, new ProviderFunction(new PrintOrganizersOwnerLambda(this, 3), 27));
        this.printViewModel = new paradise.a5.d(v.a(PrintOrganizersViewModel.class), new ViewModelStoreLambda(lazy, 0), new ViewModelFactoryProvider(this, lazy, 13), new ViewModelStoreLambda(lazy, 1));
        this.settingsLazy = a.d(new PrintOrganizersActionLambda(this, 1));
        this.positiveAction = new PrintOrganizersClickHandler(this, 1);
        this.helpAction = new PrintOrganizersClickHandler(this, 2);
        this.printDpi = 600;
    }

    @Override 
    public final String getTitle() {
        String string = m(R.string.print_organizers);
        paradise.dg.k.f(string, "getString(...)");
        return string;
    }

    @Override 
    public final View createContentView() {
        View inflate = LayoutInflater.from(h()).inflate(R.layout.dialog_print_organizers, (ViewGroup) null, false);
        // Each lookup first stores its id in i, so if that view is absent the exception below
        // names it. Three text views are only checked for presence and are not kept in the
        // binding.
        int i = R.id.btnNeedleSettings;
        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) a2.z(inflate, R.id.btnNeedleSettings);
        if (appCompatImageButton != null) {
            i = R.id.btnSettings;
            AppCompatImageButton appCompatImageButton2 = (AppCompatImageButton) a2.z(inflate, R.id.btnSettings);
            if (appCompatImageButton2 != null) {
                i = R.id.checkNeedleLandscape;
                AppCompatRadioButton appCompatRadioButton = (AppCompatRadioButton) a2.z(inflate, R.id.checkNeedleLandscape);
                if (appCompatRadioButton != null) {
                    i = R.id.checkNeedlePortrait;
                    AppCompatRadioButton appCompatRadioButton2 = (AppCompatRadioButton) a2.z(inflate, R.id.checkNeedlePortrait);
                    if (appCompatRadioButton2 != null) {
                        i = R.id.checkUseOrganizerList;
                        AppCompatRadioButton appCompatRadioButton3 = (AppCompatRadioButton) a2.z(inflate, R.id.checkUseOrganizerList);
                        if (appCompatRadioButton3 != null) {
                            i = R.id.checkUsePaletteList;
                            AppCompatRadioButton appCompatRadioButton4 = (AppCompatRadioButton) a2.z(inflate, R.id.checkUsePaletteList);
                            if (appCompatRadioButton4 != null) {
                                i = R.id.editTitle;
                                AppCompatEditText appCompatEditText = (AppCompatEditText) a2.z(inflate, R.id.editTitle);
                                if (appCompatEditText != null) {
                                    i = R.id.groupNeedleOrientation;
                                    RadioGroup radioGroup = (RadioGroup) a2.z(inflate, R.id.groupNeedleOrientation);
                                    if (radioGroup != null) {
                                        i = R.id.groupUseList;
                                        RadioGroup radioGroup2 = (RadioGroup) a2.z(inflate, R.id.groupUseList);
                                        if (radioGroup2 != null) {
                                            i = R.id.listPages;
                                            RecyclerView recyclerView = (RecyclerView) a2.z(inflate, R.id.listPages);
                                            if (recyclerView != null) {
                                                i = R.id.switchCustom;
                                                AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) a2.z(inflate, R.id.switchCustom);
                                                if (appCompatCheckBox != null) {
                                                    i = R.id.switchDubko;
                                                    AppCompatCheckBox appCompatCheckBox2 = (AppCompatCheckBox) a2.z(inflate, R.id.switchDubko);
                                                    if (appCompatCheckBox2 != null) {
                                                        i = R.id.switchNeedle;
                                                        AppCompatCheckBox appCompatCheckBox3 = (AppCompatCheckBox) a2.z(inflate, R.id.switchNeedle);
                                                        if (appCompatCheckBox3 != null) {
                                                            i = R.id.switchPako30;
                                                            AppCompatCheckBox appCompatCheckBox4 = (AppCompatCheckBox) a2.z(inflate, R.id.switchPako30);
                                                            if (appCompatCheckBox4 != null) {
                                                                i = R.id.switchPako50;
                                                                AppCompatCheckBox appCompatCheckBox5 = (AppCompatCheckBox) a2.z(inflate, R.id.switchPako50);
                                                                if (appCompatCheckBox5 != null) {
                                                                    i = R.id.tabLayout;
                                                                    TabLayout tabLayout = (TabLayout) a2.z(inflate, R.id.tabLayout);
                                                                    if (tabLayout != null) {
                                                                        i = R.id.tabResult;
                                                                        ConstraintLayout constraintLayout = (ConstraintLayout) a2.z(inflate, R.id.tabResult);
                                                                        if (constraintLayout != null) {
                                                                            i = R.id.tabSettings;
                                                                            ConstraintLayout constraintLayout2 = (ConstraintLayout) a2.z(inflate, R.id.tabSettings);
                                                                            if (constraintLayout2 != null) {
                                                                                i = R.id.textFlossOrganizer;
                                                                                if (((AppCompatTextView) a2.z(inflate, R.id.textFlossOrganizer)) != null) {
                                                                                    i = R.id.textName;
                                                                                    if (((AppCompatTextView) a2.z(inflate, R.id.textName)) != null) {
                                                                                        i = R.id.textNeedleParams;
                                                                                        AppCompatTextView appCompatTextView = (AppCompatTextView) a2.z(inflate, R.id.textNeedleParams);
                                                                                        if (appCompatTextView != null) {
                                                                                            i = R.id.textParams;
                                                                                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) a2.z(inflate, R.id.textParams);
                                                                                            if (appCompatTextView2 != null) {
                                                                                                i = R.id.textUseList;
                                                                                                if (((AppCompatTextView) a2.z(inflate, R.id.textUseList)) != null) {
                                                                                                    LinearLayout linearLayout = (LinearLayout) inflate;
                                                                                                    this.binding = new PrintOrganizersBinding(linearLayout, appCompatImageButton, appCompatImageButton2, appCompatRadioButton, appCompatRadioButton2, appCompatRadioButton3, appCompatRadioButton4, appCompatEditText, recyclerView, appCompatCheckBox, appCompatCheckBox2, appCompatCheckBox3, appCompatCheckBox4, appCompatCheckBox5, tabLayout, constraintLayout, constraintLayout2, appCompatTextView, appCompatTextView2);
                                                                                                    paradise.dg.k.f(linearLayout, "getRoot(...)");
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
        // Reached only when one of the required views is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override 
    public final int getMaxWidth() {
        // The width cap reuses the print resolution value, so changing printDpi also changes the
        // dialog's maximum width.
        return this.printDpi;
    }

    @Override 
    public final void setupViews() {
        // Started on the view lifecycle scope, so the work is cancelled when the view is destroyed
        // and cannot touch a released binding.
        c0.s(u0.e(p()), null, null, new PrintOrganizersCoroutine(this, null, 1), 3);
    }

    @Override 
    public final void releaseViews() {
        // Cleared when views are released; code running after this must not use binding.
        this.binding = null;
    }

    @Override 
    public final void configureBuilder(x dialogBuilder) {
        // The create button is configured here; the listener passed is a fixed ActionListener and
        // not the dialog's positiveAction.
        dialogBuilder.q(R.string.create, new ActionListener(7));
    }

    /**
     * Builds a multi-line summary: one line per enabled flag, then main cell, background and
     * second cell lines, then the grid size. Example: columns 10, rows 5, pageColumns 2, pageRows
     * 1 gives "10 x 5 (2 x 1)".
     */
    public final String buildSettingsSummary(OrganizerSettings organizerSettings, OrganizerGrid config) {
        String string;
        // Only config is checked for null here; organizerSettings is read directly on the next
        // lines.
        paradise.dg.k.g(config, "config");
        StringBuilder sb = new StringBuilder();
        if (organizerSettings.unionSameIndexes) {
            sb.append(m(R.string.union_same_color_indexes));
            sb.append('\n');
        }
        if (organizerSettings.skipBeads) {
            sb.append(m(R.string.skip_beads));
            sb.append('\n');
        }
        if (organizerSettings.skipBlends) {
            sb.append(m(R.string.skip_blends));
            sb.append('\n');
        }
        if (organizerSettings.separateBlends) {
            sb.append(m(R.string.separate_blends));
            sb.append('\n');
        }
        sb.append(m(R.string.main_cell));
        sb.append(" ");
        // Ordinals 0 to 2 are handled; any other value throws, so adding an enum constant needs a
        // new branch here.
        int ordinal = organizerSettings.mainInfo.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new c((byte) 0, 7);
                }
                string = m(R.string.color_codes);
            } else {
                string = m(R.string.organizer_index);
            }
        } else {
            string = m(R.string.material_symbol);
        }
        sb.append(string);
        sb.append('\n');
        sb.append(m(R.string.main_cell_background));
        sb.append(" ");
        // Same rule as above: only ordinals 0 to 2 are mapped, anything else throws.
        int ordinal2 = organizerSettings.background.ordinal();
        if (ordinal2 != 0) {
            if (ordinal2 != 1) {
                if (ordinal2 != 2) {
                    throw new c((byte) 0, 7);
                }
                string = m(R.string.highlight_blends);
            } else {
                string = m(R.string.material_color);
            }
        } else {
            string = m(R.string.nothing);
        }
        sb.append(string);
        sb.append('\n');
        sb.append(m(R.string.second_cell));
        sb.append(" ");
        // The second cell has five choices, 0 to 4; a new constant without a branch throws.
        int ordinal3 = organizerSettings.secondInfo.ordinal();
        if (ordinal3 != 0) {
            if (ordinal3 != 1) {
                if (ordinal3 != 2) {
                    if (ordinal3 != 3) {
                        if (ordinal3 != 4) {
                            throw new c((byte) 0, 7);
                        }
                        string = m(R.string.material_symbol);
                    } else {
                        string = m(R.string.position);
                    }
                } else {
                    string = m(R.string.organizer_index);
                }
            } else {
                string = m(R.string.color_codes);
            }
        } else {
            string = m(R.string.nothing);
        }
        sb.append(string);
        sb.append('\n');
        // The last line has no trailing newline, unlike every line before it.
        sb.append(config.columns + " x " + config.rows + " (" + config.pageColumns + " x " + config.pageRows + ')');
        String string2 = sb.toString();
        paradise.dg.k.f(string2, "toString(...)");
        return string2;
    }

    public final PrintOrganizersViewModel getPrintViewModel() {
        return (PrintOrganizersViewModel) this.printViewModel.getValue();
    }
}
