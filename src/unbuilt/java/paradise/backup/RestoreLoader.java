package paradise.backup;

import com.bluelinelabs.logansquare.LoganSquare;
import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.db.PatternInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import paradise.common.ColorUtil;
import paradise.ui.Formats;
import paradise.pf.m;
import paradise.pg.c0;
import paradise.pg.m0;
import paradise.strings.HashUtils;
import paradise.support.App;
import paradise.tasks.SuspendTask;
import paradise.text.Charsets;
import paradise.util.ColorUtils;

/**
 * Stream helpers for pattern backups: copying a stream to a file and packing a pattern with its
 * info into a zip.
 */
public final class RestoreLoader {
    /**
     * Overwrites the file. Whichever copy fails, the open streams are closed with the failure
     * passed along and the original Throwable is rethrown. The input is closed last, after the
     * output.
     */
    public static final void copyStreamToFile(File file, InputStream inputStream) throws IOException {
        InputStream bufferedInput;
        // A stream that is already buffered is reused rather than wrapped a second time.
        if (inputStream instanceof BufferedInputStream) {
            bufferedInput = (BufferedInputStream) inputStream;
        } else {
            bufferedInput = new BufferedInputStream(inputStream, 8192);
        }
        try {
            BufferedOutputStream bufferedOutput = new BufferedOutputStream(new FileOutputStream(file), 8192);
            try {
                ColorUtils.copy(bufferedInput, bufferedOutput);
            } catch (Throwable th) {
                ColorUtil.closeFinally(bufferedOutput, th);
                throw th;
            }
            bufferedOutput.close();
        } catch (Throwable th) {
            ColorUtil.closeFinally(bufferedInput, th);
            throw th;
        }
        bufferedInput.close();
    }

    public static File packPattern(PatternInfo patternInfo) throws IOException {
        MyApp app = MyApp.c;
        String str = App.getAppContext().getCacheDir().toString() + "/pack_temp";
        new File(str).mkdirs();
        List asList = m.T(new String[]{patternInfo.c, ColorUtil.resolve(patternInfo.c)});
        // Name is the pattern's d plus its i formatted as a percentage, so packing the same
        // pattern at the same progress again writes over the earlier archive.
        String path = str + "/" + patternInfo.d + " " + Formats.percentWithSuffix.format(patternInfo.i) + ".progress";
        // The archive holds the pattern files followed by the serialized pattern info
        ZipOutputStream zipOutputStream = new ZipOutputStream(new FileOutputStream(path));
        for (String entryPath : (List<String>) asList) {
            File file2 = new File(entryPath);
            // Entries are named by file name only; two paths ending in the same name make
            // putNextEntry throw ZipException.
            zipOutputStream.putNextEntry(new ZipEntry(file2.getName()));
            BufferedInputStream bufferedInput = new BufferedInputStream(new FileInputStream(file2), 8192);
            try {
                ColorUtils.copy(bufferedInput, zipOutputStream);
            } catch (Throwable th) {
                ColorUtil.closeFinally(bufferedInput, th);
                throw th;
            }
            bufferedInput.close();
            zipOutputStream.closeEntry();
        }
        // The info entry always comes after the files, as JSON encoded in UTF-8.
        zipOutputStream.putNextEntry(new ZipEntry("info"));
        String serialize = LoganSquare.serialize(patternInfo);
        byte[] bytes = serialize.getBytes(Charsets.UTF_8);
        zipOutputStream.write(bytes, 0, bytes.length);
        zipOutputStream.closeEntry();
        zipOutputStream.close();
        return new File(path);
    }

    /**
     * The work runs under the cache subfolder unpack_temp and goes through SuspendTask with str;
     * the result comes from c0.C, not from this method.
     */
    public static Object unpackPattern(String str, paradise.uf.c $completion) {
        MyApp app = MyApp.c;
        String path = HashUtils.joinPath(App.getAppContext().getCacheDir().toString(), "/unpack_temp");
        paradise.wg.e dispatcher = m0.a;
        return c0.C(paradise.wg.d.e, new SuspendTask(path, str, null, 12), $completion);
    }
}
