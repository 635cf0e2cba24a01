/*
 * Holds one of several unrelated kinds of state in three untyped slots (count, first, second),
 * with the constructor choosing the kind and setting tag. The kinds are: a 256-coefficient
 * polynomial used for noise sampling, Barrett reduction and pairwise multiplication; a complex
 * colour (gradient shader or colour state list) built from an XML resource; a BER object reader
 * over a bounded stream; a key/value pair array builder; and a cross-stitch archive loader. The
 * archive loader's steps depend on each other. loadArchive first runs parseMetadataXml on
 * hoops.xpub, which fills first (default strands), second (HoopFile list) and the pattern's
 * materials. It then walks that list and calls parseChartXml for each hoop, placing each one by an
 * offset and numbering stitches from count. Each method casts the slots to the types its own
 * constructor stored, so calling a method on a box built by another constructor fails with
 * ClassCastException.
 */
package paradise.billing;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Xml;

import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.data.stat.StitchCounter;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import paradise.audio.Status;
import paradise.stitch.HoopFile;
import paradise.stitch.HoopResult;
import paradise.subtitle.BlendComparator;
import paradise.util.CommonUtils;
import paradise.trust.ArrayUtils2;
import paradise.pattern.PatternDocument;
import paradise.util3.ContextKeys;
import paradise.fabric2.CanvasInfo;
import paradise.color2.BlendPart;
import paradise.color2.Floss;
import paradise.color2.FlossPalettes;
import paradise.color2.MaterialSymbol;
import paradise.color2.Strands;
import paradise.pattern3.ColorNotes;
import paradise.bytes.DataBlock;
import paradise.stitch2.CellStitch;
import paradise.stitch2.LineStitch;
import paradise.stitch2.PointStitch;
import paradise.stitch2.Polygon;
import paradise.stitch2.SpecialStitch;
import paradise.stitch2.Stitch;
import paradise.stitch2.StitchType;
import paradise.s6.ColorUtils;
import paradise.s8.ColorUtil;
import paradise.uj.f1;
import paradise.uj.j1;
import paradise.uj.k1;
import paradise.uj.l1;
import paradise.uj.m1;
import paradise.uj.p1;
import paradise.ads4.ColorMapper;
import paradise.pattern2.KeyedFileReader;
import paradise.chunks.PrefixSize;

/**
 * Each method casts count, first and second to the types its own constructor stored, so the tag
 * set at construction decides which methods may be called on an instance.
 */
public final class VariantBox {
    /**
     * Integer slot whose meaning depends on the constructor: eta for a polynomial, the length
     * limit for a BER reader, the number of stored pairs for a builder, a packed ARGB colour, a
     * default colour, the next stitch index for the archive loader, or the status number printed
     * by toString.
     */
    public int count;
    /**
     * Secondary object slot: the sampling engine, a ColorStateList, the shared temporary buffers
     * of the BER reader, the default Strands, a Context, or a String, depending on the
     * constructor.
     */
    public Object first;
    /**
     * Primary object slot: the short[256] coefficients, a Shader, the input stream, the
     * alternating key/value array, or the HoopFile list, depending on the constructor.
     */
    public Object second;
    /**
     * Chosen by the constructor and never changed; within this class it is read only by toString,
     * which prints tag 3 and tag 6 specially.
     */
    public final int tag;

    public VariantBox(byte b, int i) {
        this.tag = i;
    }

    /**
     * Tag-0 box: count takes the integer, first the string and second the first list.
     */
    public VariantBox(int i, String str, ArrayList arrayList, ArrayList arrayList2) {
        this.tag = 0;
        this.count = i;
        this.first = str;
        this.second = arrayList;
    }

    /**
     * General constructor. readBerObject uses it with kind 10 to make a child reader: second is
     * the stream, count the length limit and first the temporary buffers, which are shared with
     * the parent reader.
     */
    public VariantBox(Object obj, int i, Serializable serializable, int kind) {
        this.tag = kind;
        this.second = obj;
        this.count = i;
        this.first = serializable;
    }

    /**
     * Tag-3 polynomial with 256 zeroed coefficients. count takes engine.c, which sampleNoise uses
     * as eta. first keeps the engine's paradise.a7.a, whose f_2 digest produces the sampling
     * bytes.
     */
    public VariantBox(paradise.am.a engine) {
        this.tag = 3;
        this.second = new short[256];
        this.count = engine.c;
        this.first = (paradise.a7.a) engine.h;
    }

    /**
     * Tag-9 box that buildWithFlag uses. The application context is kept instead of the given one,
     * and the list in second starts empty.
     */
    public VariantBox(Context context) {
        this.tag = 9;
        this.second = new ArrayList();
        this.count = 0;
        this.first = context.getApplicationContext();
    }

    /**
     * Tag-5 archive loader. first holds the default Strands, which parseMetadataXml fills before
     * any colour's zero strand counts fall back to them. second collects HoopFile entries in
     * row-major order. count starts at 0 and numbers stitches across every hoop of one load.
     */
    public VariantBox() {
        this.tag = 5;
        this.first = new Strands();
        this.second = new ArrayList();
        new ArrayList();
    }

    /**
     * Tag-7 complex colour. Exactly one of shader and colorStateList is expected to be set; count
     * is the colour to use when there is no state list, and fromXml passes 0 for gradients.
     */
    public VariantBox(Shader shader, ColorStateList colorStateList, int i) {
        this.tag = 7;
        this.second = shader;
        this.first = colorStateList;
        this.count = i;
    }

    /**
     * Tag-12 record. The reader skips one item, then reads two strings, each with a byte-length
     * prefix. It then reads three unsigned bytes and packs them as opaque ARGB with the first byte
     * as red. For example, bytes 0x12, 0x34, 0x56 give 0xFF123456.
     */
    public VariantBox(DataBlock reader) {
        this.tag = 12;
        reader.skip();
        PrefixSize prefixSize = PrefixSize.BYTE;
        this.first = reader.readString(prefixSize);
        this.second = reader.readString(prefixSize);
        // -16777216 is 0xFF000000, so the alpha byte is always fully opaque whatever the stream
        // holds.
        int redGreen = (reader.readUByte() << 16) | -16777216 | (reader.readUByte() << 8);
        this.count = reader.readUByte() | redGreen;
    }

    /**
     * Tag-11 pair builder with room for i key/value pairs. Keys and values alternate in one array,
     * so i = 3 allocates 6 slots, and put grows the array when it runs out.
     */
    public VariantBox(int i) {
        this.tag = 11;
        this.second = new Object[i * 2];
        this.count = 0;
    }

    /**
     * Tag-2 record read in a fixed order: a Status into second, another into first, one int into
     * count, then two more ints that are read only to advance the stream. Changing this order
     * would misalign every field that follows.
     */
    public VariantBox(KeyedFileReader stream) throws EOFException {
        this.tag = 2;
        this.second = new Status(stream, 1);
        this.first = new Status(stream, 1);
        this.count = stream.readInt();
        stream.readInt();
        stream.readInt();
    }

    // Pairwise base multiplication of two polynomials in the NTT domain.
    public static void applyButterfly(VariantBox target, VariantBox U0, VariantBox U1) {
        // 64 passes cover all 256 coefficients in groups of four. Each group is two adjacent
        // pairs, and both pairs use the same table entry, zetas[i + 64], the second with its sign
        // flipped. For example, i = 1 handles indices 4 and 5 with zetas[65], then 6 and 7 with
        // -zetas[65].
        for (int i = 0; i < 64; i++) {
            int i2 = i * 4;
            short[] left = (short[]) U0.second;
            short s = left[i2];
            int i3 = i2 + 1;
            short s2 = left[i3];
            short[] right = (short[]) U1.second;
            short s3 = right[i2];
            short s4 = right[i3];
            int i4 = i + 64;
            short[] zetas = paradise.bm.d.a;
            // paradise.bm.d.a receives target and the pair's starting index together with both
            // operand pairs.
            paradise.bm.d.a(target, i2, s, s2, s3, s4, zetas[i4]);
            int i5 = i2 + 2;
            short[] left2 = (short[]) U0.second;
            short s5 = left2[i5];
            int i6 = i2 + 3;
            short s6 = left2[i6];
            short[] right2 = (short[]) U1.second;
            paradise.bm.d.a(target, i5, s5, s6, right2[i5], right2[i6], (short) (zetas[i4] * (-1)));
        }
    }

