/*
 * Opens files sent to the pattern browser by an intent, and also carries several unrelated helpers
 * that share the same three public fields: host, holder and busy. Each method casts those fields
 * to the types it needs, so an instance only works with the methods that match how it was built or
 * filled: an activity with a path dispatcher, a lock with a lazily created tracker or listener
 * queue, an ad config with an event sink, a split strategy with a matcher, or a trace recorder
 * with a span. For file opening, openIntent checks storage access, turns the intent's URI into a
 * local path (copying content into the import folder when needed), and hands the path to the
 * dispatcher or falls back to a system chooser. The busy flag changes meaning by role: a one-shot
 * guard, an in-progress marker or a flush switch.
 */
package paradise.dispatch;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;

import com.google.android.gms.tasks.Task;
import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.pattern_browser.PatternBrowserActivity;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

import paradise.ads2.AdError;
import paradise.ads2.AdsSingletons;
import paradise.ads4.ActivityStateListener;
import paradise.ads4.ActivityTracker;
import paradise.ads4.AdErrorMessages;
import paradise.ads4.AdLoadConfig;
import paradise.ads4.AdServiceClient;
import paradise.ads4.CharPredicate;
import paradise.ads4.CoreFlags;
import paradise.ads4.ErrorEvent;
import paradise.ads4.EventSink;
import paradise.ads4.FlagKey;
import paradise.ads4.LayoutInflater2;
import paradise.ads4.MatcherSplitStrategy;
import paradise.ads4.NoOpMatcher;
import paradise.ads4.ResultCallback;
import paradise.ads4.SplitStrategy;
import paradise.ads4.SplittingIterator;
import paradise.ads4.TraceRecorder;
import paradise.ads4.TraceSpan;
import paradise.ads4.TrimMatcher;
import paradise.adsclient.ClientLog;
import paradise.clients.BaseClient;
import paradise.color.ColorUtil;
import paradise.config2.AppPreferences;
import paradise.crash.CrashReporter;
import paradise.hash.HashUtils;
import paradise.log.BackgroundExecutors;
import paradise.log.Logger;
import paradise.paths.AppPaths;
import paradise.runnables.ContextRunnable;
import paradise.tasks.TaskListener;
import paradise.text.StringUtil;
import paradise.trust.ArrayUtils2;
import paradise.util.AppUtils;
import paradise.util.StorageHelper;
import paradise.util.StorageInfo;
import paradise.util.StorageScanner;

public final class IntentFileOpener implements ResultCallback {
    /**
     * Cast per method to the activity, lock object, trace recorder, ad config, matcher or service
     * client, depending on the role this instance plays.
     */
    public Object host;
    /**
     * Cast per method to the path dispatcher, executor, activity tracker, listener queue, trace
     * span, split strategy or event sink; several methods create it lazily when null.
     */
    public Object holder;
    /**
     * Set when a removable volume was seen, when lifecycle registration or an error report has
     * happened, while a queue drain runs, or, in the trace role, to flush after each record.
     */
    public boolean busy;

    // The selector decides which role this instance plays and how its fields are set up.
    public IntentFileOpener(int i) {
        switch (i) {
            case 3:
                this.host = new Object();
                this.holder = null;
                this.busy = false;
                return;
            // Only the executor is set here, and host is left null.
            case 5:
                this.holder = BackgroundExecutors.background;
                return;
            case 9:
                this.host = new ArrayList<>();
                this.holder = new HashMap<>();
                this.busy = false;
                return;
            // A bare Object as host gives the lock that registerLifecycle, enqueue, drainQueue and
            // the listener methods synchronize on, with holder still null for them to fill lazily.
            default:
                this.host = new Object();
                return;
        }
    }

    /**
     * Case 5 starts background work at once: a ContextRunnable built from this instance, the
     * context and selector 28 is queued on the shared background executor before the constructor
     * returns.
     */
    public IntentFileOpener(Context context, int i) {
        switch (i) {
            case 5: {
                Executor executor = BackgroundExecutors.background;
                this.holder = executor;
                executor.execute(new ContextRunnable(this, context, 28));
                return;
            }
            default:
                // A plain Object here is the lock that dispose synchronizes on.
                this.holder = new Object();
                return;
        }
    }

