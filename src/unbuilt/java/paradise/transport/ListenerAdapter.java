/*
 * One adapter implements many single-method callback interfaces, and each method casts the shared
 * target to the type it needs and acts on it. The callbacks cover image-load completion, task
 * continuation, window-inset dispatch to a scrim controller's groups, ruler colour choice,
 * print-organizer fragment results, menu clicks and three Bloom-filter predicate and extractor
 * hooks. sendRequest posts a gzipped JSON batch over HTTP and turns the outcome into an
 * HttpResponse, mapping write failures to status codes. Only onMenuItemClick reads kind, so an
 * instance works only for the callbacks whose cast its target satisfies.
 */
package paradise.transport;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.canhub.cropper.CropImageView;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.common.views.SwitcherButton;
import com.garrorel.crossstitch.ui.dialogs.print_organizers.PrintOrganizersDialog;
import com.garrorel.crossstitch.ui.dialogs.rulers_settings.RulersSettingsDialog;
import com.garrorel.crossstitch.ui.dialogs.sessions_list.SessionsDialog;
import com.garrorel.crossstitch.ui.dialogs.sync_settings.SyncSettingsDialog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.function.IntPredicate;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.collections4.bloomfilter.BitMapExtractor;
import org.apache.commons.collections4.bloomfilter.CellExtractor;
import org.apache.commons.collections4.bloomfilter.IndexExtractor;
import org.apache.commons.collections4.bloomfilter.LongBiPredicate;
import org.apache.commons.collections4.bloomfilter.SetOperations;

import paradise.billing.DialogBuilder;
import paradise.backend.HttpResponse;
import paradise.backend.TransportBackend;
import paradise.binding.ViewBinder;
import paradise.clicks.DialogClickAdapter;
import paradise.colorpicker.ColorSelectedListener;
import paradise.common.DataHolder;
import paradise.coroutines.BuildersKt;
import paradise.binding.ItemContainerBinding;
import paradise.binding.TabsHeaderBinding;
import paradise.dialogparams.AlertParams;
import paradise.encoding.DataEncoder;
import paradise.flow.MutableStateFlow;
import paradise.fragment.FragmentResultListener;
import paradise.graphics.Insets;
import paradise.imageload.ImageLoadListener;
import paradise.insets.ViewContract;
import paradise.insets.WindowInsetsSystem;
import paradise.insets.WindowInsetsWrapper;
import paradise.json.JsonConfig;
import paradise.json.JsonWriter;
import paradise.layout.PatternTabs;
import paradise.lifecycle.ActivityScopes;
import paradise.logging.LogUtils;
import paradise.menu.MenuItemClickListener;
import paradise.organizer.OrganizerGrid;
import paradise.organizer.OrganizerSettings;
import paradise.organizer.Orientation;
import paradise.pattern.PatternDocument;
import paradise.printorganizer.PrintOrganizersRefreshJob;
import paradise.printorganizer.PrintOrganizersUiState;
import paradise.printorganizer.PrintOrganizersViewModel;
import paradise.protocol.RequestBatch;
import paradise.protocol.ResponseParser;
import paradise.rulers.RulersSettingsUiState;
import paradise.rulers.RulersSettingsViewModel;
import paradise.serial.EncodingException;
import paradise.sessions.SessionsDialogAction;
import paradise.sessions.SessionsUiState;
import paradise.sessions.SessionsViewModel;
import paradise.config2.AppPreferences;
import paradise.config2.Colors;
import paradise.config2.RulersConfig;
import paradise.taskutil.Tasks;
import paradise.tasks.Task;
import paradise.tasks.TaskContinuation;
import paradise.util.AppUtils;
import paradise.view.ControlGroup;
import paradise.view.ScrimController;

public final class ListenerAdapter implements TaskContinuation, FragmentResultListener, ViewContract, ImageLoadListener, CellExtractor.CellPredicate, IndexExtractor, LongBiPredicate, MenuItemClickListener, ColorSelectedListener {
    /**
     * Chooses the branch in onMenuItemClick: 10 means pattern tabs, 11 means the sessions dialog,
     * and any other value means the sync settings dialog. No other method reads it.
     */
    public final /* synthetic */ int kind;
    /**
     * Every callback casts this object to its own expected type, so a target of the wrong type
     * fails with ClassCastException on first use.
     */
    public final Object target;

