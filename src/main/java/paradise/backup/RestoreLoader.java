/*
 * Moves a pattern and its progress between app storage and a single zip archive. packPattern zips
 * the pattern file and the path ProgressPaths.progressFilePath derives from it into the cache
 * folder pack_temp, then adds the LoganSquare-serialized PatternInfo. unpackPattern runs unpack on
 * the IO dispatcher. unpack extracts one hvn file and one supported pattern file into unpack_temp
 * and parses the info entry. It returns the three together as RestoreParams, or null.
 * copyStreamToFile does the byte copy for each extracted entry.
 */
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

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.zip.ZipFile;

import kotlin.coroutines.Continuation;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import paradise.common.ProgressPaths;
import paradise.ui.Formats;
import paradise.util.AppUtils;

public final class RestoreLoader {
    /**
     * Takes ownership of inputStream: it is wrapped in an 8 KB buffer unless it is already a
     * BufferedInputStream, and it is closed on both success and failure. On an exception,
     * closeFinally closes the output first and the outer handler then closes the input, each
     * attaching close errors as suppressed before the original throwable is rethrown.
     */
    public static final void copyStreamToFile(File file, InputStream inputStream) throws IOException {
        InputStream bufferedInput;
        if (inputStream instanceof BufferedInputStream) {
            bufferedInput = (BufferedInputStream) inputStream;
        } else {
            bufferedInput = new BufferedInputStream(inputStream, 8192);
        }
        try {
            BufferedOutputStream bufferedOutput = new BufferedOutputStream(new FileOutputStream(file), 8192);
            try {
                ByteStreamsKt.copyTo(bufferedInput, bufferedOutput, 8192);
            } catch (Throwable th) {
                CloseableKt.closeFinally(bufferedOutput, th);
                throw th;
            }
            bufferedOutput.close();
        } catch (Throwable th) {
            CloseableKt.closeFinally(bufferedInput, th);
            throw th;
        }
        bufferedInput.close();
    }

    public static File packPattern(PatternInfo patternInfo) throws IOException {
        String str = MyApp.getContext().getCacheDir().toString() + "/pack_temp";
        new File(str).mkdirs();
        // Each entry is named by the file's last path component only, so folders are dropped, and
        // two paths ending in the same name make putNextEntry throw a ZipException for the second.
        List asList = Arrays.asList(new String[]{patternInfo.filePath, ProgressPaths.progressFilePath(patternInfo.filePath)});
        // Name is the pattern's title plus its progress formatted as a percentage, so packing the same
        // pattern at the same progress again writes over the earlier archive.
        String path = str + "/" + patternInfo.title + " " + Formats.percentWithSuffix.format(patternInfo.progress) + ".progress";
        // The archive holds the pattern files followed by the serialized pattern info
        ZipOutputStream zipOutputStream = new ZipOutputStream(new FileOutputStream(path));
        for (String entryPath : (List<String>) asList) {
            File file2 = new File(entryPath);
            zipOutputStream.putNextEntry(new ZipEntry(file2.getName()));
            BufferedInputStream bufferedInput = new BufferedInputStream(new FileInputStream(file2), 8192);
            try {
                ByteStreamsKt.copyTo(bufferedInput, zipOutputStream, 8192);
            } catch (Throwable th) {
                CloseableKt.closeFinally(bufferedInput, th);
                throw th;
            }
            bufferedInput.close();
            zipOutputStream.closeEntry();
        }
        // unpack matches this name in any letter case and parses it back into PatternInfo with
        // LoganSquare.
        zipOutputStream.putNextEntry(new ZipEntry("info"));
        String serialize = LoganSquare.serialize(patternInfo);
        byte[] bytes = serialize.getBytes(StandardCharsets.UTF_8);
        zipOutputStream.write(bytes, 0, bytes.length);
        zipOutputStream.closeEntry();
        zipOutputStream.close();
        return new File(path);
    }

    /**
     * The work runs under the cache subfolder unpack_temp, on the IO dispatcher; the result is the
     * archive's RestoreParams, or null.
     */
    public static Object unpackPattern(String str, Continuation $completion) {
        String path = MyApp.getContext().getCacheDir().toString() + "/unpack_temp";
        // withContext suspends the caller while unpack runs on the IO pool. A checked IOException
        // cannot leave the lambda, so it reaches the awaiting coroutine as UncheckedIOException.
        // Following the coroutine convention, the returned Object is either the result or the
        // suspension marker.
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, continuation) -> {
            try {
                return unpack(path, str);
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }, $completion);
    }

    /** Body of unpackPattern's IO block (R8 merged it into SuspendTask case 12). */
    static RestoreParams unpack(String folder, String archivePath) throws IOException {
        // Every extracted path is compared against the canonical folder plus a trailing separator,
        // so a sibling folder such as unpack_temp2 fails the prefix test.
        new File(folder).mkdirs();
        String canonicalFolder = new File(folder).getCanonicalPath() + File.separator;
        ZipFile zipFile = new ZipFile(archivePath);
        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        PatternInfo patternInfo = null;
        File patternFile = null;
        File hvnFile = null;
        boolean infoFound = false;
        while (entries.hasMoreElements()) {
            ZipEntry nextElement = entries.nextElement();
            // Only the first entry named info, in any case, is parsed; a later duplicate falls
            // through to the file checks below.
            if (patternInfo == null && nextElement.getName().equalsIgnoreCase("info")) {
                patternInfo = LoganSquare.parse(zipFile.getInputStream(nextElement), PatternInfo.class);
                infoFound = true;
                continue;
            }
            if (hvnFile == null) {
                String name = nextElement.getName();
                // Only the first entry AppUtils.getLowerExtension reports as hvn is kept. A name
                // that resolves outside the folder, for example through .., is skipped, and a
                // later hvn entry can still take the slot.
                if (AppUtils.getLowerExtension(name, true).equalsIgnoreCase("hvn")) {
                    File target = new File(folder + "/" + nextElement.getName());
                    if (!target.getCanonicalPath().startsWith(canonicalFolder)) {
                        continue;
                    }
                    hvnFile = target;
                    InputStream inputStream = zipFile.getInputStream(nextElement);
                    copyStreamToFile(hvnFile, inputStream);
                    continue;
                }
            }
            // Directories are skipped, and the first accepted entry that resolves inside the
            // folder wins. An entry already taken as the hvn file never reaches here, because of
            // the continue above.
            if (patternFile == null && !nextElement.isDirectory()) {
                String name = nextElement.getName();
                if (AppUtils.isSupportedPatternFile(new File(name))) {
                    File target = new File(folder + "/" + nextElement.getName());
                    if (target.getCanonicalPath().startsWith(canonicalFolder)) {
                        patternFile = target;
                        InputStream inputStream = zipFile.getInputStream(nextElement);
                        copyStreamToFile(patternFile, inputStream);
                    }
                }
            }
        }
        zipFile.close();
        RestoreParams restoreParams;
        // All three parts are required. Otherwise any file already extracted is deleted and null
        // is returned; the info entry alone writes nothing to disk.
        if (infoFound && patternInfo != null && patternFile != null && hvnFile != null) {
            restoreParams = new RestoreParams(patternInfo, patternFile, hvnFile);
        } else {
            if (patternFile != null) {
                patternFile.delete();
            }
            if (hvnFile != null) {
                hvnFile.delete();
            }
            restoreParams = null;
        }
        return restoreParams;
    }
}
