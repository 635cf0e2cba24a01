/*
 * Robolectric tests for editing a material from the pattern viewer's palette. openPalette writes a
 * two-cell pattern with PatternSaver, starts PatternViewActivity on that path, polls until the
 * view model's fileState holds the document, then sends the viewer's nav host to the palette
 * dialog. dialogOf finds the open palette or editor among the nav host's child fragments. The
 * first test drives the editor through its widgets and checks both the live pattern and the file
 * read back from disk. The second test calls MaterialEditViewModel directly against
 * PatternHolder.pattern, with no activity. Every UI step is followed by idling the main looper, so
 * the work each click posts runs before the next assertion.
 */
package com.garrorel.crossstitch.ui.material_edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.ui.common.table.MaterialsListRowView;
import com.garrorel.crossstitch.ui.dialogs.palette.PaletteDialog;
import com.garrorel.crossstitch.ui.pattern_viewer.PatternViewActivity;
import com.garrorel.crossstitch.ui.views.FontView;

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
import paradise.pattern.PatternDocument;
import paradise.pattern2.PatternReaderKt;
import paradise.stitch2.PartStitch;
import paradise.stitch2.StitchType;

@RunWith(RobolectricTestRunner.class)
public class MaterialEditTest {
    /**
     * A fresh folder per test, so each pattern file and the progress written beside it start from
     * nothing and are deleted afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static void idle() {
        // Runs every task already queued on the main looper: results posted from background
        // loading, navigation and dialog work started by a click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point 10 ms apart, with no move in between, so the view treats
        // it as a tap rather than a drag or a long press; the looper is idled afterwards so click
        // handlers that post their work have run.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static void layout(View view) {
        // A RecyclerView creates and binds its rows only during measure and layout; a width of
        // exactly 1000 px and a height of up to 2000 px lets findViewHolderForAdapterPosition
        // return the rows that fit.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1000, view.getMeasuredHeight());
    }

    /** A 2x1 .dize (one 310 stitch, one White) open in the viewer, its palette shown. */
    private PatternViewActivity openPalette(File file) throws Exception {
        PatternDocument doc = new PatternDocument(file.getPath());
        doc.width = 2;
        doc.height = 1;
        // The first argument is the id that findMaterialById(1) looks up later, so this black
        // material is the one the editor changes.
        Material black = new Material(1, 0, 4194302);
        black.colorCode = "310";
        black.colorName = "Black";
        black.color = Color.BLACK;
        Material white = new Material(2, 1, 4194302);
        white.colorCode = "White";
        white.color = Color.WHITE;
        doc.materials = new Material[]{black, white};
        doc.stitches = new PartStitch[]{new PartStitch(StitchType.Full, 0, 0, black), new PartStitch(StitchType.Full, 1, 0, white)};
        doc.normalizeMaterials();
        PatternSaver.save(doc, file, null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatternViewActivity.class).putExtra("arg:filepath", file.getPath());
        PatternViewActivity activity = Robolectric.buildActivity(PatternViewActivity.class, intent).setup().get();
        // The file is read off the main thread and its result is delivered on the main looper, so
        // this polls up to 300 times at 10 ms (about 3 s), idling each time, and stops as soon as
        // fileState is set; on timeout the test carries on and fails at a later step.
        for (int i = 0; i < 300 && activity.getViewModel().fileState.getValue() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        Bundle args = new Bundle();
        args.putInt("arg_selected_material", -1);
        Navigation.findNavController(activity, R.id.patternViewNavHost).navigate(R.id.action_patternViewFragment_to_paletteDialog, args);
        idle();
        return activity;
    }

    private static <T> T dialogOf(PatternViewActivity activity, Class<T> type) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.patternViewNavHost);
        // Takes the first child fragment of the requested type and returns null if there is none,
        // so a missing dialog shows up as a null assertion or a null dereference.
        return type.cast(host.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().orElse(null));
    }

    @Test
    public void paletteEditCellOpensTheEditorWhoseSaveRecoloursAndResymbolsTheMaterialInThePatternAndItsFile() throws Exception {
        File file = new File(tmp.newFolder(), "two.dize");
        PatternViewActivity activity = openPalette(file);

        // The edit cell of the first row (310) opens the material editor.
        RecyclerView list = dialogOf(activity, PaletteDialog.class).materialsFragment.getBinding().list;
        layout(list);
        MaterialsListRowView row = ((paradise.materials.MaterialViewHolder) list.findViewHolderForAdapterPosition(0)).rowView;
        // Walks right one pixel at a time until getCellIdAt reports the Edit column; if there is
        // no such cell, x ends at the row width and the tap misses, so the editor lookup returns
        // null.
        float x = 0;
        while (x < row.getWidth() && row.getCellIdAt(x) != ColumnId.Edit) x++;
        // Taps 2 px inside the left edge of the Edit cell, at half the row's height.
        tap(row, x + 2, row.getHeight() / 2f);
        MaterialEditDialog editor = dialogOf(activity, MaterialEditDialog.class);
        assertNotNull(editor);

        // The floss White in the first code list, then the symbol '"' (code 34) of the font CrossStitch3.
        View content = editor.getDialog().findViewById(R.id.spFlossCode1).getRootView();
        android.widget.Spinner codes = content.findViewById(R.id.spFlossCode1);
        // Calls the spinner's listener directly with position 1, so the change reaches the editor
        // at once without depending on how the spinner reports a selection.
        codes.getOnItemSelectedListener().onItemSelected(codes, null, 1, 1);
        idle();
        RecyclerView fonts = content.findViewById(R.id.rvFontsList);
        layout(fonts);
        // Looks the font up by name in the adapter's list; if it is missing the index is -1 and
        // the view-holder lookup below fails.
        int position = java.util.Arrays.asList(((com.garrorel.crossstitch.ui.adapters.FontsListRVAdapter) fonts.getAdapter()).getFontNames()).indexOf("CrossStitch3");
        fonts.scrollToPosition(position);
        // A second layout after the scroll binds the holder at the new position; without it
        // findViewHolderForAdapterPosition can return null.
        layout(fonts);
        FontView fontView = fonts.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.fontView);
        // Taps the centre of the second cell in the first row of the font's symbol grid.
        tap(fontView, fontView.getCellSize() * 1.5f, fontView.getCellSize() * 0.5f);

        View patternView = activity.findViewById(R.id.patternView);
        // Resetting the flag here means the later wasInvalidated check only sees a redraw that
        // happened after Save.
        shadowOf(patternView).clearWasInvalidated();
        ((AlertDialog) editor.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // The pattern's material (the one its stitches draw) now is White with the new symbol...
        PatternDocument pattern = (PatternDocument) activity.getViewModel().fileState.getValue();
        Material edited = pattern.stitches[0].material;
        assertEquals("White", edited.colorCode);
        assertEquals(Color.WHITE, edited.color);
        assertEquals(34, edited.symbols.firstValidCode());
        assertEquals("CrossStitch3", edited.fontName);
        // ...and the pattern file keeps it, with the material as it was among the originals.
        PatternDocument reread = null;
        // The file is written asynchronously and can read as null while it is being written. The
        // loop polls for about 3 s until material 1 reads as White and the view has redrawn, and
        // the assertions that follow report what was never reached.
        for (int i = 0; i < 300; i++) {
            Thread.sleep(10);
            idle();
            reread = PatternReaderKt.readPattern(file, true);
            if (reread != null && "White".equals(reread.findMaterialById(1).colorCode) && shadowOf(patternView).wasInvalidated()) break;
        }
        // The viewer draws the pattern anew.
        assertTrue(shadowOf(patternView).wasInvalidated());
        assertEquals("White", reread.findMaterialById(1).colorCode);
        assertEquals(34, reread.findMaterialById(1).symbols.firstValidCode());
        // originalMaterials keeps the material as it was before the edit, so the saved file still
        // holds 310 alongside the changed material.
        assertEquals("310", reread.originalMaterials[0].colorCode);
        // The editor counts as closed whether the fragment has been removed or only its dialog has
        // been hidden.
        assertTrue(!editor.isAdded() || !editor.getDialog().isShowing());
    }

    @Test
    public void editsStayInTheWorkingCopyUntilSavedAndTheBlendBoxBlendsBothCodes() throws Exception {
        // This document is never saved; it is only placed in PatternHolder.pattern, where the view
        // model looks for the material.
        PatternDocument doc = new PatternDocument(new File(tmp.newFolder(), "one.dize").getPath());
        Material black = new Material(1, 0, 4194302);
        black.colorCode = "310";
        black.color = Color.BLACK;
        doc.materials = new Material[]{black};
        doc.stitches = new PartStitch[]{new PartStitch(StitchType.Full, 0, 0, black)};
        doc.normalizeMaterials();
        paradise.pattern2.PatternHolder.pattern = doc;

        // The argument 1 matches the id given to the black material above.
        paradise.fonts.MaterialEditViewModel viewModel = new paradise.fonts.MaterialEditViewModel(1);
        paradise.color2.Floss white = paradise.color2.PaletteRegistry.findColor(0, "White");
        // A second code on a single floss is only kept for the blend box.
        viewModel.flossChanged2(white);
        // Right after flossChanged2 there are no blends yet; the second code is held until the
        // blend switch is set.
        assertEquals(0, viewModel.material.blends.length);
        viewModel.setBlend(true);
        assertEquals("Blend", viewModel.material.colorName);
        // The blend lists the material's own code first and the floss chosen second.
        assertEquals("310", viewModel.material.blends[0].colorCode);
        assertEquals("White", viewModel.material.blends[1].colorCode);
        assertTrue(((paradise.fonts.MaterialEditUiState) viewModel.uiState.getValue()).isBlend);
        // The pattern keeps its material until Save.
        assertEquals(0, doc.materials[0].blends.length);
        assertEquals("310", doc.materials[0].colorCode);
    }
}
