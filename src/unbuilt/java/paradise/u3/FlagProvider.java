/*
 * One class whose type number picks its behavior. Instances serve as a value transformer, an
 * activity receiver that does nothing, an auth-result parser, a list-preference summary provider,
 * a wall clock and a flag supplier. The static fields build one provider per flag type when the
 * class loads, and get switches on the type to read a boolean, string or numeric flag. The second
 * constructor consumes a record layout chosen by type from a reader.
 */
package paradise.u3;

import android.content.Intent;
import android.text.TextUtils;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.garrorel.crossstitch.R;

import java.io.EOFException;
import java.util.List;

import paradise.ads.ContextReceiver;
import paradise.auth2.AuthResultParser;
import paradise.binder.BooleanFlagDefaults;
import paradise.binder.BooleanFlagHolder;
import paradise.binder.BooleanFlagSource;
import paradise.binder.ClientFlagSource;
import paradise.binder.FlagDefaults;
import paradise.binder.FlagLoader;
import paradise.binder.FlagStore;
import paradise.binder.MeasurementFlags;
import paradise.binder.StringFlagHolder;
import paradise.binder.StringFlagSource;
import paradise.binder.SupplierHolder;
import paradise.d2.SummaryProvider;
import paradise.billingsupport.ValueWrapper;
import paradise.db.BaseActivity;
import paradise.dg.Intrinsics;
import paradise.e5.Clock;
import paradise.ga.EntryBlock;
import paradise.config.FlagConfig;
import paradise.config.FlagSupplier;
import paradise.shape.RemoteFlag;
import paradise.r9.ViewBinder;
import paradise.s4.Transformer;
import paradise.pattern2.KeyedFileReader;
import paradise.ze.AuthError;
import paradise.ze.AuthToken;

public final class FlagProvider implements Transformer, ContextReceiver, AuthResultParser, SummaryProvider, Clock, FlagSupplier {
    /**
     * Fixed at construction; it picks both the branch of get and the record layout read by the
     * second constructor.
     */
    public final int type;

    public static final FlagProvider type13;
    public static final FlagProvider booleanFlagA;
    public static final FlagProvider booleanFlagB;
    public static final FlagProvider gbraidCampaignParams;
    public static final FlagProvider campaignIdParam;
    public static final FlagProvider maxPublicEventsPerDay;
    public static final FlagProvider maxStoredEventsPerApp;
    public static final FlagProvider sgtmApplist;
    public static final FlagProvider monitoringSamplePeriod;
    public static final FlagProvider sgtmRetryMaxWait;
    public static final FlagProvider sgtmBatchesLimit;
    public static final FlagProvider sgtmMinDelayAfterBackground;
    public static final FlagProvider uploadBackoffPeriod;

    public static FlagProvider instance;
    public static FlagProvider lastInstance;

    public FlagProvider(int i) {
        this.type = i;
    }

    /**
     * Reads records from the reader and keeps only the type; any EOFException from the reader
     * propagates.
     */
    public FlagProvider(KeyedFileReader keyedFileReader, int type) throws EOFException {
        this.type = type;
        switch (type) {
            // Type 7 reads three names, three numbers and a count, then exactly two entry blocks;
            // the count does not drive a loop.
            case 7:
                keyedFileReader.readName();
                keyedFileReader.readName();
                keyedFileReader.readName();
                keyedFileReader.readNumber();
                keyedFileReader.readNumber();
                keyedFileReader.readNumber();
                keyedFileReader.readCount();
                new EntryBlock(keyedFileReader, 6);
                new EntryBlock(keyedFileReader, 6);
                break;
            default:
                // A negative count makes the array allocation throw NegativeArraySizeException;
                // for a count of n, n records are read, each being a name, an entry block and one
                // more value.
                int count = keyedFileReader.readCount();
                RemoteFlag[] flags = new RemoteFlag[count];
                for (int i = 0; i < count; i++) {
                    RemoteFlag remoteFlag = new RemoteFlag(6);
                    keyedFileReader.readName();
                    new EntryBlock(keyedFileReader, 6);
                    keyedFileReader.read();
                    flags[i] = remoteFlag;
                }
                break;
        }
    }

    @Override
    public final void receive(BaseActivity baseActivity) {

    }

    @Override
    public final Object apply(Object obj) {
        // Any argument that is not a ValueWrapper throws ClassCastException.
        return ((ValueWrapper) obj).value();
    }

    @Override
    public final long now() {
        // Wall-clock milliseconds since the epoch, which can jump when the device clock is
        // changed.
        return System.currentTimeMillis();
    }

    @Override
    public final CharSequence provideSummary(Preference preference) {
        // Shows the display entry that matches the current value. Example: with entries ["Alpha",
        // ""] for values ["a", "b"], the value "a" gives "Alpha", while "b", an unknown value or
        // null entries give the not-set text.
        ListPreference listPreference = (ListPreference) preference;
        CharSequence[] entries = listPreference.mEntries;
        int index = listPreference.findIndexOfValue(listPreference.mValue);
        CharSequence charSequence = null;
        if (TextUtils.isEmpty(index >= 0 && entries != null ? entries[index] : null)) {
            return listPreference.mContext.getString(R.string.not_set);
        }

        // The check above has ruled out a negative index and null entries, so the entry returned
        // from here is non-null and non-empty.
        int index2 = listPreference.findIndexOfValue(listPreference.mValue);
        if (index2 >= 0 && entries != null) {
            charSequence = entries[index2];
        }
        return charSequence;
    }

    @Override
    public final AuthToken parseToken(Intent intent) {
        // A null intent is rejected before any extra is read.
        Intrinsics.checkNotNullParameter(intent, "data");
        // The token is read as a typed AuthToken extra under this fixed key.
        return (AuthToken) ViewBinder.readExtra(intent, "com.yandex.authsdk.EXTRA_TOKEN", AuthToken.class);
    }

