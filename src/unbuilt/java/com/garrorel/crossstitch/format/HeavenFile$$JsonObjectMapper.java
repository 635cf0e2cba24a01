/*
 * Reads and writes HeavenFile as a JSON object through LoganSquare, delegating each nested type to
 * a mapper looked up once into a static field when the class loads. parse walks the object's
 * members and hands each to parseField, which fills the matching HeavenFile field and ignores
 * unknown names. serialize writes the same seven fields in alphabetical order and omits any that
 * are null. A field absent from the JSON keeps the default from HeavenFile's field initializers,
 * whereas a present non-array value for a list field sets that field to null.
 */
package com.garrorel.crossstitch.format;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.garrorel.crossstitch.data.PatternSettings;
import com.garrorel.crossstitch.data.features.ParkingMark;
import com.garrorel.crossstitch.selection.Selection;

import java.io.IOException;
import java.util.ArrayList;

import m2.JsonGenerator;
import m2.JsonParser;
import m2.JsonToken;

public final class HeavenFile$$JsonObjectMapper extends JsonMapper<HeavenFile> {
  private static final JsonMapper<ParkingMark> COM_GARROREL_CROSSSTITCH_DATA_FEATURES_PARKINGMARK__JSONOBJECTMAPPER = LoganSquare.mapperFor(ParkingMark.class);
  private static final JsonMapper<Transformation> COM_GARROREL_CROSSSTITCH_FORMAT_TRANSFORMATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Transformation.class);
  private static final JsonMapper<PatternProgress> COM_GARROREL_CROSSSTITCH_FORMAT_PATTERNPROGRESS__JSONOBJECTMAPPER = LoganSquare.mapperFor(PatternProgress.class);
  private static final JsonMapper<Goal> COM_GARROREL_CROSSSTITCH_FORMAT_GOAL__JSONOBJECTMAPPER = LoganSquare.mapperFor(Goal.class);
  private static final JsonMapper<StitchingSession> COM_GARROREL_CROSSSTITCH_FORMAT_STITCHINGSESSION__JSONOBJECTMAPPER = LoganSquare.mapperFor(StitchingSession.class);
  private static final JsonMapper<Selection> COM_GARROREL_CROSSSTITCH_SELECTION_SELECTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Selection.class);
  private static final JsonMapper<PatternSettings> COM_GARROREL_CROSSSTITCH_DATA_PATTERNSETTINGS__JSONOBJECTMAPPER = LoganSquare.mapperFor(PatternSettings.class);

  @Override
  public HeavenFile parse(JsonParser jsonParser) throws IOException {
    HeavenFile instance = new HeavenFile();
    // With no current token yet, the parser is advanced to the first one; anything other than an
    // object start is skipped and yields null instead of an instance.
    if (jsonParser.n() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.n() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // For each member, the name is read, the parser moves onto the value and parseField consumes
    // it; skipChildren then jumps past any object or array value parseField did not read, so
    // unknown members are tolerated.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.l();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HeavenFile instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("goals".equals(fieldName)) {
      // Only a JSON array fills the list; any other value, JSON null included, clears it. One
      // element is parsed per array entry and added even if the element mapper returns null.
      if (jsonParser.n() == JsonToken.START_ARRAY) {
        ArrayList<Goal> collection1 = new ArrayList<Goal>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Goal instance1 = COM_GARROREL_CROSSSTITCH_FORMAT_GOAL__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(instance1);
        }
        instance.goals = collection1;
      } else {
        instance.goals = null;
      }
    } else if ("parkingMarks".equals(fieldName)) {
      if (jsonParser.n() == JsonToken.START_ARRAY) {
        ArrayList<ParkingMark> collection2 = new ArrayList<ParkingMark>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ParkingMark instance2 = COM_GARROREL_CROSSSTITCH_DATA_FEATURES_PARKINGMARK__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(instance2);
        }
        // Parking marks are gathered in a list because their count is unknown until the array
        // ends, then copied into an array of exactly that size.
        instance.parkingMarks = collection2.toArray(new ParkingMark[collection2.size()]);
      } else {
        instance.parkingMarks = null;
      }
    } else if ("progress".equals(fieldName)) {
      instance.progress = COM_GARROREL_CROSSSTITCH_FORMAT_PATTERNPROGRESS__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("selection".equals(fieldName)) {
      instance.selection = COM_GARROREL_CROSSSTITCH_SELECTION_SELECTION__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("sessions".equals(fieldName)) {
      if (jsonParser.n() == JsonToken.START_ARRAY) {
        ArrayList<StitchingSession> collection4 = new ArrayList<StitchingSession>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          StitchingSession instance3 = COM_GARROREL_CROSSSTITCH_FORMAT_STITCHINGSESSION__JSONOBJECTMAPPER.parse(jsonParser);
          collection4.add(instance3);
        }
        instance.sessions = collection4;
      } else {
        instance.sessions = null;
      }
    } else if ("settings".equals(fieldName)) {
      instance.settings = COM_GARROREL_CROSSSTITCH_DATA_PATTERNSETTINGS__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("transformation".equals(fieldName)) {
      instance.transformation = COM_GARROREL_CROSSSTITCH_FORMAT_TRANSFORMATION__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(HeavenFile object, JsonGenerator jsonWriter, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonWriter.writeStartObject();
    }
    ArrayList<Goal> lgoals = object.goals;
    if (lgoals != null) {
      jsonWriter.writeFieldName("goals");
      jsonWriter.writeStartArray();

      for (Goal _item : lgoals) {
        // Null elements are dropped, so a list holding nulls reads back shorter.
        if (_item != null) {
          COM_GARROREL_CROSSSTITCH_FORMAT_GOAL__JSONOBJECTMAPPER.serialize(_item, jsonWriter, true);
        }
      }

      jsonWriter.writeEndArray();
    }
    ParkingMark[] lparkingMarks = object.parkingMarks;
    if (lparkingMarks != null) {
      jsonWriter.writeFieldName("parkingMarks");
      jsonWriter.writeStartArray();

      for (ParkingMark _item : lparkingMarks) {
        if (_item != null) {
          COM_GARROREL_CROSSSTITCH_DATA_FEATURES_PARKINGMARK__JSONOBJECTMAPPER.serialize(_item, jsonWriter, true);
        }
      }

      jsonWriter.writeEndArray();
    }
    // A null object is omitted entirely, so on parse the field keeps HeavenFile's default: null
    // for progress, selection and settings, a fresh Transformation for transformation.
    if (object.progress != null) {
      jsonWriter.writeFieldName("progress");
      COM_GARROREL_CROSSSTITCH_FORMAT_PATTERNPROGRESS__JSONOBJECTMAPPER.serialize(object.progress, jsonWriter, true);
    }
    if (object.selection != null) {
      jsonWriter.writeFieldName("selection");
      COM_GARROREL_CROSSSTITCH_SELECTION_SELECTION__JSONOBJECTMAPPER.serialize(object.selection, jsonWriter, true);
    }
    ArrayList<StitchingSession> lsessions = object.sessions;
    if (lsessions != null) {
      jsonWriter.writeFieldName("sessions");
      jsonWriter.writeStartArray();

      for (StitchingSession _item : lsessions) {
        if (_item != null) {
          COM_GARROREL_CROSSSTITCH_FORMAT_STITCHINGSESSION__JSONOBJECTMAPPER.serialize(_item, jsonWriter, true);
        }
      }

      jsonWriter.writeEndArray();
    }
    if (object.settings != null) {
      jsonWriter.writeFieldName("settings");
      COM_GARROREL_CROSSSTITCH_DATA_PATTERNSETTINGS__JSONOBJECTMAPPER.serialize(object.settings, jsonWriter, true);
    }
    if (object.transformation != null) {
      jsonWriter.writeFieldName("transformation");
      COM_GARROREL_CROSSSTITCH_FORMAT_TRANSFORMATION__JSONOBJECTMAPPER.serialize(object.transformation, jsonWriter, true);
    }
    if (writeStartAndEnd) {
      jsonWriter.writeEndObject();
    }
  }
}
