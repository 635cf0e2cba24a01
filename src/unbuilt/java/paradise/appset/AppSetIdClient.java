/*
 * Bundles many unrelated helpers in one class. Each constructor records a numeric kind and fills
 * three untyped slots (primary, secondary, tertiary). Each instance method casts those slots back
 * to the types its matching constructor stored, so calling a method on an instance built another
 * way fails with ClassCastException. The code reads flag snapshot and app-set storage, handles
 * queued analytics and telemetry uploads, schedules upload jobs, builds work requests, matches
 * emoji spans, samples and packs polynomial coefficients, renders PDF thumbnails and draws
 * cross-stitch lines on a canvas. Some paths link instances: get builds the kind-5 instance that
 * scheduleUpload reads, resolveFlagSnapshot builds a kind-12 instance to find a file, logEvent and
 * onEvent share a latch in tertiary, and the emoji constructor runs segmentGraphemes while it
 * builds. Only clone, toString and onResponse read kind; every other instance method relies on the
 * caller having used the right constructor.
 */
package paradise.appset;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.pdf.PdfRenderer;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.PersistableBundle;
import android.os.StrictMode;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Selection;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;

import androidx.work.impl.model.WorkSpec;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.garrorel.crossstitch.data.floss.Material;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;
import java.util.regex.Pattern;
import java.util.zip.Adler32;

import org.apache.pdfbox.pdmodel.PDDocument;

import paradise.ads2.CallbackRunnable;
import paradise.ads2.DialogArgsHolder;
import paradise.ads4.ClientSettings;
import paradise.ads4.QueuedRunnable;
import paradise.analytics.AnalyticsListener;
import paradise.analytics.AnalyticsSink;
import paradise.api.ClientOptions;
import paradise.appsetapi.AppSetIdSource;
import paradise.audio.Label;
import paradise.audio.Pair2;
import paradise.audio.PatternHeader;
import paradise.audio.PatternSection;
import paradise.base.MaybeValue;
import paradise.base.Supplier2;
import paradise.billing.DispatchRunnable;
import paradise.binder.AnalyticsService;
import paradise.binder.AnalyticsServiceStub;
import paradise.binder.Appender;
import paradise.binder.BinderProxy;
import paradise.binder.BytesUpdater;
import paradise.binder.ContextResolver;
import paradise.binder.DeferredSupplier;
import paradise.binder.FileStorage;
import paradise.binder.FlagContext;
import paradise.binder.FlagSettings;
import paradise.binder.FlagSource;
import paradise.binder.ListenerRegistry;
import paradise.binder.MessageParser;
import paradise.binder.ParcelHelper;
import paradise.binder.ParseRegistry;
import paradise.binder.PhenotypePaths;
import paradise.binder.Preconditions;
import paradise.binder.ProtoDefaults;
import paradise.binder.ProtoLiteMessage;
import paradise.binder.PublicKeyHolder;
import paradise.binder.ReadException;
import paradise.binder.ReadOptions;
import paradise.binder.RemoteDataClient;
import paradise.binder.ResultCallback;
import paradise.binder.SharedSnapshot;
import paradise.binder.SnapshotEntry;
import paradise.binder.SnapshotListener;
import paradise.binder.SnapshotMessage;
import paradise.binder.SnapshotReadResult;
import paradise.binder.StateSnapshot;
import paradise.binder.StorageLocation;
import paradise.binder.StorageOptions;
import paradise.binder.StreamParser;
import paradise.binder.StreamUtils;
import paradise.cache.SimpleCache;
import paradise.client.TelemetryClient;
import paradise.codec.CodecConfig;
import paradise.collections.ListUtils;
import paradise.collections.SetUtils;
import paradise.config.AppMeasurementCore;
import paradise.config.AppMeasurementService;
import paradise.config.BatchUpload;
import paradise.config.ClientRecord;
import paradise.config.ConsentSettings;
import paradise.config.EventUploader;
import paradise.config.FlagConfig;
import paradise.config.NetworkResponseCallback;
import paradise.config.NetworkState;
import paradise.config.QueuedBatch;
import paradise.config.ServiceRegistry;
import paradise.config.UploadQueueStore;
import paradise.config.UploadResultCallback;
import paradise.config.UploadStatus;
import paradise.config.UploadStatusRecord;
import paradise.crash.CrashLogger;
import paradise.crypto.DilithiumParams;
import paradise.digests.XofDigest;
import paradise.emoji.DefaultGlyphChecker;
import paradise.emoji.EmojiMetadata;
import paradise.emoji.EmojiProcessCallback;
import paradise.emoji.EmojiSpan;
import paradise.emoji.GlyphSource;
import paradise.emoji.InitCallback;
import paradise.emoji.MetadataNode;
import paradise.libversion.Multiplexer;
import paradise.factory.InstanceFactory;
import paradise.shape.RemoteFlag;
import paradise.flatbuffer.MetadataTable;
import paradise.format.PatternReader;
import paradise.inject.InstanceProvider;
import paradise.lang.Intrinsics;
import paradise.listeners.RefreshListener;
import paradise.logging.LogUtils;
import paradise.logs.LogBatch;
import paradise.math.Ranges;
import paradise.memo.Memoizer;
import paradise.auth2.TokenResultParser;
import paradise.pattern.PatternDocument;
import paradise.chartpdf.Quad;
import paradise.persistence.EventStore;
import paradise.persistence.SqliteEventStore;
import paradise.priority.PriorityMapping;
import paradise.proto.ProtoOutputContext;
import paradise.remote.RemoteCallback;
import paradise.render.RenderCache;
import paradise.render.StitchPaints;
import paradise.runtime.Priority;
import paradise.dispatch3.ConfigValue;
import paradise.dispatch3.SchedulerConfig;
import paradise.scheduling.SchedulerFlag;
import paradise.serial.Encoder;
import paradise.serial.EncodingException;
import paradise.serial.ObjectEncoder;
import paradise.shared.SharedConstants;
import paradise.stitch2.PartStitch;
import paradise.strings.BuilderUtils;
import paradise.support2.BackoffPolicy;
import paradise.support2.Constraints;
import paradise.support2.OutOfQuotaPolicy;
import paradise.support2.WorkData;
import paradise.support2.WorkRequest;
import paradise.support2.WorkState;
import paradise.tasks.Task;
import paradise.tasks.TaskCompletionSource;
import paradise.tasks.TaskExecutors;
import paradise.telemetry.TelemetryBatch;
import paradise.telemetry.TelemetryOptions;
import paradise.telemetry.TelemetryRecord;
import paradise.text.StringUtil;
import paradise.transport.TransportContext;
import paradise.ui.ColorShades;
import paradise.ui.LocationState;
import paradise.util.MathUtils;
import paradise.wiring.CacheLock;
import paradise.wiring.CachedProvider;
import paradise.wiring.Checks;
import paradise.wiring.ClientComponent;
import paradise.wiring.ClientConfig;
import paradise.wiring.Dispatcher;
import paradise.wiring.DispatcherDefaults;
import paradise.wiring.InstanceHolder;
import paradise.wiring.ServiceBinding;
import paradise.wiring.ValueProvider;

/**
 * Implements several callback and provider interfaces at once; each override reads the three slots
 * in the layout its own constructor wrote, so only the interface matching the constructor used
 * gives a meaningful call.
 */