    /**
     * Used by withCallback to copy the strategy and flag into a new instance with a different
     * matcher.
     */
    public IntentFileOpener(SplitStrategy holder, boolean busy, TrimMatcher host) {
        this.holder = holder;
        this.busy = busy;
        this.host = host;
    }

    public IntentFileOpener(SplitStrategy strategy) {
        this(strategy, false, NoOpMatcher.INSTANCE);
    }

    public IntentFileOpener() {}

    /**
     * Builds a split helper whose strategy matches characters with the given predicate, with no
     * matcher and the flag off.
     */
    public static IntentFileOpener wrap(CharPredicate predicate) {
        return new IntentFileOpener(new MatcherSplitStrategy(predicate, 6));
    }

    @Override
    public void onFailure(Throwable e1) {
        // A span that is no longer active is ignored, so a failure arriving late records nothing.
        TraceSpan holder = (TraceSpan) this.holder;
        if (holder.isActive()) {
            TraceRecorder host = (TraceRecorder) this.host;
            holder.setError(e1);
            holder.setSuccess(false);
            host.record(holder);
            if (this.busy) {
                host.flush();
            }
        }
    }

    /**
     * Returns whether the app may read and write the files it opens, and when showDialog is true
     * explains a missing permission. Below API 30 both storage permissions must be granted; a
     * granted pair with no removable volume gives true. On API 30 and later only all-files access
     * counts, and without it the result is false whether or not a dialog is shown.
     */
    public boolean checkStoragePermission(boolean showDialog) {
        PatternBrowserActivity host = (PatternBrowserActivity) this.host;
        boolean ret = false;
        if (Build.VERSION.SDK_INT < 30) {
            String[] ss = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
            // Stops at the first missing permission, so the error dialog is shown at most once per
            // call.
            for (String s : ss) {
                if (host.getApplicationContext().checkSelfPermission(s) != PackageManager.PERMISSION_GRANTED) {
                    if (showDialog) {
                        showPermissionError();
                    }
                    ret = false;
                    return ret;
                }
            }
            AppPreferences.INSTANCE.getClass();
            SharedPreferences prefs = AppPreferences.prefs;
            // The saved tree URI is only checked for being empty or the SKIP marker; its text is
            // never compared with the persisted permissions.
            String string = prefs.getString("document_tree_uri", "");
            if (string == null) {
                string = "";
            }
            // Only the first removable volume decides the result, because every branch below ends
            // with break.
            Iterator it = StorageScanner.getStorages().iterator();
            while (true) {
                if (!it.hasNext()) {
                    ret = true;
                    break;
                } else if (((StorageInfo) it.next()).removable) {
                    // Marks that a removable volume exists and rebuilds the menu, so options can
                    // react to it.
                    this.busy = true;
                    host.invalidateOptionsMenu();
                    String s2 = string;
                    // A SKIP value, in any case, means the user declined SD card access, so the
                    // check passes.
                    if (!s2.equalsIgnoreCase("SKIP")) {
                        if (s2.length() != 0) {
                            // Any persisted write grant is accepted. For example, with a saved URI
                            // and one persisted read-only grant the loop ends without a match,
                            // shows the help dialog and returns false.
                            List<UriPermission> persistedUriPermissions = host.getContentResolver().getPersistedUriPermissions();
                            Iterator<UriPermission> iterator = persistedUriPermissions.iterator();
                            while (true) {
                                if (!iterator.hasNext()) {
                                    showStorageAccessHelp();
                                    ret = false;
                                    break;
                                } else if (iterator.next().isWritePermission()) {
                                    ret = true;
                                    break;
                                }
                            }
                        } else {
                            showStorageAccessHelp();
                            ret = false;
                        }
                    } else {
                        ret = true;
                    }
                    break;
                }
            }
        } else if (Environment.isExternalStorageManager()) {
            ret = true;
        } else if (showDialog) {
            showPermissionError();
            ret = false;
        }
        return ret;
    }

