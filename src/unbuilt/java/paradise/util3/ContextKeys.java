/*
 * Collects static helpers of unrelated kinds next to a set of abstract instance members that
 * subclasses implement. The largest part builds a hash tree: buildTree copies the leaf values,
 * then calls mergeNodes on neighbouring pairs level by level, and mergeNodes derives a key and two
 * masks from a seed and a per-position address before hashing. Matching flatten, unpack and random
 * helpers move short matrices and cubes to and from bytes in one shared order where the first
 * index varies fastest, so each pair must keep the same loop order. The rest are Android helpers
 * for views, themes, bundles and preferences, coroutine-context shortcuts, and small parsing and
 * comparison utilities.
 */
package paradise.util3;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.data.stat.StitchCounter;
import com.garrorel.crossstitch.format.hvn.StitchingSession;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import paradise.auth2.AuthType;
import paradise.backup.Comparator2;
import paradise.binder.KeyParams;
import paradise.cache.CacheLock;
import paradise.chunks.ChunkFormat;
import paradise.colors.ColorUtil;
import paradise.config2.AppPreferences;
import paradise.continuations.BaseContinuation;
import paradise.core.Unit;
import paradise.coroutines.CoroutineContext;
import paradise.coroutines.Element;
import paradise.coroutines.EmptyCoroutineContext;
import paradise.coroutines.Key;
import paradise.dispatch2.CheckChangeListener;
import paradise.fabric.FabricSpinnerListener;
import paradise.fabric.PopupMenuFunction;
import paradise.fonts.FlossCheckListener;
import paradise.functions.Function1;
import paradise.functions.Supplier2;
import paradise.functions.SuspendFunction;
import paradise.futures.Entry;
import paradise.futures.FieldType;
import paradise.concurrent.IndexedFuture;
import paradise.helpers.TypedHelper;
import paradise.internal.Intrinsics;
import paradise.itemview.ColumnId;
import paradise.itemview.SortOrder;
import paradise.listeners.SeekBarListener;
import paradise.merkle.Address;
import paradise.merkle.AddressBase;
import paradise.merkle.AddressBuilder;
import paradise.merkle.CompactAddress;
import paradise.merkle.CompactAddressBuilder;
import paradise.merkle.Hasher;
import paradise.merkle.TreeNode;
import paradise.messages.HashUtils;
import paradise.pattern.PatternDocument;
import paradise.pattern.SortComparator;
import paradise.random.RandomSource;
import paradise.ranges.IntSpan;
import paradise.serial2.ResultContract;
import paradise.sqlite.Connection;
import paradise.sqlite.SqliteStatement;
import paradise.support.App;
import paradise.support2.ByteArrayUtils;
import paradise.suspension.CoroutineSingletons;
import paradise.text.IntParser;
import paradise.trust.ArrayUtils2;
import paradise.ui.CallbackWatcher;
import paradise.ui.FieldValidator;
import paradise.util2.ArrayCopies;
import paradise.window.WindowFitHelper;
import paradise.work.WorkRunner;

/**
 * Static methods here need no instance; only the abstract members at the end depend on a subclass.
 */
