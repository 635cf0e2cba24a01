/*
 * Singleton catalogue of floss brands, loaded once from app assets when the class first
 * initialises. Each palette asset becomes a brand whose entries are parsed from a compact binary
 * layout; lookups go by brand code first, then by floss number. Name formatting either maps known
 * codes to fixed short labels or falls back to the loaded brand name or the bare code.
 */
package com.garrorel.crossstitch.data.floss;

import com.garrorel.base.LogHelper;
import com.garrorel.crossstitch.MyApp;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class FlossList
{
    public static final int DMC = 0;
    private static final String TAG = "FlossList";
    /**
     * Eager instance: creating it reads every palette asset, so the first touch of this class does
     * asset reading and needs MyApp's context ready.
     */
    private static final FlossList INSTANCE = new FlossList();
    private static final String sourceDir = "colors";

    /**
     * Filled only by the constructor; getBrands hands out this list itself, not a copy.
     */
    private List<FlossBrand> brands = new ArrayList<>();

    private FlossList()
    {
        // An IOException is printed and swallowed, keeping whatever brands loaded before the
        // failure; lookups for the rest then return null.
        try
        {
            loadFromAssets();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    public static FlossList getInstance()
    {
        return INSTANCE;
    }

    public List<FlossBrand> getBrands()
    {
        return brands;
    }

    private void loadFromAssets() throws IOException
    {
        long start = System.currentTimeMillis();

        String[] listObjects = MyApp.getContext().getAssets().list(sourceDir);

        for (String fileName : listObjects)
        {
            // The match is a substring test on the lowercased name; the brand name drops the last
            // four characters and turns underscores into spaces, e.g. "My_Brand.pal" becomes "My
            // Brand".
            if (fileName.toLowerCase().contains(".pal"))
            {
                String filPath = sourceDir + "/" + fileName;
                String brandName = fileName.substring(0, fileName.length() - 4).replace("_", " ");

                FlossBrand flossBrand = new FlossBrand(brandName);
                flossBrand.colors = loadPalette(MyApp.getContext().getAssets().open(filPath));

                // The first entry's code stands for the whole brand; empty palettes are skipped.
                if (flossBrand.colors.length > 0)
                {
                    flossBrand.code = flossBrand.colors[0].flossCode;
                    brands.add(flossBrand);
                }
            }
        }

        long finish = System.currentTimeMillis();
        LogHelper.i(TAG, "Loaded in ", (finish - start));
    }

    /**
     * Layout, read big-endian: an int entry count, then per entry an unsigned code byte, three
     * color bytes, a bead boolean, the number and name byte lengths, then both strings as UTF-8.
     */
    private Floss[] loadPalette(InputStream inputStream) throws IOException
    {
        DataInputStream dataInputStream = new DataInputStream(inputStream);
        Charset utf8 = Charset.forName("UTF-8");

        int paletteSize = dataInputStream.readInt();
        Floss[] palette = new Floss[paletteSize];
        // One scratch buffer serves both strings of every entry; each new String copies out only
        // the bytes just read.
        byte[] buffer = new byte[100];

        for (int i = 0; i < paletteSize; i++)
        {
            Floss floss = new Floss();
            floss.flossCode = dataInputStream.readUnsignedByte();
            floss.color = readColor(dataInputStream);

            floss.isBead = dataInputStream.readBoolean();

            int flossNumberSize = dataInputStream.readUnsignedByte();
            int flossNameSize = dataInputStream.readUnsignedByte();

            dataInputStream.read(buffer, 0, flossNumberSize);
            floss.flossNumber = new String(buffer, 0, flossNumberSize, utf8);

            dataInputStream.read(buffer, 0, flossNameSize);
            floss.flossName = new String(buffer, 0, flossNameSize, utf8);

            palette[i] = floss;
        }
        // Closing the DataInputStream also closes the asset stream it wraps.
        dataInputStream.close();
        return palette;
    }

    private int readColor(DataInputStream dataInputStream) throws IOException
    {
        // Masking with 0xff turns each signed byte into 0 to 255, and the result is opaque ARGB,
        // e.g. bytes 0x12, 0x34, 0x56 give 0xff123456.
        int r = (int)dataInputStream.readByte() & 0xff;
        int g = (int)dataInputStream.readByte() & 0xff;
        int b = (int)dataInputStream.readByte() & 0xff;

        int color = 0xff000000;
        color |= r << 16;
        color |= g << 8;
        color |= b;
        return color;
    }

    /**
     * Returns the first case-insensitive number match inside the first brand with this code, or
     * null when the brand or the number is missing.
     */
    public Floss getFloss(int flossCode, String flossNumber)
    {
        FlossBrand flossBrand = getFlossBrand(flossCode);
        if (flossBrand != null)
        {
            for (Floss floss : flossBrand.colors)
            {
                if (floss.flossNumber.equalsIgnoreCase(flossNumber))
                {
                    return floss;
                }
            }
        }
        return null;
    }

    private FlossBrand getFlossBrand(int flossCode)
    {
        for (FlossBrand flossBrand : brands)
        {
            if (flossBrand.code == flossCode)
                return flossBrand;
        }
        return null;
    }

    /**
     * When includeKnownPrefixes is set, listed codes return fixed short labels at once and
     * unlisted codes fall past the switch. The general path gives fixed words for 229 and for 251
     * or 253, then the loaded brand's name, else the code in decimal, e.g. an unknown code 7 gives
     * "7".
     */
    public String getFlossName(int flossCode, boolean includeKnownPrefixes)
    {
        String prefix;
        if (includeKnownPrefixes)
        {
            if (flossCode == 0)
                return "DMC";
            else if (flossCode == 1)
                return "Anchor";
            else if (flossCode == 2)
                return "Madeira";
            else if (flossCode == 3)
                return "JPC";
            else if (flossCode == 11)
                return "Riolis";
            else if (flossCode == 12)
                return "DMC";
            else if (flossCode == 18)
                return "Krein BF";
            else if (flossCode == 19)
                return "Krein BVF";
            else if (flossCode == 83)
                return "NeedleP";
            else if (flossCode == 98)
                return "Gam";
            else if (flossCode == 143)
                return "PNK";
            else if (flossCode == 229)
                return "Bead";
            else if (flossCode == 251 || flossCode == 253)
                return "";
            else if (flossCode == 149)
                return "Dim";
            else if (flossCode == 150)
                return "DMC";
            else if (flossCode == 25 || flossCode == 26)
                return "Caron WF";
            else if (flossCode == 27 || flossCode == 28)
                return "Caron Imp";
            else if (flossCode == 29)
                return "Caron WC";
            else if (flossCode == 30)
                return "Caron WL";
            else switch (flossCode)
            {
                case 110:
                case 111:
                case 112:
                case 113:
                    return "DMC";
                case 200:
                    return "MH Glass";
                case 201:
                    return "MH Antique ";
                case 202:
                    return "MH Petite";
                case 203:
                    return "MH Frosted";
                case 204:
                    return "MH Crayon";
                case 205:
                    return "MH Pebble";
                case 206:
                    return "MH Magnifica";
            }
        }

        if (flossCode == 229)
            prefix = "Custom Bead";
        else if (flossCode == 253 || flossCode == 251)
            prefix = "Generic";
        else
        {
            FlossBrand flossBrand = getFlossBrand(flossCode);
            if (flossBrand != null)
                prefix = flossBrand.name;
            else
                prefix = String.valueOf(flossCode);
        }

        return prefix;
    }

    /**
     * Same first-match search as getFlossBrand, but public; returns null when no loaded brand has
     * the code.
     */
    public FlossBrand getByBrandCode(int brandCode)
    {
        for (FlossBrand brand : brands)
        {
            if (brand.code == brandCode)
            {
                return brand;
            }
        }
        return null;
    }
}
