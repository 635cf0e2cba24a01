/*
 * Converts AppConfig to and from JSON, matching each field by its exact name. parse walks one JSON
 * object and sends every name and value pair to parseField, and serialize writes every field,
 * optionally wrapped in an opening and closing call. Every field of AppConfig is static, so
 * parsing changes settings for the whole app, and serializing writes the current global values
 * whatever instance is passed.
 */
package com.garrorel.crossstitch;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import m2.e_2;
import m2.h_2;
import m2.k_2;

public final class AppConfig$$JsonObjectMapper extends JsonMapper<AppConfig> {

  @Override
  public AppConfig parse(h_2 jsonParser) throws IOException {
    // Used only as the target for assignments, because every field written through it is static.
    AppConfig instance = new AppConfig();
    if (jsonParser.n() == null) {
      jsonParser.Q();
    }
    // This early return happens before any field is assigned, so earlier settings stay as they
    // were.
    if (jsonParser.n() != k_2.START_OBJECT) {
      jsonParser.S();
      return null;
    }
    // Each pass reads one field name, moves to its value, and dispatches it until END_OBJECT ends
    // the loop.
    while (jsonParser.Q() != k_2.END_OBJECT) {
      String fieldName = jsonParser.l();
      jsonParser.Q();
      parseField(instance, fieldName, jsonParser);
      jsonParser.S();
    }
    return instance;
  }

  @Override
  public void parseField(AppConfig instance, String fieldName, h_2 jsonParser) throws IOException {
    // There is no final else branch, so unknown names are ignored, and fields missing from the
    // JSON keep their current values.
    if ("backgroundDarkColor".equals(fieldName)) {
      instance.backgroundDarkColor = jsonParser.x();
    } else if ("backgroundLightColor".equals(fieldName)) {
      instance.backgroundLightColor = jsonParser.x();
    } else if ("diagonalColor".equals(fieldName)) {
      instance.diagonalColor = jsonParser.x();
    } else if ("grid5x5LineColor".equals(fieldName)) {
      instance.grid5x5LineColor = jsonParser.x();
    } else if ("gridCenterLineColor".equals(fieldName)) {
      instance.gridCenterLineColor = jsonParser.x();
    } else if ("gridColor".equals(fieldName)) {
      instance.gridColor = jsonParser.x();
    } else if ("gridCrossColor".equals(fieldName)) {
      instance.gridCrossColor = jsonParser.x();
    } else if ("gridCrossWidth".equals(fieldName)) {
      // The value is cast down to float to fit the field, so any extra precision is lost.
      instance.gridCrossWidth = (float) jsonParser.v();
    } else if ("gridDiagonalsWidth".equals(fieldName)) {
      instance.gridDiagonalsWidth = (float) jsonParser.v();
    } else if ("gridWidth10".equals(fieldName)) {
      instance.gridWidth10 = (float) jsonParser.v();
    } else if ("gridWidth100".equals(fieldName)) {
      instance.gridWidth100 = (float) jsonParser.v();
    } else if ("gridWidth5".equals(fieldName)) {
      instance.gridWidth5 = (float) jsonParser.v();
    } else if ("parkingColor".equals(fieldName)) {
      instance.parkingColor = jsonParser.x();
    } else if ("parkingColorContrast".equals(fieldName)) {
      instance.parkingColorContrast = jsonParser.x();
    } else if ("selectedStitchColor".equals(fieldName)) {
      instance.selectedStitchColor = jsonParser.x();
    } else if ("selectionColor".equals(fieldName)) {
      instance.selectionColor = jsonParser.x();
    } else if ("selectionLineWidth".equals(fieldName)) {
      instance.selectionLineWidth = (float) jsonParser.v();
    } else if ("viewBgColor".equals(fieldName)) {
      instance.viewBgColor = jsonParser.x();
    }
  }

  @Override
  public void serialize(AppConfig object, e_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.x();
    }
    // For int fields the value comes before the name.
    jsonGenerator.t(object.backgroundDarkColor, "backgroundDarkColor");
    jsonGenerator.t(object.backgroundLightColor, "backgroundLightColor");
    jsonGenerator.t(object.diagonalColor, "diagonalColor");
    jsonGenerator.t(object.grid5x5LineColor, "grid5x5LineColor");
    jsonGenerator.t(object.gridCenterLineColor, "gridCenterLineColor");
    jsonGenerator.t(object.gridColor, "gridColor");
    jsonGenerator.t(object.gridCrossColor, "gridCrossColor");
    // For float fields the name comes first, the reverse of the int calls; keep this order when
    // adding a field.
    jsonGenerator.v("gridCrossWidth", object.gridCrossWidth);
    jsonGenerator.v("gridDiagonalsWidth", object.gridDiagonalsWidth);
    jsonGenerator.v("gridWidth10", object.gridWidth10);
    jsonGenerator.v("gridWidth100", object.gridWidth100);
    jsonGenerator.v("gridWidth5", object.gridWidth5);
    jsonGenerator.t(object.parkingColor, "parkingColor");
    jsonGenerator.t(object.parkingColorContrast, "parkingColorContrast");
    jsonGenerator.t(object.selectedStitchColor, "selectedStitchColor");
    jsonGenerator.t(object.selectionColor, "selectionColor");
    jsonGenerator.v("selectionLineWidth", object.selectionLineWidth);
    jsonGenerator.t(object.viewBgColor, "viewBgColor");
    // Closes the object only when this call also opened it.
    if (writeStartAndEnd) {
      jsonGenerator.k();
    }
  }
}
