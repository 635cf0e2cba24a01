/*
 * Keeps every drawing setting as a public static field that views read and dialogs write directly,
 * seeded at class load with resource colours and fixed numbers. getConfig packs the fields into an
 * AppConfig, and setConfig copies one back, mapping the field names here to AppConfig's element
 * names. save serializes getConfig to appConfig.json.
 */
package paradise.config2;

import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.serialization.json.Json;

/**
 * The app's drawing settings read by the chart view and changed by its settings dialogs. The
 * defaults are those of AppConfig when its fields are absent.
 */
public final class Colors {
    private Colors() {}

    /** Read by setters before writing; kept as the code reads it. */
    public static int defaultValue;

    /**
     * setConfig replaces this with the AppConfig's own object, so after a load this field and
     * rulersConfig are the same instance.
     */
    public static RulersConfig rulers = new RulersConfig();

    /**
     * Resource colours are looked up once when the class first loads, which needs
     * MyApp.getContext() to return a context by then; later resource changes do not update them.
     */
    public static int backgroundDarkColor = MyApp.getContext().getColor(R.color.defaultDarkBg);
    public static int backgroundLightColor = MyApp.getContext().getColor(R.color.defaultLightBg);
    public static int selectedStitchColor = MyApp.getContext().getColor(R.color.defaultSelectedColor);
    public static int parkingMarkColor = MyApp.getContext().getColor(R.color.editParking);
    public static int backstitchSymbolsTransparency = 0;
    public static int backstitchFinishTransparency = 60;
    public static float symbolsOutlineWidth = 2.0f;
    public static SelectedStrandsColorConfig strandsConfig = new SelectedStrandsColorConfig();

    public static int mainGridColor = MyApp.getContext().getColor(R.color.defaultGridColor);
    public static float mainGridLineWidth = 2.5f;
    public static int subLinesColor = MyApp.getContext().getColor(R.color.defaultGridColor);
    public static float subLinesWidth = 2.5f;
    public static int crossColor = MyApp.getContext().getColor(R.color.defaultCrossColor);
    public static float crossWidth = 4.0f;
    public static int selectionLinesColor = MyApp.getContext().getColor(R.color.editSelection);
    public static float selectionLinesWidth = 5.0f;

    public static int viewBgColor = MyApp.getContext().getColor(R.color.defaultViewBg);
    public static int parkingColorContrast = -572353982;
    public static float gridWidth100 = 4.0f;
    public static int gridCenterLineColor = MyApp.getContext().getColor(R.color.defaultCrossColor);
    public static float backStitchUnselectedTransparency = 0.6f;

    /** The print organizers' choices and settings. */
    public static OrganizerConfig config = new OrganizerConfig(0, false, false, false, false, false, null, null, null, null, null);

    public static final Json json = Json.Default;

    /** All settings as the AppConfig saved in appConfig.json. */
    public static AppConfig getConfig() {
        // Arguments follow AppConfig's element order, so fields named differently here line up by
        // position. For example, parkingMarkColor goes to parkingColor, mainGridLineWidth to
        // gridWidth10 and subLinesColor to grid5x5LineColor, and crossWidth comes before
        // gridWidth100, with crossColor after it.
        return new AppConfig(viewBgColor, backgroundDarkColor, backgroundLightColor, parkingMarkColor, selectionLinesColor, selectionLinesWidth,
                parkingColorContrast, mainGridColor, mainGridLineWidth, subLinesColor, subLinesWidth, crossWidth, gridWidth100, crossColor,
                gridCenterLineColor, selectedStitchColor, strandsConfig, rulers, backstitchSymbolsTransparency, backstitchFinishTransparency,
                symbolsOutlineWidth, config, backStitchUnselectedTransparency);
    }

    /**
     * The reverse mapping of getConfig, field by field; the three nested configs are taken by
     * reference, not copied, so later edits to the AppConfig's objects show here too.
     */
    public static void setConfig(AppConfig appConfig) {
        viewBgColor = appConfig.viewBgColor;
        backgroundDarkColor = appConfig.backgroundDarkColor;
        backgroundLightColor = appConfig.backgroundLightColor;
        parkingMarkColor = appConfig.parkingColor;
        selectionLinesColor = appConfig.selectionColor;
        selectionLinesWidth = appConfig.selectionLineWidth;
        parkingColorContrast = appConfig.parkingColorContrast;
        mainGridColor = appConfig.gridColor;
        mainGridLineWidth = appConfig.gridWidth10;
        subLinesColor = appConfig.grid5x5LineColor;
        subLinesWidth = appConfig.gridWidth5;
        crossWidth = appConfig.gridCrossWidth;
        gridWidth100 = appConfig.gridWidth100;
        crossColor = appConfig.gridCrossColor;
        gridCenterLineColor = appConfig.gridCenterLineColor;
        selectedStitchColor = appConfig.selectedStitchColor;
        strandsConfig = appConfig.selectedStrandsColorConfig;
        rulers = appConfig.rulersConfig;
        backstitchSymbolsTransparency = appConfig.backstitchModeSymbolsTransparency;
        backstitchFinishTransparency = appConfig.backstitchModeFinishStitchTransparency;
        symbolsOutlineWidth = appConfig.symbolsOutlineWidth;
        config = appConfig.organizer;
        backStitchUnselectedTransparency = appConfig.backStitchUnselectedTransparency;
    }

    /** Writes the settings to appConfig.json in the app's files folder. */
    public static Object save(Continuation continuation) {
        // The continuation is never used: the write happens on the calling thread, and FileWriter
        // replaces any earlier content of the file.
        File file = new File(MyApp.getContext().getFilesDir().getAbsoluteFile() + "/appConfig.json");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(json.encodeToString(AppConfig.Companion.serializer(), getConfig()));
        } catch (IOException e) {
            // An IOException is only printed, and Unit is returned either way, so callers cannot
            // tell a failed write from a good one.
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
