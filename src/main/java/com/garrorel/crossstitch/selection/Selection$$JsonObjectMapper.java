/*
 * Converts a Selection to and from JSON by streaming tokens. parse checks that the input is an
 * object, then walks its fields and hands each name and value to parseField. parseField fills
 * basePoints, materials or points by running the shared Point and Material mappers on each array
 * element. serialize writes the same three lists, optionally wrapped in braces. No other Selection
 * state is read or written, so a parsed instance keeps the no-argument constructor's defaults,
 * including a null pattern.
 */
package com.garrorel.crossstitch.selection;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.garrorel.crossstitch.data.floss.Material;

import java.io.IOException;
import java.util.ArrayList;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import kotlin.jvm.internal.Intrinsics;





public final class Selection$$JsonObjectMapper extends JsonMapper<Selection>
{
	/**
	 * Element mappers are looked up once, when this class is initialized, and are reused for every
	 * array item.
	 */
	private static final JsonMapper<Point> COM_GARROREL_CROSSSTITCH_SELECTION_POINT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Point.class);
	private static final JsonMapper<Material> COM_GARROREL_CROSSSTITCH_DATA_FLOSS_MATERIAL__JSONOBJECTMAPPER = LoganSquare.mapperFor(Material.class);
	
	@Override
	public Selection parse(JsonParser jsonParser) throws IOException
	{
	  Selection instance = new Selection();
	  // A fresh parser may not have read any token yet, so it is advanced once before the type
	  // check.
	  if (jsonParser.getCurrentToken() == null)
	  {
	    jsonParser.nextToken();
	  }
	  if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT)
	  {
	    // Any other value, such as a JSON null or an array, is skipped as a whole and yields null
	    // instead of a Selection.
	    jsonParser.skipChildren();
	    return null;
	  }
	  while (jsonParser.nextToken() != JsonToken.END_OBJECT)
	  {
	    String fieldName = jsonParser.getCurrentName();
	    // Moves from the field name to its value, so parseField starts on the value's first token.
	    jsonParser.nextToken();
	    parseField(instance, fieldName, jsonParser);
	    // Skips the value when parseField ignored it, as with an unknown field holding an object
	    // or array; after a parsed list the current token is END_ARRAY, so this does nothing.
	    jsonParser.skipChildren();
	  }
	  return instance;
	}
		
	
	@Override
	public void parseField(Selection instance, String fieldName, JsonParser jsonParser) throws IOException
	{
	  // Names must match exactly; any other field falls through every branch and is left to the
	  // skip in parse.
	  if ("basePoints".equals(fieldName)) {
	    if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY)
	    {
	      // the list may not be null, so this throws
	      Intrinsics.checkNotNullParameter(null, "<set-?>");
	      instance.basePoints = null;
	      return;
	    }
	    // The parsed list replaces the constructor's list rather than adding to it, and an empty
	    // JSON array gives an empty list.
	    ArrayList<Point> collection1 = new ArrayList<Point>();
	    while (jsonParser.nextToken() != JsonToken.END_ARRAY)
	    {
	      Point item1;
	      
	      item1 = COM_GARROREL_CROSSSTITCH_SELECTION_POINT__JSONOBJECTMAPPER.parse(jsonParser);
	      
	      collection1.add(item1);
	    }
	    instance.basePoints = collection1;
	  } 	  
	  else if ("materials".equals(fieldName)) {
	    if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY)
	    {
	      // the list may not be null, so this throws
	      Intrinsics.checkNotNullParameter(null, "<set-?>");
	      instance.materials = null;
	      return;
	    }
	    ArrayList<Material> collection1 = new ArrayList<Material>();
	    while (jsonParser.nextToken() != JsonToken.END_ARRAY)
	    {
	      Material item1;
	      
	      item1 = COM_GARROREL_CROSSSTITCH_DATA_FLOSS_MATERIAL__JSONOBJECTMAPPER.parse(jsonParser);
	      
	      collection1.add(item1);
	    }
	    instance.materials = collection1;
	  } 	  
	  else if ("points".equals(fieldName)) {
	    if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY)
	    {
	      // the list may not be null, so this throws
	      Intrinsics.checkNotNullParameter(null, "<set-?>");
	      instance.points = null;
	      return;
	    }
	    ArrayList<Point> collection1 = new ArrayList<Point>();
	    while (jsonParser.nextToken() != JsonToken.END_ARRAY)
	    {
	      Point item1;
	      
	      item1 = COM_GARROREL_CROSSSTITCH_SELECTION_POINT__JSONOBJECTMAPPER.parse(jsonParser);
	      
	      collection1.add(item1);
	    }
	    instance.points = collection1;
	  }
	}
	
	@Override
	public void serialize(Selection object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
	  // Passing false writes only the fields, so a caller can place them inside an object it has
	  // already opened.
	  if (writeStartAndEnd) {
	    jsonGenerator.writeStartObject();
	  }
	  // A null list is left out entirely; when parsed, a missing field keeps the constructor's
	  // empty list.
	  if (object.basePoints != null)
	  {
	    jsonGenerator.writeFieldName("basePoints");
	    jsonGenerator.writeStartArray();
	    for (Point element : object.basePoints)
	    {
	      // Null entries are dropped, so after a write and a parse the list can be shorter than
	      // before.
	      if (element != null)
	      {
	        COM_GARROREL_CROSSSTITCH_SELECTION_POINT__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
	      }
	    }
	    jsonGenerator.writeEndArray();
	  }
	  if (object.materials != null)
	  {
	    jsonGenerator.writeFieldName("materials");
	    jsonGenerator.writeStartArray();
	    for (Material element : object.materials)
	    {
	      if (element != null)
	      {
	        COM_GARROREL_CROSSSTITCH_DATA_FLOSS_MATERIAL__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
	      }
	    }
	    jsonGenerator.writeEndArray();
	  }
	  if (object.points != null)
	  {
	    jsonGenerator.writeFieldName("points");
	    jsonGenerator.writeStartArray();
	    for (Point element : object.points)
	    {
	      if (element != null)
	      {
	        COM_GARROREL_CROSSSTITCH_SELECTION_POINT__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
	      }
	    }
	    jsonGenerator.writeEndArray();
	  }
	  if (writeStartAndEnd) {
	    jsonGenerator.writeEndObject();
	  }
	}

}
