/*
 * Named group of catalogue flosses; code and colors are set after construction.
 */
package com.garrorel.crossstitch.data.floss;

public class FlossBrand
{
    public String name;
    public int code;
    public Floss[] colors;

    public FlossBrand(String name)
    {
        this.name = name;
    }
}
