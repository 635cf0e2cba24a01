/*
 * Wraps many small callbacks in one Function1: the constructor stores a captured object and a
 * branch number, and invoke uses that number to choose a branch that casts the captured object and
 * the argument to the types it expects. A mismatched pairing fails with ClassCastException.
 * Branches 0 to 12 do their own work: hiding favorites-menu items, opening help URLs, handling a
 * crop-screen back press, starting a PDF page task, pruning daily-counter preferences, toggling
 * radio-group controls, keeping the best range selection, and storing a database handle. The
 * others forward to static helpers and return their result. Branches with their own work return
 * Unit, except branch 5, which returns null.
 */
package paradise.favorites;

import android.content.Context;
import android.text.Spanned;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.canhub.cropper.CropImageActivity;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.dialogs.goal_edit.EditGoalDialog;
import com.garrorel.crossstitch.ui.dialogs.image_purchase_info.PurchaseImageConverterDialog;
import com.garrorel.crossstitch.ui.pdf_converter.PDFImportFragment;
import com.monetization.ads.mediation.base.MediatedAdRequestError;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;

import paradise.activity.OnBackPressedCallback;
import paradise.billing.ArraysUtils;
import paradise.billing2.CoroutineTask;
import paradise.collections.CollectionsKt;
import paradise.core.Unit;
import paradise.coroutines.BuildersKt;
import paradise.coroutines.Dispatchers;
import paradise.database.ConnectionManager;
import paradise.database.RangeItem;
import paradise.database.RangeSelection;
import paradise.binding.RadioGroupBinding;
import paradise.fragment.Fragment;
import paradise.functions.Function1;
import paradise.internal.Intrinsics;
import paradise.internal.ObjectRef;
import paradise.lifecycle.LifecycleCoroutineScope;
import paradise.lifecycle.LifecycleOwnerKt;
import paradise.mapping.IndexMapper;
import paradise.chartpdf.PdfPageItem;
import paradise.preferences.MutablePreferences;
import paradise.preferences.Preferences;
import paradise.ranges.ClosedRange;
import paradise.ranges.IntProgression;
import paradise.ranges.IntProgressionIterator;
import paradise.ranges.IntRange;
import paradise.reflect.KProperty;
import paradise.scheduling.DefaultIoScheduler;
import paradise.scheduling.DefaultScheduler;
import paradise.serializers.ServiceFactory;
import paradise.sqlite.DatabaseHandle;
import paradise.stats.DailyCounter;
import paradise.util.AppUtils;

import yads.al2;
import yads.bl2;
import yads.bq;
import yads.cb3;
import yads.ck3;
import yads.cz2;
import yads.e93;
import yads.f93;
import yads.fh4;
import yads.ge3;
import yads.i04;
import yads.ia5;
import yads.ih4;
import yads.is3;
import yads.kf1;
import yads.lc1;
import yads.lo1;
import yads.ob3;
import yads.pa5;
import yads.ph1;
import yads.q5;
import yads.qt1;
import yads.ry1;
import yads.sb1;
import yads.sk1;
import yads.vh1;
import yads.xo0;
import yads.xy1;

/**
 * The same class serves every callback kind, so one instance's behaviour depends only on the two
 * fields, which are fixed when it is built.
 */
public final class LambdaCallbacks implements Function1 {
    /**
     * Selects the branch in invoke. Any value not matched by a case, negatives included, reaches
     * the default branch.
     */
    public final int lambdaId;
    /**
     * The captured object for the chosen branch. Each case casts it to a different type, so it
     * must match lambdaId.
     */
    public final Object receiver;

