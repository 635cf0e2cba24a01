/*
 * Holds the column positions of the layer, start, end, style and text fields in a subtitle event
 * line, plus the total number of fields. Instances come from parseFormat, which reads a "Format:"
 * header line, or from six unsigned 16-bit little-endian values read in field order.
 */
package paradise.subtitle;

import android.text.TextUtils;

import paradise.ads4.Checks;
import paradise.ads4.Strings;
import paradise.pattern2.KeyedFileReader;

public final class EventFormat {
    public int layerIndex = 65535;
    public int startIndex = 65535;
    public int endIndex = 65535;
    public int styleIndex = 65535;
    public int textIndex = 65535;
    public int fieldCount = 65535;

    public EventFormat(int layerIndex, int startIndex, int endIndex, int styleIndex, int textIndex, int fieldCount) {
        this.layerIndex = layerIndex;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.styleIndex = styleIndex;
        this.textIndex = textIndex;
        this.fieldCount = fieldCount;
    }

    public EventFormat(KeyedFileReader in) {
        layerIndex = in.readUnsignedShortLE();
        startIndex = in.readUnsignedShortLE();
        endIndex = in.readUnsignedShortLE();
        styleIndex = in.readUnsignedShortLE();
        textIndex = in.readUnsignedShortLE();
        fieldCount = in.readUnsignedShortLE();
    }

    public static EventFormat parseFormat(String line) {
        // substring(7) skips exactly the seven characters of "Format:" and keeps everything after
        // them.
        Checks.require(line.startsWith("Format:"));
        String[] parts = TextUtils.split(line.substring(7), ",");
        int layerIdx = -1;
        int startIdx = -1;
        int endIdx = -1;
        int styleIdx = -1;
        int textIdx = -1;
        // Each index is the field's position in the comma list; a repeated name keeps its last
        // position, and names matching no case are ignored.
        for (int i = 0; i < parts.length; i++) {
            String field = parts[i].trim();
            switch (Strings.normalize(field)) {
                case "layer": layerIdx = i; break;
                case "start": startIdx = i; break;
                case "end": endIdx = i; break;
                case "style": styleIdx = i; break;
                case "text": textIdx = i; break;
            }
        }
        // Layer and style are optional and may stay -1, while a missing start, end or text field
        // gives null. For example, six fields with start at 1, end at 2 and text at 5 give
        // fieldCount 6.
        if (startIdx != -1 && endIdx != -1 && textIdx != -1) {
            return new EventFormat(layerIdx, startIdx, endIdx, styleIdx, textIdx, parts.length);
        } else {
            return null;
        }
    }
}
