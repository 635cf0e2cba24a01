/*
 * Handles the export dialog's fragment result for the usage tab: it reads the chosen settings,
 * builds a table of rows from the usage view model with usageRows, and writes it next to the
 * pattern file either as text through csv or as a paged document through writePdf. On success it
 * shows the file path and hands the file to sharing; an I/O failure shows the exception message
 * instead.
 */
package paradise.results;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentResultListener;

import com.garrorel.crossstitch.R;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import paradise.color2.PaletteRegistry;
import paradise.pattern.PatternDocument;
import paradise.usage.ColorUsageInfo;
import paradise.usage.ExportUsageSettings;
import paradise.usage.UsageFragment;
import paradise.usage.UsageListItemUiState;
import paradise.usage.UsageViewModel;
import paradise.util.AppUtils;

/**
 * Fragment result listener of the usage tab. Kind 27: the export settings chosen in the export
 * usage dialog ("organized_export_settings") write the colour usage beside the pattern, as
 * "&lt;pattern&gt;_&lt;materials usage&gt;.csv" (quotes and separator as chosen) or ".pdf" (a table on A4
 * pages), tell the path and offer the file for sharing.
 */
public final class UsageExportListener implements FragmentResultListener {
    public final Object owner;
    public final int kind;

    public UsageExportListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        // owner must be a UsageFragment; any other object makes this cast throw.
        UsageFragment fragment = (UsageFragment) owner;
        ExportUsageSettings settings = result.getParcelable("result_settings");
        // A result without the settings parcel writes nothing.
        if (settings == null) {
            return;
        }
        Context context = fragment.requireContext();
        UsageViewModel viewModel = (UsageViewModel) fragment.usageViewModel.getValue();
        List<String[]> rows = usageRows(context, viewModel);
        PatternDocument pattern = viewModel.pattern;
        File patternFile = new File(pattern.filePath);
        // The pattern's full file name, extension included, is kept before the suffix: a pattern
        // "rose.xsd" gives "rose.xsd_" plus the localized materials-usage string plus ".csv" or
        // ".pdf"; an existing file of that name is overwritten.
        File file = new File(patternFile.getParent(), patternFile.getName() + "_" + context.getString(R.string.materials_usage) + (settings.exportToPdf ? ".pdf" : ".csv"));
        try {
            if (settings.exportToPdf) {
                writePdf(context, rows, file);
            } else {
                try (OutputStream out = new FileOutputStream(file)) {
                    out.write(csv(rows, settings.useComma ? ',' : ';', settings.useQuotes).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (IOException e) {
            // Only IOException is caught; the early return skips the path toast and sharing.
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(context, file.getPath(), Toast.LENGTH_LONG).show();
        AppUtils.INSTANCE.shareFile(context, file);
    }

    /** The header and one row per colour: number, brand, colour code, skeins (or beads), length in cm, info. */
    public static List<String[]> usageRows(Context context, UsageViewModel viewModel) {
        List<String[]> rows = new ArrayList<>();
        rows.add(new String[]{"#", context.getString(R.string.brand), context.getString(R.string.color), context.getString(R.string.skeins_count),
                context.getString(R.string.skein_length) + " cm", context.getString(R.string.info)});
        // The loop runs over the shown materials and reads viewModel.items at the same index, so
        // both must line up and items must be at least as long.
        UsageListItemUiState[] shown = viewModel.getMaterials();
        for (int i = 0; i < shown.length; i++) {
            ColorUsageInfo usage = (ColorUsageInfo) viewModel.items.get(i);
            // Beads carry no thread length, so their length column is "0".
            String length = usage.isBead ? "0" : viewModel.lengthFormat.format(usage.skeinLength);
            rows.add(new String[]{String.valueOf(i + 1), PaletteRegistry.getPaletteName(usage.color.brandCode, true), usage.color.colorCode,
                    shown[i].skeinCount, length, usage.info});
        }
        return rows;
    }

    /**
     * Joins cells with the separator and ends every row with a newline; with quotes each cell is
     * wrapped and inner quotes doubled (a cell a"b becomes "a""b"), without them cells are written
     * as they are. Null cells become empty.
     */
    public static String csv(List<String[]> rows, char separator, boolean quotes) {
        StringBuilder sb = new StringBuilder();
        for (String[] row : rows) {
            for (int i = 0; i < row.length; i++) {
                if (i > 0) {
                    sb.append(separator);
                }
                String value = row[i] == null ? "" : row[i];
                if (quotes) {
                    sb.append('"').append(value.replace("\"", "\"\"")).append('"');
                } else {
                    sb.append(value);
                }
            }
            sb.append('\n');
        }
        return sb.toString();
    }

    public static void writePdf(Context context, List<String[]> rows, File file) throws IOException {
        // The resource loader is initialised once, before the first document is built.
        if (!PDFBoxResourceLoader.isReady()) {
            PDFBoxResourceLoader.init(context.getApplicationContext());
        }
        // Column widths sum to 530 points, so from the 36-point margin the last column starts at x
        // 426 and the table ends at 566, inside A4's width of about 595.
        float[] columns = {30, 110, 80, 80, 90, 140};
        float margin = 36, lineHeight = 16, fontSize = 10;
        try (PDDocument document = new PDDocument()) {
            int index = 0;
            while (index < rows.size()) {
                PDPage page = new PDPage(PDRectangle.A4);
                document.addPage(page);
                try (PDPageContentStream stream = new PDPageContentStream(document, page)) {
                    float y = page.getMediaBox().getHeight() - margin;
                    // Rows go down 16 points from 36 below the top while y stays above the margin:
                    // A4 is about 842 points high, so each page holds 49 rows, and the header
                    // appears on the first page only.
                    while (index < rows.size() && y > margin) {
                        float x = margin;
                        String[] row = rows.get(index);
                        for (int i = 0; i < row.length; i++) {
                            // Each cell is its own text object, so newLineAtOffset places it at
                            // absolute page coordinates.
                            stream.beginText();
                            stream.setFont(PDType1Font.HELVETICA, fontSize);
                            stream.newLineAtOffset(x, y);
                            stream.showText(row[i] == null ? "" : encodable(row[i]));
                            stream.endText();
                            x += columns[i];
                        }
                        y -= lineHeight;
                        index++;
                    }
                }
            }
            document.save(file);
        }
    }

    /** Replaces each character that the standard Helvetica font cannot encode with '?'. */
    private static String encodable(String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            String ch = new String(Character.toChars(cp));
            try {
                PDType1Font.HELVETICA.encode(ch);
                sb.append(ch);
            } catch (IllegalArgumentException | IOException e) {
                sb.append('?');
            }
            i += Character.charCount(cp);
        }
        return sb.toString();
    }
}
