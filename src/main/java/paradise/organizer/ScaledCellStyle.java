/*
 * Cell style built from one font size, with the second font size always half the main one, so 12
 * gives 6.
 */
package paradise.organizer;

import paradise.billing.CellStyle;

public final class ScaledCellStyle extends CellStyle {
    public final float mainFontSize;
    public final float secondFontSize;

    public ScaledCellStyle(float fontSize) {
        super(0);
        this.mainFontSize = fontSize;
        this.secondFontSize = fontSize / 2.0f;
    }

    @Override
    public final float mainFontSize() {
        return this.mainFontSize;
    }

    @Override
    public final float secondFontSize() {
        return this.secondFontSize;
    }
}
