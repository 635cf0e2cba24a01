/*
 * Reads a JSON object into a PackedData field by field and writes one back. parse moves to the
 * object start, puts the parser on each field's value for parseField to set count, data or type,
 * then skips nested structure. serialize writes count, data and type in that order.
 */
package com.garrorel.crossstitch.format.hvn;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * JSON mapper for PackedData. Unknown fields are skipped.
 */
public final class PackedData$$JsonObjectMapper extends JsonMapper<PackedData> {
  @Override
  public PackedData parse(JsonParser jsonParser) throws IOException {
    PackedData instance = new PackedData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as an array or scalar, is skipped whole and yields null,
    // not an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // A value may be a nested object or array that parseField leaves unread, and skipping it
      // keeps the loop on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PackedData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("count".equals(fieldName)) {
      instance.count = jsonParser.getValueAsInt();
    } else if ("data".equals(fieldName)) {
      instance.data = jsonParser.getValueAsString();
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(PackedData object, JsonGenerator jsonWriter, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonWriter.writeStartObject();
    }
    // count and type are primitives, so they are always written. data is left out when it is null,
    // and then unpack or decode would get null.
    jsonWriter.writeNumberField("count", object.count);
    String ldata = object.data;
    if (ldata != null) {
      jsonWriter.writeStringField("data", ldata);
    }
    jsonWriter.writeNumberField("type", object.type);
    if (writeStartAndEnd) {
      jsonWriter.writeEndObject();
    }
  }
}
