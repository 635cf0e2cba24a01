// Waiting part of NumberChecks, an R8 merge of static helpers: its app methods (the pattern's mirror and rotation:
// rotateNode/StitchLeft/Right, transformBackStitch/Node/Point, applyTransformation, isGray) stand, moved, in the built
// paradise/checks/NumberChecks (applyTransformation as applyRegion, isGray as isValid); what is left here is library
// code (WorkManager, Room, Guava preconditions, OkHttp cookie dates, kotlinx-serialization, crypto OIDs, zip attributes)
// that nothing app-side calls.
package paradise.work;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemjob.SystemJobService;

import com.google.common.util.concurrent.ListenableFuture;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.features.ParkingMark;
import com.garrorel.crossstitch.format.hvn.Transformation;
import com.garrorel.crossstitch.selection.Point;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.attribute.DosFileAttributeView;
import java.nio.file.attribute.PosixFilePermission;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;

import paradise.scheduling2.ActionHandler;
import paradise.adapter.Paths;
import paradise.ads4.RejectionPropagatingExecutor;
import paradise.ads4.WorkLauncher;
import paradise.asn1.ObjectIdentifier;
import paradise.binding.ViewBinder;
import paradise.builders.ListBuilder;
import paradise.collections.ArrayUtil;
import paradise.collections.CollectionBase;
import paradise.collections.CollectionUtils;
import paradise.collections.ListUtils;
import paradise.color.ColorUtil;
import paradise.compare.Comparator2;
import paradise.concurrent.FutureHandle;
import paradise.config.MainThreadExecutor;
import paradise.cookie.CookieDateFormat;
import paradise.coroutines.AsyncValue;
import paradise.coroutines.BuildersKt;
import paradise.descriptors.ContextualDescriptor;
import paradise.descriptors.Descriptor;
import paradise.dispatch3.SortChangeListener;
import paradise.errors.ColorSpaceException;
import paradise.fragment.Fragment;
import paradise.fragment.FragmentManager;
import paradise.futures.FutureBase;
import paradise.futures.FutureWrapper;
import paradise.futures.SameThreadExecutor;
import paradise.greedy.EagerScheduler;
import paradise.httputil.HttpUtil;
import paradise.kotlin.Intrinsics;
import paradise.listbuilder.ListBuilders;
import paradise.oids.DigestOids;
import paradise.pattern.PatternDocument;
import paradise.pkgutil.ComponentHelper;
import paradise.radix.CharChecks;
import paradise.reader.TokenReader;
import paradise.reflect.KClassRef;
import paradise.room.ForeignKeyWithSequence;
import paradise.room.IndexInfo;
import paradise.serialimpl.NullableDescriptor;
import paradise.sqlite.Connection;
import paradise.sqlite.SqliteStatement;
import paradise.stitch2.Ellipse;
import paradise.stitch2.LineStitch;
import paradise.stitch2.PartStitch;
import paradise.stitch2.Polygon;
import paradise.stitch2.StitchGroup;
import paradise.stitch2.StitchType;
import paradise.support2.ByteArrayUtils;
import paradise.support2.Clock;
import paradise.support2.Logger;
import paradise.support2.WorkConfig;
import paradise.systemjob.JobSchedulerBridge;
import paradise.tasks.TaskExecutorImpl;
import paradise.text.StringUtil;
import paradise.trust.ArrayUtils2;
import paradise.unsigned.UnsignedInt;
import paradise.unsigned.UnsignedLong;
import paradise.util.StorageHelper;
import paradise.values.TextValue;
import paradise.workimpl.Migrations;
import paradise.workimpl.Processor;
import paradise.workimpl.RescheduleMigration;
import paradise.workimpl.Scheduler;
import paradise.workimpl.WorkManagerInstance;
import paradise.workimpl.WorkScheduler;
import paradise.workimpl.WorkSpecHolder;

public abstract class NumberChecks {

    /**
     * Read only by toString in this class, where 19 is the only value with a branch of its own.
     */
    public final int kind;

    public NumberChecks(int i) {
        this.kind = i;
    }

