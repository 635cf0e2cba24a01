/*
 * Converts Goal objects to and from JSON using Jackson's streaming parser and generator under
 * LoganSquare's JsonMapper contract. parse reads one JSON object and hands each field name and
 * value to parseField. parseField fills Goal's own fields and passes any other name on to the
 * StitchingSession mapper. serialize writes Goal's fields and then has that same parent mapper add
 * the inherited fields inside the same object.
 */
package com.garrorel.crossstitch.format.hvn;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class Goal$$JsonObjectMapper extends JsonMapper<Goal> {
  /**
   * Shared by every call and used in both directions, so inherited session fields are read and
   * written by one mapper.
   */
  private static final JsonMapper<StitchingSession> parentObjectMapper = LoganSquare.mapperFor(StitchingSession.class);

  @Override
  public Goal parse(JsonParser jsonParser) throws IOException {
    Goal instance = new Goal();
    // A fresh parser has no current token yet, so it is advanced once to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped whole and yields null instead of a Goal.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value, which is where parseField expects the parser to
      // be.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was an object or array that parseField did not consume, this jumps past it so
      // the next loop pass lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Goal instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("autoFinish".equals(fieldName)) {
      instance.autoFinish = jsonParser.getValueAsBoolean();
    } else if ("calcType".equals(fieldName)) {
      instance.calcType = jsonParser.getValueAsInt();
    } else if ("createNext".equals(fieldName)) {
      instance.createNext = jsonParser.getValueAsBoolean();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString();
    } else if ("pinned".equals(fieldName)) {
      instance.pinned = jsonParser.getValueAsBoolean();
    } else if ("stitchesLimit".equals(fieldName)) {
      instance.stitchesLimit = jsonParser.getValueAsInt();
    } else if ("time".equals(fieldName)) {
      instance.time = jsonParser.getValueAsLong();
    } else if ("timeLimit".equals(fieldName)) {
      instance.timeLimit = jsonParser.getValueAsLong();
    } else {
      // Names this class does not declare fall through to the StitchingSession mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(Goal object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeBooleanField("autoFinish", object.autoFinish);
    jsonGenerator.writeNumberField("calcType", object.calcType);
    jsonGenerator.writeBooleanField("createNext", object.createNext);
    // A null name is left out; on parse a missing name stays null, which is the constructor's
    // default.
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    jsonGenerator.writeBooleanField("pinned", object.pinned);
    jsonGenerator.writeNumberField("stitchesLimit", object.stitchesLimit);
    jsonGenerator.writeNumberField("time", object.time);
    jsonGenerator.writeNumberField("timeLimit", object.timeLimit);

    // false makes the parent write its fields without its own braces, so they land inside this
    // object.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
