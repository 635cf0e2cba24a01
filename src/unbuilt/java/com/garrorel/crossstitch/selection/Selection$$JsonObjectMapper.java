package com.garrorel.crossstitch.selection;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.garrorel.crossstitch.data.floss.Material;

import java.io.IOException;
import java.util.ArrayList;

import paradise.dg.k;
import paradise.g4.e;
import paradise.g4.i;
import paradise.g4.l;
import paradise.h4.b;

/**
 * Only basePoints, materials and points are written and read. A parsed Selection has isRect,
 * closed and scanned false, zero bounds and version, and an empty scanGrid until scanLines runs.
 */
public final class Selection$$JsonObjectMapper extends JsonMapper<Selection>
{
	private static final JsonMapper<Point> COM_GARROREL_CROSSSTITCH_SELECTION_POINT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Point.class);
	private static final JsonMapper<Material> COM_GARROREL_CROSSSTITCH_DATA_FLOSS_MATERIAL__JSONOBJECTMAPPER = LoganSquare.mapperFor(Material.class);
	
	@Override
	public Selection parse(i jsonParser) throws IOException
	{
	  // Built with no pattern, which must be set before assignStitches or clearSelection.
	  Selection instance = new Selection();
	  if (((b) jsonParser).c_2 == null)
	  {
	    jsonParser.g0();
	  }
	  // A value that is not an object yields null, not an empty Selection.
	  if (((b) jsonParser).c_2 != l.START_OBJECT)
	  {
	    jsonParser.h0();
	    return null;
	  }
	  while (jsonParser.g0() != l.END_OBJECT)
	  {
	    String fieldName = jsonParser.h();
	    jsonParser.g0();
	    parseField(instance, fieldName, jsonParser);
	    jsonParser.h0();
	  }
	  return instance;
	}
		
	
	@Override
	public void parseField(Selection instance, String fieldName, i jsonParser) throws IOException
	{
	  if ("basePoints".equals(fieldName)) {
	    if (((b) jsonParser).c_2 != l.START_ARRAY)
	    {
	      // the list may not be null, so this throws
	      k.g(null, "<set-?>");
	      instance.basePoints = null;
	      return;
	    }
	    ArrayList<Point> collection1 = new ArrayList<Point>();
	    while (jsonParser.g0() != l.END_ARRAY)
	    {
	      Point item1;
	      
	      item1 = COM_GARROREL_CROSSSTITCH_SELECTION_POINT__JSONOBJECTMAPPER.parse(jsonParser);
	      
	      collection1.add(item1);
	    }
	    instance.basePoints = collection1;
	  } 	  
	  else if ("materials".equals(fieldName)) {
	    if (((b) jsonParser).c_2 != l.START_ARRAY)
	    {
	      // the list may not be null, so this throws
	      k.g(null, "<set-?>");
	      instance.materials = null;
	      return;
	    }
	    ArrayList<Material> collection1 = new ArrayList<Material>();
	    while (jsonParser.g0() != l.END_ARRAY)
	    {
	      Material item1;
	      
	      item1 = COM_GARROREL_CROSSSTITCH_DATA_FLOSS_MATERIAL__JSONOBJECTMAPPER.parse(jsonParser);
	      
	      collection1.add(item1);
	    }
	    instance.materials = collection1;
	  } 	  
	  else if ("points".equals(fieldName)) {
	    if (((b) jsonParser).c_2 != l.START_ARRAY)
	    {
	      // the list may not be null, so this throws
	      k.g(null, "<set-?>");
	      instance.points = null;
	      return;
	    }
	    ArrayList<Point> collection1 = new ArrayList<Point>();
	    while (jsonParser.g0() != l.END_ARRAY)
	    {
	      Point item1;
	      
	      item1 = COM_GARROREL_CROSSSTITCH_SELECTION_POINT__JSONOBJECTMAPPER.parse(jsonParser);
	      
	      collection1.add(item1);
	    }
	    instance.points = collection1;
	  }
	}
	
	@Override
	public void serialize(Selection object, e jsonGenerator, boolean writeStartAndEnd) throws IOException {
	  if (writeStartAndEnd) {
	    jsonGenerator.h0();
	  }
	  // A null list omits its key entirely. Null elements are skipped, so the written array can be
	  // shorter than the list.
	  if (object.basePoints != null)
	  {
	    jsonGenerator.v("basePoints");
	    jsonGenerator.g0();
	    for (Point element : object.basePoints)
	    {
	      if (element != null)
	      {
	        COM_GARROREL_CROSSSTITCH_SELECTION_POINT__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
	      }
	    }
	    jsonGenerator.i();
	  }
	  if (object.materials != null)
	  {
	    jsonGenerator.v("materials");
	    jsonGenerator.g0();
	    for (Material element : object.materials)
	    {
	      if (element != null)
	      {
	        COM_GARROREL_CROSSSTITCH_DATA_FLOSS_MATERIAL__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
	      }
	    }
	    jsonGenerator.i();
	  }
	  if (object.points != null)
	  {
	    jsonGenerator.v("points");
	    jsonGenerator.g0();
	    for (Point element : object.points)
	    {
	      if (element != null)
	      {
	        COM_GARROREL_CROSSSTITCH_SELECTION_POINT__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
	      }
	    }
	    jsonGenerator.i();
	  }
	  if (writeStartAndEnd) {
	    jsonGenerator.q();
	  }
	}

}
