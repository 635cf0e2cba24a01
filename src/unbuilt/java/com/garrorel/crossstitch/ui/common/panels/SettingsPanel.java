package com.garrorel.crossstitch.ui.common.panels;

import android.app.Activity;
import android.view.View;

import androidx.navigation.NavController;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.db.AppDatabase;
import com.garrorel.crossstitch.ui.common.views.PatternView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import events.CloseEvent;
import events.FavoritesChangedEvent;

import app.App;

import utils.HintToaster;

import toast.Toaster;

import panels.BasePanel;

import model.Pattern;

/**
 * Panel with two tabs: position 0 shows the stats page, position 1 the options page; other tab
 * positions change nothing.
 */
public class SettingsPanel extends BasePanel implements TabLayout.OnTabSelectedListener {

    public final Pattern pattern;
    public final StatsPage statsPage;
    public final OptionsPage optionsPage;

    @BindView TabLayout tabLayout;

    /**
     * Both pages are built here over the same root view, so each finds its own views under that
     * root.
     */
    public SettingsPanel(PatternView patternView, NavController navController, View rootView) {
        super(R.id.settingsPanel, rootView);
        pattern = patternView.getPattern();
        // The stats page gets only the pattern, while the options page gets the whole pattern
        // view.
        statsPage = new StatsPage(patternView.getPattern(), navController, rootView);
        optionsPage = new OptionsPage(patternView, navController, rootView);
        setup();
    }

    @Override
    public void setup() {
        // Only the stats page is made visible here, so it should match the tab selected first; the
        // options page keeps whatever visibility the layout gives it.
        tabLayout.addOnTabSelectedListener(this);
        statsPage.setVisibility(View.VISIBLE);
    }

    @Override
    public void refresh() {
        statsPage.refresh();
        optionsPage.refresh();
    }

    @Override
    public void onHide() {}

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        switch (tab.getPosition()) {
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

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @OnClick
    public void btnShowMenu(View view) {
        // The menu is keyed by the hash of the pattern path, the same value stored as the
        // favorite's hash below.
        HintToaster.showPopupMenu(view, HintToaster.computeHash(pattern.path), R.menu.pattern_menu, item -> {
            switch (item.getItemId()) {
                case R.id.file_information: {
                    HintToaster.showInfoDialog(getContext(),
                            "Pattern:\n" + App.instance.fileInfo.name +
                                    "\n\nHVN:\n" + App.instance.fileInfo.hvn, R.string.file_information);
                    break;
                }
                case R.id.add_to_favorites: {
                    // Marks the app's current file info as a favorite and writes it to the
                    // database on this thread.
                    App.instance.fileInfo.favorite = true;
                    App.instance.fileInfo.hash = HintToaster.computeHash(pattern.path);
                    // new favorites go to the end of the list
                    App.instance.fileInfo.position = AppDatabase.instance.patternDao().getAll().size();
                    AppDatabase.instance.patternDao().insert(App.instance.fileInfo);
                    // Subscribers to FavoritesChangedEvent are told only after the insert has
                    // returned.
                    Toaster.make(MyApp.context, MyApp.context.getString(R.string.was_added_to_favorites), 0, 4).show();
                    EventBus.getDefault().post(new FavoritesChangedEvent());
                    break;
                }
            }
        });
    }

    @OnClick
    public void btnExit() {
        // Assumes the panel's context is an Activity; any other context makes this cast throw.
        Activity activity = (Activity) getContext();
        activity.finish();
    }

    @OnClick
    public void btnClosePanel() { close(); }

    /**
     * Any CloseEvent posted on the default bus closes this panel, provided it is registered there.
     */
    @Subscribe
    public void onEvent(CloseEvent event) { close(); }

}
