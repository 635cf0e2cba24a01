/*
 * Fixed font sizes chosen by variant: variant 0 gives 18 for the main text and 9 for the second,
 * and any other value gives 13 and 6.5.
 */
package paradise.organizer;

import paradise.billing.CellStyle;

public final class PresetCellStyle extends CellStyle {
    public final int variant;

    public PresetCellStyle(int variant) {
        super(0);
        this.variant = variant;
    }

    @Override
    public final float mainFontSize() {
        switch (this.variant) {
            case 0:
                return 18.0f;
            default:
                return 13.0f;
        }
    }

    @Override
    public final float secondFontSize() {
        switch (this.variant) {
            case 0:
                return 9.0f;
            default:
                return 6.5f;
        }
    }
}