    /**
     * Builds a tag-7 box from the colour resource with the given id. A selector root gives a
     * ColorStateList, and a gradient root gives a linear, radial or sweep Shader.
     */
    public static VariantBox fromXml(Resources resources, int i, Resources.Theme theme) throws IOException, XmlPullParserException {
        XmlPullParser xml = resources.getXml(i);
        AttributeSet attributeSet = Xml.asAttributeSet(xml);
        int next;
        // Skips tokens until the first START_TAG (2) or END_DOCUMENT (1). A resource that ends
        // first throws "No start tag found".
        do {
            next = xml.next();
        } while (next != 2 && next != 1);
        if (next != 2) {
            throw new XmlPullParserException("No start tag found");
        }
        String name = xml.getName();
        if (!name.equals("gradient")) {
            if (!name.equals("selector")) {
                throw new XmlPullParserException(xml.getPositionDescription() + ": unsupported complex color tag " + name);
            }
            ColorStateList colorStateList = paradise.g0.c.b(resources, xml, attributeSet, theme);
            // Default colour of the state list goes into count, so isStateful and callers without
            // a state can still use a single colour.
            return new VariantBox(null, colorStateList, colorStateList.getDefaultColor());
        }
        String gradientName = xml.getName();
        if (!gradientName.equals("gradient")) {
            throw new XmlPullParserException(xml.getPositionDescription() + ": invalid gradient color tag " + gradientName);
        }
        // Reads the gradient's attributes from one typed array, but each value is taken only when
        // the attribute is present in the android namespace. Absent attributes stay 0, 0.0f or
        // transparent.
        TypedArray typedArray = paradise.g0.b.g(resources, theme, attributeSet, paradise.c0.a.e);
        String androidNs = "http://schemas.android.com/apk/res/android";
        float startX = xml.getAttributeValue(androidNs, "startX") != null ? typedArray.getFloat(8, 0.0f) : 0.0f;
        float startY = xml.getAttributeValue(androidNs, "startY") != null ? typedArray.getFloat(9, 0.0f) : 0.0f;
        float endX = xml.getAttributeValue(androidNs, "endX") != null ? typedArray.getFloat(10, 0.0f) : 0.0f;
        float endY = xml.getAttributeValue(androidNs, "endY") != null ? typedArray.getFloat(11, 0.0f) : 0.0f;
        float centerX = xml.getAttributeValue(androidNs, "centerX") != null ? typedArray.getFloat(3, 0.0f) : 0.0f;
        float centerY = xml.getAttributeValue(androidNs, "centerY") != null ? typedArray.getFloat(4, 0.0f) : 0.0f;
        // type 0 or any value other than 1 and 2 gives a linear gradient, 1 a radial gradient and
        // 2 a sweep gradient.
        int type = xml.getAttributeValue(androidNs, "type") != null ? typedArray.getInt(2, 0) : 0;
        int startColor = xml.getAttributeValue(androidNs, "startColor") != null ? typedArray.getColor(0, 0) : 0;
        // Checks presence instead of colour value, because a centre colour of 0 is valid and must
        // still produce a three-stop gradient.
        boolean hasCenterColor = xml.getAttributeValue(androidNs, "centerColor") != null;
        int centerColor = xml.getAttributeValue(androidNs, "centerColor") != null ? typedArray.getColor(7, 0) : 0;
        int endColor = xml.getAttributeValue(androidNs, "endColor") != null ? typedArray.getColor(1, 0) : 0;
        int tileMode = xml.getAttributeValue(androidNs, "tileMode") != null ? typedArray.getInt(6, 0) : 0;
        float gradientRadius = xml.getAttributeValue(androidNs, "gradientRadius") != null ? typedArray.getFloat(5, 0.0f) : 0.0f;
        // Recycled before the item loop, which gets a separate typed array for each item.
        typedArray.recycle();
        // Only elements exactly one level below <gradient> count as stops.
        int depth = xml.getDepth() + 1;
        ArrayList arrayList = new ArrayList(20);
        ArrayList arrayList2 = new ArrayList(20);
        while (true) {
            int nextToken = xml.next();
            if (nextToken == 1) {
                break;
            }
            int itemDepth = xml.getDepth();
            // An END_TAG (3) shallower than the item level is the closing </gradient>, so parsing
            // stops there even if the document continues.
            if (itemDepth < depth && nextToken == 3) {
                break;
            }
            // Deeper or differently named elements are passed over without error.
            if (nextToken == 2 && itemDepth <= depth && xml.getName().equals("item")) {
                TypedArray itemArray = paradise.g0.b.g(resources, theme, attributeSet, paradise.c0.a.f);
                boolean hasColor = itemArray.hasValue(0);
                boolean hasOffset = itemArray.hasValue(1);
                // Both attributes are required, because a stop without an offset or colour cannot
                // be placed. For example, <item android:color="#f00"/> throws.
                if (hasColor && hasOffset) {
                    int itemColor = itemArray.getColor(0, 0);
                    float offset = itemArray.getFloat(1, 0.0f);
                    itemArray.recycle();
                    arrayList.add(Integer.valueOf(itemColor));
                    arrayList2.add(Float.valueOf(offset));
                } else {
                    throw new XmlPullParserException(xml.getPositionDescription() + ": <item> tag requires a 'color' attribute and a 'offset' attribute!");
                }
            }
        }
        // Explicit <item> stops replace startColor, centerColor and endColor completely. Those
        // three are used only when no item was found.
        ColorMapper colorMapper = arrayList.size() > 0 ? new ColorMapper(arrayList, arrayList2) : null;
        if (colorMapper == null) {
            if (hasCenterColor) {
                colorMapper = new ColorMapper(startColor, centerColor, endColor);
            } else {
                colorMapper = new ColorMapper(startColor, endColor);
            }
        }
        Shader linearGradient;
        if (type == 1) {
            // A radial gradient with a missing or non-positive radius is rejected, because
            // gradientRadius defaults to 0 when the attribute is absent.
            if (gradientRadius <= 0.0f) {
                throw new XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type");
            }
            // tileMode 1 maps to REPEAT, 2 to MIRROR, and every other value to CLAMP. The sweep
            // branch takes no tile mode.
            linearGradient = new RadialGradient(centerX, centerY, gradientRadius, (int[]) colorMapper.colors, (float[]) colorMapper.offsets, tileMode != 1 ? tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR : Shader.TileMode.REPEAT);
        } else if (type != 2) {
            linearGradient = new LinearGradient(startX, startY, endX, endY, (int[]) colorMapper.colors, (float[]) colorMapper.offsets, tileMode != 1 ? tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR : Shader.TileMode.REPEAT);
        } else {
            linearGradient = new SweepGradient(centerX, centerY, (int[]) colorMapper.colors, (float[]) colorMapper.offsets);
        }
        // Gradient boxes carry no state list and a default colour of 0, so isStateful always
        // reports false for them.
        return new VariantBox(linearGradient, null, 0);
    }

    /**
     * Reads one template half (start or end) of a special stitch. Lines and splines are appended
     * to the given lists in template coordinates, relative to tl_x and tl_y. br_x and br_y are
     * read but their values are dropped.
     */
    public static void parseStitchLines(paradise.xe.l node, ArrayList lines, ArrayList polygons) throws paradise.xe.e {
        int left = ArrayUtils2.attrNumber(node, "tl_x");
        int top = ArrayUtils2.attrNumber(node, "tl_y");
        ArrayUtils2.attrFloat(node, "br_x");
        ArrayUtils2.attrFloat(node, "br_y");
        if (node.n(2, "lines")) {
            if (node.n(2, "line")) {
                // Each pass handles one <line> and repeats while node.m(4) returns true. The
                // node.m(1) calls that follow are paired with the successful node.n(2, ...)
                // lookups above them.
                do {
                    // The per-line type attribute is read but every line is built as
                    // SpecialtyStitch.
                    ArrayUtils2.attrInt(node, "type");
                    int startX = ArrayUtils2.attrNumber(node, "sx");
                    int startY = ArrayUtils2.attrNumber(node, "sy");
                    int endX = ArrayUtils2.attrNumber(node, "ex");
                    int endY = ArrayUtils2.attrNumber(node, "ey");
                    // Gets a fresh Material. parseMetadataXml later copies each template line and
                    // polygon with the material of the stitch that uses it, so this one never
                    // reaches the pattern.
                    Material material = new Material(0, 0, 0x003fffff);
                    StitchType stitchType = StitchType.SpecialtyStitch;
                    LineStitch lineStitch = new LineStitch(stitchType, startX, startY, endX, endY, material);
                    // Makes coordinates relative to the template's top-left. For example, tl_x =
                    // 10 and sx = 12 give startX = 2.
                    lineStitch.offset(-left, -top);
                    lines.add(lineStitch);
                } while (node.m(4));
                node.m(1);
            }
            node.m(1);
        }
        if (node.n(2, "splines")) {
            if (node.n(2, "spline")) {
                do {
                    ArrayList points = new ArrayList();
                    if (node.n(2, "point")) {
                        do {
                            // Spline points are doubled before the shift, so tl_x = 10 and x = 6.5
                            // give 13.0, then 3.0 after offset(-10, ...).
                            points.add(new PointF(ArrayUtils2.attrFloat(node, "x") * 2.0f, ArrayUtils2.attrFloat(node, "y") * 2.0f));
                        } while (node.m(4));
                        node.m(1);
                    }
                    // A spline with no <point> children yields an empty polygon, not an error.
                    PointF[] array = (PointF[]) points.toArray(new PointF[0]);
                    Polygon polygon = new Polygon(array, new Material(0, 0, 0x003fffff));
                    polygon.offset(-left, -top);
                    polygons.add(polygon);
                } while (node.m(4));
                node.m(1);
            }
            node.m(1);
        }
    }