    /**
     * Returns the dispatcher's answer when a path it can open is found, and false in every other
     * case, including when the intent carries no data or scheme, when access is missing, or on an
     * exception. Unopenable paths show the wrong-format dialog and then the system chooser.
     */
    public boolean openIntent(Intent intent) {
        ActionDispatcher2 holder = (ActionDispatcher2) this.holder;
        PatternBrowserActivity host = (PatternBrowserActivity) this.host;
        Uri data = intent.getData();
        if (data == null || intent.getScheme() == null) {
            return false;
        }
        Object[] args = new Object[1];
        // The logged text also serves as the path for schemes that are neither file nor content.
        String str = HashUtils.concat(intent.getScheme(), ":", data.getSchemeSpecificPart());
        args[0] = LayoutInflater2.concat("open intent: ", str);
        StorageHelper.logInfo("OpeningFilesController", args);
        if (!checkStoragePermission(true)) {
            return false;
        }
        try {
            String scheme = data.getScheme();
            // A file URI's scheme-specific part is used directly as the path, which keeps a
            // leading // if present.
            if (scheme == null || !StringUtil.startsWith(scheme, "file", false)) {
                String scheme2 = data.getScheme();
                // Any other scheme keeps the logged "scheme:part" text as the path.
                if (scheme2 != null && StringUtil.startsWith(scheme2, "content", false)) {
                    // Asks the provider for its local _data column; a null cursor, no row or no
                    // columns leaves the path null so the content is copied instead.
                    String[] ss = {"_data"};
                    ContentResolver contentResolver = host.getApplicationContext().getContentResolver();
                    Cursor cursor = contentResolver.query(data, ss, null, null, null);
                    str = null;
                    if (cursor != null) {
                        Closeable closeable = cursor;
                        try {
                            Cursor cursor2 = (Cursor) closeable;
                            if (cursor2.moveToFirst() && cursor2.getColumnCount() > 0) {
                                str = cursor2.getString(0);
                            }
                        } catch (Throwable e2) {
                            // Closes the cursor while keeping the original exception, then
                            // rethrows it to the outer catch.
                            ColorUtil.closeFinally(closeable, e2);
                            throw e2;
                        }
                        closeable.close();
                    }
                }
            } else {
                str = data.getSchemeSpecificPart();
            }
            StorageHelper.logInfo("OpeningFilesController", "Content file path: " + str);
            if (str == null) {
                // Without a local path the stream is copied into the import folder, and the user
                // is told where it was saved.
                str = copyContentToFile(data);
                if (str != null) {
                    String string = host.getString(R.string.file_saved_to, str);
                    ArrayUtils2.showMessage(4, string);
                }
            }
            StorageHelper.logInfo("OpeningFilesController", "Resolved file path: " + str);
            if (str != null) {
                byte[] cachedKeyHash = AppUtils.cachedKeyHash;
                if (AppUtils.isSupportedFile(new File(str))) {
                    return (Boolean) holder.invoke(str);
                }
            }
            if (str != null) {
                byte[] keyHash = AppUtils.cachedKeyHash;
                // An XML file is dispatched under the name produced by renameToXsd instead of its
                // own.
                if (AppUtils.isXmlFile(new File(str))) {
                    return (Boolean) holder.invoke(AppUtils.renameToXsd(str));
                }
                boolean supported = false;
                // A .bin file whose name without that last extension is a supported type is
                // renamed on disk to drop the extension and then dispatched under the new path.
                if (AppUtils.getLowerExtension(new File(str).getName(), true).equals("bin")) {
                    File file = new File(str);
                    String name = file.getName();
                    File strippedFile = new File(StringUtil.stripExtension(name));
                    supported = AppUtils.isSupportedFile(strippedFile);
                }
                if (supported) {
                    File original = new File(str);
                    String stripped = StringUtil.stripExtension(str);
                    original.renameTo(new File(stripped));
                    return (Boolean) holder.invoke(stripped);
                }
                // After the wrong-format dialog, control still falls through to the chooser so
                // another app can take the file.
                showWrongFormatError(str);
            }
            String chooserTitle = host.getString(R.string.app_chooser_dialog);
            openWithChooser(host, intent, chooserTitle);
            return false;
        } catch (Exception e4) {
            e4.printStackTrace();
            CrashReporter.getInstance().recordException(e4);
            return false;
        }
    }

