package paradise.config2;

import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;

/**
 * The app's drawing settings read by the chart view and changed by its settings dialogs. The
 * defaults are those of AppConfig when its fields are absent.
 */
public final class Colors {
    private Colors() {}

    /** Read by setters before writing; kept as the code reads it. */
    public static int defaultValue;

    public static RulersConfig rulers = new RulersConfig();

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
}
