/*
 * Exposes a fixed set of configuration flags as ValueProvider singletons, each holding an index
 * that getValue switches on to read one flag. Most cases call a group loader's get and then read a
 * named flag from that group's shared factory. Others cast the loader's supplied value and then
 * read a static enabled or limit flag. Results come back boxed as Long, Integer, String, Boolean
 * or Double depending on the case. The EventListener callbacks do nothing, so an instance carries
 * no state beyond its index.
 */
package paradise.config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

import paradise.events.EventListener;
import paradise.flags.AttributionFlags;
import paradise.flags.AttributionFlagsLoader;
import paradise.flags.ClientFlags;
import paradise.flags.ClientFlagsImpl;
import paradise.flags.ClientFlagsLoader;
import paradise.flags.DoubleFlag;
import paradise.flags.ExperimentFlags;
import paradise.flags.ExperimentFlagsImpl;
import paradise.flags.ExperimentFlagsLoader;
import paradise.flags.FeatureFlags;
import paradise.flags.FeatureFlagsImpl;
import paradise.flags.FeatureFlagsLoader;
import paradise.flags.Flag;
import paradise.flags.FlagFactory;
import paradise.flags.FlagSource;
import paradise.flags.LaunchFlags;
import paradise.flags.LaunchFlagsImpl;
import paradise.flags.LaunchFlagsLoader;
import paradise.flags.MeasurementFlags;
import paradise.flags.MeasurementFlagsLoader;
import paradise.flags.QuotaFlags;
import paradise.flags.QuotaFlagsImpl;
import paradise.flags.QuotaFlagsLoader;
import paradise.flags.RolloutFlags;
import paradise.flags.RolloutFlagsImpl;
import paradise.flags.RolloutFlagsLoader;
import paradise.flags.TestFlags;
import paradise.flags.TestFlagsLoader;
import paradise.store.FlagStore;

public final class FlagProvider implements ValueProvider, EventListener {
   /**
    * Each constant's argument picks its case in getValue; indexes run 0 to 27 with no gaps or
    * repeats, and 27 reaches the default branch.
    */
   public static final FlagProvider WINDOW_INTERVAL = new FlagProvider(0);
   public static final FlagProvider DEBUG_UPLOAD_INTERVAL = new FlagProvider(1);
   public static final FlagProvider STALE_DATA_DELETION_INTERVAL = new FlagProvider(2);
   public static final FlagProvider URL_SCHEME = new FlagProvider(3);
   public static final FlagProvider MAX_QUEUE_TIME = new FlagProvider(4);
   public static final FlagProvider FILTER_RESULT_MAX_COUNT = new FlagProvider(5);
   public static final FlagProvider BOOLEAN_TEST_FLAG = new FlagProvider(6);
   public static final FlagProvider LONG_TEST_FLAG = new FlagProvider(7);
   public static final FlagProvider DOUBLE_TEST_FLAG = new FlagProvider(8);
   public static final FlagProvider MAX_EVENT_PARAMETER_VALUE_LENGTH = new FlagProvider(9);
   public static final FlagProvider APP_INSTANCE_ID_TTL = new FlagProvider(10);
   public static final FlagProvider MAX_DAILY_DCU_REALTIME_EVENTS = new FlagProvider(11);
   public static final FlagProvider ATTRIBUTION_URI_PATH = new FlagProvider(12);
   public static final FlagProvider ATTRIBUTION_USER_PROPERTIES = new FlagProvider(13);
   public static final FlagProvider MAX_BATCH_SIZE = new FlagProvider(14);
   public static final FlagProvider MIN_TIME_AFTER_BOOT_SECONDS = new FlagProvider(15);
   public static final FlagProvider BUNDLE_FOR_ALL_APPS_ON_BACKGROUNDED = new FlagProvider(16);
   public static final FlagProvider DEFAULT_FLAG_VALUES = new FlagProvider(17);
   public static final FlagProvider EXPERIMENT_FLAG = new FlagProvider(18);
   public static final FlagProvider ROLLOUT_FLAG = new FlagProvider(19);
   public static final FlagProvider QUOTA_FLAG = new FlagProvider(20);
   public static final FlagProvider LAUNCH_FLAG = new FlagProvider(21);
   public static final FlagProvider ATTRIBUTION_SERVICE = new FlagProvider(22);
   public static final FlagProvider ENABLE_TRIGGER_REDACTION = new FlagProvider(23);
   public static final FlagProvider TRIGGER_URIS_HIGH_PRIORITY = new FlagProvider(24);
   public static final FlagProvider MAX_EVENTS_PER_DAY = new FlagProvider(25);
   public static final FlagProvider CLIENT_FLAG = new FlagProvider(26);
   public static final FlagProvider FEATURE_FLAG = new FlagProvider(27);
   /**
    * Fixed at construction and switched on by every getValue call, so one instance reads the same
    * flag each time.
    */
   public final int index;

   /**
    * Public, so callers can build indexes beyond the constants; any index outside 0 to 26 falls to
    * the default branch.
    */
   public FlagProvider(int index) {
      this.index = index;
   }

