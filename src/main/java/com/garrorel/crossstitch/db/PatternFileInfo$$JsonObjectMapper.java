/*
 * Reads and writes a PatternFileInfo as a flat LoganSquare JSON object with one key per member,
 * stitch totals and done counts included. parse walks the object's tokens and hands each key to
 * parseField, which sets the member with the same name. serialize writes the members under those
 * same keys. A record written by serialize reads back with the same values; null strings are left
 * out on write and come back as null.
 */
package com.garrorel.crossstitch.db;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * LoganSquare mapper of PatternFileInfo: the "info" entry of a progress archive.
 */
public final class PatternFileInfo$$JsonObjectMapper extends JsonMapper<PatternFileInfo> {
    @Override
    public PatternFileInfo parse(JsonParser jsonParser) throws IOException {
        PatternFileInfo instance = new PatternFileInfo();
        // A parser that has not started yet has no current token, so the first token is fetched
        // here. This lets the mapper accept either a fresh parser or one already positioned at the
        // object.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object, such as an array or a JSON null, is skipped whole and
        // gives null rather than an empty PatternFileInfo.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass reads a key, moves onto its value and assigns it. skipChildren then steps past
        // the value if it is an object or array, so a nested value under an unknown key does not
        // confuse the loop. Unknown keys are ignored, and a key that appears twice keeps its last
        // value.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(PatternFileInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        // The getValueAs calls convert instead of throwing. "width": "12" gives 12, but "width":
        // "wide" gives 0; a non-boolean gives false; and an object, array or null under a string
        // key gives null.
        if ("hash".equals(fieldName)) {
            instance.hash = jsonParser.getValueAsLong();
        } else if ("filePath".equals(fieldName)) {
            instance.filePath = jsonParser.getValueAsString(null);
        } else if ("fileName".equals(fieldName)) {
            instance.fileName = jsonParser.getValueAsString(null);
        } else if ("folder".equals(fieldName)) {
            instance.folder = jsonParser.getValueAsString(null);
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString(null);
        } else if ("progressFilePath".equals(fieldName)) {
            instance.progressFilePath = jsonParser.getValueAsString(null);
        } else if ("openDate".equals(fieldName)) {
            instance.openDate = jsonParser.getValueAsLong();
        } else if ("percentComplete".equals(fieldName)) {
            // The value is read as a double and narrowed to float, so digits beyond float
            // precision are lost.
            instance.percentComplete = (float) jsonParser.getValueAsDouble();
        } else if ("inProgress".equals(fieldName)) {
            instance.inProgress = jsonParser.getValueAsBoolean();
        } else if ("sortOrder".equals(fieldName)) {
            instance.sortOrder = jsonParser.getValueAsInt();
        } else if ("width".equals(fieldName)) {
            instance.width = jsonParser.getValueAsInt();
        } else if ("height".equals(fieldName)) {
            instance.height = jsonParser.getValueAsInt();
        } else if ("fullStitches".equals(fieldName)) {
            instance.fullStitches = jsonParser.getValueAsInt();
        } else if ("halfStitches".equals(fieldName)) {
            instance.halfStitches = jsonParser.getValueAsInt();
        } else if ("quarterStitches".equals(fieldName)) {
            instance.quarterStitches = jsonParser.getValueAsInt();
        } else if ("petiteStitches".equals(fieldName)) {
            instance.petiteStitches = jsonParser.getValueAsInt();
        } else if ("backStitches".equals(fieldName)) {
            instance.backStitches = jsonParser.getValueAsInt();
        } else if ("frenchKnots".equals(fieldName)) {
            instance.frenchKnots = jsonParser.getValueAsInt();
        } else if ("fullStitchesDone".equals(fieldName)) {
            instance.fullStitchesDone = jsonParser.getValueAsInt();
        } else if ("halfStitchesDone".equals(fieldName)) {
            instance.halfStitchesDone = jsonParser.getValueAsInt();
        } else if ("quarterStitchesDone".equals(fieldName)) {
            instance.quarterStitchesDone = jsonParser.getValueAsInt();
        } else if ("petiteStitchesDone".equals(fieldName)) {
            instance.petiteStitchesDone = jsonParser.getValueAsInt();
        } else if ("backStitchesDone".equals(fieldName)) {
            instance.backStitchesDone = jsonParser.getValueAsInt();
        } else if ("frenchKnotsDone".equals(fieldName)) {
            instance.frenchKnotsDone = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(PatternFileInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // When writeStartAndEnd is false, only the fields are written, for a caller that opens and
        // closes the object itself.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("hash", object.hash);
        // Null strings are left out instead of being written as JSON null. parse then leaves them
        // at null, which is the same value.
        if (object.filePath != null) {
            jsonGenerator.writeStringField("filePath", object.filePath);
        }
        if (object.fileName != null) {
            jsonGenerator.writeStringField("fileName", object.fileName);
        }
        if (object.folder != null) {
            jsonGenerator.writeStringField("folder", object.folder);
        }
        if (object.title != null) {
            jsonGenerator.writeStringField("title", object.title);
        }
        if (object.progressFilePath != null) {
            jsonGenerator.writeStringField("progressFilePath", object.progressFilePath);
        }
        // Numbers and booleans are always written, so defaults of 0 and false are stored
        // explicitly.
        jsonGenerator.writeNumberField("openDate", object.openDate);
        jsonGenerator.writeNumberField("percentComplete", object.percentComplete);
        jsonGenerator.writeBooleanField("inProgress", object.inProgress);
        jsonGenerator.writeNumberField("sortOrder", object.sortOrder);
        jsonGenerator.writeNumberField("width", object.width);
        jsonGenerator.writeNumberField("height", object.height);
        jsonGenerator.writeNumberField("fullStitches", object.fullStitches);
        jsonGenerator.writeNumberField("halfStitches", object.halfStitches);
        jsonGenerator.writeNumberField("quarterStitches", object.quarterStitches);
        jsonGenerator.writeNumberField("petiteStitches", object.petiteStitches);
        jsonGenerator.writeNumberField("backStitches", object.backStitches);
        jsonGenerator.writeNumberField("frenchKnots", object.frenchKnots);
        jsonGenerator.writeNumberField("fullStitchesDone", object.fullStitchesDone);
        jsonGenerator.writeNumberField("halfStitchesDone", object.halfStitchesDone);
        jsonGenerator.writeNumberField("quarterStitchesDone", object.quarterStitchesDone);
        jsonGenerator.writeNumberField("petiteStitchesDone", object.petiteStitchesDone);
        jsonGenerator.writeNumberField("backStitchesDone", object.backStitchesDone);
        jsonGenerator.writeNumberField("frenchKnotsDone", object.frenchKnotsDone);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
