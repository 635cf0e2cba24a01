/*
 * PDF content-stream engine that turns each shown glyph into a TextPosition and passes it to the
 * abstract processTextPosition for a subclass to collect. The constructor registers the text,
 * state, color and path operators to interpret. processPage stores the page rotation, the crop box
 * and an optional crop translation, then runs the stream, and the engine calls showGlyph for each
 * glyph. showGlyph measures advance width, height and space width, resolves Unicode through the
 * merged glyph list, and gets heights from the per-font cache in getFontHeight. processPage must
 * run first because showGlyph reads the fields it sets.
 */
package paradise.chartpdf;

import android.graphics.PointF;

import java.io.IOException;
import java.util.List;
import java.util.WeakHashMap;

import com.tom_roush.fontbox.ttf.TrueTypeFont;
import com.tom_roush.fontbox.util.BoundingBox;
import com.tom_roush.pdfbox.contentstream.PDFStreamEngine;
import com.tom_roush.pdfbox.contentstream.operator.DrawObject;
import com.tom_roush.pdfbox.contentstream.operator.Operator;
import com.tom_roush.pdfbox.contentstream.operator.color.SetNonStrokingColor;
import com.tom_roush.pdfbox.contentstream.operator.color.SetNonStrokingColorN;
import com.tom_roush.pdfbox.contentstream.operator.color.SetNonStrokingColorSpace;
import com.tom_roush.pdfbox.contentstream.operator.color.SetNonStrokingDeviceCMYKColor;
import com.tom_roush.pdfbox.contentstream.operator.color.SetNonStrokingDeviceGrayColor;
import com.tom_roush.pdfbox.contentstream.operator.color.SetNonStrokingDeviceRGBColor;
import com.tom_roush.pdfbox.contentstream.operator.color.SetStrokingColor;
import com.tom_roush.pdfbox.contentstream.operator.color.SetStrokingColorN;
import com.tom_roush.pdfbox.contentstream.operator.color.SetStrokingColorSpace;
import com.tom_roush.pdfbox.contentstream.operator.color.SetStrokingDeviceCMYKColor;
import com.tom_roush.pdfbox.contentstream.operator.color.SetStrokingDeviceGrayColor;
import com.tom_roush.pdfbox.contentstream.operator.color.SetStrokingDeviceRGBColor;
import com.tom_roush.pdfbox.contentstream.operator.state.Concatenate;
import com.tom_roush.pdfbox.contentstream.operator.state.Restore;
import com.tom_roush.pdfbox.contentstream.operator.state.Save;
import com.tom_roush.pdfbox.contentstream.operator.state.SetGraphicsStateParameters;
import com.tom_roush.pdfbox.contentstream.operator.state.SetMatrix;
import com.tom_roush.pdfbox.contentstream.operator.text.BeginText;
import com.tom_roush.pdfbox.contentstream.operator.text.EndText;
import com.tom_roush.pdfbox.contentstream.operator.text.MoveText;
import com.tom_roush.pdfbox.contentstream.operator.text.MoveTextSetLeading;
import com.tom_roush.pdfbox.contentstream.operator.text.NextLine;
import com.tom_roush.pdfbox.contentstream.operator.text.SetCharSpacing;
import com.tom_roush.pdfbox.contentstream.operator.text.SetTextHorizontalScaling;
import com.tom_roush.pdfbox.contentstream.operator.text.SetTextLeading;
import com.tom_roush.pdfbox.contentstream.operator.text.SetTextRenderingMode;
import com.tom_roush.pdfbox.contentstream.operator.text.SetTextRise;
import com.tom_roush.pdfbox.contentstream.operator.text.SetWordSpacing;
import com.tom_roush.pdfbox.contentstream.operator.text.ShowTextLine;
import com.tom_roush.pdfbox.contentstream.operator.text.ShowTextLineAndSpace;
import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.font.PDCIDFont;
import com.tom_roush.pdfbox.pdmodel.font.PDCIDFontType2;
import com.tom_roush.pdfbox.pdmodel.font.PDFont;
import com.tom_roush.pdfbox.pdmodel.font.PDFontDescriptor;
import com.tom_roush.pdfbox.pdmodel.font.PDSimpleFont;
import com.tom_roush.pdfbox.pdmodel.font.PDTrueTypeFont;
import com.tom_roush.pdfbox.pdmodel.font.PDType0Font;
import com.tom_roush.pdfbox.pdmodel.font.PDType3Font;
import com.tom_roush.pdfbox.pdmodel.font.encoding.GlyphList;
import com.tom_roush.pdfbox.pdmodel.graphics.state.PDGraphicsState;
import com.tom_roush.pdfbox.text.TextPosition;
import com.tom_roush.pdfbox.util.Matrix;
import com.tom_roush.pdfbox.util.Vector;

