/*
 * Main screen that ties the toolbar to the navigation graph, drives billing and ad display, and
 * routes files opened from outside to the right screen. onCreate sets up navigation, checks
 * storage permission, may show the changelog and rating dialogs, and runs StartupTask. It then
 * opens either the incoming intent file or the last opened pattern. Intents go through
 * openIntentFile, which turns file or content Uris into a local path, copying into the download
 * folder when needed, checks the extension and hands off to openFile, which picks the PDF import,
 * image import, progress import or pattern view screen. Results come back through onActivityResult
 * by request code: 6110 for the SD card tree, 6111 for the account picker and 6112 for the all
 * files access settings. Preference keys such as document_tree_uri, account_name and version are
 * shared between these methods and the separate listener classes.
 */
package com.garrorel.crossstitch;

import android.Manifest;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.Purchase;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import org.greenrobot.eventbus.Subscribe;

import paradise.ads.AdsManager;
import paradise.ads.AdsProvider;
import paradise.billing.BillingActivity;
import paradise.billing.DialogClickListener;
import paradise.billing.GooglePlayBilling;
import paradise.common.AppLog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import paradise.ui.DialogHelper;
import paradise.events.PermissionsEvent;
import paradise.main.BackgroundExecutor;
import paradise.main.OkClickListener;
import paradise.main.checkWritingPermission;
import paradise.config2.AppPreferences;
import paradise.toast.ToastUtils;
import paradise.util.AppUtils;
import paradise.util.RatingDialogListener;
import paradise.utils.StorageVolumes;

public class MainActivity extends BillingActivity
{
    public static final int DEFAULT_REQUEST_CODE = 0;
    /**
     * Handler bound to the main looper, so work posted through it runs on the UI thread whichever
     * thread posts it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Filled by ButterKnife.bind in onCreate; checkPurchasesAndAds hides it for pro users, and
     * showAdsBanner either empties it or hands it to the ads manager to hold the banner.
     */
    @BindView(R.id.bannerContainer)
    ViewGroup bannerContainer;
    /**
     * Also bound by ButterKnife; it becomes the support action bar and is then tied to the
     * NavController, so it must be bound before either step.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Starts false and is set true by checkStoragePermission once a removable volume exists;
     * onPrepareOptionsMenu reads it to show the SD card access item, and this class does not set
     * it back to false.
     */
    public boolean sdCardAccessVisible = false;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // setContentView must come first: ButterKnife binds from the decor view and the nav host
        // fragment is looked up in this layout, so both would find nothing before it.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this, getWindow().getDecorView());

        // toolbar
        getDelegate().setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar here only because it was just set as the support
        // action bar on the line above.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().show();
        toolbar.setLogo(R.drawable.toolbar);

        // The controller is stored in the inherited navController field, which openFile,
        // openPdfImport and openPatternView read later to move between screens.
        NavController navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
        this.navController = navController;
        NavGraph navGraph = navController.getGraph();
        // Only the graph's start destination counts as top level, so every other screen shows an
        // Up arrow that navigates back through the controller.
        HashSet<Integer> topLevelDestinations = new HashSet<>();
        topLevelDestinations.add(navGraph.getStartDestination());
        AppBarConfiguration appBarConfig = new AppBarConfiguration.Builder(topLevelDestinations).build();

        // bind the toolbar to the navigation: it shows the current screen and navigates up
        NavigationUI.setupWithNavController(toolbar, navController, appBarConfig);

        // Runs after setLogo so that updateTitle can replace the standard logo with the pro one
        // when the user already owns pro.
        updateTitle();
        initBilling();
        // The result is ignored here; on failure the error dialog shows, and onEvent repeats the
        // file opening and StartupTask when a PermissionsEvent arrives with permission granted.
        checkStoragePermission(true);

        // показываем "Что нового?" при первом запуске новой версии
        showChangelog(this, true, !isPro());

        // ask for app rating
        RatingDialogListener rate = new RatingDialogListener(this);
        // Text is set on the listener before createDialog so the dialog built from it carries this
        // title and message.
        rate.message = getString(R.string.rating_text);
        rate.title = getString(R.string.rating_ask);
        rate.createDialog();

        SharedPreferences preferences = rate.preferences;
        SharedPreferences.Editor editor = preferences.edit();
        // Launch counter kept in the listener's preferences: each onCreate adds one, and at 15 the
        // dialog shows unless disabled1 is true, after which the count resets. Example: stored 14
        // becomes 15, the dialog shows and 0 is saved; stored 3 just saves 4. Recreations such as
        // rotation also count, since savedInstanceState is not checked here.
        int ratingCounter = preferences.getInt("numOfAccess1", 0);
        ratingCounter++;
        if (ratingCounter >= 15)
        {
            boolean ratingDisabled = preferences.getBoolean("disabled1", false);
            if (!ratingDisabled)
            {
                rate.createDialog();
                Dialog dialog = rate.dialog;
                dialog.show();
            }
            // The reset happens at 15 whether or not the dialog was shown, so a disabled rating
            // also starts the count over.
            editor.putInt("numOfAccess1", 0);
        } else
        {
            editor.putInt("numOfAccess1", ratingCounter);
        }
        // One editor serves both branches; apply writes the new count asynchronously without
        // blocking startup.
        editor.apply();

        // Startup work runs on the shared background executor so it doesn't hold up onCreate;
        // onEvent submits another StartupTask after a permission grant.
        BackgroundExecutor.executor.execute(new StartupTask(this));