    public LambdaCallbacks(Object receiver, int lambdaId) {
        this.lambdaId = lambdaId;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object arg) {
        int lambdaId = this.lambdaId;
        // Declared outside the switch but used only by branch 11. It starts at 0, so an empty span
        // leaves no overlaps counted.
        int overlapCount = 0;
        Unit unit = Unit.INSTANCE;
        Object receiver = this.receiver;
        switch (lambdaId) {
            case 0:
                FavoriteGroupUiState favoriteGroupUiState = (FavoriteGroupUiState) receiver;
                Menu menu = (Menu) arg;
                KProperty[] properties = FavoritesTabFragment.properties;
                Intrinsics.checkNotNullParameter(menu, "it");
                // Groups with an id of zero or less get neither rename nor delete. The findItem
                // results are dereferenced directly, so the menu must contain both items.
                if (favoriteGroupUiState.id <= 0) {
                    menu.findItem(R.id.rename_group).setVisible(false);
                }
                if (favoriteGroupUiState.id <= 0) {
                    menu.findItem(R.id.delete_group).setVisible(false);
                }
                return unit;
            case 1:
                Fragment editGoalDialog = (EditGoalDialog) receiver;
                Intrinsics.checkNotNullParameter((View) arg, "it");
                byte[] keyHash = AppUtils.cachedKeyHash;
                // requireContext throws if the dialog is not attached, so the URL opens only while
                // the dialog is shown.
                Context context = editGoalDialog.requireContext();
                String urlString = editGoalDialog.getString(R.string.goals_instructions_url);
                Intrinsics.checkNotNullExpressionValue(urlString, "getString(...)");
                AppUtils.openUrl(context, urlString);
                return unit;
            case 2:
                CropImageActivity activity = (CropImageActivity) receiver;
                OnBackPressedCallback callback = (OnBackPressedCallback) arg;
                int activityConstant = CropImageActivity.p;
                // The callback argument is only null-checked; the back press is then handed to the
                // activity.
                Intrinsics.checkNotNullParameter(callback, "$this$addCallback");
                activity.t();
                return unit;
            case 3:
                PDFImportFragment fragment = (PDFImportFragment) receiver;
                // The argument is a position in the adapter's items; a position outside the list
                // throws IndexOutOfBoundsException before any task starts.
                int intValue = (Integer) arg;
                KProperty[] properties2 = PDFImportFragment.properties;
                PdfPageItem pdfPageItem = (PdfPageItem) ((List) fragment.getAdapter().items).get(intValue);
                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment);
                DefaultScheduler defaultScheduler = Dispatchers.DEFAULT;
                // The page item and the fragment are passed into the task, which is launched in
                // the fragment's lifecycle scope on the IO scheduler.
                BuildersKt.launch$default(scope, DefaultIoScheduler.INSTANCE, null, new CoroutineTask(pdfPageItem, fragment, null, 14), 2);
                return unit;
            case 4:
                Fragment purchaseImageConverterDialog = (PurchaseImageConverterDialog) receiver;
                Intrinsics.checkNotNullParameter((View) arg, "it");
                byte[] keyHash2 = AppUtils.cachedKeyHash;
                Context context2 = purchaseImageConverterDialog.requireContext();
                String urlString2 = purchaseImageConverterDialog.getString(R.string.image_instructions_url);
                Intrinsics.checkNotNullExpressionValue(urlString2, "getString(...)");
                AppUtils.openUrl(context2, urlString2);
                return unit;
            case 5:
                DailyCounter dailyCounter = (DailyCounter) receiver;
                // Receives the editable preferences. Only Set-valued entries are pruned, so the
                // Long stored under countKey is skipped by the loop.
                MutablePreferences preferences = (MutablePreferences) arg;
                Preferences.Key countKey = DailyCounter.countKey;
                long count = 0;
                // keep only today's date in each stored set and count how many sets still have it
                for (Map.Entry entry : (Set<Map.Entry>) preferences.asMap().entrySet()) {
                    Object value = entry.getValue();
                    if (value instanceof Set) {
                        Preferences.Key key = (Preferences.Key) entry.getKey();
                        Set set = (Set) entry.getValue();
                        // Example: a set holding yesterday and today is replaced by a set holding
                        // only today and adds 1 to the count, while a set holding only yesterday
                        // is removed.
                        String today = dailyCounter.formatDate(System.currentTimeMillis());
                        if (set.contains(today)) {
                            Object[] elements = {today};
                            HashSet hashSet = new HashSet(1);
                            Object element = elements[0];
                            Objects.requireNonNull(element);
                            if (!hashSet.add(element)) {
                                throw new IllegalArgumentException(ArraysUtils.concat("duplicate element: ", element));
                            }
                            // The stored set is unmodifiable and holds exactly the date string for
                            // today.
                            preferences.set(key, Collections.unmodifiableSet(hashSet));
                            count++;
                        } else {
                            preferences.remove(key);
                        }
                    }
                }
                // When no set still holds today, the count key is deleted rather than stored as
                // zero.
                if (count == 0) {
                    preferences.remove(countKey);
                } else {
                    preferences.set(countKey, count);
                }
                // Returns null rather than Unit, unlike the other branches that do their own work.
                return null;
            case 6:
                return com.monetization.ads.mediation.appopenad.b.a((com.monetization.ads.mediation.appopenad.b) receiver,
                        (ge3) arg);
            case 7:
                return com.monetization.ads.mediation.interstitial.c.a((com.monetization.ads.mediation.interstitial.c) receiver,
                        (ge3) arg);
            case 8:
                ServiceFactory serviceFactory = (ServiceFactory) receiver;
                Intrinsics.checkNotNullParameter(arg, "it");
                return serviceFactory.invoke();
            case 9:
                RadioGroupBinding binding = (RadioGroupBinding) receiver;
                boolean booleanValue = (Boolean) arg;
                View checkBox = (CheckBox) binding.checkBox;
                // A true argument disables the checkbox and both radio buttons; false enables all
                // three again.
                boolean enabled = !booleanValue;
                checkBox.setEnabled(enabled);
                ((RadioButton) binding.root).setEnabled(enabled);
                ((RadioButton) binding.radioOne).setEnabled(enabled);
                return unit;
            case 10:
                // Hands the integer argument to the mapper and returns its result unchanged.
                return ((IndexMapper) receiver).map((Integer) arg);
            case 11:
                ObjectRef bestRef = (ObjectRef) receiver;
                List list = (List) arg;
                // The list must be non-empty: the min and max searches below throw
                // NoSuchElementException on an empty list.
                Intrinsics.checkNotNullParameter(list, "it");
                RangeSelection rangeSelection = RangeSelection.NONE;
                Iterable iterable = (Iterable) list;
                int coverage = 0;
                for (RangeItem rangeItem : (Iterable<RangeItem>) iterable) {
                    IntProgression range = rangeItem.range;
                    // Adds the range length minus the count of its indices. Example: range 2..5
                    // with 3 indices adds 4 - 3 = 1.
                    coverage += range.last - range.first + 1 - rangeItem.indices.size();
                }
                Iterator iterator = iterable.iterator();
                if (!iterator.hasNext()) {
                    throw new NoSuchElementException();
                }
                int minFirst = ((RangeItem) iterator.next()).range.first;
                while (iterator.hasNext()) {
                    int first = ((RangeItem) iterator.next()).range.first;
                    if (minFirst > first) {
                        minFirst = first;
                    }
                }
                Iterator iterator2 = iterable.iterator();
                if (!iterator2.hasNext()) {
                    throw new NoSuchElementException();
                }
                int maxLast = ((RangeItem) iterator2.next()).range.last;
                while (iterator2.hasNext()) {
                    int last = ((RangeItem) iterator2.next()).range.last;
                    if (maxLast < last) {
                        maxLast = last;
                    }
                }
                // The span runs from the smallest first to the largest last. Example: ranges 1..4
                // and 3..6 give the span 1..6.
                IntProgression span = new IntRange(minFirst, maxLast, 1);
                // count positions covered by more than one range
                if (!(span instanceof Collection) || !((Collection) span).isEmpty()) {
                    IntProgressionIterator spanIterator = span.iterator();
                    overlapCount = 0;
                    while (spanIterator.hasNext) {
                        int nextInt = spanIterator.nextInt();
                        int containing = 0;
                        for (RangeItem rangeItem : (Iterable<RangeItem>) iterable) {
                            IntProgression itemRange = rangeItem.range;
                            // Only first and last are tested here, so the progression's step is
                            // ignored when checking whether a range contains a position.
                            if (itemRange.first <= nextInt && nextInt <= itemRange.last) {
                                containing++;
                            }
                            // Once a second containing range is found, the position is counted and
                            // the inner loop stops, so each position adds at most 1. Example: for
                            // 1..4 and 3..6, positions 3 and 4 give overlapCount 2.
                            if (containing > 1) {
                                // Guards against the int count wrapping past its maximum.
                                if (++overlapCount < 0) {
                                    CollectionsKt.throwCountOverflow();
                                    throw null;
                                }
                                break;
                            }
                        }
                    }
                }
                RangeSelection rangeSelection2 = new RangeSelection(list, coverage, overlapCount);
                // The current best must already be set, because it is null-checked as "other"
                // before comparing.
                RangeSelection best = (RangeSelection) bestRef.element;
                Intrinsics.checkNotNullParameter(best, "other");
                // Ranks by fewer overlaps first, then by lower coverage. Only a strictly smaller
                // result replaces the best, so on a tie the earlier selection is kept.
                int comparison = Intrinsics.compare(overlapCount, best.overlaps);
                if ((comparison == 0 ? Intrinsics.compare(coverage, best.coverageOffset) : comparison) < 0) {
                    bestRef.element = rangeSelection2;
                }
                return unit;
            case 12:
                ConnectionManager manager = (ConnectionManager) receiver;
                DatabaseHandle db = (DatabaseHandle) arg;
                Intrinsics.checkNotNullParameter(db, "db");
                // Replaces any handle the manager held before with the one passed in.
                manager.database = db;
                return unit;
            case 13:
                // From here on, each branch casts the pair to the types its helper takes and
                // returns the helper's result unchanged.
                return bl2.a((ClosedRange) receiver, (al2) arg);
            case 14:
                return bq.a((View) receiver, ((Double) arg).doubleValue());
            case 15:
                return bq.a((ViewGroup) receiver, ((Boolean) arg).booleanValue());
            case 16:
                return cb3.a((cb3) receiver, (MediatedAdRequestError) arg);
            case 17:
                return cz2.a((cz2) receiver, (String) arg);
            case 18:
                return f93.a((f93) receiver, (e93) arg);
            case 19:
                return fh4.a((Function1) receiver, (ih4) arg);
            case 20:
                return i04.a((Set) receiver, (q5) arg);
            case 21:
                return is3.a((is3) receiver, (ck3) arg);
            case 22:
                return kf1.a((xo0) receiver, (xy1) arg);
            case 23:
                return lo1.a((lo1) receiver, (String) arg);
            case 24:
                return ob3.a((ob3) receiver, (ge3) arg);
            case 25:
                return pa5.a((pa5) receiver, (ia5) arg);
            case 26:
                return ph1.a((vh1) receiver, ((Boolean) arg).booleanValue());
            case 27:
                return ry1.a((ry1) receiver, (ia5) arg);
            case 28:
                return sb1.a((lc1) receiver, ((Boolean) arg).booleanValue());
            default:
                // Any lambdaId not matched above ends here, so an unexpected number is cast to
                // these types and fails if the objects do not match.
                return sk1.a((qt1) receiver, (Spanned) arg);
        }
    }
}
