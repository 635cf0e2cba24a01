/*
 * Gathers unrelated callbacks behind one class whose int kind selects behaviour: the reader
 * constructor steps past a record in a keyed file, getFlagValue returns one named configuration
 * flag, and get builds a scheduler configuration. Static helpers cover hex formatting, a Lanczos
 * kernel, cursor-relative deletion in an editable, and merging loaded purchases into the billing
 * state flow. The other interface methods each forward to a single platform or helper call and
 * ignore kind. The shared constants give each flag kind a ready instance, so callers pick a flag
 * by picking a constant.
 */
package paradise.shape;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
import com.garrorel.crossstitch.R;

import java.io.EOFException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import paradise.ads2.DialogArgsHolder;
import paradise.auth2.AuthResultParser;
import paradise.authmodel.AuthError;
import paradise.authmodel.AuthToken;
import paradise.billing2.BillingRepository;
import paradise.billing2.PurchaseItem;
import paradise.billing2.PurchaseState;
import paradise.billing3.PurchaseInfo;
import paradise.billing3.PurchaseOption;
import paradise.binder.BooleanFlagDefaults;
import paradise.binder.BooleanFlagSupplier;
import paradise.binder.BooleanFlags;
import paradise.binder.FlagDefaults;
import paradise.binder.MeasurementFlagSupplier;
import paradise.binder.MeasurementFlags;
import paradise.binder.StringFlagSupplier;
import paradise.binder.StringFlags;
import paradise.callbacks.ResultCallback;
import paradise.clock.TimeSource;
import paradise.collections.ArrayUtil;
import paradise.compat.ViewBinder;
import paradise.components.InstanceFactory;
import paradise.config.ConfigLookup;
import paradise.config.FlagConfig;
import paradise.config.FlagValueSource;
import paradise.config2.AppPreferences;
import paradise.dispatch3.ConfigValue;
import paradise.dispatch3.JobConstraint;
import paradise.dispatch3.SchedulerConfig;
import paradise.events.Priority;
import paradise.flow.MutableStateFlow;
import paradise.fragments.SpecialEffectsUtils;
import paradise.glyphs.GlyphSpan;
import paradise.input.BatchEditConnection;
import paradise.pattern2.KeyedFileReader;
import paradise.preference.SummaryProvider;
import paradise.records.ReaderRecord;
import paradise.runtime.Intrinsics;
import paradise.timing.TimeProvider;
import paradise.util.StorageHelper;