public final class AppSetIdClient implements AppSetIdSource, InstanceFactory, ValueProvider, RemoteCallback,
        UploadResultCallback, NetworkResponseCallback, AnalyticsSink, AnalyticsListener {
    public static AppSetIdClient cachedInstance;
    /**
     * Process-wide cache of whether this process is isolated; null until resolveFlagSnapshot first
     * needs it, after which every instance reuses the stored answer instead of asking the platform
     * again.
     */
    public static Boolean isolatedProcess;
    public static AppSetIdClient defaultInstance;
    public static AppSetIdClient pendingInstance;
    /**
     * Set once by the constructor; clone, toString and onResponse branch on it, and it tells which
     * types the three slots hold.
     */
    public final int kind;
    /**
     * Untyped slots whose meaning depends on the constructor; methods cast them without checking,
     * so each method works only on instances built for it.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;

    /**
     * Records the kind and leaves all three slots null.
     */
    public AppSetIdClient(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Stores the slots as given; get() uses this with kind 5 so that scheduleUpload finds a
     * context in primary, an event store in secondary and a scheduler config in tertiary.
     */
    public AppSetIdClient(Object primary, int kind, Object secondary, Object tertiary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Kind 24: opens the file and wraps it in a PdfRenderer for renderPdfPage, which keeps the
     * open page in tertiary. A SecurityException leaves the renderer null, so renderPdfPage
     * returns blank thumbnails; an IOException closes the descriptor before it is rethrown so no
     * open descriptor is left behind.
     */
    public AppSetIdClient(String absolutePath, PDDocument document) throws IOException {
        this.kind = 24;
        Intrinsics.g(absolutePath, "filePath");
        ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(new File(absolutePath), 268435456);
        this.primary = descriptor;
        PdfRenderer renderer = null;
        if (descriptor != null) {
            try {
                renderer = new PdfRenderer(descriptor);
            } catch (SecurityException securityEx) {
            } catch (IOException ioEx) {
                descriptor.close();
                throw ioEx;
            }
        }
        this.secondary = renderer;
    }

    /**
     * Kind 4: a buffer of 256 ints holds the coefficients used by sampling, packing and toString;
     * tertiary holds the symmetric settings whose link is the digest that uniformEta squeezes.
     */
    public AppSetIdClient(DilithiumParams params) {
        this.kind = 4;
        this.primary = new int[256];
        this.secondary = params;
        this.tertiary = (ClientSettings) params.symmetric;
    }

    public AppSetIdClient(ServiceRegistry registry, String appId, Object payload, int kind) {
        this.kind = kind;
        this.primary = appId;
        this.secondary = payload;
        this.tertiary = registry;
    }

    /**
     * Kind 13 prepares storeSnapshotEntries: primary is the one-shot listener flag, secondary maps
     * timestamps to bytes and tertiary maps keys to entry references. Kind 26 puts one empty list
     * in both slots; any other kind starts with two empty snapshots and an empty list.
     */
    public AppSetIdClient(int kind) {
        this.kind = kind;
        switch (kind) {
            case 13:
                primary = new AtomicBoolean(false);
                new ConcurrentHashMap<>();
                secondary = new ConcurrentHashMap<>();
                new ConcurrentHashMap<>();
                tertiary = new ConcurrentHashMap<>();
                return;
            case 26:
                secondary = primary = Collections.EMPTY_LIST;
                return;
            default:
                primary = new StateSnapshot("", 0L, null);
                secondary = new StateSnapshot("", 0L, null);
                tertiary = new ArrayList<>();
                return;
        }
    }

    /**
     * Kind 0: tertiary is the single-thread executor that fetchAppSetIdInfo queues lookups on;
     * secondary runs a callback at once and then every 86400 seconds, one day.
     */
    public AppSetIdClient(Context context) {
        this.kind = 0;
        ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
        secondary = service;
        tertiary = Executors.newSingleThreadExecutor();
        primary = context;
        service.scheduleAtFixedRate(new CallbackRunnable(this, 15), 0L, TimeUnit.DAYS.toSeconds(1L), TimeUnit.SECONDS);
    }

    /**
     * Kind 20: tertiary holds the time of the last report for scheduleRefresh, with -1 meaning
     * nothing has been reported yet, and secondary is the telemetry client that sends the reports.
     */
    public AppSetIdClient(Context context, AppMeasurementCore app) {
        this.kind = 20;
        tertiary = new AtomicLong(-1L);
        TelemetryOptions options = new TelemetryOptions("measurement:api");
        secondary = new TelemetryClient(context, TelemetryClient.API, options, ClientOptions.DEFAULT);
        primary = app;
    }

    /**
     * Kind 12: the directory and file-name lookups are wrapped by Memoizer.memoize and read back
     * by getSnapshotFile; primary holds a shared default.
     */
    public AppSetIdClient(FlagSource source, String packageName) {
        this.kind = 12;
        this.primary = SharedConstants.DEFAULT;
        this.secondary = Memoizer.memoize(new DeferredSupplier(this, source, 4));
        this.tertiary = Memoizer.memoize(new DeferredSupplier(this, packageName, 3));
    }

    /**
     * Kind 14: builds the URI of this package's own snapshot, which resolveFlagSnapshot reads when
     * the shared file gives nothing. The builder is presized with the name length plus 4 for the
     * leading slash and the .pb suffix, so package a.b gives path /a.b.pb.
     */
    public AppSetIdClient(FlagContext context, String packageName) {
        this.kind = 14;
        primary = context;
        tertiary = packageName;
        Context appContext = context.appContext;
        Pattern filePattern = PhenotypePaths.FILE_PATTERN;
        DialogArgsHolder builder = new DialogArgsHolder(appContext);
        builder.setModuleName("phenotype");
        int length = String.valueOf(packageName).length();
        builder.setPath(new StringBuilder(length + 4).append("/").append(packageName).append(".pb").toString());
        secondary = builder.buildUri();
    }

    /**
     * Kind 6: three empty maps, emptied together by clearRegistries.
     */
    public AppSetIdClient(CodecConfig config) {
        this.kind = 6;
        primary = new HashMap<>();
        secondary = new HashMap<>();
        tertiary = new HashMap<>();
    }

    /**
     * Kind 15: secondary and tertiary start as the same node; toString walks the chain from the
     * node after secondary, so the head's own value is never printed.
     */
    public AppSetIdClient(String packageName) {
        this.kind = 15;
        tertiary = secondary = new ClientSettings(6, false);
        primary = packageName;
    }

    /**
     * Kind 9: secondary starts as snapshot.clone() and tertiary as an empty list; clone() relies
     * on this constructor to rebuild a session.
     */
    public AppSetIdClient(StateSnapshot snapshot) {
        this.kind = 9;
        this.primary = snapshot;
        this.secondary = snapshot.clone();
        this.tertiary = new ArrayList<>();
    }

    /**
     * Kind 29: the noise grid holds one float per pattern cell, row by row, and starts all zero,
     * which noiseValue treats as not yet generated.
     */
    public AppSetIdClient(PatternDocument pattern) {
        this.kind = 29;
        Intrinsics.g(pattern, "pattern");
        this.primary = pattern;
        this.secondary = new float[pattern.width * pattern.height];
        this.tertiary = new Random();
    }

    /**
     * Kind 28: secondary is a plain lock object that logEvent synchronizes on, so only one event
     * waits for its callback at a time.
     */
    public AppSetIdClient(Multiplexer multiplexer) {
        this.kind = 28;
        TimeUnit unit = TimeUnit.MILLISECONDS;
        secondary = new Object();
        primary = multiplexer;
    }

    /**
     * Kind 25: the work spec gets a random id and the worker class name, with the remaining fields
     * as passed here; tertiary starts the tag set with the full class name.
     */
    public AppSetIdClient(Class workerClass) {
        this.kind = 25;
        UUID uuid = UUID.randomUUID();
        Intrinsics.f(uuid, "randomUUID(...)");
        this.primary = uuid;
        String workId = ((UUID) this.primary).toString();
        Intrinsics.f(workId, "toString(...)");
        String workerClassName = workerClass.getName();
        this.secondary = new WorkSpec(
                workId, null, workerClassName,
                null, null, null,
                0L, 0L, 0L,
                null, 0,
                null, 0L,
                0L, 0L,
                0L, false, null,
                0, 0L,
                0, 0, null,
                null, 33554426);
        this.tertiary = SetUtils.mutableSetOf(new String[]{workerClass.getName()});
    }

    /**
     * Kind 17: holds the context, the location manager and a fresh location state.
     */
    public AppSetIdClient(Context context, LocationManager locationManager) {
        this.kind = 17;
        tertiary = new LocationState();
        primary = context;
        secondary = locationManager;
    }

    /**
     * Kind 18: secondary holds the trie root walked by segmentGraphemes and tertiary the glyph
     * checker used by hasGlyphForSpan. Each int[] in the set becomes a string and is run through
     * segmentGraphemes with at most one result and the glyph check skipped, so building the
     * instance already walks the trie once per listed emoji.
     */
    public AppSetIdClient(CacheLock metadataRepo, RemoteFlag spanFactory, DefaultGlyphChecker glyphChecker, Set emojiSet) {
        this.kind = 18;
        primary = spanFactory;
        secondary = metadataRepo;
        tertiary = glyphChecker;
        if (!emojiSet.isEmpty()) {
            for (int[] codePoints : (Set<int[]>) emojiSet) {
                String emoji = new String(codePoints, 0, codePoints.length);
                TokenResultParser parser = new TokenResultParser(emoji, 3);
                segmentGraphemes(emoji, 0, emoji.length(), 1, true, parser);
            }
        }
    }

    /**
     * Reads one record from the stream. The reads follow the stored layout exactly, so reordering
     * or dropping one shifts every later field. Counts are unsigned 16-bit little-endian values,
     * giving 0 to 65535 entries, and a stream that ends early fails with EOFException.
     */
    public AppSetIdClient(PatternReader reader, int kind) throws EOFException {
        this.kind = kind;
        switch (kind) {
            case 8:
                {
                    // Kind 8 layout: label count, labels, header count, a length-prefixed string,
                    // two skipped shorts, then the headers.
                    int labelCount = reader.unsignedShortLE();
                    Label[] labels = new Label[labelCount];
                    int headerIndex = 0;
                    for (int i = 0; i < labelCount; i++) {
                        labels[i] = new Label(reader);
                    }
                    primary = labels;
                    // The header count is stored before the string, so it must be read here even
                    // though the headers come later.
                    int headerCount = reader.unsignedShortLE();
                    secondary = reader.prefixedString();
                    // These two values are read only to keep the stream position in step with the
                    // layout.
                    reader.unsignedShortLE();
                    reader.unsignedShortLE();
                    PatternHeader[] headers = new PatternHeader[headerCount];
                    for (; headerIndex < headerCount; headerIndex++) {
                        headers[headerIndex] = new PatternHeader(reader);
                    }
                    tertiary = headers;
                    return;
                }
            default:
                {
                    // Other layout: section count, three 10-unit chunks of which only the first is
                    // kept, the string, two skipped shorts, then the sections.
                    int sectionCount = reader.unsignedShortLE();
                    primary = reader.readChunk(10);
                    reader.readChunk(10);
                    reader.readChunk(10);
                    secondary = reader.prefixedString();
                    reader.unsignedShortLE();
                    reader.unsignedShortLE();
                    PatternSection[] sections = new PatternSection[sectionCount];
                    for (int i = 0; i < sectionCount; i++) {
                        sections[i] = new PatternSection(reader);
                    }
                    tertiary = sections;
                    return;
                }
        }
    }

    /**
     * Every app-set-id read and write goes through this one private preferences file.
     */
    public static final SharedPreferences getAppSetIdPrefs(Context context) {
        return context.getSharedPreferences("app_set_id_storage", 0);
    }

    /**
     * Stores the current wall-clock time as the last use. commit() writes synchronously and
     * returns false when the write fails; that failure is logged and then raised as
     * AppSetIdException. The log names the package, or leaves the name out when it is empty.
     */
    public static final void storeAppSetIdTime(Context context) throws AppSetIdException {
        SharedPreferences prefs = getAppSetIdPrefs(context);
        long time = System.currentTimeMillis();
        if (!prefs.edit().putLong("app_set_id_last_used_time", time).commit()) {
            String packageName = String.valueOf(context.getPackageName());
            Log.e("AppSet",
                    packageName.length() != 0 ? "Failed to store app set ID last used time for App ".concat(packageName)
                    : new String("Failed to store app set ID last used time for App "));
            throw new AppSetIdException("Failed to store the app set ID last used time.");
        }
    }

    // Deletes the whole emoji span when a delete key is pressed next to or inside it.
    public static boolean deleteSpanAtCursor(Editable editable, KeyEvent event, boolean forwardDelete) {
        // Only a plain delete with no modifier keys and a collapsed cursor qualifies; anything
        // else returns false and is left to default handling.
        if (KeyEvent.metaStateHasNoModifiers(event.getMetaState())) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                EmojiSpan[] spans = editable.getSpans(selectionStart, selectionEnd, EmojiSpan.class);
                if (spans != null && spans.length > 0) {
                    for (EmojiSpan span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        // For a span covering 3 to 7: backspace at 7, forward delete at 3, or
                        // either key at 5 removes all of 3 to 7, while a cursor at 2 or 8 matches
                        // nothing. Only the first matching span is deleted.
                        if (forwardDelete && spanStart == selectionStart || !forwardDelete && spanEnd == selectionStart
                                || selectionStart > spanStart && selectionStart < spanEnd) {
                            editable.delete(spanStart, spanEnd);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Draws one stitch line. With snapToPixel set, it draws through schemaLinePaint at linePaint's
     * width, shaded by a gradient from ColorShades.withShade of the color, through the color, to
     * ColorShades.adjust of it; smoothLines picks the smaller shade amounts. Otherwise linePaint
     * is recolored and drawn flat.
     */
    public static void drawStitchEdge(Canvas canvas, Paint linePaint,
                                      Paint schemaLinePaint,
                                      float startX, float startY, float endX, float endY,
                                      int color, boolean snapToPixel, boolean smoothLines) {
        if (snapToPixel) {
            int[] colorSet = smoothLines
                                ? new int[]{ColorShades.withShade(color, 0.01f), color, ColorShades.adjust(0.95f, 1.f, color)}
                                : new int[]{ColorShades.withShade(color, 0.05f), color, ColorShades.adjust(0.9f, 1.f, color)};
            float x0 = startX;
            // The gradient runs vertically at startX, so on a sloped line the colors change with
            // height rather than along the line.
            float y0 = Math.min(startY, endY);
            float x1 = startX;
            float y1 = Math.max(startY, endY);
            float[] linePos = new float[]{0.f, 0.5f, 1.f};
            schemaLinePaint.setShader(
                new LinearGradient(x0, y0, x1, y1, colorSet, linePos, Shader.TileMode.CLAMP)
            );
            schemaLinePaint.setStrokeWidth(linePaint.getStrokeWidth());
            canvas.drawLine(startX, startY, endX, endY, schemaLinePaint);
            return;
        }
        ColorShades.applyColor(linePaint, color);
        canvas.drawLine(startX, startY, endX, endY, linePaint);
    }

    /**
     * Draws a stitch line in a material's colors: a shadow line first, then the colored line over
     * it, with both counted in the render cache. A blended material with two non-zero blend colors
     * draws the first blend over the whole line and the second over one lengthwise half through a
     * clip; otherwise the base color fills the line. Half stitches never get the gradient edge.
     */
    public static void drawMaterialStitch(Canvas canvas, StitchPaints paints,
                                          float startX, float startY, float endX, float endY, Material material,
                                          boolean isHalfStitch, boolean smoothLines) {
        Intrinsics.g(canvas, "canvas");
        Paint shadowPaint = paints.outerShadowPaint;
        boolean smoothEdges = paints.showOutlines;
        Paint darkLinePaint = paints.capPaint;
        RenderCache renderCache = paints.renderCache;
        Paint fillPaint = paints.fillPaint;
        Intrinsics.g(material, "material");
        // Both blend colors must be non-zero; a zero in either sends the material down the
        // single-color path below.
        if (material.hasBlends() && (material.blends[0].color != 0 && material.blends[1].color != 0)) {
            int baseColor = material.color;
            shadowPaint.setStrokeWidth(fillPaint.getStrokeWidth());
            // The shadow uses the fill width and a color adjusted from the base color, so it lies
            // under the colored line drawn next at the same width.
            ColorShades.applyColor(shadowPaint, ColorShades.adjust(0.6f, 0.8f, baseColor));
            canvas.drawLine(startX, startY, endX, endY, shadowPaint);
            renderCache.shadowCount++;
            drawStitchEdge(canvas, fillPaint, darkLinePaint, startX, startY, endX, endY,
                    material.blends[0].color, smoothEdges && !isHalfStitch, smoothLines);
            renderCache.lineCount++;
            float dx = endX - startX;
            float dy = endY - startY;
            float length = (float) Math.sqrt(dy * dy + dx * dx);
            float cachedStrokeWidth = fillPaint.getStrokeWidth();
            // The canvas state is saved so the clip below affects only the second blend color.
            int cachedLayer = canvas.save();

            try {
                float midX = (startX + endX) / 2f;
                float midY = (startY + endY) / 2f;
                // The expression reduces to the line's angle in degrees: a line going right and
                // down at equal rates gives 45, and the arc starts there and sweeps 180 degrees.
                float angle = 180.f - (180.f - (float) Math.toDegrees(Math.atan2((double) dy, (double) dx)));
                // Half the length plus one stroke width makes the half disc reach past both ends
                // and the stroke caps.
                float radius = length / 2f + cachedStrokeWidth;
                // Clip to the half circle on one side of the line so the second blend color covers half of it.
                Path halfCircle = new Path();
                halfCircle.addArc(midX - radius, midY - radius, midX + radius, midY + radius, angle, 180.f);
                halfCircle.close();
                canvas.clipPath(halfCircle);
                drawStitchEdge(canvas, fillPaint, darkLinePaint, startX, startY, endX, endY,
                        material.blends[1].color, smoothEdges && !isHalfStitch, smoothLines);
                renderCache.lineCount++;
            } finally {
                // Restoring in finally removes the clip even if drawing throws.
                canvas.restoreToCount(cachedLayer);
            }

            fillPaint.setStrokeWidth(cachedStrokeWidth);
        } else {
            int baseColor = material.color;
            shadowPaint.setStrokeWidth(fillPaint.getStrokeWidth());
            ColorShades.applyColor(shadowPaint, ColorShades.adjust(0.6f, 0.8f, baseColor));
            canvas.drawLine(startX, startY, endX, endY, shadowPaint);
            drawStitchEdge(canvas, fillPaint, darkLinePaint, startX, startY, endX, endY, baseColor,
                    smoothEdges && !isHalfStitch, smoothLines);
            renderCache.shadowCount++;
            renderCache.lineCount++;
        }
    }

    /**
     * Only bit 256 of flags is read: 384 sets it and turns on smooth shading, while 128 leaves it
     * off. Lines drawn through here are never treated as half stitches.
     */
    public static void drawStitchWithFlags(AppSetIdClient client, final Canvas canvas, final StitchPaints paints,
                                           final float startX, final float startY,
                                           float endX, final float endY, final Material material, final int flags) {
        boolean smoothLines = (flags & 256) != 0;
        drawMaterialStitch(canvas, paints, startX, startY, endX, endY, material, false, smoothLines);
    }

    // Rejection sampling of coefficients in [-eta, eta] from 4-bit nibbles.
    public static int rejectEta(AppSetIdClient client, int offset, int count, byte[] buffer, int bufferLength, int eta) {
        int filled = 0;
        int pos = 0;
        while (filled < count && pos < bufferLength) {
            byte value = buffer[pos];
            int low = value & 0xf;
            pos++;
            int high = (value & 0xff) >> 4;
            if (eta == 2) {
                if (low < 15) {
                    ((int[]) client.primary)[offset + filled] = 2 - (low - (low * 205 >> 10) * 5);
                    filled++;
                }
                // The high nibble is skipped once count is reached, so no write goes past
                // offset+count.
                if (high >= 15 || filled >= count) {
                    continue;
                }
                ((int[]) client.primary)[offset + filled] = 2 - (high - (high * 205 >> 10) * 5);
            } else {
                if (eta != 4) {
                    continue;
                }
                if (low < 9) {
                    ((int[]) client.primary)[offset + filled] = 4 - low;
                    filled++;
                }
                if (high >= 9 || filled >= count) {
                    continue;
                }
                ((int[]) client.primary)[offset + filled] = 4 - high;
            }
            filled++;
        }
        return filled;
    }

    // Rejection sampling of 23-bit coefficients below the modulus 8380417.
    public static int rejectUniform(AppSetIdClient client, int offset, int count, byte[] buffer, int bufferLength) {
        int filled = 0;
        int pos = 0;
        while (filled < count) {
            int next = pos + 3;
            if (next > bufferLength) {
                break;
            }
            int second = pos + 1;
            int low = buffer[pos] & 0xff;
            pos += 2;
            int middle = (buffer[second] & 0xff) << 8 | low;
            int value = ((buffer[pos] & 0xff) << 16 | middle) & 0x7fffff;
            if (value < 8380417) {
                ((int[]) client.primary)[offset + filled] = value;
                filled++;
            }
            pos = next;
        }
        return filled;
    }

    /**
     * Returns the flag snapshot for the package in tertiary, paired with a reason. It first tries
     * the shared file in the data directory if settings allow, then this package's own file at the
     * URI in secondary, then defaults. When storage cannot be accessed yet, or the process is
     * isolated, it returns the default message at once with reasons (3, 17) and (3, 18).
     */
    public PublicKeyHolder resolveFlagSnapshot() {
        String packageName = (String) this.tertiary;
        FlagContext context = (FlagContext) this.primary;
        Supplier2 fileClient = context.fileStorageSupplier;
        if (!Preconditions.canAccessStorage(context.appContext)) {
            SnapshotMessage snapshot = SnapshotMessage.defaultInstance();
            Pair2 reason = new Pair2(3, 17);
            return new PublicKeyHolder(snapshot, reason);
        }
        // Checked once per process; before API 28 the same platform method is called by
        // reflection, and any reflective failure counts as not isolated.
        if (isolatedProcess == null) {
            if (Build.VERSION.SDK_INT >= 28) {
                isolatedProcess = android.os.Process.isIsolated();
            } else {
                try {
                    Object result = android.os.Process.class.getMethod("isIsolated", (Class<?>[]) null)
                            .invoke(android.os.Process.class, (Object[]) null);
                    isolatedProcess = (Boolean) result;
                } catch (ReflectiveOperationException ex) {
                    isolatedProcess = Boolean.FALSE;
                }
            }
        }
        if (!isolatedProcess) {
            FlagSettings settings = context.settingsSource.settings();
            FlagSource source = settings.source;
            StorageLocation fileLocation = StorageLocation.FILE;
            SimpleCache cache = ContextResolver.cache;
            // Only the part before the first # names the package for the allow and block lists, so
            // pkg#account gives pkg. A name with @ but no # is rejected.
            int hashIndex = packageName.indexOf("#");
            String staticPackageName;
            if (hashIndex < 0) {
                if (packageName.contains("@")) {
                    String message = "Invalid package name: ".concat(packageName);
                    throw new IllegalArgumentException(message);
                }
                staticPackageName = packageName;
            } else {
                staticPackageName = packageName.substring(0, hashIndex);
            }
            Intrinsics.g(staticPackageName, "staticPackageName");
            // Code 0 means the shared file may be read; otherwise the code marks the first check
            // that failed: 14 when disabled, 3 when file access or the FILE location is missing, 4
            // when the storage version is 0, 5 when an allowlist exists without this package, 6
            // when the package is blocked.
            int access;
            if (settings.enabled) {
                if (settings.fileAccessAllowed && settings.locations.contains(fileLocation)) {
                    if (source.storageVersion() != 0) {
                        List allowedPackages = settings.allowedPackages;
                        // An empty allowlist admits every package; the blocklist is checked only
                        // after that.
                        if (!allowedPackages.isEmpty() && !allowedPackages.contains(staticPackageName)) {
                            access = 5;
                        } else if (settings.blockedPackages.contains(staticPackageName)) {
                            access = 6;
                        } else {
                            access = 0;
                        }
                    } else {
                        access = 4;
                    }
                } else {
                    access = 3;
                }
            } else {
                access = 14;
            }
            SnapshotReadResult delegate;
            resolve: {
                // A non-zero code yields no snapshot, so control reaches the own-file read with
                // that code as its error.
                if (access != 0) {
                    Pair2 reason = new Pair2(access);
                    delegate = new SnapshotReadResult(null, reason);
                } else {
                    try {
                        String dataDir = settings.dataDir;
                        // An empty configured directory falls back to the data directory from app
                        // info; when that is absent the empty shared snapshot is returned with (3,
                        // 7), and the own file is not tried.
                        if (dataDir.isEmpty()) {
                            MaybeValue appInfo = (MaybeValue) context.appInfoSupplier.get();
                            if (!appInfo.isPresent()) {
                                Preconditions.log(Level.WARNING, context.tag(), null,
                                        "Unable to get GMS application info, using defaults.");
                                SharedSnapshot defaultResult = SharedSnapshot.EMPTY;
                                Pair2 reason = new Pair2(3, 7);
                                delegate = new SnapshotReadResult(defaultResult, reason);
                                break resolve;
                            }
                            dataDir = ((ApplicationInfo) appInfo.get()).dataDir;
                        }
                        String separator = File.separator;
                        String innerFileName = settings.fileName;
                        int len = String.valueOf(dataDir).length() + String.valueOf(separator).length()
                                + String.valueOf(innerFileName).length();
                        String innerPath = new StringBuilder(len).append(dataDir).append(separator)
                                .append(innerFileName).toString();
                        // A kind-12 helper gives the relative snapshot file path, which is joined
                        // after the data directory and the settings file name to form the file
                        // URI.
                        AppSetIdClient persistable = new AppSetIdClient(source, packageName);
                        Uri.Builder uriBuilder = new Uri.Builder().scheme("file");
                        String fileDataStr = persistable.getSnapshotFile().toString();
                        int secondLen = String.valueOf(separator).length() + innerPath.length()
                                + String.valueOf(separator).length() + fileDataStr.length();
                        Uri fileDataUri = uriBuilder.appendEncodedPath(new StringBuilder(secondLen).append(separator)
                                .append(innerPath).append(separator).append(fileDataStr).toString()).build();
                        // Disk reads are allowed only for this read, and the caller's thread
                        // policy is restored in finally even if the read throws.
                        StrictMode.ThreadPolicy originalPolicy = StrictMode.getThreadPolicy();
                        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(originalPolicy).permitDiskReads()
                                .build());
                        try {
                            FileStorage storage = (FileStorage) fileClient.get();
                            boolean strictEnabled = settings.readPolicy.isStrict();
                            ReadOptions headers = new ReadOptions();
                            headers.strictParsing = strictEnabled;
                            SharedSnapshot fileData = (SharedSnapshot) storage.read(fileDataUri, headers);
                            Pair2 reason = new Pair2(5, 2);
                            delegate = new SnapshotReadResult(fileData, reason);
                        } catch (FileNotFoundException notFound) {
                            Preconditions.log(Level.INFO, context.tag(), null, "Shared storage file not found for %s",
                                    packageName);
                            Pair2 reason = new Pair2(8);
                            delegate = new SnapshotReadResult(null, reason);
                        } catch (ReadException readEx) {
                            Preconditions.log(Level.SEVERE, context.tag(), readEx,
                                    "Failed to parse snapshot from shared storage for %s", packageName);
                            Pair2 reason = new Pair2(9);
                            delegate = new SnapshotReadResult(null, reason);
                        } finally {
                            StrictMode.setThreadPolicy(originalPolicy);
                        }
                    } catch (Exception ex) {
                        Preconditions.log(Level.WARNING, context.tag(), ex, "Failed to read shared file for %s",
                                packageName);
                        SharedSnapshot fileData = SharedSnapshot.EMPTY;
                        Pair2 reason = new Pair2(3, 10);
                        delegate = new SnapshotReadResult(fileData, reason);
                    }
                }
            }
            Pair2 delegateReason = delegate.reason;
            SharedSnapshot fileData = delegate.snapshot;
            // A non-null shared snapshot is returned as is; only a null one goes on to the own
            // file.
            if (fileData != null) {
                return new PublicKeyHolder(fileData, delegateReason);
            }
            int errorCode = delegateReason.code;
            PublicKeyHolder result;
            try {
                FileStorage storage = (FileStorage) fileClient.get();
                Uri snapshotUri = (Uri) this.secondary;
                // The parser is taken from the message's default instance, and try-with-resources
                // closes the stream after parsing.
                MessageParser parser = (MessageParser) SnapshotMessage.defaultInstance().dynamicMethod(7);
                ParseRegistry emptyRegistry = ParseRegistry.EMPTY;
                int defaultValue = ProtoDefaults.DEFAULT_VALUE;
                ParseRegistry registry = ParseRegistry.GENERATED;
                ProtoLiteMessage message;
                try (InputStream stream = StreamUtils.wrap(storage.openForRead(snapshotUri))) {
                    message = ((StreamParser) parser).parse(stream, registry);
                }
                SnapshotMessage snapshot = (SnapshotMessage) message;
                // The own-file result keeps the earlier failure code, for example (4, 8) when the
                // shared file was missing.
                Pair2 reason = new Pair2(4, errorCode);
                result = new PublicKeyHolder(snapshot, reason);
            } catch (IOException | RuntimeException ex) {
                Preconditions.log(Level.INFO, context.tag(), null,
                        "Unable to retrieve flag snapshot for %s, using defaults.", packageName);
                // When the own file fails too, enabled file storage picks the empty shared
                // snapshot with (3, 16); otherwise the default message with (3, 11).
                if (isFileStorageEnabled()) {
                    SharedSnapshot defaultResult = SharedSnapshot.EMPTY;
                    Pair2 reason = new Pair2(3, 16);
                    result = new PublicKeyHolder(defaultResult, reason);
                } else {
                    SnapshotMessage defaultSnapshot = SnapshotMessage.defaultInstance();
                    Pair2 reason = new Pair2(3, 11);
                    result = new PublicKeyHolder(defaultSnapshot, reason);
                }
            }
            return result;
        }
        SnapshotMessage snapshot = SnapshotMessage.defaultInstance();
        Pair2 reason = new Pair2(3, 18);
        return new PublicKeyHolder(snapshot, reason);
    }

    /**
     * Records the serialized source under timestamp for each key. The first call with non-empty
     * keys puts one listener at the front of the shared registry, and the flag in primary makes
     * later calls skip that. For each key, tertiary holds an AtomicReference to either one entry
     * or an array of entries in timestamp order, updated without locks.
     */
    public void storeSnapshotEntries(FlagSource source, Set keys, String timestamp) {
        if (!keys.isEmpty() && !((AtomicBoolean) this.primary).getAndSet(true)) {
            // Double-checked creation, so concurrent first callers end up with one registry
            // instance.
            if (ListenerRegistry.instance == null) {
                synchronized (ListenerRegistry.class) {
                    if (ListenerRegistry.instance == null) {
                        ListenerRegistry.instance = new ListenerRegistry(0);
                    }
                }
            }
            ListenerRegistry registry = ListenerRegistry.instance;
            SnapshotListener listener = new SnapshotListener(15);
            ((CopyOnWriteArrayList) registry.listeners).add(0, listener);
        }
        byte[] bytes = source.toBytes();
        ((ConcurrentHashMap) this.secondary).compute(timestamp, new BytesUpdater(bytes));
        entries: for (String key : (Set<String>) keys) {
            AtomicReference reference = (AtomicReference) ((ConcurrentHashMap) this.tertiary)
                    .putIfAbsent(key, new AtomicReference<>(new SnapshotEntry(timestamp, bytes)));
            if (reference != null) {
                while (true) {
                    Object current = reference.get();
                    SnapshotEntry[] updated;
                    if (current instanceof SnapshotEntry) {
                        SnapshotEntry existing = (SnapshotEntry) current;
                        // Same timestamp: the entry is updated in place, with no swap needed.
                        if (timestamp.equals(existing.key)) {
                            existing.update(bytes);
                            break;
                        }
                        SnapshotEntry added = new SnapshotEntry(timestamp, bytes);
                        // Two entries are kept in ascending order: existing b plus new a gives [a,
                        // b].
                        if (timestamp.compareTo(existing.key) < 0) {
                            updated = new SnapshotEntry[]{added, existing};
                        } else {
                            updated = new SnapshotEntry[]{existing, added};
                        }
                    } else {
                        SnapshotEntry[] existingEntries = (SnapshotEntry[]) current;
                        // A miss returns -(insertion point) - 1, so ~found is the insertion point:
                        // found = -3 gives 2, and the tail from index 2 moves up one place to make
                        // room.
                        int found = Arrays.binarySearch(existingEntries, timestamp);
                        if (found >= 0) {
                            existingEntries[found].update(bytes);
                            break;
                        }
                        int insertAt = ~found;
                        int length = existingEntries.length;
                        int newLength = length + 1;
                        int tail = length - insertAt;
                        if (tail == 0) {
                            updated = Arrays.copyOf(existingEntries, newLength);
                        } else {
                            updated = new SnapshotEntry[newLength];
                            System.arraycopy(existingEntries, 0, updated, 0, insertAt);
                            System.arraycopy(existingEntries, insertAt, updated, insertAt + 1, tail);
                        }
                        updated[insertAt] = new SnapshotEntry(timestamp, bytes);
                    }
                    // The new value is swapped in only if the reference still holds what was read,
                    // and then the next key is handled. If another thread changed it, the outer
                    // loop reads the newer value and rebuilds from it.
                    do {
                        if (reference.compareAndSet(current, updated)) {
                            continue entries;
                        }
                    } while (reference.get() == current);
                }
            }
        }
    }

    /**
     * Sends one telemetry record with the code, flags and time range, then hands the send time to
     * a listener that runs when the task completes. This method never writes the stored time
     * itself, and calls inside the window are dropped without a report. synchronized stops two
     * callers from both passing the check.
     */
    public synchronized void scheduleRefresh(int code, int flags, long startTime, long endTime) {
        long now = SystemClock.elapsedRealtime();
        AtomicLong lastLogged = (AtomicLong) this.tertiary;
        // Report at most once every 30 minutes.
        if (lastLogged.get() == -1L || now - lastLogged.get() > 1800000L) {
            Task task = ((TelemetryClient) this.secondary)
                    .log(new TelemetryBatch(0,
                    Arrays.asList(new TelemetryRecord[]{new TelemetryRecord(36301, code, 0, startTime, endTime, null, null, 0, flags)})));
            RefreshListener listener = new RefreshListener(this, now, 1);
            task.c(TaskExecutors.a, listener);
            return;
        }
    }

    /**
     * True only when the storage options list locations and FILE is among them;
     * resolveFlagSnapshot uses it to pick which default to return.
     */
    public boolean isFileStorageEnabled() {
        StorageOptions fileOptions = ((FlagContext) this.primary).settingsSource.storageOptions();
        return fileOptions.hasLocations() && fileOptions.locations().contains(StorageLocation.FILE);
    }

    /**
     * Empties the three maps in the order primary, tertiary, secondary, each under its own lock. A
     * non-null value in a map throws ClassCastException before that map is cleared, and the maps
     * after it stay as they are.
     */
    public void clearRegistries() {
        synchronized ((HashMap) primary) {
            for (Object value : ((HashMap) primary).values()) {
                if (value != null) {
                    throw new ClassCastException();
                }
            }
            ((HashMap) primary).clear();
        }
        synchronized ((HashMap) tertiary) {
            for (Object value : ((HashMap) tertiary).values()) {
                if (value != null) {
                    throw new ClassCastException();
                }
            }
            ((HashMap) tertiary).clear();
        }
        synchronized ((HashMap) secondary) {
            for (Object value : ((HashMap) secondary).values()) {
                if (value != null) {
                    throw new ClassCastException();
                }
            }
            ((HashMap) secondary).clear();
        }
    }

    @Override
    public void onUploadResult(int status, Throwable error, byte[] body) {
        AppMeasurementService service = (AppMeasurementService) this.primary;
        service.checkOnWorkerThread();
        BatchUpload upload = (BatchUpload) this.tertiary;
        UploadStatus batchUploadResult;
        resolved: {
            failed: {
                // Status 200, 204 or 304 with no exception counts as success; any of these with an
                // exception, or any other status, goes to the failure branch.
                if (status != 200 && status != 204) {
                    if (status != 304) {
                        break failed;
                    }
                    status = 304;
                }
                if (error == null) {
                    ConsentSettings logger = ((AppMeasurementCore) service.core).logger;
                    AppMeasurementCore.ensureInitialized(logger);
                    logger.debugLog.logWithValue(upload.rowId, "[sgtm] Upload succeeded for row_id");
                    batchUploadResult = UploadStatus.SUCCESS;
                    break resolved;
                }
            }
            ConsentSettings logger = ((AppMeasurementCore) service.core).logger;
            AppMeasurementCore.ensureInitialized(logger);
            logger.errorLog.logFormatted("[sgtm] Upload failed for row_id. response, exception", upload.rowId, status, error);
            // The configured codes are one comma-separated string matched as whole text: if it
            // held 429,503, status 503 would give BACKOFF and 500 would give FAILURE.
            if (Arrays.asList(((String) FlagConfig.backoffStatusCodes.get(null)).split(",")).contains(String.valueOf(status))) {
                batchUploadResult = UploadStatus.BACKOFF;
            } else {
                batchUploadResult = UploadStatus.FAILURE;
            }
        }
        AtomicReference atomicReference = (AtomicReference) this.secondary;
        EventUploader uploader = ((AppMeasurementCore) service.core).uploader();
        long rowId = upload.rowId;
        UploadStatusRecord record = new UploadStatusRecord(batchUploadResult.value, rowId, upload.extras);
        uploader.checkOnWorkerThread();
        uploader.checkInitialized();
        ClientRecord clientRecord = uploader.buildClientRecord(true);
        uploader.runOnWorker(new DispatchRunnable(uploader, 17, clientRecord, record));
        ConsentSettings logger = ((AppMeasurementCore) service.core).logger;
        AppMeasurementCore.ensureInitialized(logger);
        logger.debugLog.logWithTwoValues(rowId, "[sgtm] Updated status for row_id", batchUploadResult);
        // Setting and notifying under the reference's own monitor means a waiter that checks the
        // value while holding that monitor cannot miss the update.
        synchronized (atomicReference) {
            atomicReference.set(batchUploadResult);
            atomicReference.notifyAll();
        }
    }

    @Override
    public void accept(Object client, Object completion) {
        TaskCompletionSource completionSource = (TaskCompletionSource) completion;
        BinderProxy service = (AnalyticsServiceStub) ((AnalyticsService) client).getService();
        ResultCallback callback = new ResultCallback((RemoteDataClient) this.primary, (InitCallback) this.tertiary);
        String argument = (String) this.secondary;
        Parcel parcel = service.obtainData();
        parcel.writeString(argument);
        ParcelHelper.writeBinder(parcel, callback);
        service.transact(parcel, 28);
    }

    /**
     * Builds a request from the current id, spec and tags after checking the expedited rules and
     * filling in the trace tag. It then gives this builder a new id and a new spec object, so a
     * later call does not reuse the spec object the returned request holds.
     */
    public WorkRequest createWorkRequest() {
        WorkRequest builderApi = new WorkRequest((UUID) this.primary, (WorkSpec) this.secondary, (Set) this.tertiary);

        Constraints constraints = ((WorkSpec) this.secondary).j;
        // Expedited work is refused when any of these constraint fields is set, or when it has an
        // initial delay.
        boolean requiresNetworkOrOtherConstraints = !constraints.i.isEmpty() || constraints.e || constraints.c || constraints.d;
        if (((WorkSpec) this.secondary).q) {
            if (requiresNetworkOrOtherConstraints) {
                throw new IllegalArgumentException("Expedited jobs only support network and storage constraints");
            }
            if (((WorkSpec) this.secondary).g > 0L) {
                throw new IllegalArgumentException("Expedited jobs cannot be delayed");
            }
        }

        String traceTag = ((WorkSpec) this.secondary).x;
        // Without a tag, the last dot-separated part of the worker class name is used, so
        // a.b.SyncWorker gives SyncWorker. In both branches a tag longer than 127 characters goes
        // through StringUtil.take with 127.
        if (traceTag == null) {
            String workerClassName = ((WorkSpec) this.secondary).c;
            List parts = StringUtil.split(workerClassName, new String[]{"."}, 6);
            traceTag = parts.size() == 1 ? (String) parts.get(0) : (String) ListUtils.last(parts);
            if (traceTag.length() > 127) {
                traceTag = StringUtil.take(127, traceTag);
            }
            ((WorkSpec) this.secondary).x = traceTag;
        } else {
            if (traceTag.length() > 127) {
                ((WorkSpec) this.secondary).x = StringUtil.take(127, traceTag);
            }
        }

        // The new id and spec replace the slots only after the request is built, so the returned
        // request keeps the old ones.
        UUID newWorkSpecUuid = UUID.randomUUID();
        Intrinsics.f(newWorkSpecUuid, "randomUUID(...)");
        this.primary = newWorkSpecUuid;

        String newId = newWorkSpecUuid.toString();
        Intrinsics.f(newId, "toString(...)");

        WorkSpec oldWorkSpec = (WorkSpec) this.secondary;
        Intrinsics.g(oldWorkSpec, "other");

        String oldWorkerClassName = oldWorkSpec.c;
        WorkState oldState = oldWorkSpec.b;
        String oldInputMergerClassName = oldWorkSpec.d;
        WorkData oldInput = oldWorkSpec.e_2;
        WorkData oldOutput = oldWorkSpec.f;
        long oldInitialDelay = oldWorkSpec.g;
        long oldRunInSystem = oldWorkSpec.h_2;
        long oldFlexDuration = oldWorkSpec.i;
        Constraints oldConstraints = oldWorkSpec.j;
        int oldRunAttemptCount = oldWorkSpec.k_2;
        BackoffPolicy oldBackoffPolicy = oldWorkSpec.l;
        long oldBackoffDelayDuration = oldWorkSpec.m;
        long oldLastEnqueueTime = oldWorkSpec.n;
        long oldMinimumRetentionDuration = oldWorkSpec.o;
        long oldScheduleRequestedAt = oldWorkSpec.p;
        boolean oldExpedited = oldWorkSpec.q;
        OutOfQuotaPolicy oldOutOfQuotaPolicy = oldWorkSpec.r;
        int oldPeriodCount = oldWorkSpec.s;
        long oldGeneration = oldWorkSpec.u_2;
        int oldRequiredNetworkType = oldWorkSpec.v;
        int oldRequiredNetworkRequestCompat = oldWorkSpec.w;
        String oldTraceTag = oldWorkSpec.x;
        Boolean oldRequiresBatteryNotLow = oldWorkSpec.y;

        // Input, output and constraints are wrapped in new objects; the other values are passed
        // through unchanged.
        this.secondary = new WorkSpec(
                newId,
                oldState,
                oldWorkerClassName,
                oldInputMergerClassName,
                new WorkData(oldInput),
                new WorkData(oldOutput),
                oldInitialDelay,
                oldRunInSystem,
                oldFlexDuration,
                new Constraints(oldConstraints),
                oldRunAttemptCount,
                oldBackoffPolicy,
                oldBackoffDelayDuration,
                oldLastEnqueueTime,
                oldMinimumRetentionDuration,
                oldScheduleRequestedAt,
                oldExpedited,
                oldOutOfQuotaPolicy,
                oldPeriodCount,
                oldGeneration,
                oldRequiredNetworkType,
                oldRequiredNetworkRequestCompat,
                oldTraceTag,
                oldRequiresBatteryNotLow,
                524288
        );

        return builderApi;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        switch (this.kind) {
            case 9:
                {
                    // The copy's secondary is set by the constructor, as a clone of the copied
                    // primary.
                    AppSetIdClient newSession = new AppSetIdClient(((StateSnapshot) this.primary).clone());
                    for (StateSnapshot item : (ArrayList<StateSnapshot>) this.tertiary) {
                        ((ArrayList) newSession.tertiary).add(item.clone());
                    }
                    return newSession;
                }
            default:
                return super.clone();
        }
    }

    @Override
    public void onEvent(Bundle bundle, String name) {
        CountDownLatch latch = (CountDownLatch) this.tertiary;
        if (latch != null && "_ae".equals(name)) {
            latch.countDown();
        }
    }

    @Override
    public Task fetchAppSetIdInfo() {
        TaskCompletionSource completion = new TaskCompletionSource();
        ((ExecutorService) this.tertiary).execute(new QueuedRunnable(this, completion, 26));
        return completion.a;
    }

    /**
     * Draws a stitch inside its cell, inset by a third of the text paint's stroke width on each
     * side. With cell size 30 and stroke 3 the inset is 1, each full line spans 28, and a stitch
     * in column 2 starts at x 61.
     */
    public void drawCrossStitch(final Canvas canvas, final PartStitch stitch, final StitchPaints paints) {
        Intrinsics.g(canvas, "canvas");
        Intrinsics.g(stitch, "stitch");
        float column = stitch.x;
        float cellSize = paints.cellSize;
        float minY = stitch.y * cellSize;
        float strokeWidth = paints.textPaint.getStrokeWidth() / 3.0F;
        float startX = column * cellSize + strokeWidth;
        float startY = minY + strokeWidth;
        float lineLength = cellSize - strokeWidth * 2;
        int ordinal = stitch.type.ordinal();
        // Ordinals 4, 7, 8 and 11 draw one diagonal from bottom left to top right; 5, 6, 9 and 10
        // draw from top left to bottom right.
        switch (ordinal) {
            case 4:
            case 7:
            case 8:
            case 11:
                {
                    float endY = startY + lineLength;
                    drawStitchWithFlags(this, canvas, paints, startX, endY, startX + lineLength, startY, stitch.material, 384);
                    return;
                }
            case 5:
            case 6:
            case 9:
            case 10:
                drawStitchWithFlags(this, canvas, paints, startX, startY, startX + lineLength, startY + lineLength,
                        stitch.material, 384);
                return;
            default:
                // Ordinals 20 to 23 draw a half line from one corner to the cell centre plus the
                // full other diagonal: 20 from top left, 21 from bottom left, 22 from top right,
                // 23 from bottom right. Any other ordinal draws nothing.
                switch (ordinal) {
                    case 20:
                        {
                            float half = lineLength / 2.0F;
                            drawStitchWithFlags(this, canvas, paints, startX, startY, startX + half, startY + half,
                                    stitch.material, 384);
                            drawStitchWithFlags(this, canvas, paints, startX, startY + lineLength, startX + lineLength,
                                    startY, stitch.material, 384);
                            return;
                        }
                    case 21:
                        {
                            float endY = startY + lineLength;
                            float half = lineLength / 2.0F;
                            drawStitchWithFlags(this, canvas, paints, startX, endY, startX + half, startY + half,
                                    stitch.material, 384);
                            drawStitchWithFlags(this, canvas, paints, startX, startY, startX + lineLength, endY,
                                    stitch.material, 384);
                            return;
                        }
                    case 22:
                        {
                            float half = lineLength / 2.0F;
                            Material material = stitch.material;
                            float endX = startX + lineLength;
                            drawStitchWithFlags(this, canvas, paints, endX, startY, startX + half, startY + half,
                                    material, 384);
                            drawStitchWithFlags(this, canvas, paints, startX, startY, endX, startY + lineLength,
                                    stitch.material, 384);
                            return;
                        }
                    case 23:
                        {
                            float endX = startX + lineLength;
                            float endY = startY + lineLength;
                            float half = lineLength / 2.0F;
                            drawStitchWithFlags(this, canvas, paints, endX, endY, startX + half, startY + half,
                                    stitch.material, 384);
                            drawStitchWithFlags(this, canvas, paints, startX, endY, endX, startY, stitch.material, 384);
                            return;
                        }
                    default:
                        return;
                }
        }
    }

    @Override
    public void onResponse(String url, int status, Throwable error, byte[] body, Map headers) {
        Object errorValue = error;
        switch (this.kind) {
            case 22:
                ((ServiceRegistry) this.tertiary).handleUploadResponse(true, status, error, body, (String) this.primary,
                        (ArrayList) this.secondary, headers);
                return;
            default:
                {
                    long batchId = ((QueuedBatch) this.secondary).id;
                    ServiceRegistry registry = (ServiceRegistry) this.tertiary;
                    String appId = (String) this.primary;
                    registry.worker().checkOnWorkerThread();
                    registry.ensureInitialized();
                    try {
                        // A null body becomes empty so the failure preview below can still be
                        // built.
                        if (body == null) {
                            body = new byte[0];
                        }
                        succeeded: {
                            if (status != 200) {
                                if (status != 204) {
                                    break succeeded;
                                }
                                status = 204;
                            }
                            if (error == null) {
                                UploadQueueStore store = registry.queueStore;
                                ServiceRegistry.checkRegistered(store);
                                store.deleteQueuedBatch(batchId);
                                registry.logger().debugLog.logWithTwoValues(appId,
                                        "Successfully uploaded batch from upload queue. appId, status", status);
                                NetworkState network = registry.networkState;
                                ServiceRegistry.checkRegistered(network);
                                // When the network is up and more batches wait for this app, they
                                // are uploaded right away; otherwise the next upload is scheduled.
                                if (network.isConnected()) {
                                    UploadQueueStore queueStore = registry.queueStore;
                                    ServiceRegistry.checkRegistered(queueStore);
                                    if (queueStore.hasQueuedUploads(appId)) {
                                        registry.uploadQueued(appId);
                                        return;
                                    }
                                }
                                registry.scheduleNextUpload();
                                return;
                            }
                        }
                        String responseText = new String(body, StandardCharsets.UTF_8);
                        // Only the first 32 characters of the body are logged, and only when there
                        // is no exception to log instead.
                        String preview = responseText.substring(0, Math.min(32, responseText.length()));
                        registry.logger().warnLog
                                .logFormatted("Network upload failed. Will retry later. appId, status, error", appId, status,
                                error == null ? preview : errorValue);
                        UploadQueueStore store = registry.queueStore;
                        ServiceRegistry.checkRegistered(store);
                        store.markBatchRetry(batchId);
                        registry.scheduleNextUpload();
                    } finally {
                        // Reset in finally so a later upload can start even if this handler
                        // throws.
                        registry.uploadInProgress = false;
                        registry.onUploadFinished();
                    }
                    return;
                }
        }
    }

    @Override
    public Object get() {
        Context context = (Context) ((InstanceProvider) this.primary).get();
        EventStore eventStore = (EventStore) ((InstanceProvider) this.secondary).get();
        SchedulerConfig config = (SchedulerConfig) ((RemoteFlag) this.tertiary).get();
        return new AppSetIdClient(context, 5, eventStore, config);
    }

    @Override
    public Object provide() {
        ServiceBinding binding = (ServiceBinding) ((CachedProvider) this.primary).provide();
        Application app = (Application) ((InstanceHolder) this.secondary).instance;
        Dispatcher dispatcher = DispatcherDefaults.main;
        Checks.requireValue(dispatcher);
        ClientConfig config = (ClientConfig) ((CachedProvider) this.tertiary).provide();
        return new ClientComponent(app, dispatcher, config, false);
    }

    /**
     * Draws a full cross over the stitch's display area, inset by the fill stroke width divided by
     * 2.85: first the bottom-left to top-right line with smooth shading (flags 384), then the
     * top-left to bottom-right line without it (flags 128). When fills are shown, per-cell noise
     * nudges the area: the cell's own value moves x and height, and the value of the cell mirrored
     * through the pattern centre moves y and width.
     */
    public void drawHalfStitch(final Canvas canvas, final PartStitch stitch, final StitchPaints paints) {
        Intrinsics.g(canvas, "canvas");
        Intrinsics.g(stitch, "stitch");
        float displayX = stitch.getDisplayX();
        float cellSize = paints.cellSize;
        float minX = displayX * cellSize;
        float minY = stitch.getDisplayY() * cellSize;
        float width = stitch.getWidthScale() * cellSize;
        float height = stitch.getHeightScale() * cellSize;
        float lineWidth = paints.fillPaint.getStrokeWidth() / 2.85f;
        if (paints.showFills) {
            float noiseX = noiseValue(stitch.x, cellSize, stitch.y);
            PatternDocument pattern = (PatternDocument) this.primary;
            // Mirrored cell: in a 10 by 10 pattern, cell (2, 3) also uses the noise of cell (7,
            // 6).
            float noiseY = noiseValue(pattern.width - stitch.x - 1, cellSize, pattern.height - stitch.y - 1);
            minX += noiseX;
            minY += noiseY;
            width += noiseY;
            height += noiseX;
        }
        float startX = minX + lineWidth;
        float startY = height + minY - lineWidth;
        float endX = minX + width - lineWidth;
        float endY = minY + lineWidth;
        drawStitchWithFlags(this, canvas, paints, startX, startY, endX, endY, stitch.material, 384);
        drawStitchWithFlags(this, canvas, paints, startX, endY, endX, startY, stitch.material, 128);
    }

    @Override
    public void logEvent(Bundle bundle) {
        synchronized (this.secondary) {
            CrashLogger logger = CrashLogger.instance;
            logger.debug("Logging event _ae to Firebase Analytics with params " + bundle);
            // The latch is set before logging so a callback that arrives during logEvent is not
            // missed.
            this.tertiary = new CountDownLatch(1);
            ((Multiplexer) this.primary).logEvent(bundle);
            logger.debug("Awaiting app exception callback from Analytics...");
            try {
                // A timeout only produces a warning; the event has been passed on either way.
                if (((CountDownLatch) this.tertiary).await(500, TimeUnit.MILLISECONDS)) {
                    logger.debug("App exception callback received from Analytics listener.");
                } else {
                    logger.warn("Timeout exceeded while awaiting app exception callback from Analytics listener.", null);
                }
            } catch (InterruptedException interrupted) {
                Log.e("FirebaseCrashlytics",
                        "Interrupted while awaiting app exception callback from Analytics listener.", null);
            }
            this.tertiary = null;
            return;
        }
    }

    /**
     * Draws a single diagonal over the stitch's display area, inset by a third of the fill stroke
     * width, with the same noise nudging as drawHalfStitch. Ordinals 2, 4 and 7 run top left to
     * bottom right, 3, 5 and 6 run top right to bottom left, and 20 to 23 are drawn by
     * drawCrossStitch; any other ordinal draws nothing.
     */
    public void drawQuarterStitch(final Canvas canvas, final PartStitch stitch, final StitchPaints paints) {
        Intrinsics.g(canvas, "canvas");
        Intrinsics.g(stitch, "stitch");
        float displayX = stitch.getDisplayX();
        float cellSize = paints.cellSize;
        float minX = displayX * cellSize;
        float minY = stitch.getDisplayY() * cellSize;
        float width = stitch.getWidthScale() * cellSize;
        float height = stitch.getHeightScale() * cellSize;
        float doubleStrokeWidth = paints.fillPaint.getStrokeWidth() / 3.0F;
        if (paints.showFills) {
            float noiseX = noiseValue(stitch.x, cellSize, stitch.y);
            PatternDocument pattern = (PatternDocument) this.primary;
            float noiseY = noiseValue(pattern.width - stitch.x - 1, cellSize, pattern.height - stitch.y - 1);
            minX += noiseX;
            minY += noiseY;
            width += noiseY;
            height += noiseX;
        }
        float startX = minX + doubleStrokeWidth;
        float startY = minY + doubleStrokeWidth;
        float lineWidth = doubleStrokeWidth * 2;
        float halfRectWidth = width - lineWidth;
        float halfRectHeight = height - lineWidth;
        int ordinal = stitch.type.ordinal();
        switch (ordinal) {
            case 2:
            case 4:
            case 7:
                drawStitchWithFlags(this, canvas, paints, startX, startY, halfRectWidth + startX,
                        halfRectHeight + startY, stitch.material, 384);
                return;
            case 3:
            case 5:
            case 6:
                {
                    float endX = halfRectWidth + startX;
                    drawStitchWithFlags(this, canvas, paints, endX, startY, startX, halfRectHeight + startY,
                            stitch.material, 384);
                    return;
                }
            default:
                switch (ordinal) {
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                        drawCrossStitch(canvas, stitch, paints);
                        return;
                    default:
                        return;
                }
        }
    }

    /**
     * Builds an output context from all three slots and writes the batch with the encoder stored
     * for LogBatch in primary; if there is none, EncodingException is thrown before anything is
     * written.
     */
    public void encodeToStream(LogBatch event, ByteArrayOutputStream outputStream) throws IOException {
        HashMap encoders;
        ProtoOutputContext context = new ProtoOutputContext(outputStream, encoders = (HashMap) this.primary,
                (HashMap) this.secondary, (ObjectEncoder) this.tertiary);
        Encoder encoder = (ObjectEncoder) encoders.get(LogBatch.class);
        if (encoder == null) {
            throw new EncodingException("No encoder for " + String.valueOf(LogBatch.class));
        }
        encoder.encode(event, context);
    }

    /**
     * Tells whether the system font can draw the text from start to end, storing the answer in the
     * metadata's low two bits so the paint is asked at most once per metadata. The text is copied
     * into a per-thread StringBuilder that is reset to empty first. Example: flags 4 with no glyph
     * become 5 and the result is false; a later call sees bits set and returns false without
     * checking again.
     */
    public boolean hasGlyphForSpan(CharSequence text, int start, int end, EmojiMetadata metadata) {
        if ((metadata.flags & 3) == 0) {
            GlyphSource glyphSource = (GlyphSource) this.tertiary;
            MetadataTable table = metadata.metadataItem();
            int offset = table.offset(8);
            if (offset != 0) {
                ((ByteBuffer) table.buffer).getShort(offset + table.position);
            }
            DefaultGlyphChecker checker = (DefaultGlyphChecker) glyphSource;
            ThreadLocal builderHolder = DefaultGlyphChecker.BUILDER;
            if (builderHolder.get() == null) {
                builderHolder.set(new StringBuilder());
            }
            StringBuilder builder = (StringBuilder) builderHolder.get();
            builder.setLength(0);
            for (; start < end; start++) {
                builder.append(text.charAt(start));
            }
            boolean hasGlyph = checker.paint.hasGlyph(builder.toString());
            // Bit 1: no glyph, bit 2: has glyph; bit 4 is kept.
            int keptFlags = metadata.flags & 4;
            metadata.flags = hasGlyph ? keptFlags | 2 : keptFlags | 1;
        }
        return (metadata.flags & 3) == 2;
    }

    /**
     * Writes the 256 coefficients in primary into bytes from offset, storing eta minus each value
     * so none is negative. For eta 2 each value takes 3 bits and eight of them fill three bytes,
     * 96 bytes in all; for eta 4 each takes 4 bits, two per byte with the low nibble first, 128
     * bytes. Example with eta 4: coefficients 1 and -3 become 3 and 7 and pack as byte 0x73.
     */
    public void packCoefficients(int offset, byte[] bytes) {
        byte[] t = new byte[8];
        int eta = ((DilithiumParams) this.secondary).eta;
        if (eta == 2) {
            for (int i = 0; i < 32; i++) {
                int base = i * 8;
                int[] coefficients = (int[]) this.primary;
                byte t0 = t[0] = (byte) (eta - coefficients[base]);
                byte t1 = t[1] = (byte) (eta - coefficients[base + 1]);
                byte t2 = t[2] = (byte) (eta - coefficients[base + 2]);
                t[3] = (byte) (eta - coefficients[base + 3]);
                t[4] = (byte) (eta - coefficients[base + 4]);
                t[5] = (byte) (eta - coefficients[base + 5]);
                t[6] = (byte) (eta - coefficients[base + 6]);
                t[7] = (byte) (eta - coefficients[base + 7]);
                int out = i * 3 + offset;
                // Bit layout: t0 sits in bits 0-2 and t1 in 3-5 of the first byte; t2's low two
                // bits fill bits 6-7 and its top bit becomes bit 0 of the second byte. t5 is split
                // the same way, with its low bit as bit 7 of the second byte and its top two bits
                // at the bottom of the third.
                bytes[out] = (byte) (t1 << 3 | t0 | t2 << 6);
                bytes[out + 1] = (byte) (t[2] >> 2 | t[3] << 1 | t[4] << 4 | t[5] << 7);
                bytes[out + 2] = (byte) (t[5] >> 1 | t[6] << 2 | t[7] << 5);
            }
        } else {
            if (eta != 4) {
                throw new RuntimeException("Eta needs to be 2 or 4!");
            }
            for (int i = 0; i < 128; i++) {
                int base = i * 2;
                int[] coefficients = (int[]) this.primary;
                byte t0 = t[0] = (byte) (eta - coefficients[base]);
                bytes[offset + i] = (byte) ((t[1] = (byte) (eta - coefficients[base + 1])) << 4 | t0);
            }
        }
    }

    /**
     * Reverses packCoefficients: reads the 3-bit or 4-bit fields back into primary, then turns
     * each stored value v into eta minus v, giving back the signed coefficient. Any eta other than
     * 2 or 4 leaves primary unchanged.
     */
    public void unpackCoefficients(int offset, byte[] bytes) {
        int eta = ((DilithiumParams) this.secondary).eta;
        int i = 0;
        if (eta == 2) {
            for (; i < 32; i++) {
                int in = i * 3 + offset;
                int base = i * 8;
                byte first = bytes[in];
                int[] coefficients = (int[]) this.primary;
                coefficients[base] = first & 7;
                int index1 = base + 1;
                int firstUnsigned = first & 0xff;
                coefficients[index1] = firstUnsigned >> 3 & 7;
                int index2 = base + 2;
                int second = bytes[in + 1] & 0xff;
                // Value 2 spans two bytes: two bits from the top of the first byte and the lowest
                // bit of the second, which lands at bit 2 because << binds tighter than &.
                coefficients[index2] = firstUnsigned >> 6 | second << 2 & 7;
                int index3 = base + 3;
                coefficients[index3] = second >> 1 & 7;
                int index4 = base + 4;
                coefficients[index4] = second >> 4 & 7;
                int index5 = base + 5;
                int third = bytes[in + 2] & 0xff;
                // Value 5 likewise takes bit 7 of the second byte and the two low bits of the
                // third.
                coefficients[index5] = second >> 7 | third << 1 & 7;
                int index6 = base + 6;
                coefficients[index6] = third >> 2 & 7;
                int index7 = base + 7;
                coefficients[index7] = third >> 5 & 7;
                coefficients[base] = eta - coefficients[base];
                coefficients[index1] = eta - coefficients[index1];
                coefficients[index2] = eta - coefficients[index2];
                coefficients[index3] = eta - coefficients[index3];
                coefficients[index4] = eta - coefficients[index4];
                coefficients[index5] = eta - coefficients[index5];
                coefficients[index6] = eta - coefficients[index6];
                coefficients[index7] = eta - coefficients[index7];
            }
        } else if (eta == 4) {
            for (; i < 128; i++) {
                int base = i * 2;
                byte value = bytes[offset + i];
                int[] coefficients = (int[]) this.primary;
                coefficients[base] = value & 0xf;
                int next = base + 1;
                coefficients[next] = (value & 0xff) >> 4;
                coefficients[base] = eta - coefficients[base];
                coefficients[next] = eta - coefficients[next];
            }
        }
    }

    /**
     * Scans text from start to end against the emoji trie and calls the callback for each matched
     * emoji, stopping at maxResults or when the callback returns false; the result is whatever the
     * callback reports. Each scan pass starts a segment at the current position and follows child
     * nodes one code point at a time.
     */
    public Object segmentGraphemes(CharSequence sequence, int start, int end, int maxResults,
                                   boolean skipGlyphCheck, EmojiProcessCallback callback) {
        Appender state = new Appender((MetadataNode) ((CacheLock) this.secondary).root);
        int codePoint = Character.codePointAt(sequence, start);
        int processed = 0;
        boolean keepGoing = true;
        scan: while (true) {
            int segmentStart = start;
            while (start < end && processed < maxResults && keepGoing) {
                SparseArray children = ((MetadataNode) state.currentNode).children;
                MetadataNode next;
                if (children == null) {
                    next = null;
                } else {
                    next = (MetadataNode) children.get(codePoint);
                }
                // 1: reset to the segment start, 2: keep consuming, 3: emit the matched emoji.
                int action;
                // State 2 means a match is in progress. From the idle state, a code point with no
                // child resets and one with a child starts a match of length 1.
                if (state.state != 2) {
                    if (next == null) {
                        state.reset();
                        action = 1;
                    } else {
                        state.state = 2;
                        state.currentNode = next;
                        state.matchLength = 1;
                        action = 2;
                    }
                } else if (next != null) {
                    state.currentNode = next;
                    state.matchLength++;
                    action = 2;
                } else if (codePoint == 65038) {
                    state.reset();
                    action = 1;
                } else if (codePoint != 65039) {
                    MetadataNode current = (MetadataNode) state.currentNode;
                    if (current.data != null) {
                        if (state.matchLength == 1) {
                            if (!state.isEmojiPresentation()) {
                                state.reset();
                                action = 1;
                            } else {
                                state.flushNode = (MetadataNode) state.currentNode;
                                state.reset();
                                action = 3;
                            }
                        } else {
                            state.flushNode = current;
                            state.reset();
                            action = 3;
                        }
                    } else {
                        state.reset();
                        action = 1;
                    }
                } else {
                    action = 2;
                }
                state.lastCodepoint = codePoint;
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            continue;
                        }
                        // When the glyph check runs and the font can draw the sequence, nothing is
                        // emitted. Scanning restarts at the code point that ended the match, since
                        // the match did not consume it.
                        if (!skipGlyphCheck && hasGlyphForSpan(sequence, segmentStart, start,
                                ((MetadataNode) state.flushNode).data)) {
                            continue scan;
                        }
                        keepGoing = callback.handleEmoji(sequence, segmentStart, start,
                                ((MetadataNode) state.flushNode).data);
                        processed++;
                        continue scan;
                    }
                    // Consuming advances by the code point's char count, 2 for a surrogate pair,
                    // and reads the next code point only while inside the range.
                    start = Character.charCount(codePoint) + start;
                    if (start < end) {
                        codePoint = Character.codePointAt(sequence, start);
                    }
                    continue;
                }
                // After a reset, scanning restarts one code point after the segment start, so a
                // failed match skips only the segment's first code point.
                start = Character.charCount(Character.codePointAt(sequence, segmentStart)) + segmentStart;
                if (start < end) {
                    codePoint = Character.codePointAt(sequence, start);
                }
                continue scan;
            }
            // At the end of the range, a match still in progress is emitted under the same rules
            // as one in the middle of the text, if the limits allow it and the glyph check does
            // not show the font can draw it.
            if (state.state == 2 && ((MetadataNode) state.currentNode).data != null
                    && (state.matchLength > 1 || state.isEmojiPresentation()) && processed < maxResults && keepGoing
                    && (skipGlyphCheck || !hasGlyphForSpan(sequence, segmentStart, start,
                    ((MetadataNode) state.currentNode).data))) {
                callback.handleEmoji(sequence, segmentStart, start, ((MetadataNode) state.currentNode).data);
            }
            return callback.getResult();
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 4:
                {
                    StringBuffer buffer = new StringBuffer("[");
                    int i = 0;
                    while (true) {
                        int[] coefficients = (int[]) this.primary;
                        if (i >= coefficients.length) {
                            return buffer.append("]").toString();
                        }
                        buffer.append(coefficients[i]);
                        if (i != ((int[]) this.primary).length - 1) {
                            buffer.append(", ");
                        }
                        i++;
                    }
                }
            case 15:
                {
                    StringBuilder builder = new StringBuilder(32);
                    builder.append((String) this.primary);
                    builder.append('{');
                    ClientSettings holder = (ClientSettings) ((ClientSettings) this.secondary).link;
                    String separator = "";
                    while (holder != null) {
                        Object value = holder.value;
                        builder.append(separator);
                        if (value != null && value.getClass().isArray()) {
                            String arrayText = Arrays.deepToString(new Object[]{value});
                            builder.append(arrayText, 1, arrayText.length() - 1);
                        } else {
                            builder.append(value);
                        }
                        holder = (ClientSettings) holder.link;
                        separator = ", ";
                    }
                    return builder.append('}').toString();
                }
            default:
                return super.toString();
        }
    }

    /**
     * Renders an area of a page into a thumbnail whose longer side is 100 pixels: an area 200 wide
     * and 50 tall gives scale 0.5 and a 100 by 25 bitmap. The bitmap starts opaque white and stays
     * blank when there is no renderer or the area misses the page. Any exception returns an
     * unfilled 100 by 100 bitmap instead.
     */
    public Bitmap renderPdfPage(int pageIndex, Quad area) {
        PdfRenderer renderer = (PdfRenderer) this.secondary;
        float originalHeight = area.height;
        float originalWidth = area.width;

        Bitmap defaultImg;
        try {
            // Fit the requested area into a 100 pixel thumbnail.
            float scale = 100.f / Math.max(originalWidth, originalHeight);
            float pageWidth = originalWidth * scale;
            float pageHeight = originalHeight * scale;

            defaultImg = Bitmap.createBitmap(MathUtils.roundToInt(pageWidth), MathUtils.roundToInt(pageHeight),
                    Bitmap.Config.ARGB_8888);
            defaultImg.eraseColor(-1);

            if (renderer != null) {
                PdfRenderer.Page currentPage = (PdfRenderer.Page) this.tertiary;
                // Only one page is kept open, in tertiary; switching pages closes the old one
                // first, because PdfRenderer allows one open page at a time.
                if (currentPage == null || currentPage.getIndex() != pageIndex) {
                    PdfRenderer.Page previousPage = (PdfRenderer.Page) this.tertiary;
                    if (previousPage != null) {
                        previousPage.close();
                    }
                    this.tertiary = renderer.openPage(pageIndex);
                }

                PdfRenderer.Page page = (PdfRenderer.Page) this.tertiary;
                float pageWidthPdf = page != null ? (float) page.getWidth() : 0.0F;
                page = (PdfRenderer.Page) this.tertiary;
                float pageWidth2Pdf = page != null ? (float) page.getHeight() : 0.0F;

                float pdfLeft = area.left;
                float pdfTop = area.top;
                float pdfRight = area.right;
                float pdfBottom = area.bottom;

                // The area is clamped to the page bounds, so parts off the page are dropped, and a
                // crop with zero width or height renders nothing.
                RectF cropRect = new RectF(
                        Ranges.clamp(pdfLeft, 0.0F, pageWidthPdf),
                        Ranges.clamp(pdfTop, 0.0F, pageWidth2Pdf),
                        Ranges.clamp(pdfRight, 0.0F, pageWidthPdf),
                        Ranges.clamp(pdfBottom, 0.0F, pageWidth2Pdf)
                );

                if (!(cropRect.width() <= 0.0F) && !(cropRect.height() <= 0.0F)) {
                    Matrix bitmapMatrix = new Matrix();
                    // Moving the crop corner to the origin, then scaling by bitmap size over crop
                    // size, maps the crop onto the whole bitmap.
                    bitmapMatrix.postTranslate(-cropRect.left, -cropRect.top);
                    bitmapMatrix.postScale(pageWidth / cropRect.width(), pageHeight / cropRect.height());

                    PdfRenderer.Page pdfPage = (PdfRenderer.Page) this.tertiary;
                    if (pdfPage != null) {
                        pdfPage.render(defaultImg, null, bitmapMatrix, 1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            int size = (int) 100.0F;
            defaultImg = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        return defaultImg;
    }

    // Stable random offset per cell, created on first use, scaled to a twentieth of the cell size.
    public float noiseValue(int column, float cellSize, int row) {
        float[] noise = (float[]) this.secondary;
        PatternDocument pattern = (PatternDocument) this.primary;
        int width = pattern.width;
        // Zero marks a cell not yet filled; the first call fills it from the shared Random, and
        // later calls return the stored value.
        if (noise[row * width + column] == 0.0F) {
            noise[width * row + column] = ((Random) this.tertiary).nextFloat() - 0.5F;
        }
        // Example: nextFloat 0.8 stores 0.3, and with cell size 40 the offset is 0.3 * 40 / 20 =
        // 0.6; offsets lie in [-0.5, 0.5) times cellSize / 20.
        return noise[row * pattern.width + column] * cellSize / 20.0F;
    }

    /**
     * Schedules a platform job that uploads events for one transport context. The job id is an
     * Adler-32 checksum over the package name, backend name, priority and extras, so the same
     * context always gives the same id. Unless forced, a pending job with that id and an attempt
     * number at least as high makes the call return early; otherwise a job is built whose delay
     * comes from the stored next request time and the attempt number.
     */
    public void scheduleUpload(TransportContext transportContext, int attemptNumber, boolean force) {
        SchedulerConfig config = (SchedulerConfig) this.tertiary;
        Context context;
        ComponentName serviceName = new ComponentName(context = (Context) this.primary, JobInfoSchedulerService.class);
        JobScheduler scheduler = (JobScheduler) context.getSystemService("jobscheduler");
        Adler32 checksum = new Adler32();
        checksum.update(context.getPackageName().getBytes(Charset.forName("UTF-8")));
        String backendName = transportContext.backendName;
        String queryBackendName = transportContext.backendName;
        checksum.update(backendName.getBytes(Charset.forName("UTF-8")));
        ByteBuffer buffer = ByteBuffer.allocate(4);
        Priority priority = transportContext.priority;
        // The priority is written as four bytes in ByteBuffer's default big-endian order, so value
        // 1 adds bytes 0, 0, 0, 1.
        checksum.update(buffer.putInt(PriorityMapping.toValue(priority)).array());
        byte[] extras = transportContext.extras;
        if (extras != null) {
            checksum.update(extras);
        }
        // The checksum is cast to int, so values above Integer.MAX_VALUE become negative ids.
        int jobId = (int) checksum.getValue();
        pending: {
            if (!force) {
                Iterator<JobInfo> iterator = scheduler.getAllPendingJobs().iterator();
                JobInfo info;
                int pendingAttempt;
                do {
                    if (!iterator.hasNext()) {
                        break pending;
                    }
                    info = iterator.next();
                    // The attempt number is read from every pending job, but only the job whose id
                    // matches is compared.
                    pendingAttempt = info.getExtras().getInt("attemptNumber");
                } while (info.getId() != jobId);
                if (pendingAttempt >= attemptNumber) {
                    LogUtils.debug("JobInfoScheduler", "Upload for context %s is already scheduled. Returning...",
                            transportContext);
                    return;
                }
            }
        }
        // The backend's next request time comes from the store; if there is no row it is 0.
        Cursor cursor = ((SqliteEventStore) this.secondary).getDatabase()
                .rawQuery("SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?",
                new String[]{queryBackendName, String.valueOf(PriorityMapping.toValue(priority))});
        Long nextRequest;
        try {
            if (cursor.moveToNext()) {
                nextRequest = cursor.getLong(0);
            } else {
                nextRequest = 0L;
            }
        } finally {
            cursor.close();
        }
        long nextRequestMillis = nextRequest;
        JobInfo.Builder builder = new JobInfo.Builder(jobId, serviceName);
        builder.setMinimumLatency(config.getScheduleDelay(priority, nextRequestMillis, attemptNumber));
        Set flags = ((ConfigValue) config.values.get(priority)).flags;
        // The unmetered flag asks for network type 2 and its absence for type 1; the charging and
        // idle flags each add their own requirement.
        if (flags.contains(SchedulerFlag.NETWORK_UNMETERED)) {
            builder.setRequiredNetworkType(2);
        } else {
            builder.setRequiredNetworkType(1);
        }
        if (flags.contains(SchedulerFlag.DEVICE_CHARGING)) {
            builder.setRequiresCharging(true);
        }
        if (flags.contains(SchedulerFlag.DEVICE_IDLE)) {
            builder.setRequiresDeviceIdle(true);
        }
        // The extras carry what the job needs to rebuild the context: attempt number, backend
        // name, priority value and the extras as Base64.
        PersistableBundle bundle = new PersistableBundle();
        bundle.putInt("attemptNumber", attemptNumber);
        bundle.putString("backendName", queryBackendName);
        bundle.putInt("priority", PriorityMapping.toValue(priority));
        if (extras != null) {
            bundle.putString("extras", Base64.encodeToString(extras, 0));
        }
        builder.setExtras(bundle);
        Object[] args = {transportContext, jobId, config.getScheduleDelay(priority, nextRequestMillis, attemptNumber),
                nextRequest, attemptNumber};
        String tag = "TRuntime.".concat("JobInfoScheduler");
        // The message is formatted only when the tag is loggable at level 3.
        if (Log.isLoggable(tag, 3)) {
            Log.d(tag,
                    String.format("Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d",
                    args));
        }
        scheduler.schedule(builder.build());
    }

    /**
     * Fills all 256 coefficients of primary with values in [-eta, eta], sampled from the digest
     * over the seed and nonce. For eta 2 it squeezes one 136-byte block first and for eta 4 two;
     * while rejection leaves gaps it squeezes further 136-byte blocks and fills only the missing
     * coefficients. Any other eta throws.
     */
    public void uniformEta(byte[] seed, short nonce) {
        ClientSettings symmetric = (ClientSettings) this.tertiary;
        int eta = ((DilithiumParams) this.secondary).eta;
        int blocks;
        if (eta == 2) {
            blocks = 1;
        } else {
            if (eta != 4) {
                throw new RuntimeException("Wrong Dilithium Eta!");
            }
            blocks = 2;
        }
        XofDigest digest = (XofDigest) symmetric.link;
        int length = blocks * 136;
        byte[] buffer = new byte[length];
        digest.reset();
        // The nonce is absorbed as two bytes, low byte first, so 0x0102 becomes 0x02, 0x01.
        byte[] nonceBytes = {(byte) nonce, (byte) (nonce >> 8)};
        digest.update(seed, 0, seed.length);
        digest.update(nonceBytes, 0, 2);
        digest.squeeze(buffer, 0, length);
        for (int filled = rejectEta(this, 0, 256, buffer, length, eta); filled < 256;
                filled += rejectEta(this, filled, 256 - filled, buffer, 136, eta)) {
            digest.squeeze(buffer, 0, 136);
        }
    }

    /**
     * Joins the directory and file name from the two suppliers as directory/name.pb, presizing the
     * builder with both lengths plus 1 for the slash and 3 for .pb; directory d and name f give
     * d/f.pb.
     */
    public File getSnapshotFile() {
        String directory = (String) ((Supplier2) this.secondary).get();
        String snapshotFileName = (String) ((Supplier2) this.tertiary).get();
        int len = String.valueOf(directory).length() + 1 + String.valueOf(snapshotFileName).length() + 3;
        String filePath = BuilderUtils.appendFourStrings(new StringBuilder(len), directory, "/", snapshotFileName, ".pb");
        return new File(filePath);
    }
}
