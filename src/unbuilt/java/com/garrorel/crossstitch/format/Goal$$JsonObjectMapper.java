package com.garrorel.crossstitch.format;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import m2.e_2;
import m2.h_2;
import m2.k_2;

public final class Goal$$JsonObjectMapper extends JsonMapper<Goal> {
  /**
   * Keys not declared on Goal are passed to this mapper, so inherited session fields round-trip in
   * the same JSON object.
   */
  private static final JsonMapper<StitchingSession> parentObjectMapper = LoganSquare.mapperFor(StitchingSession.class);

  @Override
  public Goal parse(h_2 jsonParser) throws IOException {
    Goal instance = new Goal();
    if (jsonParser.n() == null) {
      jsonParser.Q();
    }
    // Input that is not a JSON object returns null rather than an empty Goal.
    if (jsonParser.n() != k_2.START_OBJECT) {
      jsonParser.S();
      return null;
    }
    while (jsonParser.Q() != k_2.END_OBJECT) {
      String fieldName = jsonParser.l();
      jsonParser.Q();
      parseField(instance, fieldName, jsonParser);
      jsonParser.S();
    }
    return instance;
  }

  @Override
  public void parseField(Goal instance, String fieldName, h_2 jsonParser) throws IOException {
    if ("autoFinish".equals(fieldName)) {
      instance.autoFinish = jsonParser.u();
    } else if ("calcType".equals(fieldName)) {
      instance.calcType = jsonParser.x();
    } else if ("createNext".equals(fieldName)) {
      instance.createNext = jsonParser.u();
    } else if ("name".equals(fieldName)) {
      // A missing name key leaves name null, matching serialize, which omits it when null.
      instance.name = jsonParser.N();
    } else if ("stitchesLimit".equals(fieldName)) {
      instance.stitchesLimit = jsonParser.x();
    } else if ("time".equals(fieldName)) {
      instance.time = jsonParser.H();
    } else if ("timeLimit".equals(fieldName)) {
      instance.timeLimit = jsonParser.H();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(Goal object, e_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.x();
    }
    jsonGenerator.e("autoFinish", object.autoFinish);
    jsonGenerator.t(object.calcType, "calcType");
    jsonGenerator.e("createNext", object.createNext);
    // A null name is left out entirely, so parsing gives back null rather than an empty string.
    if (object.name != null) {
      jsonGenerator.H("name", object.name);
    }
    jsonGenerator.t(object.stitchesLimit, "stitchesLimit");
    jsonGenerator.u(object.time, "time");
    jsonGenerator.u(object.timeLimit, "timeLimit");

    // false stops the parent from opening a second object. Its fields follow Goal's own fields
    // inside the same braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.k();
    }
  }
}
