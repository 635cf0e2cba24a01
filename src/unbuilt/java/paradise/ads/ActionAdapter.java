/*
 * ActionAdapter is one callback object that stands in for many interfaces: the `$id` chosen at
 * construction selects the branch a multi-case method runs, and the two untyped slots `$primary`
 * and `$secondary` carry the captured arguments, cast anew inside each method. Several branches do
 * real work. They read queued rows and their `event_metadata` from SQLite, delete rows or pass
 * per-source counts to a store, and build a key/value pair from app and device details. They also
 * handle billing acknowledgement and purchase updates, route popup-menu clicks for the favorites,
 * files and organizer screens, and run a block on an executor with a shared cancellation flag. The
 * remaining methods just forward their arguments and the two slots to a static or instance call.
 * An instance holds no mutable state of its own, but the creator must pair each `$id` with objects
 * of exactly the types that branch casts to, or a `ClassCastException` is thrown when the callback
 * fires.
 */
package paradise.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.firebase.FirebaseCommonRegistrar;
import com.garrorel.crossstitch.db.PatternInfo;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableBooleanSupplier;
import org.apache.commons.lang3.function.FailableFunction;
import org.apache.commons.lang3.function.FailableIntFunction;
import org.apache.commons.lang3.function.FailablePredicate;
import org.apache.commons.lang3.function.TriConsumer;
import org.apache.commons.lang3.function.TriFunction;

import paradise.billing.p;
import paradise.billing.r;
import paradise.billing.t0;
import paradise.app.AppContext;
import paradise.backup.RestoreLoader;
import paradise.billing.CoroutineAction;
import paradise.billing2.GoogleBilling;
import paradise.billing2.ProductQueryContinuation;
import paradise.binder.ag;
import paradise.dispatch2.DialogClickListener;
import paradise.dispatch2.ReflectiveSupplier;
import paradise.color.ColorUtil;
import paradise.config2.AppPreferences;
import paradise.dialogs.DialogClickHandler;
import paradise.dialogs.EditTextDialog;
import paradise.dispatch.SuspendTask;
import paradise.events.FilePathEvent;
import paradise.favorites.ConvertToDizeAction;
import paradise.favorites.FavoriteActionHandler;
import paradise.favorites.FavoriteActionLambda;
import paradise.favorites.FavoriteGroup;
import paradise.favorites.FavoriteGroupsModel;
import paradise.favorites.FavoritesTabFragment;
import paradise.favorites.MoveGroupAction;
import paradise.files.FileBrowserViewModel;
import paradise.files.FileMenuAction;
import paradise.files.FilesFragment;
import paradise.n.b2;
import paradise.ads2.n;
import paradise.of.w;
import paradise.organizer2.OrganizerFragment;
import paradise.organizer2.OrganizerListItemUiState;
import paradise.organizer2.OrganizerViewModel;
import paradise.pg.c0;
import paradise.billing3.PurchaseInfo;
import paradise.billing3.PurchaseOption;
import paradise.q1.u0;
import paradise.repository.BillingRepository;
import paradise.ui.DialogHelper;
import paradise.ui.Formats;
import paradise.util.AppLog;
import paradise.util.AppUtils;
import paradise.w1.t;
import paradise.w1.x;

import yads.a45;
import yads.al0;
import yads.bm5;
import yads.cz2;
import yads.d03;
import yads.dh2;
import yads.dl0;
import yads.e03;
import yads.ee4;
import yads.eh2;
import yads.f24;
import yads.ge;
import yads.ia0;
import yads.ie;
import yads.ih2;
import yads.im0;
import yads.nh0;
import yads.s42;
import yads.vk0;
import yads.xe3;
import yads.z14;