        // Only on a fresh launch, so a recreated activity, whose navigation state is restored,
        // doesn't open the intent file or the last pattern a second time.
        if (savedInstanceState == null) {
            // open intent
            // если открываем приложение по файлу - независимо от настроки pref_open_last_pattern_file_on_start
            if (!openIntentFile()) {
                // Reached only when the intent opened nothing; the last pattern reopens when the
                // preference is on and a path was stored, the empty default meaning none was.
                if (AppPreferences.getBoolean("pref_open_last_pattern_file_on_start", false)) {
                    String filepath = AppPreferences.prefs.getString("pref_last_opened_file", "");
                    if (!filepath.isEmpty()) {
                        showPattern(filepath);
                        return;
                    }
                }
            }
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        // MenuBuilder is an AppCompat restricted class, hence the SuppressLint; turning optional
        // icons on lets items in the overflow menu show their icons.
        if (menu instanceof MenuBuilder) {
            MenuBuilder menuBuilder = (MenuBuilder) menu;
            menuBuilder.setOptionalIconsVisible(true);
        }
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu)
    {
        // Called before each display of the menu and after invalidateOptionsMenu, so visibility
        // follows the current purchase state and sdCardAccessVisible each time.
        MenuItem getPro = menu.findItem(R.id.item_purchase_pro);
        isPurchased("remove_ads", false);
        getPro.setVisible(false);
        MenuItem getProImage = menu.findItem(R.id.item_purchase_image);
        // The image purchase item shows only when remove_ads is purchased, read with false as the
        // default.
        getProImage.setVisible(isPurchased("remove_ads", false));
        menu.findItem(R.id.item_sd_card_access).setVisible(sdCardAccessVisible);
        // The group link shows only when the default locale's language code contains ru.
        menu.findItem(R.id.item_vk_group).setVisible(Locale.getDefault().getLanguage().contains("ru"));
        // The purchases report item is kept hidden in this menu.
        menu.findItem(R.id.item_your_purchases).setVisible(false);

        return true;
    }

    /**
     * Billing hook from the base class: refreshes title and logo, then hides the banner container
     * for pro users or lets showAdsBanner load one, and returns the pro flag to the caller.
     */
    @Override
    public final boolean checkPurchasesAndAds() {
        AppLog.log(3, "MainActivity", "checkPurchases");
        updateTitle();

        boolean pro = isPro();

        if (pro) {
            // скрываем рекламу
            bannerContainer.setVisibility(View.GONE);
        } else {
            showAdsBanner();
        }
        return pro;
    }

    /**
     * In the pro branch the shared static AdsManager is flagged hidden and the container emptied;
     * with no manager created yet there is no banner to remove, so nothing happens.
     */
    private void showAdsBanner() {
        AppLog.log(4, "MainActivity", "showAdsBanner");
        if (isPro()) {
            AppLog.log(4, "MainActivity", "Hide ads");
            AdsManager adsManager = BillingActivity.adsManager;
            if (adsManager != null) {
                AppLog.log(4, "AdsManager", "hideBanner");
                adsManager.bannerHidden.set(true);
                bannerContainer.removeAllViews();
            }
        }
        else {
            AppLog.log(4, "MainActivity", "Show ads");
            // getAdsManager from the billing base supplies the manager that loads the banner into
            // bannerContainer.
            getAdsManager().showBanner(bannerContainer);
        }
    }

