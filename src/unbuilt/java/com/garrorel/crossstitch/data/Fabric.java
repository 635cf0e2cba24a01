/*
 * Copies color and name from a parsed file's fabric record and keeps a separately supplied
 * stitches-per-inch count.
 */
package com.garrorel.crossstitch.data;

import com.garrorel.crossstitch.format.PatternMakerFile;

public class Fabric
{
	public int color;
	public String name;
	public int stitchesPerInch;

	public Fabric(PatternMakerFile.FabricInfo fabricInfo, int stitchesPerInch)
	{
		color = fabricInfo.color;
		name = fabricInfo.name;
		this.stitchesPerInch = stitchesPerInch;
	}
}