    /**
     * Copies the content behind a URI into the import folder and returns the local path, or null
     * when the provider returns no cursor or no row, no stream opens, or the copy fails with an
     * IOException. The file name comes from the provider's display name and the size check from
     * its _size column.
     */
    public String copyContentToFile(Uri uri) {
        PatternBrowserActivity host = (PatternBrowserActivity) this.host;
        Object obj = null;
        Cursor query = host.getContentResolver().query(uri, null, null, null, null, null);
        if (query != null) {
            try {
                try {
                    if (query.moveToFirst()) {
                        Object[] args = new Object[1];
                        String displayName = query.getString(query.getColumnIndex("_display_name"));
                        args[0] = "Display Name: " + displayName;
                        StorageHelper.logInfo("OpeningFilesController", args);
                        int columnIndex = query.getColumnIndex("_size");
                        String size = query.isNull(columnIndex) ? "Unknown" : query.getString(columnIndex);
                        StorageHelper.logInfo("OpeningFilesController", "Size: " + size);
                        InputStream openInputStream = host.getContentResolver().openInputStream(uri);
                        if (openInputStream != null) {
                            try {
                                MyApp app = MyApp.instance;
                                // Only the last path component of the display name is used, so any
                                // folders in it are dropped.
                                String str = AppPaths.getImportDir() + lastPathSegment(displayName);
                                obj = str;
                                File file = new File(str);
                                if (file.exists()) {
                                    // An existing file of the same size is reused as it is.
                                    if (query.isNull(columnIndex) || file.length() != Long.parseLong(size)) {
                                        // A known size that differs, or an unknown size, gives a
                                        // new name such as name_0.ext so the existing file is
                                        // kept.
                                        str = uniqueFileName(str);
                                        obj = str;
                                        copyStream(openInputStream, str);
                                    }
                                } else {
                                    copyStream(openInputStream, str);
                                }
                            } catch (Throwable e2) {
                                ColorUtil.closeFinally(openInputStream, e2);
                                throw e2;
                            }
                        }
                        // Also runs when the stream is null; the cursor is closed after the catch
                        // blocks below.
                        ColorUtil.closeFinally(openInputStream, null);
                    }
                } catch (FileNotFoundException e3) {
                    e3.printStackTrace();
                    obj = null;
                } catch (IOException e4) {
                    e4.printStackTrace();
                    obj = null;
                }
            } catch (Throwable th) {
                // Closes the cursor before rethrowing anything not caught as an IOException.
                query.close();
                throw th;
            }
        }
        if (query != null) {
            query.close();
        }
        return (String) obj;
    }

    private static String lastPathSegment(String name) {
        if (name == null) {
            return null;
        }
        return new File(name).getName();
    }