    /**
     * Turns the activity's current intent data into a local path and opens it, returning
     * openFile's result. Returns false when the intent has no data or scheme, storage permission
     * is missing, the path can't be resolved or its format is unsupported, or any exception is
     * thrown.
     */
    public final boolean openIntentFile() {
        if (getIntent().getData() != null && getIntent().getScheme() != null) {
            // For schemes other than file and content, this scheme:part string stays the path and
            // goes on unchanged to the format check and openFile.
            String path = getIntent().getScheme() + ":" + getIntent().getData().getSchemeSpecificPart();
            AppLog.log(Log.INFO, "MainActivity", "open intent: " + path);
            // Without permission nothing is opened; the error dialog appears, and the file can
            // still open later through onEvent.
            if (checkStoragePermission(true)) {
                try {
                    // Schemes are matched with contains, not equals, so any scheme holding file or
                    // content takes these branches.
                    if (getIntent().getData().getScheme().contains("file")) {
                        path = getIntent().getData().getSchemeSpecificPart();
                    } else if (getIntent().getData().getScheme().contains("content")) {
                        // The _data column gives a real file path for providers that expose one;
                        // no cursor, no row or no column sets path to null so the content is
                        // copied below. A provider that rejects the column throws, and the catch
                        // turns that into false.
                        String[] columns = new String[]{"_data"};
                        Cursor cursor = getApplicationContext().getContentResolver().query(getIntent().getData(), columns, null, null, null);
                        if (cursor != null) {
                            try {
                                if (cursor.moveToFirst() && cursor.getColumnCount() > 0) {
                                    path = cursor.getString(0);  // The index should be within bounds now
                                } else {
                                    path = null;
                                }
                            } finally {
                                cursor.close();
                            }
                        } else {
                            path = null;
                        }
                    }

                    AppLog.log(Log.INFO, "MainActivity", "Content file path: " + path);
                    // A null path means no direct file: the Uri content is copied into the
                    // download folder and a toast tells the user where it went.
                    if (path == null) {
                        path = copyUriToFile(getIntent().getData());
                        if (path != null) {
                            ToastUtils.makeToast(this, getString(R.string.file_saved_to, path), 0, 4).show();
                        }
                    }
                    AppLog.log(Log.INFO, "MainActivity", "Resolved file path: " + path);

                    // With no path or an unsupported extension, a chooser lets another app view
                    // the intent; checkSupportedFormat shows its own error dialog first for a bad
                    // extension.
                    if (path != null && checkSupportedFormat(path)) {
                        return openFile(path);
                    } else {
                        showAppChooser(getIntent(), getString(R.string.app_chooser_dialog));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().log("checkOpeningFile Exception filePath = " + path);
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }
        return false;
    }

    /**
     * Copies a content Uri into the download folder under its display name and returns the
     * resulting path. Returns null when the query gives no row, the name is unusable, or an I/O
     * error occurs. If a file with that name already exists with the same size, it is reused
     * without copying. If the size differs or is unknown, the copy goes to uniqueFilePath.
     * Example: existing "a.xsd" of 100 bytes with an incoming 120 bytes gives "a_0.xsd".
     */
    public final String copyUriToFile(Uri uri) {

        String name = null;
        // Try-with-resources closes the cursor on every exit, including the early null return
        // below.
        try (Cursor cursor = getContentResolver().query(uri, null, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                AppLog.log(Log.INFO, "MainActivity", "Display Name: " + displayName);

                // A null SIZE leaves the word Unknown only for the log; the overwrite test
                // rechecks isNull instead of parsing, so that word never reaches parseLong.
                int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                String size = null;

                if (!cursor.isNull(sizeIndex)) {
                    size = cursor.getString(sizeIndex);
                } else {
                    size = "Unknown";
                }
                AppLog.log(Log.INFO, "MainActivity", "Size: " + size);

                // Only the last segment of the display name is used, so separators in it don't
                // become directories under the download folder.
                String fileName = baseFileName(displayName);
                if (fileName == null) {
                    return null;
                }

                // Extract to storage and return back
                try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
                    // copy file from uri
                    String path = MyApp.Companion.getDownloadFolder() + fileName;
                    File file = new File(path);
                    // The size comparison decides reuse: the same length returns the existing path
                    // without reading the stream, while a different or unknown length copies to a
                    // new name from uniqueFilePath and leaves the existing file as it is.
                    if (file.exists()) {
                        // parseLong throws NumberFormatException on a non-numeric SIZE; this
                        // method doesn't catch it, so it reaches the catch in openIntentFile.
                        boolean bOverwrite = cursor.isNull(sizeIndex) || file.length() != Long.parseLong(size);
                        name = path;
                        if (bOverwrite) {
                            path = uniqueFilePath(path);
                            name = path;
                            copyStream(inputStream, path);
                        }
                    } else {
                        name = path;
                        copyStream(inputStream, path);
                    }
                }
            }
        } catch (FileNotFoundException e) {
            // A failure to open or write returns null, so openIntentFile shows the app chooser
            // instead.
            e.printStackTrace();
            name = null;
        } catch (IOException e) {
            e.printStackTrace();
            name = null;
        }

        return name;
    }

    /**
     * String.valueOf turns a null display name into the text null, so a name is still produced;
     * empty, . and .. are rejected because they name no file.
     */
    private static String baseFileName(String displayName) {
        String fileName = new File(String.valueOf(displayName)).getName();
        if (fileName.isEmpty() || fileName.equals(".") || fileName.equals("..")) {
            return null;
        }
        return fileName;
    }

    /**
     * Copies to the end of the stream in 1 KB chunks into a file created or truncated at path. The
     * output is closed even on failure, while the input stays the caller's to close, and
     * IOException goes to the caller.
     */
    public static void copyStream(InputStream input, String path) throws IOException
    {
        OutputStream stream = new FileOutputStream(path);
        try {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = input.read(buffer)) > 0) {
                stream.write(buffer, 0, length);
            }
        }
        finally {
            stream.close();
        }
    }

    /**
     * Tries name_0 through name_9 and falls back to name_copy when all ten exist. The file name
     * before the last dot is lowercased, its directories not, as is the extension. Example:
     * "/D/Pat.XSD" gives "/D/pat_0.xsd" if that file is absent.
     */
    public static String uniqueFilePath(String filepath)  {
        String extension = getFileExtension(filepath);
        String fileNameWithoutExtension = "";
        int extPos = filepath.lastIndexOf('.');
        // extPos > 0 ignores a dot at index 0; without a usable dot the stem stays empty and the
        // extension is the empty string.
        if (extPos > 0) {
            fileNameWithoutExtension = filepath.substring(0, extPos);
        }
        // nameStart is 0 when the stem holds no separator, so then the whole stem is lowercased.
        int nameStart = fileNameWithoutExtension.lastIndexOf(File.separatorChar) + 1;
        fileNameWithoutExtension = fileNameWithoutExtension.substring(0, nameStart) + fileNameWithoutExtension.substring(nameStart).toLowerCase();
        // Each candidate is checked with exists() in order, so the first free suffix wins.
        // Example: with pat_0.xsd and pat_1.xsd present, pat_2.xsd is returned.
        for (int j = 0; j < 10; j++)
        {
            String fileName = fileNameWithoutExtension + "_" + j + "." + extension;

            // check that the file doesn't exist
            File bakFile = new File(fileName);
            if (!bakFile.exists())
                return fileName;
        }

        // After ten taken names, the _copy name is returned as it is, with no existence check.
        return fileNameWithoutExtension + "_copy." + extension;
    }

