/*
 * Exercises the palette dialog's organizer tab and the print labels dialog reached from it. A
 * shared helper saves a two-colour pattern with organizer indexes 1 and 2, opens it in the viewer,
 * navigates to the palette and switches to the organizer tab. One test moves a material down and
 * checks the swapped order and indexes in the adapter and, after the dialog closes, in the saved
 * file. The other edits the custom organizer in the settings dialog and checks the print view
 * model's state. Cell taps are synthesized by scanning for the cell's x position.
 */
package com.garrorel.crossstitch.ui.dialogs;

import com.garrorel.crossstitch.ui.fragments.BrowserTestSupport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.ui.common.table.OrganizerListRowView;
import com.garrorel.crossstitch.ui.dialogs.palette.PaletteDialog;
import com.garrorel.crossstitch.ui.dialogs.print_organizers.PrintOrganizersDialog;
import com.garrorel.crossstitch.ui.dialogs.print_organizers.settings.OrganizerSettingsDialog;
import com.garrorel.crossstitch.ui.pattern_viewer.PatternViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import paradise.data.PatternSaver;
import paradise.itemview.ColumnId;
import paradise.organizer2.OrganizerAdapter;
import paradise.pattern.PatternDocument;
import paradise.pattern2.PatternReaderKt;
import paradise.printorganizer.PrintOrganizersUiState;
import paradise.stitch2.PartStitch;
import paradise.stitch2.StitchType;

@RunWith(RobolectricTestRunner.class)
public class PaletteOrganizerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static void idle() {
        // Runs every queued main-looper task so posted list and dialog updates are applied before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on a cell of a table row. */
    private static void tapCell(OrganizerListRowView row, ColumnId cell) {
        float x = 0;
        while (row.getCellIdAt(x) != cell) {
            x += 5;
        }
        long now = SystemClock.uptimeMillis();
        row.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        row.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
    }

    /** The viewer on a saved pattern of two colours, 310 then White, its palette dialog open on the organizer tab. */
    private PaletteDialog openOrganizerTab(File file) throws Exception {
        PatternDocument doc = new PatternDocument(file.getPath());
        doc.width = 2;
        doc.height = 1;
        Material black = new Material(1, 0, 4194302);
        black.colorCode = "310";
        // The indexes 1 and 2 follow the array order, so the organizer list starts with 310 and
        // then White.
        black.organizerIndex = 1;
        Material white = new Material(2, 1, 4194302);
        white.colorCode = "White";
        white.organizerIndex = 2;
        doc.materials = new Material[]{black, white};
        doc.stitches = new PartStitch[]{new PartStitch(StitchType.Full, 0, 0, black), new PartStitch(StitchType.Full, 1, 0, white)};
        doc.normalizeMaterials();
        PatternSaver.save(doc, file, null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatternViewActivity.class).putExtra("arg:filepath", file.getPath());
        PatternViewActivity activity = Robolectric.buildActivity(PatternViewActivity.class, intent).setup().get();
        BrowserTestSupport.waitFor("the viewer to open", () -> activity.getViewModel().fileState.getValue() != null);
        Bundle args = new Bundle();
        args.putInt("arg_selected_material", -1);
        Navigation.findNavController(activity, R.id.patternViewNavHost).navigate(R.id.action_patternViewFragment_to_paletteDialog, args);
        idle();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.patternViewNavHost);
        PaletteDialog dialog = (PaletteDialog) host.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PaletteDialog).findFirst().get();
        ((com.google.android.material.tabs.TabLayout) dialog.binding.checkBox).getTabAt(1).select();
        idle();
        return dialog;
    }

    @Test
    public void organizerTabMovesAMaterialDownAndTheNewOrderIsSaved() throws Exception {
        File file = new File(tmp.newFolder(), "organizer.dize");
        PaletteDialog dialog = openOrganizerTab(file);
        OrganizerAdapter adapter = (OrganizerAdapter) dialog.organizerFragment.adapter.getValue();
        assertEquals(2, adapter.getItemCount());
        assertEquals("310", adapter.items[0].material.colorCode);
        RecyclerView list = dialog.organizerFragment.getBinding().list;
        list.measure(0, 0);
        // The list needs a layout before it has view holders to tap.
        list.layout(0, 0, 2000, 2000);
        // The first row's down arrow: 310 becomes the second colour.
        tapCell((OrganizerListRowView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tableRow), ColumnId.Down);
        idle();
        assertEquals("White", adapter.items[0].material.colorCode);
        assertEquals("310", adapter.items[1].material.colorCode);
        assertEquals(2, adapter.items[1].material.organizerIndex);

        // Closing the palette saves the new organizer numbers in the .dize file.
        dialog.dismiss();
        idle();
        PatternDocument saved = null;
        // Up to 300 reads 10 ms apart, stopping once 310's index reads 2. The materials keep their
        // array order in the file, so 310 stays at position 0 and only the indexes are rewritten,
        // to 2 and 1.
        for (int i = 0; i < 300 && (saved == null || saved.materials[0].organizerIndex != 2); i++) {
            Thread.sleep(10);
            idle();
            saved = PatternReaderKt.readPattern(file, true);
        }
        assertEquals("310", saved.materials[0].colorCode);
        assertEquals(2, saved.materials[0].organizerIndex);
        assertEquals(1, saved.materials[1].organizerIndex);
    }

    @Test
    public void printLabelsSettingsEditTheCustomOrganizer() throws Exception {
        PaletteDialog palette = openOrganizerTab(new File(tmp.newFolder(), "organizer.dize"));
        // The palette's parent is the nav host, whose child fragment manager also holds the
        // dialogs opened from it.
        Fragment host = palette.getParentFragment();
        // The organizer tab's print button opens the print labels dialog, its custom organizer's button the settings.
        palette.organizerFragment.getBinding().actionButton.performClick();
        idle();
        PrintOrganizersDialog organizers = (PrintOrganizersDialog) host.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PrintOrganizersDialog).findFirst().get();
        // The column count is recorded before the change so the check can expect exactly one more.
        int columns = ((PrintOrganizersUiState) organizers.getPrintViewModel().uiStateFlow.getValue()).customConfig.cellCountX;
        organizers.binding.btnSettings.performClick();
        idle();
        OrganizerSettingsDialog settings = (OrganizerSettingsDialog) host.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OrganizerSettingsDialog).findFirst().get();
        // The checkbox toggles skipBeads, and the slider's add button raises the custom
        // organizer's column count by one.
        settings.binding.firstOptionCheckBox.performClick();
        settings.binding.columnsSlider.addButton.performClick();
        idle();
        ((androidx.appcompat.app.AlertDialog) settings.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        PrintOrganizersUiState state = (PrintOrganizersUiState) organizers.getPrintViewModel().uiStateFlow.getValue();
        // skipBeads starts on, so the click turns it off.
        assertEquals(false, state.settings.skipBeads);
        assertEquals(columns + 1, state.customConfig.cellCountX);
    }
}