    @Override
    public final AuthError parseError(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "data");
        return (AuthError) ViewBinder.readError(intent);
    }

    @Override
    public final Object get() {
        int i = this.type;
        // Types 18 to 28 each have their own branch; type 29, type 13 and any other type fall to
        // the default branch.
        return switch (i) {
            case 18 -> {
                BooleanFlagSource source = (BooleanFlagSource) BooleanFlagHolder.INSTANCE.provider.value;
                boolean enabled = (Boolean) BooleanFlagDefaults.FLAG.get();
                // new Boolean makes a fresh object on every call instead of reusing the shared
                // Boolean constants.
                yield new Boolean(enabled);
            }
            case 19 -> {
                ClientFlagSource source = (ClientFlagSource) SupplierHolder.INSTANCE.provider.value;
                boolean enabled = (Boolean) MeasurementFlags.EDPB_SERVICE_FLAG.get();
                yield new Boolean(enabled);
            }
            case 20 -> {
                List flags = FlagConfig.FLAGS;
                FlagLoader.SUPPLIER.get();
                // The default is three comma-separated parameter names.
                yield (String) FlagStore.INSTANCE.stringFlag(4, "measurement.gbraid_campaign.campaign_params_triggering_info_update", "gclid,gbraid,gad_campaignid").get();
            }
            case 21 -> {
                List flags = FlagConfig.FLAGS;
                StringFlagSource source = (StringFlagSource) StringFlagHolder.INSTANCE.provider.value;
                yield (String) FlagDefaults.FLAG.get();
            }
            case 22 -> {
                List flags = FlagConfig.FLAGS;
                FlagLoader.SUPPLIER.get();
                // The Long flag is narrowed to int by the cast, so the default 50000 comes back
                // unchanged, but values above Integer.MAX_VALUE would wrap.
                yield (int) ((Long) FlagStore.INSTANCE.longFlag(72, 50000L, "measurement.upload.max_public_events_per_day").get()).longValue();
            }
            case 23 -> {
                List flags = FlagConfig.FLAGS;
                FlagLoader.SUPPLIER.get();
                yield (int) ((Long) FlagStore.INSTANCE.longFlag(20, 100000L, "measurement.store.max_stored_events_per_app").get()).longValue();
            }
            case 24 -> {
                List flags = FlagConfig.FLAGS;
                FlagLoader.SUPPLIER.get();
                yield (String) FlagStore.INSTANCE.stringFlag(44, "measurement.sgtm.service_upload_apps_list", "").get();
            }
            case 25 -> {
                List flags = FlagConfig.FLAGS;
                FlagLoader.SUPPLIER.get();
                // The default of 86400000 ms is 24 hours.
                yield (Long) FlagStore.INSTANCE.longFlag(29, 86400000L, "measurement.monitoring.sample_period_millis").get();
            }
            case 26 -> {
                List flags = FlagConfig.FLAGS;
                FlagLoader.SUPPLIER.get();
                // The default of 21600000 ms is 6 hours.
                yield (Long) FlagStore.INSTANCE.longFlag(43, 21600000L, "measurement.sgtm.batch.retry_max_wait").get();
            }
            case 27 -> {
                List flags = FlagConfig.FLAGS;
                FlagLoader.SUPPLIER.get();
                // The default of 5 is narrowed to int in the same way as the event limits.
                yield (int) ((Long) FlagStore.INSTANCE.longFlag(46, 5L, "measurement.sgtm.upload.batches_retrieval_limit").get()).longValue();
            }
            case 28 -> {
                List flags = FlagConfig.FLAGS;
                FlagLoader.SUPPLIER.get();
                // The default of 600000 ms is 10 minutes.
                yield (Long) FlagStore.INSTANCE.longFlag(48, 600000L, "measurement.sgtm.upload.min_delay_after_background").get();
            }
            default -> {
                List flags = FlagConfig.FLAGS;
                FlagLoader.SUPPLIER.get();
                // The default of 43200000 ms is 12 hours.
                yield (Long) FlagStore.INSTANCE.longFlag(63, 43200000L, "measurement.upload.backoff_period").get();
            }
        };
    }

    static {
        // Each provider is built once when the class loads; the name of each field records which
        // branch of get its type reaches.
        final FlagProvider provider = new FlagProvider(13);
        type13 = provider;
        final FlagProvider provider_2 = new FlagProvider(18);
        booleanFlagA = provider_2;
        final FlagProvider provider_3 = new FlagProvider(19);
        booleanFlagB = provider_3;
        final FlagProvider provider_4 = new FlagProvider(20);
        gbraidCampaignParams = provider_4;
        final FlagProvider provider_5 = new FlagProvider(21);
        campaignIdParam = provider_5;
        final FlagProvider provider_6 = new FlagProvider(22);
        maxPublicEventsPerDay = provider_6;
        final FlagProvider provider_7 = new FlagProvider(23);
        maxStoredEventsPerApp = provider_7;
        final FlagProvider provider_8 = new FlagProvider(24);
        sgtmApplist = provider_8;
        final FlagProvider provider_9 = new FlagProvider(25);
        monitoringSamplePeriod = provider_9;
        final FlagProvider provider_10 = new FlagProvider(26);
        sgtmRetryMaxWait = provider_10;
        final FlagProvider provider_11 = new FlagProvider(27);
        sgtmBatchesLimit = provider_11;
        final FlagProvider provider_12 = new FlagProvider(28);
        sgtmMinDelayAfterBackground = provider_12;
        final FlagProvider provider_13 = new FlagProvider(29);
        uploadBackoffPeriod = provider_13;
    }
}
