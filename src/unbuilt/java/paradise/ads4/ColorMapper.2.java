/*
 * Each instance serves one role, picked by its constructor and tagged in kind, and keeps that
 * role's state in first and second. The roles include a billing event logger, a nearest-colour
 * palette search, drawing of stitch cells on Canvas, gradient stop arrays, a linked FIFO queue, a
 * JSON installation file, a lock-guarded token cache, a block counter, string resource lookup and
 * window-insets padding. The logging methods share the LogEvent header in first.
 * logPurchaseWithQuantity and logPurchaseFull replace that header, so every later log call carries
 * the new count. persist and readPersistedInstallation both reach their file only through
 * getDataFile, which creates the path once.
 */
package paradise.ads4;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsAnimation;
import android.view.animation.Animation;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.Material;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.filespecification.PDComplexFileSpecification;
import org.apache.pdfbox.pdmodel.common.filespecification.PDEmbeddedFile;
import org.json.JSONException;
import org.json.JSONObject;

import paradise.analytics.AnalyticsListener;
import paradise.analyticsapi.AnalyticsSink;
import paradise.api.StatusException;
import paradise.billing.BillingCallback;
import paradise.billing.BillingResult;
import paradise.billing.TextStorageEventLogger;
import paradise.callbacks.CallbackRegistry;
import paradise.chartpdf.EmbeddedPattern;
import paradise.chartpdf.PdfParserSettings;
import paradise.chartpdf.PdfTextExtractor;
import paradise.collections.EmptyLists;
import paradise.collections.Iterables;
import paradise.color.DistanceSettings;
import paradise.color.NearestResult;
import paradise.common.Guards;
import paradise.common.HashUtils;
import paradise.crash.CrashFileStore;
import paradise.destinations.Encodings;
import paradise.emoji.SpanHandler;
import paradise.emoji.SpanHolder;
import paradise.emoji.SpanStyle;
import paradise.emoji.SpannedText;
import paradise.encoding.Encoder;
import paradise.enums.EnumOrdinals;
import paradise.events.CrashlyticsSink;
import paradise.firebase.AppInstance;
import paradise.shape.RemoteFlag;
import paradise.geometry.EdgeInsets;
import paradise.graphics.ColorUtil;
import paradise.helpers.TypedHelper;
import paradise.inject.Supplier2;
import paradise.insets.InsetsImpl;
import paradise.insets.InsetsSnapshot;
import paradise.insets.ViewContract;
import paradise.installations.InstallationIdentity;
import paradise.layout.PaddingState;
import paradise.pattern.PatternDocument;
import paradise.pattern2.KeyedFileReader;
import paradise.fragments.SpecialEffectsUtils;
import paradise.preference.PreferenceClickListener;
import paradise.preference.PreferenceHolder;
import paradise.protos.ActionRecord;
import paradise.protos.ActionType;
import paradise.protos.BillingLog;
import paradise.protos.BillingResultRecord;
import paradise.protos.EventBuilder;
import paradise.protos.EventRecord;
import paradise.protos.EventType;
import paradise.protos.FlowEventRecord;
import paradise.protos.LogEvent;
import paradise.protos.LogEventBuilder;
import paradise.protos.MessageBuilder;
import paradise.protos.MessageRecord;
import paradise.protos.PurchaseDetailsBuilder;
import paradise.protos.PurchaseDetailsRecord;
import paradise.protos.PurchaseRecord;
import paradise.protos.PurchaseRecordBuilder;
import paradise.protos.RequestEventRecord;
import paradise.protos.TriggerRecord;
import paradise.provider.AdCallback;
import paradise.queue.QueueNode;
import paradise.render.GoalsProgressHolder;
import paradise.render.RenderCache;
import paradise.render.StitchPaints;
import paradise.scheduling.FrameConfig;
import paradise.scheduling.FrameScheduler;
import paradise.scheduling.TickProvider;
import paradise.stitch2.Ellipse;
import paradise.stitch2.PartStitch;
import paradise.stitch2.StitchType;
import paradise.sync.BlockerConfig;
import paradise.tasks.TaskSource;
import paradise.text.StringUtil;
import paradise.tokens.CacheStore;
import paradise.tokens.StartToken;
import paradise.transport.TransportRegistry;
import paradise.utils.FileTypes;
import paradise.util.StorageHelper;
import paradise.u3.FlagProvider;
import paradise.work.WorkId;

/**
 * One class plays many unrelated roles, picked by the constructor and recorded in kind. The fields
 * first and second hold different object types for each role, and every method casts them without
 * checking. A method is only valid on an instance built by the constructor that stores the types
 * it expects; any other call fails with ClassCastException.
 */