public class RemoteFlag
        implements InstanceFactory, AuthResultParser, SummaryProvider, TimeSource, ResultCallback, FlagValueSource,
        ConfigLookup {

    public static RemoteFlag instance = null;
    /**
     * Each constant holds one kind; in getFlagValue, 19 to 28 select their own branch, while 29,
     * like 14, 18 or any other value, falls to the default branch that reads the config cache
     * time.
     */
    public static final RemoteFlag KIND_14_INSTANCE = new RemoteFlag(14);
    public static final RemoteFlag KIND_18_INSTANCE = new RemoteFlag(18);
    public static final RemoteFlag BOOLEAN_FLAG = new RemoteFlag(19);
    public static final RemoteFlag AD_ID_CACHE_TIME = new RemoteFlag(20);
    public static final RemoteFlag STRING_FLAG = new RemoteFlag(21);
    public static final RemoteFlag MAX_ERROR_EVENTS_PER_DAY = new RemoteFlag(22);
    public static final RemoteFlag MAX_REALTIME_EVENTS_PER_DAY = new RemoteFlag(23);
    public static final RemoteFlag GOOGLE_SIGNAL_URL = new RemoteFlag(24);
    public static final RemoteFlag UPLOAD_RETRY_INTERVAL = new RemoteFlag(25);
    public static final RemoteFlag BATCH_RETRY_INTERVAL = new RemoteFlag(26);
    public static final RemoteFlag MAX_QUEUED_BATCHES = new RemoteFlag(27);
    public static final RemoteFlag MIN_DELAY_AFTER_BROADCAST = new RemoteFlag(28);
    public static final RemoteFlag CONFIG_CACHE_TIME = new RemoteFlag(29);

    /**
     * Chooses the branch in the reader constructor and in getFlagValue; every other method ignores
     * it.
     */
    public final int kind;

    public RemoteFlag(int kind) {
        this.kind = kind;
    }

    /**
     * Reads past one record so the reader's position lands on what follows; every value read is
     * discarded, and a truncated input ends in the EOFException this constructor declares.
     */
    public RemoteFlag(KeyedFileReader reader, int kind) throws EOFException {
        this.kind = kind;
        switch (kind) {
            // Kind 9 records are fixed width: seven little-endian unsigned shorts, with two single
            // reads between the fifth and sixth.
            case 9: {
                reader.readUnsignedShortLE();
                reader.readUnsignedShortLE();
                reader.readUnsignedShortLE();
                reader.readUnsignedShortLE();
                reader.readUnsignedShortLE();
                reader.read();
                reader.read();
                reader.readUnsignedShortLE();
                reader.readUnsignedShortLE();
                break;
            }
            default: {
                // Every other kind reads four length-prefixed strings, three unsigned shorts, one
                // little-endian int and two nested records built with argument 6; the order must
                // match the file layout or all later reads go out of step.
                reader.readLengthPrefixedString();
                reader.readLengthPrefixedString();
                reader.readLengthPrefixedString();
                reader.readLengthPrefixedString();
                reader.readUnsignedShortLE();
                reader.readUnsignedShortLE();
                reader.readUnsignedShortLE();
                reader.readIntLE();
                new ReaderRecord(reader, 6);
                new ReaderRecord(reader, 6);
                break;
            }
        }
    }

    /**
     * Signum 1 makes the bytes read as an unsigned magnitude, and the format pads with zeros to
     * two digits per byte so leading zero bytes survive: {0x00, 0x0F} gives width 4 and "000F".
     */
    public static final String toHexString(byte[] array) {
        BigInteger bigBint = new BigInteger(1, array);
        return String.format(SpecialEffectsUtils.appendIntChar(new StringBuilder("%0"), array.length << 1, 'X'), bigBint);
    }

    // Lanczos kernel with a window of 3: sinc(x) * sinc(x / 3) inside (-3, 3), zero outside.
    public static float sinc(float f) {
        // The limit at zero is 1, returned directly because the formula would divide zero by zero.
        if (f == 0.0f) {
            return 1.0f;
        }
        if (f < 0.0f) {
            f = -f;
        }
        // Worked value for 1.5: f4 is about 4.712 with sine -1, so f3 is about -0.212; scaled is
        // about 1.571 with sine 1, giving about 0.637; the product is about -0.135.
        if (f < 3.0f) {
            float f4 = f * 3.1415927f;
            float f3 = (float) Math.sin(f4) / f4;
            float scaled = f4 / 3.0f;
            return (float) Math.sin(scaled) / scaled * f3;
        }
        return 0.0f;
    }

    // Deletes text around a collapsed cursor; with inCodePoints the lengths count code points
    // instead of chars, and any GlyphSpan touching the range is removed as a whole.
    public static boolean deleteAroundCursor(BatchEditConnection connection, Editable editable, int beforeLength,
            int afterLength, boolean inCodePoints) {
        // A null editable or a negative length returns false without touching the text, and so
        // does a selection that is missing or not collapsed.
        if (editable != null && beforeLength >= 0 && afterLength >= 0) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                int end;
                // In code-point mode both ends are found by walking chars so that a surrogate pair
                // counts as one and is never split; a malformed pair on either side makes the
                // whole call return false.
                if (inCodePoints) {
                    int remainingBefore = Math.max(beforeLength, 0);
                    int textLength = editable.length();
                    findStart: {
                        // Walks back from the cursor: a plain char uses one unit of the count, a
                        // low surrogate must be followed by a high one before the pair counts, and
                        // a lone high surrogate is invalid. Example: in "a", an emoji, "b" with
                        // the cursor at 3 and beforeLength 1, index 2 is low, index 1 is high, so
                        // the start becomes 1.
                        if (selectionStart >= 0 && textLength >= selectionStart && remainingBefore >= 0) {
                            invalidStart: while (true) {
                                boolean pendingLowSurrogate = false;
                                while (true) {
                                    if (remainingBefore == 0) {
                                        break findStart;
                                    }
                                    // Running off the front with count left over clamps the start
                                    // to 0, unless a low surrogate is still waiting for its high
                                    // half.
                                    if (--selectionStart < 0) {
                                        if (pendingLowSurrogate) {
                                            break invalidStart;
                                        }
                                        selectionStart = 0;
                                        break findStart;
                                    }
                                    char charAt = editable.charAt(selectionStart);
                                    if (pendingLowSurrogate) {
                                        if (!Character.isHighSurrogate(charAt)) {
                                            break invalidStart;
                                        }
                                        remainingBefore--;
                                        break;
                                    }
                                    if (!Character.isSurrogate(charAt)) {
                                        remainingBefore--;
                                        continue;
                                    }
                                    if (Character.isHighSurrogate(charAt)) {
                                        break invalidStart;
                                    }
                                    pendingLowSurrogate = true;
                                }
                            }
                        }
                        // Reached only through an invalid pair; -1 marks the start as invalid for
                        // the check below.
                        selectionStart = -1;
                    }
                    int remainingAfter = Math.max(afterLength, 0);
                    // Starts at the text length, so running out of text with count remaining
                    // deletes up to the end.
                    end = editable.length();
                    findEnd: {
                        // Mirrors the backward walk: a high surrogate advances the end and must be
                        // followed by a low one, while a lone low surrogate is invalid.
                        if (selectionEnd >= 0 && end >= selectionEnd && remainingAfter >= 0) {
                            invalidEnd: while (true) {
                                boolean pendingHighSurrogate = false;
                                while (true) {
                                    if (remainingAfter == 0) {
                                        // Count used up: the end is the position the walk reached.
                                        end = selectionEnd;
                                        break findEnd;
                                    }
                                    if (selectionEnd >= end) {
                                        if (pendingHighSurrogate) {
                                            break invalidEnd;
                                        }
                                        break findEnd;
                                    }
                                    char charAt = editable.charAt(selectionEnd);
                                    if (pendingHighSurrogate) {
                                        if (!Character.isLowSurrogate(charAt)) {
                                            break invalidEnd;
                                        }
                                        remainingAfter--;
                                        selectionEnd++;
                                        break;
                                    }
                                    if (!Character.isSurrogate(charAt)) {
                                        remainingAfter--;
                                        selectionEnd++;
                                        continue;
                                    }
                                    if (Character.isLowSurrogate(charAt)) {
                                        break invalidEnd;
                                    }
                                    selectionEnd++;
                                    pendingHighSurrogate = true;
                                }
                            }
                        }
                        // -1 marks an invalid pair after the cursor.
                        end = -1;
                    }
                    if (selectionStart == -1 || end == -1) {
                        return false;
                    }
                } else {
                    // Char mode only clamps to the text: a cursor at 5 with beforeLength 10 starts
                    // at 0, and an afterLength past the end stops at the length.
                    selectionStart = Math.max(selectionStart - beforeLength, 0);
                    end = Math.min(selectionEnd + afterLength, editable.length());
                }
                // Each overlapping GlyphSpan widens the range to cover it whole, so a glyph is
                // never cut in half.
                GlyphSpan[] spans = editable.getSpans(selectionStart, end, GlyphSpan.class);
                // Text is deleted and true returned only when at least one span overlaps; with no
                // span the method falls through to false and the text stays as it was.
                if (spans != null && spans.length > 0) {
                    for (GlyphSpan span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        selectionStart = Math.min(spanStart, selectionStart);
                        end = Math.max(spanEnd, end);
                    }
                    // Clamped again because span bounds may have widened the range past the text.
                    int max3 = Math.max(selectionStart, 0);
                    int min = Math.min(end, editable.length());
                    // The batch edit wraps the delete so the connection sees it as one change.
                    connection.beginBatchEdit();
                    editable.delete(max3, min);
                    connection.endBatchEdit();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Merges freshly loaded purchases into the current product state and updates the stored
     * donation count.
     */
    public static void updatePurchases(List list) {
        StorageHelper.logDebug2("BillingRepository", "onPurchasesLoaded " + list);
        Iterable items = (Iterable) ((PurchaseState) BillingRepository.productsState.getValue()).items;
        ArrayList arrayList = new ArrayList<>(ArrayUtil.collectionSizeOrDefault(items, 10));
        // For each product item, a linear search takes the first purchase whose product is the
        // same reference; a match is cached and copied into the item, and items without a match
        // pass through unchanged, so the product order is kept.
        for (PurchaseItem purchaseItem : (Iterable<PurchaseItem>) items) {
            Iterator iterator = ((Iterable) list).iterator();
            Object match;
            do {
                if (!iterator.hasNext()) {
                    match = null;
                    break;
                }
                match = iterator.next();
            } while (((PurchaseInfo) match).product != purchaseItem.product);
            PurchaseInfo purchaseInfo = (PurchaseInfo) match;
            if (purchaseInfo != null) {
                Context context = BillingRepository.context;
                BillingRepository.cachePurchase(purchaseInfo.product);
                purchaseItem = PurchaseItem.copy$default(purchaseItem, null, purchaseInfo, 127);
            }
            arrayList.add(purchaseItem);
        }
        ArrayList donates = new ArrayList<>();
        for (Object purchase : (Iterable) list) {
            // Counts purchases of DONATE_100, repeats included.
            if (((PurchaseInfo) purchase).product == PurchaseOption.DONATE_100) {
                donates.add(purchase);
            }
        }
        AppPreferences appPreferences = AppPreferences.INSTANCE;
        int size = donates.size();
        appPreferences.getClass();
        // The stored count only ever rises: a load with fewer donations leaves both the field and
        // the preference as they were.
        if (size > AppPreferences.counter) {
            AppPreferences.counter = size;
            SharedPreferences.Editor edit = AppPreferences.prefs.edit();
            edit.putInt("pref_donate_count", size);
            edit.apply();
        }
        MutableStateFlow mutableStateFlow = BillingRepository.productsState;
        Object current;
        int donateCount;
        // The compare-and-set loop retries until no other writer changed the flow between read and
        // write; the merged list comes from the earlier snapshot and is not rebuilt on a retry,
        // while the count is reread from preferences on each pass.
        do {
            current = mutableStateFlow.getValue();
            PurchaseState purchaseState = (PurchaseState) current;
            AppPreferences.INSTANCE.getClass();
            donateCount = AppPreferences.prefs.getInt("pref_donate_count", 0);
        } while (!mutableStateFlow.compareAndSet(current, new PurchaseState(arrayList, donateCount)));
    }

    @Override
    public Object create(DialogArgsHolder dialogArgsHolder) {
        return AnalyticsConnectorRegistrar.zza(dialogArgsHolder);
    }

    @Override
    public long getTime() {
        // Milliseconds since boot, deep sleep included, so wall-clock changes do not affect it.
        return SystemClock.elapsedRealtime();
    }

    @Override
    public CharSequence provideSummary(Preference preference) {
        EditTextPreference editTextPreference = (EditTextPreference) preference;
        // TextUtils.isEmpty treats null and empty text alike, so either one shows the not_set
        // string.
        return TextUtils.isEmpty(editTextPreference.mText) ? editTextPreference.mContext.getString(R.string.not_set) : editTextPreference.mText;
    }

    @Override
    public AuthToken parseToken(Intent intent) {
        // Rejects a null intent before reading the token extra.
        Intrinsics.checkNotNullParameter(intent, "data");
        return (AuthToken) ViewBinder.getParcelableExtra(intent, "com.yandex.authsdk.EXTRA_TOKEN", AuthToken.class);
    }

    @Override
    public String lookup(String str, String str2) {
        return null;
    }

    @Override
    public AuthError parseError(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "data");
        return (AuthError) ViewBinder.getErrorExtra(intent);
    }

    @Override
    public Object getFlagValue() {
        // Each measurement branch asks the factory for a flag by name with a default value; kinds
        // 22, 23 and 27 truncate the Long result to an int, so callers of those kinds receive an
        // Integer rather than a Long.
        switch (this.kind) {
            case 19: {
                // Kinds 19 and 21 return the value of their default holder's flag, boxed as
                // Boolean and String respectively.
                BooleanFlags flags = (BooleanFlags) BooleanFlagSupplier.instance.supplier.value;
                boolean enabled = (Boolean) BooleanFlagDefaults.flag.get();
                return Boolean.valueOf(enabled);
            }
            case 20: {
                List definitions = FlagConfig.flags;
                MeasurementFlagSupplier.instance.get();
                return (Long) MeasurementFlags.factory.longFlag(1, 3600000L, "measurement.app_uninstalled_additional_ad_id_cache_time").get();
            }
            case 21: {
                List definitions = FlagConfig.flags;
                StringFlags flags = (StringFlags) StringFlagSupplier.instance.supplier.value;
                return (String) FlagDefaults.flag.get();
            }
            case 22: {
                List definitions = FlagConfig.flags;
                MeasurementFlagSupplier.instance.get();
                return (int) ((Long) MeasurementFlags.factory.longFlag(69, 1000L, "measurement.upload.max_error_events_per_day").get()).longValue();
            }
            case 23: {
                List definitions = FlagConfig.flags;
                MeasurementFlagSupplier.instance.get();
                return (int) ((Long) MeasurementFlags.factory.longFlag(74, 10L, "measurement.upload.max_realtime_events_per_day").get()).longValue();
            }
            case 24: {
                List definitions = FlagConfig.flags;
                MeasurementFlagSupplier.instance.get();
                return (String) MeasurementFlags.factory.stringFlag(16, "measurement.sgtm.google_signal.url", "https://app-measurement.com/s/d").get();
            }
            case 25: {
                List definitions = FlagConfig.flags;
                MeasurementFlagSupplier.instance.get();
                return (Long) MeasurementFlags.factory.longFlag(51, 600000L, "measurement.sgtm.upload.retry_interval").get();
            }
            case 26: {
                List definitions = FlagConfig.flags;
                MeasurementFlagSupplier.instance.get();
                return (Long) MeasurementFlags.factory.longFlag(41, 1800000L, "measurement.sgtm.batch.retry_interval").get();
            }
            case 27: {
                List definitions = FlagConfig.flags;
                MeasurementFlagSupplier.instance.get();
                return (int) ((Long) MeasurementFlags.factory.longFlag(47, 5000L, "measurement.sgtm.upload.max_queued_batches").get()).longValue();
            }
            case 28: {
                List definitions = FlagConfig.flags;
                MeasurementFlagSupplier.instance.get();
                return (Long) MeasurementFlags.factory.longFlag(49, 1000L, "measurement.sgtm.upload.min_delay_after_broadcast").get();
            }
            // Kind 29 and any kind with no branch of its own, including 14 and 18, land here and
            // read the config cache time.
            default: {
                List definitions = FlagConfig.flags;
                MeasurementFlagSupplier.instance.get();
                return (Long) MeasurementFlags.factory.longFlag(5, 86400000L, "measurement.config.cache_time").get();
            }
        }
    }

    @Override
    public Object get() {
        // Builds one ConfigValue per priority and throws IllegalStateException when there are
        // fewer entries than Priority constants, so adding a Priority needs a matching entry here.
        TimeProvider clock = new TimeProvider(11);
        HashMap configs = new HashMap<>();
        Set set = Collections.EMPTY_SET;
        if (set == null) {
            throw new NullPointerException("Null flags");
        }
        // DEFAULT and HIGHEST take the empty constraint set and differ only in their first value,
        // 30000 against 1000.
        ConfigValue defaultConfig = new ConfigValue(30000L, 86400000L, set);
        configs.put(Priority.DEFAULT, defaultConfig);
        if (set == null) {
            throw new NullPointerException("Null flags");
        }
        ConfigValue highestConfig = new ConfigValue(1000L, 86400000L, set);
        configs.put(Priority.HIGHEST, highestConfig);
        if (set == null) {
            throw new NullPointerException("Null flags");
        }
        // Only VERY_LOW requires DEVICE_IDLE, held in an unmodifiable set so the stored
        // constraints cannot be changed through it later.
        JobConstraint[] constraints = {JobConstraint.DEVICE_IDLE};
        Set unmodifiableSet = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(constraints)));
        if (unmodifiableSet == null) {
            throw new NullPointerException("Null flags");
        }
        ConfigValue veryLowConfig = new ConfigValue(86400000L, 86400000L, unmodifiableSet);
        configs.put(Priority.VERY_LOW, veryLowConfig);
        if (configs.keySet().size() < Priority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        new HashMap<>();
        return new SchedulerConfig(clock, configs);
    }
}
