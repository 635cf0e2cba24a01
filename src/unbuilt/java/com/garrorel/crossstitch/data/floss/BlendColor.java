/*
 * Resolves one blend component's color: the first unblended palette entry with the same floss code
 * and a case-insensitively equal number supplies its color and index; otherwise the floss
 * catalogue is tried, and id stays -1 and color zero when neither matches.
 */
package com.garrorel.crossstitch.data.floss;

import com.garrorel.crossstitch.format.PatternMakerFile;

public class BlendColor
{
	public int id = -1;
	public int strand;
	public String flossNumber;
	public int flossCode;
	public int color;

	public BlendColor(PatternMakerFile.BlendColor blendColor, int strand, PatternMakerFile.Palette[] palette)
	{
		flossNumber = blendColor.flossNumber;
		flossCode = blendColor.flossCode;
		this.strand = strand;

		for (int i = 0; i < palette.length; i++)
		{
			if (palette[i].blendCount == 0
					&& palette[i].flossNumber.equalsIgnoreCase(flossNumber)
					&& palette[i].flossCode == flossCode)
			{
				color = palette[i].paletteColor;
				id = i;
				break;
			}
		}

		if (id == -1)
		{
			Floss floss = FlossList.getInstance().getFloss(flossCode, flossNumber);
			if (floss != null)
				color = floss.color;
		}
	}
}
