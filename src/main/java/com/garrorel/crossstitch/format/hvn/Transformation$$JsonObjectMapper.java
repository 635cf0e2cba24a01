/*
 * Reads and writes a Transformation as a JSON object with the keys flipX, flipY and rotation.
 * parse loops over the fields through parseField, which ignores unknown keys. serialize always
 * writes all three keys.
 */
package com.garrorel.crossstitch.format.hvn;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Transformation$$JsonObjectMapper extends JsonMapper<Transformation> {
  @Override
  public Transformation parse(JsonParser jsonParser) throws IOException {
    // Keys absent from the input keep the defaults: no flip and rotation 0.
    Transformation instance = new Transformation();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object is skipped whole and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested value left under an unknown key, so the next read is a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Transformation instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("flipX".equals(fieldName)) {
      instance.flipX = jsonParser.getValueAsBoolean();
    } else if ("flipY".equals(fieldName)) {
      instance.flipY = jsonParser.getValueAsBoolean();
    } else if ("rotation".equals(fieldName)) {
      instance.rotation = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(Transformation object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeBooleanField("flipX", object.flipX);
    jsonGenerator.writeBooleanField("flipY", object.flipY);
    jsonGenerator.writeNumberField("rotation", object.rotation);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
