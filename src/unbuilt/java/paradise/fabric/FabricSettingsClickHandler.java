/*
 * Handles clicks in the fabric settings dialog. Kind 0 resets the fabric colour and kind 1 resets
 * the fabric count, each writing the pattern's settings and then publishing a new settings state
 * through a compare-and-set retry loop. Any other kind opens a FabricPopupWindow anchored on the
 * clicked view.
 */
package paradise.fabric;

import android.view.View;

import com.garrorel.crossstitch.format.hvn.PatternSettings;
import com.garrorel.crossstitch.ui.dialogs.fabric_settings.FabricSettingsDialog;

import java.io.File;

import paradise.executors.DelegatingAdapter;
import paradise.fabriccount.FabricCount;
import paradise.fabriccount.FabricCounts;
import paradise.flow.MutableStateFlow;
import paradise.pattern.PatternDocument;

public final class FabricSettingsClickHandler implements View.OnClickListener {
    public final int kind;
    public final FabricSettingsDialog dialog;

    public FabricSettingsClickHandler(FabricSettingsDialog dialog, int kind) {
        this.kind = kind; this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                FabricSelectionViewModel viewModel = dialog.getViewModel();
                PatternDocument document = viewModel.pattern;
                PatternSettings settings = document.settings;
                // The colour is cleared to 0 with an empty name on the stored settings, while the
                // published UI state shows the document's default colour, code and name.
                settings.fabricColor = 0;
                settings.fabricColorName = "";
                MutableStateFlow settingsState = viewModel.settingsState;
                Object value;
                do {
                    value = settingsState.getValue();
                } while (!settingsState.compareAndSet(value, FabricSettingsUiState.copy((FabricSettingsUiState) value, document.defaults.color, null, null, null, document.defaults.colorCode, document.defaults.colorName, 462)));
                // Drop the cached preview of the pattern file
                File preview = new File(document.filePath);
                DelegatingAdapter delegate = DelegatingAdapter.getInstance();
                // The cache key is the absolute path, an underscore and the file's last-modified
                // time. The in-memory entry and the downloaded file are both removed under that
                // same key, and the result of delete is ignored.
                delegate.getCache().remove(preview.getAbsolutePath() + "_" + preview.lastModified());
                delegate.getDownloader().getFile(preview.getAbsolutePath() + "_" + preview.lastModified()).delete();
                return;
            }
            case 1: {
                FabricSelectionViewModel viewModel = dialog.getViewModel();
                PatternDocument document = viewModel.pattern;
                PatternSettings settings = document.settings;
                // The count is reset to the document default before the state copy, because
                // formatWidth and formatHeight read the document and must see the new count.
                settings.fabricCount = document.defaults.count;
                MutableStateFlow settingsState = viewModel.settingsState;
                Object value;
                do {
                    value = settingsState.getValue();
                    FabricCount[] counts = FabricCounts.all;
                } while (!settingsState.compareAndSet(value, FabricSettingsUiState.copy((FabricSettingsUiState) value, 0, FabricCounts.forCount(document.settings.fabricCount), viewModel.formatWidth(document), viewModel.formatHeight(document), null, null, 497)));
                return;
            }
            default: {
                // The popup shares the dialog's view model, so choices made in it update the same
                // settings state.
                new FabricPopupWindow(dialog.getViewModel(), dialog.requireContext(), view).show();
                return;
            }
        }
    }
}
