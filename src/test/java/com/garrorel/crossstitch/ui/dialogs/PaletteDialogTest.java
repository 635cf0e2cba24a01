/*
 * Checks the palette dialog opened over the pattern viewer, using a shared 3x1 pattern with two
 * 310 stitches and one White. One test opens it from the toolbar while a selection covers part of
 * the pattern, and expects only the materials inside it. The other navigates to it directly,
 * checks per-material full stitch counts and header columns, then taps a row. That tap must select
 * the material in the view model, the pattern view and the adapter. Both tests find the dialog
 * among the nav host's child fragments and idle the main looper after each UI step.
 */
package com.garrorel.crossstitch.ui.dialogs;

import com.garrorel.crossstitch.ui.fragments.BrowserTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.ui.dialogs.palette.PaletteDialog;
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
import paradise.materials.MaterialsAdapter;
import paradise.pattern.PatternDocument;
import paradise.stitch2.PartStitch;
import paradise.stitch2.StitchType;

@RunWith(RobolectricTestRunner.class)
public class PaletteDialogTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A 3x1 pattern: two stitches of 310, one of White, open in the viewer. */
    private PatternViewActivity open() throws Exception {
        File file = new File(tmp.newFolder(), "two.dize");
        PatternDocument doc = new PatternDocument(file.getPath());
        doc.width = 3;
        doc.height = 1;
        Material black = new Material(1, 0, 4194302);
        black.colorCode = "310";
        Material white = new Material(2, 1, 4194302);
        white.colorCode = "White";
        doc.materials = new Material[]{black, white};
        doc.stitches = new PartStitch[]{new PartStitch(StitchType.Full, 0, 0, black), new PartStitch(StitchType.Full, 1, 0, black),
                new PartStitch(StitchType.Full, 2, 0, white)};
        doc.normalizeMaterials();
        PatternSaver.save(doc, file, null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatternViewActivity.class).putExtra("arg:filepath", file.getPath());
        PatternViewActivity activity = Robolectric.buildActivity(PatternViewActivity.class, intent).setup().get();
        BrowserTestSupport.waitFor("the viewer to open", () -> activity.getViewModel().fileState.getValue() != null);
        return activity;
    }

    /**
     * Navigation places dialog destinations in the nav host's child fragment manager. get() throws
     * if the palette is not open, which fails the calling test.
     */
    private static PaletteDialog paletteOf(PatternViewActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.patternViewNavHost);
        return (PaletteDialog) host.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PaletteDialog).findFirst().get();
    }

    @Test
    public void toolbarOpensThePaletteOfTheSelectedMaterialsOnly() throws Exception {
        PatternViewActivity activity = open();
        com.garrorel.crossstitch.ui.common.views.PatternView patternView = activity.findViewById(R.id.patternView);
        // A selection around the two 310 cells.
        com.garrorel.crossstitch.selection.Selection selection = patternView.getSelection();
        // The corners (0,0), (2,0), (2,1) and (0,1) enclose columns 0 and 1 of row 0, the two 310
        // cells, and leave column 2, the White one, outside. Each point returned by addPoint is
        // copied into basePoints.
        for (int[] p : new int[][]{{0, 0}, {2, 0}, {2, 1}, {0, 1}}) {
            selection.basePoints.add(selection.addPoint(p[0], p[1]).copy());
        }
        // The path is closed so the four points form an area before the palette reads the
        // selection.
        selection.closePath();
        // Opening from the toolbar while a selection exists gives the title its selection suffix,
        // checked next.
        activity.findViewById(R.id.materialView).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        PaletteDialog dialog = paletteOf(activity);
        assertEquals(activity.getString(R.string.palette) + " " + activity.getString(R.string.selection_enabled), dialog.getTitle());
        MaterialsAdapter adapter = dialog.materialsFragment.adapter.getValue();
        // Only one row appears because White lies outside the selection.
        assertEquals(1, adapter.getItemCount());
        assertEquals("310", adapter.items[0].material.colorCode);
    }

    @Test
    public void paletteListsTheMaterialsWithTheirCountsAndSelectsOneInTheViewer() throws Exception {
        PatternViewActivity activity = open();
        Bundle args = new Bundle();
        // arg_selected_material is set to -1 here, the value every test in these files passes when
        // opening the palette by navigation.
        args.putInt("arg_selected_material", -1);
        Navigation.findNavController(activity, R.id.patternViewNavHost).navigate(R.id.action_patternViewFragment_to_paletteDialog, args);
        shadowOf(Looper.getMainLooper()).idle();

        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.patternViewNavHost);
        PaletteDialog dialog = paletteOf(activity);
        MaterialsAdapter adapter = dialog.materialsFragment.adapter.getValue();
        assertEquals(2, adapter.getItemCount());
        Material first = adapter.items[0].material;
        Material second = adapter.items[1].material;
        assertEquals("310", first.colorCode);
        // The counts come from the stitches: 310 has two full stitches and White one. The rows
        // follow the order of the materials array.
        assertEquals(2, first.total.fullStitch);
        assertEquals("White", second.colorCode);
        assertEquals(1, second.total.fullStitch);
        // The table shows the full stitch column only.
        assertTrue(dialog.materialsFragment.getBinding().header.getCell(ColumnId.FullStitch).enabled);
        // No stitch in the pattern is a half stitch, and that column is hidden.
        assertTrue(!dialog.materialsFragment.getBinding().header.getCell(ColumnId.HalfStitch).enabled);

        RecyclerView list = dialog.materialsFragment.getBinding().list;
        list.measure(0, 0);
        // Without a layout there are no view holders to click.
        list.layout(0, 0, 2000, 2000);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        // Position 1 is the White row.
        row.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A single tap must reach three places: the view model's selectedMaterial, the pattern
        // view inside the primary navigation fragment, and the adapter row's isSelected flag.
        assertSame(second, activity.getViewModel().selectedMaterial.getValue());
        assertSame(second, ((com.garrorel.crossstitch.ui.pattern_viewer.PatternViewFragment) host.getChildFragmentManager().getPrimaryNavigationFragment()).getBinding().patternView.getSelectedMaterial());
        assertTrue(adapter.items[1].isSelected);
    }
}
