/*
 * Converts a HeavenFile to and from JSON with Jackson streaming tokens under LoganSquare's
 * JsonMapper contract. parse checks for an opening brace, then reads each field name, moves to its
 * value and hands it to parseField, which fills the matching member and ignores unknown names. The
 * skipChildren call after each field steps past any object or array value that parseField left
 * unread. Nested values go through mappers looked up once per class in static fields. serialize
 * writes only non-null members, and it drops null entries inside lists.
 */
package com.garrorel.crossstitch.format.hvn;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.garrorel.crossstitch.data.features.ParkingMark;
import com.garrorel.crossstitch.selection.Selection;

import java.io.IOException;
import java.util.ArrayList;

public final class HeavenFile$$JsonObjectMapper extends JsonMapper<HeavenFile> {
  /**
   * Resolved once when the class loads; every nested value in parse and serialize goes through
   * these mappers.
   */
  private static final JsonMapper<PatternProgress> COM_GARROREL_CROSSSTITCH_FORMAT_HVN_PATTERNPROGRESS__JSONOBJECTMAPPER = LoganSquare.mapperFor(PatternProgress.class);
  private static final JsonMapper<StitchingSession> COM_GARROREL_CROSSSTITCH_FORMAT_HVN_STITCHINGSESSION__JSONOBJECTMAPPER = LoganSquare.mapperFor(StitchingSession.class);
  private static final JsonMapper<ParkingMark> COM_GARROREL_CROSSSTITCH_DATA_FEATURES_PARKINGMARK__JSONOBJECTMAPPER = LoganSquare.mapperFor(ParkingMark.class);
  private static final JsonMapper<Transformation> COM_GARROREL_CROSSSTITCH_FORMAT_HVN_TRANSFORMATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Transformation.class);
  private static final JsonMapper<Goal> COM_GARROREL_CROSSSTITCH_FORMAT_HVN_GOAL__JSONOBJECTMAPPER = LoganSquare.mapperFor(Goal.class);
  private static final JsonMapper<PatternSettings> COM_GARROREL_CROSSSTITCH_FORMAT_HVN_PATTERNSETTINGS__JSONOBJECTMAPPER = LoganSquare.mapperFor(PatternSettings.class);
  private static final JsonMapper<Selection> COM_GARROREL_CROSSSTITCH_SELECTION_SELECTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Selection.class);

  @Override
  public HeavenFile parse(JsonParser jsonParser) throws IOException {
    // Created before the token check and discarded when the input turns out not to be an object.
    HeavenFile instance = new HeavenFile();
    // A fresh parser has no current token yet, so it is advanced to the first one. When this
    // mapper is called for a nested value, the token is already set and the parser is not moved.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null, yields null. skipChildren steps over an
    // array value so that the caller continues after it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token, and the loop stops at this object's closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the whole object or array of a field that parseField ignored. On a scalar, or on the
      // end token of a value that was already parsed, it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HeavenFile instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A name that matches no branch changes nothing, so that member keeps its constructor default.
    if ("goals".equals(fieldName)) {
      // A value that is not an array, such as null, sets the list to null and replaces the default
      // empty list. For example, "goals": null gives null, while "goals": [] gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Goal> collection1 = new ArrayList<Goal>();
        // Each nextToken puts the parser on the first token of an element. The element mapper
        // consumes it, and its result is added as returned.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Goal value1 = COM_GARROREL_CROSSSTITCH_FORMAT_HVN_GOAL__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.goals = collection1;
      } else {
        instance.goals = null;
      }
    } else if ("parkingMarks".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ParkingMark> collection1 = new ArrayList<ParkingMark>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ParkingMark value1 = COM_GARROREL_CROSSSTITCH_DATA_FEATURES_PARKINGMARK__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.parkingMarks = collection1;
      } else {
        instance.parkingMarks = null;
      }
    } else if ("progress".equals(fieldName)) {
      // Single nested objects are handed straight to their mapper, so that mapper's own handling
      // of null or non-object values applies.
      instance.progress = COM_GARROREL_CROSSSTITCH_FORMAT_HVN_PATTERNPROGRESS__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("selection".equals(fieldName)) {
      instance.selection = COM_GARROREL_CROSSSTITCH_SELECTION_SELECTION__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("sessions".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<StitchingSession> collection1 = new ArrayList<StitchingSession>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          StitchingSession value1 = COM_GARROREL_CROSSSTITCH_FORMAT_HVN_STITCHINGSESSION__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.sessions = collection1;
      } else {
        instance.sessions = null;
      }
    } else if ("settings".equals(fieldName)) {
      instance.settings = COM_GARROREL_CROSSSTITCH_FORMAT_HVN_PATTERNSETTINGS__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("transformation".equals(fieldName)) {
      instance.transformation = COM_GARROREL_CROSSSTITCH_FORMAT_HVN_TRANSFORMATION__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(HeavenFile object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null list writes no field at all, so a later parse keeps the constructor default. For
    // goals that default is an empty list, not null.
    if (object.goals != null) {
      jsonGenerator.writeFieldName("goals");
      jsonGenerator.writeStartArray();
      for (Goal goal : object.goals) {
        // Null entries are dropped, so a list [a, null, b] is written as two elements and reads
        // back with size 2.
        if (goal != null) {
          // true makes each element a complete object with its own braces.
          COM_GARROREL_CROSSSTITCH_FORMAT_HVN_GOAL__JSONOBJECTMAPPER.serialize(goal, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.parkingMarks != null) {
      jsonGenerator.writeFieldName("parkingMarks");
      jsonGenerator.writeStartArray();
      for (ParkingMark parkingMark : object.parkingMarks) {
        if (parkingMark != null) {
          COM_GARROREL_CROSSSTITCH_DATA_FEATURES_PARKINGMARK__JSONOBJECTMAPPER.serialize(parkingMark, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.progress != null) {
      jsonGenerator.writeFieldName("progress");
      COM_GARROREL_CROSSSTITCH_FORMAT_HVN_PATTERNPROGRESS__JSONOBJECTMAPPER.serialize(object.progress, jsonGenerator, true);
    }

    if (object.selection != null) {
      jsonGenerator.writeFieldName("selection");
      COM_GARROREL_CROSSSTITCH_SELECTION_SELECTION__JSONOBJECTMAPPER.serialize(object.selection, jsonGenerator, true);
    }

    if (object.sessions != null) {
      jsonGenerator.writeFieldName("sessions");
      jsonGenerator.writeStartArray();
      for (StitchingSession stitchingSession : object.sessions) {
        if (stitchingSession != null) {
          COM_GARROREL_CROSSSTITCH_FORMAT_HVN_STITCHINGSESSION__JSONOBJECTMAPPER.serialize(stitchingSession, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.settings != null) {
      jsonGenerator.writeFieldName("settings");
      COM_GARROREL_CROSSSTITCH_FORMAT_HVN_PATTERNSETTINGS__JSONOBJECTMAPPER.serialize(object.settings, jsonGenerator, true);
    }

    if (object.transformation != null) {
      jsonGenerator.writeFieldName("transformation");
      COM_GARROREL_CROSSSTITCH_FORMAT_HVN_TRANSFORMATION__JSONOBJECTMAPPER.serialize(object.transformation, jsonGenerator, true);
    }
    // Closes the object only when this call opened it.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
