/*
 * Tests the colours replace flow on a two-colour pattern, once through the UI and once through the
 * view model alone. The UI test opens the viewer, navigates to the palette dialog and opens the
 * colours replace dialog from the palette menu. It then waits for the nearest-colour search, taps
 * the first alternative in the first row, presses Replace and confirms. Finally it checks the
 * pattern's materials and the palette list. The second test drives ColorsReplaceViewModel directly
 * over PatternHolder.pattern. Both tests wait for the state's looking flag to drop by sleeping and
 * idling the main looper.
 */
package com.garrorel.crossstitch.ui.dialogs;

import com.garrorel.crossstitch.ui.fragments.BrowserTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.ui.common.table.ReplaceListRowView;
import com.garrorel.crossstitch.ui.dialogs.colors_replace.ColorsReplaceDialog;
import com.garrorel.crossstitch.ui.dialogs.palette.PaletteDialog;
import com.garrorel.crossstitch.ui.pattern_viewer.PatternViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import paradise.color2.PaletteRegistry;
import paradise.colorsreplace.ColorsReplaceUiState;
import paradise.colorsreplace.ColorsReplaceViewModel;
import paradise.data.PatternSaver;
import paradise.itemview.ColumnId;
import paradise.itemview.MultilineLabel;
import paradise.pattern.PatternDocument;
import paradise.pattern2.PatternHolder;
import paradise.stitch2.PartStitch;
import paradise.stitch2.StitchType;
import paradise.table.CellTableView;

