/*
 * Runs the settings panel over the pattern viewer as two tabs: tab 0 shows the stats page and tab
 * 1 the options page. Both pages are built in the constructor from the same pattern view and
 * navigation controller, and updateViews refreshes them together. setup reads tabLayout, so the
 * binding must already be in place when the constructor reaches it. The menu button opens a popup
 * for file information or favourites, the exit button finishes the hosting activity, and the close
 * button or any click signal from the event bus hides the panel.
 */
package com.garrorel.crossstitch.ui.common.panels;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import androidx.navigation.NavController;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.common.views.PatternView;
import com.garrorel.crossstitch.ui.panels.BoundLayout;

import org.greenrobot.eventbus.Subscribe;

import paradise.events.ClickSignal;
import paradise.files.PatternFilesUseCase;
import paradise.pattern.PatternDocument;
import utils.DialogUtils;

public class SettingsPanel extends BoundLayout implements TabLayout.OnTabSelectedListener {

    /**
     * Kept for the popup menu, which reads its title and file path.
     */
    public final PatternDocument pattern;
    public final StatsPage statsPage;
    public final OptionsPage optionsPage;

    @BindView(R.id.tabLayout) TabLayout tabLayout;

    public SettingsPanel(PatternView patternView, NavController navController, View rootView) {
        super(rootView, R.id.settingsPanel);
        pattern = patternView.pattern;
        // The stats page only needs the document, while the options page receives the whole
        // pattern view.
        statsPage = new StatsPage(patternView.pattern, navController, rootView);
        optionsPage = new OptionsPage(patternView, navController, rootView);
        // Runs last because it uses statsPage, which must already exist.
        setup();
    }

    public void setup() {
        tabLayout.addOnTabSelectedListener(this);
        // Only the stats page is made visible here, which matches tab 0; optionsPage keeps
        // whatever visibility it already had.
        statsPage.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateViews() {
        statsPage.updateViews();
        optionsPage.updateViews();
    }

    @Override
    public void onShow() {
        // Shown, the pages show the pattern's current progress, goals and options.
        if (getVisibility() == View.VISIBLE) {
            updateViews();
        }
    }

    @Override
    public void initViews() {}

    @Override
    public void releaseViews() {}

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Position 0 shows stats and position 1 shows options; any other position changes nothing.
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
        // The listener returns true for every item, handled or not.
        DialogUtils.showPopupMenu(view, pattern.title, R.menu.pattern_menu, item -> {
            switch (item.getItemId()) {
                case R.id.file_information: {
                    // For a path p, the message lists p and then p + ".hvn".
                    new AlertDialog.Builder(getContext()).setTitle(R.string.file_information).setMessage(
                            "Pattern:\n" + pattern.filePath +
                                    "\n\nHVN:\n" + pattern.filePath + ".hvn").setPositiveButton(android.R.string.ok, null).show();
                    break;
                }
                case R.id.add_to_favorites: {
                    // The pattern joins the favourites as the files page adds it (off the main thread, with its records).
                    PatternFilesUseCase.addToFavorites(new java.io.File(pattern.filePath), () -> { });
                    break;
                }
            }
            return true;
        });
    }

    @OnClick
    public void btnExit() {
        // The cast assumes the panel's context is an Activity; any other context throws
        // ClassCastException.
        Activity activity = (Activity) getContext();
        activity.finish();
    }

    @OnClick
    public void btnClosePanel() { hide(); }

    /**
     * hide runs whenever a ClickSignal arrives on the bus.
     */
    @Subscribe
    public void onEvent(ClickSignal event) { hide(); }

}
