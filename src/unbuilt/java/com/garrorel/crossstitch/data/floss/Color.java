/*
 * Floss color identity built from either a material or a blend component, copying its display
 * color, number and brand code.
 */
package com.garrorel.crossstitch.data.floss;

import java.util.Arrays;

public class Color
{
    public int color;
    public String colorCode;
    public int brandCode;

    public Color(Material material)
    {
        color = material.color;
        colorCode = material.flossNumber;
        brandCode = material.flossCode;
    }

    public Color(BlendColor blendColor)
    {
        color = blendColor.color;
        colorCode = blendColor.flossNumber;
        brandCode = blendColor.flossCode;
    }

    /**
     * Equality and hash use only the brand code and color code, so two entries for the same floss
     * with different display colors count as one key in sets and maps.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Color color1 = (Color) o;

        if (brandCode != color1.brandCode) return false;
        if (!colorCode.equals(color1.colorCode)) return false;

        return true;
    }

    @Override
    public int hashCode()
    {
        return Arrays.hashCode(new Object[]  {
            colorCode, brandCode
        } );
    }
}
