/*
 * Plain mutable record of one catalogue floss entry; the palette loader fills its fields.
 */
package com.garrorel.crossstitch.data.floss;

public class Floss
{

    public String flossNumber;
    public String flossName;
    public int flossCode;
    public boolean isBead;
    public int color;

    public String brandName;
}
