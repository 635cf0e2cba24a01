/*
 * Reads and writes a PatternInfo as a flat JSON object holding its id, path, title, size, stitch
 * total, last update, progress and path hash. parse loops over the object's keys and passes each
 * value to parseField; serialize writes the same keys and leaves out null strings. Parsing follows
 * the same rules as the PatternFileInfo mapper: a non-object gives null, and unknown keys and
 * their nested values are skipped.
 */
package com.garrorel.crossstitch.db;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * LoganSquare mapper of PatternInfo: the "info" entry of a progress archive (RestoreLoader).
 */
public final class PatternInfo$$JsonObjectMapper extends JsonMapper<PatternInfo> {
    @Override
    public PatternInfo parse(JsonParser jsonParser) throws IOException {
        PatternInfo instance = new PatternInfo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(PatternInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("id".equals(fieldName)) {
            instance.id = jsonParser.getValueAsInt();
        } else if ("filePath".equals(fieldName)) {
            instance.filePath = jsonParser.getValueAsString(null);
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString(null);
        } else if ("width".equals(fieldName)) {
            instance.width = jsonParser.getValueAsInt();
        } else if ("height".equals(fieldName)) {
            instance.height = jsonParser.getValueAsInt();
        } else if ("totalStitches".equals(fieldName)) {
            instance.totalStitches = jsonParser.getValueAsInt();
        } else if ("lastUpdate".equals(fieldName)) {
            instance.lastUpdate = jsonParser.getValueAsLong();
        } else if ("progress".equals(fieldName) || "percentComplete".equals(fieldName)) {
            instance.progress = jsonParser.getValueAsDouble();
        } else if ("filePathHash".equals(fieldName)) {
            instance.filePathHash = jsonParser.getValueAsLong();
        }
    }

    @Override
    public void serialize(PatternInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("id", object.id);
        if (object.filePath != null) {
            jsonGenerator.writeStringField("filePath", object.filePath);
        }
        if (object.title != null) {
            jsonGenerator.writeStringField("title", object.title);
        }
        // Numeric fields are always written, so defaults of 0 are stored explicitly and read back
        // unchanged.
        jsonGenerator.writeNumberField("width", object.width);
        jsonGenerator.writeNumberField("height", object.height);
        jsonGenerator.writeNumberField("totalStitches", object.totalStitches);
        jsonGenerator.writeNumberField("lastUpdate", object.lastUpdate);
        jsonGenerator.writeNumberField("progress", object.progress);
        jsonGenerator.writeNumberField("filePathHash", object.filePathHash);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
