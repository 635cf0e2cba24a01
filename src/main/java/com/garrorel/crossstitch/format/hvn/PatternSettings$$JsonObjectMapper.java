/*
 * Reads and writes PatternSettings as one flat JSON object for LoganSquare, with each key equal to
 * a saved field's name. parse walks the object's tokens, passes each key and its value to
 * parseField, and returns null for anything that is not an object. parseField copies a matching
 * value into the instance and ignores unknown keys. serialize writes every saved field in a fixed
 * order, writes the view mode through the registered ViewMode type converter, and leaves out
 * drawMode when it is null. viewSettingsSynced has no key, so it is never written and is always
 * false after a parse.
 */
package com.garrorel.crossstitch.format.hvn;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import paradise.enums.StitchType;
import paradise.enums.ViewMode;

public final class PatternSettings$$JsonObjectMapper extends JsonMapper<PatternSettings> {
    @Override
    public PatternSettings parse(JsonParser jsonParser) throws IOException {
        // The instance starts with the class's field defaults, so any key missing from the JSON
        // keeps its default; for example, showGrid stays true and parkingLinesStep stays 10.
        PatternSettings instance = new PatternSettings();
        // A parser that has not been advanced yet has no current token, so stepping once moves it
        // onto the object's opening brace when this is called at the top level.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object, such as a JSON null or an array, is skipped whole and
        // gives null rather than a default instance. skipChildren does nothing for a scalar.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass starts on a field name: read the name, step onto its value, then let
        // parseField consume that value.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // If parseField left a nested object or array unread, as it does for an unknown key,
            // this jumps past the closing token so the next pass lands on the following field
            // name. After a scalar value it does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(PatternSettings instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Key matching is exact and case-sensitive. A key with no branch here is ignored, and its
        // field keeps the class default.
        if ("completeStitchColor".equals(fieldName)) {
            // getValueAsInt returns 0 for a value it cannot convert, such as null or a non-numeric
            // string. Such a value therefore sets the colour to 0 instead of keeping the default.
            instance.completeStitchColor = jsonParser.getValueAsInt();
        } else if ("fabricColor".equals(fieldName)) {
            instance.fabricColor = jsonParser.getValueAsInt();
        } else if ("parkingLinesColor".equals(fieldName)) {
            instance.parkingLinesColor = jsonParser.getValueAsInt();
        } else if ("parkingLinesWidth".equals(fieldName)) {
            // The JSON number is read as a double and narrowed to float, so 2.5 stays 2.5 while a
            // long decimal loses digits.
            instance.parkingLinesWidth = (float) jsonParser.getValueAsDouble();
        } else if ("parkingLinesStep".equals(fieldName)) {
            instance.parkingLinesStep = jsonParser.getValueAsInt();
        } else if ("parkingLinesZigZag".equals(fieldName)) {
            instance.parkingLinesZigZag = jsonParser.getValueAsInt();
        } else if ("fabricCount".equals(fieldName)) {
            // fabricCount keeps full double precision, unlike the two float fields.
            instance.fabricCount = jsonParser.getValueAsDouble();
        } else if ("focusMode".equals(fieldName)) {
            // getValueAsBoolean gives false for null and for values it cannot convert, so such a
            // value turns off a flag whose default is true.
            instance.focusMode = jsonParser.getValueAsBoolean();
        } else if ("highlightMode".equals(fieldName)) {
            instance.highlightMode = jsonParser.getValueAsBoolean();
        } else if ("restoreSelection".equals(fieldName)) {
            instance.restoreSelection = jsonParser.getValueAsBoolean();
        } else if ("scrollX".equals(fieldName)) {
            instance.scrollX = jsonParser.getValueAsInt();
        } else if ("scrollY".equals(fieldName)) {
            instance.scrollY = jsonParser.getValueAsInt();
        } else if ("selectionMode".equals(fieldName)) {
            instance.selectionMode = jsonParser.getValueAsBoolean();
        } else if ("showBackStitches".equals(fieldName)) {
            instance.showBackStitches = jsonParser.getValueAsBoolean();
        } else if ("showBeads".equals(fieldName)) {
            instance.showBeads = jsonParser.getValueAsBoolean();
        } else if ("showFrenchKnots".equals(fieldName)) {
            instance.showFrenchKnots = jsonParser.getValueAsBoolean();
        } else if ("showFullStitches".equals(fieldName)) {
            instance.showFullStitches = jsonParser.getValueAsBoolean();
        } else if ("showGrid".equals(fieldName)) {
            instance.showGrid = jsonParser.getValueAsBoolean();
        } else if ("showHalfStitches".equals(fieldName)) {
            instance.showHalfStitches = jsonParser.getValueAsBoolean();
        } else if ("showPetiteStitches".equals(fieldName)) {
            instance.showPetiteStitches = jsonParser.getValueAsBoolean();
        } else if ("showQuarterStitches".equals(fieldName)) {
            instance.showQuarterStitches = jsonParser.getValueAsBoolean();
        } else if ("showStraightStitches".equals(fieldName)) {
            instance.showStraightStitches = jsonParser.getValueAsBoolean();
        } else if ("stitchType".equals(fieldName)) {
            // stitchType is stored as a plain number, while drawMode is stored by its enum name.
            instance.stitchType = jsonParser.getValueAsInt();
        } else if ("viewMode".equals(fieldName)) {
            // The converter registered for ViewMode reads the value at the current token, and its
            // result replaces the Scheme default.
            instance.viewMode = LoganSquare.typeConverterFor(ViewMode.class).parse(jsonParser);
        } else if ("backStitchEnabled".equals(fieldName)) {
            instance.backStitchEnabled = jsonParser.getValueAsBoolean();
        } else if ("parkingEnabled".equals(fieldName)) {
            instance.parkingEnabled = jsonParser.getValueAsBoolean();
        } else if ("selectionEnabled".equals(fieldName)) {
            instance.selectionEnabled = jsonParser.getValueAsBoolean();
        } else if ("materialNavEnabled".equals(fieldName)) {
            instance.materialNavEnabled = jsonParser.getValueAsBoolean();
        } else if ("materialDeselectEnabled".equals(fieldName)) {
            instance.materialDeselectEnabled = jsonParser.getValueAsBoolean();
        } else if ("undoEnabled".equals(fieldName)) {
            instance.undoEnabled = jsonParser.getValueAsBoolean();
        } else if ("showCompleted".equals(fieldName)) {
            instance.showCompleted = jsonParser.getValueAsBoolean();
        } else if ("showSymbols".equals(fieldName)) {
            instance.showSymbols = jsonParser.getValueAsBoolean();
        } else if ("showSpecialStitches".equals(fieldName)) {
            instance.showSpecialStitches = jsonParser.getValueAsBoolean();
        } else if ("showThreeQuarterStitches".equals(fieldName)) {
            instance.showThreeQuarterStitches = jsonParser.getValueAsBoolean();
        } else if ("showThreeQuarterPetiteStitches".equals(fieldName)) {
            instance.showThreeQuarterPetiteStitches = jsonParser.getValueAsBoolean();
        } else if ("notifyGoals".equals(fieldName)) {
            instance.notifyGoals = jsonParser.getValueAsBoolean();
        } else if ("gridCenter".equals(fieldName)) {
            instance.gridCenter = jsonParser.getValueAsBoolean();
        } else if ("gridCross".equals(fieldName)) {
            instance.gridCross = jsonParser.getValueAsBoolean();
        } else if ("highlightCompleted".equals(fieldName)) {
            instance.highlightCompleted = jsonParser.getValueAsBoolean();
        } else if ("selectionAlternative".equals(fieldName)) {
            instance.selectionAlternative = jsonParser.getValueAsBoolean();
        } else if ("strikethroughSymbols".equals(fieldName)) {
            instance.strikethroughSymbols = jsonParser.getValueAsBoolean();
        } else if ("rulers".equals(fieldName)) {
            instance.rulers = jsonParser.getValueAsBoolean();
        } else if ("symbolColors".equals(fieldName)) {
            instance.symbolColors = jsonParser.getValueAsBoolean();
        } else if ("numberMode".equals(fieldName)) {
            instance.numberMode = jsonParser.getValueAsBoolean();
        } else if ("numberByFloss".equals(fieldName)) {
            instance.numberByFloss = jsonParser.getValueAsBoolean();
        } else if ("numberById".equals(fieldName)) {
            instance.numberById = jsonParser.getValueAsBoolean();
        } else if ("diagonalParking".equals(fieldName)) {
            instance.diagonalParking = jsonParser.getValueAsBoolean();
        } else if ("zigzagParking".equals(fieldName)) {
            instance.zigzagParking = jsonParser.getValueAsBoolean();
        } else if ("rotateParking".equals(fieldName)) {
            instance.rotateParking = jsonParser.getValueAsBoolean();
        } else if ("counterMode".equals(fieldName)) {
            instance.counterMode = jsonParser.getValueAsInt();
        } else if ("gridCrossMode".equals(fieldName)) {
            instance.gridCrossMode = jsonParser.getValueAsInt();
        } else if ("selectionStyle".equals(fieldName)) {
            instance.selectionStyle = jsonParser.getValueAsInt();
        } else if ("shiftX".equals(fieldName)) {
            instance.shiftX = jsonParser.getValueAsInt();
        } else if ("shiftY".equals(fieldName)) {
            instance.shiftY = jsonParser.getValueAsInt();
        } else if ("drawMode".equals(fieldName)) {
            // A JSON null gives a null name, which leaves drawMode null instead of the Scheme
            // default.
            String drawMode = jsonParser.getValueAsString(null);
            // valueOf needs the exact enum constant name. Any other string throws
            // IllegalArgumentException, which propagates out of parse.
            instance.drawMode = drawMode != null ? StitchType.valueOf(drawMode) : null;
        } else if ("zoom".equals(fieldName)) {
            // zoom is a float, so the double is narrowed here the same way as parkingLinesWidth.
            instance.zoom = (float) jsonParser.getValueAsDouble();
        }
    }

