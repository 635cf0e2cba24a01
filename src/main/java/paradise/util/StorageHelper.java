/*
 * Groups static helpers: XOR byte encoding, Storage Access Framework lookup of files by their
 * filesystem path, a PDF glyph list loader, 2D geometry for points, segments and rectangles, and
 * priority-filtered logging. The storage code reads the granted tree URI from AppPreferences under
 * document_tree_uri; openOutputStream calls getDocumentFile, which may create the file, then opens
 * it through the app's content resolver. The geometry helpers share no state and work only on the
 * PointF and RectF values passed in.
 */
package paradise.util;

import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;

import com.garrorel.crossstitch.MyApp;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.font.encoding.GlyphList;

import androidx.documentfile.provider.DocumentFile;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import paradise.config2.AppPreferences;

public abstract class StorageHelper {

    // XOR keys used by xorWithKey (placeholder values).
    public static final byte[][] XOR_KEYS = new byte[][]{
            new byte[32],
            new byte[16]};

    /**
     * Encodes the UTF-8 bytes of str by XOR with key row i, byte for byte at the same index; the
     * byte count must not exceed that row's length or the indexing throws.
     */
    public static byte[] xorWithKey(int i, String str) {
        byte[] bytes = str.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        ArrayList arrayList = new ArrayList(bytes.length);
        int i2 = 0;
        for (byte b : bytes) {
            arrayList.add(Byte.valueOf((byte) (b ^ XOR_KEYS[i][i2])));
            i2++;
        }
        return CollectionsKt.toByteArray(arrayList);
    }

    public static OutputStream openOutputStream(File file) throws FileNotFoundException, UnsupportedEncodingException {
        DocumentFile documentFile = getDocumentFile(file);
        // Null means the tree is set to SKIP or no document could be found or created for the
        // path.
        if (documentFile == null || !documentFile.exists()) {
            return null;
        }
        MyApp app = MyApp.instance;
        return MyApp.getInstance().getContentResolver().openOutputStream(documentFile.getUri());
    }