@RunWith(RobolectricTestRunner.class)
public class ColorsReplaceDialogTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Runs everything queued on the main looper, so navigation, fragment transactions and posted
     * state updates take effect before the next check.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void colorsReplaceFromThePaletteMenuReplacesTheChosenColour() throws Exception {
        File file = new File(tmp.newFolder(), "replace.dize");
        PatternDocument doc = blackAndWhite(file);
        // The pattern is saved so the viewer loads it from disk like a real file.
        PatternSaver.save(doc, file, null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatternViewActivity.class).putExtra("arg:filepath", file.getPath());
        PatternViewActivity activity = Robolectric.buildActivity(PatternViewActivity.class, intent).setup().get();
        BrowserTestSupport.waitFor("the viewer to open", () -> activity.getViewModel().fileState.getValue() != null);
        // This is the object the dialogs change, so the checks at the end read the replaced
        // materials from it directly.
        PatternDocument pattern = (PatternDocument) activity.getViewModel().fileState.getValue();
        Bundle args = new Bundle();
        args.putInt("arg_selected_material", -1);
        // Navigates straight to the palette dialog with the nav action instead of tapping through
        // the viewer.
        Navigation.findNavController(activity, R.id.patternViewNavHost).navigate(R.id.action_patternViewFragment_to_paletteDialog, args);
        idle();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.patternViewNavHost);
        PaletteDialog palette = (PaletteDialog) host.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PaletteDialog).findFirst().get();

        RecyclerView paletteList = palette.materialsFragment.getBinding().list;
        // Without a measure and layout pass the list binds no view holders, and
        // findViewHolderForAdapterPosition(0) would return null.
        paletteList.measure(0, 0);
        paletteList.layout(0, 0, 2000, 2000);
        assertTrue(infoOf(paletteList).endsWith("310"));

        // Palette menu, palette conversion: the colours replace dialog.
        palette.getDialog().findViewById(R.id.btnMenu).performClick();
        idle();
        // The palette menu is a popup window, so its button is found through the application's
        // latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnPaletteConversion).performClick();
        idle();
        ColorsReplaceDialog dialog = (ColorsReplaceDialog) host.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ColorsReplaceDialog).findFirst().get();
        // Up to 300 rounds of 10 ms, about three seconds. The loop ends quietly, and the
        // assertions below fail if the search is still running.
        for (int i = 0; i < 300 && ((ColorsReplaceUiState) dialog.getViewModel().uiStateFlow.getValue()).looking; i++) {
            Thread.sleep(10);
            idle();
        }
        idle();
        // One row per colour; the nearest other DMC colour of 310 is White.
        assertEquals(2, dialog.adapter.getItemCount());
        ColorsReplaceUiState state = (ColorsReplaceUiState) dialog.getViewModel().uiStateFlow.getValue();
        assertEquals("310", state.colorsList[0].original.colorCode);
        assertEquals("White", state.colorsList[0].replace1.floss.colorCode);

        // Choose White in 310's row, then Replace and confirm.
        RecyclerView list = (RecyclerView) dialog.binding.container;
        list.measure(0, 0);
        list.layout(0, 0, 2000, 2000);
        // The row is laid out by the list above, and y = 5 falls inside it.
        ReplaceListRowView row = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tableRow);
        float x = 0;
        // Steps x by 5 pixels until it reaches the first position inside the Color1 cell.
        while (row.getCellIdAt(x) != ColumnId.Color1) {
            x += 5;
        }
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap on that cell.
        row.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        row.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
        idle();
        // Option 1 is the row's replace1 choice, which the state above showed to be White.
        assertEquals(1, ((ColorsReplaceUiState) dialog.getViewModel().uiStateFlow.getValue()).colorsList[0].selectedOption);
        // Replace opens a confirmation AlertDialog, and only its positive button applies the
        // replacement.
        dialog.positiveButton.performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // 310's material now has White's code and colour; its first colour is kept to restore.
        assertEquals("White", pattern.materials[0].colorCode);
        assertEquals(PaletteRegistry.findColor(0, "White").color, pattern.materials[0].color);
        // The material that was already White keeps its code.
        assertEquals("White", pattern.materials[1].colorCode);
        assertEquals("310", pattern.originalMaterials[0].colorCode);
        // The palette's list below shows the new colour.
        paletteList.layout(0, 0, 2000, 2000);
        assertTrue(infoOf(paletteList).endsWith("White"));
    }

    @Test
    public void swappingTwoColoursKeepsBothColours() throws Exception {
        PatternDocument doc = blackAndWhite(new File(tmp.newFolder(), "swap.dize"));
        // The view model is given no pattern directly, so the shared holder is set before it is
        // built.
        PatternHolder.pattern = doc;
        ColorsReplaceViewModel viewModel = new ColorsReplaceViewModel();
        for (int i = 0; i < 300 && ((ColorsReplaceUiState) viewModel.uiStateFlow.getValue()).looking; i++) {
            Thread.sleep(10);
            idle();
        }
        // 310 becomes White and White becomes 310
        viewModel.selectOption(((ColorsReplaceUiState) viewModel.uiStateFlow.getValue()).colorsList[0], 1);
        // Each selection picks option 1 in its row, which here is the other colour of the pair.
        viewModel.selectOption(((ColorsReplaceUiState) viewModel.uiStateFlow.getValue()).colorsList[1], 1);
        // Both selections are applied in one call, so the result is a swap and not two Whites.
        assertEquals(2, viewModel.replaceColors());
        assertEquals("White", doc.materials[0].colorCode);
        assertEquals("310", doc.materials[1].colorCode);
    }

    /** DMC 310 beside White, a full stitch each; the DMC palette of the app has just these two. */
    private static PatternDocument blackAndWhite(File file) {
        // The document is only built here; callers save it themselves if they need it on disk.
        PatternDocument doc = new PatternDocument(file.getPath());
        doc.width = 2;
        doc.height = 1;
        Material black = new Material(1, 0, 4194302);
        black.colorCode = "310";
        // Colours come from palette 0 by code, so each material matches the palette entry exactly.
        black.color = PaletteRegistry.findColor(0, "310").color;
        Material white = new Material(2, 1, 4194302);
        white.colorCode = "White";
        white.color = PaletteRegistry.findColor(0, "White").color;
        doc.materials = new Material[]{black, white};
        doc.stitches = new PartStitch[]{new PartStitch(StitchType.Full, 0, 0, black), new PartStitch(StitchType.Full, 1, 0, white)};
        doc.normalizeMaterials();
        return doc;
    }

    private static String infoOf(RecyclerView list) {
        // Reads the text of the Info cell in the first row, so the list must be laid out before
        // this is called.
        CellTableView row = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tableRow);
        return ((MultilineLabel) row.getCell(ColumnId.Info)).text;
    }
}
