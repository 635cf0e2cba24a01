/*
 * Holds up to three untyped values (first, second, third) plus an integer kind, and each
 * constructor loads them for one role that the methods then cast back. The roles are a
 * stitching-session tracker (first is the ProgressFile, second the current session), a ZIP
 * central-directory reader built on shared little-endian buffers, a wrapper over styled Android
 * attributes, an HTTPS GET with query parameters and headers, a decrypting Cipher factory, and
 * per-material symbol tables. Smaller roles cover layout measuring, a sorted list, window access
 * and event posting. A method only works on an instance built for its role, because a slot of
 * another type fails its cast with ClassCastException. Only toString and get switch on kind; every
 * other method assumes its role.
 */
package paradise.render;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.format.hvn.Goal;
import com.garrorel.crossstitch.format.hvn.ProgressFile;
import com.garrorel.crossstitch.format.hvn.StitchingSession;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PushbackInputStream;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.net.ssl.HttpsURLConnection;

import paradise.events.GoalEvent;
import paradise.events.SyncSignal;
import paradise.support2.g0;
import paradise.n.p0;
import paradise.dispatch2.a6;
import paradise.dispatch2.i2;
import paradise.dispatch2.y;
import paradise.pattern.PatternDocument;
import paradise.pg.c0;
import paradise.q1.a0;
import paradise.q1.b0;
import paradise.q1.f1;
import paradise.q1.z0;
import paradise.r9.a2;
import paradise.s8.v;
import paradise.stitch2.LineStitch;
import paradise.stitch2.Stitch;
import paradise.ta.b1;
import paradise.ta.f0;
import paradise.uj.p;
import paradise.uj.s0;
import paradise.util.StorageHelper;
import paradise.ads4.z61;

/**
 * get() overrides an interface method and, like toString, picks its behaviour from kind; all other
 * methods ignore kind and trust the slot contents.
 */
public final class GoalsProgressHolder implements paradise.va.b, paradise.x4.b {
    /**
     * Set once by each constructor and never changed, so an instance keeps its role for life.
     */
    public final int kind;
    /**
     * The meaning of each slot depends on the role: in the session role it is the ProgressFile, in
     * the window role the Activity, in the HTTP role the base URL, and in the ZIP role the model
     * being built.
     */
    public Object first;
    public Object second;
    public Object third;

    /**
     * Leaves all three slots null; the boolean is never read and only selects this overload over
     * GoalsProgressHolder(int). The ZIP role uses this form for its buffer holder and then fills
     * the slots itself.
     */
    public GoalsProgressHolder(int kind, boolean marker) {
        this.kind = kind;
    }

    public GoalsProgressHolder(Object first, int kind) {
        this.kind = kind;
        this.first = first;
    }