    /**
     * Writes the whole stream to the path in 1024-byte chunks, replacing any file already there,
     * and stops when read returns zero or less. The output is always closed; the input stays open
     * for the caller to close.
     */
    public static void copyStream(InputStream inputStream, String str) throws IOException {
        OutputStream fileOutputStream = new FileOutputStream(str);
        try {
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read <= 0) {
                    return;
                }
                fileOutputStream.write(buffer, 0, read);
            }
        } finally {
            fileOutputStream.close();
        }
    }

    /**
     * Tries base_0.ext through base_9.ext and returns the first free one, then falls back to
     * base_copy.ext without checking it. Only the file name part of the base is lowercased; the
     * folder part of the path is kept as it is.
     */
    public static String uniqueFileName(String str) {
        String lowerExtension = AppUtils.getLowerExtension(str, true);
        int dotIndex = StringUtil.lastIndexOf(str, '.', 0, 6);
        // With no dot past the first character the base becomes empty, so candidates are just
        // _0.ext and so on, with no folder.
        if (dotIndex > 0) {
            String substring = str.substring(0, dotIndex);
            str = substring;
        } else {
            str = "";
        }
        Locale locale = Locale.getDefault();
        int sepIndex = str.lastIndexOf(File.separatorChar) + 1;
        // For example, a base of /imports/Chart becomes /imports/chart, and the first free
        // candidate could be /imports/chart_0 with the original extension.
        String lowerCase = str.substring(0, sepIndex) + str.substring(sepIndex).toLowerCase(locale);
        for (int i = 0; i < 10; i++) {
            StringBuilder builder = new StringBuilder();
            String str2 = lowerCase;
            builder.append(str2);
            builder.append("_");
            builder.append(i);
            builder.append(".");
            builder.append(lowerExtension);
            String candidate = builder.toString();
            if (!new File(candidate).exists()) {
                return candidate;
            }
        }
        return HashUtils.concat(lowerCase, "_copy.", lowerExtension);
    }

    /**
     * Offers the intent's data to other apps. The chooser leaves out the pattern browser so the
     * file is not sent back here.
     */
    public static void openWithChooser(PatternBrowserActivity patternBrowserActivity, Intent intent, String str) {
        Intent viewIntent = new Intent("android.intent.action.VIEW");
        Uri data = intent.getData();
        String type = intent.getType();
        if (type == null) {
            type = "*/*";
        }
        viewIntent.setDataAndType(data, type);
        // Flag 1 grants read access to the URI and flag 268435456 starts the chosen app in a new
        // task.
        viewIntent.addFlags(1);
        viewIntent.addFlags(268435456);
        viewIntent.setComponent(null);
        viewIntent.setPackage(null);
        Intent chooser = Intent.createChooser(viewIntent, str);
        chooser.putExtra("android.intent.extra.EXCLUDE_COMPONENTS", new ComponentName[]{new ComponentName(patternBrowserActivity, PatternBrowserActivity.class)});
        try {
            patternBrowserActivity.startActivity(chooser);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    public void showPermissionError() {
        AlertDialog.Builder builder = new AlertDialog.Builder((PatternBrowserActivity) this.host);
        builder.setTitle(R.string.app_name);
        builder.setMessage(R.string.permission_error);
        // The OK button runs the shared dialog listener with action 0, bound to this instance.
        builder.setPositiveButton(R.string.ok, new DialogClickListener(this, 0));
        builder.show();
    }

    public void showWrongFormatError(String str) {
        Context host = (PatternBrowserActivity) this.host;
        AlertDialog.Builder builder = new AlertDialog.Builder(host);
        builder.setTitle(R.string.wrong_format_error_title);
        Object[] args = new Object[1];
        // The message names the file type as an upper-case extension, followed by the full path on
        // a new line.
        String upperCase = AppUtils.getLowerExtension(str, true).toUpperCase(Locale.ROOT);
        args[0] = upperCase + "\n" + str;
        builder.setMessage(host.getString(R.string.wrong_format_error, args));
        builder.setPositiveButton(R.string.ok, null);
        builder.show();
    }

    public void showStorageAccessHelp() {
        PatternBrowserActivity host = (PatternBrowserActivity) this.host;
        // Not cancelable, so the user must pick either settings (listener action 1 on this
        // instance) or skip.
        new AlertDialog.Builder(host).setTitle(R.string.sd_card_access).setCancelable(false).setView(LayoutInflater.from(host).inflate(R.layout.storage_help, null)).setPositiveButton(R.string.show_settings, new DialogClickListener(this, 1)).setNegativeButton(R.string.skip, new SimpleClickListener(1)).show();
    }

    /**
     * Registers the activity tracker with the application at most once per instance, using busy as
     * the done flag. If no Application can be found, an error is logged and busy stays false, so a
     * later call can try again.
     */
    public void registerLifecycle(Context context) {
        Application application;
        synchronized (this.host) {
            if (!this.busy) {
                Context applicationContext = context.getApplicationContext();
                if (applicationContext == null) {
                    applicationContext = context;
                }
                if (applicationContext instanceof Application) {
                    application = (Application) applicationContext;
                } else {
                    application = null;
                }
                if (application == null) {
                    int level = ClientLog.level;
                    Logger.error("Can not cast Context to Application");
                    return;
                }
                if (((ActivityTracker) this.holder) == null) {
                    this.holder = new ActivityTracker();
                }
                ActivityTracker holder = (ActivityTracker) this.holder;
                // A tracker that is already initialized is not registered a second time, even when
                // this is a new instance sharing it.
                if (!holder.initialized) {
                    application.registerActivityLifecycleCallbacks(holder);
                    if (context instanceof Activity) {
                        holder.setActivity((Activity) context);
                    }
                    holder.application = application;
                    FlagKey flag = CoreFlags.activityTrackerTimeout;
                    // The tracker timeout comes from the shared flag store.
                    holder.timeoutMs = (Long) AdsSingletons.instance.flags.get(flag);
                    holder.initialized = true;
                }
                this.busy = true;
            }
        }
    }

    /**
     * Creates the queue on first use; listeners wait there until drainQueue runs them in insertion
     * order.
     */
    public void enqueue(TaskListener listener) {
        synchronized (this.host) {
            if (((ArrayDeque) this.holder) == null) {
                this.holder = new ArrayDeque();
            }
            ((ArrayDeque) this.holder).add(listener);
        }
    }

    /**
     * Disconnects the client once and clears host, so later calls do nothing; pending binder
     * commands are flushed right after.
     */
    public void dispose() {
        synchronized (this.holder) {
            BaseClient host = (AdServiceClient) this.host;
            if (host != null) {
                host.disconnect();
                this.host = null;
                Binder.flushPendingCommands();
            }
        }
    }

    /**
     * Only the first error code is reported; later calls return at once because busy stays set.
     */
    public synchronized void reportError(int i) {
        if (this.busy) {
            return;
        }
        this.busy = true;
        String s = AdErrorMessages.describe(i, ((AdLoadConfig) this.host).adFormat);
        dispatch(new AdError(i, s, "undefined", null, null));
    }

    public synchronized void dispatch(AdError error) {
        FlagKey flag = CoreFlags.errorEventMode;
        Boolean b = (Boolean) AdsSingletons.instance.flags.get(flag);
        // The event mode is 3 when the errorEventMode flag is true and 1 otherwise.
        ErrorEvent wrapper = new ErrorEvent(true == b.booleanValue() ? 3 : 1, error);
        ((EventSink) this.holder).post(wrapper);
    }

    /**
     * Runs every queued listener with the task, one at a time. The busy flag makes a concurrent or
     * re-entrant call return at once, and the loop that is already running picks up listeners
     * added in the meantime.
     */
    public void drainQueue(Task task) {
        synchronized (this.host) {
            if (((ArrayDeque) this.holder) == null || this.busy) {
                return;
            }
            this.busy = true;
        }
        while (true) {
            TaskListener listener;
            synchronized (this.host) {
                listener = (TaskListener) ((ArrayDeque) this.holder).poll();
                if (listener == null) {
                    this.busy = false;
                    return;
                }
            }
            // Called outside the lock so a listener can enqueue more listeners without blocking.
            listener.onComplete(task);
        }
    }

    public void addListener(ActivityStateListener listener) {
        // Locks host before the tracker's own lock; removeListener takes them in the same order.
        synchronized (this.host) {
            if (((ActivityTracker) this.holder) == null) {
                this.holder = new ActivityTracker();
            }
            ActivityTracker holder = (ActivityTracker) this.holder;
            synchronized (holder.lock) {
                holder.listeners.add(listener);
            }
        }
    }

    public void removeListener(ActivityStateListener listener) {
        synchronized (this.host) {
            ActivityTracker holder = (ActivityTracker) this.holder;
            if (holder != null) {
                synchronized (holder.lock) {
                    holder.listeners.remove(listener);
                }
            }
        }
    }

    /**
     * Null until a tracker exists, then whatever the tracker last stored as the current activity.
     */
    public Activity getActivity() {
        synchronized (this.host) {
            ActivityTracker holder = (ActivityTracker) this.holder;
            if (holder == null) {
                return null;
            }
            return holder.currentActivity;
        }
    }

    /**
     * False before any tracker exists; after that it reports the tracker's foreground state.
     */
    public boolean isReady() {
        synchronized (this.host) {
            ActivityTracker holder = (ActivityTracker) this.holder;
            if (holder == null) {
                return false;
            }
            return holder.inForeground.get();
        }
    }

    public IntentFileOpener withCallback(TrimMatcher callback) {
        // getClass throws a NullPointerException for a null callback before any copy is made.
        callback.getClass();
        SplitStrategy holder = (SplitStrategy) this.holder;
        boolean busy = this.busy;
        return new IntentFileOpener(holder, busy, callback);
    }

    /**
     * Lets the strategy build an iterator over the text with this instance, then collects the
     * pieces into a list that cannot be changed.
     */
    public List split(CharSequence charSequence) {
        charSequence.getClass();
        Iterator iterator = ((SplitStrategy) this.holder).iterator(this, charSequence);
        ArrayList arrayList = new ArrayList();
        while (true) {
            SplittingIterator it = (SplittingIterator) iterator;
            if (it.hasNext()) {
                arrayList.add((String) it.next());
            } else {
                return Collections.unmodifiableList(arrayList);
            }
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // Unlike onFailure, a success is recorded without checking whether the span is still
        // active.
        TraceSpan holder = (TraceSpan) this.holder;
        holder.setSuccess(true);
        TraceRecorder host = (TraceRecorder) this.host;
        host.record(holder);
        if (this.busy) {
            host.flush();
        }
    }
}
