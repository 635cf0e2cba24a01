/*
 * Reads and writes ParkingMark for LoganSquare as a JSON object with the fields x, y and
 * materialId. parse walks the object's fields and hands each one to parseField. serialize writes
 * the three numbers.
 */
package com.garrorel.crossstitch.data.features;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ParkingMark$$JsonObjectMapper extends JsonMapper<ParkingMark> {
    @Override
    public ParkingMark parse(JsonParser jsonParser) throws IOException {
        ParkingMark instance = new ParkingMark();
        // A fresh parser has no current token yet, so it is moved to the first one.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            // Anything other than an object is skipped whole and yields null.
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips the value's children, so an unknown nested object or array is passed over.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ParkingMark instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Unknown names are ignored, and a missing materialId stays -1. For example, {"x":3,"y":5}
        // gives a mark at 3,5 with materialId -1.
        if ("x".equals(fieldName)) {
            instance.x = jsonParser.getValueAsInt();
        } else if ("y".equals(fieldName)) {
            instance.y = jsonParser.getValueAsInt();
        } else if ("materialId".equals(fieldName)) {
            instance.materialId = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(ParkingMark object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Passing false lets a caller write these fields into an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // enabled and selected are never written.
        jsonGenerator.writeNumberField("materialId", object.materialId);
        jsonGenerator.writeNumberField("x", object.x);
        jsonGenerator.writeNumberField("y", object.y);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
