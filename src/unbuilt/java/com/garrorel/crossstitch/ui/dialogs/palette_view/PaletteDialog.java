/*
 * Full-screen palette dialog with two tabs whose content fragments are swapped into tabContainer.
 * Tab position 0 shows a PaletteTabFragment and position 1 a UsageTabFragment; each is created
 * once, given bundle g, and reused on later switches. onMenuClick builds a popup offering two
 * confirm-gated palette actions and two boolean preferences stored in Prefs. bindViews returns
 * early when no pattern is open, and U selects the palette tab while currentTab is still -1.
 */
package com.garrorel.crossstitch.ui.dialogs.palette_view;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.garrorel.base.ui.fragments.BaseDialogFragment;
import com.garrorel.crossstitch.R;

import actions.ConfirmClickListener;

import core.App;

import events.SettingsChangedEvent;

import hints.HintToaster;

import palette.RestoreColorsClickListener;

import prefs.Prefs;

import o.k0_2;

public class PaletteDialog extends BaseDialogFragment implements TabLayout.d_2 {
    @BindView
    ViewGroup tabContainer;
    @BindView
    TabLayout tabLayout;

    public final static int PALETTE_TAB = 0;

    public PaletteTabFragment paletteTabFragment;
    public UsageTabFragment usageTabFragment;

    /**
     * Stays -1 until the first selectTab call; U relies on that to select the palette tab only
     * once.
     */
    public int currentTab = -1;

    @Override
    public final int getLayoutRes() {
        return R.layout.dialog_fragment_palette;
    }

    @Override
    public final String getTitle() {
        // With arg_selected_enabled true in g, a space and the selected_enabled string follow the
        // palette string.
        boolean selectedEnabled = g.getBoolean("arg_selected_enabled", false);
        StringBuilder title = new StringBuilder();
        title.append(s(R.string.palette));
        if (selectedEnabled)
            title.append(" " + s(R.string.selected_enabled));
        return title.toString();
    }

    @Override
    public final boolean isFullScreen() {
        return true;
    }

    @Override
    public final void prepareDialog() {
    }

    @Override
    public final void bindViews(View parentView) {
        // With no pattern, the tab listener is never added.
        if (App.session.pattern == null) {
            j0(true, false);
            return;
        }
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public final void onMenuClick(View view) {
        Context context = o();
        k0_2 popup = new k0_2(context, view, 0);
        new m.f_2(context).inflate(R.menu.palette_menu, popup.a);

        // Both checkable items start from the stored preference, which defaults to false.
        popup.a.findItem(R.id.pref_close_palette_after_selection).setChecked(
                Prefs.getBoolean("pref_close_palette_after_selection", false));
        popup.a.findItem(R.id.pref_hide_finished_materials).setChecked(
                Prefs.getBoolean("pref_hide_finished_materials", false));

        // The two palette actions only open a confirm dialog and leave the work to the listener
        // they pass. The two preference items flip their check mark and save it.
        popup.d = new k0_2.a_2() {
            @Override
            public final void onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.convert_to_paradise_colors:
                        HintToaster.showConfirmDialog(o(),
                                R.string.convert_to_paradise_colors, R.string.convert_to_paradise_colors_confirmation,
                                new ConfirmClickListener(PaletteDialog.this, 1)
                        );
                        break;

                    case R.id.restore_all_colors:
                        HintToaster.showConfirmDialog(o(),
                                R.string.restore_all_colors,
                                R.string.restore_all_colors_confirmation,
                                new RestoreColorsClickListener(PaletteDialog.this));
                        break;

                    case R.id.pref_close_palette_after_selection:
                        // The item is toggled first and then item.isChecked() is saved, so the
                        // stored value is the new state.
                        item.setChecked(!item.isChecked());
                        Prefs.preferences.edit().putBoolean("pref_close_palette_after_selection", item.isChecked()).apply();
                        break;
                    case R.id.pref_hide_finished_materials:
                        item.setChecked(!item.isChecked());
                        Prefs.preferences.edit().putBoolean("pref_hide_finished_materials", item.isChecked()).apply();
                        // Hiding finished materials changes which rows are listed, so the palette
                        // adapter refilters before it redraws; paletteTabFragment must already
                        // exist at this point.
                        paletteTabFragment.colorsAdapter.updateFilter();
                        paletteTabFragment.colorsAdapter.notifyDataSetChanged();
                        dk.b_2.b().e(new SettingsChangedEvent());
                        break;
                }
            }
        };

        // Paradise conversion is shown only when the pattern's paradise flag is set.
        popup.a.findItem(R.id.convert_to_paradise_colors).setVisible(App.session.pattern.paradise);

        popup.a();
    }

    @Override
    public final void configureDialog(androidx.appcompat.app.e_2.a_2 builder) {
    }

    @Override
    public final void b(TabLayout.Tab tab) {
    }

    @Override
    public final void e(TabLayout.Tab tab) {
        // Hands tab.d to selectTab, which maps 0 and 1 to the two tab fragments.
        selectTab(tab.d);
    }

    @Override
    public final void i(TabLayout.Tab tab) {
    }

    @Override
    public final void S() {
        super.S();
    }

    @Override
    public final void U() {
        super.U();
        // Runs only while no tab has been chosen. It shows the palette tab and also calls e with
        // tab 0, which runs selectTab(0) a second time.
        if (currentTab == -1) {
            selectTab(PALETTE_TAB);
            e(tabLayout.getTabAt(PALETTE_TAB));
        }
    }

    @Override
    public final void onDialogDismiss() {
    }

    /**
     * Any other position only updates currentTab.
     */
    public final void selectTab(int position) {
        switch (position) {
            case PALETTE_TAB:
                FragmentManager childFragmentManager = n();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(childFragmentManager);
                // Built on first use and kept, so switching back returns the same instance with
                // its fields, such as colorsAdapter.
                if (paletteTabFragment == null) {
                    Bundle args = g;
                    paletteTabFragment = new PaletteTabFragment();
                    paletteTabFragment.g0(args);
                }
                // Set on every palette switch, including when the fragment is reused.
                paletteTabFragment.dialog = this;
                transaction.f(R.id.tabContainer, paletteTabFragment);
                transaction.h();
                break;
            case 1:
                childFragmentManager = n();
                transaction = new androidx.fragment.app.a_2(childFragmentManager);
                if (usageTabFragment == null) {
                    Bundle args = g;
                    usageTabFragment = new UsageTabFragment();
                    usageTabFragment.g0(args);
                }
                transaction.f(R.id.tabContainer, usageTabFragment);
                transaction.h();
                break;
        }

        currentTab = position;
    }
}
