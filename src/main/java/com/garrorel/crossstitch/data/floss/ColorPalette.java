/*
 * Describes one floss brand palette and loads its colours on demand. The kotlinx serialization
 * code fills the fields through the bitmask constructor and writes them back through writeSelf.
 * The child serializers supply the array serializer for xspCodes. getColors reads the colour table
 * asset into flosses the first time it is needed, under a lock on that list. findFloss, getFlosses
 * and isActive all go through getColors, so any of them can trigger the asset read.
 */
package com.garrorel.crossstitch.data.floss;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.IntArraySerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.ReferenceArraySerializer;
import kotlinx.serialization.internal.StringSerializer;
import paradise.color2.ColorPaletteSerializer;
import paradise.color2.ColorPaletteSerializerCompanion;
import paradise.color2.Floss;

/**
 * A floss brand palette as listed in the palettes asset (see ColorPaletteSerializer for the JSON
 * fields). Its colours are kept in flosses.
 */
public final class ColorPalette {
    public static final ColorPaletteSerializerCompanion Companion = new ColorPaletteSerializerCompanion();
    /**
     * Only index 12, the String array xspCodes, needs a built serializer. It is made lazily on
     * first use; PUBLICATION mode lets racing threads each build one, but all of them see a single
     * value.
     */
    private static final Lazy[] $childSerializers = new Lazy[]{null, null, null, null, null, null, null, null, null, null, null, null,
            LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ReferenceArraySerializer(Reflection.getOrCreateKotlinClass(String.class), StringSerializer.INSTANCE))};

    public String name = "";
    public int code;
    public String shortName = "";
    public String colorsFile = "";
    public String brandName = "";
    public String info = "";
    public boolean isMetallic;
    public boolean isBead;
    public boolean isMultiColor;
    public boolean isTrusted;
    public boolean isFabric;
    /**
     * Empty arrays by default, so getCodes and getAliases never meet null when the field was
     * absent.
     */
    public int[] pmCodes = new int[0];
    public String[] xspCodes = new String[0];
    /**
     * Empty until the first getColors; only computeColors fills it.
     */
    public final ArrayList<Floss> flosses = new ArrayList<>();

    /** Bit i of seen marks field i as read; every field is optional. */
    public ColorPalette(int seen, String name, int code, String shortName, String colorsFile, String brandName, String info,
                        boolean isMetallic, boolean isBead, boolean isMultiColor, boolean isTrusted, boolean isFabric,
                        int[] pmCodes, String[] xspCodes) {
        // For example, seen = 3 (bits 0 and 1) sets only name and code, and every other field
        // keeps its default.
        if ((seen & 1) != 0) this.name = name;
        if ((seen & 2) != 0) this.code = code;
        if ((seen & 4) != 0) this.shortName = shortName;
        if ((seen & 8) != 0) this.colorsFile = colorsFile;
        if ((seen & 16) != 0) this.brandName = brandName;
        if ((seen & 32) != 0) this.info = info;
        if ((seen & 64) != 0) this.isMetallic = isMetallic;
        if ((seen & 128) != 0) this.isBead = isBead;
        if ((seen & 256) != 0) this.isMultiColor = isMultiColor;
        if ((seen & 512) != 0) this.isTrusted = isTrusted;
        if ((seen & 1024) != 0) this.isFabric = isFabric;
        if ((seen & 2048) != 0) this.pmCodes = pmCodes;
        if ((seen & 4096) != 0) this.xspCodes = xspCodes;
    }

    public static Lazy[] getChildSerializers() {
        return $childSerializers;
    }

    public static void writeSelf(ColorPalette self, CompositeEncoder output, SerialDescriptor desc) {
        // All thirteen elements are written every time, in index order 0 to 12, defaults included.
        output.encodeStringElement(desc, 0, self.name);
        output.encodeIntElement(desc, 1, self.code);
        output.encodeStringElement(desc, 2, self.shortName);
        output.encodeStringElement(desc, 3, self.colorsFile);
        output.encodeStringElement(desc, 4, self.brandName);
        output.encodeStringElement(desc, 5, self.info);
        output.encodeBooleanElement(desc, 6, self.isMetallic);
        output.encodeBooleanElement(desc, 7, self.isBead);
        output.encodeBooleanElement(desc, 8, self.isMultiColor);
        output.encodeBooleanElement(desc, 9, self.isTrusted);
        output.encodeBooleanElement(desc, 10, self.isFabric);
        output.encodeSerializableElement(desc, 11, IntArraySerializer.INSTANCE, self.pmCodes);
        // Index 12 uses the lazily built String array serializer from $childSerializers.
        output.encodeSerializableElement(desc, 12, (ReferenceArraySerializer) $childSerializers[12].getValue(), self.xspCodes);
    }

    /** The palette's own code first, then the PatternMaker codes that also stand for it. */
    public final Integer[] getCodes() {
        // For example, code 5 with pmCodes {7, 9} gives [5, 7, 9], and empty pmCodes give just
        // [5].
        Integer[] codes = new Integer[pmCodes.length + 1];
        codes[0] = code;
        for (int i = 0; i < pmCodes.length; i++) {
            codes[i + 1] = pmCodes[i];
        }
        return codes;
    }

    /** Names other chart programs give this brand. */
    public final String[] getAliases() {
        return xspCodes;
    }

    public final String getShortName() {
        // An empty short name falls back to the full name.
        return shortName.isEmpty() ? name : shortName;
    }

    /** The floss with this colour code, ignoring case, or null. */
    public final Floss findFloss(String colorCode) {
        // A linear scan over a copy of the colours, which are loaded first if needed; the first
        // match wins.
        for (Floss floss : getColors()) {
            if (floss.colorCode.equalsIgnoreCase(colorCode)) {
                return floss;
            }
        }
        return null;
    }

    /** The palette's flosses, read from the asset on first use (see computeColors). */
    public final Floss[] getColors() {
        // The lock keeps two threads from loading the table into the list at once. The returned
        // array is a copy, so callers cannot change flosses through it.
        synchronized (flosses) {
            // An empty list is loaded again on every call, so a palette whose table is missing or
            // empty retries the read each time.
            if (flosses.isEmpty()) {
                computeColors(this);
            }
            return flosses.toArray(new Floss[0]);
        }
    }

    public final Floss[] getFlosses() {
        return getColors();
    }

    /**
     * Reads colors/&lt;colorsFile&gt; in the .pal layout of FlossList.loadPalette: an int count, then
     * for each floss a brand code byte, three RGB bytes, a bead flag, the number and name lengths
     * (one byte each), the UTF-8 number and the UTF-8 name. A missing file leaves the palette
     * without colours.
     */
    public static Floss[] computeColors(ColorPalette palette) {
        // A custom palette has no table and yields an empty array.
        if (!palette.colorsFile.isEmpty()) {
            try (java.io.DataInputStream in = new java.io.DataInputStream(new java.io.BufferedInputStream(
                    com.garrorel.crossstitch.MyApp.getInstance().getAssets().open("colors/" + palette.colorsFile)))) {
                // The count comes first as a big-endian int, which is how DataInputStream reads
                // it.
                int size = in.readInt();
                // 255 bytes hold any length, since each length is a single unsigned byte.
                byte[] buffer = new byte[255];
                for (int i = 0; i < size; i++) {
                    int brandCode = in.readUnsignedByte();
                    // Shifts bind tighter than |, so the three bytes become red, green and blue
                    // over an opaque alpha; bytes 0x12, 0x34, 0x56 give 0xff123456.
                    int color = 0xff000000 | in.readUnsignedByte() << 16 | in.readUnsignedByte() << 8 | in.readUnsignedByte();
                    boolean isBead = in.readBoolean();
                    int numberSize = in.readUnsignedByte();
                    int nameSize = in.readUnsignedByte();
                    in.readFully(buffer, 0, numberSize);
                    String number = new String(buffer, 0, numberSize, java.nio.charset.StandardCharsets.UTF_8);
                    in.readFully(buffer, 0, nameSize);
                    String name = new String(buffer, 0, nameSize, java.nio.charset.StandardCharsets.UTF_8);
                    Floss floss = new Floss(brandCode, palette.brandName, number, name, color, isBead, 0);
                    // index records the floss's position in the table.
                    floss.index = i;
                    palette.flosses.add(floss);
                }
            } catch (java.io.IOException e) {
                // A failure part way through keeps the flosses read before it.
                e.printStackTrace();
            }
        }
        // Returns a copy of the whole list, including any flosses it held before this call.
        return palette.flosses.toArray(new Floss[0]);
    }

    /** A palette with colours to offer. */
    public final boolean isActive() {
        // Calling this loads the colour table if it has not been read yet.
        return getColors().length != 0;
    }

    /** A palette without a shipped colour table (made by the user). */
    public final boolean isCustom() {
        return colorsFile.isEmpty();
    }

    /** Multi-colour (variegated) threads. */
    public final boolean isBlends() {
        return isMultiColor;
    }

    /** Beads, metallic threads and fabrics. */
    public final boolean isSpecial() {
        return isBead || isMetallic || isFabric;
    }
}