    @Override
    public void serialize(PatternSettings object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Passing false writes only the fields, so a caller can place them inside an object it has
        // already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Write order does not matter because parse matches values by key. Every field written
        // here needs a same-named branch in parseField, or its value will not load back.
        jsonGenerator.writeNumberField("completeStitchColor", object.completeStitchColor);
        jsonGenerator.writeNumberField("fabricColor", object.fabricColor);
        jsonGenerator.writeNumberField("parkingLinesColor", object.parkingLinesColor);
        // The float is written as a JSON number and comes back through the double read and cast in
        // parseField.
        jsonGenerator.writeNumberField("parkingLinesWidth", object.parkingLinesWidth);
        jsonGenerator.writeNumberField("parkingLinesStep", object.parkingLinesStep);
        jsonGenerator.writeNumberField("parkingLinesZigZag", object.parkingLinesZigZag);
        jsonGenerator.writeNumberField("fabricCount", object.fabricCount);
        jsonGenerator.writeBooleanField("focusMode", object.focusMode);
        jsonGenerator.writeBooleanField("highlightMode", object.highlightMode);
        jsonGenerator.writeBooleanField("restoreSelection", object.restoreSelection);
        jsonGenerator.writeNumberField("scrollX", object.scrollX);
        jsonGenerator.writeNumberField("scrollY", object.scrollY);
        jsonGenerator.writeBooleanField("selectionMode", object.selectionMode);
        jsonGenerator.writeBooleanField("showBackStitches", object.showBackStitches);
        jsonGenerator.writeBooleanField("showBeads", object.showBeads);
        jsonGenerator.writeBooleanField("showFrenchKnots", object.showFrenchKnots);
        jsonGenerator.writeBooleanField("showFullStitches", object.showFullStitches);
        jsonGenerator.writeBooleanField("showGrid", object.showGrid);
        jsonGenerator.writeBooleanField("showHalfStitches", object.showHalfStitches);
        jsonGenerator.writeBooleanField("showPetiteStitches", object.showPetiteStitches);
        jsonGenerator.writeBooleanField("showQuarterStitches", object.showQuarterStitches);
        jsonGenerator.writeBooleanField("showStraightStitches", object.showStraightStitches);
        jsonGenerator.writeNumberField("stitchType", object.stitchType);
        // The true argument makes the converter write the "viewMode" key as well as the value.
        LoganSquare.typeConverterFor(ViewMode.class).serialize(object.viewMode, "viewMode", true, jsonGenerator);
        jsonGenerator.writeBooleanField("backStitchEnabled", object.backStitchEnabled);
        jsonGenerator.writeBooleanField("parkingEnabled", object.parkingEnabled);
        jsonGenerator.writeBooleanField("selectionEnabled", object.selectionEnabled);
        jsonGenerator.writeBooleanField("materialNavEnabled", object.materialNavEnabled);
        jsonGenerator.writeBooleanField("materialDeselectEnabled", object.materialDeselectEnabled);
        jsonGenerator.writeBooleanField("undoEnabled", object.undoEnabled);
        jsonGenerator.writeBooleanField("showCompleted", object.showCompleted);
        jsonGenerator.writeBooleanField("showSymbols", object.showSymbols);
        jsonGenerator.writeBooleanField("showSpecialStitches", object.showSpecialStitches);
        jsonGenerator.writeBooleanField("showThreeQuarterStitches", object.showThreeQuarterStitches);
        jsonGenerator.writeBooleanField("showThreeQuarterPetiteStitches", object.showThreeQuarterPetiteStitches);
        jsonGenerator.writeBooleanField("notifyGoals", object.notifyGoals);
        jsonGenerator.writeBooleanField("gridCenter", object.gridCenter);
        jsonGenerator.writeBooleanField("gridCross", object.gridCross);
        jsonGenerator.writeBooleanField("highlightCompleted", object.highlightCompleted);
        jsonGenerator.writeBooleanField("selectionAlternative", object.selectionAlternative);
        jsonGenerator.writeBooleanField("strikethroughSymbols", object.strikethroughSymbols);
        jsonGenerator.writeBooleanField("rulers", object.rulers);
        jsonGenerator.writeBooleanField("symbolColors", object.symbolColors);
        jsonGenerator.writeBooleanField("numberMode", object.numberMode);
        jsonGenerator.writeBooleanField("numberByFloss", object.numberByFloss);
        jsonGenerator.writeBooleanField("numberById", object.numberById);
        jsonGenerator.writeBooleanField("diagonalParking", object.diagonalParking);
        jsonGenerator.writeBooleanField("zigzagParking", object.zigzagParking);
        jsonGenerator.writeBooleanField("rotateParking", object.rotateParking);
        jsonGenerator.writeNumberField("counterMode", object.counterMode);
        jsonGenerator.writeNumberField("gridCrossMode", object.gridCrossMode);
        jsonGenerator.writeNumberField("selectionStyle", object.selectionStyle);
        jsonGenerator.writeNumberField("shiftX", object.shiftX);
        jsonGenerator.writeNumberField("shiftY", object.shiftY);
        // A null drawMode writes no key, so it parses back as the Scheme default rather than null.
        // Only an explicit JSON null keeps drawMode null.
        if (object.drawMode != null) {
            jsonGenerator.writeStringField("drawMode", object.drawMode.name());
        }
        jsonGenerator.writeNumberField("zoom", object.zoom);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
