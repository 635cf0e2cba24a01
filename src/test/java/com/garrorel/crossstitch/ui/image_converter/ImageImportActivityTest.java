/*
 * Drives the image import screen under Robolectric, end to end. Each test writes a small PNG of
 * four black and white blocks to a temporary folder and opens it, either through the main screen's
 * view intent or directly with a file path extra. It then clicks the form's buttons and polls the
 * view model's state until the asynchronous work lands. The resulting pattern's size, materials
 * and stitch counts are checked, along with saving, the pro-only offer and preferences. Shared
 * preferences are the one state that outlives a test, so they are wiped after each.
 */
package com.garrorel.crossstitch.ui.image_converter;

import com.garrorel.crossstitch.ui.fragments.BrowserTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.Button;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.garrorel.crossstitch.MainActivity;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.ui.common.views.ValueSeekView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import paradise.billing2.BillingRepository;
import paradise.billing3.PurchaseOption;
import paradise.color.PixelDrawable;
import paradise.config2.AppPreferences;
import paradise.imageimport.ImageImportUiState;
import paradise.pattern.PatternDocument;
import paradise.pattern2.PatternReaderKt;

@RunWith(RobolectricTestRunner.class)
public class ImageImportActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Black and white blocks (the shipped DMC palette's 310 and White), 20 x 10 pixels each. */
    static final int[] BLOCKS = {0xff000000, 0xffffffff, 0xffffffff, 0xff000000};

    private ImageImportActivity activity;

    /**
     * Runs after every test so values committed here, such as a minimum count or an account name,
     * cannot change the outcome of a later test; commit writes synchronously before the next test
     * starts.
     */
    @After
    public void clearPrefs() {
        AppPreferences.prefs.edit().clear().commit();
    }

    /** A 2 x 2 pixel speck of black (one stitch at 20 x 10, cell 12,2) in the white block. */
    private boolean speck;

    /**
     * Pixel (x, y) takes BLOCKS[x / 20 + 2 * (y / 10)], so the quadrants are black, white / white,
     * black. For example (25, 3) gives index 1, white, and (25, 15) gives index 3, black. With
     * speck set, pixels x 24 to 25 and y 4 to 5 are black instead, inside the top-right white
     * block.
     */
    private File blocksPng() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 20; y++) {
                bitmap.setPixel(x, y, speck && x / 2 == 12 && y / 2 == 2 ? 0xff000000 : BLOCKS[x / 20 + 2 * (y / 10)]);
            }
        }
        File file = tmp.newFile("blocks.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is passed, but PNG is lossless, so the blocks keep their exact colours
            // and the material checks can match them against BLOCKS.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private void waitFor(BooleanSupplier done) {
        BrowserTestSupport.waitFor("the import", done);
    }

    /**
     * Reads the current UI state each time it is called, so the lambdas given to waitFor see
     * updates from the background work rather than a stale snapshot.
     */
    private ImageImportUiState state() {
        return activity.getViewModel().getStateHolder().getValue();
    }

    /** Opens the picture as the app does for a file given to it: the main screen starts the import. */
    private ImageImportActivity openFromMainScreen(File picture) {
        // Registers an external storage directory for the shadow environment before MainActivity
        // is set up.
        ShadowEnvironment.addExternalDir("external");
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(picture)).setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, view).setup().get();
        // Runs the main looper's pending work so that the import activity MainActivity starts for
        // the view intent has been recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageImportActivity.class.getName(), next.getComponent().getClassName());
        // Builds the import activity from the very intent MainActivity produced, so the test goes
        // through the same extras the app passes, and makes it visible.
        return Robolectric.buildActivity(ImageImportActivity.class, next).setup().visible().get();
    }

    /** The README's start command: under the native graphics the picture is read, shown and converted. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pictureGivenToTheMainScreenShowsAndConverts() throws Exception {
        activity = openFromMainScreen(blocksPng());
        // The source width of 40 shows the picture was read at its full size before any crop or
        // resize.
        waitFor(() -> state().croppedImage != null);
        assertEquals(40, state().sourceWidth);
        activity.findViewById(R.id.btnConvert).performClick();
        // Conversion runs asynchronously; a non-null result pattern marks its end, and two
        // materials match the two block colours.
        waitFor(() -> state().resultPattern != null);
        assertEquals(2, state().resultPattern.materials.length);
    }

    /** Opens the picture, asks for 20 x 10 stitches, and converts it. */
    private PatternDocument convert() throws Exception {
        // Skips the main screen and hands the file path straight to the activity under the
        // "arg:filepath" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageImportActivity.class);
        intent.putExtra("arg:filepath", blocksPng().getPath());
        ActivityController<ImageImportActivity> controller = Robolectric.buildActivity(ImageImportActivity.class, intent).setup();
        activity = controller.get();
        waitFor(() -> state().croppedImage != null);
        ((EditText) activity.findViewById(R.id.etWidth)).setText("20");
        ((EditText) activity.findViewById(R.id.etHeight)).setText("10");
        activity.findViewById(R.id.btnSetTargetSize).performClick();
        // At 20 x 10 each stitch covers a 2 x 2 pixel square of the 40 x 20 picture, which puts
        // the speck in cell 12, 2.
        waitFor(() -> state().croppedImage.width == 20);
        if (speck) {
            // A stitch with no stitch of its colour within 2 cells is a single: the slider moved from 50 to 2 by a key.
            ValueSeekView radius = activity.findViewById(R.id.sbSingleRadius);
            radius.setKeyProgressIncrement(48);
            radius.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
            // Asserted right after the key event with no wait, so the slider has to update the
            // state synchronously.
            assertEquals(2, state().singleRadius);
        }
        activity.findViewById(R.id.btnConvert).performClick();
        waitFor(() -> state().resultPattern != null);
        return state().resultPattern;
    }

    /** The picture opened from the main screen (native graphics, as the start) is cropped to 1:1, stepped, set to 10 x 10 stitches, converted and saved. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void croppedAndSteppedPictureIsSavedAtItsSizeWithTheListedMaterials() throws Exception {
        // Caches a pro purchase and sets an account so the save button is allowed to write the
        // file instead of showing the offer.
        BillingRepository.cachePurchase(PurchaseOption.PRO_FEATURES);
        AppPreferences.prefs.edit().putString("account_name", "stitcher@example.com").commit();
        activity = openFromMainScreen(blocksPng());
        waitFor(() -> state().croppedImage != null);
        ((EditText) activity.findViewById(R.id.editAspectRatio)).setText("1:1");
        activity.findViewById(R.id.btnCommitCrop).performClick();
        // The 1:1 crop of a 40 x 20 picture keeps its full 20 px height, so the new source and the
        // cropped image are both 20 x 20.
        waitFor(() -> state().sourceWidth == 20 && state().croppedImage.width == 20 && state().croppedImage.height == 20);
        activity.findViewById(R.id.btnDecreaseColors).performClick();
        activity.findViewById(R.id.btnIncreaseSaturation).performClick();
        // Each button changes its value by one step, and the wait checks both together because the
        // updates arrive asynchronously.
        waitFor(() -> state().maxColors == 29 && state().saturation == 0.01f);
        ((EditText) activity.findViewById(R.id.etWidth)).setText("10");
        ((EditText) activity.findViewById(R.id.etHeight)).setText("10");
        activity.findViewById(R.id.btnSetTargetSize).performClick();
        waitFor(() -> state().croppedImage.width == 10);
        activity.findViewById(R.id.btnConvert).performClick();
        waitFor(() -> state().resultPattern != null);
        RecyclerView list = activity.findViewById(R.id.rvMaterials);
        // The materials list shows one row per material in the result, here the two block colours.
        assertEquals(2, list.getAdapter().getItemCount());
        activity.findViewById(R.id.btnSave).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Reads back the file whose path the save passed to the next activity, so the checks apply
        // to what was written to disk, not to the in-memory pattern.
        PatternDocument saved = PatternReaderKt.readPattern(new File(shadowOf(activity).getNextStartedActivity().getStringExtra("arg:filepath")), true);
        assertEquals(10, saved.width);
        assertEquals(10, saved.height);
        assertEquals(Arrays.asList("310", "White"), Arrays.stream(saved.materials).map(m -> m.colorCode).sorted().collect(java.util.stream.Collectors.toList()));
    }

    @Test
    public void convertsPictureToFlossPatternOfChosenSize() throws Exception {
        PatternDocument pattern = convert();
        assertEquals(20, pattern.width);
        assertEquals(10, pattern.height);
        // 20 x 10 gives 200 stitches, one per cell.
        assertEquals(200, pattern.stitches.length);
        String[] codes = Arrays.stream(pattern.materials).map(m -> m.colorCode).sorted().toArray(String[]::new);
        assertEquals(Arrays.asList("310", "White"), Arrays.asList(codes));
        for (Material m : pattern.materials) {
            // Each material's colour must equal one of the source block colours exactly; the hex
            // string is the failure message.
            assertTrue(Integer.toHexString(m.color), Arrays.stream(BLOCKS).anyMatch(c -> c == m.color));
            assertEquals(m.colorCode, cornerStitch(m), m.total.countAll());
        }
        assertNotNull(state().resultImage);
    }

    @Test
    public void aStraySpeckIsCleanedUpIntoItsSurroundings() throws Exception {
        // Set before convert so both blocksPng and the single-radius step in convert see it.
        speck = true;
        PatternDocument pattern = convert();
        assertEquals(200, pattern.stitches.length);
        for (paradise.stitch2.PartStitch stitch : pattern.stitches) {
            // Cell 12, 2 held the black speck; with a single radius of 2 and no other black stitch
            // nearby it must come out white.
            if (stitch.x == 12 && stitch.y == 2) {
                assertEquals("White", stitch.material.colorCode);
            }
        }
        for (Material m : pattern.materials) {
            // The totals are unchanged from the plain picture, 99 and 101, so the cleaned speck
            // adds no extra black stitch.
            assertEquals(m.colorCode, cornerStitch(m), m.total.countAll());
        }
    }

    /** 100 stitches a colour, but the resampler's filter leaves the stitch where the four blocks meet grey, and it goes white. */
    private static int cornerStitch(Material m) {
        // 99 + 101 = 200, the full 20 x 10 grid.
        return "310".equals(m.colorCode) ? 99 : 101;
    }

    /** Sets the stitch size from the form and returns the resized picture's pixels. */
    private int[] resizeTo(int width, int height) {
        PixelDrawable before = state().croppedImage;
        ((EditText) activity.findViewById(R.id.etWidth)).setText(String.valueOf(width));
        ((EditText) activity.findViewById(R.id.etHeight)).setText(String.valueOf(height));
        activity.findViewById(R.id.btnSetTargetSize).performClick();
        // Waiting for a new image object matters when the same size is asked for twice, as in the
        // sharpening test: the width and height checks alone would already hold for the old image.
        waitFor(() -> state().croppedImage != before && state().croppedImage.width == width && state().croppedImage.height == height);
        // Cloned so the returned pixels are a separate array from the state's image.
        return state().croppedImage.pixels.clone();
    }

    /** At 10 x 5 stitches each colour has 25, under a minimum count of 100: the colours are kept, not all dropped. */
    @Test
    public void aMinimumCountOverEveryColourKeepsTheColours() throws Exception {
        // A 10 x 5 grid is 50 stitches, 25 per colour, so a minimum count of 100 is above every
        // colour.
        AppPreferences.prefs.edit().putInt("pref_image_min_count", 100).commit();
        activity = openFromMainScreen(blocksPng());
        waitFor(() -> state().croppedImage != null);
        resizeTo(10, 5);
        activity.findViewById(R.id.btnConvert).performClick();
        waitFor(() -> state().resultPattern != null);
        assertEquals(2, state().resultPattern.materials.length);
    }

    @Test
    public void sharpenWhenResizingChangesTheResizedPicture() throws Exception {
        activity = openFromMainScreen(blocksPng());
        waitFor(() -> state().croppedImage != null);
        int[] plain = resizeTo(30, 15);
        activity.findViewById(R.id.cbResizeSharpening).performClick();
        // The checkbox updates the state at once, so a second resize to the same 30 x 15 is the
        // only change and any pixel difference comes from sharpening.
        assertTrue(state().resizeSharpening);
        assertFalse(Arrays.equals(plain, resizeTo(30, 15)));
    }

    /** With "resize" off a picture is kept at its size, unless a side is over 1000 px: then it is resized all the same. */
    @Test
    public void aPictureOverThousandPixelsIsResizedWithResizeOff() throws Exception {
        File picture = tmp.newFile("large.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A blank 1200 x 600 image; only its size matters here.
            Bitmap.createBitmap(1200, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity = openFromMainScreen(picture);
        // The wait for a width of 300 shows the oversized picture was already scaled down on
        // import.
        waitFor(() -> state().croppedImage != null && state().croppedImage.width == 300);
        activity.findViewById(R.id.cbNeedResize).performClick();
        assertFalse(state().needResize);
        // With resize off, the only check is the wait inside resizeTo: the picture must still
        // reach 400 x 200.
        resizeTo(400, 200);
    }

    @Test
    public void savesIntoImageImportsAndOpensTheViewer() throws Exception {
        BillingRepository.cachePurchase(PurchaseOption.PRO_FEATURES);
        AppPreferences.prefs.edit().putString("account_name", "stitcher@example.com").commit();
        convert();
        activity.findViewById(R.id.btnSave).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.garrorel.crossstitch.ui.pattern_viewer.PatternViewActivity", opened.getComponent().getClassName());
        File saved = new File(opened.getStringExtra("arg:filepath"));
        assertEquals("Image Imports", saved.getParentFile().getName());
        // The saved name comes from the picture's base name with the .dize extension: blocks.png
        // becomes blocks.dize.
        assertEquals("blocks.dize", saved.getName());
        PatternDocument reopened = PatternReaderKt.readPattern(saved, true);
        assertEquals(20, reopened.width);
        assertEquals(10, reopened.height);
        assertEquals(2, reopened.materials.length);
    }

    @Test
    public void unpaidSaveShowsTheImageConverterOffer() throws Exception {
        // No purchase is cached here, so saving has to stop at the pro-only alert.
        convert();
        activity.findViewById(R.id.btnSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.only_in_pro), shadowOf(alert).getTitle().toString());
        // The negative button leads to the image converter offer rather than closing the flow.
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment offer = activity.getSupportFragmentManager().findFragmentByTag("PurchaseImageConverterDialog");
        assertTrue(offer instanceof PurchaseImageConverterDialog);
        Button buyImage = offer.requireView().findViewById(R.id.btnPurchaseImage);
        // Buying the image converter stays disabled until pro is bought, and the button's text
        // says so.
        assertFalse(buyImage.isEnabled());
        assertEquals(activity.getString(R.string.you_need_purchase_pro_first), buyImage.getText().toString());
        // Nothing was started, which confirms the unpaid save wrote no pattern and opened no
        // viewer.
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
        Button buyPro = offer.requireView().findViewById(R.id.btnPurchasePro);
        assertEquals(activity.getString(R.string.buy_pro_btn), buyPro.getText().toString());
        // the account chosen in the offer is kept and shown
        offer.requireView().findViewById(R.id.btnSelectAccount).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Feeds the account chooser a successful result, as if the user had picked an account.
        shadowOf(activity).receiveResult(chooser, android.app.Activity.RESULT_OK,
                new Intent().putExtra(android.accounts.AccountManager.KEY_ACCOUNT_NAME, "stitcher@example.com"));
        shadowOf(Looper.getMainLooper()).idle();
        TextView account = offer.requireView().findViewById(R.id.accountUser);
        assertEquals(activity.getString(R.string.selected_account, "stitcher@example.com"), account.getText().toString());
        // The chosen account is written to preferences as well as shown, which is why clearPrefs
        // runs after each test.
        assertEquals("stitcher@example.com", AppPreferences.prefs.getString("account_name", null));
    }
}
