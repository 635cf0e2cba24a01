package fileutil;

import java.io.File;
import java.util.Locale;

/** File-name rules of the pattern browser. */
public final class FileUtils {
    private FileUtils() {
    }

    /** The text after the last dot of the name, or "" when there is none. */
    public static String getExtension(String fileName, boolean lowerCase) {
        int dot = fileName.lastIndexOf('.');
        int slash = fileName.lastIndexOf('/');
        String ext = dot > slash ? fileName.substring(dot + 1) : "";
        return lowerCase ? ext.toLowerCase(Locale.ROOT) : ext;
    }

    /** A pattern format the app opens. */
    public static boolean isPatternFile(String fileName) {
        switch (getExtension(fileName, true)) {
            case "pxsd": case "dize": case "saga": case "zip": case "css": case "xsd":
            case "xsp": case "oxs": case "pat": case "hks":
                return true;
            default:
                return false;
        }
    }

    /**
     * Whether the browser lists the file: patterns and progress backups always, PDF and .hvn
     * progress files when their setting is on.
     */
    public static boolean isSupportedFile(File file, boolean showPdf, boolean showHvn) {
        String ext = getExtension(file.getName(), true);
        return isPatternFile(file.getName()) || ext.equals("progress")
                || (showPdf && ext.equals("pdf")) || (showHvn && ext.equals("hvn"));
    }
}
