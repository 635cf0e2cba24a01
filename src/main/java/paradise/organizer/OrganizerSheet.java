/*
 * Builds organizer sheets in three layouts; each constructor fixes the grid parameters, a title
 * text and a cell style. variant records which constructor ran, and createRenderer and getTitle
 * return the stored style and title.
 */
package paradise.organizer;

import paradise.billing.CellStyle;
import paradise.m6.StringBuilders;

public final class OrganizerSheet extends PdfSheetBuilder {
    /**
     * Same values as the defaults used when an OrganizerGrid is deserialized.
     */
    public static final OrganizerGrid DEFAULT_GRID = new OrganizerGrid(255.0f, 25.0f, 20, 2);
    public final int variant;
    public final String title;
    public final CellStyle renderer;

    public OrganizerSheet(OrganizerSettings organizerSettings) {
        super(new OrganizerParams(18, 2, 252.0f, 25.0f, 3.0f, false, false, 448), organizerSettings);
        this.variant = 1;
        // The cell count in the title is 36, which is 18 columns times 2 rows.
        this.title = StringBuilders.newBuilder("Дубко ", 36, " / Dubko ", 36, " / ").append(252.0f).append("x")
                .append(25.0f).toString();
        this.renderer = new PresetCellStyle(0);
    }

    public OrganizerSheet(OrganizerSettings organizerSettings, int columns) {
        // Width grows by 10 per column at a fixed height of 17; for example, 12 columns give width
        // 120 and 24 cells in the title.
        super(new OrganizerParams(columns, 2, ((float) columns) * 10.0f, 17.0f, 10.0f, false, false, 448), organizerSettings);
        this.variant = 2;
        float width = ((float) columns) * 10.0f;
        int cellCount = columns * 2;
        this.title = StringBuilders.newBuilder("Пако ", cellCount, " / Pako ", cellCount, " / ").append(width).append("x")
                .append(17.0f).toString();
        this.renderer = new PresetCellStyle(1);
    }

    @Override
    public final CellStyle createRenderer() {
        int i = this.variant;
        CellStyle cellStyle = this.renderer;
        switch (i) {
            case 0:
                // Variant 0 stores a ScaledCellStyle, and variants 1 and 2 store a
                // PresetCellStyle, so each cast matches the constructor that set it.
                return (ScaledCellStyle) cellStyle;
            case 1:
                return (PresetCellStyle) cellStyle;
            default:
                return (PresetCellStyle) cellStyle;
        }
    }

    @Override
    public final String getTitle() {
        switch (this.variant) {
            case 0:
                return this.title;
            case 1:
                return this.title;
            default:
                return this.title;
        }
    }

    public OrganizerSheet(OrganizerSettings organizerSettings, int columns, int rows, float width, float height, float fontSize) {
        // The seventh argument is true when columns are at least rows, and the cell style takes
        // its font size from the caller.
        super(new OrganizerParams(columns, rows, width, height, 3.0f, false, columns >= rows, 320), organizerSettings);
        this.variant = 0;
        int cellCount = columns * rows;
        this.title = StringBuilders.newBuilder("Органайзер ", cellCount, " / Organizer ", cellCount, " / ").append(width)
                .append("x").append(height).toString();
        this.renderer = new ScaledCellStyle(fontSize);
    }
}
