/*
 * Converts Material objects to and from JSON using a Jackson streaming parser and generator. Only
 * two keys are handled: "c" for the color and "id" for the id. parse builds the object through
 * Material's no-argument constructor and hands each key to parseField, so every other field keeps
 * its constructor default after a round trip.
 */
package com.garrorel.crossstitch.data.floss;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;


public final class Material$$JsonObjectMapper extends JsonMapper<Material> {
    @Override
    public Material parse(JsonParser jsonParser) throws IOException {
        Material object = new Material();
        // A parser that has not been advanced yet has no current token, so one step is taken to
        // reach the opening brace.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not an object, such as a number or an array, is skipped whole and gives
        // null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // After parseField, skipChildren passes over any nested object or array under a key
            // that was not read, so the loop lands on the next field name.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(Material object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("c".equals(fieldName)) {
            object.color = jsonParser.getIntValue();
        } else if ("id".equals(fieldName)) {
            object.id = jsonParser.getIntValue();
        }
    }

    @Override
    public void serialize(Material object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With the flag false only the two fields are written, so a caller can place them inside
        // an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("c", object.color);
        jsonGenerator.writeNumberField("id", object.id);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