    @Override // org.apache.commons.collections4.bloomfilter.CellExtractor.CellPredicate
    public final boolean test(int i, int i2) {
        // Forwards the cell pair to the library helper, with the target as the IntPredicate.
        return CellExtractor.h((IntPredicate) this.target, i, i2);
    }

    @Override // org.apache.commons.collections4.bloomfilter.LongBiPredicate
    public final boolean test(long j, long j2) {
        // Forwards both long values to the set-operations helper, with the target as an int array.
        return SetOperations.a((int[]) this.target, j, j2);
    }

    public /* synthetic */ ListenerAdapter(Object obj, int i) {
        // Both values are stored as given, and nothing checks that the kind matches the target's
        // type.
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onImageLoadComplete(CropImageView cropImageView, Uri uri, Exception exc) {
        TabsHeaderBinding tabsHeaderBinding = (TabsHeaderBinding) this.target;
        // Only a load that ends without an exception presses the header's action button; a failed
        // load is ignored here.
        if (exc == null) {
            tabsHeaderBinding.actionButton.callOnClick();
        }
    }

    @Override // paradise.tasks.TaskContinuation
    public final Task then(Object obj) {
        // Ignores the prior task's result and returns an already-completed task that holds the
        // target Event.
        return Tasks.forResult((Event) this.target);
    }

    public final HttpResponse sendRequest(DataHolder request) throws IOException {
        TransportBackend backend = (TransportBackend) this.target;
        URL url = (URL) request.first;
        String tag = "TRuntime.".concat("CctTransportBackend");
        // Checking the tag at info level (4) first means the URL is formatted only when it will
        // actually be logged.
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url));
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // The connect timeout is fixed at 30000 ms and the read timeout comes from the backend.
        // Redirects are not followed, so a 301, 302 or 307 reaches the caller together with its
        // Location.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(backend.readTimeout);
        httpURLConnection.setDoOutput(true);
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
        // The body is always sent as gzipped JSON, and a gzipped reply is requested.
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = (String) request.third;
        // The API-key header is added only when the request's third element is non-null.
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Write the gzipped JSON body; connection and encoding failures map to 500 and 400
        try {
            OutputStream outputStream = httpURLConnection.getOutputStream();
            try {
                GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                try {
                    DataEncoder encoder = backend.encoder;
                    RequestBatch requestBatch = (RequestBatch) request.second;
                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
                    JsonConfig jsonConfig = (JsonConfig) encoder.config;
                    // The writer takes its object encoders, value encoders, fallback encoder and
                    // null-skipping flag from the encoder's JSON configuration.
                    JsonWriter jsonWriter = new JsonWriter(bufferedWriter, jsonConfig.objectEncoders, jsonConfig.valueEncoders, jsonConfig.fallbackEncoder, jsonConfig.ignoreNullValues);
                    jsonWriter.writeObject(requestBatch);
                    jsonWriter.finish();
                    // Flushing moves any buffered characters into the gzip stream before that
                    // stream is closed below.
                    jsonWriter.writer.flush();
                } catch (Throwable th) {
                    try {
                        gZIPOutputStream.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                // Closing the gzip stream writes its trailer. It must happen before the output
                // stream closes and before the status is read, or the server receives a truncated
                // body.
                gZIPOutputStream.close();
            } catch (Throwable th3) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable th4) {
                        th3.addSuppressed(th4);
                    }
                }
                throw th3;
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (ConnectException | UnknownHostException e) {
            LogUtils.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new HttpResponse(500, null, 0L);
        } catch (EncodingException | IOException e) {
            LogUtils.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new HttpResponse(400, null, 0L);
        }
        // The catches above cover only the body write, so an IOException raised while reading the
        // status or the reply propagates to the caller.
        int responseCode = httpURLConnection.getResponseCode();
        String statusTag = "TRuntime.".concat("CctTransportBackend");
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", Integer.valueOf(responseCode)));
        }
        LogUtils.debug("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        LogUtils.debug("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        // Redirect codes skip straight to the final return. For example, a 307 yields code 307, a
        // URL built from the Location header and a zero next-request delay.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                // Any other non-200 status returns just its code, with no redirect URL and zero
                // delay.
                return new HttpResponse(responseCode, null, 0L);
            }
            InputStream inputStream = httpURLConnection.getInputStream();
            try {
                // The body is unzipped only when the reply declares gzip encoding; otherwise the
                // raw stream is parsed as it is.
                InputStream gZIPInputStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
                try {
                    // Only the next-request delay is kept from the parsed reply, and the wrapping
                    // stream is closed before the underlying one.
                    HttpResponse httpResponse = new HttpResponse(responseCode, null, ResponseParser.parse(new BufferedReader(new InputStreamReader(gZIPInputStream))).nextRequestMillis);
                    if (gZIPInputStream != null) {
                        gZIPInputStream.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    return httpResponse;
                } catch (Throwable th) {
                    if (gZIPInputStream != null) {
                        try {
                            gZIPInputStream.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                    }
                    throw th;
                }
            } catch (Throwable th3) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable th4) {
                        th3.addSuppressed(th4);
                    }
                }
                throw th3;
            }
        }
        // Reached only for 301, 302 and 307.
        return new HttpResponse(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
    }

    @Override // paradise.insets.ViewContract
    public final WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper windowInsetsWrapper) {
        ScrimController scrimController = (ScrimController) this.target;
        ArrayList arrayList = scrimController.controllers;
        WindowInsetsSystem windowInsetsSystem = windowInsetsWrapper.system;
        // The visible insets and the insets that ignore visibility are each combined from the same
        // two type masks.
        Insets insets = Insets.of(windowInsetsSystem.getInsets(519), windowInsetsSystem.getInsets(64));
        Insets insets2 = Insets.of(windowInsetsSystem.getInsetsIgnoringVisibility(519), windowInsetsSystem.getInsetsIgnoringVisibility(64));
        // Controllers are updated only when either combined value differs from the stored pair, so
        // repeated identical dispatches do no work.
        if (!insets.equals(scrimController.currentColor) || !insets2.equals(scrimController.targetColor)) {
            scrimController.currentColor = insets;
            scrimController.targetColor = insets2;
            // Walks the controllers from last to first, giving each the new pair and asking it to
            // apply its states.
            for (int size = arrayList.size() - 1; size >= 0; size--) {
                ControlGroup controlGroup = (ControlGroup) arrayList.get(size);
                controlGroup.currentState = insets;
                controlGroup.targetState = insets2;
                controlGroup.applyStates();
            }
        }
        // Returns the incoming insets unchanged.
        return windowInsetsWrapper;
    }

    @Override
    public final void onColorSelected(int i) {
        RulersSettingsViewModel viewModel = ((RulersSettingsDialog) this.target).getViewModel();
        // Colors.rulers is shared configuration, so the new background and text colours reach
        // every reader of it, not only this dialog.
        RulersConfig rulersConfig = Colors.rulers;
        rulersConfig.backgroundColor = i;
        // Text becomes opaque white (-1, 0xFFFFFFFF) on a dark background and opaque black
        // (-16777216, 0xFF000000) otherwise.
        rulersConfig.textColor = AppUtils.isDarkColor(i) ? -1 : -16777216;
        MutableStateFlow mutableStateFlow = viewModel.uiState;
        Object value;
        // Retry until the state update is applied without a concurrent change
        do {
            // The copied state takes its background from the shared config written just above,
            // which keeps the two in step.
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(value, RulersSettingsUiState.copy$default((RulersSettingsUiState) value, false, false, false, false, false, false, Colors.rulers.backgroundColor, 0.0f, 0, 447)));
    }

    @Override // paradise.fragment.FragmentResultListener
    public final void onFragmentResult(Bundle bundle, String str) {
        PrintOrganizersDialog printOrganizersDialog = (PrintOrganizersDialog) this.target;
        // A missing settings or grid parcelable ends the callback without touching any state.
        OrganizerSettings organizerSettings = (OrganizerSettings) bundle.getParcelable("result_settings");
        OrganizerGrid organizerGrid = (OrganizerGrid) bundle.getParcelable("result_config");
        // Bundle.getBoolean returns false for an absent key, so a result without this flag takes
        // the non-needle branch.
        boolean z = bundle.getBoolean("result_is_needle");
        if (organizerSettings == null || organizerGrid == null) {
            return;
        }
        if (z) {
            PrintOrganizersViewModel printViewModel = printOrganizersDialog.getPrintViewModel();
            MutableStateFlow mutableStateFlow = printViewModel.uiState;
            Object value;
            // In the needle branch the settings always go into the same slot, but the grid goes
            // into one state slot for portrait and another for any other orientation.
            if (organizerSettings.orientation == Orientation.PORTRAIT) {
                do {
                    value = mutableStateFlow.getValue();
                } while (!mutableStateFlow.compareAndSet(value, PrintOrganizersUiState.copy$default((PrintOrganizersUiState) value, null, null, null, null, false, false, false, false, false, null, null, organizerSettings, null, organizerGrid, 6143)));
            } else {
                do {
                    value = mutableStateFlow.getValue();
                } while (!mutableStateFlow.compareAndSet(value, PrintOrganizersUiState.copy$default((PrintOrganizersUiState) value, null, null, null, null, false, false, false, false, false, null, null, organizerSettings, organizerGrid, null, 10239)));
            }
            // The refresh job is launched in the view model's scope only after the state already
            // holds the new values; the needle branch passes 1 and the other branch passes 0.
            BuildersKt.launch(ActivityScopes.scopeOf(printViewModel), null, null, new PrintOrganizersRefreshJob(printViewModel, null, 1), 3);
        } else {
            PrintOrganizersViewModel printViewModel2 = printOrganizersDialog.getPrintViewModel();
            MutableStateFlow mutableStateFlow2 = printViewModel2.uiState;
            Object value2;
            do {
                // A non-needle result fills a separate settings and grid pair in the state,
                // leaving the needle slots as they were.
                value2 = mutableStateFlow2.getValue();
            } while (!mutableStateFlow2.compareAndSet(value2, PrintOrganizersUiState.copy$default((PrintOrganizersUiState) value2, null, null, null, null, false, false, false, false, false, organizerSettings, organizerGrid, null, null, null, 14847)));
            BuildersKt.launch(ActivityScopes.scopeOf(printViewModel2), null, null, new PrintOrganizersRefreshJob(printViewModel2, null, 0), 3);
        }
    }

    @Override // paradise.menu.MenuItemClickListener
    public final void onMenuItemClick(MenuItem menuItem) {
        boolean z;
        // Only this method consults kind; it decides which type the target is cast to.
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 10:
                PatternTabs patternTabs = (PatternTabs) obj;
                // Any other item under this kind does nothing.
                if (menuItem.getItemId() == R.id.file_information) {
                    Context context = patternTabs.getHostContext();
                    PatternDocument patternDocument = patternTabs.pattern;
                    // The message is the files_info string filled with the mapped paths of the
                    // pattern file and of its progress file.
                    String string = new StringBuilder().append(context.getString(R.string.files_info, AppUtils.mapStoragePath(patternDocument.filePath), AppUtils.mapStoragePath(patternDocument.progress.filePath))).toString();
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(R.string.file_information);
                    builder.setMessage(string);
                    builder.setPositiveButton(R.string.ok, null);
                    builder.show();
                    return;
                }
                return;
            case 11:
                SessionsDialog sessionsDialog = (SessionsDialog) obj;
                int itemId = menuItem.getItemId();
                if (itemId == R.id.start_new_session) {
                    SessionsViewModel viewModel = sessionsDialog.getViewModel();
                    DataHolder sessions = viewModel.project.progress.sessions;
                    // The current session is fetched first. Then the holder's second slot is
                    // cleared and replaced by a forced new session, and the list reloads with the
                    // current group type.
                    DataHolder.getCurrentSession(sessions, 3);
                    sessions.second = null;
                    sessions.second = sessions.forceStartNewSession();
                    viewModel.loadSessions(((SessionsUiState) viewModel.stateHolder.source.getValue()).groupType);
                    return;
                }
                if (itemId == R.id.use_back_stitch_single_length) {
                    SessionsViewModel viewModel2 = sessionsDialog.getViewModel();
                    // The new setting is the inverse of the item's current checked state. It is
                    // written to preferences before the UI state so that both agree, and then the
                    // list reloads.
                    z = !menuItem.isChecked();
                    SharedPreferences.Editor edit = AppPreferences.prefs.edit();
                    edit.putBoolean("pref_single_back_stitch_length", z);
                    edit.apply();
                    MutableStateFlow mutableStateFlow = viewModel2.state;
                    Object value;
                    do {
                        value = mutableStateFlow.getValue();
                    } while (!mutableStateFlow.compareAndSet(value, SessionsUiState.copy$default((SessionsUiState) value, null, null, null, false, null, null, 0.0f, 0, z, 0, 1535)));
                    viewModel2.loadSessions(((SessionsUiState) viewModel2.stateHolder.source.getValue()).groupType);
                    return;
                }
                if (itemId == R.id.menu_set_day_end_time) {
                    Context context2 = sessionsDialog.requireContext();
                    // The switcher starts from the day-end shift currently held in the view model
                    // state.
                    int i2 = ((SessionsUiState) sessionsDialog.getViewModel().stateHolder.source.getValue()).dayEndTimeShift;
                    SessionsDialogAction sessionsDialogAction = new SessionsDialogAction(sessionsDialog, 3);
                    View inflate = LayoutInflater.from(context2).inflate(R.layout.dialog_end_day_time, null, false);
                    // i3 holds the ID being checked, so the exception below names the first
                    // required view that was not found.
                    int i3 = R.id.switcherTimeShift;
                    SwitcherButton switcherButton = (SwitcherButton) ViewBinder.findChildViewById(inflate, R.id.switcherTimeShift);
                    if (switcherButton != null) {
                        i3 = R.id.textAdditionalTime;
                        if (((TextView) ViewBinder.findChildViewById(inflate, R.id.textAdditionalTime)) != null) {
                            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                            ItemContainerBinding itemContainerBinding = new ItemContainerBinding(constraintLayout, switcherButton);
                            switcherButton.setValue(i2);
                            DialogBuilder dialogBuilder = new DialogBuilder(context2, R.style.AppCompactDialogTheme);
                            AlertParams alertParams = (AlertParams) dialogBuilder.params;
                            alertParams.view = constraintLayout;
                            alertParams.cancelable = true;
                            // Save passes the dialog action and the binding to the click adapter;
                            // Cancel only dismisses the dialog.
                            dialogBuilder.setPositiveButton(R.string.save, new DialogClickAdapter(sessionsDialogAction, itemContainerBinding, 4));
                            dialogBuilder.setNegativeButton(R.string.cancel, null);
                            dialogBuilder.create().show();
                            return;
                        }
                    }
                    // Reached when either the switcher or the text view is missing from the
                    // inflated layout.
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i3)));
                }
                return;
            default:
                // Every kind other than 10 and 11 lands here, so the target must then be a
                // SyncSettingsDialog.
                SyncSettingsDialog syncSettingsDialog = (SyncSettingsDialog) obj;
                int itemId2 = menuItem.getItemId();
                if (itemId2 == R.id.sync_all_groups_to_cloud) {
                    // The second argument is false for the groups item and true for the folders
                    // item; the first argument is null in both cases.
                    syncSettingsDialog.syncAllToCloud(null, false);
                    return;
                } else if (itemId2 == R.id.sync_all_folders_to_cloud) {
                    syncSettingsDialog.syncAllToCloud(null, true);
                    return;
                } else {
                    // Unrecognised items fall through and do nothing.
                    if (itemId2 == R.id.download_all_files_from_cloud) {
                        syncSettingsDialog.downloadAllFromCloud(null);
                        return;
                    }
                    return;
                }
        }
    }

    @Override // org.apache.commons.collections4.bloomfilter.IndexExtractor
    public final boolean processIndices(IntPredicate intPredicate) {
        // Forwards the predicate to the library helper, with the target as the BitMapExtractor.
        return IndexExtractor.b((BitMapExtractor) this.target, intPredicate);
    }
}