public final class ColorMapper implements BillingCallback, InterstitialAdLoadListener, AdCallback, PreferenceClickListener,
        ViewContract, SpanHandler {
    // Selects which of the merged roles this instance plays.
    public final int kind;
    /**
     * Per-role state. Examples: the TextStorageEventLogger for logging, the TypedHelper distance
     * function for palette search, the GoalsProgressHolder symbol tables for drawing, the queue
     * tail, the AppInstance for the installation file, and the lock object for the token cache.
     */
    public Object second;
    /**
     * Per-role state. Examples: the LogEvent header for logging, the int[] palette, the
     * PatternDocument for drawing, the queue head, the lazily made data file, and the CacheStore
     * for tokens.
     */
    public Object first;

    /**
     * Only kind is set; first and second start null, which addSpan relies on to create its text on
     * the first call.
     */
    public ColorMapper(int kind, boolean flag) {
	    this.kind = kind;
    }

    /**
     * When bit value 4 is set in styles.flags, no span is added, yet the method still reports
     * success. The text is wrapped only once, on the first span; a Spannable is passed through
     * as-is and anything else is converted.
     */
    @Override
    public boolean addSpan(CharSequence chunk, int start, int end, SpanStyle styles) {
        if ((styles.flags & 4) > 0) {
            return true;
        }
        // Only the first call wraps text; later calls reuse it and ignore their own chunk, so
        // their start and end are offsets into the first chunk.
        if (first == null) {
            first = new SpannedText(chunk instanceof Spannable ? (Spannable) chunk : new SpannableString(chunk));
        }
        // Each call adds its own SpanHolder carrying that call's style over start to end.
        SpanHolder e = new SpanHolder(styles);
        ((SpannedText) first).setSpan(e, start, end, 33);
        return true;
    }

    /**
     * Expands every child of the group. Removing the pending task before posting it leaves at most
     * one run queued.
     */
    @Override
    public void onPreferenceChange(Preference preference) {
        ((PreferenceGroup) this.first).mInitialExpandedChildrenCount = Integer.MAX_VALUE;
        PreferenceHolder preferenceHolder = (PreferenceHolder) this.second;
        preferenceHolder.handler.removeCallbacks(preferenceHolder.task);
        // post only queues the task; it runs later on the handler's thread, not inside this call.
        preferenceHolder.handler.post(preferenceHolder.task);
    }

    /**
     * Returns null when addSpan never stored any text.
     */
    @Override
    public Object getResult() {
        return (SpannedText) first;
    }

    /**
     * Stores the given object in second and leaves first null.
     */
    public ColorMapper(Object second, int kind) {
        this.kind = kind;
        this.second = second;
    }

    /**
     * If the transport client cannot be created, the logger is marked failed instead of throwing.
     * Every log method below catches Throwable and only warns, so logging never propagates an
     * error to the caller.
     */
    public ColorMapper(Context appContext, LogEvent byteEvent) {
        // kind 1 is the billing logger role that all the log methods below expect.
        this.kind = 1;
        TextStorageEventLogger textStorage = new TextStorageEventLogger();
        try {
            // The registry is set up before getInstance is asked for a factory; any throw from
            // either step ends in the failed flag below.
            TransportRegistry.initialize(appContext);
            textStorage.client = TransportRegistry.getInstance().createFactory(Encodings.PROTO)
                    .create("PLAY_BILLING_LIBRARY",
                            new Encoder("proto"), new FlagProvider(2));
        } catch (Throwable th) {
            // On failure the client stays unset and only the flag records it.
            textStorage.failed = true;
        }
        // The logger in second receives every event, and the header in first is attached to each
        // one unless a method overrides its timestamp.
        second = textStorage;
        first = byteEvent;
    }

    /**
     * Wraps the message in an event that carries the stored log header from first.
     */
    public void logMessage(MessageRecord messageRecord) {
        // Nothing reaches the caller: a bad cast of first or second, or a failing write, only
        // produces a warning.
        try {
            EventBuilder builder = EventRecord.newBuilder();
            builder.setLog((LogEvent) first);
            // Each write to builder.instance here is preceded by copyOnWrite; a new write step
            // needs the same pairing.
            builder.copyOnWrite();
            EventRecord.setMessage((EventRecord) builder.instance, messageRecord);
            EventRecord event = (EventRecord) builder.build();
            ((TextStorageEventLogger) second).write(event);
        } catch (Throwable th) {
            BillingLog.warn("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * The action is recorded with type 2 and with no billing result attached.
     */
    public void logEventType(EventType eventType) {
        try {
            EventBuilder builder = EventRecord.newBuilder();
            builder.setLog((LogEvent) first);
            MessageBuilder actionBuilder = ActionRecord.newBuilder();
            actionBuilder.copyOnWrite();
            // The result is cleared before the type and event are set, so the action carries no
            // billing result.
            ActionRecord.clearBillingResult((ActionRecord) actionBuilder.instance);
            actionBuilder.copyOnWrite();
            // Type 2, together with the given event type, marks this action.
            ActionRecord.setType((ActionRecord) actionBuilder.instance, 2);
            actionBuilder.copyOnWrite();
            ActionRecord.setEventType((ActionRecord) actionBuilder.instance, eventType);
            builder.copyOnWrite();
            EventRecord.setAction((EventRecord) builder.instance, (ActionRecord) actionBuilder.build());
            EventRecord event = (EventRecord) builder.build();
            ((TextStorageEventLogger) second).write(event);
        } catch (Throwable th) {
            BillingLog.warn("BillingLogger", "Unable to log.", th);
        }
    }

    public ColorMapper(int[] palette, DistanceSettings distanceSettings) {
        // kind 10 is the palette search role used by findNearestColor and findNearestPaletteIndex.
        this.kind = 10;
        // The array is stored as passed, with no copy, so later changes by the caller show up in
        // searches.
        this.first = palette;
        second = new TypedHelper(distanceSettings, 10);
    }

    public ColorMapper(Object origin, int kind, Object fireEventParams, boolean z) {
        this.kind = kind;
        this.second = origin;
        first = fireEventParams;
    }

    /**
     * The package name is taken from a known string resource so that getString looks names up in
     * the same package.
     */
    public ColorMapper(Context context) {
        // kind 21 is the string lookup role served by getString.
        this.kind = 21;
        Guards.checkNotNull(context);
        Resources resources = context.getResources();
        first = resources;
        this.second = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
    }

    public ColorMapper(PatternDocument pattern) {
        // kind 22 is the drawing role: first gives the pattern settings, and second gives the
        // symbol strings indexed by material.index.
        this.kind = 22;
        this.first = pattern;
        this.second = new GoalsProgressHolder(pattern);
    }

    /**
     * second is a private lock object; contains, remove and tokenFor all synchronize on it, so
     * access to the cache store is serialized.
     */
    public ColorMapper(CacheStore cacheStore) {
        // kind 23 guards a CacheStore; contains, remove and tokenFor all lock on the object
        // created below.
        this.kind = 23;
        this.first = cacheStore;
        this.second = new Object();
    }

    public ColorMapper(BlockerConfig config) {
        // kind 25 starts with no holders and an unset flag, the state tryBlock and unblock work
        // on.
        this.kind = 25;
        this.first = new AtomicInteger(0);
        this.second = new AtomicBoolean(false);
    }

    public ColorMapper(CallbackRegistry registry) {
        // kind 29 keeps the registry in first and a synchronized map in second.
        this.kind = 29;
        this.second = Collections.synchronizedMap(new HashMap<>());
        first = registry;
    }

    public void logPurchase(PurchaseRecord purchaseRecord) {
        try {
            // The stored header is used as it is, with no count or timestamp change; the catch
            // here sees a wrong type in first, since logWithSession handles its own failures.
            logWithSession(purchaseRecord, (LogEvent) this.first);
        } catch (Throwable th) {
            BillingLog.warn("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * The count is written back into first, so every later log call on this instance carries it
     * too. The timestamp override applies only to the event logged here and is not stored. A
     * repeatMode of 0 means the stored timestamp is kept.
     */
    public void logPurchaseWithQuantity(PurchaseRecord purchaseRecord, int i, long repeatMode) {
        try {
            // For example, i = 3 and repeatMode = 500 log this purchase with count 3 and timestamp
            // 500, while first keeps count 3 and its old timestamp for later calls.
            MessageBuilder builder = (LogEventBuilder) ((LogEvent) first).toBuilder();
            builder.copyOnWrite();
            LogEvent.setCount((LogEvent) builder.instance, i);
            LogEvent byteEvent = (LogEvent) builder.build();
            // Stored before the timestamp step, so the new count stays even when a timestamp is
            // applied to this event only.
            first = byteEvent;
            if (repeatMode != 0L) {
                LogEventBuilder timedBuilder = (LogEventBuilder) byteEvent.toBuilder();
                timedBuilder.setTimestamp(repeatMode);
                byteEvent = (LogEvent) timedBuilder.build();
            }
            // The header passed here carries the override, while first does not.
            logWithSession(purchaseRecord, byteEvent);
        } catch (Throwable th) {
            BillingLog.warn("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Copies the purchase record with the details flag set; the record the caller passed in is
     * left as it was. A repeatMode of 0 keeps the stored timestamp, and the stored event in first
     * is never replaced.
     */
    public void logPurchaseWithFlag(PurchaseRecord purchaseRecord, long repeatMode, boolean z) {
        try {
            MessageBuilder protoBuilder = (PurchaseRecordBuilder) purchaseRecord.toBuilder();
            // The details are rebuilt from the record's own details, so every other detail field
            // is kept and only the flag changes.
            MessageBuilder detailsBuilder = (PurchaseDetailsBuilder) purchaseRecord.getDetails().toBuilder();
            detailsBuilder.copyOnWrite();
            PurchaseDetailsRecord.setFlag((PurchaseDetailsRecord) detailsBuilder.instance, z);
            protoBuilder.copyOnWrite();
            PurchaseRecord.setDetails((PurchaseRecord) protoBuilder.instance,
                    (PurchaseDetailsRecord) detailsBuilder.build());
            // updated is a new record; the caller's purchaseRecord is not the one logged.
            PurchaseRecord updated = (PurchaseRecord) protoBuilder.build();
            LogEvent byteEvent;
            if (repeatMode == 0L) {
                byteEvent = (LogEvent) first;
            } else {
                LogEventBuilder timedBuilder = (LogEventBuilder) ((LogEvent) first).toBuilder();
                timedBuilder.setTimestamp(repeatMode);
                byteEvent = (LogEvent) timedBuilder.build();
            }
            logWithSession(updated, byteEvent);
        } catch (Throwable th) {
            BillingLog.warn("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Combines logPurchaseWithQuantity and logPurchaseWithFlag. The count persists in first; the
     * flag and the timestamp override affect only this event.
     */
    public void logPurchaseFull(PurchaseRecord purchaseRecord, int i, long repeatMode, boolean z) {
        try {
            MessageBuilder builder = (LogEventBuilder) ((LogEvent) this.first).toBuilder();
            builder.copyOnWrite();
            LogEvent.setCount((LogEvent) builder.instance, i);
            // Stored before the purchase record is rebuilt, so the count sticks even if a later
            // step throws.
            this.first = (LogEvent) builder.build();
            // The purchase is rebuilt the same way as in logPurchaseWithFlag, keeping every detail
            // except the flag.
            MessageBuilder protoBuilder = (PurchaseRecordBuilder) purchaseRecord.toBuilder();
            MessageBuilder detailsBuilder = (PurchaseDetailsBuilder) purchaseRecord.getDetails().toBuilder();
            detailsBuilder.copyOnWrite();
            PurchaseDetailsRecord.setFlag((PurchaseDetailsRecord) detailsBuilder.instance, z);
            protoBuilder.copyOnWrite();
            PurchaseRecord.setDetails((PurchaseRecord) protoBuilder.instance,
                    (PurchaseDetailsRecord) detailsBuilder.build());
            PurchaseRecord updated = (PurchaseRecord) protoBuilder.build();
            LogEvent byteEvent;
            if (repeatMode == 0L) {
                // This reads the header just stored, so the event carries the new count i.
                byteEvent = (LogEvent) this.first;
            } else {
                LogEventBuilder timedBuilder = (LogEventBuilder) ((LogEvent) this.first).toBuilder();
                timedBuilder.setTimestamp(repeatMode);
                byteEvent = (LogEvent) timedBuilder.build();
            }
            logWithSession(updated, byteEvent);
        } catch (Throwable th) {
            BillingLog.warn("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * A null record is dropped without logging anything.
     */
    public void logWithSession(PurchaseRecord purchaseRecord, LogEvent byteEvent) {
        if (purchaseRecord == null) {
            return;
        }
        try {
            // The header comes from the caller, not from first, so each caller chooses between the
            // stored header and a timestamp variant.
            EventBuilder builder = EventRecord.newBuilder();
            builder.setLog(byteEvent);
            builder.copyOnWrite();
            EventRecord.setPurchase((EventRecord) builder.instance, purchaseRecord);
            EventRecord event = (EventRecord) builder.build();
            ((TextStorageEventLogger) second).write(event);
        } catch (Throwable th) {
            BillingLog.warn("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Same as logWithSession but for a trigger record; it never reads first, only the caller's
     * header.
     */
    public void logEventWithSession(TriggerRecord triggerRecord, LogEvent byteEvent) {
        if (triggerRecord == null) {
            return;
        }
        try {
            EventBuilder builder = EventRecord.newBuilder();
            builder.setLog(byteEvent);
            builder.copyOnWrite();
            EventRecord.setTrigger((EventRecord) builder.instance, triggerRecord);
            ((TextStorageEventLogger) second).write((EventRecord) builder.build());
        } catch (Throwable th) {
            BillingLog.warn("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * A null billingResult still logs the action, just without a result record. The timestamp
     * override follows the same zero rule as the purchase logs.
     */
    public void logBillingResult(BillingResult billingResult, long repeatMode) {
        try {
            MessageBuilder actionBuilder = ActionRecord.newBuilder();
            actionBuilder.copyOnWrite();
            // Type 4, together with IN_APP_BILLING_RESULT_UPDATE_ACTION, marks a billing result
            // update.
            ActionRecord.setType((ActionRecord) actionBuilder.instance, 4);
            ActionType actionType = ActionType.IN_APP_BILLING_RESULT_UPDATE_ACTION;
            actionBuilder.copyOnWrite();
            ActionRecord.setActionType((ActionRecord) actionBuilder.instance, actionType);
            if (billingResult != null) {
                MessageBuilder resultBuilder = BillingResultRecord.newBuilder();
                // The response code and debug message are copied as given, with no check of their
                // values.
                int responseCode = billingResult.responseCode;
                resultBuilder.copyOnWrite();
                BillingResultRecord.setResponseCode((BillingResultRecord) resultBuilder.instance, responseCode);
                String debugMessage = billingResult.debugMessage;
                resultBuilder.copyOnWrite();
                BillingResultRecord.setDebugMessage((BillingResultRecord) resultBuilder.instance, debugMessage);
                actionBuilder.copyOnWrite();
                ActionRecord.setBillingResult((ActionRecord) actionBuilder.instance,
                        (BillingResultRecord) resultBuilder.build());
            }
            EventBuilder builder = EventRecord.newBuilder();
            LogEvent byteEvent;
            if (repeatMode == 0L) {
                byteEvent = (LogEvent) first;
            } else {
                LogEventBuilder builder2 = (LogEventBuilder) ((LogEvent) first).toBuilder();
                builder2.setTimestamp(repeatMode);
                byteEvent = (LogEvent) builder2.build();
            }
            builder.setLog(byteEvent);
            builder.copyOnWrite();
            EventRecord.setAction((EventRecord) builder.instance, (ActionRecord) actionBuilder.build());
            EventRecord event = (EventRecord) builder.build();
            ((TextStorageEventLogger) second).write(event);
        } catch (Throwable th) {
            BillingLog.warn("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Unlike logFlowEvent and logWithSession there is no null check here; any exception while
     * building or writing is only warned about.
     */
    public void logRequestEvent(RequestEventRecord requestEventRecord) {
        try {
            TextStorageEventLogger logger = (TextStorageEventLogger) second;
            EventBuilder builder = EventRecord.newBuilder();
            builder.setLog((LogEvent) first);
            builder.copyOnWrite();
            EventRecord.setRequest((EventRecord) builder.instance, requestEventRecord);
            logger.write((EventRecord) builder.build());
        } catch (Throwable th) {
            BillingLog.warn("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * A null record is dropped without logging anything.
     */
    public void logFlowEvent(FlowEventRecord flowEventRecord) {
        if (flowEventRecord == null) {
            return;
        }
        try {
            EventBuilder builder = EventRecord.newBuilder();
            builder.setLog((LogEvent) first);
            builder.copyOnWrite();
            EventRecord.setFlow((EventRecord) builder.instance, flowEventRecord);
            ((TextStorageEventLogger) second).write((EventRecord) builder.build());
        } catch (Throwable th) {
            BillingLog.warn("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * kind 19 with an Animation keeps it in first and leaves second null.
     */
    public ColorMapper(Animation input) {
        this.kind = 19;
        first = input;
        second = null;
    }

    public ColorMapper(Animator input) {
        this.kind = 19;
        first = null;
        // Only the set is kept; the animator passed in is reachable through it, and first is null.
        AnimatorSet animatorSet = new AnimatorSet();
        this.second = animatorSet;
        animatorSet.play(input);
    }

    /**
     * Builds parallel color and position arrays. output must have at least as many entries as
     * input, and the elements must be Integer and Float.
     */
    public ColorMapper(ArrayList input, ArrayList output) {
        // kind 7 is the gradient role: first gets the colours and second the positions, both of
        // the same length.
        this.kind = 7;
        int size = input.size();
        first = new int[size];
        this.second = new float[size];
        // Each element is unboxed, so a null entry or an element of another type throws, and so
        // does an output list shorter than the input.
        for (int i = 0; i < size; i++) {
            ((int[]) first)[i] = ((Integer) input.get(i)).intValue();
            ((float[]) this.second)[i] = ((Float) output.get(i)).floatValue();
        }
    }

    public ColorMapper(WindowInsetsAnimation.Bounds bounds) {
        this.kind = 28;
        // kind 28 keeps the lower bound in first and the upper in second, the pair that toString
        // prints.
        first = EdgeInsets.from(bounds.getLowerBound());
        this.second = EdgeInsets.from(bounds.getUpperBound());
    }

    /**
     * Two stops placed at positions 0 and 1.
     */
    public ColorMapper(int startColor, int endColor) {
        this.kind = 7;
        // Same layout as the list constructor, with the two colours spread evenly.
        first = new int[]{startColor, endColor};
        this.second = new float[]{0.0f, 1.0f};
    }

    /**
     * Three stops, with the middle color at 0.5.
     */
    public ColorMapper(int startColor, int middleColor, int endColor) {
        this.kind = 7;
        // Same layout, with the colours spaced evenly over 0, 0.5 and 1.
        first = new int[]{startColor, middleColor, endColor};
        this.second = new float[]{0.0f, 0.5f, 1.0f};
    }

    /**
     * Kind 17 holds two weak-keyed synchronized maps, and kind 26 holds a concurrent map with a
     * reference queue. Any other kind captures the Choreographer and Looper of the calling thread,
     * so it must be built on a thread that has a Looper; Choreographer.getInstance throws
     * otherwise.
     */
    public ColorMapper(int i) {
        this.kind = i;
        switch (i) {
            case 17:
                this.first = Collections.synchronizedMap(new WeakHashMap<>());
                this.second = Collections.synchronizedMap(new WeakHashMap<>());
                break;
            case 26:
                new ReentrantLock();
                this.first = new ConcurrentHashMap<>();
                this.second = new ReferenceQueue<>();
                break;
            default:
                this.first = Choreographer.getInstance();
                this.second = Looper.myLooper();
                break;
        }
    }

    /**
     * Reads a fixed binary header field by field. The reads must stay in this exact order because
     * each one advances the reader. Only the first 30-length string, kept in first, and six
     * unsigned shorts, kept in second, are retained; every other value is read only to skip past
     * it.
     */
    public ColorMapper(KeyedFileReader reader) {
        this.kind = 6;
        first = "CrossStitch3";
        byte[] header = new byte[23];
        byte[] marker = new byte[3];
        byte[] flags = new byte[4];
        byte[] reserved = new byte[10];
        second = new int[6];
        first = reader.readFixedString(30);
        reader.readDecrypted(header);
        reader.readFixedString(30);
        reader.readDecrypted(marker);
        reader.readUnsignedShortLE();
        reader.readDecrypted(flags);
        reader.readDecrypted(reserved);
        reader.readUnsignedShortLE();
        reader.readUnsignedShortLE();
        reader.readUnsignedShortLE();
        reader.readUnsignedShortLE();
        reader.readUnsignedShortLE();
        reader.readUnsignedShortLE();
        reader.readUnsignedShortLE();
        reader.readUnsignedShortLE();
        reader.readUnsignedShortLE();
        reader.readFixedString(120);
        reader.readFixedString(120);
        // The six shorts come straight after the two 120-length strings and fill second in file
        // order, indices 0 to 5.
        for (int i = 0; i < ((int[]) second).length; i++) {
            ((int[]) second)[i] = reader.readUnsignedShortLE();
        }
        // The last four shorts are read and dropped, so the reader ends just past the header for
        // whatever reads it next.
        reader.readUnsignedShortLE();
        reader.readUnsignedShortLE();
        reader.readUnsignedShortLE();
        reader.readUnsignedShortLE();
    }


    /**
     * Events with no name are ignored, and a missing params bundle is replaced with an empty one.
     * Params whose "_o" equals "clx" go to the sink in first; all others go to second. A null sink
     * drops the event.
     */
    public void onAnalyticsMessage(int messageId, Bundle bundle) {
        Locale locale = Locale.US;
        String message = "Analytics listener received message. ID: " + messageId + ", Extras: " + bundle;
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        // A bundle without "name" ends the method after the log line.
        String name = bundle.getString("name");
        if (name != null) {
            Bundle params = bundle.getBundle("params");
            if (params == null) {
                params = new Bundle();
            }
            AnalyticsSink l;
            // Comparing from the literal means a missing "_o" gives false, so the event goes to
            // second instead of failing.
            if ("clx".equals(params.getString("_o"))) {
                l = (CrashlyticsSink) this.first;
            } else {
                l = (TypedHelper) this.second;
            }

            if (l != null) {
                l.onEvent(params, name);
            }
        }

    }

    /**
     * Builds a new FrameScheduler on each call, using the tick provider from the supplier in first
     * and the id supplier in second.
     */
    @Override
    public Object get() {
        FlagProvider flagProvider = new FlagProvider(11);
        RemoteFlag remoteFlag = new RemoteFlag(11);
        // The supplier in first is called on every get, so each scheduler gets whatever tick
        // provider it returns at that moment.
        Object value = ((Supplier2) this.first).get();
        Supplier2 idProvider = (Supplier2) this.second;
        // A supplier that returns anything other than a TickProvider throws ClassCastException
        // here.
        TickProvider delayedScheduler = (TickProvider) value;
        FrameConfig uptimeThrottle = FrameConfig.DEFAULT;

        return new FrameScheduler(flagProvider,
                remoteFlag, uptimeThrottle, delayedScheduler, idProvider);
    }

    /**
     * Returns the index of the closest palette entry and its distance, skipping palette colors
     * listed in excludedColors. A fully transparent color short-circuits to index 0 at distance
     * 0.0. If every palette entry is excluded, or the palette is empty, the result is index 0 with
     * distance Double.MAX_VALUE, so callers must check the distance as well as the index.
     */
    public NearestResult findNearestColor(int[] excludedColors, int color) {
        // The palette is the array given to the kind 10 constructor.
        int[] palette = (int[]) this.first;
        if (ColorUtil.getOpacity(color) == 0) {
            return new NearestResult(0, 0.0);
        }
        int length = palette.length;
        double minDist = Double.MAX_VALUE;
        int index = 0;
        int best = 0;
        // Excluded palette colors are skipped; an exact match ends the search.
        outer: while (index < length) {
            // Matching is by colour value, not by position, so excluding one value skips every
            // palette entry that holds it.
            int excludedLength = excludedColors.length;
            int k = 0;
            while (true) {
                if (k < excludedLength) {
                    // An excluded entry skips the distance call entirely and moves straight to the
                    // next index.
                    if (excludedColors[k] != palette[index]) {
                        k++;
                        continue;
                    }
                } else {
                    // The current best distance is passed in, so each call knows the value it has
                    // to beat.
                    double dist = ((TypedHelper) this.second).colorDistance(color, palette[index], minDist);
                    // Because the test is strict, a tie keeps the earlier index.
                    if (dist < minDist) {
                        best = index;
                        minDist = dist;
                    }
                    // This break leaves only the inner loop; the break after it then ends the
                    // outer loop as well.
                    if (minDist == 0.0) {
                        break;
                    }
                }
                // Reached both after an excluded entry and after a measured one that was not an
                // exact match.
                index++;
                continue outer;
            }
            break;
        }
        // When nothing could be measured, best is still 0 and the distance is still
        // Double.MAX_VALUE.
        return new NearestResult(best, minDist);
    }

    /**
     * Same search as findNearestColor but with nothing excluded, and it returns only the index. A
     * transparent color, or an empty palette, gives 0. When two entries tie, the earlier index
     * wins because the comparison is strict.
     */
    public int findNearestPaletteIndex(int i) {
        int[] palette = (int[]) this.first;
        if (ColorUtil.getOpacity(i) == 0) {
            return 0;
        }
        double minDiff = Double.MAX_VALUE;
        int idx = 0;
        double diff;

        int j = 0;
        for (int len = palette.length; j < len; j++) {
            // The best distance so far is passed in, as in findNearestColor.
            diff = ((TypedHelper) this.second)
                    .colorDistance(i, palette[j], minDiff);
            // Example: distances [5, 2, 2] give index 1, because the later 2 is not strictly
            // smaller.
            if (diff < minDiff) {
                minDiff = diff;
                idx = j;
            }
            // An exact match returns at once; j equals idx at that point, so it gives the same
            // answer the loop would.
            if (minDiff == 0) {
                return j;
            }
        }

        return idx;
    }

    /**
     * Fills the corner triangle of a cell for quarter-type stitches, then draws the material's
     * number or symbol over it. An ordinal outside the listed cases leaves the path empty, so
     * nothing is filled.
     */
    public void drawCrossStitch(Canvas canvas, Canvas selectedCanvas, PartStitch stitch, StitchPaints paints) {
        Paint fillPaint = paints.fillPaint;
        Paint textPaint = paints.textPaint;
        RenderCache cache = paints.renderCache;
        float size = paints.cellSize;
        // Cell coordinates become pixels: with cellSize 20, a stitch at (3, 2) starts at (60, 40).
        float offsetLeft = stitch.x * size;
        float offsetTop = stitch.y * size;
        Path path = new Path();
        // Triangle covering one corner of the cell, chosen by stitch type ordinal.
        switch (stitch.type.ordinal()) {
            // Corner triangle at the top-left: (x, y), (x + s, y), (x, y + s).
            case 4:
            case 8:
            case 20:
                path.moveTo(offsetLeft, offsetTop);
                path.lineTo(offsetLeft + size, offsetTop);
                path.lineTo(offsetLeft, offsetTop + size);
                break;
            // Corner triangle at the bottom-left: (x, y + s), (x + s, y + s), (x, y).
            case 5:
            case 9:
            case 21: {
                float bottom = offsetTop + size;
                path.moveTo(offsetLeft, bottom);
                path.lineTo(offsetLeft + size, bottom);
                path.lineTo(offsetLeft, offsetTop);
                break;
            }
            // Corner triangle at the top-right: (x + s, y), (x + s, y + s), (x, y).
            case 6:
            case 10:
            case 22: {
                float right = offsetLeft + size;
                path.moveTo(right, offsetTop);
                path.lineTo(right, offsetTop + size);
                path.lineTo(offsetLeft, offsetTop);
                break;
            }
            // Corner triangle at the bottom-right: (x + s, y + s), (x + s, y), (x, y + s).
            case 7:
            case 11:
            case 23: {
                float right = offsetLeft + size;
                float bottom = offsetTop + size;
                path.moveTo(right, bottom);
                path.lineTo(right, offsetTop);
                path.lineTo(offsetLeft, bottom);
                break;
            }
            default:
                break;
        }
        // textStyle supplies the fill color, and a zero alpha skips the fill. In boldText mode the
        // shape goes to selectedCanvas and the method returns early, so no text is drawn.
        if (ColorUtil.getAlpha(paints.textStyle) > 0) {
            // In boldText mode only the shape on selectedCanvas is counted, as a selection rather
            // than a fill.
            if (paints.boldText) {
                selectedCanvas.drawPath(path, paints.blurPaint);
                cache.selectedCount++;
                return;
            }
            ColorUtil.applyColor(fillPaint, paints.textStyle);
            canvas.drawPath(path, fillPaint);
            cache.fillCount++;
        }
        // The text box comes from the stitch's own left, top and width, which need not be the
        // whole cell used by the triangle.
        float left = stitch.getLeft() * size;
        float top = stitch.getTop() * size;
        float width = stitch.getWidth() * size;
        if (paints.useShadow) {
            // Example: a 26 px wide cell gives 20 px text. A number above 99 then shrinks it by
            // 0.75, to 15 px.
            textPaint.setTextSize(width / 1.3F);
            ColorUtil.applyColor(textPaint, paints.textColor);
            textPaint.setTypeface(paints.typeface);
            if (((PatternDocument) this.first).settings.numberMode == 1) {
                int number = stitch.material.number;
                textPaint.setTypeface(null);
                if (number > 99) {
                    textPaint.setTextSize(textPaint.getTextSize() * 0.75F);
                }
                float offset = HashUtils.textOffset(textPaint, textPaint.descent(), 2.0F);
                String str = String.valueOf(number);
                float half = width / 2.0F;
                // Both the horizontal and the vertical centre use width, so the text sits centred
                // only in a square box.
                canvas.drawText(str, left + half, half + top - offset, textPaint);
            } else if (stitch.material.symbols.code() != 65535) {
                GoalsProgressHolder holder = (GoalsProgressHolder) this.second;
                Material material = stitch.material;
                // The symbol table is indexed by material.index; an index outside it throws.
                String character = ((String[]) holder.symbols)[material.index];
                float offset = HashUtils.textOffset(textPaint, textPaint.descent(), 2.0F);
                float half = width / 2.0F;
                // Only the first character of the symbol string is drawn.
                canvas.drawText(character, 0, 1, half + left, half + top - offset, textPaint);
            }
            // Counted even when the symbol code was 65535 and nothing was drawn.
            cache.textCount++;
        }
    }

    /**
     * Draws a rectangular stitch cell. In dual-tone mode, petite stitches are handed to
     * drawCrossStitch and drawn as triangles instead.
     */
    public void drawStitch(Canvas canvas, Canvas selectedCanvas, PartStitch stitch, StitchPaints paints) {
        Paint fillPaint = paints.fillPaint;
        RenderCache cache = paints.renderCache;
        float size = paints.cellSize;
        Paint textPaint = paints.textPaint;
        PatternDocument doc = (PatternDocument) this.first;
        // The stitch is drawn with the settings of the pattern in first, the same one the symbol
        // tables in second were built from.
        boolean useDualTone = doc.settings.useDualTone;
        StitchType petiteBR = StitchType.PetiteBR;
        StitchType petiteBL = StitchType.PetiteBL;
        StitchType petiteTR = StitchType.PetiteTR;
        StitchType petiteTL = StitchType.PetiteTL;
        // Only with dual tone on do petite stitches take the triangle path; otherwise they are
        // drawn as rectangles below.
        if (useDualTone) {
            StitchType type = stitch.type;
            if (type == petiteTL || type == petiteTR || type == petiteBL || type == petiteBR) {
                drawCrossStitch(canvas, selectedCanvas, stitch, paints);
                return;
            }
        }
        // Unlike the triangle, the rectangle uses the stitch's own height as well as its width.
        float left = stitch.getLeft() * size;
        float top = stitch.getTop() * size;
        float width = stitch.getWidth() * size;
        float height = stitch.getHeight() * size;
        if (ColorUtil.getAlpha(paints.textStyle) > 0) {
            if (paints.boldText) {
                // The rectangle reaches half a pixel past each cell edge; for example, a 10×10
                // cell at (0,0) fills from -0.5 to 10.5.
                selectedCanvas.drawRect(left - 0.5f, top - 0.5f, left + width + 0.5f, top + height + 0.5f,
                        paints.blurPaint);
                cache.selectedCount++;
                return;
            }
            ColorUtil.applyColor(fillPaint, paints.textStyle);
            // The same half-pixel widening as the selection rectangle, here on the main canvas.
            canvas.drawRect(left - 0.5f, top - 0.5f, left + width + 0.5f, top + height + 0.5f, fillPaint);
            cache.fillCount++;
        }
        if (paints.useShadow) {
            // Text is sized from the shorter side, so a 20×12 cell gets 8.4 px text.
            textPaint.setTextSize(Math.min(width, height) * 0.7f);
            ColorUtil.applyColor(textPaint, paints.textColor);
            textPaint.setTypeface(paints.typeface);
            // Number mode is checked first; the symbol branch runs only when it is off.
            if (doc.settings.numberMode == 1) {
                int number = stitch.material.number;
                textPaint.setTypeface(null);
                if (number > 99) {
                    textPaint.setTextSize(textPaint.getTextSize() * 0.75f);
                }
                float offset = HashUtils.textOffset(textPaint, textPaint.descent(), 2.0F);
                canvas.drawText(String.valueOf(number), width / 2.0F + left, height / 2.0F + top - offset, textPaint);
            } else if (stitch.material.symbols.altCode() != 65535) {
                GoalsProgressHolder holder = (GoalsProgressHolder) this.second;
                Material material = stitch.material;
                // As in drawCrossStitch, only the first character is drawn, and the index must lie
                // within altSymbols.
                String character = ((String[]) holder.altSymbols)[material.index];
                canvas.drawText(character, 0, 1, width / 2.0F + left,
                        height / 2.0F + top - HashUtils.textOffset(textPaint, textPaint.descent(), 2.0F), textPaint);
            }
            cache.textCount++;
        }
        // Draws both diagonals across the cell, using the text paint.
        if (doc.settings.drawLines && stitch.hasBorder) {
            float right = left + width;
            float bottom = top + height;
            canvas.drawLine(left, top, right, bottom, textPaint);
            canvas.drawLine(left, bottom, right, top, textPaint);
        }
        StitchType type = stitch.type;
        // Only full, quarter, petite and fractional stitch types get an outline, and only when the
        // cells are not drawn small.
        if (!type.isFull() && !type.isQuarter() && type != petiteTL && type != petiteTR && type != petiteBL
                && type != petiteBR && !type.isFractional()) {
            return;
        }
        if (!paints.isSmall) {
            // The outline follows the exact cell edges, without the half-pixel widening of the
            // fill.
            canvas.drawRect(new RectF(left, top, left + width, top + height), paints.backStitchPaint);
            cache.outlineCount++;
        }
    }

    /**
     * Draws a diagonal band for the listed stitch ordinals. With useBackstitchRect set, quarter
     * stitches fall back to the triangle drawing instead.
     */
    public void drawBackstitch(Canvas canvas, Canvas selectedCanvas, PartStitch stitch, StitchPaints paints) {
        Path path;
        Paint fillPaint = paints.fillPaint;
        Paint textPaint = paints.textPaint;
        float size = paints.cellSize;
        RenderCache cache = paints.renderCache;
        PatternDocument pattern = (PatternDocument) this.first;
        // This check comes before any geometry, so a quarter stitch in rectangle mode never
        // reaches the band code.
        if (pattern.settings.useBackstitchRect && stitch.type.isQuarter()) {
            drawCrossStitch(canvas, selectedCanvas, stitch, paints);
            return;
        }
        float left = stitch.getLeft() * size;
        float top = stitch.getTop() * size;
        float width = stitch.getWidth() * size;
        // The band's width is 40% of the cell; a 20 px cell gives 8 px. Paths and the outline use
        // width for both dimensions, so the cell is taken to be square.
        float depth = 0.4f * width;
        switch (stitch.type.ordinal()) {
            case 2:
            case 4:
            case 7: {
                // Band along the diagonal from top-left to bottom-right.
                path = new Path();
                // With left = top = 0, width 20 and depth 8, the band runs (0,0) → (8,0) → (20,12)
                // → (20,20) → (12,20) → (0,8).
                path.moveTo(left, top);
                path.lineTo(left + depth, top);
                float right = left + width;
                float bottom = top + width;
                path.lineTo(right, bottom - depth);
                path.lineTo(right, bottom);
                path.lineTo(right - depth, bottom);
                path.lineTo(left, top + depth);
                break;
            }
            case 3:
            case 5:
            case 6: {
                // Band along the diagonal from top-right to bottom-left.
                path = new Path();
                float right = left + width;
                // With the same numbers, the band runs (20,0) → (20,8) → (8,20) → (0,20) → (0,12)
                // → (12,0).
                path.moveTo(right, top);
                path.lineTo(right, top + depth);
                float bottom = top + width;
                path.lineTo(left + depth, bottom);
                path.lineTo(left, bottom);
                path.lineTo(left, bottom - depth);
                path.lineTo(right - depth, top);
                break;
            }
            default:
                // An empty path fills nothing, yet the counters below still go up.
                path = new Path();
                break;
        }
        if (ColorUtil.getAlpha(paints.textStyle) > 0) {
            if (paints.boldText) {
                new Matrix();
                selectedCanvas.drawPath(path, paints.blurPaint);
                cache.selectedCount++;
                return;
            }
            ColorUtil.applyColor(fillPaint, paints.textStyle);
            canvas.drawPath(path, fillPaint);
            // A band fill is counted as a stroke, not as a fill.
            cache.strokeCount++;
        }
        if (paints.useShadow) {
            float half = width / 2.0F;
            // Text is half the cell width, so a 20 px cell gives 10 px text.
            textPaint.setTextSize(half);
            ColorUtil.applyColor(textPaint, paints.textColor);
            textPaint.setTypeface(paints.typeface);
            if (pattern.settings.numberMode == 1) {
                int number = stitch.material.number;
                textPaint.setTypeface(null);
                if (number > 99) {
                    textPaint.setTextSize(textPaint.getTextSize() * 0.75f);
                }
                float offset = HashUtils.textOffset(textPaint, textPaint.descent(), 2.0F);
                canvas.drawText(String.valueOf(number), half + left, half + top - offset, textPaint);
            } else if (stitch.material.symbols.code() != 65535) {
                GoalsProgressHolder holder = (GoalsProgressHolder) this.second;
                Material material = stitch.material;
                String character = ((String[]) holder.symbols)[material.index];
                canvas.drawText(character, 0, 1, half + left,
                        half + top - HashUtils.textOffset(textPaint, textPaint.descent(), 2.0F), textPaint);
            }
            cache.textCount++;
        }
        StitchType type = stitch.type;
        if (!type.isFull() && !type.isQuarter() && type != StitchType.PetiteTL && type != StitchType.PetiteTR
                && type != StitchType.PetiteBL && type != StitchType.PetiteBR && !type.isFractional()) {
            return;
        }
        if (!paints.isSmall) {
            // The outline uses width for its height too, matching the square cell the band
            // assumes.
            canvas.drawRect(new RectF(left, top, left + width, width + top), paints.backStitchPaint);
            cache.outlineCount++;
        }
    }

    /**
     * Draws the label centred on a node, in a box one cell wide. Number mode always shows the
     * material number; mode 2 shows the bead number, but only for Bead nodes. All other cases fall
     * through to the alternate symbol.
     */
    public void drawNode(Canvas canvas, Ellipse node, StitchPaints paints) {
        float size = paints.cellSize;
        Paint textPaint = paints.textPaint;
        if (paints.useShadow) {
            float cell = 1.0F * size;
            // Node centres are in cell units; with size 20, a centre at (2.5, 1.5) lands at (50,
            // 30) px.
            float centerX = node.getCenterX() * size;
            float half = cell / 2.0F;
            // The label box is one cell wide and centred on the node; for the example above it
            // starts at (40, 20).
            float left = centerX - half;
            float top = node.getCenterY() * size - half;
            // The material's typeface is used for symbols; the number branches replace it with
            // null, the default typeface.
            textPaint.setTypeface(node.material.typeface);
            // Example: a 30 px cell gives 12 px text.
            textPaint.setTextSize(Math.min(cell, cell) * 0.4f);
            int mode = ((PatternDocument) this.first).settings.numberMode;
            // With useShadow off, nothing below runs and no label is drawn.
            if (mode == 1) {
                int number = node.material.number;
                textPaint.setTypeface(null);
                if (number > 99) {
                    textPaint.setTextSize(textPaint.getTextSize() * 0.75f);
                }
                float offset = HashUtils.textOffset(textPaint, textPaint.descent(), 2.0F);
                canvas.drawText(String.valueOf(number), left + half, half + top - offset, textPaint);
                return;
            }
            if (mode == 2) {
                // A non-bead node in mode 2 falls through to the symbol.
                if (node.type == StitchType.Bead) {
                    int beadNumber = node.material.beadNumber;
                    textPaint.setTypeface(null);
                    if (beadNumber > 99) {
                        textPaint.setTextSize(textPaint.getTextSize() * 0.75f);
                    }
                    float offset = HashUtils.textOffset(textPaint, textPaint.descent(), 2.0F);
                    canvas.drawText(String.valueOf(beadNumber), left + half, half + top - offset, textPaint);
                    return;
                }
            }
            // Nothing is drawn when the alternate code is 65535.
            if (node.material.symbols.altCode() != 65535) {
                GoalsProgressHolder holder = (GoalsProgressHolder) this.second;
                Material material = node.material;
                String character = ((String[]) holder.altSymbols)[material.index];
                canvas.drawText(character, 0, 1, half + left,
                        half + top - HashUtils.textOffset(textPaint, textPaint.descent(), 2.0F), textPaint);
            }
        }
    }

    /**
     * Registers an AnalyticsListener bound to this instance with the measurement SDK; second holds
     * the listener passed in.
     */
    public ColorMapper(AppMeasurementSdk appMeasurement, ColorMapper listener) {
        // kind 9 keeps the listener given here in second; the AnalyticsListener registered below
        // refers to this instance.
        this.kind = 9;
        this.second = listener;
        appMeasurement.a(new AnalyticsListener(this, 0));
        // first is set only after registration, to an empty set.
        first = new HashSet<>();
    }

    /**
     * Counts a holder only while the flag in second is false. Every true result has to be matched
     * by exactly one unblock call.
     */
    public boolean tryBlock() {
        synchronized (this) {
            // The flag is read and the count raised under the same lock, so no other tryBlock or
            // unblock can run between the two steps.
            if (!((AtomicBoolean) second).get()) {
                ((AtomicInteger) first).incrementAndGet();
                return true;
            }
        }
        return false;
    }

    public boolean contains(WorkId id) {
        boolean containsKey;
        // Every CacheStore access in this role locks the same object from the constructor.
        synchronized (second) {
            containsKey = ((CacheStore) first).tokens.containsKey(id);
        }
        return containsKey;
    }

    /**
     * createNewFile leaves an existing marker untouched; an I/O failure is only logged.
     */
    public void createMarker() {
        String markerName = (String) first;
        try {
            CrashFileStore fileStore = (CrashFileStore) second;
            // The marker is created in the store's files directory under the name held in first.
            new File((File) fileStore.filesDir, markerName).createNewFile();
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", "Error creating marker: ".concat(markerName), e);
        }
    }

    /**
     * Padding is rebuilt from the saved padding in second plus the current insets, not from the
     * view's current padding, so applying insets again does not stack them. In right-to-left
     * layouts, start and end swap sides.
     */
    @Override
    public InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insets) {
        TextStorageEventLogger holder = (TextStorageEventLogger) first;
        PaddingState padding = (PaddingState) second;
        // The saved padding from second, not the view's current padding, is the base for the new
        // values.
        int start = padding.start;
        int end = padding.end;
        int bottom = padding.bottom;
        InsetsImpl impl = insets.impl;
        EdgeInsets systemInsets = impl.getInsets(519);
        EdgeInsets gestureInsets = impl.getInsets(32);
        BottomSheetBehavior behavior = (BottomSheetBehavior) holder.client;
        int insetTop = systemInsets.top;
        int insetRight = systemInsets.right;
        int insetLeft = systemInsets.left;
        // The top inset is copied into the behavior on every call, whatever its flags.
        behavior.insetTop = insetTop;
        boolean isRtl = view.getLayoutDirection() == 1;
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        boolean paddingBottomInsets = behavior.paddingBottomSystemWindowInsets;
        if (paddingBottomInsets) {
            // Example: a saved bottom of 16 and a system bottom inset of 48 give a bottom padding
            // of 64; the inset is also stored in the behavior.
            paddingBottom = (behavior.insetBottom = insets.getSystemBottom()) + bottom;
        }
        // Left to right, left padding is saved start plus the left inset, so start 16 with inset
        // 24 gives 40; right to left uses the saved end instead.
        int newLeft = behavior.paddingLeftSystemWindowInsets ? (isRtl ? end : start) + insetLeft : paddingLeft;
        // The mirror of the line above: saved end in left-to-right layouts, saved start in
        // right-to-left.
        int newRight = behavior.paddingRightSystemWindowInsets ? (!isRtl ? end : start) + insetRight : paddingRight;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        boolean changed;
        // Layout params are only reapplied when a margin actually changed, which avoids an extra
        // layout pass.
        if (behavior.marginLeftSystemWindowInsets && layoutParams.leftMargin != insetLeft) {
            layoutParams.leftMargin = insetLeft;
            changed = true;
        } else {
            changed = false;
        }
        if (behavior.marginRightSystemWindowInsets && layoutParams.rightMargin != insetRight) {
            layoutParams.rightMargin = insetRight;
            changed = true;
        }
        if (behavior.marginTopSystemWindowInsets) {
            int topMargin = layoutParams.topMargin;
            int systemTop = systemInsets.top;
            if (topMargin != systemTop) {
                layoutParams.topMargin = systemTop;
                changed = true;
            }
        }
        if (changed) {
            view.setLayoutParams(layoutParams);
        }
        // Top padding is always kept as it is; only left, right and bottom come from the insets.
        view.setPadding(newLeft, view.getPaddingTop(), newRight, paddingBottom);
        // holder.failed decides whether the gesture bottom inset is copied into the behavior.
        boolean handleGestures = holder.failed;
        if (handleGestures) {
            behavior.gestureInsetBottom = gestureInsets.bottom;
        }
        // behavior.M() runs only when the bottom padding or the gesture inset was taken from the
        // insets.
        if (!paddingBottomInsets && !handleGestures) {
            return insets;
        }
        behavior.M();
        return insets;
    }

    /**
     * Invariant: first (head) and second (tail) are either both null or both set. notifyAll wakes
     * any thread waiting on this monitor for a new node.
     */
    public synchronized void enqueue(QueueNode node) {
        QueueNode tail = (QueueNode) this.second;
        if (tail != null) {
            // Appending links the old tail to the new node, and the node becomes the tail.
            tail.next = node;
            this.second = node;
        } else {
            // A head without a tail breaks the invariant, so the append is refused with an
            // exception instead of silently dropping the chain.
            if ((QueueNode) first != null) {
                throw new IllegalStateException("Head present, but no tail");
            }
            // An empty queue gets its first node as both head and tail.
            this.second = node;
            first = node;
        }
        notifyAll();
    }

    /**
     * The file is resolved lazily under the lock and checked again inside it, so concurrent first
     * calls build it once. Its name embeds the persistence key, for example
     * "PersistedInstallation.<key>.json".
     */
    public File getDataFile() {
        // After the first call the field is set, so later calls return it without taking the lock.
        if ((File) first == null) {
            synchronized (this) {
                if ((File) first == null) {
                    AppInstance app = (AppInstance) this.second;
                    // Checked before the application context is used to find the files directory.
                    app.ensureNotDeleted();
                    File filesDir = app.applicationContext.getFilesDir();
                    String fileName = "PersistedInstallation." + ((AppInstance) this.second).getPersistenceKey() + ".json";
                    first = new File(filesDir, fileName);
                }
            }
        }
        return (File) first;
    }

    /**
     * Returns null when no string resource with that name exists in the package.
     */
    public String getString(String name) {
        String packageName = (String) this.second;
        Resources resources = (Resources) this.first;
        // getIdentifier returns 0 when no such resource exists, which is the null case.
        int identifier = resources.getIdentifier(name, "string", packageName);
        if (identifier == 0) {
            return null;
        }
        return resources.getString(identifier);
    }

    /**
     * The JSON is written to a temp file in the same directory and then renamed over the data
     * file, so readers see either the old content or the new content, never a partial write. A
     * failed rename is raised as IOException and then swallowed by the catch below, like every
     * other failure here.
     */
    public void persist(InstallationIdentity entry) {
        try {
            JSONObject object = new JSONObject();
            // Keys are written here in the same spelling readPersistedInstallation reads back;
            // changing one breaks reading files written before.
            object.put("Fid", entry.fid);
            object.put("Status", EnumOrdinals.ordinal(entry.status));
            object.put("AuthToken", entry.authToken);
            object.put("RefreshToken", entry.refreshToken);
            object.put("TokenCreationEpochInSecs", entry.tokenCreationEpochInSecs);
            object.put("ExpiresInSecs", entry.expiresInSecs);
            object.put("FisError", entry.fisError);
            AppInstance app = (AppInstance) this.second;
            app.ensureNotDeleted();
            // The temp file is made in the same files directory as the data file, so the rename
            // stays within one directory.
            File file = File.createTempFile("PersistedInstallation", "tmp", app.applicationContext.getFilesDir());
            FileOutputStream stream = new FileOutputStream(file);
            stream.write(object.toString().getBytes("UTF-8"));
            stream.close();
            // File.renameTo reports failure by returning false rather than throwing, hence the
            // explicit check.
            if (!file.renameTo(getDataFile())) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        } catch (JSONException | IOException e) {
            // Failures to persist are ignored.
        }
    }

    /**
     * Only kind 28, which holds the lower and upper inset bounds, has a custom form.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 28:
                // Prints the lower and upper bounds stored by the WindowInsetsAnimation.Bounds
                // constructor.
                return "Bounds{lower=" + (EdgeInsets) first + " upper=" + (EdgeInsets) second + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Returns null on an empty queue. Taking the last node also clears the tail, which keeps the
     * both-null invariant that enqueue checks.
     */
    public synchronized QueueNode dequeue() {
        QueueNode head = (QueueNode) this.first;
        // Example: for A → B, the first dequeue returns A and leaves B as both head and tail; the
        // second returns B and clears both fields.
        if (head != null && (this.first = head.next) == null) {
            second = null;
        }
        return head;
    }

    /**
     * A missing, unreadable or malformed file falls back to an empty JSON object, so every field
     * takes its default: null strings, 0 for the numbers, and status 0.
     */
    public InstallationIdentity readPersistedInstallation() {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The file is read in 16384-byte chunks until read returns a negative count, which marks
        // end of file.
        byte[] buffer = new byte[16384];
        JSONObject object;
        try {
            // Any failure while opening or reading the file lands in the catch, which replaces the
            // whole result with an empty object.
            try (FileInputStream input = new FileInputStream(getDataFile())) {
                while (true) {
                    int read = input.read(buffer, 0, 16384);
                    if (read < 0) {
                        object = new JSONObject(stream.toString());
                        break;
                    }
                    stream.write(buffer, 0, read);
                }
            }
        } catch (IOException | JSONException e) {
            object = new JSONObject();
        }
        // Each field has its own default, so a file missing some keys still loads the rest.
        String fid = object.optString("Fid", null);
        int status = object.optInt("Status", 0);
        String authToken = object.optString("AuthToken", null);
        String refreshToken = object.optString("RefreshToken", null);
        long tokenCreationEpochInSecs = object.optLong("TokenCreationEpochInSecs", 0L);
        long expiresInSecs = object.optLong("ExpiresInSecs", 0L);
        String fisError = object.optString("FisError", null);
        // The stored status is used as an index into EnumOrdinals.values(5); a value outside that
        // array throws ArrayIndexOutOfBoundsException. A mapped value of 0 is rejected just below.
        int registrationStatus = EnumOrdinals.values(5)[status];
        if (registrationStatus == 0) {
            throw new NullPointerException("Null registrationStatus");
        }
        String missing;
        if (registrationStatus == 0) {
            missing = " registrationStatus";
        } else {
            missing = "";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        // The constructor takes expiresInSecs before tokenCreationEpochInSecs, the reverse of the
        // order they are read above.
        return new InstallationIdentity(fid, registrationStatus, authToken, refreshToken, expiresInSecs,
                tokenCreationEpochInSecs, fisError);
    }

    public StartToken remove(WorkId id) {
        StartToken token;
        // Uses the same lock as contains and tokenFor, so a remove never overlaps a lookup.
        synchronized (second) {
            token = ((CacheStore) first).remove(id);
        }
        return token;
    }

    public StartToken tokenFor(WorkId id) {
        StartToken token;
        // Like remove, this holds the lock only for the single CacheStore call.
        synchronized (second) {
            token = ((CacheStore) first).tokenFor(id);
        }
        return token;
    }

    /**
     * The decrement happens before the check, so an unmatched call throws only after the count has
     * already gone below zero.
     */
    public void unblock() {
        synchronized (this) {
            ((AtomicInteger) first).decrementAndGet();
            if (((AtomicInteger) first).get() < 0) {
                throw new IllegalStateException("Unbalanced call to unblock() detected.");
            }
        }
    }

    /**
     * Both maps are copied while holding their own locks, so the loops below run without holding
     * either lock. An entry is handled when all is true or when its Boolean value is true;
     * everything else is left alone.
     */
    public void failPending(boolean all, Status status) {
        HashMap pendingResults;
        // A synchronized map locks on itself, so holding its monitor during the copy keeps other
        // threads from changing it mid-copy.
        synchronized ((Map) first) {
            pendingResults = new HashMap<>((Map) first);
        }
        HashMap pendingTasks;
        synchronized ((Map) second) {
            pendingTasks = new HashMap<>((Map) second);
        }
        for (Map.Entry entry : (Set<Map.Entry>) pendingResults.entrySet()) {
            if (all || (Boolean) entry.getValue()) {
                entry.getKey().getClass();
                throw new ClassCastException();
            }
        }
        // Example: with all false and entries {t1: true, t2: false}, only t1 is failed, with a
        // StatusException carrying status.
        for (Map.Entry entry : (Set<Map.Entry>) pendingTasks.entrySet()) {
            if (!all && !(Boolean) entry.getValue()) {
                continue;
            }
            ((TaskSource) entry.getKey()).trySetException(new StatusException(status));
        }
    }
}