public final class ActionAdapter implements paradise.d5.b, r, b2, FailableIntFunction, FailableBooleanSupplier,
        Functions.FailableSupplier, Functions.FailableRunnable, paradise.c5.g, paradise.ha.a, TriConsumer, TriFunction,
        paradise.t.i, paradise.i9.f, ee4, al0, dh2, d03, e03 {
    /**
     * Branch selector, read only by methods that switch on it. Its meaning differs per method: 21
     * in `a(int, ...)`, 1 in `d()`, 8 in `getAsBoolean()`, 24 to 27 in `invoke()`, and 5, 6 and 12
     * in `onMenuItemClick()`. Any other value falls to that method's default branch.
     */
    public final int $id;
    /**
     * First captured argument. It has no fixed type; each method casts it to what its branch
     * expects.
     */
    public final Object $primary;
    /**
     * Second captured argument, cast per branch like `$primary`; in `a(n)` it must be a
     * `ClickHandler` whose own `$id` picks the value produced.
     */
    public final Object $secondary;

    /**
     * The parameter order (primary, secondary, id) differs from the field order. Nothing is
     * checked here, so a wrong pairing only fails later, at the cast.
     */
    public ActionAdapter(Object primary, Object secondary, int id) {
        this.$id = id;
        this.$primary = primary;
        this.$secondary = secondary;
    }

    /**
     * Only `$id` 21 passes `$secondary` to `dl0.a` as an `int[]`; every other id passes it as a
     * `String`, so the two overloads are chosen by id, not by the runtime type.
     */
    @Override
    public final List a(int position, a45 request, int[] values) {
        switch (this.$id) {
            case 21:
                return dl0.a((vk0) this.$primary, (int[]) this.$secondary, position, request, values);
            default:
                return dl0.a((vk0) this.$primary, (String) this.$secondary, position, request, values);
        }
    }

    /**
     * Forwards the captured function, the captured array and the given index to `ArrayUtils.i`,
     * returning its result unchanged.
     */
    @Override
    public final Object apply(int element) {
        return ArrayUtils.i((FailableFunction) this.$primary, (Object[]) this.$secondary, element);
    }

    /**
     * The incoming value must be an `ie`; it is forwarded together with the captured `f24` and the
     * callback.
     */
    @Override
    public final void a(Object value, s42 callback) {
        ((nh0) this.$primary).a((f24) this.$secondary, (ie) value, callback);
    }

    /**
     * Forwards the captured `TriFunction` and `Function` together with the three arguments to
     * `TriFunction.c`.
     */
    @Override
    public final Object apply(Object first, Object second, Object third) {
        return TriFunction.c((TriFunction) this.$primary, (Function) this.$secondary, first, second, third);
    }

    /**
     * Forwards the captured `String` and `paradise.cg.l` with the result to `cz2.a`.
     */
    @Override
    public final void a(bm5 result) {
        cz2.a((String) this.$primary, (paradise.cg.l) this.$secondary, result);
    }

    /**
     * Runs against an open database passed in as `arg`. It collects up to `config.b` entries,
     * first for `transportContext` and then for its other priorities, loads all their
     * `event_metadata` rows in one query, and swaps each entry that has metadata for a rebuilt
     * copy. The list returned keeps the order in which `store.i` produced the entries.
     */
    @Override
    public final Object apply(Object arg) {
        paradise.c5.i store = (paradise.c5.i) this.$primary;
        paradise.v4.i transportContext = (paradise.v4.i) this.$secondary;
        SQLiteDatabase database = (SQLiteDatabase) arg;
        paradise.c5.a config = store.e;
        // The first call asks for the full limit for the context as given; the loop below only
        // tops up what is still missing.
        ArrayList list = store.i(database, transportContext, config.b);
        // Fill the remaining limit with events of the other priorities.
        for (paradise.s4.c priority : paradise.s4.c.values()) {
            // The value in `transportContext.c_2` is skipped because the call above already used
            // that context.
            if (priority != transportContext.c_2) {
                // With a limit of 200 and 150 entries from the first call, the next priority is
                // asked for 50. If it returns all 50, the following iteration computes 0 and
                // breaks, so later priorities are never queried.
                int remaining = config.b - list.size();
                if (remaining <= 0) {
                    break;
                }
                list.addAll(store.i(database, transportContext.b(priority), remaining));
            }
        }
        // Maps an entry's `a` value, used as `event_id`, to every name/value pair stored for it.
        HashMap<Long, Set<paradise.c5.h>> metadata = new HashMap<>();
        // For entries whose `a` values are 3, 7 and 9, this loop and the closing parenthesis build
        // `event_id IN (3,7,9)`. A comma goes between values and never after the last one.
        StringBuilder builder = new StringBuilder("event_id IN (");
        for (int index = 0; index < list.size(); index++) {
            builder.append(((paradise.c5.b) list.get(index)).a);
            if (index < list.size() - 1) {
                builder.append(',');
            }
        }
        StringBuilder selection = builder.append(')');
        Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, selection.toString(),
                null, null, null, null);
        // The `finally` closes the cursor even if reading a row throws.
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                Set<paradise.c5.h> set = metadata.get(eventId);
                // A set is created only on the first row seen for an id, so ids with no metadata
                // rows never get a key.
                if (set == null) {
                    set = new HashSet<>();
                    metadata.put(eventId, set);
                }
                set.add(new paradise.c5.h(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }
        // Rebuild each event that has stored metadata.
        ListIterator iterator = list.listIterator();
        while (iterator.hasNext()) {
            paradise.c5.b event = (paradise.c5.b) iterator.next();
            long eventId = event.a;
            if (!metadata.containsKey(eventId)) {
                continue;
            }
            // Every stored name/value pair for this id is added to the builder taken from the
            // entry's `c` before `b()` produces the new payload. The id and the context `b` are
            // carried over unchanged.
            ag eventBuilder = event.c.c();
            for (paradise.c5.h entry : metadata.get(eventId)) {
                eventBuilder.a(entry.a, entry.b);
            }
            paradise.v4.i eventContext = event.b;
            paradise.v4.h eventWithMetadata = eventBuilder.b();
            iterator.set(new paradise.c5.b(eventId, eventContext, eventWithMetadata));
        }
        return list;
    }

    /**
     * The key comes from `$primary`. The value depends on the `$id` of the `ClickHandler` in
     * `$secondary`: 4 gives `targetSdkVersion`, 5 gives `minSdkVersion`, 6 gives a form-factor
     * word, and any other id gives the installer package passed through
     * `FirebaseCommonRegistrar.a`. Each branch substitutes an empty string when its source is
     * missing.
     */
    @Override
    public final Object a(n container) {
        String key = (String) this.$primary;
        ClickHandler extractor = (ClickHandler) this.$secondary;
        Context context = (Context) container.a(Context.class);
        String value;
        switch (extractor.$id) {
            case 4: {
                // `getApplicationInfo()` is null-checked, and a null result yields `""` rather
                // than an exception.
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                if (applicationInfo != null) {
                    value = String.valueOf(applicationInfo.targetSdkVersion);
                    break;
                }
                value = "";
                break;
            }
            case 5: {
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                if (applicationInfo != null) {
                    value = String.valueOf(applicationInfo.minSdkVersion);
                    break;
                }
                value = "";
                break;
            }
            case 6:
                // Features are tested in a fixed order (television, watch, automotive, embedded).
                // A device reporting several gets only the first match, and one reporting none
                // gets `""`.
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                    value = "tv";
                    break;
                }
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                    value = "watch";
                    break;
                }
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                    value = "auto";
                    break;
                }
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                    value = "embedded";
                    break;
                }
                value = "";
                break;
            default: {
                // The platform returns null here when it has no installer recorded for the
                // package, which gives the empty value.
                String installerPackageName = context.getPackageManager()
                        .getInstallerPackageName(context.getPackageName());
                if (installerPackageName != null) {
                    value = FirebaseCommonRegistrar.a(installerPackageName);
                    break;
                }
                value = "";
                break;
            }
        }
        return new paradise.na.a(key, value);
    }

    /**
     * Forwards the two captured `TriConsumer`s and the three arguments to `TriConsumer.b`.
     */
    @Override
    public final void accept(Object first, Object second, Object third) {
        TriConsumer.b((TriConsumer) this.$primary, (TriConsumer) this.$secondary, first, second, third);
    }

    /**
     * Both branches return null, which the supplier interface needs in order to compile. Id 1
     * deletes rows from `events`. Every other id walks a map of source name to `Integer` count
     * from `$secondary`.
     */
    @Override
    public final Object d() {
        switch (this.$id) {
            case 1: {
                paradise.a7.d uploader = (paradise.a7.d) this.$primary;
                Iterable ids = (Iterable) this.$secondary;
                paradise.c5.i store = (paradise.c5.i) uploader.c_2;
                // The delete is built and run only when the iterable has at least one id, so no
                // statement with an empty `IN` list is compiled.
                if (ids.iterator().hasNext()) {
                    String sql = "DELETE FROM events WHERE _id in " + paradise.c5.i.D(ids);
                    store.b().compileStatement(sql).execute();
                }
                return null;
            }
            default: {
                paradise.a7.d uploader = (paradise.a7.d) this.$primary;
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.$secondary).entrySet()) {
                    paradise.c5.c metricsStore = (paradise.c5.c) uploader.i;
                    // The boxed `Integer` is widened to `long` before it is passed to `q` with
                    // `INVALID_PAYLOD` and the map key. One call is made per map entry.
                    long count = ((Integer) entry.getValue()).intValue();
                    String logSource = (String) entry.getKey();
                    ((paradise.c5.i) metricsStore).q(count, paradise.y4.c.INVALID_PAYLOD, logSource);
                }
                return null;
            }
        }
    }

    /**
     * Forwards the captured `eh2` and `ih2` with the bitmap to `ih2.a`.
     */
    public final void e(Bitmap bitmap) {
        ih2.a((eh2) this.$primary, (ih2) this.$secondary, bitmap);
    }

    /**
     * Response code 0 counts as success. Any other code is only logged: no toast, counter change
     * or celebration follows. `$primary` must be the purchase this result belongs to.
     */
    public final void g(paradise.a4.j billingResult) {
        p purchase = (p) this.$primary;
        AppLog.debug("GoogleBilling", "onAcknowledgePurchaseResponse", billingResult.a, billingResult.c);
        if (billingResult.a == 0) {
            AppLog.info("GoogleBilling", purchase, " - purchased");
            // Toast duration 1 is `Toast.LENGTH_LONG`.
            Toast.makeText(AppContext.get(), com.garrorel.crossstitch.R.string.thank_you, 1).show();
            PurchaseInfo info = GoogleBilling.toPurchaseInfo(purchase);
            AppLog.debug("BillingRepository", "onPurchased " + info);
            if (info.product == PurchaseOption.DONATE_100) {
                SharedPreferences prefs = AppPreferences.prefs;
                // The stored count plus one is written only when it exceeds the in-memory
                // `AppPreferences.counter`. For example, a stored 2 with a counter of 2 gives 3,
                // which updates both. If the counter is already 3, nothing is saved, so the
                // counter never goes down.
                int count = prefs.getInt("pref_donate_count", 0) + 1;
                if (count > AppPreferences.counter) {
                    AppPreferences.counter = count;
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("pref_donate_count", count);
                    editor.apply();
                }
            }
            BillingRepository.celebrate(t0.B(info));
            AppLog.debug("BillingRepository", "Celebrate purchase " + info);
        }
    }

    @Override
    public final Object get() {
        // Forwards the captured failable function and its argument to `Functions.c`.
        return Functions.c((Functions.FailableFunction) this.$primary, this.$secondary);
    }

    @Override
    public final boolean getAsBoolean() {
        // Id 8 expects a `Functions.FailablePredicate` in `$primary`; every other id expects the
        // `org.apache.commons.lang3.function.FailablePredicate` type. Both receive `$secondary` as
        // the tested value.
        switch (this.$id) {
            case 8:
                return Functions.k((Functions.FailablePredicate) this.$primary, this.$secondary);
            default:
                return Failable.q((FailablePredicate) this.$primary, this.$secondary);
        }
    }

    @Override
    public final void i(paradise.ha.b provider) {
        paradise.ha.a first = (paradise.ha.a) this.$primary;
        paradise.ha.a second = (paradise.ha.a) this.$secondary;
        // The same provider goes to both handlers, first to `$primary` and then to `$secondary`.
        // If the first throws, the second is never called.
        first.i(provider);
        second.i(provider);
    }

    @Override
    public final void invoke(Object value) {
        // The id only decides the cast of `$secondary` and therefore which `nh0.a` overload runs:
        // 24 takes a `List`, 25 an `xe3`, 26 an `ia0`, 27 a `z14`, and anything else an `im0`.
        switch (this.$id) {
            case 24:
                nh0.a((ge) this.$primary, (List) this.$secondary, (ie) value);
                return;
            case 25:
                nh0.a((ge) this.$primary, (xe3) this.$secondary, (ie) value);
                return;
            case 26:
                nh0.a((ge) this.$primary, (ia0) this.$secondary, (ie) value);
                return;
            case 27:
                nh0.a((ge) this.$primary, (z14) this.$secondary, (ie) value);
                return;
            default:
                nh0.a((ge) this.$primary, (im0) this.$secondary, (ie) value);
                return;
        }
    }

    /**
     * Id 5 handles the menu for a favorite pattern, 6 the menu for a favorites group, and 12 the
     * menu for a file in the file browser. Every other id handles organizer list items. An item id
     * a branch does not recognize does nothing.
     */
    @Override
    public final void onMenuItemClick(MenuItem menuItem) {
        int type = this.$id;
        // This stays null unless the share-progress branch manages to load a progress file. Its
        // null state decides between single and multiple sharing.
        File file = null;
        Object secondary = this.$secondary;
        Object primary = this.$primary;
        switch (type) {
            case 5: {
                FavoritesTabFragment fragment = (FavoritesTabFragment) primary;
                PatternInfo info = (PatternInfo) secondary;
                int itemId = menuItem.getItemId();
                if (itemId == com.garrorel.crossstitch.R.id.remove_from_favorites) {
                    // The `FavoriteActionLambda` built with mode 0 is handed to the confirmation
                    // dialog as its callback.
                    DialogHelper.confirm(fragment.P(), com.garrorel.crossstitch.R.string.remove_from_favorites_warning,
                            com.garrorel.crossstitch.R.string.remove_from_favorites_warning_text,
                            new FavoriteActionLambda(fragment, info, 0));
                } else if (itemId == com.garrorel.crossstitch.R.id.file_information) {
                    Context context = fragment.R();
                    // The message describes two files: the pattern at `info.path` and the sibling
                    // path `ColorUtil` derives from it.
                    String message = context.getString(com.garrorel.crossstitch.R.string.files_info,
                            AppUtils.describeFile(info.path), AppUtils.describeFile(ColorUtil.getSiblingPath(info.path)));
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(com.garrorel.crossstitch.R.string.file_information);
                    builder.setMessage(message);
                    builder.setPositiveButton(com.garrorel.crossstitch.R.string.ok, null);
                    builder.show();
                } else if (itemId == com.garrorel.crossstitch.R.id.browse_file) {
                    // Publishes a `FilePathEvent` for the pattern path through `e` on the object
                    // returned by `paradise.ln.d.b()`.
                    paradise.ln.d eventBus = paradise.ln.d.b();
                    String path = info.path;
                    eventBus.e(new FilePathEvent(path));
                } else if (itemId == com.garrorel.crossstitch.R.id.share_progress) {
                    Context context = fragment.R();
                    Intent share = new Intent("android.intent.action.SEND");
                    // Style 2 is `DateFormat.MEDIUM` for the date and 3 is `DateFormat.SHORT` for
                    // the time. It formats the moment of sharing, appended to the text.
                    DateFormat format = DateFormat.getDateTimeInstance(2, 3);
                    // If loading throws, the exception is printed and passed to `c` on
                    // `paradise.k9.b.a()`. Sharing still goes on with `file` left null.
                    try {
                        file = RestoreLoader.loadProgressFile(info);
                    } catch (Exception e) {
                        e.printStackTrace();
                        paradise.k9.b.a().c(e);
                    }
                    String name;
                    // `TextUtils.isEmpty` covers both null and `""`, so a pattern without a title
                    // is shown by its file name.
                    if (TextUtils.isEmpty(info.title)) {
                        String path = info.path;
                        name = new File(path).getName();
                    } else {
                        name = info.title;
                    }
                    share.putExtra("android.intent.extra.TEXT",
                            name + " " + context.getString(com.garrorel.crossstitch.R.string.progress_on,
                            Formats.progressFormat.format(info.progress)) + " " + format.format(new Date()));
                    if (file != null) {
                        share.putExtra("android.intent.extra.SUBJECT", file.getName());
                        share.putExtra("android.intent.extra.STREAM",
                                FileProvider.getUriForFile(context, "com.garrorel.crossstitch.provider", file));
                    } else {
                        // No progress file: share the pattern and its sibling file instead.
                        share.setAction("android.intent.action.SEND_MULTIPLE");
                        // The sibling file's URI is added before the pattern's.
                        ArrayList uris = new ArrayList<>();
                        String siblingPath = ColorUtil.getSiblingPath(info.path);
                        uris.add(FileProvider.getUriForFile(context, "com.garrorel.crossstitch.provider", new File(siblingPath)));
                        String path = info.path;
                        uris.add(FileProvider.getUriForFile(context, "com.garrorel.crossstitch.provider", new File(path)));
                        share.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
                    }
                    share.setType("application/octet-stream");
                    // Flag 1 is `Intent.FLAG_GRANT_READ_URI_PERMISSION`. Without it the receiving
                    // app could not open the `FileProvider` URIs.
                    share.addFlags(1);
                    context.startActivity(Intent.createChooser(share,
                            context.getString(com.garrorel.crossstitch.R.string.share_progress)));
                } else if (itemId == com.garrorel.crossstitch.R.id.rename_files) {
                    x navController = t0.t(fragment);
                    Bundle args = new Bundle();
                    args.putString("FilePath", info.path);
                    // The current destination can be null, in which case nothing happens. The
                    // rename action is looked up on it, and the graph is either the destination
                    // itself or its `d_2` field.
                    t destination = navController.b.f();
                    if (destination != null) {
                        paradise.w1.f action = destination.d(com.garrorel.crossstitch.R.id.action_pattern_browser_to_rename_file_dialog);
                        if (action != null) {
                            int destinationId = action.a;
                            paradise.w1.v graph;
                            if (destination instanceof paradise.w1.v) {
                                graph = (paradise.w1.v) destination;
                            } else {
                                graph = destination.d_2;
                            }
                            // Navigate only when the action's target exists in the graph.
                            if (destinationId != 0 && graph != null && graph.l(destinationId) != null) {
                                navController.b(com.garrorel.crossstitch.R.id.action_pattern_browser_to_rename_file_dialog,
                                        args);
                            }
                        }
                    }
                } else if (itemId == com.garrorel.crossstitch.R.id.progress_history) {
                    fragment.showProgressHistory(info);
                } else if (itemId == com.garrorel.crossstitch.R.id.convert_to_dize) {
                    // `ConvertToDizeAction` is handed to `c0.s` with the scope from
                    // `u0.e(fragment)`. Branches that work through a view model use `u0.g(vm)`
                    // instead, with the same null arguments and final 3.
                    c0.s(u0.e(fragment), null, null, new ConvertToDizeAction(fragment, info, null, 1), 3);
                } else if (itemId == com.garrorel.crossstitch.R.id.reload_from_cloud) {
                    FavoriteGroupsModel vm = fragment.getViewModel();
                    c0.s(u0.g(vm), null, null, new CoroutineAction(vm, info, null, 1), 3);
                }
                return;
            }
            case 6: {
                FavoritesTabFragment fragment = (FavoritesTabFragment) primary;
                FavoriteGroup group = (FavoriteGroup) secondary;
                int itemId = menuItem.getItemId();
                if (itemId == com.garrorel.crossstitch.R.id.rename_group) {
                    String title = fragment.m(com.garrorel.crossstitch.R.string.group_name);
                    String name = group.name;
                    FavoriteActionHandler callback = new FavoriteActionHandler(fragment, group, 0);
                    // The dialog is shown under the tag `InputNewNameDialog`, with the group's
                    // current name as the initial text. `FavoriteActionHandler` is built with mode
                    // 0.
                    new EditTextDialog(1, title, name, callback).b0(fragment.g(), "InputNewNameDialog");
                } else if (itemId == com.garrorel.crossstitch.R.id.delete_group) {
                    paradise.h.k activity = fragment.P();
                    String title = fragment.n(com.garrorel.crossstitch.R.string.gelete_group_confirmation, group.name);
                    // The array order fixes each option's position in the list: 0 is
                    // move-all-to-default and 1 is remove-all. The `FavoriteActionHandler` built
                    // with mode 1 is attached through `DialogClickHandler`.
                    String[] items = new String[2];
                    items[0] = fragment.m(com.garrorel.crossstitch.R.string.move_all_to_default_group);
                    items[1] = fragment.m(com.garrorel.crossstitch.R.string.remove_all_from_favorites);
                    FavoriteActionHandler callback = new FavoriteActionHandler(fragment, group, 1);
                    ReflectiveSupplier supplier = new ReflectiveSupplier(14);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(title);
                    builder.setItems((CharSequence[]) items, new DialogClickHandler(callback, 8));
                    builder.setNegativeButton(com.garrorel.crossstitch.R.string.cancel, new DialogClickListener(1, supplier));
                    builder.show();
                } else if (itemId == com.garrorel.crossstitch.R.id.move_up) {
                    FavoriteGroupsModel vm = fragment.getViewModel();
                    // Move up and move down differ only in the last `MoveGroupAction` argument: 1
                    // for up and 0 for down.
                    c0.s(u0.g(vm), null, null, new MoveGroupAction(vm, group, null, 1), 3);
                } else if (itemId == com.garrorel.crossstitch.R.id.move_down) {
                    FavoriteGroupsModel vm = fragment.getViewModel();
                    c0.s(u0.g(vm), null, null, new MoveGroupAction(vm, group, null, 0), 3);
                } else if (itemId == com.garrorel.crossstitch.R.id.show_folder) {
                    FavoriteGroupsModel vm = fragment.getViewModel();
                    c0.s(u0.g(vm), null, null, new SuspendTask(group, null, 4), 3);
                }
                return;
            }
            case 12: {
                FilesFragment fragment = (FilesFragment) primary;
                File selectedFile = (File) secondary;
                int itemId = menuItem.getItemId();
                if (itemId == com.garrorel.crossstitch.R.id.menu_add_to_favorites) {
                    FileBrowserViewModel vm = fragment.getViewModel();
                    c0.s(u0.g(vm), null, null, new CoroutineAction(vm, selectedFile, null, 4), 3);
                } else if (itemId == com.garrorel.crossstitch.R.id.menu_create_preview) {
                    c0.s(u0.e(fragment), null, null, new FileMenuAction(fragment, selectedFile, null, 0), 3);
                } else if (itemId == com.garrorel.crossstitch.R.id.menu_convert_to_dize) {
                    c0.s(u0.e(fragment), null, null, new FileMenuAction(fragment, selectedFile, null, 1), 3);
                } else if (itemId == com.garrorel.crossstitch.R.id.menu_delete_file) {
                    paradise.h.k activity = fragment.P();
                    String absolutePath = selectedFile.getAbsolutePath();
                    // The confirmation shows the absolute path, and the `FavoriteActionLambda`
                    // built with mode 2 is its callback.
                    DialogHelper.confirmWithMessage(activity, com.garrorel.crossstitch.R.string.ask_delete_title, absolutePath,
                            new FavoriteActionLambda(fragment, selectedFile, 2));
                } else if (itemId == com.garrorel.crossstitch.R.id.menu_share_file) {
                    Context context = fragment.R();
                    Intent share = new Intent("android.intent.action.SEND");
                    // The file name serves as both the text and the subject of the single-file
                    // share.
                    share.putExtra("android.intent.extra.TEXT", selectedFile.getName());
                    share.putExtra("android.intent.extra.SUBJECT", selectedFile.getName());
                    share.putExtra("android.intent.extra.STREAM",
                            FileProvider.getUriForFile(context, "com.garrorel.crossstitch.provider", selectedFile));
                    share.setType("application/octet-stream");
                    share.addFlags(1);
                    context.startActivity(Intent.createChooser(share,
                            context.getString(com.garrorel.crossstitch.R.string.share_with)));
                }
                return;
            }
            default: {
                OrganizerFragment fragment = (OrganizerFragment) primary;
                OrganizerListItemUiState listItem = (OrganizerListItemUiState) secondary;
                // Only items in menu group 1000 reach the view model, as the list item's position
                // plus the item id. Items in any other group are ignored.
                if (menuItem.getGroupId() == 1000) {
                    OrganizerViewModel vm = fragment.getViewModel();
                    int itemId = menuItem.getItemId();
                    vm.onMenuItemSelected(listItem.position, itemId);
                }
                return;
            }
        }
    }

    /**
     * Code 0 with a non-null list sends each purchase to `handlePurchase` in list order. Code 7
     * launches `ProductQueryContinuation` in the captured scope. Any other code, or code 0 with a
     * null list, is only logged.
     */
    @Override
    public final void onPurchasesUpdated(paradise.a4.j billingResult, List purchases) {
        GoogleBilling googleBilling = (GoogleBilling) this.$primary;
        paradise.pg.a0 scope = (paradise.pg.a0) this.$secondary;
        AppLog.debug("GoogleBilling", "onPurchasesUpdated", billingResult.a, billingResult.c);
        int responseCode = billingResult.a;
        if (responseCode == 0 && purchases != null) {
            for (p purchase : (List<p>) purchases) {
                googleBilling.handlePurchase(purchase);
            }
        } else if (responseCode == 7) {
            c0.s(scope, null, null, new ProductQueryContinuation(googleBilling, null, 0), 3);
        }
    }

    @Override
    public final void run() {
        Functions.g((Functions.FailableConsumer) this.$primary, this.$secondary);
    }

    /**
     * The same `AtomicBoolean` instance goes to both the listener and the task, so they share its
     * state. The listener is attached, with `paradise.m3.k.INSTANCE` as the executor argument,
     * only when the completer has a future. The task is always submitted to the executor. The
     * return value is the constant `w.a`.
     */
    @Override
    public final Object y(paradise.t.h completer) {
        Executor executor = (Executor) this.$primary;
        paradise.cg.a block = (paradise.cg.a) this.$secondary;
        AtomicBoolean cancelled = new AtomicBoolean(false);
        paradise.m3.n callback = new paradise.m3.n(cancelled, 1);
        paradise.t.g future = completer.c;
        if (future != null) {
            future.a(callback, paradise.m3.k.INSTANCE);
        }
        executor.execute(new paradise.m3.o(cancelled, completer, block, 1));
        return w.a;
    }
}