public abstract class ContextKeys {
    /**
     * Returns the number of rows changed by the most recent INSERT, UPDATE or DELETE on this
     * connection, as SQLite's changes() function reports it, narrowed from long to int.
     */
    public static final int getChangeCount(Connection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        SqliteStatement statePrepare = connection.prepare("SELECT changes()");
        long j;
        // The statement is closed on both paths: the catch rethrows after closing it with the
        // pending Throwable, and the normal path closes it with null before returning.
        try {
            statePrepare.step();
            j = statePrepare.getLong(0);
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                ArrayUtils2.closeFinally(statePrepare, th);
            }
        }
        ArrayUtils2.closeFinally(statePrepare, null);
        return (int) j;
    }

    /**
     * 8 is View.GONE, so the view also stops taking layout space; the call is skipped when the
     * view is already gone.
     */
    public static void hide(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        if (view.getVisibility() != 8) {
            view.setVisibility(8);
        }
    }

    /**
     * Returns true only when the file opens, its first bytes equal ChunkFormat.MAGIC, and the
     * second unsigned big-endian 16-bit value after them equals 1; the first such value is read
     * and ignored. Any exception, such as a missing file or one that ends before the two values,
     * yields false.
     */
    public static boolean isSqliteFile(String str) {
        try {
            RandomAccessFile randomAccessFile = new RandomAccessFile(str, "r");
            byte[] magic = ChunkFormat.MAGIC;
            byte[] bArr = new byte[magic.length];
            randomAccessFile.read(bArr);
            if (!ArrayUtils2.contentEquals(bArr, magic)) {
                randomAccessFile.close();
                return false;
            }
            randomAccessFile.readUnsignedShort();
            int unsignedShort = randomAccessFile.readUnsignedShort();
            randomAccessFile.close();
            return unsignedShort == 1;
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * isSpaceChar adds the no-break spaces that Character.isWhitespace rejects, so both kinds
     * count as blank.
     */
    public static boolean isBlankChar(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /**
     * Reduces the leaves in typedHelper.delegate to one root, using leafCount from the params as
     * the starting width, so leafCount must not exceed the number of leaf arrays. The tree address
     * starts as a copy of the given one with chainAddress reset to 0; chainAddress then rises by
     * one per level while hashAddress holds the node index within the level.
     */
    public static TreeNode buildTree(CacheLock cacheLock, TypedHelper typedHelper, Address address) {
        int i = ((KeyParams) cacheLock.params).leafCount;
        byte[][] bArrCopyBytes2 = ByteArrayUtils.deepCopyBytes((byte[][]) typedHelper.delegate);
        TreeNode[] treeNodeArr = new TreeNode[bArrCopyBytes2.length];
        for (int i2 = 0; i2 < bArrCopyBytes2.length; i2++) {
            treeNodeArr[i2] = new TreeNode(0, bArrCopyBytes2[i2]);
        }
        AddressBuilder addressBuilder = new AddressBuilder(0);
        addressBuilder.layer = address.layer;
        addressBuilder.treeAddress = address.treeAddress;
        addressBuilder.keyPairAddress = address.keyPairAddress;
        addressBuilder.chainAddress = 0;
        addressBuilder.hashAddress = address.hashAddress;
        addressBuilder.type = address.type;
        Address address3 = new Address(addressBuilder);
        // Merges neighbouring nodes level by level until only the root is left
        while (i > 1) {
            // Example with 5 leaves: level 0 merges (0,1) into slot 0 and (2,3) into slot 1, and
            // leaf 4 is carried to slot 2; level 1 merges (0,1) and carries slot 2 to slot 1;
            // level 2 merges (0,1), leaving width 1 and the root in slot 0.
            int i2 = 0;
            int i5;
            long j;
            double d;
            int i4;
            int i6;
            int i7;
            while (true) {
                i5 = address3.type;
                j = address3.treeAddress;
                d = i / 2;
                int i3 = (int) Math.floor(d);
                i4 = address3.chainAddress;
                i6 = address3.keyPairAddress;
                i7 = address3.layer;
                if (i2 >= i3) {
                    break;
                }
                AddressBuilder addressBuilder2 = new AddressBuilder(0);
                addressBuilder2.layer = i7;
                addressBuilder2.treeAddress = j;
                addressBuilder2.keyPairAddress = i6;
                addressBuilder2.chainAddress = i4;
                addressBuilder2.hashAddress = i2;
                addressBuilder2.type = i5;
                address3 = new Address(addressBuilder2);
                int i8 = i2 * 2;
                // Overwriting slot i2 in place works because any slot k is last read at step k/2,
                // which never comes after step k, so no unread node is lost.
                treeNodeArr[i2] = mergeNodes(cacheLock, treeNodeArr[i8], treeNodeArr[i8 + 1], address3);
                i2++;
            }
            // With an odd width the last node has no partner, so it moves unchanged to the first
            // free slot, floor(i/2), and is merged at a later level.
            if (i % 2 == 1) {
                treeNodeArr[(int) Math.floor(d)] = treeNodeArr[i - 1];
            }
            // ceil keeps the carried node inside the next width: 5 becomes 3, 3 becomes 2, 2
            // becomes 1.
            i = (int) Math.ceil(i / 2.0d);
            AddressBuilder addressBuilder3 = new AddressBuilder(0);
            addressBuilder3.layer = i7;
            addressBuilder3.treeAddress = j;
            addressBuilder3.keyPairAddress = i6;
            // chainAddress counts levels; hashAddress keeps the last index of the finished level
            // until the next level's first merge replaces it.
            addressBuilder3.chainAddress = i4 + 1;
            addressBuilder3.hashAddress = address3.hashAddress;
            addressBuilder3.type = i5;
            address3 = new Address(addressBuilder3);
        }
        // With a width of 1 at the start, no merge runs and the first leaf is returned as it is.
        return treeNodeArr[0];
    }

    /**
     * Reads length*length2 bytes from offset i into sArr with the first index varying fastest,
     * masking each to 0..255. Example: for a 2-by-3 matrix at offset 10, sArr[1][2] comes from
     * bArr[10 + 2*2 + 1], that is bArr[15]. The return value is the count of bytes consumed, which
     * a caller can add to the offset.
     */
    public static int unpackMatrix(short[][] sArr, byte[] bArr, int i) {
        int length = sArr.length;
        int length2 = sArr[0].length;
        for (int i2 = 0; i2 < length2; i2++) {
            for (int i3 = 0; i3 < length; i3++) {
                sArr[i3][i2] = (short) (bArr[(i2 * length) + i + i3] & 255);
            }
        }
        return length * length2;
    }

    /**
     * Uses the same byte order as flattenCube: second index outermost, third next, first fastest.
     * When z is true only cells whose second index is at most their third are read, and the others
     * keep their previous values. Returns the bytes consumed; for a 2-by-3-by-3 cube with z that
     * is 6 triangle cells times 2, or 12.
     */
    public static int unpackCube(short[][][] sArr, byte[] bArr, int i, boolean z) {
        int length = sArr.length;
        int length2 = sArr[0].length;
        int length3 = sArr[0][0].length;
        int i2 = 0;
        for (int i3 = 0; i3 < length2; i3++) {
            for (int i4 = 0; i4 < length3; i4++) {
                for (int i5 = 0; i5 < length; i5++) {
                    if (!z || i3 <= i4) {
                        sArr[i5][i3][i4] = (short) (bArr[i2 + i] & 255);
                        i2++;
                    }
                }
            }
        }
        return i2;
    }

    /**
     * Removing a key from a one-element context leaves either the empty context, when the key
     * matches, or the element unchanged.
     */
    public static CoroutineContext withoutKey(Element element, Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return Intrinsics.areEqual(element.getKey(), key) ? EmptyCoroutineContext.INSTANCE : element;
    }

    /**
     * An empty context adds nothing, so the element is returned directly; otherwise the context is
     * folded with the element as the starting value, combining through the Comparator2 operation.
     */
    public static CoroutineContext plusContext(Element element, CoroutineContext coroutineContext) {
        Intrinsics.checkNotNullParameter(coroutineContext, "context");
        return coroutineContext == EmptyCoroutineContext.INSTANCE ? element : (CoroutineContext) coroutineContext.fold(element, new Comparator2(19));
    }

    /**
     * Hashes two nodes of equal height into one. Three pseudorandom values come from the seed and
     * copies of the address whose type is 0, 1 and 2: the first is the hash key, the others mask
     * the left and right values by XOR. The merged node keeps the height of its inputs. Null nodes
     * throw NullPointerException and unequal heights IllegalStateException.
     */
    public static TreeNode mergeNodes(CacheLock cacheLock, TreeNode treeNode, TreeNode treeNode2, AddressBase addressBase) {
        if (treeNode == null) {
            throw new NullPointerException("left == null");
        }
        int i = treeNode.height;
        if (treeNode2 == null) {
            throw new NullPointerException("right == null");
        }
        if (i != treeNode2.height) {
            throw new IllegalStateException("height of both nodes must be equal");
        }
        byte[] bArrCopyBytes2 = ArrayCopies.copyBytes((byte[]) cacheLock.seed);
        Hasher hasher = (Hasher) cacheLock.hasher;
        // Only Address and CompactAddress are rebuilt; any other AddressBase subtype keeps its own
        // fields for all three prf calls.
        if (addressBase instanceof Address) {
            Address address = (Address) addressBase;
            AddressBuilder addressBuilder = new AddressBuilder(0);
            addressBuilder.layer = address.layer;
            addressBuilder.treeAddress = address.treeAddress;
            addressBuilder.keyPairAddress = address.keyPairAddress;
            addressBuilder.chainAddress = address.chainAddress;
            addressBuilder.hashAddress = address.hashAddress;
            addressBuilder.type = 0;
            addressBase = new Address(addressBuilder);
        } else if (addressBase instanceof CompactAddress) {
            CompactAddress compactAddress = (CompactAddress) addressBase;
            CompactAddressBuilder compactAddressBuilder = new CompactAddressBuilder();
            compactAddressBuilder.layer = compactAddress.layer;
            compactAddressBuilder.treeAddress = compactAddress.treeAddress;
            compactAddressBuilder.keyPairAddress = compactAddress.keyPairAddress;
            compactAddressBuilder.chainAddress = compactAddress.chainAddress;
            compactAddressBuilder.type = 0;
            addressBase = new CompactAddress(compactAddressBuilder);
        }
        byte[] bArrPrf = hasher.prf(bArrCopyBytes2, addressBase.toBytes());
        if (addressBase instanceof Address) {
            Address address2 = (Address) addressBase;
            AddressBuilder addressBuilder2 = new AddressBuilder(0);
            addressBuilder2.layer = address2.layer;
            addressBuilder2.treeAddress = address2.treeAddress;
            addressBuilder2.keyPairAddress = address2.keyPairAddress;
            addressBuilder2.chainAddress = address2.chainAddress;
            addressBuilder2.hashAddress = address2.hashAddress;
            addressBuilder2.type = 1;
            addressBase = new Address(addressBuilder2);
        } else if (addressBase instanceof CompactAddress) {
            CompactAddress compactAddress2 = (CompactAddress) addressBase;
            CompactAddressBuilder compactAddressBuilder2 = new CompactAddressBuilder();
            compactAddressBuilder2.layer = compactAddress2.layer;
            compactAddressBuilder2.treeAddress = compactAddress2.treeAddress;
            compactAddressBuilder2.keyPairAddress = compactAddress2.keyPairAddress;
            compactAddressBuilder2.chainAddress = compactAddress2.chainAddress;
            compactAddressBuilder2.type = 1;
            addressBase = new CompactAddress(compactAddressBuilder2);
        }
        byte[] bArrPrf2 = hasher.prf(bArrCopyBytes2, addressBase.toBytes());
        if (addressBase instanceof Address) {
            Address address3 = (Address) addressBase;
            AddressBuilder addressBuilder3 = new AddressBuilder(0);
            addressBuilder3.layer = address3.layer;
            addressBuilder3.treeAddress = address3.treeAddress;
            addressBuilder3.keyPairAddress = address3.keyPairAddress;
            addressBuilder3.chainAddress = address3.chainAddress;
            addressBuilder3.hashAddress = address3.hashAddress;
            addressBuilder3.type = 2;
            addressBase = new Address(addressBuilder3);
        } else if (addressBase instanceof CompactAddress) {
            CompactAddress compactAddress3 = (CompactAddress) addressBase;
            CompactAddressBuilder compactAddressBuilder3 = new CompactAddressBuilder();
            compactAddressBuilder3.layer = compactAddress3.layer;
            compactAddressBuilder3.treeAddress = compactAddress3.treeAddress;
            compactAddressBuilder3.keyPairAddress = compactAddress3.keyPairAddress;
            compactAddressBuilder3.chainAddress = compactAddress3.chainAddress;
            compactAddressBuilder3.type = 2;
            addressBase = new CompactAddress(compactAddressBuilder3);
        }
        byte[] bArrPrf3 = hasher.prf(bArrCopyBytes2, addressBase.toBytes());
        // Each node value and each mask must hold at least hashLength bytes, and only the first
        // hashLength of each are used; the left masked half fills the buffer first, the right one
        // follows.
        int i2 = ((KeyParams) cacheLock.params).hashLength;
        byte[] bArr4 = new byte[2 * i2];
        for (int i3 = 0; i3 < i2; i3++) {
            bArr4[i3] = (byte) (ByteArrayUtils.copyBytes(treeNode.value)[i3] ^ bArrPrf2[i3]);
        }
        for (int i4 = 0; i4 < i2; i4++) {
            bArr4[i4 + i2] = (byte) (ByteArrayUtils.copyBytes(treeNode2.value)[i4] ^ bArrPrf3[i4]);
        }
        int keyLength = hasher.keyLength;
        // Both checks pass only when keyLength equals hashLength: with hashLength 32 the buffer is
        // 64 bytes, so keyLength must be 32 and the key from prf must also be 32 bytes.
        if (bArrPrf.length != keyLength) {
            throw new IllegalArgumentException("wrong key length");
        }
        if (bArr4.length != keyLength * 2) {
            throw new IllegalArgumentException("wrong in length");
        }
        byte[] bArrHash = hasher.hashMessage(1, bArrPrf, bArr4);
        return new TreeNode(i, bArrHash);
    }

    /**
     * resolveRefs is true, so references to other resources are followed to the final value; null
     * means the theme does not define the attribute.
     */
    public static TypedValue resolveThemeAttr(int attributeResId, Resources.Theme theme) {
        TypedValue typedValue = new TypedValue();
        if (theme.resolveAttribute(attributeResId, typedValue, true)) {
            return typedValue;
        }
        return null;
    }

    /**
     * 18 is TypedValue.TYPE_INT_BOOLEAN; any other type, or an unresolved attribute, returns the
     * fallback z.
     */
    public static boolean resolveThemeBoolean(Resources.Theme context, int i, boolean z) {
        TypedValue typedValueResolveThemeAttr = resolveThemeAttr(i, context);
        return (typedValueResolveThemeAttr == null || typedValueResolveThemeAttr.type != 18) ? z : typedValueResolveThemeAttr.data != 0;
    }

    /**
     * Unlike resolveThemeAttr this never returns null: a missing attribute throws
     * IllegalArgumentException naming the caller str and the attribute's resource name.
     */
    public static TypedValue requireThemeAttr(Context context, String str, int i) {
        TypedValue typedValueResolveThemeAttr = resolveThemeAttr(i, context.getTheme());
        if (typedValueResolveThemeAttr == null) {
            throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", str, context.getResources().getResourceName(i)));
        }
        return typedValueResolveThemeAttr;
    }

    /**
     * The view's canonical class name stands as the caller in the error message.
     */
    public static TypedValue requireViewThemeAttr(View view, int i) {
        return requireThemeAttr(view.getContext(), view.getClass().getCanonicalName(), i);
    }

    /**
     * API 35 and newer, and API 30 to 34, go to separate WindowFitHelper paths; only older
     * versions change the decor view flags directly.
     */
    public static void setLightStatusBar(Window window, boolean z) {
        int i = Build.VERSION.SDK_INT;
        if (i >= 35) {
            WindowFitHelper.applyApi35(window, z);
            return;
        }
        if (i >= 30) {
            WindowFitHelper.applyApi30(window, z);
            return;
        }
        View decorView = window.getDecorView();
        int systemUiVisibility = decorView.getSystemUiVisibility();
        // 0x700: layout-stable, layout-hide-navigation and layout-fullscreen flags
        if (z) {
            // -1793 is the bitwise complement of 1792, so true clears the three flags and false
            // sets them, leaving all other bits as they were.
            systemUiVisibility &= -1793;
        } else {
            systemUiVisibility |= 1792;
        }
        decorView.setSystemUiVisibility(systemUiVisibility);
    }

    /**
     * setOnItemSelectedListener keeps a single listener, so each call replaces the previous
     * callback.
     */
    public static void setSpinnerSelectionListener(Spinner spinner, Function1 function1) {
        Intrinsics.checkNotNullParameter(spinner, "<this>");
        spinner.setOnItemSelectedListener(new FabricSpinnerListener(function1, 2));
    }

    /**
     * setOnCheckedChangeListener holds a single listener, so this method and
     * setCheckedChangeHandler replace each other's callback on the same button.
     */
    public static void setCheckedListener(CompoundButton compoundButton, Supplier2 supplier2) {
        Intrinsics.checkNotNullParameter(compoundButton, "<this>");
        compoundButton.setOnCheckedChangeListener(new FlossCheckListener(supplier2, 1));
    }

    public static void setCheckedChangeHandler(CompoundButton compoundButton, Function1 function1) {
        Intrinsics.checkNotNullParameter(compoundButton, "<this>");
        compoundButton.setOnCheckedChangeListener(new CheckChangeListener(function1, 1));
    }

    /**
     * addTextChangedListener adds rather than replaces, so calling this or addSimpleTextWatcher
     * twice leaves both watchers active.
     */
    public static void addTextWatcher(EditText editText, Function1 function1) {
        Intrinsics.checkNotNullParameter(editText, "<this>");
        editText.addTextChangedListener(new FieldValidator(editText, function1, 1));
    }

    public static void addSimpleTextWatcher(EditText editText, Function1 function1) {
        Intrinsics.checkNotNullParameter(editText, "<this>");
        editText.addTextChangedListener(new CallbackWatcher(function1));
    }

    /**
     * Replaces any earlier seek bar listener.
     */
    public static void setSeekBarListener(SeekBar seekBar, Function1 function1) {
        Intrinsics.checkNotNullParameter(seekBar, "<this>");
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(function1, 1));
    }

    public static void setVisible(View view, boolean z) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        if (z) {
            show(view);
        } else {
            hide(view);
        }
    }

    /**
     * 0 is View.VISIBLE; as in hide, the call is skipped when nothing would change.
     */
    public static void show(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        if (view.getVisibility() != 0) {
            view.setVisibility(0);
        }
    }

    /**
     * Reads the column and direction from the shared preferences, defaulting to ID and ASC when
     * unset. A stored string that is not an enum constant name makes valueOf throw
     * IllegalArgumentException. Both arrays are sorted in place with the same settings, and
     * Arrays.sort on objects is stable, so equal keys keep their earlier order.
     */
    public static void sortPaletteFromPrefs(PatternDocument patternDocument) {
        Intrinsics.checkNotNullParameter(patternDocument, "<this>");
        AppPreferences.INSTANCE.getClass();
        SharedPreferences sharedPreferences = AppPreferences.prefs;
        String string = sharedPreferences.getString("palette_dialog_sort_cell", "ID");
        ColumnId columnId = ColumnId.valueOf(string != null ? string : "ID");
        String string2 = sharedPreferences.getString("palette_dialog_sort_order", "ASC");
        SortOrder sortOrderValueOf = SortOrder.valueOf(string2 != null ? string2 : "ASC");
        Intrinsics.checkNotNullParameter(columnId, "sortCellId");
        Intrinsics.checkNotNullParameter(sortOrderValueOf, "sortOrder");
        Arrays.sort(patternDocument.materials, new SortComparator(sortOrderValueOf, columnId, 0));
        Arrays.sort(patternDocument.selectedMaterials, new SortComparator(sortOrderValueOf, columnId, 0));
    }

    /**
     * A null handler yields null rather than a proxy. The proxy implements only cls, which Proxy
     * requires to be an interface visible from this class's loader, and cast checks the result
     * against cls.
     */
    public static Object newProxy(Class cls, InvocationHandler invocationHandler) {
        if (invocationHandler == null) {
            return null;
        }
        return cls.cast(Proxy.newProxyInstance(ContextKeys.class.getClassLoader(), new Class[]{cls}, invocationHandler));
    }

    public static int resolveResourceId(Context context, int i) {
        // Reads attribute i from the android.R.style.Animation_Activity style; -1 comes back when
        // it holds no resource id, and the array is recycled before returning.
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[]{i});
        int resourceId = typedArrayObtainStyledAttributes.getResourceId(0, -1);
        typedArrayObtainStyledAttributes.recycle();
        return resourceId;
    }

    /**
     * Accepts 2 through 36 inclusive: 36 passes, while 1 and 37 throw IllegalArgumentException
     * whose message ends with the IntSpan from 2 to 36.
     */
    public static void checkRadix(int i) {
        if (2 > i || i >= 37) {
            StringBuilder message = HashUtils.buildMessage(i, "radix ", " was not in valid range ");
            message.append(new IntSpan(2, 36, 1));
            throw new IllegalArgumentException(message.toString());
        }
    }

    /**
     * Skips setSelection when the position is already selected, so an unchanged value issues no
     * new selection.
     */
    public static void setSpinnerPosition(Spinner spinner, int i) {
        Intrinsics.checkNotNullParameter(spinner, "<this>");
        if (spinner.getSelectedItemPosition() != i) {
            spinner.setSelection(i);
        }
    }

    /**
     * Builds a new outer array and fills each row from ArrayCopies.copyShorts; rows may differ in
     * length.
     */
    public static short[][] copyMatrix(short[][] sArr) {
        short[][] sArr2 = new short[sArr.length][];
        for (int i = 0; i < sArr.length; i++) {
            sArr2[i] = ArrayCopies.copyShorts(sArr[i]);
        }
        return sArr2;
    }

    public static void setCheckedIfChanged(CompoundButton compoundButton, boolean z) {
        Intrinsics.checkNotNullParameter(compoundButton, "<this>");
        if (compoundButton.isChecked() != z) {
            compoundButton.setChecked(z);
        }
    }

    /**
     * sArr must be non-empty, and every sArr[i] must have as many rows as sArr[0], since that
     * length sizes the copy and bounds the inner loop.
     */
    public static short[][][] copyCube(short[][][] sArr) {
        short[][][] sArr2 = new short[sArr.length][sArr[0].length][];
        for (int i = 0; i < sArr.length; i++) {
            for (int i2 = 0; i2 < sArr[0].length; i2++) {
                sArr2[i][i2] = ArrayCopies.copyShorts(sArr[i][i2]);
            }
        }
        return sArr2;
    }

    /**
     * The text is set only when it differs, so watchers on the field are not notified when the
     * value is already shown.
     */
    public static void setTextIfChanged(EditText editText, String str) {
        Intrinsics.checkNotNullParameter(editText, "<this>");
        Intrinsics.checkNotNullParameter(str, "text");
        if (!Intrinsics.areEqual(editText.getText().toString(), str)) {
            editText.setText(str);
        }
    }

    /**
     * Compares two bundles by value: the same object is equal, different sizes are not, and each
     * key of the first is then looked up in both. Nested bundles compare recursively, object
     * arrays deeply, primitive arrays by content, and anything else by equals. A null on only one
     * side makes them unequal.
     */
    public static final boolean bundlesEqual(Bundle bundle, Bundle bundle2) {
        if (bundle == bundle2) {
            return true;
        }
        if (bundle.size() != bundle2.size()) {
            return false;
        }
        for (String str : bundle.keySet()) {
            Object obj = bundle.get(str);
            Object obj2 = bundle2.get(str);
            if (obj != obj2 && !Intrinsics.areEqual(obj, obj2)) {
                if (obj != null && obj2 != null) {
                    if ((obj instanceof Bundle) && (obj2 instanceof Bundle)) {
                        if (!bundlesEqual((Bundle) obj, (Bundle) obj2)) {
                            return false;
                        }
                    } else if ((obj instanceof Object[]) && (obj2 instanceof Object[])) {
                        if (!paradise.collections.ArrayComparisons.deepEquals((Object[]) obj, (Object[]) obj2)) {
                            return false;
                        }
                    } else if ((obj instanceof byte[]) && (obj2 instanceof byte[])) {
                        if (!Arrays.equals((byte[]) obj, (byte[]) obj2)) {
                            return false;
                        }
                    } else if ((obj instanceof short[]) && (obj2 instanceof short[])) {
                        if (!Arrays.equals((short[]) obj, (short[]) obj2)) {
                            return false;
                        }
                    } else if ((obj instanceof int[]) && (obj2 instanceof int[])) {
                        if (!Arrays.equals((int[]) obj, (int[]) obj2)) {
                            return false;
                        }
                    } else if ((obj instanceof long[]) && (obj2 instanceof long[])) {
                        if (!Arrays.equals((long[]) obj, (long[]) obj2)) {
                            return false;
                        }
                    } else if ((obj instanceof float[]) && (obj2 instanceof float[])) {
                        if (!Arrays.equals((float[]) obj, (float[]) obj2)) {
                            return false;
                        }
                    } else if ((obj instanceof double[]) && (obj2 instanceof double[])) {
                        if (!Arrays.equals((double[]) obj, (double[]) obj2)) {
                            return false;
                        }
                    } else if ((obj instanceof char[]) && (obj2 instanceof char[])) {
                        if (!Arrays.equals((char[]) obj, (char[]) obj2)) {
                            return false;
                        }
                    } else if ((obj instanceof boolean[]) && (obj2 instanceof boolean[])) {
                        if (!Arrays.equals((boolean[]) obj, (boolean[]) obj2)) {
                            return false;
                        }
                    } else if (!obj.equals(obj2)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Rewrites the field only when its text does not parse to an int or parses to another number,
     * so text that already shows i stays untouched.
     */
    public static void setIntTextIfChanged(EditText editText, int i) {
        Intrinsics.checkNotNullParameter(editText, "<this>");
        Integer numParseIntOrNull = IntParser.parseIntOrNull(editText.getText().toString());
        if (numParseIntOrNull == null || numParseIntOrNull.intValue() != i) {
            editText.setText(String.valueOf(i));
        }
    }

    /**
     * Mixes only the values, not the keys, with the multiply-by-31 step, using the same type cases
     * as bundlesEqual so content-equal arrays hash alike. Example: one key holding int[]{1} gives
     * 1*31 + 32 = 63, since Arrays.hashCode of that array is 31*1 + 1. The result follows keySet
     * iteration order.
     */
    public static final int bundleHashCode(Bundle bundle) {
        int iHashCode = 1;
        for (String str : bundle.keySet()) {
            Object obj = bundle.get(str);
            iHashCode = (iHashCode * 31) + (obj instanceof Bundle ? bundleHashCode((Bundle) obj) : obj instanceof Object[] ? Arrays.deepHashCode((Object[]) obj) : obj instanceof byte[] ? Arrays.hashCode((byte[]) obj) : obj instanceof short[] ? Arrays.hashCode((short[]) obj) : obj instanceof int[] ? Arrays.hashCode((int[]) obj) : obj instanceof long[] ? Arrays.hashCode((long[]) obj) : obj instanceof float[] ? Arrays.hashCode((float[]) obj) : obj instanceof double[] ? Arrays.hashCode((double[]) obj) : obj instanceof char[] ? Arrays.hashCode((char[]) obj) : obj instanceof boolean[] ? Arrays.hashCode((boolean[]) obj) : obj != null ? obj.hashCode() : 0);
        }
        return iHashCode;
    }

    /**
     * Maps 0..5 to 1..6 by searching the values for one whose predecessor equals i: 3 gives 4. Any
     * other input, such as 9 or -1, returns 1.
     */
    public static int indexToValue(int i) {
        for (int i2 : new int[]{1, 2, 3, 4, 5, 6}) {
            if (i2 == 0) {
                throw null;
            }
            if (i2 - 1 == i) {
                return i2;
            }
        }
        return 1;
    }

    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP. Adding 0.5 before truncating rounds positive sizes to
     * the nearest pixel, and a positive size that rounds to 0 becomes 1 so it still shows: 0.3 dp
     * at density 1 gives (int) 0.8 = 0, then 1.
     */
    public static int dpToPx(Context context, float f) {
        float fApplyDimension = TypedValue.applyDimension(1, f, context.getResources().getDisplayMetrics());
        int i = (int) (fApplyDimension + 0.5);
        return (i != 0 || fApplyDimension <= 0.0f) ? i : 1;
    }

    /**
     * With z false only identical chars match. Otherwise the upper-case forms are compared, and if
     * they differ their lower-case forms are compared too, which catches letters whose upper-case
     * forms differ but whose lower-case forms agree.
     */
    public static final boolean charsEqualIgnoreCase(char c, char c2, boolean z) {
        if (c == c2) {
            return true;
        }
        if (!z) {
            return false;
        }
        char upperCase = Character.toUpperCase(c);
        char upperCase2 = Character.toUpperCase(c2);
        return upperCase == upperCase2 || Character.toLowerCase(upperCase) == Character.toLowerCase(upperCase2);
    }

    /**
     * Passes the suspension marker through so the caller suspends; any other result from execute
     * is dropped and Unit is returned instead.
     */
    public static final Object runSuspend(WorkRunner workRunner, String str, BaseContinuation baseContinuation) {
        Object objExecute = workRunner.execute(str, new PopupMenuFunction(27), baseContinuation);
        return objExecute == CoroutineSingletons.COROUTINE_SUSPENDED ? objExecute : Unit.INSTANCE;
    }

    /**
     * A single element folds in one step: the operation is applied to the initial value and this
     * element.
     */
    public static Object foldContext(Element element, Object obj, SuspendFunction suspendFunction) {
        Intrinsics.checkNotNullParameter(suspendFunction, "operation");
        return suspendFunction.invoke(obj, element);
    }

    /**
     * With z the buffer holds (i2+1)*i2/2 cells per first index, the upper triangle of a square
     * face, which matches the loop's count when i3 equals i2. Example: i 2 with i2 and i3 both 3
     * draws 12 bytes with z and 18 without. Values are 0..255, placed in the order unpackCube
     * reads.
     */
    public static short[][][] randomCube(RandomSource randomSource, int i, int i2, int i3, boolean z) {
        byte[] bArr = new byte[z ? (i2 + 1) * i2 / 2 * i : i * i2 * i3];
        randomSource.nextBytes(bArr);
        short[][][] sArr = new short[i][i2][i3];
        int i4 = 0;
        for (int i5 = 0; i5 < i2; i5++) {
            for (int i6 = 0; i6 < i3; i6++) {
                for (int i7 = 0; i7 < i; i7++) {
                    if (!z || i5 <= i6) {
                        sArr[i7][i5][i6] = (short) (bArr[i4] & 255);
                        i4++;
                    }
                }
            }
        }
        return sArr;
    }

    /**
     * Fills an i-by-i2 matrix with random 0..255 values, columns outermost, in the same order
     * unpackMatrix reads.
     */
    public static short[][] randomMatrix(RandomSource randomSource, int i, int i2) {
        byte[] bArr = new byte[i * i2];
        randomSource.nextBytes(bArr);
        short[][] sArr = new short[i][i2];
        int i3 = 0;
        for (int i4 = 0; i4 < i2; i4++) {
            for (int i5 = 0; i5 < i; i5++) {
                sArr[i5][i4] = (short) (bArr[i3] & 255);
                i3++;
            }
        }
        return sArr;
    }

    /**
     * Returns this element only when its key matches; otherwise null.
     */
    public static Element getKeyElement(Element element, Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        if (Intrinsics.areEqual(element.getKey(), key)) {
            return element;
        }
        return null;
    }

    /**
     * Inverse of unpackMatrix: the byte cast keeps the low 8 bits, which unpackMatrix restores
     * with the 255 mask, so 200 becomes byte -56 and reads back as 200; values above 255 lose
     * their high bits.
     */
    public static byte[] flattenMatrix(short[][] sArr) {
        int length = sArr.length;
        int length2 = sArr[0].length;
        byte[] bArr = new byte[length * length2];
        int i = 0;
        for (int i2 = 0; i2 < length2; i2++) {
            for (int i3 = 0; i3 < length; i3++) {
                bArr[i] = (byte) sArr[i3][i2];
                i++;
            }
        }
        return bArr;
    }

    /**
     * Inverse of unpackCube, with the same order and triangle rule; the triangular size formula
     * assumes the second and third lengths are equal.
     */
    public static byte[] flattenCube(short[][][] sArr, boolean z) {
        int length = sArr.length;
        int length2 = sArr[0].length;
        int length3 = sArr[0][0].length;
        byte[] bArr = new byte[z ? (length2 + 1) * length2 / 2 * length : length * length2 * length3];
        int i = 0;
        for (int i2 = 0; i2 < length2; i2++) {
            for (int i3 = 0; i3 < length3; i3++) {
                for (int i4 = 0; i4 < length; i4++) {
                    if (!z || i2 <= i3) {
                        bArr[i] = (byte) sArr[i4][i2][i3];
                        i++;
                    }
                }
            }
        }
        return bArr;
    }

    /**
     * The path is the app cache directory, a slash, then ColorUtil.hashFileName of str with a .sp
     * suffix.
     */
    public static File cacheFile(String str) {
        MyApp myApp = MyApp.instance;
        File cacheDir = App.getAppContext().getCacheDir();
        String fileName = ColorUtil.hashFileName(str) + ".sp";
        return new File(cacheDir + "/" + fileName);
    }

    /**
     * Produces presence flags, not totals: sessions with 5 and 7 full stitches still leave hasFull
     * at 1. Ten kinds are tracked here, three-quarter and straight stitches among them; an empty
     * list returns the counter as constructed.
     */
    public static StitchCounter collectStitchCounter(List list) {
        Intrinsics.checkNotNullParameter(list, "sessions");
        StitchCounter stitchCounter = new StitchCounter(0);
        Iterator it = list.iterator();
        while (it.hasNext()) {
            StitchingSession stitchingSession = (StitchingSession) it.next();
            if (stitchingSession.fullCount != 0) {
                stitchCounter.hasFull = 1;
            }
            if (stitchingSession.halfCount != 0) {
                stitchCounter.hasHalf = 1;
            }
            if (stitchingSession.quarterCount != 0) {
                stitchCounter.hasQuarter = 1;
            }
            if (stitchingSession.petiteCount != 0) {
                stitchCounter.hasPetite = 1;
            }
            if (stitchingSession.threeQuarterCount != 0) {
                stitchCounter.hasThreeQuarter = 1;
            }
            if (stitchingSession.backCount != 0) {
                stitchCounter.hasBack = 1;
            }
            if (stitchingSession.straightCount != 0) {
                stitchCounter.hasStraight = 1;
            }
            if (stitchingSession.knotCount != 0) {
                stitchCounter.hasKnot = 1;
            }
            if (stitchingSession.beadCount != 0) {
                stitchCounter.hasBead = 1;
            }
            if (stitchingSession.specialCount != 0) {
                stitchCounter.hasSpecial = 1;
            }
        }
        return stitchCounter;
    }

    /**
     * The abstract members carry no code here, and none of the static helpers call them;
     * getChildren and withName hand back ContextKeys values from the subclass.
     */
    public abstract AuthType getDataSource();

    public abstract Uri getUri();

    public abstract ContextKeys[] getChildren();

    public abstract boolean isDelimiter(char c);

    public abstract void onCellsSwapped(Entry entry, Entry entry2);

    public abstract void onTaskFinished(Entry entry, Thread thread);

    public abstract boolean isValid();

    public abstract boolean compareKeys(IndexedFuture indexedFuture, FieldType fieldType, FieldType fieldType2);

    public abstract boolean equalsValue(IndexedFuture indexedFuture, Object obj, Object obj2);

    public abstract boolean equalsColumn(IndexedFuture indexedFuture, Entry entry, Entry entry2);

    public abstract ContextKeys withName(String str);

    public abstract FieldType getFieldType(IndexedFuture indexedFuture);

    public abstract Entry getEntry(IndexedFuture indexedFuture);

    public abstract ResultContract getColorSpace();

    public abstract String getLabel();
}
