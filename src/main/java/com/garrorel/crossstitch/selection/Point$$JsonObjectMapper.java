/*
 * LoganSquare mapper for Point: parse reads an object with integer x and y keys into a new Point,
 * and serialize writes the same two keys.
 */
package com.garrorel.crossstitch.selection;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Point$$JsonObjectMapper extends JsonMapper<Point> {
    @Override
    public Point parse(JsonParser jsonParser) throws IOException {
        // A missing x or y key leaves the field at 0, and any other key is skipped together with
        // any nested value.
        Point instance = new Point();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value such as a JSON null gives null, not a Point at (0, 0).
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
    public void parseField(Point instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("x".equals(fieldName)) {
            instance.x = jsonParser.getValueAsInt();
        } else if ("y".equals(fieldName)) {
            instance.y = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(Point object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With false, x and y are written into whatever object the caller already has open.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("x", object.x);
        jsonGenerator.writeNumberField("y", object.y);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
