package com.garrorel.crossstitch.format.hvn;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import paradise.enums.ViewMode;

public final class PatternSettings$$JsonObjectMapper extends JsonMapper<PatternSettings> {
    @Override
    public PatternSettings parse(JsonParser jsonParser) throws IOException {
        PatternSettings instance = new PatternSettings();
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
    public void parseField(PatternSettings instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("completeStitchColor".equals(fieldName)) {
            instance.completeStitchColor = jsonParser.getValueAsInt();
        } else if ("parkingLinesColor".equals(fieldName)) {
            instance.parkingLinesColor = jsonParser.getValueAsInt();
        } else if ("parkingLinesWidth".equals(fieldName)) {
            instance.parkingLinesWidth = (float) jsonParser.getValueAsDouble();
        } else if ("parkingLinesStep".equals(fieldName)) {
            instance.parkingLinesStep = jsonParser.getValueAsInt();
        } else if ("parkingLinesZigZag".equals(fieldName)) {
            instance.parkingLinesZigZag = jsonParser.getValueAsInt();
        } else if ("fabricCount".equals(fieldName)) {
            instance.fabricCount = jsonParser.getValueAsDouble();
        } else if ("focusMode".equals(fieldName)) {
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
            instance.stitchType = jsonParser.getValueAsInt();
        } else if ("viewMode".equals(fieldName)) {
            instance.viewMode = (ViewMode) LoganSquare.typeConverterFor(ViewMode.class).parse(jsonParser);
        } else if ("zoom".equals(fieldName)) {
            instance.zoom = (float) jsonParser.getValueAsDouble();
        }
    }

    @Override
    public void serialize(PatternSettings object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("completeStitchColor", object.completeStitchColor);
        jsonGenerator.writeNumberField("parkingLinesColor", object.parkingLinesColor);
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
        LoganSquare.typeConverterFor(ViewMode.class).serialize(object.viewMode, "viewMode", true, jsonGenerator);
        jsonGenerator.writeNumberField("zoom", object.zoom);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