    /**
     * Dispatches on extension: pdf to PDF import, images to image import, progress and sp to the
     * progress import dialog, and other formats to showPattern once the pattern file is found. The
     * PDF, image and progress branches return true even when navigation is skipped; false comes
     * only from a missing pattern file.
     */
    public final boolean openFile(String path) {
        if (getFileExtension(path).equals("pdf")) {
            // try opening pdf
            try {
                // try to read pdf without password
                PDDocument doc = PDDocument.load(new File(path));
                doc.close();
                openPdfImport(path, "");
            } catch (InvalidPasswordException ipe) {
                // ask for PDF password
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.input_pdf_password);
                View dialogLayout = LayoutInflater.from(this).inflate(R.layout.input_pdf_pass_dialog, null, false);
                EditText input = (EditText) dialogLayout.findViewById(R.id.input);
                builder.setView(dialogLayout);
                // The typed password is passed on without being tried here; cancel just closes the
                // dialog.
                builder.setPositiveButton(R.string.ok, (dialog, which) -> openPdfImport(path, input.getText().toString()));
                builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel());
                builder.show();
            } catch (Exception e) {
                // Other load errors are only printed; no screen opens, and true is still returned.
                e.printStackTrace();
            }
            return true;
        }

        if (AppUtils.isImageFile(path)) {
            Bundle bundle = new Bundle();
            bundle.putString("arg:filepath", path);
            NavController navController = this.navController;
            NavDestination currentDestination = navController.getCurrentDestination();
            if (currentDestination != null) {
                // Navigation is tried only when the current destination defines this action and
                // its target sits in the same graph, because navigate throws for an action the
                // destination doesn't have; otherwise nothing happens.
                NavAction action = currentDestination.getAction(R.id.action_pattern_browser_to_image_import_activity);
                if (action != null) {
                    Integer destinationId = action.getDestinationId();
                    // A null destination id maps to 0, which the check below treats as no target.
                    int targetId = destinationId != null ? destinationId : 0;
                    NavGraph graph = currentDestination instanceof NavGraph ? (NavGraph) currentDestination : currentDestination.getParent();
                    // navigate only if the action is reachable from the current destination
                    if (targetId != 0 && graph != null && graph.findNode(targetId) != null) {
                        navController.navigate(R.id.action_pattern_browser_to_image_import_activity, bundle);
                    }
                }
            }
            return true;
        }

        if (getFileExtension(path).equals("progress") || getFileExtension(path).equals("sp")) {
            Bundle bundle = new Bundle();
            // Backups travel under the BackupFilePath key, not the arg:filepath key the other
            // screens receive.
            bundle.putString("BackupFilePath", path);
            NavController navController = this.navController;
            NavDestination currentDestination = navController.getCurrentDestination();
            if (currentDestination != null) {
                NavAction action = currentDestination.getAction(R.id.action_pattern_browser_to_import_progress_dialog);
                if (action != null) {
                    Integer destinationId = action.getDestinationId();
                    int targetId = destinationId != null ? destinationId : 0;
                    NavGraph graph = currentDestination instanceof NavGraph ? (NavGraph) currentDestination : currentDestination.getParent();
                    if (targetId != 0 && graph != null && graph.findNode(targetId) != null) {
                        navController.navigate(R.id.action_pattern_browser_to_import_progress_dialog, bundle);
                    }
                }
            }
            return true;
        }

        String dizeFilepath = path;
        String xsdFilepath;
        // A .hvn file is matched to its pattern by cutting off its 4-character suffix. Example:
        // a.xsd.hvn gives a.xsd; a.hvn tries a, then a.xsd, then a.dize, taking the first that
        // exists and keeping a if none do.
        if (getFileExtension(path).equals("hvn")) {
            xsdFilepath = path.substring(0, path.length() - 4);
            if (!new File(xsdFilepath).exists()) {
                // try to find xsd file with same name
                if (new File(xsdFilepath + ".xsd").exists()) {
                    xsdFilepath = xsdFilepath + ".xsd";
                } else if (new File(xsdFilepath + ".dize").exists()) {
                    xsdFilepath = xsdFilepath + ".dize";
                }
            }
        } else {
            // Any other format is its own pattern file; clearing dizeFilepath selects the plain
            // toast below when that file is missing.
            xsdFilepath = path;
            dizeFilepath = null;
        }

        // showPattern repeats the format check and applies the pro, account and ad rules before
        // the pattern view opens; true is returned even if those rules stop it.
        if (new File(xsdFilepath).exists()) {
            showPattern(xsdFilepath);
            return true;
        }

        if (dizeFilepath != null) {
            // The detailed dialog follows only .hvn input and names both the .hvn file and the
            // pattern path that was looked for.
            AlertDialog.Builder b = new AlertDialog.Builder(this);
            b.setTitle(R.string.xsd_not_found_error_title);
            b.setMessage(getString(R.string.xsd_not_found_error, dizeFilepath, xsdFilepath));
            b.setPositiveButton(R.string.ok, null);
            b.show();
        } else {
            Toast.makeText(this, getString(R.string.file_not_found, path), Toast.LENGTH_SHORT).show();
        }

        return false;
    }

    /**
     * Whitelist of pattern, import and backup extensions plus image files; anything else shows the
     * wrong format dialog and returns false. Example: a.XSD passes because getFileExtension
     * lowercases.
     */
    public final boolean checkSupportedFormat(String path) {

        if (!getFileExtension(path).equals("dize") && !getFileExtension(path).equals("xsd")
                && !getFileExtension(path).equals("hvn") && !getFileExtension(path).equals("pxsd")
                && !getFileExtension(path).equals("pdf") && !getFileExtension(path).equals("saga")
                && !getFileExtension(path).equals("zip") && !getFileExtension(path).equals("xsp")
                && !getFileExtension(path).equals("css") && !getFileExtension(path).equals("oxs")
                && !getFileExtension(path).equals("progress") && !getFileExtension(path).equals("sp")
                && !getFileExtension(path).equals("hks") && !AppUtils.isImageFile(path)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.wrong_format_error_title);
            builder.setMessage(getString(R.string.wrong_format_error, path));
            builder.setPositiveButton(R.string.ok, null);
            builder.show();
            return false;
        }

        return true;
    }

    /**
     * Returns the text after the last dot, lowercased, or empty when there is no dot or the only
     * one is at index 0. Example: /D/Pat.XSD gives xsd, and .hidden gives the empty string.
     */
    public static String getFileExtension(String filepath) {
        String ext = "";
        int extPos = filepath.lastIndexOf('.');
        if (extPos > 0)
            ext = filepath.substring(extPos + 1);

        return ext.toLowerCase();
    }

    public final void showAppChooser(Intent intent, String title) {
        // The copy keeps the data and type but becomes ACTION_VIEW with no explicit component, so
        // the system resolves every matching viewer.
        Intent newIntent = new Intent(intent);
        newIntent.setAction(Intent.ACTION_VIEW);
        newIntent.setComponent(null);

        Intent chooserIntent = Intent.createChooser(newIntent, title);

        // EXTRA_EXCLUDE_COMPONENTS exists only from API 24, so older versions may still list this
        // activity in the chooser.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Prevent infinite self-referral
            ComponentName[] names = new ComponentName[1];
            ComponentName selfRef = new ComponentName(this, MainActivity.class);
            names[0] = selfRef;
            chooserIntent.putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, names);
        }

        startActivity(chooserIntent);
    }

    /**
     * Starts the system account picker limited to Google accounts; the choice arrives in
     * onActivityResult under request code 6111. With alwaysPromptForAccount false, a single
     * matching account may be returned without the list appearing.
     */
    public final void chooseAccount() {
        // Ask for Google account
        Intent googlePicker = AccountManager.newChooseAccountIntent(
                null,
                null,
                new String[] {"com.google"},
                false,
                getString(R.string.choose_account_for_patterns),
                null,
                null,
                null);
        startActivityForResult(googlePicker, 6111);
    }

    /**
     * Without a stored account this goes straight to the picker; with one it shows the name, a
     * copy button that puts it on the clipboard, and a button to choose another account.
     */
    public final void showAccountDialog() {
        String accountName = AppPreferences.prefs.getString("account_name", null);
        if (accountName == null) {
            chooseAccount();
        }
        else {
            AlertDialog.Builder b = new AlertDialog.Builder(this);
            b.setTitle(R.string.patterns_account);
            StringBuilder sb = new StringBuilder();
            sb.append("\n").append(accountName).append("\n\n");
            sb.append(getString(R.string.patterns_account_info));
            b.setMessage(sb.toString());
            b.setPositiveButton(R.string.ok, null);
            b.setNeutralButton(R.string.copy, (dialog, which) -> {
                ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip has a null label and carries only the account name.
                ClipData clip = ClipData.newPlainText(null, accountName);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(MainActivity.this, R.string.copied, Toast.LENGTH_SHORT).show();
            });
            b.setNegativeButton(R.string.select_account, (dialog, which) -> chooseAccount());
            AlertDialog dialog = b.create();
            dialog.show();
        }
    }

    /**
     * Manual account entry that reuses the PDF password layout for its text field. An address that
     * fails saveAccountName reopens the prompt prefilled with what was typed, so the loop ends
     * only on a valid address or on cancel.
     */
    public final void promptAccountEmail(String emailAddress) {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle(R.string.patterns_account);

        View dialogLayout = LayoutInflater.from(this).inflate(R.layout.input_pdf_pass_dialog, null, false);
        EditText input = (EditText) dialogLayout.findViewById(R.id.input);
        input.setText(emailAddress);
        b.setView(dialogLayout);
        b.setPositiveButton(R.string.ok, (dialog, which) -> {
            String newAddress = input.getText().toString();
            if (!saveAccountName(newAddress)) {
                promptAccountEmail(newAddress);
            }
        });
        b.setNegativeButton(R.string.cancel, new CancelClickListener());
        b.show();
    }

    /**
     * Stores account_name only for strings matching the platform EMAIL_ADDRESS pattern; null or
     * invalid input keeps the old value, shows a request toast and returns false so the caller can
     * ask again.
     */
    public final boolean saveAccountName(String emailAddress) {
        Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        if (emailAddress != null && emailPattern.matcher(emailAddress).matches()) {
            SharedPreferences p = AppPreferences.prefs;
            p.edit().putString("account_name", emailAddress).apply();
            Toast.makeText(this, getString(R.string.account_selected, emailAddress), Toast.LENGTH_LONG).show();
            return true;
        }
        else {
            Toast.makeText(this, getString(R.string.select_email_address_request), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * EventBus callback; checks again without a dialog, and on success repeats the intent opening
     * and a StartupTask. openIntentFile then runs its own check with the dialog enabled.
     */
    @Subscribe
    public void onEvent(PermissionsEvent event)
    {
        if (checkStoragePermission(false)) {
            openIntentFile();
            BackgroundExecutor.executor.execute(new StartupTask(this));
        } else {
            showPermissionError();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // openIntentFile reads getIntent, so a new intent delivered to this running activity must
        // replace the old one before that call.
        super.onNewIntent(intent);
        // Important to update the activities intent
        setIntent(intent);

        // open intent
        openIntentFile();
    }

    /**
     * Gate for opening a pattern: unsupported formats stop with the format dialog, pro patterns
     * need pro, account patterns also need a stored account, and non-pro users may see an
     * interstitial before the pattern view opens.
     */
    public final void showPattern(String filepath) {

        if (!checkSupportedFormat(filepath)) {
            return;
        }

        if (AppUtils.isProPattern(filepath) && !isPro()) {
            AppLog.log(4, "BillingActivity", "getProductPrice", "remove_ads");
            // The remove_ads price is requested before the pro offer appears; the dialog's buy
            // button starts purchasePro.
            GooglePlayBilling.getProductPrice("remove_ads");
            new AlertDialog.Builder(this)
                    .setTitle(R.string.only_in_pro)
                    .setMessage(getString(R.string.pro_users_patterns))
                    .setPositiveButton(R.string.close, null)
                    .setNegativeButton(getString(R.string.buy_pro_btn), (dialogInterface, i) -> purchasePro())
                    .create().show();
        } else if (AppUtils.isProPattern(filepath) && AppUtils.isAccountPattern(filepath) &&
                AppPreferences.prefs.getString("account_name", null) == null) {
            // Reached only by pro users opening a pro account pattern with no account_name stored;
            // they are sent to choose one, and the pattern is not opened.
            showAccountDialog();
        } else {
            AppLog.log(Log.DEBUG, "MainActivity", "showPattern", filepath);
            if (isPro()) {
                openPatternView(filepath);
            } else {
                // showInterstitial returns false when no ad is shown, and the pattern then opens
                // directly; when it returns true, the listener opens the pattern after the ad is
                // dismissed.
                if (!getAdsManager().showInterstitial(this, new AdsProvider.DismissListener() {
                    @Override
                    public void onDismissed() {
                        AppLog.debug("MainActivity", "Interstitial dismissed");
                        openPatternView(filepath);
                    }
                })) {
                    openPatternView(filepath);
                }
            }
        }
    }

    /**
     * A dialog that back and outside touches can't dismiss: show settings opens the tree picker
     * with request code 6110, and skip stores SKIP so checkStoragePermission stops asking.
     */
    public final void requestSdCardAccess() {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle(R.string.sd_card_access);
        b.setCancelable(false);
        View view = LayoutInflater.from(this).inflate(R.layout.storage_help, null);
        b.setView(view);
        b.setPositiveButton(R.string.show_settings, (dialog, which) -> {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            startActivityForResult(intent, 6110);
        });
        b.setNegativeButton(R.string.skip, new SkipStorageClickListener());
        b.show();
    }

    // ========================================================================
    // CHECK STORAGE PERMISSIONS
    // ========================================================================

    public final boolean checkStoragePermission(boolean showErrorDialog)
    {
        // Android 11+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and above only all files access is checked, and the SD card steps below
            // are skipped.
            if (!Environment.isExternalStorageManager()) {
                if (showErrorDialog) {
                    showPermissionError();
                }
                return false;
            }
        } else {
            // below Android 11
            String[] permissions = new String[] {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };

            // Starts true and is ANDed for each permission, so any missing grant gives false; once
            // it is false, the later checks are short-circuited.
            boolean granted = true;
            for (String permission : permissions) {
                granted = granted && getApplicationContext().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            }
            if (!granted) {
                if (showErrorDialog) {
                    showPermissionError();
                }
                return false;
            }

            // document_tree_uri is empty until the user chooses, a tree Uri string after the
            // picker, or SKIP after declining; SKIP is matched ignoring case.
            String uriString = AppPreferences.prefs.getString("document_tree_uri", "");

            // only the first removable volume is checked
            for (StorageVolumes.Volume volume : StorageVolumes.getStorageVolumes()) {
                if (!volume.removable) {
                    continue;
                }
                // Any removable volume makes the SD card item visible; invalidateOptionsMenu makes
                // onPrepareOptionsMenu run again to show it.
                sdCardAccessVisible = true;
                invalidateOptionsMenu();

                if (!uriString.equalsIgnoreCase("SKIP")) {
                    if (uriString.isEmpty()) {
                        // Returning false here makes openIntentFile skip the file until access is
                        // granted or skipped.
                        requestSdCardAccess();
                        return false;
                    }
                    boolean hasWritePermission = false;
                    // Any one persisted Uri grant with write access passes this check.
                    for (UriPermission uriPermission : getContentResolver().getPersistedUriPermissions()) {
                        if (uriPermission.isWritePermission()) {
                            hasWritePermission = true;
                            break;
                        }
                    }

                    // show storage access dialog
                    if (!hasWritePermission) {
                        requestSdCardAccess();
                        return false;
                    }
                }
                break;
            }
        }
        return true;
    }

    /**
     * Sets the pro logo when the user owns pro and the version name, after a space, as title; if
     * package info can't be read, only the stack trace is printed and nothing changes.
     */
    public final void updateTitle()
    {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(this.getPackageName(), 0);

            if (isPro()) {
                toolbar.setLogo(R.drawable.toolbar_pro);
            }

            setTitle(" " + info.versionName);
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * With detectNewVersion false the dialog always shows, as the menu item uses it; with true it
     * shows only when versionCode is above the stored version, so each new version shows it once.
     * Example: stored 0 on a first install and a versionCode of 42 show the dialog and store 42.
     */
    public final void showChangelog(Context context, boolean detectNewVersion, boolean bNeutralActionBuyPro) {
        SharedPreferences prefs = AppPreferences.prefs;
        int lastAppVersion = prefs.getInt("version", 0); // new app default version =  0 (!)
        int currentAppVersion = 0;
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            currentAppVersion = packageInfo.versionCode;
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (!detectNewVersion || currentAppVersion > lastAppVersion) {
            // The version is stored before the dialog appears, so the dialog won't return for this
            // version even if it is dismissed or the activity is recreated.
            prefs.edit().putInt("version", currentAppVersion).apply();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // Without package info the title falls back to the bare new title, and
            // currentAppVersion stays 0.
            String title = packageInfo != null ? packageInfo.versionName + " " + getString(R.string.new_title)
                    : getString(R.string.new_title);
            builder.setTitle(title);

            builder.setMessage(Html.fromHtml(getString(R.string.changelog)));
            builder.setPositiveButton(R.string.ok, new DialogClickListener(2));

            // Callers pass !isPro, so non-pro users get a buy button and pro users get rate and
            // more apps links.
            if (bNeutralActionBuyPro) {
                builder.setNeutralButton(getString(R.string.buy_pro_btn), (dialog, which) -> MainActivity.this.purchasePro());
            } else {
                builder.setNegativeButton(R.string.rate, (dialog, which) -> AppUtils.openUrl(context, "https://play.google.com/store/apps/details?id=com.garrorel.crossstitch"));
                builder.setNeutralButton(R.string.more, (dialog, which) -> AppUtils.openUrl(context, "https://play.google.com/store/apps/developer?id=Example+Developer"));
            }
            Dialog dialog = builder.show();

            // The message view exists only once the dialog is shown; the link movement method
            // makes links in the HTML changelog tappable.
            View messageText = dialog.findViewById(android.R.id.message);
            if (messageText instanceof TextView) {
                //noinspection ConstantConditions
                ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * On API 30 and above, OK opens the all files access settings for this package with request
     * code 6112; below that, OK only closes the dialog.
     */
    public final void showPermissionError() {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle(R.string.app_name);
        b.setMessage(R.string.permission_error);
        b.setPositiveButton(R.string.ok, (dialog, which) -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + BuildConfig.APPLICATION_ID));
                MainActivity.this.startActivityForResult(intent, 6112);
            }
        });
        b.show();
    }

    /**
     * Three request codes are handled separately, and super runs last so the billing base class
     * also receives every result.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        if (resultCode == Activity.RESULT_OK) {
            // Read and write grants are persisted for the chosen tree so access survives restarts,
            // and the tree Uri string is saved for checkStoragePermission to find.
            final int takeFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
            if (requestCode == 6110) {
                Uri uri = resultData.getData();
                DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri));
                grantUriPermission(getPackageName(), uri, takeFlags);
                getContentResolver().takePersistableUriPermission(uri, takeFlags);
                AppLog.log(Log.DEBUG, "MainActivity", "DOCUMENT_TREE_URI", uri);
                AppPreferences.prefs.edit().putString("document_tree_uri", uri.toString()).apply();
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Handled whatever the resultCode; the grant is read from isExternalStorageManager
            // rather than from the result.
            if (requestCode == 6112) {
                // check that permission is granted
                if (Environment.isExternalStorageManager()) {
                    // check writing after 0.5 sec
                    new Handler(Looper.getMainLooper()).postDelayed(new checkWritingPermission(requestCode), 500L);
                } else {
                    showPermissionError();
                }
            }
        }

        // A picked name that fails the email check reopens the picker; cancelling offers manual
        // entry through promptAccountEmail, starting empty.
        if (requestCode == 6111) {
            if (resultCode == Activity.RESULT_OK) {
                if (!saveAccountName(resultData.getStringExtra(AccountManager.KEY_ACCOUNT_NAME))) {
                    chooseAccount();
                }
            }
            else if (resultCode == Activity.RESULT_CANCELED) {
                DialogHelper.showConfirmDialog(this, R.string.patterns_account,  R.string.do_you_want_to_set_account_manually, () -> {
                    promptAccountEmail("");
                    // The confirm callback is a Kotlin function type, so it must return
                    // Unit.INSTANCE.
                    return Unit.INSTANCE;
                });
            }
        }

        super.onActivityResult(requestCode, resultCode, resultData);
    }

    /**
     * Sends the path and the password, empty when none was needed, to the PDF import screen under
     * the same guard as openFile: the current destination must own the action and the target must
     * be in the graph, otherwise nothing happens.
     */
    public final void openPdfImport(String path, String password) {
        Bundle bundle = new Bundle();
        bundle.putString("arg:filepath", path);
        bundle.putString("arg:pass", password);
        NavController navController = this.navController;
        NavDestination currentDestination = navController.getCurrentDestination();
        if (currentDestination != null) {
            NavAction action = currentDestination.getAction(R.id.action_pattern_browser_to_PDF_import_activity);
            if (action != null) {
                Integer destinationId = action.getDestinationId();
                int targetId;
                if (destinationId != null) {
                    targetId = destinationId;
                } else {
                    targetId = 0;
                }
                // A graph destination searches itself; any other destination searches its parent
                // graph.
                NavGraph graph = currentDestination instanceof NavGraph ? (NavGraph) currentDestination : currentDestination.getParent();
                if (targetId != 0 && graph != null && graph.findNode(targetId) != null) {
                    navController.navigate(R.id.action_pattern_browser_to_PDF_import_activity, bundle);
                }
            }
        }
    }

    /**
     * Opens the pattern view with the path as arg:filepath under the same navigation guard;
     * showPattern calls it directly or after an interstitial is dismissed.
     */
    public final void openPatternView(String path) {
        Bundle bundle = new Bundle();
        bundle.putString("arg:filepath", path);
        NavController navController = this.navController;
        NavDestination currentDestination = navController.getCurrentDestination();
        if (currentDestination != null) {
            NavAction action = currentDestination.getAction(R.id.action_pattern_browser_to_pattern_view_activity);
            if (action != null) {
                Integer destinationId = action.getDestinationId();
                int targetId;
                if (destinationId != null) {
                    targetId = destinationId;
                } else {
                    targetId = 0;
                }
                NavGraph graph = currentDestination instanceof NavGraph ? (NavGraph) currentDestination : currentDestination.getParent();
                if (targetId != 0 && graph != null && graph.findNode(targetId) != null) {
                    navController.navigate(R.id.action_pattern_browser_to_pattern_view_activity, bundle);
                }
            }
        }
    }

    // ========================================================================
    // OPTIONS ITEM SELECTED HANDLER
    // ========================================================================

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true; unknown ids go to the superclass.
        int itemId = item.getItemId();

        if (itemId == R.id.item_exit) {
            finish();
            return true;
        } else if (itemId == R.id.item_rate) {
            AppUtils.openUrl(this, "https://play.google.com/store/apps/details?id=com.garrorel.crossstitch");
            return true;
        } else if (itemId == R.id.item_purchase_pro) {
            purchasePro();
            return true;
        } else if (itemId == R.id.item_purchase_image) {
            purchaseImagePro();
            return true;
        } else if (itemId == R.id.item_whats_new) {
            showChangelog(this, false, !isPro());
            return true;
        } else if (itemId == R.id.item_share) {
            // The share text embeds the store page link and is sent as plain text through a
            // chooser.
            String text = getString(R.string.share_app_text,
                    "https://play.google.com/store/apps/details?id=com.garrorel.crossstitch");
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TITLE, getString(R.string.share_with));
            intent.putExtra(Intent.EXTRA_TEXT, text);
            intent.setType("text/plain");
            startActivity(Intent.createChooser(intent, getString(R.string.share_with)));
            return true;
        } else if (itemId == R.id.item_more_apps) {
            AppUtils.openUrl(this, "https://play.google.com/store/apps/developer?id=Example+Developer");
            return true;
        } else if (itemId == R.id.item_policy) {
            AppUtils.openUrl(this, getString(R.string.privacy_policy_url));
            return true;
        } else if (itemId == R.id.item_sd_card_access) {
            requestSdCardAccess();
            return true;
        } else if (itemId == R.id.item_select_account) {
            showAccountDialog();
            return true;
        } else if (itemId == R.id.item_instructions) {
            AppUtils.openUrl(this, getString(R.string.instructions_url));
            return true;
        } else if (itemId == R.id.item_vk_group) {
            AppUtils.openUrl(this, getString(R.string.vk_group_url));
            return true;
        } else if (itemId == R.id.item_your_purchases) {
            // Builds a text report: for each Google Play purchase its first product id, order id
            // and purchase time, then the pro and image pro flags and their cached states.
            StringBuilder str = new StringBuilder();
            StringBuilder purchases = new StringBuilder("Google Play:\n");
            // append Google sku's and keys
            StringBuilder iapPurchases = new StringBuilder();
            for (Purchase p : GooglePlayBilling.purchases) {
                iapPurchases.append(CollectionsKt.first(p.getProducts()));
                iapPurchases.append("\n");
                // get order number
                String orderId = p.getOrderId();
                // An empty order id becomes null, which the report prints as the word null.
                if (TextUtils.isEmpty(orderId)) {
                    orderId = null;
                }
                iapPurchases.append(orderId);
                iapPurchases.append("\n");
                iapPurchases.append(new Date(p.getPurchaseTime()));
                iapPurchases.append("\n");
            }
            purchases.append(iapPurchases.toString());
            purchases.append("\nRuStore:\n");

            str.append(purchases.toString()).append("\nPRO - ").append(isPro()).append("\nImage PRO - ").append(isImagePro());
            str.append("\n\nCached PRO - ");
            BillingActivity.isPurchaseCached("remove_ads");
            str.append(true);
            str.append("\nCached Image PRO ").append(BillingActivity.isPurchaseCached("sku_image_converter"));
            new AlertDialog.Builder(this)
                    .setTitle(R.string.your_purchases)
                    .setMessage(str.toString())
                    .setPositiveButton(R.string.ok, new OkClickListener())
                    .show();
        } else {
            return super.onOptionsItemSelected(item);
        }

        // Only the purchases branch reaches this return.
        return true;
    }

}
