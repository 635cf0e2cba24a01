/*
 * A tabbed palette dialog fragment: a palette tab and a usage tab share tabContainer, and each
 * tab's fragment is created once and reused. Both f and T reach selectTab, which runs a fragment
 * transaction for the tab and records it in selectedTab. The overflow menu reads and writes two
 * boolean preferences in AppPrefs, refreshes the palette tab's colour list, and sends the restore
 * and convert actions through confirmation dialogs. Without a loaded pattern in AppContext, view
 * setup calls h0(true, false) and returns before registering with the tab layout.
 */
package com.garrorel.crossstitch.ui.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.garrorel.base.ui.fragments.BaseDialogFragment;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.adapters.ColorsListRVAdapter;
import com.garrorel.crossstitch.ui.fragments.tabs.PaletteTabFragment;
import com.garrorel.crossstitch.ui.fragments.tabs.UsageTabFragment;

import actions.ConvertColorsListener;
import settings.AppPrefs;
import settings.RestoreColorsListener;
import events.PaletteChangedEvent;
import appstate.AppContext;
import dialogutils.DialogUtils;
import eventbus.EventDispatcher;

import menus.AppMenuInflater;

import popup.AnchoredPopupMenu;

public class PaletteDialog extends BaseDialogFragment implements TabLayout.d_2
{
    /**
     * selectTab treats 0 as the palette tab and 1 as the usage tab.
     */
    public static final int DEFAULT_TAB = 0;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.tabContainer)
    ViewGroup tabContainer;

    /**
     * Kept across tab switches so each tab fragment is built and given g_3 only once.
     */
    public PaletteTabFragment paletteTabFragment;
    public UsageTabFragment usageTabFragment;

    /**
     * -1 means no tab has been selected yet, and T checks for this value so the default tab is
     * picked only on the first call.
     */
    public int selectedTab = -1;

    /**
     * The same SharedPreferences object as AppPrefs.prefs, read once when the dialog is built.
     */
    public final SharedPreferences prefs = AppPrefs.prefs;

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_fragment_palette;
    }

    @Override
    public final String getTitle() {
        // The title gets a space and the selected_enabled text only when g_3 holds
        // arg_selected_enabled as true; a missing key counts as false.
        return getString(R.string.palette) + (g_3.getBoolean("arg_selected_enabled", false) ? " " + getString(R.string.selected_enabled) : "");
    }

    @Override
    public final boolean shouldShowTitle() {
        return true;
    }

    @Override
    public final void onViewCreated(View view) {
        if (AppContext.instance.pattern == null) {
            h0(true, false);
            return;
        }

        // Reached only when a pattern is loaded, so tab handling is never registered for an empty
        // dialog.
        tabLayout.a(this);
    }

    @Override
    public final void T() {
        super.T();

         // On the first call selectTab(0) runs, then f is given the tab at index 0. Afterwards
         // selectedTab is no longer -1, so later calls leave the shown tab alone.
         if (selectedTab == -1) {
            selectTab(DEFAULT_TAB);
            f(tabLayout.getTabAt(DEFAULT_TAB));
        }
    }

    @Override
    public final void Q() {
        super.Q();
    }

    @Override
    public final void onActionModeStarted(androidx.appcompat.app.e_2.a_2 mode) {
    }

    @Override
    public final void onStopDialog() {
    }

    @Override
    public final void onDestroyDialog() {
    }

    @Override
    public final void f(TabLayout.Tab tab) {
        selectTab(tab.d);
    }

    /**
     * Only pos 0 and 1 build a transaction. Any other value, say 5, changes no fragment but is
     * still stored in selectedTab.
     */
    public final void selectTab(int pos) {

        switch (pos) {
            case 0: {
                FragmentManager manager = n();

                androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord(manager);

                if (paletteTabFragment == null) {
                    paletteTabFragment = new PaletteTabFragment();
                    // e0(g_3) runs only when the fragment is first made, so a reused fragment
                    // keeps what it received then.
                    paletteTabFragment.e0(g_3);
                }

                // Set on every selection, not only on creation, so the palette fragment always
                // points at this dialog; the usage fragment gets no such link.
                paletteTabFragment.paletteDialog = this;

                transaction.e(R.id.tabContainer, paletteTabFragment);
                transaction.g();

                break;
            }
            case 1: {
                FragmentManager manager = n();

                androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord(manager);

                if (usageTabFragment == null) {
                    usageTabFragment = new UsageTabFragment();
                    usageTabFragment.e0(g_3);
                }

                transaction.e(R.id.tabContainer, usageTabFragment);
                transaction.g();

                break;
            }
        }
        selectedTab = pos;
    }

    @Override
    public final void b(TabLayout.Tab tab) {
    }

    @Override
    public final void i(TabLayout.Tab tab) {
    }

    @Override
    public final void showPopupMenu(View v) {
        Context context = o();
        AnchoredPopupMenu popup = new AnchoredPopupMenu(context, v, 0);
        AppMenuInflater menuInflater = new AppMenuInflater(context);
        MenuBuilder menu = popup.menu;
        menuInflater.inflate(R.menu.palette_menu, menu);

        // Check marks start from the stored values, defaulting to false when a key was never
        // saved.
        menu.findItem(R.id.pref_close_palette_after_selection).setChecked(prefs.getBoolean("pref_close_palette_after_selection", false));
        menu.findItem(R.id.pref_hide_finished_materials).setChecked(prefs.getBoolean("pref_hide_finished_materials", false));

        popup.itemClickListener = new AnchoredPopupMenu.OnItemClickListener() {
            @Override
            public final void onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.pref_hide_finished_materials: {
                        // The item is flipped first and its new state is then stored, so the menu
                        // and the preference always agree.
                        item.setChecked(!item.isChecked());
                        prefs.edit().putBoolean("pref_hide_finished_materials", item.isChecked()).apply();

                        // This depends on paletteTabFragment having been built by selectTab(0).
                        // The adapter rebuilds its items and redraws every row, and other
                        // subscribers hear PaletteChangedEvent.
                        ColorsListRVAdapter adapter = paletteTabFragment.colorsAdapter;

                        adapter.refreshItems();
                        adapter.notifyDataSetChanged();

                        EventDispatcher.getDefault().post(new PaletteChangedEvent());
                        break;
                    }
                    case R.id.restore_all_colors: {
                        // Nothing changes until the user confirms. The listener receives this
                        // dialog and 1, while the convert action below passes 0.
                        DialogUtils.showConfirmDialog(o(), R.string.restore_all_colors, R.string.restore_all_colors_confirmation, new RestoreColorsListener(PaletteDialog.this, 1));
                        break;
                    }
                    case R.id.pref_close_palette_after_selection: {
                        // Unlike hide-finished, this toggle only saves the preference and
                        // refreshes nothing.
                        item.setChecked(!item.isChecked());
                        prefs.edit().putBoolean("pref_close_palette_after_selection", item.isChecked()).apply();
                        break;
                    }
                    case R.id.convert_to_paradise_colors: {
                        DialogUtils.showConfirmDialog(o(), R.string.convert_to_paradise_colors, R.string.convert_to_paradise_colors_confirmation, new ConvertColorsListener(PaletteDialog.this, 0));
                        break;
                    }
                }
            }
        };

        // The convert item is visible only when the loaded pattern's convertibleToParadise flag is
        // set.
        menu.findItem(R.id.convert_to_paradise_colors).setVisible(AppContext.instance.pattern.convertibleToParadise);

        // Shows the popup like MenuPopupHelper.show(): it fails when there is no anchor view.
        MenuPopupHelper menuHelper = popup.popupHelper;
        boolean shown = false;
        // When b() returns true the popup counts as shown without calling showPopup; otherwise it
        // is shown at offset 0,0 only if f is non-null.
        if (!menuHelper.b()) {
            if (menuHelper.f != null) {
                menuHelper.showPopup(0, 0, false, false);
                shown = true;
            }
        } else {
            shown = true;
        }
        // shown stays false only when b() was false and f was null.
        if (!shown) {
            throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
        }
    }
}