   /**
    * Ignores every event; nothing here changes which flag an instance reads.
    */
   @Override
   public void onEvent(int event, Object data) {
   }

   /**
    * Does nothing, so getValue does not depend on onInit having been called first.
    */
   @Override
   public void onInit() {
   }

   /**
    * Performs the flag lookup on every call and keeps no result in this object.
    */
   @Override
   public Object getValue() {
      switch (this.index) {
         case 0: {
            List list = FlagDefinitions.all;
            // The loader's get runs before MeasurementFlags.factory is read; each measurement case
            // below keeps this same order.
            MeasurementFlagsLoader.instance.get();
            return (Long)MeasurementFlags.factory.longFlag(79, 3600000L, "measurement.upload.window_interval").get();
         }
         case 1: {
            List list = FlagDefinitions.all;
            MeasurementFlagsLoader.instance.get();
            return (Long)MeasurementFlags.factory.longFlag(9, 1000L, "measurement.upload.debug_upload_interval").get();
         }
         case 2: {
            List list = FlagDefinitions.all;
            MeasurementFlagsLoader.instance.get();
            return (Long)MeasurementFlags.factory.longFlag(53, 86400000L, "measurement.upload.stale_data_deletion_interval").get();
         }
         case 3: {
            List list = FlagDefinitions.all;
            MeasurementFlagsLoader.instance.get();
            // stringFlag's result is cast straight to String, with no narrowing as in the int
            // cases.
            return (String)MeasurementFlags.factory.stringFlag(8, "measurement.config.url_scheme", "https").get();
         }
         case 4: {
            List list = FlagDefinitions.all;
            MeasurementFlagsLoader.instance.get();
            return (Long)MeasurementFlags.factory.longFlag(73, 518400000L, "measurement.upload.max_queue_time").get();
         }
         case 5: {
            List list = FlagDefinitions.all;
            MeasurementFlagsLoader.instance.get();
            // The Long is narrowed with an int cast, so 200L comes back as Integer 200; a value
            // above Integer.MAX_VALUE would wrap instead of failing.
            return (int)((Long)MeasurementFlags.factory.longFlag(22, 200L, "measurement.audience.filter_result_max_count").get()).longValue();
         }
         case 6: {
            List list = FlagDefinitions.all;
            TestFlagsLoader.instance.get();
            // Argument order differs per factory method: booleanFlag takes the name first,
            // stringFlag second and longFlag last.
            return (Boolean)TestFlags.factory.booleanFlag("measurement.test.boolean_flag", 0, false).get();
         }
         case 7: {
            List list = FlagDefinitions.all;
            TestFlagsLoader.instance.get();
            // Test flags come from their own loader and factory rather than the measurement group.
            return (Long)TestFlags.factory.longFlag(4, -1L, "measurement.test.long_flag").get();
         }
         case 8: {
            List list = FlagDefinitions.all;
            TestFlagsLoader.instance.get();
            FlagFactory factory = TestFlags.factory;
            // Slot 2 of the test factory's shared flag array holds the double flag, read directly
            // since no factory method is called for it.
            AtomicReferenceArray flags = (AtomicReferenceArray)factory.flags;
            Flag flag = (Flag)flags.get(2);
            if (flag == null) {
               // Create the double flag lazily and publish it in slot 2; if another thread won, use its instance.
               FlagStore store = (FlagStore)((FlagSource)factory.source).store;
               flag = new DoubleFlag("measurement.test.double_flag", store);
               // Repeats only while slot 2 is still null; once any thread's compareAndSet succeeds
               // the loop exits, whether or not this thread won.
               do {
                  if (flags.compareAndSet(2, null, flag)) {
                     // This thread installed its own instance, so it reads from that one.
                     return (Double)flag.get();
                  }
               } while (flags.get(2) == null);
               // Another thread filled the slot first, so this thread's instance is dropped and
               // the published one is read, keeping one shared object.
               flag = (Flag)flags.get(2);
               // Acts as a null check on the published flag before it is used.
               flag.getClass();
            }
            // Reached directly when slot 2 was already filled on entry, and after a lost race
            // otherwise.
            return (Double)flag.get();
         }
         case 9: {
            List list = FlagDefinitions.all;
            MeasurementFlagsLoader.instance.get();
            // Narrowed to int like case 5, so a stored 500L returns Integer 500.
            return (int)((Long)MeasurementFlags.factory.longFlag(19, 500L, "measurement.upload.max_event_parameter_value_length").get()).longValue();
         }
         case 10: {
            List list = FlagDefinitions.all;
            MeasurementFlagsLoader.instance.get();
            return (Long)MeasurementFlags.factory.longFlag(62, 7200000L, "measurement.redaction.app_instance_id.ttl").get();
         }
         case 11: {
            List list = FlagDefinitions.all;
            MeasurementFlagsLoader.instance.get();
            return (int)((Long)MeasurementFlags.factory.longFlag(18, 1L, "measurement.dma_consent.max_daily_dcu_realtime_events").get()).longValue();
         }
         case 12: {
            List list = FlagDefinitions.all;
            MeasurementFlagsLoader.instance.get();
            return (String)MeasurementFlags.factory.stringFlag(58, "measurement.rb.attribution.uri_path", "privacy-sandbox/register-app-conversion").get();
         }
         case 13: {
            List list = FlagDefinitions.all;
            MeasurementFlagsLoader.instance.get();
            // Returned unparsed; the pipe and comma separators inside the string are not split
            // here.
            return (String)MeasurementFlags.factory.stringFlag(80, "measurement.rb.attribution.user_properties", "_npa,npa|_fot,fot").get();
         }
         case 14: {
            List list = FlagDefinitions.all;
            MeasurementFlagsLoader.instance.get();
            // A stored 65536L is returned as Integer 65536 after the int cast.
            return (int)((Long)MeasurementFlags.factory.longFlag(75, 65536L, "measurement.upload.max_batch_size").get()).longValue();
         }
         case 15: {
            List list = FlagDefinitions.all;
            MeasurementFlagsLoader.instance.get();
            return (int)((Long)MeasurementFlags.factory.longFlag(55, 90L, "measurement.rb.attribution.client.min_time_after_boot_seconds").get()).longValue();
         }
         case 16: {
            List list = FlagDefinitions.all;
            MeasurementFlagsLoader.instance.get();
            return (Boolean)MeasurementFlags.factory.booleanFlag("measurement.config.bundle_for_all_apps_on_backgrounded", 2, true).get();
         }
         case 17: {
            List list = FlagDefinitions.all;
            MeasurementFlagsLoader.instance.get();
            return (Boolean)MeasurementFlags.factory.booleanFlag("measurement.config.default_flag_values", 10, true).get();
         }
         case 18: {
            List list = FlagDefinitions.all;
            // Casting the loader's supplied value throws ClassCastException unless it is an
            // ExperimentFlagsImpl; the result is then read from the static
            // ExperimentFlags.enabledFlag, not from that value.
            ExperimentFlagsImpl impl = (ExperimentFlagsImpl)ExperimentFlagsLoader.instance.supplier.value;
            return (Boolean)ExperimentFlags.enabledFlag.get();
         }
         case 19: {
            List list = FlagDefinitions.all;
            // Same pattern as case 18: the cast must succeed before the static
            // RolloutFlags.enabledFlag is read.
            RolloutFlagsImpl impl = (RolloutFlagsImpl)RolloutFlagsLoader.instance.supplier.value;
            return (Boolean)RolloutFlags.enabledFlag.get();
         }
         case 20: {
            List list = FlagDefinitions.all;
            QuotaFlagsImpl impl = (QuotaFlagsImpl)QuotaFlagsLoader.instance.supplier.value;
            // QuotaFlags.limitFlag yields a Long narrowed to int, the only Integer case outside
            // the measurement factory.
            return (int)((Long)QuotaFlags.limitFlag.get()).longValue();
         }
         case 21: {
            List list = FlagDefinitions.all;
            // The cast must succeed before the static LaunchFlags.enabledFlag is read.
            LaunchFlagsImpl impl = (LaunchFlagsImpl)LaunchFlagsLoader.instance.supplier.value;
            return (Boolean)LaunchFlags.enabledFlag.get();
         }
         case 22: {
            List list = FlagDefinitions.all;
            // Attribution flags use their own loader and factory, separate from the measurement
            // group.
            AttributionFlagsLoader.instance.get();
            return (Boolean)AttributionFlags.factory.booleanFlag("measurement.rb.attribution.service", 6, true).get();
         }
         case 23: {
            List list = FlagDefinitions.all;
            AttributionFlagsLoader.instance.get();
            return (Boolean)AttributionFlags.factory.booleanFlag("measurement.rb.attribution.enable_trigger_redaction", 7, true).get();
         }
         case 24: {
            List list = FlagDefinitions.all;
            AttributionFlagsLoader.instance.get();
            return (Boolean)AttributionFlags.factory.booleanFlag("measurement.rb.attribution.service.trigger_uris_high_priority", 2, true).get();
         }
         case 25: {
            List list = FlagDefinitions.all;
            MeasurementFlagsLoader.instance.get();
            // A stored 100000L is returned as Integer 100000 after the int cast.
            return (int)((Long)MeasurementFlags.factory.longFlag(71, 100000L, "measurement.upload.max_events_per_day").get()).longValue();
         }
         case 26: {
            ClientFlagsImpl impl = (ClientFlagsImpl)ClientFlagsLoader.instance.supplier.value;
            // Unboxing to a primitive means a null flag value throws NullPointerException here;
            // new Boolean then boxes the result into a fresh object.
            boolean value = (Boolean)ClientFlags.enabledFlag.get();
            return new Boolean(value);
         }
         default: {
            // Handles index 27 (FEATURE_FLAG) and any other value, including negative indexes from
            // the public constructor.
            FeatureFlagsImpl impl = (FeatureFlagsImpl)FeatureFlagsLoader.instance.supplier.value;
            boolean value = (Boolean)FeatureFlags.enabledFlag.get();
            return new Boolean(value);
         }
      }
   }
}
