/*
 * Lays out a list of materials as grids of labelled cells on A4 PDF pages. Subclasses provide the
 * page title and a cell renderer. writeMaterials splits the list into blocks of cellCountX ×
 * cellCountY entries and opens pages through createPage. It passes each block to layoutCells,
 * which places every material in a grid slot and hands it to the renderer. Page size, margins and
 * colours come from the shared params and settings.
 */
package paradise.organizer;

import com.garrorel.crossstitch.data.floss.Material;

import java.io.IOException;
import java.util.List;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;

import paradise.billing.CellStyle;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class PdfSheetBuilder {
    public final OrganizerParams params;
    public final OrganizerSettings settings;

    public PdfSheetBuilder(OrganizerParams params, OrganizerSettings settings) {
        this.params = params;
        this.settings = settings;
    }

    /**
     * Adds one A4 page to the document and draws the header: optional logo, optional QR code,
     * title, chart title and a 100 mm scale bar. It returns the writer whose stream the caller
     * must close.
     */
    public final PdfPageWriter createPage(PDDocument document) throws IOException {
        PDPage page;
        PDRectangle rectangle = PDRectangle.A4;
        // Landscape swaps the A4 width and height instead of rotating the page, so later
        // coordinates stay upright.
        if (this.params.isLandscape) {
            page = new PDPage(new PDRectangle(rectangle.getHeight(), rectangle.getWidth()));
        } else {
            page = new PDPage(new PDRectangle(rectangle.getWidth(), rectangle.getHeight()));
        }
        document.addPage(page);
        PdfPageWriter pageCanvas = new PdfPageWriter(document, page);
        OrganizerSettings organizerSettings = this.settings;
        // The logo is drawn only when bytes are present, at 15,15 with a 15 × 15 size. The QR code
        // below is placed 35 from the right edge.
        if (organizerSettings.logo != null) {
            pageCanvas.drawImage(organizerSettings.logo, 15.0f, 15.0f, 15.0f, 15.0f);
        }
        byte[] qrCode = this.settings.qrCode;
        float f = pageCanvas.widthMm;
        if (qrCode != null) {
            pageCanvas.drawImage(qrCode, f - 35.0f, 12.0f, 20.0f, 20.0f);
        }
        // Title and chart title are centred at half the page width, at y 15 and y 20. For a
        // 210-wide portrait page, that centre is 105.
        PdfPageWriter.drawText(pageCanvas, getTitle(), f / 2.0f, 15.0f, 14.0f, 0, 0.0f, 112);
        PdfPageWriter.drawText(pageCanvas, this.settings.chartTitle, f / 2.0f, 20.0f, 10.0f, 0, 0.0f, 112);
        // A 100 mm scale bar for checking the print size.
        PdfPageWriter.withGraphicsState(pageCanvas, new StrokeLineAction(pageCanvas, (f / 2.0f) - 50.0f, 30.0f, (f / 2.0f) + 50.0f, 30.0f));
        PdfPageWriter.withGraphicsState(pageCanvas, new StrokeLineAction(pageCanvas, (f / 2.0f) - 50.0f, 28.0f, (f / 2.0f) - 50.0f, 32.0f));
        PdfPageWriter.withGraphicsState(pageCanvas, new StrokeLineAction(pageCanvas, (f / 2.0f) + 50.0f, 28.0f, (f / 2.0f) + 50.0f, 32.0f));
        // The midpoint expression reduces to f / 2, which centres the label over the bar. For f =
        // 210, the bar runs from 55 to 155 and the labels sit at 105.
        PdfPageWriter.drawText(pageCanvas, "Печатать в 100% масштабе / Print at 100% scale", (((f / 2.0f) - 50.0f) + ((f / 2.0f) + 50.0f)) / 2.0f, 28.0f, 8.0f, 0, 0.0f, 112);
        PdfPageWriter.drawText(pageCanvas, "100mm", (((f / 2.0f) - 50.0f) + ((f / 2.0f) + 50.0f)) / 2.0f, 32.0f, 8.0f, 0, 0.0f, 112);
        return pageCanvas;
    }

    public abstract CellStyle createRenderer();

    public abstract String getTitle();

    /**
     * Draws every material across as many pages as needed. An empty list returns before any page
     * is added.
     */
    public final void writeMaterials(PDDocument document, List<Material> materials) throws IOException {
        OrganizerParams params = this.params;
        float borderY = params.borderY;
        float borderX = params.borderX;
        boolean landscape = params.isLandscape;
        if (materials.isEmpty()) {
            return;
        }
        PdfPageWriter page = createPage(document);
        PDPageContentStream firstStream = page.stream;
        try {
            int remaining = materials.size();
            float cellsWidth = params.totalCellWidth;
            // Landscape centres the grid horizontally, because blocks stack down the page.
            // Portrait starts at the 15 margin, because blocks run across.
            float startX = landscape ? (page.widthMm - cellsWidth) / 2 : 15.0f;
            float x = startX;
            float y = 40.0f;
            // Blocks of cells are placed one after another; a new page starts when the next block would not fit.
            do {
                // from is how many materials are already placed. For example, with 50 materials
                // and 4 × 5 cells, chunks are 0–20, 20–40 and 40–50.
                int from = materials.size() - remaining;
                List<Material> chunk = materials.subList(from, Math.min(params.cellCountX * params.cellCountY + from, materials.size()));
                // The dashed margin frame is drawn only when both borders are positive.
                if (borderX > 0.0f && borderY > 0.0f) {
                    PdfPageWriter.withGraphicsState(page, new DashedLineAction(page, x, params, y));
                }
                DrawResult grid = layoutCells(page, x, y, chunk);
                remaining -= chunk.size();
                if (landscape) {
                    // Each block advances by its full grid size plus two borders, even for a short
                    // last chunk, because layoutCells reports the whole grid size.
                    y += 2 * borderY + grid.height;
                } else {
                    x += 2 * borderX + grid.width;
                }
                // A page counts as full when another whole block and the 15 bottom or right margin
                // would no longer fit after the new position.
                boolean pageFull = landscape ? y > page.heightMm - params.totalCellHeight - 15.0f : x > page.widthMm - cellsWidth - 15.0f;
                if (remaining > 0 && pageFull) {
                    // The current page's stream is closed before the next page opens, so each page
                    // writes only through its own stream.
                    page.stream.close();
                    page = createPage(document);
                    x = startX;
                    y = 40.0f;
                }
            } while (remaining > 0);
        } catch (Throwable thrown) {
            // On failure, the first page's stream is closed and the throwable is rethrown.
            // closeFinally attaches any close error to it as suppressed.
            try {
                throw thrown;
            } finally {
                CloseableKt.closeFinally(firstStream, thrown);
            }
        }
        CloseableKt.closeFinally(firstStream, null);
        page.stream.close();
    }

    /**
     * Places each material in its grid slot, works out colours, fonts and texts from settings, and
     * passes them to a fresh renderer. It then draws the border of every slot. It returns the full
     * grid size, independent of how many materials were given.
     */
    public final DrawResult layoutCells(PdfPageWriter page, float left, float top, List<Material> materials) {
        Intrinsics.checkNotNullParameter(materials, "materials");
        OrganizerParams params = this.params;
        float totalHeight = params.totalCellHeight;
        float totalWidth = params.totalCellWidth;
        int rows = params.cellCountY;
        int columns = params.cellCountX;
        int index = 0;
        for (Object item : materials) {
            int next = index + 1;
            // An int index that has overflowed past the maximum turns negative. That case is
            // reported instead of computing a wrong slot.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Material material = (Material) item;
            boolean vertical = params.verticalCounting;
            // Vertical counting fills columns top to bottom first. With 5 rows, index 7 is column
            // 1, row 2. Otherwise rows fill first: with 4 columns, index 7 is column 3, row 1.
            int column = vertical ? index / rows : index % columns;
            int row = vertical ? index % rows : index / columns;
            OrganizerSettings settings = this.settings;
            if (settings.startFromBottom) {
                // Mirrors the row so counting begins at the bottom. With 5 rows, row 0 becomes row
                // 4.
                row = rows - 1 - row;
            }
            // For a blend, each part's code or index goes on its own line. The limit of −1 means
            // no truncation, so the "..." marker is not added.
            String mainText = material.hasBlends() ? ArraysKt.joinToString(material.blends, "\n", "", "", -1, "...", blend -> blend.colorCode) : material.colorCode;
            String numberText = material.hasBlends() ? ArraysKt.joinToString(material.blends, "\n", "", "", -1, "...", blend -> String.valueOf(blend.organizerIndex)) : String.valueOf(material.organizerIndex);
            String secondText = material.hasBlends() ? ArraysKt.joinToString(material.blends, "\n", "", "", -1, "...", blend -> String.valueOf(blend.organizerIndex)) : String.valueOf(material.organizerIndex);
            int background;
            // The switch uses the setting's enum ordinal. Reordering that enum's constants changes
            // which background each case picks.
            switch (settings.background.ordinal()) {
                case 0:
                    background = 16777215;
                    break;
                case 1:
                    background = material.color;
                    break;
                case 2:
                    if (material.hasBlends() || material.isFromBlend) {
                        // Materials that are blends or come from a blend get the blend colour. All
                        // other materials stay white (0xFFFFFF).
                        background = params.blendBgColor;
                    } else {
                        background = 16777215;
                    }
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // Darkness is 1 minus weighted luminance. At 0.45 or more, the text is white,
            // otherwise black. White gives 0 and black text. Mid grey 0x808080 gives 1 − 128/255 ≈
            // 0.498 and white text.
            int textColor = (1 - (0.299 * ((background >> 16) & 255) + 0.587 * ((background >> 8) & 255) + 0.114 * (background & 255)) / 255) >= 0.45 ? 16777215 : 0;
            String secondFont;
            // Runs before the main-info switch, so case 1 copies the colour-code text before
            // mainText may be replaced by a symbol or a number.
            switch (settings.secondInfo.ordinal()) {
                case 0:
                    secondText = null;
                    secondFont = "Scope_One";
                    break;
                case 1:
                    secondText = mainText;
                    secondFont = "Scope_One";
                    break;
                case 2:
                    secondFont = "Scope_One";
                    break;
                case 3:
                    secondText = String.valueOf(material.organizerIndex);
                    secondFont = "Scope_One";
                    break;
                case 4:
                    secondFont = material.fontName;
                    // Case 2 above keeps the joined blend indexes, while case 3 uses only the
                    // material's own index. Here the symbol code is cast to a char, keeping its
                    // low 16 bits.
                    secondText = String.valueOf((char) material.symbols.symbolCode);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            String mainFont;
            switch (settings.mainInfo.ordinal()) {
                case 0:
                    mainFont = material.fontName;
                    mainText = String.valueOf((char) material.symbols.symbolCode);
                    break;
                case 1:
                    mainText = numberText;
                    mainFont = "Scope_One";
                    break;
                case 2:
                    mainFont = "Scope_One";
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // A renderer is obtained for every material, and each cell is added to it with its own
            // geometry and styling.
            CellStyle renderer = createRenderer();
            // Slots are equal fractions of the grid. With totalWidth 100 and 4 columns, each cell
            // is 25 wide, and column 3 starts at left + 75.
            float x = totalWidth / columns * column + left;
            float y = totalHeight / rows * row + top;
            float cellWidth = totalWidth / columns;
            float cellHeight = totalHeight / rows;
            // The label goes on top only in a two-row grid on an even row, after any bottom-up
            // flip. Every other case uses the bottom.
            CellPosition labelPosition = row % 2 == 0 && rows == 2 ? CellPosition.TOP : CellPosition.BOTTOM;
            renderer.add(new InfoCellParams(page, x, y, cellWidth, cellHeight, mainText, mainFont, secondText, secondFont, textColor, background, labelPosition, material));
            index = next;
        }
        // Borders cover every slot in the grid, including slots left empty by a short last chunk.
        for (int column = 0; column < columns; column++) {
            for (int row = 0; row < rows; row++) {
                PdfPageWriter.drawBorder(totalWidth / columns * column + left, totalHeight / rows * row + top, totalWidth / columns, totalHeight / rows, 48, page);
            }
        }
        return new DrawResult(totalWidth, totalHeight);
    }
}
