/*
 * Runs one file-row action off the main thread: a PNG preview drawn from the pattern, or a
 * conversion to .dize. run picks the action by kind: 0 for the preview, any other value for the
 * conversion. The conversion also refreshes the browser root after a successful save. Both static
 * helpers work on AppExecutors.infoExecutor and post the result toast back through a Handler on
 * the main looper, because toasts and refreshes must run on the main thread.
 */
package paradise.files;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.garrorel.crossstitch.R;

import java.io.File;
import java.io.FileOutputStream;

import helpers.AppExecutors;
import loader.PatternLoader;
import paradise.data.PatternSaver;
import paradise.util.AppUtils;
import tasks.PatternInfoTask;
import utils.DialogUtils;

/**
 * The files page's row menu actions on a pattern file (ads/ActionAdapter case 12): kind 0 creates a
 * preview picture, kind 1 converts to .dize. Both run off the main thread and tell the outcome.
 */
public final class FileMenuAction implements Runnable {
    public final FilesFragment fragment;
    public final File file;
    public final int kind;

    public FileMenuAction(FilesFragment fragment, File file, int kind) {
        this.fragment = fragment;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            createPreview(fragment.requireContext(), file);
        } else {
            FileBrowserViewModel viewModel = fragment.getViewModel();
            // refreshRoot runs only when the .dize file was actually written.
            convertToDize(fragment.requireContext(), file, viewModel::refreshRoot);
        }
    }

    /**
     * Draws the pattern into "<file>.png" beside it, off the main thread: 50 pixels per cell of
     * the longer side, at most 4096.
     */
    public static void createPreview(Context context, File file) {
        // Bound to the main looper whatever thread calls this, so the posted toast always shows on
        // the main thread.
        Handler main = new Handler(Looper.getMainLooper());
        Toast.makeText(context, R.string.wait_preview, Toast.LENGTH_SHORT).show();
        AppExecutors.infoExecutor.execute(() -> {
            File png = new File(file.getAbsolutePath() + ".png");
            boolean saved;
            try {
                Bitmap cells = PatternInfoTask.thumbnail(PatternLoader.load(file, false));
                int longer = Math.max(cells.getWidth(), cells.getHeight());
                // For 60×80 cells, longer is 80 and the scale is min(4000, 4096)/80 = 50. For
                // 100×120 it is 4096/120 ≈ 34.13, so the longer side comes out at 4096.
                float scale = Math.min(50 * longer, 4096) / (float) longer;
                // Math.max(1, …) keeps each side at least one pixel; filter false keeps hard cell
                // edges instead of blending neighbours.
                Bitmap preview = Bitmap.createScaledBitmap(cells, Math.max(1, Math.round(cells.getWidth() * scale)),
                        Math.max(1, Math.round(cells.getHeight() * scale)), false);
                try (FileOutputStream out = new FileOutputStream(png)) {
                    // saved takes compress's own result; try-with-resources closes the stream even
                    // if compress throws.
                    saved = preview.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            } catch (Exception e) {
                e.printStackTrace();
                saved = false;
            }
            // Copied into an effectively final local so the posted lambda may capture it.
            boolean done = saved;
            main.post(() -> Toast.makeText(context,
                    done ? context.getString(R.string.preview_saved, png.getName()) : context.getString(R.string.preview_error),
                    Toast.LENGTH_SHORT).show());
        });
    }

    /**
     * Saves the pattern as a .dize beside it, off the main thread (a Pro action: its menu items
     * are enabled for Pro only). An existing .dize of that name is left alone.
     */
    public static void convertToDize(Context context, File file, Runnable onSaved) {
        Handler main = new Handler(Looper.getMainLooper());
        AppExecutors.infoExecutor.execute(() -> {
            // The new name is DialogUtils.getFileTitle of the full path plus .dize, in the file's
            // own folder.
            File dize = new File(file.getParentFile(), DialogUtils.getFileTitle(file.getAbsolutePath()) + ".dize");
            boolean saved = false;
            try {
                // When the target exists, nothing is written and saved stays false, so the error
                // toast shows and onSaved does not run.
                if (!dize.exists()) {
                    // The license key is taken for the target .dize, not for the source file.
                    PatternSaver.save(PatternLoader.load(file, false), dize, AppUtils.getLicenseKeyForFile(dize));
                    saved = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            boolean done = saved;
            main.post(() -> {
                Toast.makeText(context, done ? context.getString(R.string.converted_to_dize, dize.getName())
                        : context.getString(R.string.convert_to_dize_error), Toast.LENGTH_SHORT).show();
                // onSaved runs on the main thread, after the toast.
                if (done) onSaved.run();
            });
        });
    }
}
