package utils;

import java.util.ArrayList;
import java.util.Arrays;

/** Lists the file browser uses. */
public final class ListUtils {
    /** Extensions of the files the main screen opens (as MainActivity.checkSupportedFormat). */
    public static ArrayList<String> supportedTypes() {
        return new ArrayList<>(Arrays.asList("dize", "xsd", "hvn", "pxsd", "pdf", "saga", "zip", "xsp", "css", "oxs",
                "progress", "sp", "jpg", "jpeg", "png"));
    }
}
