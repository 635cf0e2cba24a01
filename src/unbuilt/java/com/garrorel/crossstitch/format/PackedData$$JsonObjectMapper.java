package com.garrorel.crossstitch.format;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import m2.JsonGenerator;
import m2.JsonParser;
import m2.JsonToken;

/**
 * JSON mapper for PackedData. Unknown fields are skipped.
 */
public final class PackedData$$JsonObjectMapper extends JsonMapper<PackedData> {
  @Override
  public PackedData parse(JsonParser jsonParser) throws IOException {
    PackedData instance = new PackedData();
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
  public void parseField(PackedData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("count".equals(fieldName)) {
      instance.count = jsonParser.x();
    } else if ("data".equals(fieldName)) {
      instance.data = jsonParser.N();
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.x();
    }
  }

  @Override
  public void serialize(PackedData object, JsonGenerator jsonWriter, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonWriter.writeStartObject();
    }
    // count and type are primitives, so they are always written. data is left out when it is null,
    // and then unpack or decode would get null.
    jsonWriter.t(object.count, "count");
    String ldata = object.data;
    if (ldata != null) {
      jsonWriter.writeStringField("data", ldata);
    }
    jsonWriter.t(object.type, "type");
    if (writeStartAndEnd) {
      jsonWriter.writeEndObject();
    }
  }
}