    @Override
    public String toString() {
        // Kind 19 assumes the object is a FutureWrapper. Any other subclass built with 19 throws
        // ClassCastException here.
        switch (this.kind) {
            case 19:
                // A kind-19 object prints exactly as its delegate, so in logs it cannot be told
                // apart from the object it wraps. A null delegate throws NullPointerException
                // here.
                return ((FutureWrapper) this).delegate.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Parses a cookie-style date in str[0, end) into UTC epoch milliseconds. Tokens are runs of
     * non-delimiter characters, each tried as time, day of month, month and then year. A missing
     * or out-of-range field throws IllegalArgumentException, and every failure carries the same
     * message.
     */
    public static long parseExpires(int end, String str) {
        // offset starts at the first token character, so leading delimiters are skipped. If there
        // is no token before end, offset equals end and the loop never runs; year then stays -1
        // and fails the first requirement.
        int offset = dateCharacterOffset(0, end, str, false);
        Matcher matcher = CookieDateFormat.TIME_PATTERN.matcher(str);
        // -1 marks a field not yet found. The if-chain relies on it to fill each field only once,
        // and the checks after the loop rely on it to detect fields that never appeared.
        int year = -1;
        int hour = -1;
        int dayOfMonth = -1;
        int month = -1;
        int minute = -1;
        int second = -1;
        while (offset < end) {
            // The search starts at offset + 1 because the character at offset is already known to
            // be a token character, so tokenEnd is the first delimiter after it, or end.
            int tokenEnd = dateCharacterOffset(offset + 1, end, str, true);
            // The region limits matching to the current token, so matches() must consume the whole
            // token.
            matcher.region(offset, tokenEnd);
            // Each field is taken from the first token matching its pattern. Once hour is set,
            // later time-shaped tokens are tried against the day, month and year patterns instead.
            if (hour == -1 && matcher.usePattern(CookieDateFormat.TIME_PATTERN).matches()) {
                String group = matcher.group(1);
                Intrinsics.checkNotNullExpressionValue(group, "matcher.group(1)");
                // Nothing is range-checked here. The first time-shaped token is kept even if its
                // values are out of range, and the checks after the loop then reject it.
                hour = Integer.parseInt(group);
                String group2 = matcher.group(2);
                Intrinsics.checkNotNullExpressionValue(group2, "matcher.group(2)");
                minute = Integer.parseInt(group2);
                String group3 = matcher.group(3);
                Intrinsics.checkNotNullExpressionValue(group3, "matcher.group(3)");
                second = Integer.parseInt(group3);
            } else if (dayOfMonth == -1 && matcher.usePattern(CookieDateFormat.DAY_OF_MONTH_PATTERN).matches()) {
                String group4 = matcher.group(1);
                Intrinsics.checkNotNullExpressionValue(group4, "matcher.group(1)");
                dayOfMonth = Integer.parseInt(group4);
            } else if (month == -1 && matcher.usePattern(CookieDateFormat.MONTH_PATTERN).matches()) {
                String group5 = matcher.group(1);
                Intrinsics.checkNotNullExpressionValue(group5, "matcher.group(1)");
                Locale locale = Locale.US;
                Intrinsics.checkNotNullExpressionValue(locale, "US");
                String lowerCase = group5.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                String pattern = CookieDateFormat.MONTH_PATTERN.pattern();
                Intrinsics.checkNotNullExpressionValue(pattern, "MONTH_PATTERN.pattern()");
                // The month number is the name's position inside MONTH_PATTERN's own source text,
                // divided by 4. It is treated as 1-based (month - 1 below), so any edit to that
                // pattern's text changes which month is produced. Lowercasing in Locale.US keeps
                // the lookup independent of the default locale.
                month = StringUtil.indexOf(pattern, lowerCase, 0, false, 6) / 4;
            } else if (year == -1 && matcher.usePattern(CookieDateFormat.YEAR_PATTERN).matches()) {
                String group6 = matcher.group(1);
                Intrinsics.checkNotNullExpressionValue(group6, "matcher.group(1)");
                // Stored as written. The century is added after the loop only when the value is
                // below 100.
                year = Integer.parseInt(group6);
            }
            // Skips the delimiter at tokenEnd and any run that follows. When tokenEnd is already
            // end, the call returns end and the loop stops.
            offset = dateCharacterOffset(tokenEnd + 1, end, str, false);
        }
        // Two-digit years: 70..99 become 1970..1999 and 0..69 become 2000..2069, e.g. "94" -> 1994
        // and "05" -> 2005. A year still at -1 falls through both and fails the 1601 check.
        if (70 <= year && year < 100) {
            year += 1900;
        }
        if (year >= 0 && year < 70) {
            year += 2000;
        }
        if (!(year >= 1601)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        // Only presence is checked for month. Its value reaches the calendar as month - 1, and the
        // non-lenient calendar validates it there.
        if (!(month != -1)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        // Only the range 1..31 is checked here. The non-lenient calendar then rejects impossible
        // dates such as February 30 with IllegalArgumentException in getTimeInMillis.
        if (!(1 <= dayOfMonth && dayOfMonth < 32)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (!(hour >= 0 && hour < 24)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (!(minute >= 0 && minute < 60)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (!(second >= 0 && second < 60)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        // The Calendar field numbers are YEAR, MONTH (0-based), DAY_OF_MONTH, HOUR_OF_DAY, MINUTE,
        // SECOND and MILLISECOND. The calendar starts at the current time, so every field,
        // milliseconds included, has to be set.
        Calendar calendar = new GregorianCalendar(HttpUtil.UTC);
        calendar.setLenient(false);
        calendar.set(1, year);
        calendar.set(2, month - 1);
        calendar.set(5, dayOfMonth);
        calendar.set(11, hour);
        calendar.set(12, minute);
        calendar.set(13, second);
        calendar.set(14, 0);
        // Calendar errors also surface as IllegalArgumentException, so a caller that catches that
        // one type sees every rejection.
        return calendar.getTimeInMillis();
    }

    /**
     * Builds one entry per row and returns them sorted. id and seq are narrowed to int. The
     * statement is stepped to its end but is not closed here.
     */
    public static final List readForeignKeyFieldMappings(SqliteStatement statement) {
        // Each column index is looked up by name once, before stepping, and every row is then read
        // by index.
        int idColumn = ByteArrayUtils.columnIndexOf(statement, "id");
        int seqColumn = ByteArrayUtils.columnIndexOf(statement, "seq");
        int fromColumn = ByteArrayUtils.columnIndexOf(statement, "from");
        int toColumn = ByteArrayUtils.columnIndexOf(statement, "to");
        ListBuilder builder = ListBuilders.createListBuilder();
        while (statement.step()) {
            builder.add(new ForeignKeyWithSequence((int) statement.getLong(idColumn), (int) statement.getLong(seqColumn),
                    statement.getText(fromColumn), statement.getText(toColumn)));
        }
        // Sorting happens after all rows are collected, so the result order does not depend on the
        // order in which the statement produced rows.
        return ListUtils.sorted(ListBuilders.build(builder));
    }

    public static final IndexInfo readIndex(Connection connection, String str, boolean unique) {
        // Backticks in the name are doubled so it stays a single quoted identifier.
        SqliteStatement statement = connection.prepare("PRAGMA index_xinfo(`" + str.replace("`", "``") + "`)");
        IndexInfo index = null;
        try {
            int seqnoColumn = ByteArrayUtils.columnIndexOf(statement, "seqno");
            int cidColumn = ByteArrayUtils.columnIndexOf(statement, "cid");
            int nameColumn = ByteArrayUtils.columnIndexOf(statement, "name");
            int descColumn = ByteArrayUtils.columnIndexOf(statement, "desc");
            // If any of the four columns is missing, nothing is stepped and index stays null,
            // which is then returned after the statement is closed.
            if (seqnoColumn != -1 && cidColumn != -1 && nameColumn != -1 && descColumn != -1) {
                // Both maps are keyed by seqno, the column's position in the index. A repeated
                // seqno keeps its first slot but takes the later row's value.
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                LinkedHashMap linkedHashMap2 = new LinkedHashMap();
                while (statement.step()) {
                    // A negative cid marks the rowid or an expression column, and those are left
                    // out of the column list.
                    if (((int) statement.getLong(cidColumn)) >= 0) {
                        int seqno = (int) statement.getLong(seqnoColumn);
                        String name = statement.getText(nameColumn);
                        // Any positive desc value counts as descending, and zero or a negative
                        // value gives ASC.
                        String order = statement.getLong(descColumn) > 0 ? "DESC" : "ASC";
                        linkedHashMap.put(Integer.valueOf(seqno), name);
                        linkedHashMap2.put(Integer.valueOf(seqno), order);
                    }
                }
                // Each map's entries are sorted before their values are extracted, so both lists
                // follow the comparator's order rather than the order rows arrived. Names and
                // orders are sorted with separate comparator instances.
                Iterable sortedNames = (Iterable) ListUtils.sortedWith(linkedHashMap.entrySet(), new Comparator2(21));
                ArrayList names = new ArrayList(CollectionUtils.collectionSizeOrDefault(sortedNames, 10));
                for (Map.Entry entry : (Iterable<Map.Entry>) sortedNames) {
                    names.add((String) entry.getValue());
                }
                List columns = ListUtils.toList(names);
                Iterable sortedOrders = (Iterable) ListUtils.sortedWith(linkedHashMap2.entrySet(), new Comparator2(22));
                ArrayList orders = new ArrayList(CollectionUtils.collectionSizeOrDefault(sortedOrders, 10));
                for (Map.Entry entry : (Iterable<Map.Entry>) sortedOrders) {
                    orders.add((String) entry.getValue());
                }
                List columnOrders = ListUtils.toList(orders);
                index = new IndexInfo(str, unique, columns, columnOrders);
            }
        } catch (Throwable th) {
            // th is rethrown unchanged, and the finally block closes the statement with th passed
            // in, so the close always happens before the exception leaves the method.
            try {
                throw th;
            } finally {
                ArrayUtils2.closeFinally(statement, th);
            }
        }
        // On a normal exit the statement is closed with no pending exception. index is then
        // returned, and it is null when a column was missing.
        ArrayUtils2.closeFinally(statement, null);
        return index;
    }

    /**
     * getClass() throws NullPointerException for a null executor before anything is wrapped. The
     * same-thread instance is returned unwrapped.
     */
    public static Executor rejectionPropagatingExecutor(Executor executor, FutureBase future) {
        executor.getClass();
        // The comparison is by identity, so only the shared SameThreadExecutor instance skips
        // wrapping. Every other executor is returned wrapped in a RejectionPropagatingExecutor
        // that holds future.
        return executor == SameThreadExecutor.INSTANCE ? executor : new RejectionPropagatingExecutor(executor, future, 1);
    }

    /**
     * Clears [from, to). Does nothing if from >= to.
     */
    public static final void clearRange(Object[] objArr, int from, int to) {
        Intrinsics.checkNotNullParameter(objArr, "<this>");
        // from and to are not checked against the array. If to is past its length, every slot up
        // to the end is cleared and then ArrayIndexOutOfBoundsException is thrown.
        for (; from < to; from++) {
            objArr[from] = null;
        }
    }

    /**
     * Byte 0 carries DOS flags: read-only in bit 0, hidden in bit 1, system in bit 2 and archive
     * in bit 5. Bytes 2 and 3 carry POSIX bits, with owner-read in bit 0 of byte 3 and the other
     * eight permissions in byte 2, bits 7..0. On macOS and Linux the array needs at least four
     * bytes. IOException is swallowed, so attributes are applied on a best-effort basis.
     */
    public static void applyFileAttributes(Path path, byte[] fileAttributes) {
        // A null or empty array returns at once on every platform, before os.name is read.
        if (fileAttributes != null && fileAttributes.length != 0) {
            try {
                // The platform is chosen by substrings of os.name. "win" picks the DOS branch,
                // "mac" or "nux" picks the POSIX branch, and any other name applies nothing.
                if (System.getProperty("os.name").toLowerCase().contains("win")) {
                    // A zero byte leaves the DOS flags untouched instead of clearing them all.
                    if (fileAttributes[0] != 0) {
                        // NOFOLLOW_LINKS makes a symbolic link receive the flags itself, rather
                        // than passing them to its target.
                        DosFileAttributeView dosFileAttributeView = Files.getFileAttributeView(path, DosFileAttributeView.class, LinkOption.NOFOLLOW_LINKS);
                        dosFileAttributeView.setReadOnly(ByteArrayUtils.isBitSet(fileAttributes[0], 0));
                        dosFileAttributeView.setHidden(ByteArrayUtils.isBitSet(fileAttributes[0], 1));
                        dosFileAttributeView.setSystem(ByteArrayUtils.isBitSet(fileAttributes[0], 2));
                        dosFileAttributeView.setArchive(ByteArrayUtils.isBitSet(fileAttributes[0], 5));
                    }
                } else if ((System.getProperty("os.name").toLowerCase().contains("mac") || System.getProperty("os.name").toLowerCase().contains("nux")) && (fileAttributes[2] != 0 || fileAttributes[3] != 0)) {
                    HashSet<PosixFilePermission> filePermissions = new HashSet<>();
                    // Example: byte 3 = 0x01 and byte 2 = 0xA4 set bits 7, 5 and 2. That gives
                    // owner read, owner write, group read and others read, which is rw-r--r--.
                    addPermissionIfSet(fileAttributes[3], 0, filePermissions, PosixFilePermission.OWNER_READ);
                    addPermissionIfSet(fileAttributes[2], 7, filePermissions, PosixFilePermission.OWNER_WRITE);
                    addPermissionIfSet(fileAttributes[2], 6, filePermissions, PosixFilePermission.OWNER_EXECUTE);
                    addPermissionIfSet(fileAttributes[2], 5, filePermissions, PosixFilePermission.GROUP_READ);
                    addPermissionIfSet(fileAttributes[2], 4, filePermissions, PosixFilePermission.GROUP_WRITE);
                    addPermissionIfSet(fileAttributes[2], 3, filePermissions, PosixFilePermission.GROUP_EXECUTE);
                    addPermissionIfSet(fileAttributes[2], 2, filePermissions, PosixFilePermission.OTHERS_READ);
                    addPermissionIfSet(fileAttributes[2], 1, filePermissions, PosixFilePermission.OTHERS_WRITE);
                    addPermissionIfSet(fileAttributes[2], 0, filePermissions, PosixFilePermission.OTHERS_EXECUTE);
                    // Replaces the whole permission set, so any bit not set is removed. Both bytes
                    // being zero skips this step entirely.
                    Files.setPosixFilePermissions(path, filePermissions);
                }
            } catch (IOException unused) {
            }
        }
    }

    /**
     * A call can only add to set, so a permission is granted only when its own bit is set in the
     * byte passed for it.
     */
    public static void addPermissionIfSet(byte b, int bit, HashSet set, PosixFilePermission filePermission) {
        if (ByteArrayUtils.isBitSet(b, bit)) {
            set.add(filePermission);
        }
    }

    /**
     * Parses an unsigned decimal int and returns null rather than throwing. It returns null for an
     * empty string, a lone '+', a leading '-' or any other leading sign, any non-digit, and
     * anything above 4294967295. Character.digit also accepts non-ASCII Unicode decimal digits.
     */
    public static final UnsignedInt parseUInt(String str) {
        CharChecks.checkRadix(10);
        int length = str.length();
        if (length == 0) {
            return null;
        }
        int index = 0;
        // Once the value passes this bound the exact unsigned limit is checked.
        int limitBeforeMul = 119304647;
        char charAt = str.charAt(0);
        // Only characters sorting below '0' are treated as a sign. Of those, '+' is skipped and
        // every other one rejects the input.
        if (Intrinsics.compare(charAt, 48) < 0) {
            index = 1;
            if (length == 1 || charAt != '+') {
                return null;
            }
        }
        int result = 0;
        while (index < length) {
            int digit = Character.digit((int) str.charAt(index), 10);
            if (digit < 0) {
                return null;
            }
            // The first bound is deliberately smaller than the exact one, so crossing it only
            // triggers computing Integer.divideUnsigned(-1, 10) = 429496729, and a second crossing
            // is a sure overflow. Example: "4294967295" passes with 429496729 before the last
            // digit, while "42949672950" returns null on its eleventh digit.
            if (Integer.compareUnsigned(result, limitBeforeMul) > 0) {
                if (limitBeforeMul != 119304647) {
                    return null;
                }
                limitBeforeMul = Integer.divideUnsigned(-1, 10);
                if (Integer.compareUnsigned(result, limitBeforeMul) > 0) {
                    return null;
                }
            }
            int multiplied = result * 10;
            result = digit + multiplied;
            // Catches a wrap when the last digit is added. Example: "4294967296" reaches 429496729
            // * 10 = 4294967290, and adding 6 wraps to 0, which is below 4294967290, so it returns
            // null.
            if (Integer.compareUnsigned(result, multiplied) < 0) {
                return null;
            }
            index++;
        }
        // Example: "+007" gives 7, because the '+' is skipped and leading zeros add nothing to the
        // value.
        return new UnsignedInt(result);
    }

    /**
     * Same rules as parseUInt, but for a 64-bit unsigned value. It also rejects a null receiver up
     * front.
     */
    public static final UnsignedLong parseULong(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        CharChecks.checkRadix(10);
        int length = str.length();
        if (length == 0) {
            return null;
        }
        int index = 0;
        // Once the value passes this bound the exact unsigned limit is checked.
        long limitBeforeMul = 512409557603043100L;
        long radix = 10;
        char charAt = str.charAt(0);
        // Same sign rule as parseUInt: a leading '+' is skipped, and any other character below '0'
        // returns null.
        if (Intrinsics.compare(charAt, 48) < 0) {
            index = 1;
            if (length == 1 || charAt != '+') {
                return null;
            }
        }
        long result = 0;
        while (index < length) {
            int digit = Character.digit((int) str.charAt(index), 10);
            if (digit < 0) {
                return null;
            }
            // Same two-stage bound as the int parser. The exact limit is Long.divideUnsigned(-1,
            // 10) = 1844674407370955161, so "18446744073709551615" is the largest input accepted.
            if (Long.compareUnsigned(result, limitBeforeMul) > 0) {
                if (limitBeforeMul != 512409557603043100L) {
                    return null;
                }
                limitBeforeMul = Long.divideUnsigned(-1, radix);
                if (Long.compareUnsigned(result, limitBeforeMul) > 0) {
                    return null;
                }
            }
            long multiplied = result * radix;
            result = ((long) digit) + multiplied;
            // A digit added after the multiply can still wrap past 18446744073709551615. The
            // wrapped sum is then below the product, which is how the wrap is caught.
            if (Long.compareUnsigned(result, multiplied) < 0) {
                return null;
            }
            index++;
        }
        // Example: "" gives null and "0" gives 0. The sign and digit rules match parseUInt, with
        // only the limit widened.
        return new UnsignedLong(result);
    }

    /**
     * Little-endian: 0x12345678 is stored as 78 56 34 12 at offset..offset+3.
     */
    public static void writeIntLE(byte[] bArr, int value, int offset) {
        // Each cast to byte keeps only the low eight bits. The writes happen in order, so an
        // offset too close to the end throws ArrayIndexOutOfBoundsException after the earlier
        // bytes are already written.
        bArr[offset] = (byte) value;
        bArr[offset + 1] = (byte) (value >>> 8);
        bArr[offset + 2] = (byte) (value >>> 16);
        bArr[offset + 3] = (byte) (value >>> 24);
    }

    /**
     * The top byte is left unmasked so it alone supplies the sign. The lower bytes are masked to
     * stop sign extension, so bytes FF 00 00 00 read as 255, not -1.
     */
    public static int readIntLE(int offset, byte[] bArr) {
        // readIntLE(offset, b) undoes writeIntLE(b, v, offset) for every int v, including
        // negatives. Example: bytes FF FF FF FF give -1 because the top byte's shift restores the
        // sign.
        return (bArr[offset + 3] << 24) | (bArr[offset] & 255) | ((bArr[offset + 1] & 255) << 8) | ((bArr[offset + 2] & 255) << 16);
    }

    /**
     * An element identical to the collection prints as a marker instead of recursing into its own
     * toString.
     */
    public static final String arrayToString(Object[] objArr, int offset, int length, CollectionBase collection) {
        // The capacity guesses three characters per element plus the brackets, and the builder
        // grows past that when needed.
        StringBuilder sb = new StringBuilder((length * 3) + 2);
        sb.append("[");
        for (int index = 0; index < length; index++) {
            if (index > 0) {
                sb.append(", ");
            }
            // Reads objArr[offset .. offset + length - 1], so offset + length must not exceed the
            // array length. A null element prints as null, and length 0 gives [].
            Object obj = objArr[offset + index];
            if (obj == collection) {
                sb.append("(this Collection)");
            } else {
                sb.append(obj);
            }
        }
        sb.append("]");
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    public static FutureHandle futureOf(AsyncValue value) {
        return Paths.getFuture(new SortChangeListener(value, 14));
    }

    /**
     * Only called once the index is known to be bad, so a non-negative index is reported as too
     * large. A negative size is a caller error and throws.
     */
    public static String badPositionIndex(int index, int size, String desc) {
        // Example: index -1 with desc "start index" gives "start index (-1) must not be negative".
        // Index 12 with size 10 gives "start index (12) must not be greater than size (10)".
        if (index < 0) {
            return ViewBinder.lenientFormat("%s (%s) must not be negative", desc, index);
        }
        if (size < 0) {
            // Only a non-negative index reaches this check, so the message for a negative index
            // never mentions size.
            throw new IllegalArgumentException(new StringBuilder(26).append("negative size: ").append(size).toString());
        }
        return ViewBinder.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size);
    }

    public static void checkArgumentWithMessage(Object arg, String template, boolean expression) {
        // The template is formatted only when the check fails, so a passing check does no string
        // work.
        if (!expression) {
            throw new IllegalArgumentException(ViewBinder.lenientFormat(template, arg));
        }
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Valid range is 0 <= index < size. A non-negative index with a negative size throws
     * IllegalArgumentException instead of IndexOutOfBoundsException.
     */
    public static void checkElementIndex(int index, int size) {
        if (index >= 0 && index < size) {
            return;
        }
        String message;
        if (index >= 0) {
            if (size < 0) {
                String sizeMessage = new StringBuilder(26).append("negative size: ").append(size).toString();
                throw new IllegalArgumentException(sizeMessage);
            }
            // Example: index 10 with size 10 gives "index (10) must be less than size (10)". Index
            // -1 gives "index (-1) must not be negative" whatever the size is.
            message = ViewBinder.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size);
        } else {
            message = ViewBinder.lenientFormat("%s (%s) must not be negative", "index", index);
        }
        throw new IndexOutOfBoundsException(message);
    }

    public static void checkFutureNotNull(ListenableFuture future, Object arg, String template) {
        // Only the nullness of future is checked. arg fills the template's placeholder in the
        // NullPointerException message.
        if (future == null) {
            throw new NullPointerException(ViewBinder.lenientFormat(template, arg));
        }
    }

    public static void checkNotNull(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Unlike an element index, index == size is accepted here.
     */
    public static void checkPositionIndex(int index, int size) {
        // Example: size 10 accepts 0 through 10, while 11 reports "index (11) must not be greater
        // than size (10)".
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(badPositionIndex(index, size, "index"));
        }
    }

    /**
     * Reports the first offending bound in order: start, then end, then end before start. Example:
     * start 5, end 3, size 10 gives "end index (3) must not be less than start index (5)".
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            // Example: start 2, end 12, size 10 passes the start test and reports "end index (12)
            // must not be greater than size (10)".
            throw new IndexOutOfBoundsException(start >= 0 && start <= size
                    ? end >= 0 && end <= size
                    ? ViewBinder.lenientFormat("end index (%s) must not be less than start index (%s)", Integer.valueOf(end),
                    Integer.valueOf(start)) : badPositionIndex(end, size, "end index") : badPositionIndex(start, size, "start index"));
        }
    }

    public static void checkState(String message, boolean expression) {
        // The message is used as given, with no formatting. It comes before the condition in the
        // parameter list.
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * The serial executor must be stored on taskExecutor before line 1068 reads it back, because
     * database queries run on it. The resource flag selects an unnamed database that allows
     * main-thread queries. SystemJobService is enabled before the schedulers are listed.
     */
    public static final WorkManagerInstance createWorkManager(Context context, WorkConfig configuration) {
        Intrinsics.checkNotNullParameter(context, "context");
        ExecutorService executorService = configuration.executorService;
        // taskExecutor is filled one field at a time below. Later steps read those fields back, so
        // these assignments must stay ahead of the database and scheduler setup.
        TaskExecutorImpl taskExecutor = new TaskExecutorImpl();
        Looper mainLooper = Looper.getMainLooper();
        taskExecutor.mainHandler = new Handler(mainLooper);
        taskExecutor.mainExecutor = new MainThreadExecutor(taskExecutor, 4);
        SerialExecutor serialExecutor = new SerialExecutor(executorService, 1);
        taskExecutor.serialExecutor = serialExecutor;
        // The dispatcher wraps the same serial executor, so coroutine work and queued tasks share
        // one serial order.
        taskExecutor.dispatcher = BuildersKt.asDispatcher(serialExecutor);
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        SerialExecutor queryExecutor = (SerialExecutor) taskExecutor.serialExecutor;
        Intrinsics.checkNotNullExpressionValue(queryExecutor, "getSerialTaskExecutor(...)");
        Clock clock = configuration.clock;
        boolean useTestDatabase = context.getResources().getBoolean(R.bool.workmanager_test_configuration);
        Intrinsics.checkNotNullParameter(clock, "clock");
        RoomDatabaseBuilder builder;
        if (useTestDatabase) {
            builder = new RoomDatabaseBuilder(applicationContext, WorkDatabase.class, null);
            builder.allowMainThreadQueries = true;
        } else {
            // The persistent database is named androidx.work.workdb and gets its own open helper
            // factory; only this branch sets one.
            builder = ArrayUtils2.databaseBuilder(applicationContext, WorkDatabase.class, "androidx.work.workdb");
            builder.openHelperFactory = new SortChangeListener(applicationContext, 28);
        }
        // Both database branches get this query executor and the clock callback, so the branch
        // choice only changes the name, the main-thread rule and the open helper.
        builder.queryExecutor = queryExecutor;
        ClockCallback callback = new ClockCallback(clock);
        builder.callbacks.add(callback);
        // Room finds a path through migrations by their start and end versions, so the order in
        // which they are registered does not matter.
        builder.addMigrations(Migrations.MIGRATION_1_2);
        builder.addMigrations(new RescheduleMigration(applicationContext, 2, 3));
        builder.addMigrations(Migrations.MIGRATION_3_4);
        builder.addMigrations(Migrations.MIGRATION_4_5);
        builder.addMigrations(new RescheduleMigration(applicationContext, 5, 6));
        builder.addMigrations(Migrations.MIGRATION_6_7);
        builder.addMigrations(Migrations.MIGRATION_7_8);
        builder.addMigrations(Migrations.MIGRATION_8_9);
        builder.addMigrations(new RescheduleMigration(applicationContext));
        builder.addMigrations(new RescheduleMigration(applicationContext, 10, 11));
        builder.addMigrations(Migrations.MIGRATION_11_12);
        builder.addMigrations(Migrations.MIGRATION_12_13);
        builder.addMigrations(Migrations.MIGRATION_15_16);
        builder.addMigrations(Migrations.MIGRATION_16_17);
        builder.addMigrations(new RescheduleMigration(applicationContext, 21, 22));
        // With these three flags, an upgrade or downgrade with no migration path recreates the
        // tables instead of failing to open, which discards their contents.
        builder.requireMigration = false;
        builder.allowDestructiveMigrationOnDowngrade = true;
        builder.allowDestructiveMigrationForAllTables = true;
        // build() runs after every option is set. Changes made to the builder later would not
        // affect this database.
        WorkDatabase database = (WorkDatabase) builder.build();
        Context applicationContext1 = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext1, "getApplicationContext(...)");
        // trackers and processor both use taskExecutor, and processor also uses the database, so
        // both must be created after it.
        ActionHandler trackers = new ActionHandler(applicationContext1, taskExecutor);
        Processor processor = new Processor(context.getApplicationContext(), configuration, taskExecutor, database);
        int count = WorkSpecHolder.DEFAULT_COUNT;
        String tag = WorkScheduler.TAG;
        JobSchedulerBridge systemJobScheduler = new JobSchedulerBridge(context, database, configuration);
        ComponentHelper.setComponentEnabled(context, SystemJobService.class, true);
        Logger.get().debug(WorkScheduler.TAG, "Created SystemJobScheduler and enabled SystemJobService");
        // The list holds the system job scheduler first, then the eager scheduler. The eager one
        // gets processor twice, directly and inside a WorkLauncher, along with trackers and
        // taskExecutor.
        List schedulers = (List) ArrayUtil.listOf(new Scheduler[]{systemJobScheduler,
                new EagerScheduler(context, configuration, trackers, processor, new WorkLauncher(processor, taskExecutor), taskExecutor)});
        // The instance receives the configuration, executor, database, schedulers, processor and
        // trackers built above, so all of them share one task executor.
        return new WorkManagerInstance(context.getApplicationContext(), configuration, taskExecutor, database, schedulers, processor, trackers);
    }

    // Returns the first index from start whose character is (or, when invert is set, is not) a date delimiter.
    public static int dateCharacterOffset(int start, int end, String input, boolean invert) {
        // The tested set is the non-delimiter characters: controls other than tab, 0x7F and above,
        // digits, ASCII letters and ':'. Without invert the scan stops on one of these (a token
        // start). With invert it stops on anything else (the token end). It returns end if no such
        // index exists.
        for (; start < end; start++) {
            char charAt = input.charAt(start);
            // Example: in "ab cd", a call from 2 without invert skips the space and returns 3. A
            // call from 0 with invert returns 2, the space.
            if ((charAt < ' ' && charAt != '\t' || charAt >= '\u007f' || '0' <= charAt && charAt < ':'
                    || 'a' <= charAt && charAt < '{' || 'A' <= charAt && charAt < '[' || charAt == ':') == !invert) {
                return start;
            }
        }
        return end;
    }

    /**
     * Strips NullableDescriptor layers recursively. Every other descriptor, contextual ones
     * included, yields null here.
     */
    public static final KClassRef capturedKClass(Descriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "<this>");
        if (descriptor instanceof ContextualDescriptor) {
            ContextualDescriptor contextual = (ContextualDescriptor) descriptor;
            return null;
        }
        if (descriptor instanceof NullableDescriptor) {
            return capturedKClass(((NullableDescriptor) descriptor).original);
        }
        return null;
    }

    public static TextValue readTextValue(TokenReader reader) {
        // Whitespace is skipped first so that readString starts on the string itself. The text
        // read is then wrapped in a TextValue.
        reader.skipWhitespace();
        String text = reader.readString();
        return new TextValue(text, 5);
    }

    /**
     * Names match exactly and case-sensitively. Anything other than the four listed names throws.
     */
    public static ObjectIdentifier digestOid(String digestName) {
        // Example: "sha-256" throws with "unrecognized digest: sha-256". A null name throws
        // NullPointerException at the first equals.
        if (digestName.equals("SHA-256")) {
            return DigestOids.SHA256;
        }
        if (digestName.equals("SHA-512")) {
            return DigestOids.SHA512;
        }
        if (digestName.equals("SHAKE128")) {
            return DigestOids.SHAKE128;
        }
        if (!digestName.equals("SHAKE256")) {
            throw new IllegalArgumentException("unrecognized digest: ".concat(digestName));
        }
        return DigestOids.SHAKE256;
    }

    /**
     * Returns the last value reached stepping from start toward end. The modulo results are
     * normalized because Java's % keeps the dividend's sign. Example: 1 to 9 step 3 -> 7, and 10
     * to 2 step -3 -> 4. An empty progression returns end unchanged, and a zero step throws.
     */
    public static final int progressionLastElement(int start, int end, int step) {
        if (step > 0) {
            if (start < end) {
                // Trace for 1 to 9 step 3: endPositive is 0 and startMod is 1. The difference (0 -
                // 1) % 3 = -1 normalizes to 2, and the result is 9 - 2 = 7.
                int endMod = end % step;
                int endPositive = endMod < 0 ? endMod + step : endMod;
                int startMod = start % step;
                int difference = (endPositive - (startMod < 0 ? startMod + step : startMod)) % step;
                return end - (difference < 0 ? difference + step : difference);
            }
        } else {
            if (step >= 0) {
                throw new IllegalArgumentException("Step is zero.");
            }
            if (start > end) {
                // Trace for 10 to 2 step -3: negatedStep is 3, startPositive is 1 and endMod is 2.
                // The difference (1 - 2) % 3 = -1 normalizes to 2, and the result is 2 + 2 = 4.
                int negatedStep = -step;
                int startMod = start % negatedStep;
                int startPositive = startMod < 0 ? startMod + negatedStep : startMod;
                int endMod = end % negatedStep;
                int difference = (startPositive - (endMod < 0 ? endMod + negatedStep : endMod)) % negatedStep;
                return (difference < 0 ? difference + negatedStep : difference) + end;
            }
        }
        // Reached for an empty or one-element progression. start == end returns end, and so does
        // start > end with a positive step.
        return end;
    }

    /**
     * first must be as long as second or exactly one longer. Example: "ace" and "bd" give "abcde".
     */
    public static String interleave(String first, String second) {
        int lengthDifference = first.length() - second.length();
        // Example: "ab" with "abc" fails because first is shorter, and "abc" with "d" fails
        // because first is two longer.
        if (lengthDifference < 0 || lengthDifference > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        int length = first.length();
        int capacity = second.length() + length;
        StringBuilder builder = new StringBuilder(capacity);
        for (int index = 0; index < first.length(); index++) {
            builder.append(first.charAt(index));
            // This is false only on the last index, and only when first is one longer, so first's
            // final character lands at the end.
            if (second.length() > index) {
                builder.append(second.charAt(index));
            }
        }
        return builder.toString();
    }

    public abstract void onStop();

    public abstract void onFontRetrieved(Typeface typeface, boolean z);

    /**
     * The two fragment callbacks default to doing nothing, so subclasses override only the ones
     * they use. The other callbacks are abstract and must be implemented.
     */
    public void onFragmentViewEvent(FragmentManager fm, Fragment fragment, View v) {}

    public void onFragmentEvent(FragmentManager fm, Fragment f) {}

    public abstract void onStateChanged(boolean z);

    public abstract void onModeChanged(boolean z);

    public abstract void onStart();

    public abstract void onFontRetrievalFailed(int i);
}