    // Decodes Base64 and decrypts with AES; returns the raw bytes when that fails.
    public static byte[] decryptStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[65535];
        for (int read = inputStream.read(buffer); read != -1; read = inputStream.read(buffer)) {
            byteArrayOutputStream.write(buffer, 0, read);
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        try {
            // Flag 2 is Base64.NO_WRAP, and cipher mode 2 is Cipher.DECRYPT_MODE.
            byte[] decoded = Base64.decode(byteArray, 2);
            SecretKeySpec secretKeySpec = new SecretKeySpec(CommonUtils.keyBytes(0, "ParadiseParadiseParadiseParadise"), "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(CommonUtils.keyBytes(1, "ParadiseParadise"));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(2, secretKeySpec, ivParameterSpec);
            return cipher.doFinal(decoded);
        } catch (Exception unused) {
            // Any failure lands here, including malformed Base64, bad padding or a wrong key.
            // Entries stored as plain text are therefore returned unchanged and parsed by the same
            // code path.
            return byteArray;
        }
    }

    /**
     * Builds a paradise.ka.b from count, the Long in second and the String in first. second must
     * hold a non-null Long, or the cast or unboxing throws.
     */
    public final paradise.ka.b build() {
        if ("".isEmpty()) {
            return new paradise.ka.b(this.count, ((Long) this.second).longValue(), (String) this.first);
        }
        throw new IllegalStateException("Missing required properties:".concat(""));
    }

    public final paradise.t8.a buildWithFlag() {
        ArrayList arrayList = (ArrayList) this.second;
        Object obj = this.first;
        // Sets the flag when paradise.a7.d0.d() is true, or when the list in second contains the
        // value paradise.a7.d0.a derives from the stored application context.
        boolean z = paradise.a7.d0.d() || arrayList.contains(paradise.a7.d0.a((Context) obj));
        return new paradise.t8.a(z, this);
    }

    /**
     * Builds a paradise.v8.x from the first count pairs of the key/value array. When z is true, a
     * paradise.v8.h found in first is thrown as its exception, both before and after the build.
     * The second check is needed because the build call receives this box and first is read
     * afresh.
     */
    public final paradise.v8.x create(boolean z) {
        if (z) {
            paradise.v8.h duplicate = (paradise.v8.h) this.first;
            if (duplicate != null) {
                throw duplicate.a();
            }
        }
        paradise.v8.x map = paradise.v8.x.a(this.count, (Object[]) this.second, this);
        if (z) {
            paradise.v8.h duplicate = (paradise.v8.h) this.first;
            if (duplicate != null) {
                throw duplicate.a();
            }
        }
        return map;
    }

    // Fills the coefficients with centered binomial noise derived from the seed and nonce.
    public final void sampleNoise(byte[] seed, byte nonce) {
        // eta sets the number of sampling bytes, eta * 256 / 4. eta = 2 squeezes 128 bytes and eta
        // = 3 squeezes 192.
        int eta = this.count;
        int length = eta * 256 / 4;
        byte[] buffer = new byte[length];
        paradise.a7.a symmetric = (paradise.a7.a) this.first;
        // Digest input is the seed followed by one nonce byte. Different nonces with the same seed
        // therefore give independent coefficient sets.
        int inputLength = seed.length + 1;
        byte[] input = new byte[inputLength];
        System.arraycopy(seed, 0, input, 0, seed.length);
        input[seed.length] = nonce;
        paradise.vk.g digest = (paradise.vk.g) symmetric.f_2;
        digest.update(input, 0, inputLength);
        digest.l(buffer, 0, length);
        // Any eta other than 3 takes this 4-bit path, which consumes exactly the first 128 bytes:
        // 32 words × 8 coefficients = 256.
        if (eta != 3) {
            for (int i = 0; i < 32; i++) {
                int offset = i * 4;
                long bits = buffer[offset] & 0xff | (long) (buffer[offset + 1] & 0xff) << 8 | (long) (buffer[offset + 2] & 0xff) << 16
                        | (long) (buffer[offset + 3] & 0xff) << 24;
                // Adds neighbouring bits, so each 2-bit field holds the count of ones in its bit
                // pair. Each coefficient is the low pair's count minus the next pair's count,
                // giving values in [-2, 2]. For example, nibble 1101 has 1 + 0 = 1 and 1 + 1 = 2,
                // so the coefficient is -1.
                long sums = (bits & 0x55555555L) + (bits >> 1 & 0x55555555L);
                for (int j = 0; j < 8; j++) {
                    int shift = j * 4;
                    ((short[]) this.second)[i * 8 + j] = (short) ((short) (int) (sums >> shift & 3L)
                            - (short) (int) (sums >> shift + eta & 3L));
                }
            }
        } else {
            // eta = 3 uses 64 groups of 3 bytes, each giving four coefficients from 6-bit fields.
            for (int i = 0; i < 64; i++) {
                int offset = i * 3;
                long bits = buffer[offset] & 0xff | (long) (buffer[offset + 1] & 0xff) << 8 | (long) (buffer[offset + 2] & 0xff) << 16;
                // The 0x249249 mask keeps every third bit, so the sum counts the ones in each
                // 3-bit field. Each coefficient is the low field minus the high field, in [-3, 3].
                // For example, bits 111 over 000 give 0 - 3 = -3.
                long sums = (bits & 0x249249L) + (bits >> 1 & 0x249249L) + (bits >> 2 & 0x249249L);
                for (int j = 0; j < 4; j++) {
                    int shift = j * 6;
                    ((short[]) this.second)[i * 4 + j] = (short) ((short) (int) (sums >> shift & 7L)
                            - (short) (int) (sums >> shift + 3 & 7L));
                }
            }
        }
    }

    /**
     * Decodes one BER/DER object whose identifier byte i has already been read. It returns a lazy
     * parser that reads its contents through a child VariantBox limited to the object's length, or
     * to the outer limit for indefinite lengths.
     */
    public final paradise.uj.f readBerObject(int i) throws IOException {
        byte[][] tmpBuffers = (byte[][]) this.first;
        int limit = this.count;
        p1 in = (p1) this.second;
        // Before the next tag is decoded from an indefinite-length stream, that stream's g flag is
        // cleared and g() is called.
        if (in instanceof m1) {
            m1 indefiniteStream = (m1) in;
            indefiniteStream.g = false;
            indefiniteStream.g();
        }
        int tagNo = paradise.uj.j.D(in, i);
        // Tags 3, 4, 8, 16 and 17 are passed to the length decoder as types that may be
        // constructed. All other tags are length-checked as primitives.
        int length = paradise.uj.j.q(in, limit, tagNo == 3 || tagNo == 4 || tagNo == 16 || tagNo == 17 || tagNo == 8);
        // A negative length signals the indefinite form, which is accepted only when the
        // constructed bit 0x20 of i is set. For example, 0x24 is accepted and 0x04 throws.
        if (length < 0) {
            if ((i & 32) == 0) {
                throw new IOException("indefinite-length primitive encoding encountered");
            }
            m1 indefiniteStream = new m1(in, limit);
            VariantBox parser = new VariantBox(indefiniteStream, limit, tmpBuffers, 10);
            // 0xC0 selects the class bits. Any non-universal class becomes a tagged-object parser
            // around the child reader, whatever the tag number is.
            int tagClass = i & 192;
            if (tagClass != 0) {
                return new paradise.uj.i0(tagClass, tagNo, parser);
            }
            if (tagNo == 3) {
                return new paradise.uj.a0(parser);
            }
            if (tagNo == 4) {
                return new paradise.uj.d0(parser);
            }
            if (tagNo == 8) {
                return new paradise.uj.f0(parser);
            }
            if (tagNo == 16) {
                paradise.uj.f0 setParser = new paradise.uj.f0(0);
                setParser.c = parser;
                return setParser;
            }
            if (tagNo == 17) {
                paradise.uj.f0 sequenceParser = new paradise.uj.f0(1);
                sequenceParser.c = parser;
                return sequenceParser;
            }
            // Universal tags other than the five handled here cannot be read in indefinite form.
            throw new paradise.qk.a("unknown BER object encountered: 0x" + Integer.toHexString(tagNo));
        }
        // Definite form: the contents stream is bounded to exactly length bytes within the outer
        // limit.
        k1 definiteStream = new k1(in, length, limit);
        // 0xE0 covers both the class bits and the constructed bit, so this branch handles
        // universal primitive encodings only. For example, 0x04 enters this branch and 0x24 does
        // not.
        if ((i & 224) == 0) {
            if (tagNo == 3) {
                return new f1(definiteStream);
            }
            if (tagNo == 4) {
                paradise.uj.d0 octetParser = new paradise.uj.d0();
                octetParser.c = definiteStream;
                return octetParser;
            }
            if (tagNo == 8) {
                throw new paradise.qk.a("externals must use constructed encoding (see X.690 8.18)");
            }
            if (tagNo == 16) {
                throw new paradise.qk.a("sets must use constructed encoding (see X.690 8.11.1/8.12.1)");
            }
            if (tagNo == 17) {
                throw new paradise.qk.a("sequences must use constructed encoding (see X.690 8.9.1/8.10.1)");
            }
            try {
                // Other primitive universal types are materialised at once by paradise.uj.j.g
                // using the shared buffers. An IllegalArgumentException from it is reported as a
                // corrupted stream.
                return paradise.uj.j.g(tagNo, definiteStream, tmpBuffers);
            } catch (IllegalArgumentException e) {
                throw new paradise.qk.a("corrupted stream detected", e, 1);
            }
        }
        // The child reader's limit is the definite stream's own bound (definiteStream.c), so
        // nested objects cannot read past the enclosing one.
        VariantBox parser = new VariantBox(definiteStream, definiteStream.c, tmpBuffers, 10);
        int tagClass = i & 192;
        if (tagClass != 0) {
            // Tagged objects keep whether they were constructed, so the caller can tell explicit
            // tagging from implicit tagging.
            return new j1(tagClass, tagNo, (i & 32) != 0, parser);
        }
        if (tagNo == 3) {
            return new paradise.uj.a0(parser);
        }
        if (tagNo == 4) {
            return new paradise.uj.d0(parser);
        }
        if (tagNo == 8) {
            return new paradise.uj.f0(parser);
        }
        if (tagNo == 16) {
            paradise.uj.f0 setParser = new paradise.uj.f0(3);
            setParser.c = parser;
            return setParser;
        }
        if (tagNo == 17) {
            paradise.uj.f0 sequenceParser = new paradise.uj.f0(4);
            sequenceParser.c = parser;
            return sequenceParser;
        }
        throw new paradise.qk.a("unknown DL object encountered: 0x" + Integer.toHexString(tagNo));
    }

    /**
     * Only a box without a shader can report state. Gradients always give false, and a state list
     * gives its own isStateful answer.
     */
    public final boolean isStateful() {
        Shader shader = (Shader) this.second;
        if (shader == null) {
            ColorStateList colorStateList = (ColorStateList) this.first;
            if (colorStateList != null && colorStateList.isStateful()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Loads a zipped pattern. The metadata entry is parsed first so that materials and the hoop
     * list exist, save.sp is optionally extracted, and then each hoop's chart is parsed in list
     * order and placed by row and column offsets. The zip is closed on both success and failure.
     */
    public final PatternDocument loadArchive(String filename, boolean z) throws IOException, paradise.xe.e, paradise.xe.f {
        PatternDocument patternDocument = new PatternDocument(filename);
        // The loaded document starts marked dirty.
        patternDocument.dirty = true;
        ZipFile zipFile = new ZipFile(filename);
        try {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // The metadata entry is read on this first pass over the zip. parseChartXml later
                // resolves colour ids against the materials it creates.
                if (paradise.mg.u.o0(entry.getName(), "hoops.xpub", true)) {
                    Object[] objArr = new Object[2];
                    objArr[0] = "hoops Decode time";
                    long decodeStart = System.currentTimeMillis();
                    InputStream inputStream = zipFile.getInputStream(entry);
                    byte[] decoded = decryptStream(inputStream);
                    String str = new String(decoded, paradise.mg.a.a);
                    objArr[1] = System.currentTimeMillis() - decodeStart;
                    CommonUtils.log("XPUB", objArr);
                    long parseStart = System.currentTimeMillis();
                    // Drops everything up to and including the first "?>", which is the entry's
                    // XML declaration. The content can then be wrapped in a single <data> root
                    // with a new declaration; a second declaration inside <data> would not be
                    // valid XML.
                    if (paradise.mg.m.G0(str, "?>", 0, false, 6) > 0) {
                        str = str.substring(paradise.mg.m.G0(str, "?>", 0, false, 6) + 2);
                    }
                    parseMetadataXml("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<data>\n" + str + "\n</data>", patternDocument);
                    CommonUtils.log("XPUB", "hoops Parse time", System.currentTimeMillis() - parseStart);
                }
                paradise.mg.u.o0(entry.getName(), "info.xpub", true);
                // save.sp is copied to ContextKeys.saveFile(filename) only when z is true. If the
                // copy fails, the output stream is closed with that error attached before the
                // error is rethrown.
                if (paradise.mg.u.o0(entry.getName(), "save.sp", true) && z) {
                    File saveFile = ContextKeys.saveFile(filename);
                    FileOutputStream fileOutputStream = new FileOutputStream(saveFile);
                    try {
                        InputStream entryStream = zipFile.getInputStream(entry);
                        ColorUtils.copyStream(entryStream, fileOutputStream);
                    } catch (Throwable copyError) {
                        ColorUtil.closeFinally(fileOutputStream, copyError);
                        throw copyError;
                    }
                    fileOutputStream.close();
                }
            }
            // Size of the most recently parsed hoop. It starts at 0 × 0, so a pattern with no
            // matching hoop entries ends with width and height 0.
            HoopResult hoopResult = new HoopResult(0, 0);
            Iterator iterator = ((ArrayList) this.second).iterator();
            int rowOffset = 0;
            int columnOffset = 0;
            int currentRow = 0;
            while (iterator.hasNext()) {
                HoopFile hoopFile = (HoopFile) iterator.next();
                // The entry list is scanned again in full for every HoopFile. A name that matches
                // several entries parses each of them at the current offsets.
                Enumeration<? extends ZipEntry> hoopEntries = zipFile.entries();
                while (hoopEntries.hasMoreElements()) {
                    ZipEntry hoopEntry = hoopEntries.nextElement();
                    if (paradise.mg.u.o0(hoopEntry.getName(), hoopFile.fileName, true)) {
                        // Column 0 starts a new row of hoops at the left edge.
                        if (hoopFile.column == 0) {
                            columnOffset = 0;
                        }
                        int row = hoopFile.row;
                        // On a row change, the previous hoop's height is added to rowOffset. For
                        // example, with 50 × 40 hoops in two rows of two, row 1 starts at
                        // rowOffset 40 and the columns sit at 0 and 50.
                        if (currentRow != row) {
                            rowOffset += hoopResult.gridY;
                            currentRow = row;
                        }
                        Object[] objArr2 = new Object[2];
                        long decodeStart = System.currentTimeMillis();
                        InputStream inputStream = zipFile.getInputStream(hoopEntry);
                        byte[] decoded = decryptStream(inputStream);
                        String str2 = new String(decoded, paradise.mg.a.a);
                        objArr2[0] = hoopFile + " Decode time";
                        objArr2[1] = System.currentTimeMillis() - decodeStart;
                        CommonUtils.log("XPUB", objArr2);
                        long parseStart = System.currentTimeMillis();
                        if (paradise.mg.m.G0(str2, "?>", 0, false, 6) > 0) {
                            str2 = str2.substring(paradise.mg.m.G0(str2, "?>", 0, false, 6) + 2);
                        }
                        hoopResult = parseChartXml("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<data>\n" + str2 + "\n</data>", patternDocument, columnOffset, rowOffset);
                        CommonUtils.log("XPUB", hoopFile + " Parse time", System.currentTimeMillis() - parseStart);
                        // The next hoop in the row starts right after this one. In the 50 × 40
                        // example, the final columnOffset after the last row is 100.
                        columnOffset = hoopResult.gridX + columnOffset;
                    }
                }
            }
            // Width is the last row's total width, and height is the last row's offset plus the
            // last hoop's height: 100 × 80 in the example.
            int height = rowOffset + hoopResult.gridY;
            patternDocument.width = columnOffset;
            patternDocument.height = height;
        } catch (Throwable th) {
            ColorUtil.closeFinally(zipFile, th);
            throw th;
        }
        zipFile.close();
        return patternDocument;
    }

    /**
     * Reads every remaining object. Exactly one element is wrapped directly as paradise.uj.h0 kind
     * 3. Otherwise a sequence is built as kind 4, and no elements give the shared
     * paradise.uj.b0.a.
     */
    public final paradise.uj.h0 encodeSequence(int i, int i2) throws IOException {
        paradise.uj.g vector = readSequence();
        int size = vector.b;
        if (size == 1) {
            paradise.uj.f element = vector.b(0);
            return new paradise.uj.h0(3, i, i2, element, 0);
        }
        paradise.uj.e0 empty = paradise.uj.b0.a;
        paradise.uj.e0 sequence = size < 1 ? paradise.uj.b0.a : new paradise.uj.e0(vector);
        return new paradise.uj.h0(4, i, i2, sequence, 0);
    }

    // Cell offsets are applied doubled to line coordinates, which use half-cell units.
    public final HoopResult parseChartXml(String xmlString, PatternDocument pattern, int i, int i2) throws paradise.xe.e, paradise.xe.f {
        StitchCounter stitchCounter = pattern.stitchCounter;
        HoopResult result = new HoopResult(0, 0);
        paradise.xe.k parser = new paradise.xe.k();
        byte[] bytes = xmlString.getBytes(paradise.mg.a.a);
        parser.y(bytes);
        parser.i();
        paradise.xe.l nav = parser.e();
        if (nav.j("data")) {
            if (nav.n(2, "Properties")) {
                result = new HoopResult(ArrayUtils2.attrInt(nav, "size_x"), ArrayUtils2.attrInt(nav, "size_y"));
            }
            nav.m(0);
            if (nav.n(2, "Lines")) {
                ArrayList arrayList = new ArrayList();
                do {
                    // The ColorUID belongs to the enclosing <Lines> group, so every <line> in the
                    // group shares one material.
                    Material material = ColorUtils.findMaterial(pattern, ArrayUtils2.attrInt(nav, "ColorUID"));
                    if (nav.n(2, "line")) {
                        do {
                            // Example: i = 3 and start_x = 4 give startX = 4 + 6 = 10 half-cells.
                            int i3 = i * 2;
                            int startX = ArrayUtils2.attrNumber(nav, "start_x") + i3;
                            int i4 = i2 * 2;
                            int startY = ArrayUtils2.attrNumber(nav, "start_y") + i4;
                            int endX = ArrayUtils2.attrNumber(nav, "end_x") + i3;
                            int endY = ArrayUtils2.attrNumber(nav, "end_y") + i4;
                            // Only the exact type "straight" makes a straight stitch. Any other
                            // value, including a missing one, makes a back stitch.
                            StitchType lineType = ArrayUtils2.attrString(nav, "type", "").equals("straight")
                                    ? StitchType.StraightStitch : StitchType.BackStitch;
                            arrayList.add(new LineStitch(lineType, startX, startY, endX, endY, material));
                        } while (nav.m(4));
                    }
                    nav.m(1);
                } while (nav.m(4) && nav.j("Lines"));
                LineStitch[] newBackStitches = (LineStitch[]) arrayList.toArray(new LineStitch[0]);
                // New lines are merged into pattern.backStitches first, and only then counted and
                // added to their material, so each line is registered exactly once.
                pattern.backStitches = (LineStitch[]) paradise.pf.k.r0(pattern.backStitches, newBackStitches);
                for (Stitch stitch : newBackStitches) {
                    stitchCounter.add(stitch);
                    stitch.material.addStitch(stitch);
                }
            }
            nav.m(0);
            if (nav.n(2, "blocks")) {
                ArrayList arrayList3 = new ArrayList();
                int maxX = 0;
                int maxY = 0;
                do {
                    if (nav.n(2, "block")) {
                        do {
                            float offsetX = i;
                            // Block positions are fractional cells: the integer part is the cell
                            // and the fraction marks a half. For example, x = 2.5 with i = 3 gives
                            // 5.5, so the cell is 5 and halfX is 1. A fraction of 0.3 would give
                            // halfX 0.
                            float fP = ArrayUtils2.attrFloat(nav, "x") + offsetX;
                            int i5 = (int) fP;
                            maxX = Math.max(maxX, i5);
                            double fractionX = fP - i5;
                            // Only fractions above 0.4 count as the second half, which makes the
                            // 0.1 test have no effect of its own.
                            int halfX = fractionX > 0.1 && fractionX > 0.4 ? 1 : 0;
                            float offsetY = i2;
                            float fP2 = ArrayUtils2.attrFloat(nav, "y") + offsetY;
                            int i6 = (int) fP2;
                            maxY = Math.max(maxY, i6);
                            double fractionY = fP2 - i6;
                            int halfY = fractionY > 0.1 && fractionY > 0.4 ? 1 : 0;
                            String typeName = ArrayUtils2.attrString(nav, "type", "");
                            boolean startsWithF = paradise.mg.u.v0(typeName, "f", true);
                            StitchType bead = StitchType.Bead;
                            StitchType stitchType = StitchType.Full;
                            StitchType frenchKnot = StitchType.FrenchKnot;
                            // Type names are tested in this order and the first match wins. Names
                            // matched by "f", and names matching none of the tests, stay Full.
                            if (!startsWithF) {
                                if (paradise.mg.u.v0(typeName, "half_cross_right", true)) {
                                    stitchType = StitchType.HalfBottom;
                                } else if (paradise.mg.u.v0(typeName, "half_cross_left", true)) {
                                    stitchType = StitchType.HalfTop;
                                } else if (paradise.mg.u.v0(typeName, "quarter_cross_right", true)) {
                                    // Quarter stitches pick the lower or upper corner by halfY
                                    // alone; halfX plays no part.
                                    stitchType = halfY != 0 ? StitchType.QuarterBL : StitchType.QuarterTR;
                                } else if (paradise.mg.u.v0(typeName, "quarter_cross_left", true)) {
                                    stitchType = halfY != 0 ? StitchType.QuarterBR : StitchType.QuarterTL;
                                } else if (paradise.mg.u.v0(typeName, "pinch", true)) {
                                    stitchType = frenchKnot;
                                } else if (paradise.mg.u.v0(typeName, "bead", true)) {
                                    stitchType = bead;
                                } else if (paradise.mg.u.v0(typeName, "petit", true)) {
                                    // Quadrant rule shared by petite, split and three-quarter
                                    // stitches: halfX selects the right side and halfY the bottom.
                                    // For example, 5.5, 2.0 gives PetiteTR.
                                    stitchType = halfX != 0 && halfY != 0 ? StitchType.PetiteBR
                                            : halfX != 0 ? StitchType.PetiteTR
                                            : halfY != 0 ? StitchType.PetiteBL : StitchType.PetiteTL;
                                } else if (paradise.mg.u.v0(typeName, "vertical_half", true)) {
                                    stitchType = halfX != 0 && halfY != 0 ? StitchType.SplitVerticalBR
                                            : halfX != 0 ? StitchType.SplitVerticalTR
                                            : halfY != 0 ? StitchType.SplitVerticalBL : StitchType.SplitVerticalTL;
                                } else if (paradise.mg.u.v0(typeName, "horizontal_half", true)) {
                                    stitchType = halfX != 0 && halfY != 0 ? StitchType.SplitHorizontalBR
                                            : halfX != 0 ? StitchType.SplitHorizontalTR
                                            : halfY != 0 ? StitchType.SplitHorizontalBL : StitchType.SplitHorizontalTL;
                                } else if (paradise.mg.u.v0(typeName, "three_quarters", true)) {
                                    stitchType = halfX != 0 && halfY != 0 ? StitchType.DiagonalBR
                                            : halfX != 0 ? StitchType.DiagonalTR
                                            : halfY != 0 ? StitchType.DiagonalBL : StitchType.DiagonalTL;
                                }
                            }
                            Material material = ColorUtils.findMaterial(pattern, ArrayUtils2.attrInt(nav, "ColorUID"));
                            // Beads and French knots are points on the half-cell grid, everything
                            // else occupies a cell. Both take their index from count, which
                            // carries on across hoops of the same load.
                            if (stitchType != bead && stitchType != frenchKnot) {
                                Stitch cellStitch = new CellStitch(stitchType, i5, i6, material);
                                cellStitch.index = this.count++;
                                arrayList3.add(cellStitch);
                            } else {
                                // Half-cell coordinates are cell * 2 + half. For example, cell 5
                                // with halfX 1 gives 11.
                                Stitch pointStitch = new PointStitch(i5 * 2 + halfX, i6 * 2 + halfY, 0, material, stitchType);
                                StitchType pointType = pointStitch.type;
                                if (pointType == bead) {
                                    // The whole material is marked as a bead once any of its
                                    // stitches is a bead.
                                    material.isBead = true;
                                }
                                pointStitch.index = this.count++;
                                if (pointType == frenchKnot) {
                                    pattern.frenchKnots = (PointStitch[]) paradise.pf.k.q0(pattern.frenchKnots, pointStitch);
                                }
                                if (pointStitch.type == bead) {
                                    pattern.beads = (PointStitch[]) paradise.pf.k.q0(pattern.beads, pointStitch);
                                }
                                // Point stitches are registered as soon as they are read, while
                                // cell stitches are collected and registered after all blocks.
                                stitchCounter.add(pointStitch);
                                pointStitch.material.addStitch(pointStitch);
                            }
                        } while (nav.m(4));
                    }
                    nav.m(1);
                } while (nav.m(4) && nav.j("blocks"));
                CellStitch[] newStitches = (CellStitch[]) arrayList3.toArray(new CellStitch[0]);
                pattern.stitches = (CellStitch[]) paradise.pf.k.r0(pattern.stitches, newStitches);
                for (Stitch stitch : newStitches) {
                    stitchCounter.add(stitch);
                    stitch.material.addStitch(stitch);
                }
            }
        }
        return result;
    }

    /**
     * Reads pattern-wide data from the hoops entry into pattern and this box: canvas, hoop grid,
     * default strands, materials, special stitch templates and placements, licence text and colour
     * notes. Sections are optional and are read in a fixed order that later sections depend on.
     */
    public final void parseMetadataXml(String xmlString, PatternDocument pattern) throws paradise.xe.e, paradise.xe.f {
        Strands defaults = (Strands) this.first;
        paradise.xe.k parser = new paradise.xe.k();
        byte[] bytes = xmlString.getBytes(paradise.mg.a.a);
        parser.y(bytes);
        parser.i();
        paradise.xe.l nav = parser.e();
        if (nav.j("data")) {
            if (nav.n(2, "hoops") && nav.j("hoops")) {
                CanvasInfo canvas = pattern.canvas;
                String canvasColor = ArrayUtils2.attrString(nav, "color", "");
                ContextKeys.checkRadix(16);
                // Hex colours are forced opaque, so "FFFFFF" becomes 0xFFFFFFFF and "123456"
                // becomes 0xFF123456.
                canvas.color = Integer.parseInt(canvasColor, 16) | (-16777216);
                pattern.canvas.canvasName = ArrayUtils2.attrString(nav, "canva_name", "");
                pattern.canvas.canvasX = ArrayUtils2.attrInt(nav, "canva_x");
                // Each child of <hoops> is a row, and each child of a row is a hoop. row and
                // column count elements, so the second file in the third row gets row 2, column 1.
                if (nav.n(2, "row")) {
                    int row = 0;
                    do {
                        if (nav.m(2)) {
                            int column = 0;
                            do {
                                ArrayList hoopFiles = (ArrayList) this.second;
                                // The file attribute goes through paradise.mg.u.r0 with ".xml" and
                                // ".xpub" before it is stored, and loadArchive matches zip entry
                                // names against the stored result.
                                String fileName = paradise.mg.u.r0(ArrayUtils2.attrString(nav, "file", ""), ".xml", ".xpub");
                                HoopFile hoopFile = new HoopFile();
                                hoopFile.fileName = fileName;
                                hoopFile.row = row;
                                hoopFile.column = column;
                                hoopFiles.add(hoopFile);
                                column++;
                            } while (nav.m(4));
                        }
                        nav.m(1);
                        row++;
                    } while (nav.m(4));
                }
            }
            nav.m(0);
            // Must be read before color_infos, because every zero strand count there falls back to
            // these defaults.
            if (nav.n(2, "default_strands")) {
                defaults.full = ArrayUtils2.attrInt(nav, "threads_full");
                defaults.half = ArrayUtils2.attrInt(nav, "threads_half");
                defaults.quarter = ArrayUtils2.attrInt(nav, "threads_quarter");
                defaults.back = ArrayUtils2.attrInt(nav, "threads_back");
                defaults.french = ArrayUtils2.attrInt(nav, "threads_french");
                defaults.petite = ArrayUtils2.attrInt(nav, "threads_petite");
                defaults.special = ArrayUtils2.attrInt(nav, "threads_special");
                defaults.straight = ArrayUtils2.attrInt(nav, "threads_straight");
            }
            nav.m(0);
            if (nav.n(2, "color_infos") && nav.n(2, "color")) {
                do {
                    Material material = new Material(0, 0, 0x003fffff);
                    material.colorUid = material.id = ArrayUtils2.attrInt(nav, "ColorUID");
                    material.fontName = ArrayUtils2.attrString(nav, "Font", "");
                    String unicode = ArrayUtils2.attrString(nav, "Unicode", "");
                    ContextKeys.checkRadix(16);
                    // Only the low byte of the hex code is kept, and codes below 32 are moved up
                    // by 32. For example, "0105" gives 0x05, which becomes 37.
                    MaterialSymbol symbol = new MaterialSymbol(Integer.parseInt(unicode, 16) & 255);
                    material.symbols = symbol;
                    int code = symbol.code;
                    if (code < 32) {
                        code += 32;
                        symbol.code = code;
                    }
                    int blendsCount = ArrayUtils2.attrInt(nav, "BlendsCount");
                    MaterialSymbol symbol2 = material.symbols;
                    String symbolColor = ArrayUtils2.attrString(nav, "SymbolColor", "000000");
                    ContextKeys.checkRadix(16);
                    symbol2.color = Integer.parseInt(symbolColor, 16) | (-16777216);
                    Strands strands = material.strands;
                    strands.full = ArrayUtils2.attrInt(nav, "threads_full");
                    int full = material.strands.full;
                    // 0 means unset, so the default is used: threads_full 0 with a default of 2
                    // stores 2. A missing attribute is handled the same way as far as attrInt
                    // returns 0 for it.
                    if (full == 0) {
                        full = defaults.full;
                    }
                    strands.full = full;
                    strands.half = ArrayUtils2.attrInt(nav, "threads_half");
                    int half = material.strands.half;
                    if (half == 0) {
                        half = defaults.half;
                    }
                    strands.half = half;
                    strands.quarter = ArrayUtils2.attrInt(nav, "threads_quarter");
                    int quarter = material.strands.quarter;
                    if (quarter == 0) {
                        quarter = defaults.quarter;
                    }
                    strands.quarter = quarter;
                    strands.back = ArrayUtils2.attrInt(nav, "threads_back");
                    int back = material.strands.back;
                    if (back == 0) {
                        back = defaults.back;
                    }
                    strands.back = back;
                    strands.french = ArrayUtils2.attrInt(nav, "threads_french");
                    int french = material.strands.french;
                    if (french == 0) {
                        french = defaults.french;
                    }
                    strands.french = french;
                    strands.petite = ArrayUtils2.attrInt(nav, "threads_petite");
                    int petite = material.strands.petite;
                    if (petite == 0) {
                        petite = defaults.petite;
                    }
                    strands.petite = petite;
                    strands.special = ArrayUtils2.attrInt(nav, "threads_special");
                    int special = material.strands.special;
                    if (special == 0) {
                        special = defaults.special;
                    }
                    strands.special = special;
                    strands.straight = ArrayUtils2.attrInt(nav, "threads_straight");
                    int straight = material.strands.straight;
                    if (straight == 0) {
                        straight = defaults.straight;
                    }
                    strands.straight = straight;
                    int[] blendThreads = new int[blendsCount];
                    // Each blend's base count comes from blend_threads_N and is overridden by the
                    // type-specific key for type 1, then type 2, whenever that key is present. If
                    // both are present, type 2 wins.
                    for (int blend = 0; blend < blendsCount; blend++) {
                        blendThreads[blend] = ArrayUtils2.attrInt(nav, "blend_threads_" + (blend + 1));
                        for (int type = 1; type < 3; type++) {
                            String key = KeyBuilder.build(type, blend + 1, "blend_threads_for_type_", "_");
                            if (nav.i(key)) {
                                blendThreads[blend] = ArrayUtils2.attrInt(nav, key);
                            }
                        }
                    }
                    // Colour identity is filled in only inside <concrete_color>. Without that
                    // element, the material keeps its id, symbol and strands but no palette
                    // colour.
                    if (nav.n(2, "concrete_color")) {
                        ArrayList palettes = FlossPalettes.palettes;
                        material.brandCode = FlossPalettes.paletteOf(ArrayUtils2.attrString(nav, "ColorPalette", ""));
                        material.colorCode = ArrayUtils2.attrString(nav, "ColorId", "");
                        String rgb = ArrayUtils2.attrString(nav, "RGB", "");
                        ContextKeys.checkRadix(16);
                        material.color = Integer.parseInt(rgb, 16) | (-16777216);
                        material.colorName = ArrayUtils2.attrString(nav, "Name", "");
                        for (int blend = 0; blend < blendsCount; blend++) {
                            Floss floss = new Floss(0, null, null, null, 0, false, 2047);
                            ArrayList palettes2 = FlossPalettes.palettes;
                            floss.palette = FlossPalettes.paletteOf(ArrayUtils2.attrString(nav, "blend_palette_" + (blend + 1), ""));
                            String flossCode = floss.code = paradise.mg.m.e1(ArrayUtils2.attrString(nav, "blend_id_" + (blend + 1), "")).toString();
                            // A floss not found in its palette keeps the instance built from the
                            // attributes, so unknown blend ids are not lost.
                            Floss known = FlossPalettes.find(floss.palette, flossCode);
                            if (known == null) {
                                known = floss;
                            }
                            int threads = blendThreads[blend];
                            // Any material with at least one blend is relabelled with brandCode
                            // 252 and the name "Blend", overwriting the palette values read just
                            // above.
                            material.brandCode = 252;
                            material.colorName = "Blend";
                            material.blends = (BlendPart[]) paradise.pf.k.q0(material.blends, new BlendPart(known, threads));
                        }
                        // Blend parts are kept sorted by BlendComparator.INSTANCE, so their order
                        // does not depend on the attribute numbering.
                        Arrays.sort(material.blends, BlendComparator.INSTANCE);
                    }
                    nav.m(1);
                    // Appended in document order. ColorUtils.findMaterial resolves ColorUID values
                    // against these materials, so placements and charts must be read after this
                    // section.
                    pattern.materials = (Material[]) paradise.pf.k.q0(pattern.materials, material);
                } while (nav.m(4));
            }
            ArrayList templates = new ArrayList();
            nav.m(0);
            boolean hasStitchInfo = nav.n(2, "special_stitch_info");
            StitchType specialtyStitch = StitchType.SpecialtyStitch;
            // Templates are numbered by their order here, and that position is the sp_idx that
            // placements refer to below. The start and end halves of a template feed the same
            // lists.
            if (hasStitchInfo && nav.n(2, "stitch")) {
                do {
                    Material templateMaterial = new Material(0, 0, 0x003fffff);
                    SpecialStitch template = new SpecialStitch(specialtyStitch, 0, 0, templateMaterial);
                    ArrayList templateLines = new ArrayList();
                    ArrayList templatePolygons = new ArrayList();
                    if (nav.n(2, "start")) {
                        parseStitchLines(nav, templateLines, templatePolygons);
                        nav.m(1);
                    }
                    if (nav.n(2, "end")) {
                        parseStitchLines(nav, templateLines, templatePolygons);
                        nav.m(1);
                    }
                    template.lines = (LineStitch[]) templateLines.toArray(new LineStitch[0]);
                    template.polygons = (Polygon[]) templatePolygons.toArray(new Polygon[0]);
                    templates.add(template);
                } while (nav.m(4));
            }
            nav.m(0);
            if (nav.n(2, "special_stitches")) {
                ArrayList specialStitches = new ArrayList();
                if (nav.n(2, "stitches")) {
                    do {
                        Material stitchMaterial = ColorUtils.findMaterial(pattern, ArrayUtils2.attrInt(nav, "CUID"));
                        if (nav.n(2, "stitch")) {
                            do {
                                int x = ArrayUtils2.attrNumber(nav, "x");
                                int y = ArrayUtils2.attrNumber(nav, "y");
                                // sp_idx must index a template read above, otherwise templates.get
                                // throws IndexOutOfBoundsException.
                                int templateIndex = ArrayUtils2.attrInt(nav, "sp_idx");
                                ArrayUtils2.attrInt(nav, "rpts");
                                int rot1 = ArrayUtils2.attrInt(nav, "rot1");
                                int rot2 = ArrayUtils2.attrInt(nav, "rot2");
                                int rot3 = ArrayUtils2.attrInt(nav, "rot3");
                                int rot4 = ArrayUtils2.attrInt(nav, "rot4");
                                // The signs of rot1 to rot4 encode the orientation. rot2 < 0 gives
                                // 90°, otherwise rot3 < 0 gives 270°, otherwise 0°. rot1 < 0 flips
                                // vertically and rot4 < 0 flips horizontally.
                                int angle = rot2 < 0 ? 90 : rot3 < 0 ? 270 : 0;
                                boolean flipVertical = rot1 < 0;
                                boolean flipHorizontal = rot4 < 0;
                                // When rot2 and rot3 have the same sign, the angle is set directly
                                // and the horizontal flip is toggled. For example, rot2 = 1 and
                                // rot3 = 1 give 270° with flipHorizontal inverted.
                                if (rot2 < 0 && rot3 < 0) {
                                    angle = 90;
                                    flipHorizontal = !flipHorizontal;
                                }
                                if (rot2 > 0 && rot3 > 0) {
                                    angle = 270;
                                    flipHorizontal = !flipHorizontal;
                                }
                                SpecialStitch specialStitch = new SpecialStitch(specialtyStitch, x, y, stitchMaterial);
                                LineStitch[] sourceLines = ((SpecialStitch) templates.get(templateIndex)).lines;
                                ArrayList newLines = new ArrayList(sourceLines.length);
                                for (LineStitch source : sourceLines) {
                                    // Each template line is copied with the placement's material,
                                    // so the templates themselves are never changed and can be
                                    // reused.
                                    LineStitch line = new LineStitch(source.type, source.startX, source.startY, source.endX, source.endY, stitchMaterial);
                                    if (flipVertical) {
                                        line.startY *= -1;
                                        line.endY *= -1;
                                    }
                                    if (flipHorizontal) {
                                        line.startX *= -1;
                                        line.endX *= -1;
                                    }
                                    // Flips happen before rotation, each followed by normalize,
                                    // and the translation comes last. Changing this order would
                                    // place mirrored and rotated stitches differently.
                                    line.normalize();
                                    int startX = line.startX;
                                    int startY = line.startY;
                                    int endX = line.endX;
                                    int endY = line.endY;
                                    // 90° maps (x, y) to (-y, x) and 270° maps (x, y) to (y, -x).
                                    // For example, (2, 1) becomes (-1, 2) at 90° and (1, -2) at
                                    // 270°. 0° leaves coordinates as they are.
                                    if (angle != 90) {
                                        if (angle == 270) {
                                            line.startX = startY;
                                            line.startY = -startX;
                                            line.endX = endY;
                                            line.endY = -endX;
                                        }
                                    } else {
                                        line.startX = -startY;
                                        line.startY = startX;
                                        line.endX = -endY;
                                        line.endY = endX;
                                    }
                                    line.normalize();
                                    line.offset(x, y);
                                    newLines.add(line);
                                }
                                specialStitch.lines = (LineStitch[]) newLines.toArray(new LineStitch[0]);
                                Polygon[] sourcePolygons = ((SpecialStitch) templates.get(templateIndex)).polygons;
                                ArrayList newPolygons = new ArrayList(sourcePolygons.length);
                                for (Polygon source : sourcePolygons) {
                                    PointF[] sourcePoints = source.points;
                                    // The points are copied one by one because the flips and
                                    // rotations below change PointF objects in place, and the
                                    // template's own points must stay as they are.
                                    ArrayList copies = new ArrayList(sourcePoints.length);
                                    for (PointF point : sourcePoints) {
                                        copies.add(new PointF(point.x, point.y));
                                    }
                                    PointF[] points = (PointF[]) copies.toArray(new PointF[0]);
                                    Polygon polygon = new Polygon(points, stitchMaterial);
                                    if (flipVertical) {
                                        for (PointF point : points) {
                                            point.y *= (float) (-1);
                                        }
                                    }
                                    if (flipHorizontal) {
                                        for (PointF point : points) {
                                            point.x *= (float) (-1);
                                        }
                                    }
                                    polygon.normalize();
                                    PointF[] rotated = polygon.points;
                                    if (angle != 90) {
                                        if (angle == 270) {
                                            for (PointF point : rotated) {
                                                float px = point.x;
                                                point.x = point.y;
                                                point.y = -px;
                                            }
                                        }
                                    } else {
                                        for (PointF point : rotated) {
                                            float px = point.x;
                                            point.x = -point.y;
                                            point.y = px;
                                        }
                                    }
                                    polygon.normalize();
                                    polygon.offset(x, y);
                                    newPolygons.add(polygon);
                                }
                                specialStitch.polygons = (Polygon[]) newPolygons.toArray(new Polygon[0]);
                                // Called only after both lines and polygons are set, so the
                                // recalculated stitch reflects the final geometry.
                                specialStitch.recalculate();
                                specialStitches.add(specialStitch);
                            } while (nav.m(4));
                            nav.m(1);
                        }
                    } while (nav.m(4));
                }
                SpecialStitch[] newStitches = (SpecialStitch[]) specialStitches.toArray(new SpecialStitch[0]);
                // Placements are merged into pattern.specialStitches first, then counted and added
                // to their materials.
                pattern.specialStitches = (SpecialStitch[]) paradise.pf.k.r0(pattern.specialStitches, newStitches);
                for (Stitch stitch : newStitches) {
                    pattern.stitchCounter.add(stitch);
                    stitch.material.addStitch(stitch);
                }
            }
            nav.m(0);
            if (nav.n(2, "license")) {
                pattern.license.chartName = ArrayUtils2.attrString(nav, "chart_name", "");
                pattern.license.designerName = ArrayUtils2.attrString(nav, "copyright_designer_name", "");
                pattern.license.customerName = ArrayUtils2.attrString(nav, "customer_name", "");
                pattern.license.annotation = ArrayUtils2.attrString(nav, "annotation", "");
            }
            nav.m(0);
            if (nav.n(2, "color_annotations") && nav.n(2, "annotation")) {
                do {
                    // The annotation's id is parsed as a decimal ColorUID and resolved through
                    // ColorUtils.findMaterial.
                    String id = nav.r(nav.b("id"));
                    Material annotated = ColorUtils.findMaterial(pattern, Integer.parseInt(id));
                    ColorNotes notes = annotated.notes;
                    String state0 = ArrayUtils2.attrString(nav, "state_0", "");
                    notes.state0 = state0;
                    notes.state1 = ArrayUtils2.attrString(nav, "state_1", "");
                    notes.state2 = ArrayUtils2.attrString(nav, "state_2", "");
                    notes.state3 = ArrayUtils2.attrString(nav, "state_3", "");
                    notes.state4 = ArrayUtils2.attrString(nav, "state_4", "");
                    // state_5 is appended to state_4 instead of being stored in a field of its
                    // own.
                    String combined = annotated.notes.state4 + ArrayUtils2.attrString(nav, "state_5", "");
                    notes.state4 = combined;
                    notes.state6 = ArrayUtils2.attrString(nav, "state_6", "");
                    notes.state7 = ArrayUtils2.attrString(nav, "state_7", "");
                    notes.state9 = ArrayUtils2.attrString(nav, "state_9", "");
                } while (nav.m(4));
            }
        }
        // Runs over every material in the pattern, including those loaded earlier. A font name
        // matched by paradise.mg.u.v0 against "_" loses its first character, so "_Cross" becomes
        // "Cross".
        for (Material material4 : pattern.materials) {
            if (paradise.mg.u.v0(material4.fontName, "_", false)) {
                material4.fontName = material4.fontName.substring(1);
            }
        }
    }

    /**
     * Appends one key/value pair at slots 2 × count and 2 × count + 1. When the array is too small
     * it is grown to at least (count + 1) × 2 slots. For example, a box built with 3 grows on the
     * fourth put, which needs 8 slots. paradise.m3.g0.f checks the pair before anything is stored.
     */
    public final void put(Object key, Object value) {
        int i = (this.count + 1) * 2;
        Object[] objArr = (Object[]) this.second;
        if (i > objArr.length) {
            this.second = Arrays.copyOf(objArr, paradise.v8.a.b(objArr.length, i));
        }
        paradise.m3.g0.f(key, value);
        Object[] objArr2 = (Object[]) this.second;
        int i2 = this.count;
        objArr2[i2 * 2] = key;
        objArr2[(i2 * 2) + 1] = value;
        this.count = i2 + 1;
    }

    /**
     * Grows the array once for all of map's entries, then adds them with put in the map's
     * iteration order.
     */
    public final void putAll(paradise.v8.x map) {
        Set setEntrySet = map.entrySet();
        int i = (((paradise.v8.u) setEntrySet).g + this.count) * 2;
        Object[] objArr = (Object[]) this.second;
        if (i > objArr.length) {
            this.second = Arrays.copyOf(objArr, paradise.v8.a.b(objArr.length, i));
        }
        paradise.v8.c0 entries = ((paradise.v8.u) setEntrySet).l_3();
        while (true) {
            paradise.v8.d iterator = (paradise.v8.d) entries;
            if (!iterator.hasNext()) {
                return;
            }
            Map.Entry entry = (Map.Entry) iterator.next();
            put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Reads objects one after another until the stream returns a negative byte. An empty stream
     * gives an empty vector.
     */
    public final paradise.uj.g readSequence() throws IOException {
        InputStream in = (p1) this.second;
        int i = in.read();
        if (i < 0) {
            return new paradise.uj.g(0);
        }
        paradise.uj.g vector = new paradise.uj.g();
        do {
            paradise.uj.f element = readBerObject(i);
            // Parsers of type l1 are converted with f(), and all other elements with c(), before
            // being added.
            vector.a(element instanceof l1 ? ((l1) element).f() : element.c());
            i = in.read();
        } while (i >= 0);
        return vector;
    }

    // Barrett reduction of each coefficient modulo 3329.
    public final void reduceCoefficients() {
        // 20159 is 2^26 / 3329 rounded, so the shift estimates the quotient. For example, s = 3330
        // gives quotient 1 and result 1. The results are centred near zero, not in [0, 3329).
        for (int i = 0; i < 256; i++) {
            short[] U0 = (short[]) this.second;
            short s = U0[i];
            U0[i] = (short) (s - (short) ((short) ((short) 20159 * s >> 26) * 3329));
        }
    }

    /**
     * Tag 3 prints the coefficients as "[1, -2, ...]". Tag 6 prints a status line such as
     * "HTTP/1.1 200 OK", where any protocol other than HTTP_1_0 prints as 1.1. Every other tag
     * uses Object.toString.
     */
    @Override
    public final String toString() {
        int i = this.tag;
        if (i == 3) {
            StringBuffer stringBuffer = new StringBuffer("[");
            int i2 = 0;
            while (i2 < ((short[]) this.second).length) {
                stringBuffer.append((int) ((short[]) this.second)[i2]);
                if (i2 != ((short[]) this.second).length - 1) {
                    stringBuffer.append(", ");
                }
                i2++;
            }
            return stringBuffer.append("]").toString();
        }
        if (i != 6) {
            return super.toString();
        }
        StringBuilder sb = new StringBuilder();
        if (((paradise.ai.w) this.second) == paradise.ai.w.HTTP_1_0) {
            sb.append("HTTP/1.0");
        } else {
            sb.append("HTTP/1.1");
        }
        sb.append(' ');
        sb.append(this.count);
        sb.append(' ');
        sb.append((String) this.first);
        return sb.toString();
    }
}