    public static DocumentFile getDocumentFile(File file) throws UnsupportedEncodingException {
        MyApp app;

        // 1️⃣ Check if document tree is SKIP
        AppPreferences appPreferences = AppPreferences.INSTANCE;
        appPreferences.getClass();
        android.content.SharedPreferences prefs = AppPreferences.prefs;
        // SKIP, in any letter case, turns off document access; a missing value is treated as
        // empty.
        String str = prefs.getString("document_tree_uri", "");
        if (str == null) {
            str = "";
        }
        if (str.equalsIgnoreCase("SKIP")) {
            return null;
        }

        // 2️⃣ Get app instance
        app = MyApp.instance;
        MyApp context = MyApp.getInstance();

        // 3️⃣ Prepare file path and name
        String parentPath = file.getParent() + "/";
        String fileName = file.getName();
        // If "storage/" is absent, indexOf gives -1 and the substring starts at index 7.
        int storageIndex = StringsKt.indexOf(parentPath, "storage/", 0, false);
        String pathAfterStorage = parentPath.substring(storageIndex + 8);
        Intrinsics.checkNotNullExpressionValue(pathAfterStorage, "substring(...)");

        Pattern pattern = Pattern.compile("/");
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
        // Turns the volume separator into document ID form. Example: /storage/emulated/0/Pat/a
        // b.pdf gives parent /storage/emulated/0/Pat/, then emulated/0/Pat/, then emulated:0/Pat/;
        // encoding yields emulated%3A0%2FPat%2F plus a%20b.pdf.
        String replace = pattern.matcher(pathAfterStorage).replaceFirst(":");
        Intrinsics.checkNotNullExpressionValue(replace, "replaceFirst(...)");

        String encoded = URLEncoder.encode(replace, "UTF-8");
        Intrinsics.checkNotNullExpressionValue(encoded, "encode(...)");
        // URLEncoder writes spaces as +, but URIs need %20, so each + is swapped; a literal + in
        // the name was already encoded as %2B and is unaffected.
        encoded = StringsKt.replace(encoded, "+", "%20", false);
        Intrinsics.checkNotNull(fileName);

        String encodedFileName = URLEncoder.encode(fileName, "UTF-8");
        Intrinsics.checkNotNullExpressionValue(encodedFileName, "encode(...)");
        encodedFileName = StringsKt.replace(encodedFileName, "+", "%20", false);

        String fullEncodedPath = encoded + encodedFileName;

        // 4️⃣ Create URI from tree
        AppPreferences.INSTANCE.getClass();
        String str2 = AppPreferences.prefs.getString("document_tree_uri", "");
        String uriString = str2 != null ? str2 : "";
        // Appends /document/ and the encoded ID to the tree URI, the form of a document URI under
        // a granted tree.
        android.net.Uri documentUri = android.net.Uri.parse(uriString + "/document/" + fullEncodedPath);
        Intrinsics.checkNotNullExpressionValue(documentUri, "parse(...)");

        // 5️⃣ Create SafDocumentFile object
        DocumentFile safDocument = DocumentFile.fromSingleUri(context, documentUri);

        // 6️⃣ Check if file exists
        android.content.ContentResolver resolver = context.getContentResolver();
        boolean exists = false;
        android.database.Cursor cursor = null;
        try {
            // Existence is checked by querying one column; a null cursor or a provider error is
            // caught and leaves exists false.
            cursor = resolver.query(documentUri,
                    new String[]{android.provider.DocumentsContract.Document.COLUMN_DOCUMENT_ID},
                    null, null, null);
            exists = cursor.getCount() > 0;
        } catch (Exception e) {
            android.util.Log.w("DocumentFile", "Failed query: " + e);
        } finally {
            // closeFinally accepts a null cursor, so this step is harmless when the query failed.
            CloseableKt.closeFinally(cursor, null);
        }

        // 7️⃣ If doesn't exist — try to find its parent directory
        if (!exists) {
            // The file is missing, so the code walks down from the tree root by name to its parent
            // directory and creates it there.
            String parentDir = file.getParent();
            Intrinsics.checkNotNullExpressionValue(parentDir, "getParent(...)");

            MyApp appCtx = MyApp.getInstance();
            AppPreferences.INSTANCE.getClass();
            String treeUriStr = AppPreferences.prefs.getString("document_tree_uri", "");
            if (treeUriStr == null) treeUriStr = "";

            android.net.Uri treeRoot = android.net.Uri.parse(treeUriStr);
            String documentId = android.provider.DocumentsContract.getTreeDocumentId(treeRoot);
            android.net.Uri docUri = android.provider.DocumentsContract.buildDocumentUriUsingTree(treeRoot, documentId);

            DocumentFile dir = DocumentFile.fromTreeUri(appCtx, docUri);

            // Leading and trailing slashes are stripped so splitting gives no empty first or last
            // part; both charAt calls need a non-empty parent path.
            if (parentDir.charAt(0) == '/') {
                Pattern p = Pattern.compile("/");
                Intrinsics.checkNotNullExpressionValue(p, "compile(...)");
                parentDir = p.matcher(parentDir).replaceFirst("");
                Intrinsics.checkNotNullExpressionValue(parentDir, "replaceFirst(...)");
            }
            if (parentDir.charAt(parentDir.length() - 1) == '/') {
                parentDir = parentDir.substring(0, parentDir.length() - 1);
                Intrinsics.checkNotNullExpressionValue(parentDir, "substring(...)");
            }

            // Split into path parts
            Pattern p = Pattern.compile("/");
            Intrinsics.checkNotNullExpressionValue(p, "compile(...)");
            StringsKt.requireNonNegativeLimit(0);
            Matcher matcher = p.matcher(parentDir);
            List<String> parts;

            // Splits on every slash with no limit; a path with no slash becomes a one-part list.
            if (!matcher.find()) {
                parts = CollectionsKt.listOf(parentDir.toString());
            } else {
                List<String> list = new ArrayList<>(10);
                int start = 0;
                do {
                    int end = matcher.start();
                    list.add(parentDir.subSequence(start, end).toString());
                    start = matcher.end();
                } while (matcher.find());
                list.add(parentDir.subSequence(start, parentDir.length()).toString());
                parts = list;
            }

            // Drop trailing empty parts; nothing is left when all parts are empty
            List trimmedParts = EmptyList.INSTANCE;
            // Scans from the end for the last non-empty part and keeps everything up to it;
            // interior empty parts from doubled slashes stay.
            if (!parts.isEmpty()) {
                ListIterator<String> it = parts.listIterator(parts.size());
                while (it.hasPrevious()) {
                    if (it.previous().length() != 0) {
                        trimmedParts = CollectionsKt.take(parts, it.nextIndex() + 1);
                        break;
                    }
                }
            }

            String[] dirParts = (String[]) ((Collection) trimmedParts).toArray(new String[0]);

            // Navigate to target dir
            DocumentFile currentDir = dir;
            // Walking starts at the third part, which skips "storage" and the volume, since the
            // tree root already stands for them.
            int index = 2;
            // Each level lists the current directory's children and takes the first whose name
            // matches exactly; no match sets currentDir to null and stops the walk.
            while (currentDir != null && index < dirParts.length) {
                String part = dirParts[index];
                DocumentFile[] children = currentDir.listFiles();
                DocumentFile match = null;
                for (DocumentFile child : children) {
                    if (part.equals(child.getName())) {
                        match = child;
                        break;
                    }
                }
                currentDir = match;
                index++;
            }

            // A new file with the file's name and a generic binary MIME type is created in the
            // found directory; createFile returns null if the provider refuses.
            if (currentDir != null && currentDir.exists()) {
                return currentDir.createFile("application/octet-stream", file.getName());
            }
        }

        // Reached when the file exists or the parent walk fails; the single-URI document is
        // returned even if nothing exists at it.
        return safDocument;
    }

