/*
 * Maps PaletteConfig to JSON with no fields: parse returns a new empty instance for any object,
 * skipping every member, or null for any non-object value, and serialize writes an empty object,
 * or nothing when writeStartAndEnd is false.
 */
package com.garrorel.crossstitch.format;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import m2.JsonGenerator;
import m2.JsonParser;
import m2.JsonToken;

public final class PaletteConfig$$JsonObjectMapper extends JsonMapper<PaletteConfig> {
  @Override
  public PaletteConfig parse(JsonParser jsonParser) throws IOException {
    PaletteConfig instance = new PaletteConfig();
    if (jsonParser.n() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.n() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.l();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void serialize(PaletteConfig object, JsonGenerator jsonWriter, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonWriter.writeStartObject();
    }
    if (writeStartAndEnd) {
      jsonWriter.writeEndObject();
    }
  }

  /**
   * Every member is ignored here; the skipChildren in parse then passes over its value.
   */
  @Override
  public void parseField(PaletteConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
  }
}
