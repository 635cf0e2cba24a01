package com.garrorel.crossstitch.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.garrorel.crossstitch.format.hvn.Goal;
import com.garrorel.crossstitch.format.hvn.HeavenFile;
import com.garrorel.crossstitch.ui.dialogs.goal_edit.EditGoalDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import paradise.pattern.PatternDocument;
import paradise.pattern2.PatternHolder;
import paradise.patternview.PaletteViewState;

@RunWith(RobolectricTestRunner.class)
public class EditGoalDialogTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void newGoalIsSavedWithThePatternProgressAndShownWhenEditedAgain() throws Exception {
        File file = new File(tmp.newFolder(), "roses.dize");
        PatternDocument pattern = new PatternDocument(file.getPath());
        pattern.counter.fullStitch = 1000;
        PatternHolder.pattern = pattern;
        Goal goal = new Goal();
        pattern.progress.currentSession = goal;
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        new ViewModelProvider(activity).get(PaletteViewState.class).fileState.setValue(pattern);

        EditGoalDialog dialog = show(activity);
        dialog.binding.firstInput.setText("Roses");
        dialog.binding.secondInput.setText("200");
        ShadowLooper.idleMainLooper();
        // Auto finish needs a limit: it is enabled once the limit is typed.
        assertTrue(dialog.binding.okButton.isEnabled());
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, pattern.progress.goals.size());
        assertEquals("Roses", goal.name);
        assertEquals(200, goal.stitchesLimit);
        HeavenFile saved = HeavenFile.load(file.getPath() + ".hvn");
        assertEquals("Roses", saved.goals.get(0).name);

        EditGoalDialog again = show(activity);
        assertEquals("Roses", again.binding.firstInput.getText().toString());
        assertEquals("200", again.binding.secondInput.getText().toString());
    }

    private static EditGoalDialog show(AppCompatActivity activity) {
        EditGoalDialog dialog = new EditGoalDialog();
        dialog.show(activity.getSupportFragmentManager(), "goal");
        ShadowLooper.idleMainLooper();
        return dialog;
    }
}