    public static InputStream getAdditionalGlyphListStream() throws IOException {
        // Uses PDFBox's Android loader once it is initialised, otherwise reads the same resource
        // from the class path, which yields null if absent.
        if (PDFBoxResourceLoader.isReady()) {
            return PDFBoxResourceLoader.getStream("com/tom_roush/pdfbox/resources/glyphlist/additional.txt");
        }

        // Fallback: load through GlyphList's class loader
        return GlyphList.class.getClassLoader().getResourceAsStream("com/tom_roush/pdfbox/resources/glyphlist/additional.txt");
    }

    public static boolean onSegment(PointF pointF, PointF pointF2, PointF pointF3) {
        // Only checks that pointF2 lies within the bounding box of pointF and pointF3, so it means
        // on the segment only when the three points are already collinear.
        return pointF2.x <= Math.max(pointF.x, pointF3.x) && pointF2.x >= Math.min(pointF.x, pointF3.x) && pointF2.y <= Math.max(pointF.y, pointF3.y) && pointF2.y >= Math.min(pointF.y, pointF3.y);
    }

    // Cohen–Sutherland region code: 1 left, 2 right, 4 bottom, 8 top.
    public static byte computeOutCode(RectF rectF, float f, float f2) {
        // Example: rect 0..10 on both axes and point (-1, 12) gives 1 for left, then 4 for beyond
        // bottom, so 5.
        byte b = 0;
        if (f < rectF.left) {
            b = 1;
        } else if (f > rectF.right) {
            b = 2;
        }
        if (f2 < rectF.top) {
            return (byte) (b | 8);
        }
        return f2 > rectF.bottom ? (byte) (b | 4) : b;
    }

    public static float distance(PointF pointF, PointF pointF2) {
        float f = pointF2.x - pointF.x;
        float f2 = pointF2.y - pointF.y;
        return (float) Math.sqrt((double) ((f * f) + (f2 * f2)));
    }

    // 0 collinear, 1 clockwise, 2 counterclockwise.
    public static int orientation(PointF pointF, PointF pointF2, PointF pointF3) {
        // The sign of this cross product picks the turn; for (0,0), (1,0), (1,1) it is 0*0 - 1*1 =
        // -1, giving 2. Only an exact zero counts as collinear.
        double d = (double) (((pointF2.y - pointF.y) * (pointF3.x - pointF2.x)) - ((pointF2.x - pointF.x) * (pointF3.y - pointF2.y)));
        if (d == 0.0d) {
            return 0;
        }
        return d > 0.0d ? 1 : 2;
    }

    public static float distanceToSegment(PointF b, PointF v, PointF w) {
        // l2 is the squared segment length; a zero-length segment reduces to the distance to v.
        float l2 = ((w.x - v.x) * (w.x - v.x)) + ((w.y - v.y) * (w.y - v.y));
        if (l2 == 0.0f) {
            return distance(b, v);
        }
        // t projects b onto the line through v and w; values outside 0..1 clamp to the nearer
        // endpoint. Example: v (0,0), w (10,0), b (5,3) gives t 0.5, foot (5,0), distance 3.
        float t = (((w.x - v.x) * (b.x - v.x)) + ((b.y - v.y) * (w.y - v.y))) / l2;
        if (t < 0.0f) {
            return distance(b, v);
        }
        if (t > 1.0f) {
            return distance(b, w);
        }
        return distance(b, new PointF(v.x + (t * (w.x - v.x)), v.y + (t * (w.y - v.y))));
    }

    public static void logDebug(String str, Object... objArr) {
        // DEBUG is below WARN, so log drops these calls; logInfo's INFO is dropped the same way.
        log(str, Log.DEBUG, null, objArr);
    }

    public static void logInfo(String str, Object... objArr) {
        log(str, Log.INFO, null, objArr);
    }

    public static void logError(String str, Object... objArr) {
        log(str, Log.ERROR, null, objArr);
    }

    public static void logException(String str, Exception exc, Object... objArr) {
        log(str, Log.ERROR, exc, objArr);
    }

    public static void log(String tag, int priority, Exception exception, Object... args) {
        if (priority >= Log.WARN) { // only log warnings and above
            String message;
            // A lone argument without exception prints through toString; otherwise arguments are
            // joined with trailing spaces and the stack trace follows on a new line.
            if (exception == null && args.length == 1) {
                message = args[0].toString();
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                for (Object arg : args) {
                    stringBuilder.append(arg).append(" ");
                }
                if (exception != null) {
                    stringBuilder.append("\n")
                            .append(Log.getStackTraceString(exception));
                }
                message = stringBuilder.toString();
            }

            Log.println(priority, tag, message);
        }
    }
}
