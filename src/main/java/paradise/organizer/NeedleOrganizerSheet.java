/*
 * Describes a needle organizer page. The public constructor turns a cell grid and a kind into
 * OrganizerParams; the private one passes those params, with adjusted settings, to CoverPage and
 * then fixes the title and the renderer. The two static grids are preset landscape and portrait
 * layouts.
 */
package paradise.organizer;

import paradise.billing.ArraysUtils;
import paradise.billing.CellStyle;

/**
 * Builds an organizer page from a cell grid; the title and renderer are fixed at construction and
 * never change with later settings.
 */
public final class NeedleOrganizerSheet extends CoverPage {

    /**
     * Landscape grid: 25 cells across one row, 275 by 30 in total; PORTRAIT below is its
     * transpose, 1 by 24 at 30 by 240.
     */
    public static final OrganizerGrid LANDSCAPE = new OrganizerGrid(275f, 30f, 25, 1);
    /**
     * Built once and returned by every createRenderer call, so all callers share one instance.
     */
    public final OrganizerRenderer renderer;
    public final int kind;
    /**
     * Built from the product of the two cell counts, so a 1 by 24 grid and a 24 by 1 grid get the
     * same title.
     */
    public final String title;
    public static final OrganizerGrid PORTRAIT = new OrganizerGrid(30f, 240f, 1, 24);

    public NeedleOrganizerSheet(OrganizerSettings settings, int cellCountX, int cellCountY,
                         float totalCellWidth, float totalCellHeight, int kind) {
        // kind 1 counts vertically and is not landscape; every other kind is landscape
        this(settings, cellCountX, cellCountY, kind,
                kind == 1
                        ? new OrganizerParams(
                                cellCountX, cellCountY, totalCellWidth, totalCellHeight, 0f,
                                true, false, 304)
                        : new OrganizerParams(
                                cellCountX, cellCountY, totalCellWidth, totalCellHeight, 0f,
                                false, true, 304));
    }

    /**
     * Takes the params already built, so CoverPage and the renderer use one object. Java allows no
     * statement before the this call, so the public constructor builds the params inside its
     * argument.
     */
    private NeedleOrganizerSheet(OrganizerSettings settings, int cellCountX, int cellCountY,
                          int kind, OrganizerParams params) {
        // The settings are copied with flag mask 0x37ff before the base class sees them, so the
        // caller's settings object is not used as given.
        super(
                params,
                OrganizerSettings.copy(settings, null, null,
                        false, false, false,
                        false, null, null, null, null, false, null,
                        null, 0x37ff));
        // kind is kept only for the two switches below.
        this.kind = kind;
        // Both halves carry the same cell count, e.g. a 25 by 1 grid gives 25 in the Russian and
        // the English part.
        title = ArraysUtils.concat(cellCountX * cellCountY, cellCountX * cellCountY,
                "Органайзер для игл ", " / Needle organizer ");
        // The renderer follows the resolved params, so kind 1 gets a portrait renderer and every
        // other kind a landscape one.
        renderer = new OrganizerRenderer(params.isLandscape);
    }

    @Override
    public final CellStyle createRenderer() {
        // Every kind returns the same renderer, so adding a case here changes nothing until it
        // returns something else.
        switch (kind) {
            case 0: {
                return renderer;
            }
            default: {
                return renderer;
            }
        }
    }

    @Override
    public final String getTitle() {
        // Every kind returns the same title, built once in the constructor.
        switch (kind) {
            case 0: {
                return title;
            }
            default: {
                return title;
            }
        }
    }

}
