/*
 * Holds the pattern's settings panel, with two tab pages built on the same root view: StatsPage at
 * tab 0 and OptionsPage at tab 1, switched by the f callback. Its buttons open a popup menu that
 * can mark the current file as a favorite or show its XSD and HVN file strings, finish the hosting
 * activity, or close the panel. Any PatternUpdateEvent delivered to onEvent also closes it. The
 * constructor builds both pages before refresh, which hands this panel to tabLayout.a and makes
 * the stats page visible.
 */
package com.garrorel.crossstitch.ui.panels;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.AppContext;

import base.BasePanel;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.db.AppDatabase;
import com.garrorel.crossstitch.ui.views.PatternView;

import events.DataChangedEvent;
import events.PatternUpdateEvent;

import model.Pattern;

import o.n0_2;

import p1.h_2;

import toast.Toaster;

import utils.DialogUtils;

import yi.b_2;
import yi.i_2;

public class SettingsPanel extends BasePanel implements TabLayout.d_2 {

    public final Pattern pattern;

    public final StatsPage statsPage;
    public final OptionsPage optionsPage;

    @BindView TabLayout tabLayout;

    public SettingsPanel(PatternView patternView, h_2 navController, View rootView) {
        super(rootView, R.id.settingsPanel);
        this.pattern = patternView.getPattern();
        this.statsPage = new StatsPage(patternView.getPattern(), navController, rootView);
        this.optionsPage = new OptionsPage(patternView, navController, rootView);

        refresh();
    }

    /****** TabLayout listener ******/
    @Override public final void f(TabLayout.Tab tab) {
        // tab.d picks the page: 0 shows stats and hides options, 1 does the reverse, and any other
        // value leaves both as they are.
        switch (tab.d) {
            case 0: {
                statsPage.setVisibility(View.VISIBLE);
                optionsPage.setVisibility(View.GONE);
                break;
            }
            case 1: {
                statsPage.setVisibility(View.GONE);
                optionsPage.setVisibility(View.VISIBLE);
                break;
            }
        }
    }
    @Override public final void b(TabLayout.Tab tab) {}
    @Override public final void i(TabLayout.Tab tab) {}

    /****** Buttons ******/
    @OnClick public void btnShowMenu(View view) {
        n0_2.a_2 menuListener = item -> {
            switch (item.getItemId()) {
                case R.id.add_to_favorites: {
                    AppContext.instance.currentFile.favorite = true;
                    // The favorite flag is set on the shared current file before it is written
                    // through filesDao().update; then a toast is shown and a DataChangedEvent is
                    // sent.
                    AppDatabase.instance.filesDao().update(AppContext.instance.currentFile);
                    Context context = MyApp.context;
                    Toaster.make(context, context.getString(R.string.was_added_to_favorites), 0, 4).show();
                    b_2.b().e(new DataChangedEvent());
                    break;
                }
                case R.id.file_information: {
                    String xsdStr = AppContext.instance.currentFile.xsdFile;
                    String hvnStr = AppContext.instance.currentFile.hvnFile;
                    // A null string is concatenated as the text null, so a missing XSD entry reads
                    // "XSD:\nnull".
                    String info = "XSD:\n" + xsdStr + "\n\nHVN:\n" + hvnStr;
                    DialogUtils.showMessage(getContext(), info, R.string.file_information);
                    break;
                }
            }
        };

        DialogUtils.showPopupMenu(view, DialogUtils.popupContext(pattern.name), R.menu.pattern_menu, menuListener);
    }

    /**
     * Casts the panel's context to Activity, so this throws ClassCastException if the panel was
     * built with any other kind of context.
     */
    @OnClick public void btnExit() {
        ((Activity) getContext()).finish();
    }

    @OnClick public void btnClosePanel() {
        close();
    }

    /****** Events ******/
    @i_2
    public void onEvent(PatternUpdateEvent event) {
        close();
    }

    /****** Methods ******/
    @Override public final void refresh() {
        // Runs from the constructor, so tabLayout must already be bound. Only the stats page is
        // made visible here, and the options page keeps whatever visibility it had.
        tabLayout.a(this);
        statsPage.setVisibility(View.VISIBLE);
    }

    /****** BasePanel ******/
    @Override public final void onViewShown() {
        // Both pages are told they are shown, whichever tab is current.
        statsPage.onViewShown();
        optionsPage.onViewShown();
    }

    @Override public final void onViewHidden() {}
}
