/*
 * Reads and writes a PatternProgress as a JSON object with up to five keys, one for each
 * PackedData part. Each part's nested object is handed to the shared PackedData mapper. parse
 * walks the object's fields and calls parseField for each one. serialize writes only the parts
 * that are not null, so a written object can have fewer than five keys.
 */
package com.garrorel.crossstitch.format.hvn;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PatternProgress$$JsonObjectMapper extends JsonMapper<PatternProgress> {
  /**
   * Looked up once, when the class loads, and used for all five parts in both directions.
   */
  private static final JsonMapper<PackedData> PACKED_DATA_MAPPER = LoganSquare.mapperFor(PackedData.class);

  @Override
  public PatternProgress parse(JsonParser jsonParser) throws IOException {
    // Starts from the no-argument constructor, so a part whose key is absent keeps its empty
    // PackedData instead of becoming null.
    PatternProgress instance = new PatternProgress();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object is skipped whole and yields null rather than an empty
    // progress.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // An unknown key leaves its value unread, and skipping its children moves the loop on to the
      // next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PatternProgress instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("backStitches".equals(fieldName)) {
      instance.backStitches = PACKED_DATA_MAPPER.parse(jsonParser);
    } else if ("beads".equals(fieldName)) {
      instance.beads = PACKED_DATA_MAPPER.parse(jsonParser);
    } else if ("frenchKnots".equals(fieldName)) {
      instance.frenchKnots = PACKED_DATA_MAPPER.parse(jsonParser);
    } else if ("specials".equals(fieldName)) {
      instance.specials = PACKED_DATA_MAPPER.parse(jsonParser);
    } else if ("stitches".equals(fieldName)) {
      instance.stitches = PACKED_DATA_MAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(PatternProgress object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.backStitches != null) {
      jsonGenerator.writeFieldName("backStitches");
      PACKED_DATA_MAPPER.serialize(object.backStitches, jsonGenerator, true);
    }
    if (object.beads != null) {
      jsonGenerator.writeFieldName("beads");
      PACKED_DATA_MAPPER.serialize(object.beads, jsonGenerator, true);
    }
    if (object.frenchKnots != null) {
      jsonGenerator.writeFieldName("frenchKnots");
      PACKED_DATA_MAPPER.serialize(object.frenchKnots, jsonGenerator, true);
    }
    if (object.specials != null) {
      jsonGenerator.writeFieldName("specials");
      PACKED_DATA_MAPPER.serialize(object.specials, jsonGenerator, true);
    }
    if (object.stitches != null) {
      jsonGenerator.writeFieldName("stitches");
      PACKED_DATA_MAPPER.serialize(object.stitches, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
