/*
 * Reads and writes a StitchingSession as a flat JSON object with short keys: eight counts and
 * three times. parse walks the object's fields and passes each one to parseField, which sets the
 * matching field and ignores keys it does not know. serialize always writes all eleven keys. The
 * unsaved date and count fields have no key.
 */
package com.garrorel.crossstitch.format.hvn;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StitchingSession$$JsonObjectMapper extends JsonMapper<StitchingSession> {
  @Override
  public StitchingSession parse(JsonParser jsonParser) throws IOException {
    // A fresh session already holds the current time as startTime, so input without "st" gets the
    // time of parsing rather than 0.
    StitchingSession instance = new StitchingSession();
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
      // Skips any array or object left under an unknown key, so the loop lands on the next field
      // name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StitchingSession instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bc".equals(fieldName)) {
      // Counts are read as ints and the three times as longs, matching the field types.
      instance.backStitchCount = jsonParser.getValueAsInt();
    } else if ("bd".equals(fieldName)) {
      instance.beadCount = jsonParser.getValueAsInt();
    } else if ("end".equals(fieldName)) {
      instance.endTime = jsonParser.getValueAsLong();
    } else if ("fl".equals(fieldName)) {
      instance.fullStitches = jsonParser.getValueAsInt();
    } else if ("fr".equals(fieldName)) {
      instance.frenchKnotCount = jsonParser.getValueAsInt();
    } else if ("hl".equals(fieldName)) {
      instance.halfStitches = jsonParser.getValueAsInt();
    } else if ("pt".equals(fieldName)) {
      instance.petitStitches = jsonParser.getValueAsInt();
    } else if ("qr".equals(fieldName)) {
      instance.quarterStitches = jsonParser.getValueAsInt();
    } else if ("sp".equals(fieldName)) {
      instance.specialCount = jsonParser.getValueAsInt();
    } else if ("st".equals(fieldName)) {
      instance.startTime = jsonParser.getValueAsLong();
    } else if ("sum".equals(fieldName)) {
      instance.totalTime = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(StitchingSession object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Zero counts are still written, so every saved session carries the full key set. parse does
    // not depend on the order of the keys.
    jsonGenerator.writeNumberField("bc", object.backStitchCount);
    jsonGenerator.writeNumberField("bd", object.beadCount);
    jsonGenerator.writeNumberField("end", object.endTime);
    jsonGenerator.writeNumberField("fr", object.frenchKnotCount);
    jsonGenerator.writeNumberField("fl", object.fullStitches);
    jsonGenerator.writeNumberField("hl", object.halfStitches);
    jsonGenerator.writeNumberField("pt", object.petitStitches);
    jsonGenerator.writeNumberField("qr", object.quarterStitches);
    jsonGenerator.writeNumberField("sp", object.specialCount);
    jsonGenerator.writeNumberField("st", object.startTime);
    jsonGenerator.writeNumberField("sum", object.totalTime);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
