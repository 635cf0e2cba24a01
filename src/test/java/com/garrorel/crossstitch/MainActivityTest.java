/*
 * Robolectric tests of MainActivity on a fixed 411×891 dp screen. They cover what a plain launch
 * shows, where each kind of opened file is routed, and the storage, pro and password gates before
 * that routing. They also cover the options menu and the SD card and account flows. Each test
 * starts from cleared static preferences and a fresh temporary folder. start builds an activity
 * fully, records its controller for tearDown, and idles the main looper before any assertion.
 * Helpers grant or deny all-files access through the app-op shadow and read started activities
 * from the activity or application shadows.
 */
package com.garrorel.crossstitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.view.Menu;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.garrorel.crossstitch.ui.pattern_browser.MainFragment;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import paradise.billing2.BillingRepository;
import paradise.billing3.PurchaseOption;
import paradise.config2.AppPreferences;

/** The main screen: start, files opened by intent and their routes, gates, menu, storage, account. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MainActivityTest {
    /**
     * Every activity a test built, so tearDown can take each one down whatever the test did.
     */
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();
    private Context app;
    private File dir;

    @Before
    public void setUp() throws Exception {
        // The running application object, used as the context and for its shadow.
        app = MyApp.instance;
        // Gives the shadow environment an external storage directory, so storage paths resolve
        // under Robolectric.
        ShadowEnvironment.addExternalDir("external");
        // A new folder for each test, so files from one test never affect routing in another.
        dir = Files.createTempDirectory("patterns").toFile();
        // the app keeps its preferences in a static field: start each test from empty ones
        AppPreferences.prefs.edit().clear().commit();
    }

    @After
    public void tearDown() {
        // Pending browser row tasks are finished before the activities are torn down.
        com.garrorel.crossstitch.ui.fragments.BrowserTestSupport.finishRowTasks();
        for (ActivityController<MainActivity> c : started) {
            // Reverses what setup() did: pause, then stop, then destroy.
            c.pause().stop().destroy();
        }
        // leave no cached purchase or account to other test classes
        AppPreferences.prefs.edit().clear().commit();
    }

    private void grantStorage() {
        // grantStorage and denyStorage set the same app op for this app's uid and package.
        // MODE_ALLOWED lets the file routes run. MODE_IGNORED makes them show the permission
        // dialog instead.
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        // OP_MANAGE_EXTERNAL_STORAGE
        shadowOf(appOps).setMode(92, app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    private void denyStorage() {
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        shadowOf(appOps).setMode(92, app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_IGNORED);
    }

    private static void click(AlertDialog dialog, int which) {
        // Idling after the click runs whatever the button's handler posted, such as a next dialog
        // or a started activity.
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The path a file: Uri becomes, as a file path. */
    private static String path(Intent intent) {
        // Made absolute so it compares equal to getAbsolutePath of the expected file.
        return new File(intent.getStringExtra("arg:filepath")).getAbsolutePath();
    }

    private MainActivity start(Intent intent) {
        intent.setClass(app, MainActivity.class);
        // setup() takes the activity through create, start, resume and visible.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).setup();
        started.add(c);
        MainActivity a = c.get();
        // Work posted to the main looper during creation runs here, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private MainActivity open(File file) {
        // A file: Uri with ACTION_VIEW, as another app hands over a file.
        return start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(file)));
    }

    private File file(String name, String text) throws Exception {
        // Files are written as UTF-8 text. A one-letter body is enough for the routes below, which
        // are chosen by file name.
        File f = new File(dir, name);
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    /** The activity the main screen started last, after dismissing nothing. */
    private Intent started(Activity a) {
        // Each call removes and returns the next recorded start, or null when there is none, so a
        // second call sees the one after.
        return shadowOf(a).getNextStartedActivity();
    }

    private static String className(Intent intent) {
        // Null for an intent without an explicit component.
        return intent.getComponent() != null ? intent.getComponent().getClassName() : null;
    }

    @Test
    public void manifestSendsPatternFilesToTheMainScreen() {
        android.content.pm.PackageManager pm = app.getPackageManager();
        // Resolution goes through the manifest's intent filters. A .pxsd file: Uri with no type
        // and a .dize content Uri typed application/octet-stream both reach MainActivity, while a
        // .txt Uri resolves to nothing.
        Intent untyped = new Intent(Intent.ACTION_VIEW, Uri.parse("file:///sdcard/Download/rose.pxsd"));
        Intent typed = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("content://downloads/all/rose.dize"), "application/octet-stream");
        Intent other = new Intent(Intent.ACTION_VIEW, Uri.parse("file:///sdcard/Download/notes.txt"));
        for (Intent intent : new Intent[]{untyped, typed}) {
            assertEquals(MainActivity.class.getName(), pm.resolveActivity(intent, 0).activityInfo.name);
        }
        assertNull(pm.resolveActivity(other, 0));
    }

    @Test
    public void startsToThePatternBrowser() {
        MainActivity a = start(new Intent(Intent.ACTION_MAIN));
        // A launcher start lands on the pattern browser, whose pager has two pages. The title is
        // the version with a leading space.
        assertEquals(R.id.pattern_browser, a.navController.getCurrentDestination().getId());
        Fragment host = a.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Fragment top = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(top instanceof MainFragment);
        assertEquals(2, ((MainFragment) top).binding.pager.getAdapter().getItemCount());
        assertEquals(" 1.2.6", a.getTitle().toString());
    }

    @Test
    public void fileIntentOpensThePatternViewerAtOnceWithoutAds() throws Exception {
        // Storage is granted first; without it the permission dialog would come before any
        // routing.
        grantStorage();
        File xsd = file("rose.xsd", "x");
        MainActivity a = open(xsd);
        Intent viewer = started(a);
        // The viewer is the first activity started, so nothing is launched before it.
        assertEquals("com.garrorel.crossstitch.ui.pattern_viewer.PatternViewActivity", className(viewer));
        assertEquals(xsd.getAbsolutePath(), path(viewer));
    }

    /** A content provider that knows one file by its display name and size, and no "_data" path. */
    public static class OneFileProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Any query that names its columns, such as one for a "_data" path, gets an empty
            // cursor. Only a query with a null projection gets the name and size row.
            if (projection != null) {
                return new MatrixCursor(projection);
            }
            MatrixCursor c = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            // The display name has a folder part, and the size 5 is the byte length of "tulip".
            // The copy below is named "tulip.xsd", without the folder.
            c.addRow(new Object[]{"shared/tulip.xsd", 5});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void contentUriIsCopiedIntoTheDownloadFolder() throws Exception {
        grantStorage();
        Robolectric.setupContentProvider(OneFileProvider.class, "test.files");
        Uri uri = Uri.parse("content://test.files/42");
        // The shadow resolver serves these five bytes when the Uri is opened.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream("tulip".getBytes(StandardCharsets.UTF_8)));
        MainActivity a = start(new Intent(Intent.ACTION_VIEW, uri));
        File copy = new File(MyApp.getDownloadFolder(), "tulip.xsd");
        assertEquals("tulip", new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));
        // A toast names where the copy was saved, and the viewer opens the copy, not the content
        // Uri.
        assertEquals(app.getString(R.string.file_saved_to, copy.getAbsolutePath()), ShadowToast.getTextOfLatestToast());
        assertEquals(copy.getAbsolutePath(), path(started(a)));
        // a file of that name and size is reused as it is
        Files.write(copy.toPath(), "TULIP".getBytes(StandardCharsets.UTF_8));
        // "TULIP" also has five bytes, so the name and size still match. The unchanged contents
        // after the call show that no second copy was written.
        assertEquals(copy.getAbsolutePath(), a.copyUriToFile(uri));
        assertEquals("TULIP", new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));
    }

    /** The same file, its size not known. */
    public static class UnsizedFileProvider extends OneFileProvider {
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Queries that name columns get an empty cursor; the unprojected row gives the name
            // with a null size.
            MatrixCursor c = new MatrixCursor(projection != null ? projection : new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            if (projection == null) c.addRow(new Object[]{"tulip.xsd", null});
            return c;
        }
    }

    @Test
    public void aContentUriOfUnknownSizeIsCopiedBesideAFileOfItsName() throws Exception {
        grantStorage();
        Robolectric.setupContentProvider(UnsizedFileProvider.class, "test.unsized");
        Uri uri = Uri.parse("content://test.unsized/7");
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream("tulip".getBytes(StandardCharsets.UTF_8)));
        // A file of the same name, with different content, already sits in the download folder.
        Files.write(new File(MyApp.getDownloadFolder(), "tulip.xsd").toPath(), "old".getBytes(StandardCharsets.UTF_8));
        MainActivity a = start(new Intent(Intent.ACTION_VIEW, uri));
        // the copy goes to a fresh name in the same folder and opens from there
        File copy = new File(MyApp.getDownloadFolder(), "tulip_0.xsd");
        // The new name holds the provider's bytes.
        assertEquals("tulip", new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));
        assertEquals(copy.getAbsolutePath(), path(started(a)));
    }

    @Test
    public void unsupportedFormatShowsTheErrorAndTheAppChooser() throws Exception {
        grantStorage();
        // A .txt file is not a format the app opens.
        open(file("notes.txt", "x"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.wrong_format_error_title), shadowOf(dialog).getTitle().toString());
        // the chooser is started through the application
        assertEquals(Intent.ACTION_CHOOSER, shadowOf((android.app.Application) app).getNextStartedActivity().getAction());
    }

    @Test
    public void pdfGoesToThePdfImport() throws Exception {
        grantStorage();
        File pdf = new File(dir, "chart.pdf");
        // A real one-page PDF is written with PDFBox, so the route can open it.
        try (PDDocument doc = new PDDocument()) {
            doc.addPage(new PDPage());
            doc.save(pdf);
        }
        Intent intent = started(open(pdf));
        assertEquals("com.garrorel.crossstitch.ui.pdf_converter.PDFImportActivity", className(intent));
        assertEquals(pdf.getAbsolutePath(), path(intent));
        // An unencrypted PDF is passed on with an empty password.
        assertEquals("", intent.getStringExtra("arg:pass"));
    }

    @Test
    public void lockedPdfAsksForItsPassword() throws Exception {
        grantStorage();
        // Storing 59 as the seen version keeps the changelog from showing at start, as
        // changelogShowsOnceForANewVersion checks. The latest dialog is then the one under test.
        AppPreferences.prefs.edit().putInt("version", 59).commit();
        File pdf = new File(dir, "locked.pdf");
        try (PDDocument doc = new PDDocument()) {
            doc.addPage(new PDPage());
            // "owner" is the owner password and "secret" the user password needed to open the
            // file. The key length is set to 128 bits.
            StandardProtectionPolicy policy = new StandardProtectionPolicy("owner", "secret", new AccessPermission());
            policy.setEncryptionKeyLength(128);
            doc.protect(policy);
            doc.save(pdf);
        }
        MainActivity a = open(pdf);
        // No import starts until a password is given.
        assertNull(started(a));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.input_pdf_password), shadowOf(dialog).getTitle().toString());
        ((EditText) dialog.findViewById(R.id.input)).setText("secret");
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        // The typed password goes to the import as "arg:pass".
        assertEquals("secret", started(a).getStringExtra("arg:pass"));
    }

    @Test
    public void aNewIntentOpensItsFile() throws Exception {
        grantStorage();
        File xsd = file("tulip.xsd", "x");
        MainActivity a = start(new Intent(Intent.ACTION_MAIN));
        // An intent delivered to the running activity is routed like one it was started with.
        a.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.fromFile(xsd)));
        assertEquals(xsd.getAbsolutePath(), path(started(a)));
    }

    @Test
    public void imageGoesToTheImageImport() throws Exception {
        grantStorage();
        File png = file("photo.png", "x");
        // The body "x" is not a real PNG, so the route is chosen without decoding the image.
        Intent intent = started(open(png));
        assertEquals("com.garrorel.crossstitch.ui.image_converter.ImageImportActivity", className(intent));
        assertEquals(png.getAbsolutePath(), path(intent));
    }

    @Test
    public void progressBackupGoesToTheProgressImport() throws Exception {
        grantStorage();
        File source = file("rose.xsd", "x");
        // The progress file is stored next to its pattern, named after the pattern plus .hvn,
        // before packing.
        file("rose.xsd.hvn", "{}");
        // packPattern returns the backup file it wrote for this pattern record.
        File backup = paradise.backup.RestoreLoader.packPattern(new com.garrorel.crossstitch.db.PatternInfo(0, source.getAbsolutePath(), "rose", 4, 4, 16, 0, 40.0));
        MainActivity a = open(backup);
        // A backup opens the import_progress_dialog destination inside this activity, with the
        // backup path as its BackupFilePath argument.
        assertEquals(R.id.import_progress_dialog, a.navController.getCurrentDestination().getId());
        assertEquals(backup.getAbsolutePath(), new File(a.navController.getCurrentBackStackEntry().getArguments().getString("BackupFilePath")).getAbsolutePath());
    }

    @Test
    public void progressFileOpensItsPatternOrSaysItIsMissing() throws Exception {
        grantStorage();
        File xsd = file("rose.xsd", "x");
        // rose.hvn finds rose.xsd in the same folder by its base name and opens it in the viewer.
        Intent viewer = started(open(file("rose.hvn", "p")));
        assertEquals(xsd.getAbsolutePath(), path(viewer));

        // With no lily.xsd beside it, nothing starts and the missing-pattern error dialog shows.
        MainActivity a = open(file("lily.hvn", "p"));
        assertNull(started(a));
        assertEquals(app.getString(R.string.xsd_not_found_error_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void reopensTheLastPatternWhenSet() throws Exception {
        grantStorage();
        // the pattern opened last in the viewer
        File last = paradise.backup.BackupHistoryTest.demoPattern(dir, "last.dize");
        paradise.backup.BackupHistoryTest.openViewer(last);
        // With this start option on, a plain launch goes straight to that pattern.
        AppPreferences.prefs.edit().putBoolean("pref_open_last_pattern_file_on_start", true).commit();
        MainActivity a = start(new Intent(Intent.ACTION_MAIN));
        assertEquals(last.getAbsolutePath(), path(started(a)));
    }

    @Test
    public void mainMenuHidesThePurchaseItemsAndTheVkGroup() {
        MainActivity a = start(new Intent(Intent.ACTION_MAIN));
        // For a user without pro, the purchase, SD card and group items start hidden, while the
        // what's-new item shows.
        Menu menu = a.toolbar.getMenu();
        assertNotNull(menu.findItem(R.id.item_whats_new));
        assertTrue(menu.findItem(R.id.item_whats_new).isVisible());
        assertFalse(menu.findItem(R.id.item_purchase_pro).isVisible());
        assertFalse(menu.findItem(R.id.item_purchase_image).isVisible());
        assertFalse(menu.findItem(R.id.item_your_purchases).isVisible());
        assertFalse(menu.findItem(R.id.item_sd_card_access).isVisible());
        assertFalse(menu.findItem(R.id.item_vk_group).isVisible());
        java.util.Locale before = java.util.Locale.getDefault();
        // The group item depends on the default locale: under "ru", a new onPrepareOptionsMenu
        // shows it. The locale is restored at once so later tests are unaffected.
        java.util.Locale.setDefault(new java.util.Locale("ru"));
        a.onPrepareOptionsMenu(menu);
        java.util.Locale.setDefault(before);
        assertTrue(menu.findItem(R.id.item_vk_group).isVisible());
    }

    @Test
    public void whatsNewShowsTheChangelogWithTheBuyButtonForNonPro() {
        MainActivity a = start(new Intent(Intent.ACTION_MAIN));
        a.onOptionsItemSelected(a.toolbar.getMenu().findItem(R.id.item_whats_new));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The title is the version followed by the new-features string. A user without pro gets
        // the buy button as the neutral button.
        assertEquals("1.2.6 " + app.getString(R.string.new_title), shadowOf(dialog).getTitle().toString());
        assertEquals(app.getString(R.string.buy_pro_btn), dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
    }

    @Test
    public void menuSharesTheAppListsThePurchasesAndExits() {
        AppPreferences.prefs.edit().putInt("version", 59).commit();
        MainActivity a = start(new Intent(Intent.ACTION_MAIN));
        Menu menu = a.toolbar.getMenu();
        a.onOptionsItemSelected(menu.findItem(R.id.item_share));
        // Share starts a chooser through the application. The SEND intent it wraps has a text with
        // the app's store id.
        Intent share = shadowOf((android.app.Application) app).getNextStartedActivity();
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.garrorel.crossstitch"));

        a.onOptionsItemSelected(menu.findItem(R.id.item_your_purchases));
        // The purchases dialog lists both purchase states, false for a fresh install.
        String purchases = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(purchases.contains("PRO - false"));
        assertTrue(purchases.contains("Cached Image PRO false"));

        a.onOptionsItemSelected(menu.findItem(R.id.item_exit));
        // Exit finishes the activity.
        assertTrue(a.isFinishing());
    }

    @Test
    public void changelogShowsOnceForANewVersion() {
        start(new Intent(Intent.ACTION_MAIN));
        assertEquals(59, AppPreferences.prefs.getInt("version", 0));
        // The first start stored 59 as the seen version. reset clears the shadow's record of the
        // latest dialog, so null afterwards means the second start showed no dialog at all.
        ShadowAlertDialog.reset();
        start(new Intent(Intent.ACTION_MAIN));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void ratingPromptShowsOnTheFifteenthStart() {
        // The rating counter lives in a separate preferences file named after the package; mode 0
        // is private.
        SharedPreferences rating = app.getSharedPreferences(app.getPackageName(), 0);
        // With 14 earlier starts stored, this start is the fifteenth, and the counter then resets
        // to 0.
        rating.edit().putInt("numOfAccess1", 14).commit();
        AppPreferences.prefs.edit().putInt("version", 59).commit();
        start(new Intent(Intent.ACTION_MAIN));
        assertEquals(0, rating.getInt("numOfAccess1", -1));
        // The rating prompt is an AndroidX AlertDialog, which ShadowAlertDialog does not track, so
        // it is fetched through ShadowDialog.
        android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof androidx.appcompat.app.AlertDialog && shown.isShowing());
    }

    @Test
    public void storagePermissionGrantedInSettingsOpensTheFile() throws Exception {
        File xsd = file("rose.xsd", "x");
        AppPreferences.prefs.edit().putInt("version", 59).commit();
        denyStorage();
        // With all-files access denied, opening the file starts nothing and shows the permission
        // message.
        MainActivity a = open(xsd);
        assertNull(started(a));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.permission_error), shadowOf(dialog).getMessage().toString());
        // OK opens the all-files-access settings screen for a result, with request code 6112.
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        org.robolectric.shadows.ShadowActivity.IntentForResult settings = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.intent.getAction());
        assertEquals(6112, settings.requestCode);

        grantStorage();
        // The result code does not matter: RESULT_CANCELED still leads to the file opening once
        // access is granted.
        a.onActivityResult(6112, Activity.RESULT_CANCELED, null);
        // The clock is moved on 600 ms before the viewer start is checked, so delayed work has
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(xsd.getAbsolutePath(), path(started(a)));
    }

    @Test
    public void sdCardAccessCanBeSkippedOrGranted() {
        grantStorage();
        MainActivity a = start(new Intent(Intent.ACTION_MAIN));
        a.onOptionsItemSelected(a.toolbar.getMenu().findItem(R.id.item_sd_card_access));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Back and outside taps can't dismiss the SD card dialog. Its negative button stores
        // "SKIP" as the tree Uri.
        assertFalse(shadowOf(dialog).isCancelable());
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("SKIP", AppPreferences.prefs.getString("document_tree_uri", ""));

        Uri tree = Uri.parse("content://com.android.externalstorage.documents/tree/1234-5678%3A");
        // A tree chosen under request code 6110 replaces "SKIP" with its Uri string.
        a.onActivityResult(6110, Activity.RESULT_OK, new Intent().setData(tree));
        assertEquals(tree.toString(), AppPreferences.prefs.getString("document_tree_uri", ""));
    }

    @Test
    public void accountEmailIsAskedAgainUntilValid() {
        MainActivity a = start(new Intent(Intent.ACTION_MAIN));
        // An empty string fills the email dialog at first.
        a.promptAccountEmail("");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.input)).setText("not an address");
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        // An invalid address shows a toast and reopens the dialog, keeping the typed text.
        assertEquals(app.getString(R.string.select_email_address_request), ShadowToast.getTextOfLatestToast());
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        EditText input = again.findViewById(R.id.input);
        assertEquals("not an address", input.getText().toString());
        input.setText("stitcher@example.com");
        click(again, DialogInterface.BUTTON_POSITIVE);
        // A valid address is stored as account_name.
        assertEquals("stitcher@example.com", AppPreferences.prefs.getString("account_name", null));
    }

    @Test
    public void accountMenuPicksTheGoogleAccountThenShowsIt() {
        AppPreferences.prefs.edit().putInt("version", 59).commit();
        MainActivity a = start(new Intent(Intent.ACTION_MAIN));
        a.onOptionsItemSelected(a.toolbar.getMenu().findItem(R.id.item_select_account));
        // Without a stored account, the menu item starts the account picker with request code
        // 6111.
        assertEquals(6111, shadowOf(a).getNextStartedActivityForResult().requestCode);
        a.onActivityResult(6111, Activity.RESULT_OK, new Intent().putExtra(android.accounts.AccountManager.KEY_ACCOUNT_NAME, "stitcher@example.com"));
        assertEquals("stitcher@example.com", AppPreferences.prefs.getString("account_name", null));

        a.onOptionsItemSelected(a.toolbar.getMenu().findItem(R.id.item_select_account));
        // With an account stored, the same item shows it in a dialog and starts no picker.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("stitcher@example.com"));
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }

    @Test
    public void proPatternStaysClosedForUnpaidUsers() throws Exception {
        grantStorage();
        AppPreferences.prefs.edit().putInt("version", 59).commit();
        // Without pro, a .pxsd file is stopped by the pro-only dialog.
        MainActivity a = open(file("gift.pxsd", "x"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.only_in_pro), shadowOf(dialog).getTitle().toString());
        // Declining leaves the user without pro and starts nothing.
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(a.isPro());
        assertNull(started(a));
    }

    @Test
    public void proAccountPatternAsksForTheAccountFirst() throws Exception {
        grantStorage();
        // A cached pro purchase makes isPro true before the activity starts.
        BillingRepository.cachePurchase(PurchaseOption.PRO_FEATURES);
        MainActivity a = open(file("gift.pxsd", "x"));
        assertTrue(a.isPro());
        // The account picker comes before the .pxsd is opened.
        assertEquals("android.accounts.ChooseTypeAndAccountActivity", className(started(a)));
    }

    @Test
    public void startCopiesTheDemoPatternIntoThePatternsFolder() throws Exception {
        grantStorage();
        start(new Intent(Intent.ACTION_MAIN));
        // The startup task runs on the one background thread: a task queued after it ends after it.
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        paradise.main.BackgroundExecutor.executor.execute(done::countDown);
        // The latch fails the test after 10 s if the queue stalls.
        assertTrue(done.await(10, java.util.concurrent.TimeUnit.SECONDS));

        File demo = new File(MyApp.patternsPath(), "Paradise Demo.xsd");
        // The demo pattern is read back from the patterns folder. Its title and two materials show
        // the copy is complete.
        paradise.pattern.PatternDocument read = paradise.pattern2.PatternReaderKt.readPattern(demo, true);
        assertNotNull(read);
        assertEquals("Paradise Demo", read.extraSettings.title);
        assertEquals(2, read.materials.length);
    }
}