import paradise.pdf.text.NamedOperator;
import paradise.pdf.text.PdfDrawOperator;
import paradise.pdf.text.SetFontOperator;
import paradise.pdf.text.ShowTextAdjustedRecorder;
import paradise.pdf.text.ShowTextRecorder;
import paradise.util.StorageHelper;

public abstract class TextPositionEngine
        extends PDFStreamEngine
{
    /**
     * Maps a user-space point through the current transformation matrix, so the result is only
     * meaningful while a stream is being processed. With a CTM that only translates by (10, 20),
     * the point (1, 1) becomes (11, 21).
     */
    public final PointF transformPoint2(float x, float y)
    {
        float[] pt = new float[]{x, y};
        Matrix ctm = this.getGraphicsState().getCurrentTransformationMatrix();
        ctm.createAffineTransform().transform(pt, 0, pt, 0, 1);
        PointF transformed = new PointF(pt[0], pt[1]);
        return transformed;
    }

    /**
     * Only operators registered here are dispatched to a handler by PDFStreamEngine.
     */
    public TextPositionEngine()
            throws IOException
    {
        addOperator(new BeginText());
        addOperator(new Concatenate());
        addOperator(new DrawObject());
        addOperator(new EndText());
        addOperator(new SetGraphicsStateParameters());
        addOperator(new Save());
        addOperator(new Restore());
        addOperator(new NextLine());
        addOperator(new SetCharSpacing());
        addOperator(new MoveText());
        addOperator(new MoveTextSetLeading());
        addOperator(new SetFontOperator());
        addOperator(new SetTextLeading());
        addOperator(new SetMatrix());
        addOperator(new SetTextRenderingMode());
        addOperator(new SetTextRise());
        addOperator(new SetWordSpacing());
        addOperator(new SetTextHorizontalScaling());
        addOperator(new ShowTextLine());
        addOperator(new ShowTextLineAndSpace());

        addOperator(new SetNonStrokingDeviceRGBColor());
        addOperator(new SetNonStrokingColor());
        addOperator(new SetNonStrokingDeviceCMYKColor());
        addOperator(new SetNonStrokingDeviceGrayColor());
        addOperator(new SetNonStrokingColorN());
        addOperator(new SetNonStrokingColorSpace());

        addOperator(new SetStrokingDeviceRGBColor());
        addOperator(new SetStrokingColor());
        addOperator(new SetStrokingColorN());
        addOperator(new SetStrokingDeviceGrayColor());
        addOperator(new SetStrokingDeviceCMYKColor());
        addOperator(new SetStrokingColorSpace());

        addOperator(new PdfDrawOperator(5));
        // S and s are the PDF stroke operators. Together with b, B, b* and B* below, they are
        // registered by name through NamedOperator.
        addOperator(new NamedOperator("S", 1));
        addOperator(new NamedOperator("s", 1));
        addOperator(new PdfDrawOperator(0));
        addOperator(new PdfDrawOperator(8));
        addOperator(new PdfDrawOperator(7));
        addOperator(new PdfDrawOperator(6));
        addOperator(new PdfDrawOperator(9));
        addOperator(new ShowTextRecorder());
        addOperator(new ShowTextAdjustedRecorder());

        addOperator(new PdfDrawOperator(2));
        addOperator(new PdfDrawOperator(4));
        addOperator(new PdfDrawOperator(1));
        addOperator(new PdfDrawOperator(3));
        addOperator(new NamedOperator("b", 0));
        addOperator(new NamedOperator("B", 0));
        addOperator(new NamedOperator("b*", 0));
        addOperator(new NamedOperator("B*", 0));

        // Merges the Adobe glyph list with an additional list from StorageHelper. showGlyph passes
        // the result to PDFont.toUnicode when mapping codes to text.
        glyphList = new GlyphList(GlyphList.getAdobeGlyphList(), StorageHelper.getAdditionalGlyphListStream());
    }

    public final GlyphList glyphList;

    public void onNamedOperator(String name)
    {
    }

    public void appendRectangle(PointF p0, PointF p1, PointF p2, PointF p3)
    {
    }

    public void onMoveTo(PointF pt)
    {

    }

    public void onLineTo(PointF pt)
    {

    }

    /**
     * Null when the crop box starts at the origin. Otherwise it holds a translation that moves the
     * crop box's lower-left corner to (0, 0), and showGlyph applies it to glyph positions.
     */
    public Matrix cropOffset;

    /**
     * Records the page rotation and the crop box offset, then processes the page.
     *
     * @param page The page to process.
     * @throws IOException If there is an error parsing the page.
     */
    @Override
    public void processPage(PDPage page)
            throws IOException
    {
        pageRotation = page.getRotation();
        cropBox = page.getCropBox();

        if (cropBox.getLowerLeftX() == 0 && cropBox.getLowerLeftY() == 0) {
            cropOffset = null;
        } else {
            // For a crop box with lower-left corner (36, 72), this translates by (-36, -72), so a
            // glyph at (100, 200) is reported at (64, 128).
            cropOffset = Matrix.getTranslateInstance(-cropBox.getLowerLeftX(), -cropBox.getLowerLeftY());
        }

        // The fields above are set before delegating, because the engine calls showGlyph during
        // this call and showGlyph reads them.
        super.processPage(page);
    }

    /**
     * Cumulative across every processed page; nothing shown here resets it.
     */
    public int operatorCount = 0;

    /**
     * Processes the operator and counts it.
     *
     * @param operation The operation to perform.
     * @param arguments The list of arguments.
     * @throws IOException If there is an error processing the operation.
     */
    @Override
    public final void processOperator(Operator operation, List<COSBase> arguments)
            throws IOException
    {
        boolean isBT = operation.getName().equals("BT");
        boolean isQ = operation.getName().equals("Q");

        // let the engine process the operator
        super.processOperator(operation, arguments);

        boolean isET = operation.getName().equals("ET");
        boolean isRG = operation.getName().equals("RG");
        boolean isrg = operation.getName().equals("rg");
        boolean isSC = operation.getName().equals("sc");
        boolean isSc = operation.getName().equals("SC");

        // Counted only after the engine has run the operator, so an operator whose processing
        // throws is not counted.
        operatorCount++;
    }

    /**
     * A method provided as an event interface to allow a subclass to perform some specific functionality when text needs
     * to be processed.
     *
     * @param text The text to be processed
     */
    public abstract void processTextPosition(TextPosition text);

    /**
     * @param textRenderingMatrix   the text rendering matrix
     * @param font                  the font
     * @param code                  internal PDF character code for the glyph
     * @param unicode               the corresponding Unicode character(s)
     * @param displacement          the glyph's displacement
     * @throws IOException If the font data cannot be read.
     */
    @Override
    public final void showGlyph(Matrix textRenderingMatrix, PDFont font, int code, String unicode, Vector displacement)
            throws IOException
    {
        if (!(displacement.getY() > 0)) {
            displacement.getY();
        }

        // get the current graphics state
        PDGraphicsState state = getGraphicsState();
        // get the CurrentTransformationMatrix (CTM)
        Matrix ctm = state.getCurrentTransformationMatrix();

        // get the font size and the text scaling
        float fontSize = state.getTextState().getFontSize();
        // Horizontal scaling is stored as a percentage, so 100 becomes a factor of 1.0.
        float horizontalScaling = state.getTextState().getHorizontalScaling() / 100f;

        Matrix textMatrix = getTextMatrix();

        // calculate the combined displacements
        float tx = displacement.getX();
        Vector position;
        boolean rise;

        // For vertical fonts, the y part of the advance uses the swapped displacement. The x part
        // comes from the glyph width divided by 1000, rescaled when a TrueType font does not use
        // 1000 units per em.
        if (font.isVertical()) {
            font.getPositionVector(code);
            // vertical fonts advance along y, so the displacement components are swapped
            float dy = displacement.getY();
            float dx = displacement.getX();
            position = new Vector(dy, dx);
            float scaleByCoords = font.getWidth(code) / 1000;
            TrueTypeFont ttf;
            if (font instanceof PDTrueTypeFont) {
                ttf = ((PDTrueTypeFont) font).getTrueTypeFont();
            } else if (font instanceof PDType0Font) {
                PDCIDFont descendantFont = ((PDType0Font) font).getDescendantFont();
                if (descendantFont instanceof PDCIDFontType2) {
                    ttf = ((PDCIDFontType2) descendantFont).getTrueTypeFont();
                } else {
                    ttf = null;
                }
            } else {
                ttf = null;
            }
            // With unitsPerEm 2048 and a width of 2048, scaleByCoords is 2.048 and tx becomes 1000
            // / 2048 * 2.048 = 1.0. With 1000 units per em, scaleByCoords is used unchanged.
            tx = ttf != null && ttf.getUnitsPerEm() != 1000 ? 1000f / ttf.getUnitsPerEm() * scaleByCoords : scaleByCoords;
            // A negative shear in the rendering matrix marks the glyph for the shifted placement
            // applied before the TextPosition is built.
            rise = textRenderingMatrix.getShearX() < 0;
        } else {
            rise = false;
            position = displacement;
        }

        // Advance in text space: font size 12, tx 0.5 and scaling 1.0 give a shift of 6.
        final float translateX = fontSize * tx * horizontalScaling;
        final float translateY = fontSize * position.getY();
        // (modified) combined matrix
        Matrix td = Matrix.getTranslateInstance(translateX, translateY);

        // Translating by the advance, then applying the text matrix and the CTM, gives where the
        // next glyph would start. Subtracting the current rendering matrix's translation from it
        // gives the glyph width diffX, for example 106 - 100 = 6.
        Matrix nextMatrix = td.multiply(textMatrix).multiply(ctm);

        float newX = nextMatrix.getTranslateX();
        float newY = nextMatrix.getTranslateY();

        final float diffX = newX - textRenderingMatrix.getTranslateX();

        float fontHeight = getFontHeight(font);

        // glyph height scaled by the text rendering matrix
        final float fontHeight2 = fontHeight * textRenderingMatrix.getScalingFactorY();

        // width of a space in text space units
        float glyphScale = font instanceof PDType3Font ? font.getFontMatrix().getScaleX() : 0.001f;
        float spaceWidth = 0;
        // If a font fails to report a space width, the error is printed and the estimates below
        // are used instead of aborting the page.
        try {
            spaceWidth = font.getSpaceWidth() * glyphScale;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        if (spaceWidth == 0) {
            // The fallback is 80 percent of the average glyph width, so an average width of 500
            // gives 500 * 0.001 * 0.8 = 0.4.
            spaceWidth = font.getAverageFontWidth() * glyphScale * 0.8f;
        }

        if (spaceWidth == 0) {
            spaceWidth = 1.0f;  // no width known, use a generic value
        }

        spaceWidth *= textRenderingMatrix.getScalingFactorX();

        float spaceWidthText = spaceWidth;

        String c = font.toUnicode(code, glyphList);
        // no usable mapping: move the code out of the control character range
        if (c == null || (unicode != null && !unicode.isEmpty() && unicode.charAt(0) < 32)) {
            code += 255;
            c = String.valueOf(Character.toChars(code));
        }

        if (c == null) {
            final char[] cplain = new char[] { (char) code };
            if (font instanceof PDSimpleFont)
                c = new String(cplain);
            else {
                if (code <= 32)
                    code += 32;

                c = String.valueOf(Character.toChars(code));
            }
        }

        // create the active TextPosition object
        TextPosition actualTextPosition;
        // Without a crop offset, the rendering matrix is used as is. Otherwise the translation is
        // prepended and the position is shifted by the crop box's lower-left corner, so
        // coordinates are relative to the crop box.
        if (cropOffset == null) {
            nextMatrix = textRenderingMatrix;
        } else {
            nextMatrix = Matrix.concatenate(cropOffset, textRenderingMatrix);
            newX -= cropBox.getLowerLeftX();
            newY -= cropBox.getLowerLeftY();
        }

        // The glyph color is the current non-stroking (fill) color packed as an RGB int.
        int pixelColor = getGraphicsState().getNonStrokingColor().toRGB();

        // For shear-marked glyphs, the position moves back by the width to the glyph's own start
        // and down by its scaled height. When cropOffset is null, nextMatrix is the same object as
        // textRenderingMatrix, so the translation applies to that object too.
        if (rise) {
            nextMatrix.translate(0, 1);
            newX = newX - diffX;
            newY = newY - fontHeight2;
        }

        // Height and space width are passed as absolute values, so flipped matrices still give
        // positive sizes. The width is diffX exactly as measured, sign included.
        actualTextPosition = new TextPosition(
                pageRotation,
                cropBox.getWidth(),
                cropBox.getHeight(),
                nextMatrix,
                newX, newY,
                Math.abs(fontHeight2), // height
                diffX, // width
                Math.abs(spaceWidthText), // spaceWidth
                c,
                new int[] {code},
                font,
                fontSize,
                pixelColor);

        processTextPosition(actualTextPosition);
    }

    /**
     * Weak keys let an entry disappear once its font dictionary is no longer referenced elsewhere,
     * so the cache does not keep the fonts of finished documents alive.
     */
    public final WeakHashMap<COSDictionary, Float> fontHeightCache = new WeakHashMap<>();
    public PDRectangle cropBox;
    public int pageRotation;

    /**
     * Returns the glyph height of the given font in text space, cached per font dictionary.
     *
     * @param font The font of the current character
     * @return The font height.
     */
    private float getFontHeight(PDFont font) throws IOException
    {
        Float height = fontHeightCache.get(font.getCOSObject());
        if (height != null) {
            return height;
        }

        // start from half the font bbox height and narrow it down with the descriptor metrics
        float maxHeight;
        BoundingBox fontBBox = font.getBoundingBox();
        // if there's something weird with this font, then fix the BBox
        if (fontBBox.getLowerLeftY() < -32768)
        {
            // A lower-left Y below -32768 is treated as a wrapped 16-bit value: -40000 becomes
            // -(-40000 + 65536) = -25536.
            fontBBox.setLowerLeftY(-(fontBBox.getLowerLeftY() + 65536));
        }
        // The starting height is half the bounding-box height, for example 500 for a box 1000
        // units tall.
        maxHeight = fontBBox.getHeight() / 2;

        PDFontDescriptor fontDescriptor = font.getFontDescriptor();
        if (fontDescriptor != null)
        {
            // prefer the cap height when it is smaller
            float capHeight = fontDescriptor.getCapHeight();
            // A nonzero cap height replaces the estimate when it is smaller or when the estimate
            // is zero. A cap height of 450 against 500 gives 450, while 700 leaves 500.
            if (Float.compare(capHeight, 0) != 0 && (capHeight < maxHeight || Float.compare(maxHeight,0) == 0))
            {
                maxHeight = capHeight;
            }

            float ascent = fontDescriptor.getAscent();
            float descent = fontDescriptor.getDescent();
            // some fonts have wrong values
            if (capHeight > ascent && ascent > 0 && descent < 0)
            {
                float ascDesc = (ascent - descent) / 2;
                if (ascDesc < maxHeight || Float.compare(maxHeight,0) == 0)
                {
                    maxHeight = ascDesc;
                }
            }
        }

        // Type 3 heights go through the font's own matrix. All other fonts divide glyph units by
        // 1000, so 500 becomes 0.5.
        if (font instanceof PDType3Font)
        {
            // transformPoint from glyph space -> text space
            height = font.getFontMatrix().transformPoint(0, maxHeight).y;
        }
        else
        {
            height = maxHeight / 1000;
        }

        // Cached under the font dictionary, so later glyphs of the same font skip the bounding-box
        // and descriptor reads.
        fontHeightCache.put(font.getCOSObject(), height);
        return height;
    }

}
