/*
 * Holds everything needed to draw one information cell: the target page, position and size, a main
 * text with its font and colour, an optional second text with its font, a background colour, a
 * side and a material. It is a value object whose equals, hashCode and toString cover all thirteen
 * fields. OrganizerRenderer.draw reads it to lay out and paint the cell.
 */
package paradise.organizer;

import com.garrorel.crossstitch.data.floss.Material;

import paradise.billing.HashHelpers;
import kotlin.jvm.internal.Intrinsics;
import paradise.qi.HashUtils;
import paradise.ads4.DataClassHelpers;

public final class InfoCellParams {
    public final int backgroundColor;
    public final String mainFont;
    public final String mainInfo;
    public final int mainColor;
    public final Material material;
    public final CellPosition position;
    public final PdfPageWriter pdfPage;
    public final String secondFont;
    /**
     * secondInfo is the one text allowed to be null; when it is null, the renderer gives the main
     * text half the cell instead of the middle third.
     */
    public final String secondInfo;
    public final float height;
    public final float width;
    public final float x;
    public final float y;

    /**
     * Only the three strings are null-checked here. pdfPage, position and material are not
     * checked, but hashCode calls hashCode on each of them, so they must be non-null for hashing.
     */
    public InfoCellParams(PdfPageWriter pdfPage, float x, float y, float width, float height, String mainInfo, String mainFont, String secondInfo, String secondFont, int mainColor, int backgroundColor, CellPosition position, Material material) {
        Intrinsics.checkNotNullParameter(mainInfo, "mainInfo");
        Intrinsics.checkNotNullParameter(mainFont, "mainFont");
        Intrinsics.checkNotNullParameter(secondFont, "secondFont");
        this.pdfPage = pdfPage;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.mainInfo = mainInfo;
        this.mainFont = mainFont;
        this.secondInfo = secondInfo;
        this.secondFont = secondFont;
        this.mainColor = mainColor;
        this.backgroundColor = backgroundColor;
        this.position = position;
        this.material = material;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InfoCellParams)) {
            return false;
        }
        InfoCellParams infoCellParams = (InfoCellParams) obj;
        if (!Intrinsics.areEqual(this.pdfPage, infoCellParams.pdfPage)) {
            return false;
        }
        if (Float.compare(this.x, infoCellParams.x) != 0) {
            return false;
        }
        // Floats use Float.compare, so NaN matches NaN and 0.0f differs from -0.0f.
        if (!(Float.compare(this.y, infoCellParams.y) == 0) || !(Float.compare(this.width, infoCellParams.width) == 0) || !(Float.compare(this.height, infoCellParams.height) == 0)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mainInfo, infoCellParams.mainInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mainFont, infoCellParams.mainFont)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.secondInfo, infoCellParams.secondInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.secondFont, infoCellParams.secondFont)) {
            return false;
        }
        if (this.mainColor != infoCellParams.mainColor) {
            return false;
        }
        if (this.backgroundColor != infoCellParams.backgroundColor) {
            return false;
        }
        // Enum positions compare by identity.
        if (this.position != infoCellParams.position) {
            return false;
        }
        if (!Intrinsics.areEqual(this.material, infoCellParams.material)) {
            return false;
        }
        return true;
    }

    /**
     * Starts from pdfPage and passes each further field, in constructor order, with the factor 31
     * to the combining helpers. A null secondInfo contributes 0 instead of failing.
     */
    public final int hashCode() {
        int secondInfoHash;
        int hash = DataClassHelpers.combineString(DataClassHelpers.combineString(HashHelpers.combineFloat(HashHelpers.combineFloat(HashHelpers.combineFloat(HashHelpers.combineFloat(this.pdfPage.hashCode() * 31, this.x, 31), this.y, 31), this.width, 31), this.height, 31), 31, this.mainInfo), 31, this.mainFont);
        String secondInfo = this.secondInfo;
        if (secondInfo == null) {
            secondInfoHash = 0;
        } else {
            secondInfoHash = secondInfo.hashCode();
        }
        return this.material.hashCode() + ((this.position.hashCode() + HashUtils.combineInt(this.backgroundColor, HashUtils.combineInt(this.mainColor, DataClassHelpers.combineString((hash + secondInfoHash) * 31, 31, this.secondFont), 31), 31)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("InfoCellParams(pdfPage=");
        sb.append(this.pdfPage);
        sb.append(", x=");
        sb.append(this.x);
        sb.append(", y=");
        sb.append(this.y);
        sb.append(", width=");
        sb.append(this.width);
        sb.append(", height=");
        sb.append(this.height);
        sb.append(", mainInfo=");
        sb.append(this.mainInfo);
        sb.append(", mainFont=");
        // appendFour receives mainFont, the secondInfo label, secondInfo and the secondFont label,
        // so the value appended next is secondFont.
        DataClassHelpers.appendFour(sb, this.mainFont, ", secondInfo=", this.secondInfo, ", secondFont=");
        sb.append(this.secondFont);
        sb.append(", mainColor=");
        sb.append(this.mainColor);
        sb.append(", backgroundColor=");
        sb.append(this.backgroundColor);
        sb.append(", position=");
        sb.append(this.position);
        sb.append(", material=");
        sb.append(this.material);
        sb.append(')');
        return sb.toString();
    }
}