    /**
     * Stores the three values in order under the given kind, for roles whose slots are filled
     * directly by the caller.
     */
    public GoalsProgressHolder(Object first, int kind, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Cipher role (kind 14): the slot order here (third helper, first algorithm id, second key) is
     * the order in which createCipher casts them back.
     */
    public GoalsProgressHolder(paradise.tk.c helper, paradise.ok.a algorithmId, Key key) {
        this.kind = 14;
        this.third = helper;
        this.first = algorithmId;
        this.second = key;
    }

    /**
     * Window role (kind 9): third starts null and later holds the root view, so hideLoading does
     * nothing until a view has been stored there.
     */
    public GoalsProgressHolder(Activity activity) {
        this.kind = 9;
        this.third = null;
        this.first = activity;
        this.second = (WindowManager) activity.getSystemService("window");
    }

    /**
     * Pattern role (kind 0): empty arrays go in first so that neither symbol slot is ever null,
     * and initMaterialStrings then replaces them with arrays sized by the largest material id.
     */
    public GoalsProgressHolder(PatternDocument patternDocument) {
        this.kind = 0;
        paradise.dg.k.g(patternDocument, "pattern");
        this.first = patternDocument;
        this.second = new String[0];
        this.third = new String[0];
        initMaterialStrings();
    }

    /**
     * Event-dispatch role (kind 5): second is a Handler on the main looper, so postRunnable always
     * delivers on the main thread, and third keeps the most recently posted dispatch.
     */
    public GoalsProgressHolder(b0 viewModel) {
        this.kind = 5;
        this.first = new a0(viewModel);
        this.second = new Handler(Looper.getMainLooper());
    }

    /**
     * HTTP role (kind 12): first is the base URL and second the query parameters, both used by
     * fetchUrl through appendQuery; third starts as an empty header map that putParam fills.
     */
    public GoalsProgressHolder(String str, HashMap hashMap) {
        this.kind = 12;
        this.first = str;
        this.second = hashMap;
        this.third = new HashMap();
    }

    /**
     * For kind 4 first holds a new paradise.r.i, and for kind 8 the three slots hold the parallel
     * lists used by insertSorted. Every other kind gets the ZIP-reader setup with its byte
     * buffers.
     */
    public GoalsProgressHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 4:
                this.first = new paradise.r.i();
                return;
            case 8:
                this.first = new ArrayList();
                this.second = new ArrayList();
                this.third = new ArrayList();
                return;
            default: {
                // Shared little-endian read buffers of 2, 4 and 8 bytes
                GoalsProgressHolder buffers = new GoalsProgressHolder(10, false);
                // The 2-byte buffer is used for unsigned shorts, the 4-byte one for ints, and the
                // 8-byte one both for longs and as the scratch array of readLongLE, which reads
                // only this holder's third slot.
                buffers.first = new byte[2];
                buffers.second = new byte[4];
                buffers.third = new byte[8];
                this.second = buffers;
                // A separate 4-byte buffer that findEndOfCentralDir fills with the
                // central-directory offset and then widens through readLongLE.
                this.third = new byte[4];
                return;
            }
        }
    }

    /**
     * Kind 3: the same LinkedHashSet object goes into first and into the paradise.pa.l instance,
     * so items added through either are seen by both; the executor is also kept in third.
     */
    public GoalsProgressHolder(paradise.b9.g app, paradise.ia.d installations, paradise.pa.i fetchHandler, paradise.pa.e cacheClient, Context context, paradise.pa.n metadataClient, ScheduledExecutorService scheduledExecutorService) {
        this.kind = 3;
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        this.first = linkedHashSet;
        this.second = new paradise.pa.l(app, installations, fetchHandler, cacheClient, context, linkedHashSet, metadataClient, scheduledExecutorService);
        this.third = scheduledExecutorService;
    }

    /**
     * Styled-attribute role (kind 2): the TypedArray stays owned by this holder until recycleArray
     * is called, and the getters below must not be used after that.
     */
    public GoalsProgressHolder(Context context, TypedArray typedArray) {
        this.kind = 2;
        this.first = context;
        this.second = typedArray;
    }

    /**
     * Kind 24: resolves the calendar style attributes and keeps only the results for indexes 4, 9
     * and 10, in first, second and third. The TypedArray is recycled at the end, so nothing here
     * holds it afterwards.
     */
    public GoalsProgressHolder(Context context) {
        this.kind = 24;
        TypedArray array = context.obtainStyledAttributes(paradise.kn.b.S(context,
                paradise.z7.i.class.getCanonicalName(), R.attr.materialCalendarStyle).data, paradise.n7.a.r);
        this.first = paradise.r5.o.b(context, array.getResourceId(4, 0));
        paradise.r5.o.b(context, array.getResourceId(2, 0));
        paradise.r5.o.b(context, array.getResourceId(3, 0));
        paradise.r5.o.b(context, array.getResourceId(5, 0));
        ColorStateList textColors = g0.w(context, array, 7);
        this.second = paradise.r5.o.b(context, array.getResourceId(9, 0));
        paradise.r5.o.b(context, array.getResourceId(8, 0));
        this.third = paradise.r5.o.b(context, array.getResourceId(10, 0));
        new Paint().setColor(textColors.getDefaultColor());
        array.recycle();
    }

    /**
     * Layout role (kind 22): first collects widgets through collectWidgets, second is one measure
     * record reused by every measureWidget call, and third is the container that applyLayoutBounds
     * updates.
     */
    public GoalsProgressHolder(paradise.w.e container) {
        this.kind = 22;
        this.first = new ArrayList();
        this.second = new paradise.x.b();
        this.third = container;
    }

    public GoalsProgressHolder(String className) {
        this.kind = 16;
        // Both slots start out as the same head node. toString skips that head and prints from its
        // d link onward, so a holder with nothing linked prints as "name{}".
        this.third = this.second = new paradise.qa.a(5, false);
        this.first = className;
    }

    /**
     * Kind 7: first is the store, second a fixed key string, and third the result of
     * paradise.of.a.d applied to a callback built with this holder.
     */
    public GoalsProgressHolder(f1 store) {
        this.kind = 7;
        paradise.a.a.d(Arrays.copyOf(new paradise.of.i[0], 0));
        paradise.dg.k.g(paradise.s1.a.b, "defaultCreationExtras");
        this.first = store;
        this.second = "androidx.navigation.NavControllerViewModel";
        this.third = paradise.of.a.d(new i2(this, 25));
    }

    /**
     * Adds i2 to the one counter that matches the stitch type's ordinal. i2 may be negative, and
     * addToStats passes -1 to take a stitch back. Ordinals 0 and 33 change nothing and an unknown
     * ordinal throws. addToStats also passes Goal objects here, so a goal carries the same
     * counters as a session.
     */
    public static void accumulateStat(StitchingSession stitchingSession, Stitch stitch, int i2) {
        switch (stitch.type.ordinal()) {
            // Ordinals 0 and 33 are counted in no total.
            case 0:
            case 33:
                return;
            case 1:
            case 24:
            case 25:
            case 26:
            case 27:
                stitchingSession.fullStitches += i2;
                return;
            case 2:
            case 3:
                stitchingSession.halfStitches += i2;
                return;
            case 4:
            case 5:
            case 6:
            case 7:
                stitchingSession.quarterStitches += i2;
                return;
            case 8:
            case 9:
            case 10:
            case 11:
                stitchingSession.threeQuarterStitches += i2;
                return;
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
                stitchingSession.petiteStitches += i2;
                return;
            case 20:
            case 21:
            case 22:
            case 23:
                stitchingSession.partialStitches += i2;
                return;
            case 28:
            case 29:
                stitchingSession.lineStitches += i2;
                // Line stitches also add to the total length: with i2 = -1, half length 3 and
                // lineLength 10, lineLength becomes 10 + (-1 * 3) = 7.
                stitchingSession.lineLength = (i2 * ((LineStitch) stitch).getHalfLength()) + stitchingSession.lineLength;
                return;
            case 30:
                stitchingSession.frenchKnots += i2;
                return;
            case 31:
                stitchingSession.beads += i2;
                return;
            case 32:
                stitchingSession.specialStitches += i2;
                return;
            default:
                throw new paradise.a3.c((byte) 0, 7);
        }
    }

    public static String appendQuery(String url, HashMap<String, String> params) throws UnsupportedEncodingException {
        StringBuilder queryBuilder = new StringBuilder();
        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
        if (!it.hasNext()) {
            return url;
        }
        Map.Entry<String, String> first = it.next();
        queryBuilder.append(first.getKey());
        queryBuilder.append("=");
        // The first pair is written without a leading '&', so the separators fall only between
        // pairs.
        queryBuilder.append(first.getValue() != null ? URLEncoder.encode(first.getValue(), "UTF-8") : "");
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            queryBuilder.append("&");
            queryBuilder.append(entry.getKey());
            queryBuilder.append("=");
            queryBuilder.append(entry.getValue() != null ? URLEncoder.encode(entry.getValue(), "UTF-8") : "");
        }
        String query = queryBuilder.toString();
        if (query.isEmpty()) {
            return url;
        }
        // When the url already has a query, the new pairs are joined with '&', which is left out
        // if the url already ends with one; otherwise a '?' starts the query.
        if (url.contains("?")) {
            if (!url.endsWith("&")) {
                query = "&" + query;
            }
            return url + query;
        }
        return url + "?" + query;
    }

    /**
     * Chooses the session that stitches should count toward, without storing it in manager.second.
     * Flag bit 4 accepts any existing current session whatever its age. Without that bit, the
     * current session is kept only if updated under 300000 ms (five minutes) ago. Otherwise the
     * first session in the list returned by paradise.pf.l.D0 with recent activity is used, and
     * failing that a new session is started.
     */
    public static StitchingSession getCurrentSession(GoalsProgressHolder manager, int flags) {
        long currentTime;
        StitchingSession lastValid;
        currentTime = System.currentTimeMillis();
        // addToStats calls with flags 7 (bit 4 set) after making sure second is not null, and with
        // flags 3 (bit 4 clear) when it must find or create one.
        boolean checkContinuation = (flags & 4) != 0;
        if (checkContinuation) {
            lastValid = (StitchingSession) manager.second;
            if ((StitchingSession) manager.second != null) {
                return lastValid;
            }
        } else {
            lastValid = (StitchingSession) manager.second;
            // Example: a current session updated 200000 ms ago is returned here; one updated
            // 400000 ms ago falls through to the list scan.
            if ((StitchingSession) manager.second != null && currentTime - ((StitchingSession) manager.second).lastUpdateTime < 300000) {
                StorageHelper.logInfo("SessionsManager", "The current session is recent");
                return (StitchingSession) manager.second;
            }
        }
        Iterator<StitchingSession> sessionIterator = ((List<StitchingSession>) paradise.pf.l.D0(((ProgressFile) manager.first).sessions)).iterator();
        while (sessionIterator.hasNext()) {
            StitchingSession candidate = sessionIterator.next();
            long referenceTime = candidate.lastUpdateTime;
            // A session that was never updated has lastUpdateTime 0 and is aged from its startTime
            // instead, so a session that has just started still counts as recent.
            if (referenceTime == 0) {
                referenceTime = candidate.startTime;
            }
            if (currentTime - referenceTime < 300000) {
                StorageHelper.logInfo("SessionsManager", "Found recent session in the list");
                return candidate;
            }
        }
        // Reached when no session has been active within five minutes; the new session is appended
        // to the progress file, but the caller must still store it as current.
        return manager.forceStartNewSession();
    }

    /**
     * The returned holder owns the TypedArray, and the caller must call recycleArray when finished
     * with it.
     */
    public static GoalsProgressHolder obtainStyledAttrs(int defStyleAttr, int defStyleRes, Context context, AttributeSet attrs, int[] styleable) {
        TypedArray attrsArray = context.obtainStyledAttributes(attrs, styleable, defStyleAttr, defStyleRes);
        GoalsProgressHolder result = new GoalsProgressHolder(context, attrsArray);
        return result;
    }

    public static GoalsProgressHolder obtainStyledAttrs(Context context, AttributeSet attrs, int[] styleable) {
        TypedArray attrsArray = context.obtainStyledAttributes(attrs, styleable);
        GoalsProgressHolder result = new GoalsProgressHolder(context, attrsArray);
        return result;
    }

    /**
     * Reads a little-endian long through the shared 8-byte buffer of this instance.
     */
    public long readLongLE(int offset, byte[] bytes) {
        // This scratch buffer is shared by every call on this holder, so calls must not overlap
        // across threads.
        byte[] buffer = (byte[]) this.third;
        // When fewer than 8 bytes remain, the buffer is zeroed first so the bytes not copied read
        // as 0 in the high positions.
        if (bytes.length - offset < 8) {
            int i3 = 0;
            while (i3 < buffer.length) {
                buffer[i3] = 0;
                i3++;
            }
        }
        // An array shorter than 8 bytes is copied from offset to its end, otherwise exactly 8
        // bytes are copied. Example: a 4-byte array {0x10, 0, 0, 0} is zero-padded and yields 16,
        // an unsigned 32-bit value.
        System.arraycopy(bytes, offset, buffer, 0, bytes.length < 8 ? bytes.length - offset : 8);
        // buffer[0] is the least significant byte. Each "& 255" removes the sign extension of a
        // byte, so 0xFF adds 255 instead of -1.
        return (((((((long) (buffer[7] & 255) << 8 | buffer[6] & 255) << 8 | buffer[5] & 255) << 8 | buffer[4] & 255) << 8
                | buffer[3] & 255) << 8 | buffer[2] & 255) << 8 | buffer[1] & 255) << 8 | buffer[0] & 255;
    }

    /**
     * Returns 0..65535 with the first byte lowest: {0x34, 0x12} yields 0x1234 = 4660.
     */
    public static int readUShortLE(int offset, byte[] bytes) {
        return (bytes[offset] & 255) | ((bytes[offset + 1] & 255) << 8);
    }

    /**
     * Returns data only for the first extra record whose header id is 1, and returns null when
     * there is none or its size is 0. Only the values that reached their 32-bit or 16-bit maximum
     * are read from it, 8 bytes each, in a fixed order: uncompressed size, compressed size, local
     * header offset, then a 4-byte disk number. Any field not read stays -1, which readZipFile
     * takes as "keep the central-directory value".
     */
    public static paradise.oh.i findZip64Extra(List list, GoalsProgressHolder rawIo, long uncompressedSize, long compressedSize, long localHeaderOffset, int diskNumber) {
        Iterator it = list.iterator();
        while (true) {
            if (it.hasNext()) {
                paradise.oh.e record = (paradise.oh.e) it.next();
                // Records that are null or have any other header id are skipped, and the search
                // ends at the first id-1 record either way.
                if (record != null && 1 == record.e) {
                    paradise.oh.i info = new paradise.oh.i(0);
                    info.e = -1L;
                    info.f = -1L;
                    info.g = -1L;
                    info.h = -1;
                    byte[] data = record.g;
                    if (record.f <= 0) {
                        info = null;
                    } else {
                        int pos = 0;
                        // 4294967295 is 2^32 - 1, the largest unsigned 32-bit value. Each field
                        // present moves pos on by 8, so if only the compressed size is at its
                        // maximum its value is read from offset 0.
                        if (record.f > 0 && uncompressedSize == 4294967295L) {
                            info.f = rawIo.readLongLE(0, data);
                            pos = 8;
                        }
                        // Each step after the first also checks pos against the record size, so a
                        // short record stops the reading early and leaves the later fields at -1.
                        if (pos < record.f && compressedSize == 4294967295L) {
                            info.e = rawIo.readLongLE(pos, data);
                            pos += 8;
                        }
                        if (pos < record.f && localHeaderOffset == 4294967295L) {
                            info.g = rawIo.readLongLE(pos, data);
                            pos += 8;
                        }
                        // The disk number limit is 65535 (2^16 - 1), and its extended value is 4
                        // bytes, not 8.
                        if (pos < record.f && diskNumber == 65535) {
                            info.h = readIntLE(pos, data);
                        }
                    }
                    return info;
                }
            } else {
                return null;
            }
        }
    }

    /**
     * Builds two lookup arrays indexed by material id: second holds each material's primary symbol
     * and third its alternate symbol. Both arrays have the largest id plus 1 slots, and ids
     * without a material keep a single space. Example: ids 2 and 5 give arrays of 6 with indexes
     * 0, 1, 3 and 4 set to " ". With no materials, each array has one " " entry.
     */
    public void initMaterialStrings() {
        Integer num = null;
        for (Material m : ((PatternDocument) this.first).materials) {
            if (num == null || num.intValue() < m.id) {
                num = m.id;
            }
        }
        int size = (num != null ? num.intValue() : 0) + 1;
        String[] temp = new String[size];
        for (int i = 0; i < size; i++) {
            temp[i] = " ";
        }
        this.second = temp;
        temp = new String[size];
        for (int i = 0; i < size; i++) {
            temp[i] = " ";
        }
        this.third = temp;
        // Character.toChars turns a code point above U+FFFF into a surrogate pair, so a slot may
        // hold a two-char String.
        for (Material m : ((PatternDocument) this.first).materials) {
            ((String[]) this.second)[m.id] = new String(Character.toChars(m.symbols.getSymbolCodePoint()));
            ((String[]) this.third)[m.id] = new String(Character.toChars(m.symbols.getAltSymbolCodePoint()));
        }
    }

    /**
     * Assembles 4 bytes with the first byte lowest: {1, 0, 0, 0} yields 1 and {0, 1, 0, 0} yields
     * 256. A top byte of 0x80 or more gives a negative int.
     */
    public static int readIntLE(int offset, byte[] bytes) {
        return (bytes[offset] & 255) | ((bytes[offset + 1] & 255) << 8) | ((bytes[offset + 2] & 255) << 16) | ((bytes[offset + 3] & 255) << 24);
    }

    /**
     * Parses the first extra record whose header id is 39169. Bytes 0-1 give the version, byte 4
     * the strength code and bytes 5-6 the compression method through paradise.m6.k.a. Returns null
     * for a null list or when no such record exists. A record with no data, or an unmatched
     * version, throws. Any throwable is rethrown unchanged through sneakyThrow.
     */
    public static paradise.oh.a readAesExtra(List extraFieldRecordList, GoalsProgressHolder rawIo) {
        try {
            if (extraFieldRecordList != null) {
                Iterator it = extraFieldRecordList.iterator();
                while (it.hasNext()) {
                    paradise.oh.e record = (paradise.oh.e) it.next();
                    // Records that are null or have another header id are passed over.
                    if (record == null || record.e != 39169) {
                    } else {
                        byte[] data = record.g;
                        if (data == null) {
                            throw new paradise.lh.a("corrupt AES extra data records");
                        }
                        paradise.oh.a aesData = new paradise.oh.a();
                        // Starting values, replaced on the only path that returns aesData.
                        aesData.e = 2;
                        aesData.f = 3;
                        aesData.g = 2;
                        int versionCode = readUShortLE(0, data);
                        int aESVersion = 0;
                        // Each value from paradise.u.e.e(2) is mapped to a code (1 to 1, 2 to 2,
                        // any other value throws), and the first whose code equals the stored
                        // version becomes the record's version.
                        for (int version : paradise.u.e.e(2)) {
                            if (1 != version) {
                                if (2 == version) {
                                    aESVersion = 2;
                                } else {
                                    throw null;
                                }
                            } else {
                                aESVersion = 1;
                            }
                            if (aESVersion == versionCode) {
                                aesData.e = version;
                                byte[] vendorId = new byte[2];
                                System.arraycopy(data, 2, vendorId, 0, 2);
                                new String(vendorId);
                                int aesStrength = 0;
                                // The strength byte is matched the same way against codes 1 to 3.
                                // If nothing matches, the strength stays 0.
                                int strengthCode = data[4] & 255;
                                for (int strength : paradise.u.e.e(3)) {
                                    int code = 1;
                                    if (1 != strength) {
                                        code = 2;
                                        if (2 != strength) {
                                            if (3 == strength) {
                                                code = 3;
                                            } else {
                                                throw null;
                                            }
                                        }
                                    }
                                    if (code == strengthCode) {
                                        aesStrength = strength;
                                        break;
                                    }
                                }
                                aesData.f = aesStrength;
                                aesData.g = paradise.m6.k.a(readUShortLE(5, data));
                                return aesData;
                            }
                        }
                        // Reached only when no candidate's code equals the stored version number.
                        throw new IllegalArgumentException("Unsupported Aes version");
                    }
                }
                return null;
            }
            return null;
        } catch (Throwable thrown) {
            // Rethrows the original exception, checked or not, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Throws when paradise.s6.a.F reports a count other than i2, so the caller gets either exactly
     * i2 bytes or an exception.
     */
    public static void readFully(InputStream inputStream, byte[] bArr, int i2) throws IOException {
        if (paradise.s6.a.F(inputStream, bArr, 0, i2) != i2) {
            throw new paradise.lh.a("Could not fill buffer");
        }
    }

    /**
     * Returns the TypedArray to the framework. After this, getColorStateList, getDrawable,
     * getCachedDrawable and getFont must not be called on this holder.
     */
    public final void recycleArray() {
        ((TypedArray) this.second).recycle();
    }

    /**
     * Fills the whole buffer in first, which throws if the stream ends early, then returns only
     * its first two bytes as an unsigned little-endian short.
     */
    public final int readSignature(PushbackInputStream pushbackInputStream) throws IOException {
        byte[] bArr = (byte[]) this.first;
        readFully(pushbackInputStream, bArr, bArr.length);
        return readUShortLE(0, bArr);
    }

    /**
     * Deletes sessions that have no stitches, except the current session. The matches are gathered
     * first and removed in one removeAll, which avoids changing the list while the loop walks it.
     */
    public final void removeEmptySessions() {
        ProgressFile progressFile = (ProgressFile) this.first;
        final StitchingSession currentSession = (StitchingSession) this.second;
        Iterable iterable = progressFile.sessions;
        ArrayList temp = new ArrayList();
        for (Object element : iterable) {
            StitchingSession session = (StitchingSession) element;
            // The current session is compared with equals, so a session equal to it is kept even
            // when it is empty.
            if (!session.hasStitches() && !session.equals(currentSession)) {
                temp.add(element);
            }
        }
        if (!temp.isEmpty()) {
            StorageHelper.logInfo("SessionsManager", "Empty sessions", Integer.valueOf(temp.size()));
            // removeAll deletes every element equal to a collected session, not just one copy of
            // it.
            progressFile.sessions.removeAll(temp);
        }
    }

    /**
     * Rejects null at once, so build only reports a missing backendName when this was never
     * called.
     */
    public final void setBackendName(String str) {
        if (str == null) {
            throw new NullPointerException("Null backendName");
        }
        this.first = str;
    }

    /**
     * Sets a new width and height on layout with b0 and c0 held at 0 during O and L, then restores
     * them with any negative value raised to 0. Then stores pass in the container's t0 and calls U
     * on it.
     */
    public final void applyLayoutBounds(paradise.w.e layout, int pass, int width, int height) {
        int minWidth = layout.b0;
        int minHeight = layout.c0;
        layout.b0 = 0;
        layout.c0 = 0;
        // O and L run while b0 and c0 are 0, so the earlier values do not apply to these two
        // calls.
        layout.O(width);
        layout.L(height);
        if (minWidth < 0) {
            layout.b0 = 0;
        } else {
            layout.b0 = minWidth;
        }
        if (minHeight < 0) {
            layout.c0 = 0;
        } else {
            layout.c0 = minHeight;
        }
        // The container comes from the constructor, not from the layout argument, so this method
        // needs a holder built with a container.
        paradise.w.e container = (paradise.w.e) this.third;
        container.t0 = pass;
        container.U();
    }

    /**
     * Rebuilds the list in first from the container's children that have behaviour code 3 in
     * either entry of p0. The list is cleared first, so repeated calls never hold duplicates. The
     * method ends by setting a_2 on the container's s0.
     */
    public final void collectWidgets(paradise.w.e container) {
        ((ArrayList) this.first).clear();
        int childCount = container.q0.size();
        for (int index = 0; index < childCount; index++) {
            paradise.w.d child = (paradise.w.d) container.q0.get(index);
            int[] dimensions = child.p0;
            if (dimensions[0] == 3 || dimensions[1] == 3) {
                ((ArrayList) this.first).add(child);
            }
        }
        container.s0.a_2 = true;
    }

    /**
     * Keeps three parallel lists sorted by priority (third), then by cbq (second), with names in
     * first. A new entry goes before the first entry with a larger priority, or with the same
     * priority and a larger cbq, so exact ties go after existing entries. Example: priorities
     * [1,2,2] with cbq [5,3,7], inserting (2, 4), gives priorities [1,2,2,2] and cbq [5,3,4,7].
     */
    public final void insertSorted(String name, double priority, double cbq) {
        int insertPos = 0;
        while (insertPos < ((ArrayList) this.first).size()) {
            double currentPriority = (Double) ((ArrayList) this.third).get(insertPos);
            double currentCbq = (Double) ((ArrayList) this.second).get(insertPos);
            // The comparison is strict, so an equal priority never stops the scan by itself.
            boolean higherPriority = priority < currentPriority;
            boolean equalPriorityLowerCbq = currentPriority == priority && cbq < currentCbq;
            if (higherPriority || equalPriorityLowerCbq) {
                break;
            }
            insertPos++;
        }
        ((ArrayList) this.first).add(insertPos, name);
        ((ArrayList) this.third).add(insertPos, priority);
        ((ArrayList) this.second).add(insertPos, cbq);
    }

    /**
     * Returns at once when no root view has been stored. Otherwise the z61 runnable is posted
     * through runOnUiThread so the work runs on the Activity's main thread.
     */
    public final void hideLoading() {
        Log.i("HsdpLoadingPanel", "try to hideLoading");
        View rootView = (View) this.third;
        if (rootView == null) {
            return;
        }
        ((Activity) this.first).runOnUiThread(new z61(this, rootView, 21));
    }

    public final boolean isDarkMode() {
        // uiMode & 48 isolates the night-mode bits (UI_MODE_NIGHT_MASK), and 32 is
        // UI_MODE_NIGHT_YES.
        return (((Activity) this.first).getResources().getConfiguration().uiMode & 48) == 32;
    }

    /**
     * Records one stitch added (delta true) or removed (delta false) in the current session and in
     * every active goal. If a goal is reached, a GoalEvent is posted, and a single SyncSignal
     * follows once all goals have been updated.
     */
    public final void addToStats(Stitch stitch, boolean delta) {
        int increment = delta ? 1 : -1;
        // A missing current session is logged and reported, then replaced with one found or
        // created by the five-minute rule (flags 3), so the counting below always has a target.
        if ((StitchingSession) this.second == null) {
            StorageHelper.logError("SessionsManager", "addToStats to NULL currentSession");
            paradise.k9.b.a().c(new IllegalArgumentException("addToStats to NULL currentSession"));
            this.second = getCurrentSession(this, 3);
        }
        // Bit 4 is set and second is not null at this point, so this call returns the stored
        // current session without checking its age.
        StitchingSession currentSession = getCurrentSession(this, 7);
        accumulateStat(currentSession, stitch, increment);
        // Updating the time keeps this session recent for the next five-minute check in
        // getCurrentSession.
        currentSession.lastUpdateTime = System.currentTimeMillis();
        boolean anyGoalCompleted = false;
        // Goals are read from a copy made by getActiveGoals, so adding a recurring goal below does
        // not change the list this loop walks.
        for (Goal goal : (ArrayList<Goal>) getActiveGoals()) {
            accumulateStat(goal, stitch, increment);
            if (goal.isReached()) {
                paradise.ln.d.b().e(new GoalEvent(goal));
                // A goal that cannot be renewed is set to state 0 once reached. Whether that takes
                // it out of getActiveGoals depends on Goal.isActive.
                if (!goal.renewable) {
                    goal.state = 0;
                } else {
                    goal.lastUpdateTime = System.currentTimeMillis();
                    if (goal.recurring) {
                        // The new goal copies the type, state, target and period settings, but
                        // none of the stitch counters, and is appended to the progress file's
                        // goals.
                        Goal recurringGoal = new Goal();
                        recurringGoal.goalType = goal.goalType;
                        recurringGoal.state = goal.state;
                        recurringGoal.target = goal.target;
                        recurringGoal.recurring = goal.recurring;
                        recurringGoal.periodType = goal.periodType;
                        recurringGoal.renewable = goal.renewable;
                        recurringGoal.periodLength = goal.periodLength;
                        ((ProgressFile) this.first).goals.add(recurringGoal);
                    }
                }
                anyGoalCompleted = true;
            }
        }
        // At most one SyncSignal is posted per call, however many goals were reached.
        if (anyGoalCompleted) {
            paradise.ln.d.b().e(new SyncSignal());
        }
    }

    /**
     * backendName and priority are required and the byte payload in second may be null. Example:
     * with both required fields unset, the message is "Missing required properties: backendName
     * priority".
     */
    public final paradise.v4.i build() {
        String missingParts = ((String) this.first) == null ? " backendName" : "";
        if (((paradise.s4.c) this.third) == null) {
            missingParts = missingParts.concat(" priority");
        }
        if (missingParts.isEmpty()) {
            return new paradise.v4.i((String) this.first, (byte[]) this.second, (paradise.s4.c) this.third);
        }
        throw new IllegalStateException("Missing required properties:".concat(missingParts));
    }

    /**
     * With no current session, the next getCurrentSession call scans the list or starts a new
     * session. A SyncSignal is posted after clearing.
     */
    public final void clearSession() {
        this.second = null;
        paradise.ln.d.b().e(new SyncSignal());
    }

    /**
     * Returns a Cipher set up for decryption (mode 2 is Cipher.DECRYPT_MODE) with the stored key.
     * A wrapping algorithm id equal to Q1 is first replaced by the id read from its own
     * parameters. The parameters then decide the init path: none, parsed AlgorithmParameters, or
     * an IV built directly.
     */
    public final Cipher createCipher() throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, paradise.sk.c {
        paradise.tk.c helper = (paradise.tk.c) this.third;
        Key key = (Key) this.second;
        paradise.ok.a algorithmId = (paradise.ok.a) this.first;
        if (algorithmId.b.p(paradise.xj.a.Q1)) {
            algorithmId = paradise.ok.a.k(algorithmId.c);
        }
        paradise.uj.o oid = algorithmId.b;
        Cipher cipher = helper.b(oid);
        paradise.uj.f params = algorithmId.c;
        String algorithm = oid.y();
        // Without parameters, or with an s0 placeholder, the four listed algorithms get an 8-byte
        // IV of zeros and every other algorithm is set up with the key only.
        if (params == null || (params instanceof s0)) {
            if (algorithm.equals(paradise.sk.a.a_2.y()) || algorithm.equals(paradise.sk.b.a_2) || algorithm.equals(paradise.sk.b.b) || algorithm.equals(paradise.sk.b.c)) {
                cipher.init(2, key, new IvParameterSpec(new byte[8]));
                return cipher;
            }
            cipher.init(2, key);
            return cipher;
        }
        try {
            // Looks for a parameter-type name registered for this OID, and falls back to the OID's
            // own string when there is none or the platform lacks it.
            String paramsName = (String) paradise.tk.c.b.get(oid);
            AlgorithmParameters parameters = null;
            if (paramsName != null) {
                try {
                    parameters = AlgorithmParameters.getInstance(paramsName);
                } catch (NoSuchAlgorithmException ignored) {
                    // Falls back to the parameters named after the OID
                }
            }
            if (parameters == null) {
                parameters = AlgorithmParameters.getInstance(oid.y());
            }
            HashSet hashSet = paradise.tk.a.a_2;
            try {
                // The encoded parameters are given first with the explicit "ASN.1" format and then
                // with the default format. Only an IOException from the second attempt is turned
                // into a paradise.sk.c.
                parameters.init(params.c().getEncoded(), "ASN.1");
            } catch (Exception asnException) {
                try {
                    parameters.init(params.c().getEncoded());
                } catch (IOException encodingException) {
                    throw new paradise.sk.c("error encoding algorithm parameters.", encodingException);
                }
            }
            cipher.init(2, key, parameters);
            return cipher;
        } catch (NoSuchAlgorithmException noSuchAlgorithm) {
            // If AlgorithmParameters is not available, the listed algorithms take their IV from
            // the bytes that p.u extracts from the parameters. Any other algorithm rethrows the
            // original NoSuchAlgorithmException.
            if (algorithm.equals(paradise.sk.a.a_2.y()) || algorithm.equals(paradise.sk.b.a_2) || algorithm.equals(paradise.sk.b.b) || algorithm.equals(paradise.sk.b.d) || algorithm.equals(paradise.sk.b.e) || algorithm.equals(paradise.sk.b.f)) {
                cipher.init(2, key, new IvParameterSpec(p.u(params).b_2));
                return cipher;
            } else {
                throw noSuchAlgorithm;
            }
        }
    }

    /**
     * Removes empty sessions first, so repeated forced starts do not build up empty entries. It
     * then appends a new session and returns it without storing it in second.
     */
    public final StitchingSession forceStartNewSession() {
        StorageHelper.logInfo("SessionsManager", "forceStartNewSession");
        removeEmptySessions();
        StitchingSession stitchingSession = new StitchingSession();
        ProgressFile progressFile = (ProgressFile) this.first;
        // The new session is only added when no equal session is already in the list.
        if (!progressFile.sessions.contains(stitchingSession)) {
            progressFile.sessions.add(stitchingSession);
        }
        return stitchingSession;
    }

    /**
     * Sends a GET to the base URL plus query, with the stored headers and 10-second connect and
     * read timeouts. Returns the status code with the body read in full as UTF-8, or a null body
     * when there is no stream. The finally block closes the stream and disconnects whether or not
     * an exception occurred.
     */
    public final paradise.bc.l fetchUrl() throws IOException {
        HttpsURLConnection connection;

        InputStream inputStream;

        paradise.bc.l result;
        paradise.p9.d.b();
        connection = null;
        inputStream = null;
        String text = null;
        try {
            String urlString = appendQuery((String) this.first, (HashMap) this.second);
            String requestUrl = "GET Request URL: " + urlString;
            // The full URL, query included, is logged only when verbose logging is enabled for
            // that tag.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", requestUrl, null);
            }
            connection = (HttpsURLConnection) new URL(urlString).openConnection();

            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");

            for (Map.Entry<String, String> requestParam : ((HashMap<String, String>) this.third).entrySet()) {
                connection.addRequestProperty(requestParam.getKey(), requestParam.getValue());
            }

            connection.connect();
            int resultCode = connection.getResponseCode();

            // On HttpURLConnection, getInputStream throws an IOException for error statuses (4xx
            // and 5xx), so those reach the caller as exceptions rather than as a result.
            inputStream = connection.getInputStream();

            if (inputStream != null) {
                Reader streamReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                char[] buffer = new char[8192];
                StringBuilder requestResult = new StringBuilder();
                int readStatus;

                // Reads in blocks of 8192 chars until read returns -1, so a body of any length
                // ends up in one String.
                while ((readStatus = streamReader.read(buffer)) != -1) {
                    requestResult.append(buffer, 0, readStatus);
                }

                text = requestResult.toString();
            }
            result = new paradise.bc.l(resultCode, text);
        } finally {

            if (inputStream != null) {
                inputStream.close();
            }

            if (connection != null) {
                connection.disconnect();
            }

        }
        return result;
    }

    /**
     * Returns a new list of the goals whose isActive is true. Callers may change the goals list
     * while walking the result.
     */
    public final ArrayList getActiveGoals() {
        Iterable iterable = ((ProgressFile) this.first).goals;
        ArrayList result = new ArrayList();
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (((Goal) next).isActive()) {
                result.add(next);
            }
        }
        return result;
    }

    /**
     * A resource id is resolved through paradise.d0.e.b. The TypedArray's own value is used
     * instead when the attribute is absent, its id is 0, or the lookup returns null.
     */
    public final ColorStateList getColorStateList(int i2) {
        TypedArray typedArray = (TypedArray) this.second;
        if (typedArray.hasValue(i2)) {
            int resourceId = typedArray.getResourceId(i2, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = paradise.d0.e.b((Context) this.first, resourceId);

                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return typedArray.getColorStateList(i2);
    }

    /**
     * Prefers loading by resource id through v.w, and falls back to the TypedArray's own drawable
     * when the attribute has no value or its id is 0.
     */
    public final Drawable getDrawable(int i2) {
        TypedArray typedArray = (TypedArray) this.second;
        if (typedArray.hasValue(i2)) {
            int resourceId = typedArray.getResourceId(i2, 0);
            if (resourceId != 0) {
                return v.w((Context) this.first, resourceId);
            }
        }
        return typedArray.getDrawable(i2);
    }

    /**
     * Unlike getDrawable, this has no fallback: it returns null when the attribute is absent or
     * its id is 0. The lookup runs while holding the lock of the shared paradise.n.v instance.
     */
    public final Drawable getCachedDrawable(int i2) {
        Drawable drawable = null;
        if (((TypedArray) this.second).hasValue(i2)) {
            int resourceId = ((TypedArray) this.second).getResourceId(i2, 0);
            if (resourceId != 0) {
                paradise.n.v manager = paradise.n.v.a();
                Context context = (Context) this.first;
                synchronized (manager) {
                    drawable = manager.a.d(context, resourceId, true);
                }
            }
        }
        return drawable;
    }

    /**
     * Returns null when the attribute holds no resource id or the context is restricted. Otherwise
     * it loads the font with value and fontCallback passed on to paradise.g0.l.b.
     */
    public final Typeface getFont(int index, int value, p0 fontCallback) {
        int fontId = ((TypedArray) this.second).getResourceId(index, 0);
        if (fontId == 0) {
            return null;
        }
        TypedValue tempTypedValue = (TypedValue) this.third;
        // One TypedValue is created on the first call and reused by later calls on this holder, so
        // concurrent calls would share it.
        if (tempTypedValue == null) {
            tempTypedValue = new TypedValue();
            this.third = tempTypedValue;
        }
        Context context = (Context) this.first;
        TypedValue resultValue = (TypedValue) this.third;
        ThreadLocal threadCounterHolder = paradise.g0.l.a;
        if (context.isRestricted()) {
            return null;
        }
        return paradise.g0.l.b(context, fontId, resultValue, value, fontCallback, true, false);
    }

    /**
     * Adds a header that fetchUrl sends with the request; putting a key again replaces its earlier
     * value.
     */
    public final void putParam(String key, String value) {
        ((HashMap) this.third).put(key, value);
    }

    /**
     * Copies the widget's two behaviour codes and its current sizes into the one shared measure
     * record, lets mode.b measure, then writes the results back to the widget. Returns the
     * record's i flag, which is cleared before each measure.
     */
    public final boolean measureWidget(int measureStrategy, paradise.am.a mode, paradise.w.d widget) {
        paradise.x.b differed = (paradise.x.b) this.second;
        differed.a = widget.p0[0];
        differed.b = widget.p0[1];
        differed.c = widget.q();
        differed.d = widget.k();
        differed.i = false;
        differed.j = measureStrategy;
        // Behaviour 3 with a positive W on an axis whose t entry is 4 is changed to behaviour 1
        // before measuring. Example: p0 = {3, 1}, W = 1.5 and t[0] = 4 send {1, 1} to the
        // measurer.
        boolean horizontalMatchParent = differed.a == 3;
        boolean verticalMatchParent = differed.b == 3;
        boolean horizontalAspectRatio = horizontalMatchParent && widget.W > 0.0f;
        boolean verticalAspectRatio = verticalMatchParent && widget.W > 0.0f;
        if (horizontalAspectRatio && widget.t[0] == 4) {
            differed.a = 1;
        }
        if (verticalAspectRatio && widget.t[1] == 4) {
            differed.b = 1;
        }
        mode.b(widget, differed);
        widget.O(differed.e);
        widget.L(differed.f);
        widget.E = differed.h;
        widget.I(differed.g);
        // j is reset to 0 after each call, so a strategy value does not carry over into the next
        // measurement.
        differed.j = 0;
        return differed.i;
    }

    /**
     * Splits a raw extra-field block into records, each made of a 2-byte header id, a 2-byte size
     * and that many data bytes. Example: 8 bytes holding id 1, size 4 and four data bytes give one
     * record, and the index ends at 8. Returns null when no records were read.
     */
    public ArrayList readExtraFields(int extraLength, byte[] extraBuffer) {
        int currentIndex;
        ArrayList extraFieldList = new ArrayList();
        currentIndex = 0;
        while (currentIndex < extraLength) {
            paradise.oh.e extraField = new paradise.oh.e();
            extraField.e = readUShortLE(currentIndex, extraBuffer);
            extraField.f = readUShortLE(currentIndex + 2, extraBuffer);
            currentIndex += 4;
            // A record with size 0 keeps g null, which readAesExtra treats as corrupt.
            if (extraField.f > 0) {
                byte[] fieldData = new byte[extraField.f];
                System.arraycopy(extraBuffer, currentIndex, fieldData, 0, extraField.f);
                extraField.g = fieldData;
            }
            // A size that runs past the buffer makes arraycopy throw; readZipFile catches that and
            // uses an empty list.
            currentIndex += extraField.f;
            extraFieldList.add(extraField);
        }
        return extraFieldList.size() > 0 ? extraFieldList : null;
    }

    /**
     * Any dispatch stored from an earlier call is run directly on the calling thread first. A new
     * dispatch for the event is then posted ahead of every message already in the main Handler's
     * queue.
     */
    public final void postRunnable(paradise.q1.p event) {
        z0 pending = (z0) this.third;
        if (pending != null) {
            pending.run();
        }
        z0 dispatch = new z0((a0) this.first, event);
        this.third = dispatch;
        ((Handler) this.second).postAtFrontOfQueue(dispatch);
    }

    /**
     * Kind 16 prints the name followed by the linked values; kind 19 prints the uri, action and
     * mimetype fields that are not null; any other kind falls back to Object.toString.
     */
    @Override
    public final String toString() {
        StringBuilder sb;
        switch (this.kind) {
            case 16:
                sb = new StringBuilder(32);
                sb.append((String) this.first);
                sb.append('{');
                paradise.qa.a holder = (paradise.qa.a) ((paradise.qa.a) this.second).d;
                String str = "";
                while (holder != null) {
                    Object obj = holder.c;
                    sb.append(str);
                    if (obj == null || !obj.getClass().isArray()) {
                        sb.append(obj);
                    } else {
                        // Arrays are printed through deepToString of a one-element wrapper with
                        // its outer brackets cut off. Example: int[]{1, 2} becomes "[[1, 2]]" and
                        // is printed as "[1, 2]".
                        String deepToString = Arrays.deepToString(new Object[]{obj});
                        sb.append(deepToString, 1, deepToString.length() - 1);
                    }
                    holder = (paradise.qa.a) holder.d;
                    str = ", ";
                }
                sb.append('}');
                return sb.toString();
            case 19:
                sb = new StringBuilder("NavDeepLinkRequest{");
                if (((Uri) this.first) != null) {
                    sb.append(" uri=");
                    sb.append(String.valueOf(((Uri) this.first)));
                }
                if (((String) this.second) != null) {
                    sb.append(" action=");
                    sb.append((String) this.second);
                }
                if (((String) this.third) != null) {
                    sb.append(" mimetype=");
                    sb.append((String) this.third);
                }
                sb.append(" }");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Builds a ZIP model in first. It finds the end-of-central-directory record, checks for a
     * zip64 locator 20 bytes before it, reads the zip64 record when present, then reads each
     * central-directory entry. Every failure leaves as an exception rethrown through sneakyThrow.
     */
    public final paradise.oh.j readZipFile(RandomAccessFile raf, paradise.cc.b readRequest) {
        try {
            GoalsProgressHolder rawIo = (GoalsProgressHolder) this.second;
            byte[] shortBuffer = (byte[]) rawIo.first;
            byte[] longBuffer = (byte[]) rawIo.third;
            byte[] intBuffer = (byte[]) rawIo.second;
            // 22 bytes is the size of an end-of-central-directory record with no comment, the
            // smallest possible ZIP archive.
            if (raf.length() < 22L) {
                throw new paradise.lh.a("Zip file size less than minimum expected zip file size. Probably not a zip file or a corrupted zip file");
            }
            paradise.oh.j zipModel = new paradise.oh.j();
            // The model has to be in first before the search runs, because findEndOfCentralDir
            // sets its split flag on it.
            this.first = zipModel;
            try {
                zipModel.c = findEndOfCentralDir(raf, rawIo, readRequest);
            } catch (paradise.lh.a e) {
                throw e;
            } catch (IOException e2) {
                throw new paradise.lh.a("Zip headers not found. Probably not a zip file or a corrupted zip file", e2);
            }
            paradise.oh.j readModel = (paradise.oh.j) this.first;
            paradise.oh.d endRecord = readModel.c;
            // An archive that reports 0 entries returns here, without checking for zip64 records.
            if (endRecord.f == 0) {
                return readModel;
            }
            long centralDirOffset = endRecord.h;
            paradise.oh.h improvedLink = new paradise.oh.h();
            // h holds the file position of the end record, and a zip64 locator, if present, is the
            // 20 bytes just before it.
            long locatorOffset = centralDirOffset - 20L;
            if (raf instanceof paradise.nh.f) {
                ((paradise.nh.f) raf).d.seek(locatorOffset);
            } else {
                raf.seek(locatorOffset);
            }
            raf.readFully(intBuffer);
            // With the locator signature present, the model is flagged as zip64 and only the
            // offset of the zip64 record is kept. The disk fields around it are read only to move
            // past them.
            if (readIntLE(0, intBuffer) == 117853008) {
                ((paradise.oh.j) this.first).h = true;
                raf.readFully(intBuffer);
                readIntLE(0, intBuffer);
                raf.readFully(longBuffer);
                improvedLink.e = rawIo.readLongLE(0, longBuffer);
                raf.readFully(intBuffer);
                readIntLE(0, intBuffer);
            } else {
                ((paradise.oh.j) this.first).h = false;
                improvedLink = null;
            }
            readModel.d = improvedLink;
            paradise.oh.j zip64Model = (paradise.oh.j) this.first;
            if (zip64Model.h) {
                paradise.oh.h locator = zip64Model.d;
                if (locator == null) {
                    throw new paradise.lh.a("invalid zip64 end of central directory locator");
                }
                long absoluteOffsetValue = locator.e;
                // The offset read is a signed long, so a value of 2^63 or more shows up here as
                // negative and is rejected.
                if (absoluteOffsetValue < 0) {
                    throw new paradise.lh.a("invalid offset for start of end of central directory record");
                }
                raf.seek(absoluteOffsetValue);
                paradise.oh.i zpk64end = new paradise.oh.i();
                raf.readFully(intBuffer);
                if (readIntLE(0, intBuffer) != 101075792) {
                    throw new paradise.lh.a("invalid signature for zip64 end of central directory record");
                }

                raf.readFully(longBuffer);
                zpk64end.e = rawIo.readLongLE(0, longBuffer);
                raf.readFully(shortBuffer);
                readUShortLE(0, shortBuffer);
                raf.readFully(shortBuffer);
                readUShortLE(0, shortBuffer);
                raf.readFully(intBuffer);
                zpk64end.h = readIntLE(0, intBuffer);
                raf.readFully(intBuffer);
                readIntLE(0, intBuffer);
                raf.readFully(longBuffer);
                rawIo.readLongLE(0, longBuffer);
                raf.readFully(longBuffer);
                zpk64end.f = rawIo.readLongLE(0, longBuffer);
                raf.readFully(longBuffer);
                rawIo.readLongLE(0, longBuffer);
                raf.readFully(longBuffer);
                zpk64end.g = rawIo.readLongLE(0, longBuffer);
                // The record-size field counts 44 bytes of fixed fields after itself. Example: a
                // size of 56 leaves 12 bytes of extensible data, which are read past but not kept.
                long extensibleDataLength = zpk64end.e - 44;
                if (extensibleDataLength > 0) {
                    // An extensible length larger than an int or than the bytes left in the file
                    // is rejected before any array is allocated.
                    if (extensibleDataLength > Integer.MAX_VALUE || extensibleDataLength > raf.length() - raf.getFilePointer()) {
                        throw new paradise.lh.a("invalid size for zip64 end of central directory record");
                    }
                    raf.readFully(new byte[(int) extensibleDataLength]);
                }
                zip64Model.e = zpk64end;
                paradise.oh.j splitModel = (paradise.oh.j) this.first;
                paradise.oh.i splitEnd = splitModel.e;
                // A zip64 disk count above 0 marks the archive as split; otherwise the flag is
                // cleared.
                if (splitEnd != null && splitEnd.h > 0) {
                    splitModel.f = true;
                } else {
                    splitModel.f = false;
                }
            }
            paradise.oh.j readZip = (paradise.oh.j) this.first;
            paradise.oh.c cDir = new paradise.oh.c();
            ArrayList arrayList = new ArrayList();
            paradise.oh.j countModel = (paradise.oh.j) this.first;
            boolean isZip64 = countModel.h;
            // Offset and entry count come from the zip64 record when present and from the standard
            // end record otherwise.
            long entriesOffset = isZip64 ? countModel.e.g : countModel.c.g;
            long entryCount = isZip64 ? countModel.e.f : countModel.c.f;
            raf.seek(entriesOffset);
            byte[] internalAttrBuffer = new byte[2];
            byte[] attrBuffer = new byte[4];
            for (int i2 = 0; i2 < entryCount; i2++) {
                paradise.oh.f cdFileHeader = new paradise.oh.f();
                raf.readFully(intBuffer);
                // Each entry must start with the central-directory header signature. The error
                // counts entries from 1.
                if (readIntLE(0, intBuffer) != 33639248) {
                    throw new paradise.lh.a("Expected central directory entry not found (#" + (i2 + 1) + ")");
                }
                raf.readFully(shortBuffer);
                readUShortLE(0, shortBuffer);
                raf.readFully(shortBuffer);
                readUShortLE(0, shortBuffer);
                byte[] generalPurposeFlag = new byte[2];
                raf.readFully(generalPurposeFlag);
                // The flag bytes are kept whole in e. g0.K results for positions 0 and 3 of the
                // first byte and position 3 of the second byte go to m, o and q. q is passed to
                // a2.w when decoding the name and comment.
                cdFileHeader.m = g0.K(generalPurposeFlag[0], 0);
                cdFileHeader.o = g0.K(generalPurposeFlag[0], 3);
                cdFileHeader.q = g0.K(generalPurposeFlag[1], 3);
                cdFileHeader.e = generalPurposeFlag.clone();
                raf.readFully(shortBuffer);
                cdFileHeader.f = paradise.m6.k.a(readUShortLE(0, shortBuffer));
                raf.readFully(intBuffer);
                cdFileHeader.g = readIntLE(0, intBuffer);
                raf.readFully(attrBuffer);
                // attrBuffer has only 4 bytes, so readLongLE zero-pads it and the value is an
                // unsigned 32-bit number.
                cdFileHeader.h = rawIo.readLongLE(0, attrBuffer);
                // longBuffer has 8 bytes, so readLongLE does not zero it; the caller clears it so
                // that only the 4 bytes just read count toward the value.
                for (int i3 = 0; i3 < longBuffer.length; i3++) {
                    longBuffer[i3] = (byte) 0;
                }
                raf.readFully(longBuffer, 0, 4);
                cdFileHeader.i = rawIo.readLongLE(0, longBuffer);
                for (int i3 = 0; i3 < longBuffer.length; i3++) {
                    longBuffer[i3] = (byte) 0;
                }
                raf.readFully(longBuffer, 0, 4);
                cdFileHeader.j = rawIo.readLongLE(0, longBuffer);
                raf.readFully(shortBuffer);
                int fileNameLength = readUShortLE(0, shortBuffer);
                raf.readFully(shortBuffer);
                cdFileHeader.k = readUShortLE(0, shortBuffer);
                raf.readFully(shortBuffer);
                int fileCommentLength = readUShortLE(0, shortBuffer);
                raf.readFully(shortBuffer);
                cdFileHeader.u = readUShortLE(0, shortBuffer);
                raf.readFully(internalAttrBuffer);
                raf.readFully(attrBuffer);
                cdFileHeader.v = attrBuffer.clone();
                raf.readFully(attrBuffer);
                cdFileHeader.w = rawIo.readLongLE(0, attrBuffer);
                if (fileNameLength > 0) {
                    byte[] fileNameBuffer = new byte[fileNameLength];
                    raf.readFully(fileNameBuffer);
                    String fileName = a2.w(fileNameBuffer, cdFileHeader.q, null);
                    // Only the part after the first ":\" is kept, so "C:\dir\a.txt" becomes
                    // "dir\a.txt".
                    if (fileName.contains(":\\")) {
                        fileName = fileName.substring(fileName.indexOf(":\\") + 2);
                    }
                    cdFileHeader.l = fileName;
                } else {
                    cdFileHeader.l = null;
                }
                byte[] externalFileAttr = cdFileHeader.v;
                String fileNameForPath = cdFileHeader.l;
                byte externalFileAttrOs = externalFileAttr[0];
                boolean isDirInternalFileAttr;
                boolean isDirExternalFileAttr;
                boolean isDirFileNameEndingWithFSlash;
                boolean isDirFileNameEndingWithBSlash;
                boolean isDir;
                // An entry counts as a directory if byte 0 or byte 3 of the external attributes
                // passes the g0.K check, or if its name ends in "/" or "\".
                if (externalFileAttrOs != 0) {
                    if (g0.K(externalFileAttrOs, 4)) {
                        isDirInternalFileAttr = true;
                    } else {
                        isDirInternalFileAttr = false;
                    }
                } else {
                    isDirInternalFileAttr = false;
                }
                byte externalFileAttr4 = externalFileAttr[3];
                if (externalFileAttr4 != 0) {
                    if (g0.K(externalFileAttr4, 6)) {
                        isDirExternalFileAttr = true;
                    } else {
                        isDirExternalFileAttr = false;
                    }
                } else {
                    isDirExternalFileAttr = false;
                }
                if (fileNameForPath == null || !fileNameForPath.endsWith("/")) {
                    isDirFileNameEndingWithFSlash = false;
                } else {
                    isDirFileNameEndingWithFSlash = true;
                }
                if (fileNameForPath == null || !fileNameForPath.endsWith("\\")) {
                    isDirFileNameEndingWithBSlash = false;
                } else {
                    isDirFileNameEndingWithBSlash = true;
                }
                if (!isDirInternalFileAttr && !isDirExternalFileAttr && !isDirFileNameEndingWithFSlash && !isDirFileNameEndingWithBSlash) {
                    isDir = false;
                } else {
                    isDir = true;
                }
                cdFileHeader.s = isDir;
                int extraFieldLength = cdFileHeader.k;
                if (extraFieldLength > 0) {
                    List extraField;
                    // Fewer than 4 bytes cannot hold one record header, so they are skipped and r
                    // stays null.
                    if (extraFieldLength < 4) {
                        if (extraFieldLength > 0) {
                            raf.skipBytes(extraFieldLength);
                        }
                        extraField = null;
                    } else {
                        byte[] extraFieldBuffer = new byte[extraFieldLength];
                        raf.read(extraFieldBuffer);
                        try {
                            extraField = readExtraFields(extraFieldLength, extraFieldBuffer);
                        } catch (Exception e) {
                            // If parsing fails, r becomes an empty list, so the zip64 and AES
                            // steps below are skipped for this entry.
                            extraField = Collections.EMPTY_LIST;
                        }
                    }
                    cdFileHeader.r = extraField;
                }
                // j goes in as the uncompressed size and i as the compressed size. Any value that
                // findZip64Extra left at -1 keeps its 32-bit central-directory value.
                if (cdFileHeader.r != null && cdFileHeader.r.size() > 0) {
                    paradise.oh.i zip64ExtendedInfo = findZip64Extra(cdFileHeader.r, rawIo, cdFileHeader.j, cdFileHeader.i,
                    cdFileHeader.w, cdFileHeader.u);
                    if (zip64ExtendedInfo != null) {
                        if (zip64ExtendedInfo.f != -1) {
                            cdFileHeader.j = zip64ExtendedInfo.f;
                        }
                        if (zip64ExtendedInfo.e != -1) {
                            cdFileHeader.i = zip64ExtendedInfo.e;
                        }
                        if (zip64ExtendedInfo.g != -1) {
                            cdFileHeader.w = zip64ExtendedInfo.g;
                        }
                        if (zip64ExtendedInfo.h != -1) {
                            cdFileHeader.u = zip64ExtendedInfo.h;
                        }
                    }
                }
                paradise.oh.a aesExtraData;
                // An AES extra record sets p and method code 4.
                if (cdFileHeader.r != null && cdFileHeader.r.size() > 0 && (aesExtraData = readAesExtra(cdFileHeader.r, rawIo)) != null) {
                    cdFileHeader.p = aesExtraData;
                    cdFileHeader.n = 4;
                }
                if (fileCommentLength > 0) {
                    byte[] fileCommentBuffer = new byte[fileCommentLength];
                    raf.readFully(fileCommentBuffer);
                    a2.w(fileCommentBuffer, cdFileHeader.q, null);
                }
                // When m is set, n becomes 4 if AES data was found and 2 otherwise. This overrides
                // any earlier setting of n.
                if (cdFileHeader.m) {
                    if (cdFileHeader.p != null) {
                        cdFileHeader.n = 4;
                    } else {
                        cdFileHeader.n = 2;
                    }
                }
                arrayList.add(cdFileHeader);
            }
            cDir.a = arrayList;
            raf.readFully(intBuffer);
            // A signature record may follow the central directory. Its data is read past and not
            // kept.
            if (readIntLE(0, intBuffer) == 84233040) {
                raf.readFully(shortBuffer);
                int signatureDataLength = readUShortLE(0, shortBuffer);
                if (signatureDataLength > 0) {
                    byte[] signatureBuffer = new byte[signatureDataLength];
                    raf.readFully(signatureBuffer);
                    new String(signatureBuffer);
                }
            }
            readZip.b = cDir;
            return (paradise.oh.j) this.first;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Locates and parses the end-of-central-directory record. It first tries the position 22 bytes
     * from the end, which fits an archive with no comment, and otherwise scans backwards. Returns
     * the disk number, entry count, the record's own position and the 32-bit central-directory
     * offset, and marks the model split when the disk number is above 0.
     */
    public final paradise.oh.d findEndOfCentralDir(RandomAccessFile raf, GoalsProgressHolder rawIo, paradise.cc.b readRequest) throws IOException {
        byte[] intBuffer = (byte[]) rawIo.second;
        byte[] offsetBuffer = (byte[]) this.third;
        long endRecordOffset = raf.length() - 22;
        // For paradise.nh.f instances the seek is sent to their d field, not to the object itself.
        boolean isSplitFile = raf instanceof paradise.nh.f;
        if (isSplitFile) {
            ((paradise.nh.f) raf).d.seek(endRecordOffset);
        } else {
            raf.seek(endRecordOffset);
        }
        byte[] shortBuffer = (byte[]) rawIo.first;
        raf.readFully(intBuffer);
        if (readIntLE(0, intBuffer) != 101010256) {
            // The record is not at the very end, so search backwards for its signature
            int bufferLength = readRequest.c;
            // The scan window size comes from the caller's readRequest.c.
            byte[] searchBuffer = new byte[bufferLength];
            long pos = raf.getFilePointer();
            search:
            while (true) {
                int readLength;
                if (pos > bufferLength) {
                    readLength = bufferLength;
                } else {
                    readLength = (int) pos;
                }
                // Each new window ends 4 bytes after the start of the one before, so a signature
                // that crosses a window edge is still found. Example: file length 1000 and window
                // 256 give starts 730, 478, 226, then 0.
                pos = (pos - readLength) + 4;
                // When the remaining distance is no larger than the window, readLength equals pos
                // and this would leave 4; setting 0 makes the last window start at the beginning
                // of the file.
                if (pos == 4) {
                    pos = 0;
                }
                if (isSplitFile) {
                    ((paradise.nh.f) raf).d.seek(pos);
                } else {
                    raf.seek(pos);
                }
                raf.read(searchBuffer, 0, readLength);
                // Stopping at readLength - 3 means every 4-byte read stays inside the window.
                for (int i = 0; i < readLength - 3; i++) {
                    if (readIntLE(i, searchBuffer) == 101010256) {
                        // Leaves the file pointer just after the signature, where the fields read
                        // below begin, the same spot as on the fast path.
                        endRecordOffset = pos + i;
                        raf.seek(endRecordOffset + 4);
                        break search;
                    }
                }
                // Once the window starting at 0 has been searched without a match, the archive has
                // no end record.
                if (pos <= 0) {
                    throw new paradise.lh.a("Zip headers not found. Probably not a zip file");
                }
            }
        }
        paradise.oh.d endCentDirRec = new paradise.oh.d();
        // The fields are read in order: disk number (kept), start disk and entries on this disk
        // (passed over), total entries (kept), and directory size (passed over).
        raf.readFully(shortBuffer);
        endCentDirRec.e = readUShortLE(0, shortBuffer);
        raf.readFully(shortBuffer);
        readUShortLE(0, shortBuffer);
        raf.readFully(shortBuffer);
        readUShortLE(0, shortBuffer);
        raf.readFully(shortBuffer);
        endCentDirRec.f = readUShortLE(0, shortBuffer);
        raf.readFully(intBuffer);
        readIntLE(0, intBuffer);
        // h records where the end record begins, which readZipFile needs to find a zip64 locator.
        endCentDirRec.h = endRecordOffset;
        // The offset is read into the 4-byte buffer, so readLongLE zero-pads it to an unsigned
        // 32-bit value.
        raf.readFully(offsetBuffer);
        endCentDirRec.g = rawIo.readLongLE(0, offsetBuffer);
        raf.readFully(shortBuffer);
        int commentLength = readUShortLE(0, shortBuffer);
        // The comment is decoded but not stored, and an IOException while reading it is ignored.
        if (commentLength > 0) {
            try {
                byte[] commentBuf = new byte[commentLength];
                raf.readFully(commentBuf);
                a2.w(commentBuf, false, paradise.sh.b.c);
            } catch (IOException e) {
                // An unreadable archive comment is ignored
            }
        }
        ((paradise.oh.j) this.first).f = endCentDirRec.e > 0;
        return endCentDirRec;
    }

    @Override
    public final Object get() {
        // Each call fetches fresh values from the held providers and builds a new object. Kind 13
        // builds a data store from the app context and two providers, kind 18 a paradise.v4.p, and
        // every other kind a paradise.wa.o.
        switch (this.kind) {
            case 13:
                Context context = (Context) ((paradise.ln.i) this.first).b;
                paradise.sf.h blockingContext = (paradise.sf.h) ((paradise.va.c) this.second).get();
                f0 serializer = (f0) ((paradise.va.c) this.third).get();
                paradise.dg.k.g(context, "appContext");
                paradise.dg.k.g(blockingContext, "blockingDispatcher");
                paradise.dg.k.g(serializer, "sessionDataSerializer");
                return paradise.ta.o.b(serializer, new paradise.l3.i(new a6(serializer, 11)), c0.a(blockingContext), new y(context, 6));
            // Two new objects are built with argument 11 on each call and are passed along with
            // the three values from the providers.
            case 18:
                paradise.u3.d eventClock = new paradise.u3.d(11);
                paradise.k8.f uptimeClock = new paradise.k8.f(11);
                paradise.a5.e scheduler = (paradise.a5.e) ((paradise.a5.d) this.first).get();
                paradise.a7.d uploader = (paradise.a7.d) ((paradise.u9.b) this.second).get();
                paradise.a7.a initializer = (paradise.a7.a) ((paradise.a7.a) this.third).get();
                return new paradise.v4.p(eventClock, uptimeClock, scheduler, uploader, initializer);
            default:
                paradise.sf.h backgroundContext = (paradise.sf.h) ((paradise.va.c) this.first).get();
                b1 sessionConfig = (b1) ((paradise.va.c) this.second).get();
                paradise.z0.f dataStore = (paradise.z0.f) ((paradise.va.c) this.third).get();
                return new paradise.wa.o(backgroundContext, sessionConfig, dataStore);
        }
    }

    /**
     * Rethrows any throwable, checked ones included, without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of generic erasure the cast to T is never checked, so any throwable, including a
        // checked one, is thrown unchanged. The declared RuntimeException return type lets callers
        // write "throw sneakyThrow(x)", but the method never returns.
        throw (T) thrown;
    }
}
