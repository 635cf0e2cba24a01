/*
 * Holds the editor's drawing settings as one immutable value: background, parking, selection, grid
 * and stitch colors, line widths, transparencies, and nested strand-color, ruler and organizer
 * settings. The seen1 constructor is the decoding path; it fills each field absent from the input
 * with an app color resource or a fixed constant, and fails if the organizer is absent. The plain
 * constructor takes every value as given. equals compares all 23 fields, and toString prints each
 * of them.
 */
package paradise.config2;

import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;

import paradise.billing.ArraysUtils;
import paradise.hash.HashUtils;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * A field's position in declaration order is also its bit in seen1, from viewBgColor at bit 0 to
 * backStitchUnselectedTransparency at bit 22. A new field therefore needs its own bit and default
 * branch in the decoding constructor, plus matching checks in equals and hashCode.
 */
public final class AppConfig {
    public static final AppConfigCompanion Companion = new AppConfigCompanion();

    /**
     * Bit 0. When it is absent from the input, the value comes from the defaultViewBg app color.
     */
    public final int viewBgColor;

    public final int backgroundDarkColor;

    public final int backgroundLightColor;

    public final int parkingColor;

    public final int selectionColor;

    /**
     * Bit 5. The default is 5.0 when the field is absent.
     */
    public final float selectionLineWidth;

    /**
     * Bit 6. Unlike the other color fields, its default is a fixed int constant rather than an app
     * color resource.
     */
    public final int parkingColorContrast;

    public final int gridColor;

    /**
     * Bit 8. gridWidth10, gridWidth5, gridCrossWidth and gridWidth100 default to 2.5, 2.5, 4.0 and
     * 4.0 respectively.
     */
    public final float gridWidth10;

    /**
     * Bit 9. It shares the defaultGridColor resource with gridColor, so the two start out equal
     * unless the input stores them separately.
     */
    public final int grid5x5LineColor;

    public final float gridWidth5;

    public final float gridCrossWidth;

    public final float gridWidth100;

    public final int gridCrossColor;

    /**
     * Bit 14. It defaults to the same defaultCrossColor resource as gridCrossColor.
     */
    public final int gridCenterLineColor;

    public final int selectedStitchColor;

    /**
     * Bit 16. When absent, a new default instance is created for each config.
     */
    public final SelectedStrandsColorConfig selectedStrandsColorConfig;

    public final RulersConfig rulersConfig;

    public final int backstitchModeSymbolsTransparency;

    public final int backstitchModeFinishStitchTransparency;

    public final float symbolsOutlineWidth;

    /**
     * Bit 21. This is the only field the decoding constructor requires, and the plain constructor
     * also rejects null here.
     */
    public final OrganizerConfig organizer;

    /**
     * Bit 22. It defaults to 0.6 when absent.
     */
    public final float backStitchUnselectedTransparency;

    // Used by the serializer: each bit of seen1 marks a field that was present in the input,
    // missing fields get their defaults; organizer (bit 21) is required.
    public AppConfig(int seen1, int viewBgColor, int backgroundDarkColor, int backgroundLightColor, int parkingColor, int selectionColor, float selectionLineWidth, int parkingColorContrast, int gridColor, float gridWidth10, int grid5x5LineColor, float gridWidth5, float gridCrossWidth, float gridWidth100, int gridCrossColor, int gridCenterLineColor, int selectedStitchColor, SelectedStrandsColorConfig selectedStrandsColorConfig, RulersConfig rulersConfig, int backstitchModeSymbolsTransparency, int backstitchModeFinishStitchTransparency, float symbolsOutlineWidth, OrganizerConfig organizer, float backStitchUnselectedTransparency) {
        // 2097152 is 1 << 21, the organizer bit. If that bit is clear, throwMissingFieldException
        // reports the missing fields against the AppConfigSerializer descriptor. Because that call
        // always throws, the throw null after it is never reached.
        if (2097152 != (seen1 & 2097152)) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 2097152, AppConfigSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        // For viewBgColor the parameter itself is overwritten with the app color, so the single
        // assignment below covers both cases. The other branches assign the field directly, which
        // has the same effect.
        if ((seen1 & 1) == 0) {
            MyApp app = MyApp.instance;
            viewBgColor = MyApp.getAppColor(R.color.defaultViewBg);
        }
        this.viewBgColor = viewBgColor;
        if ((seen1 & 2) == 0) {
            MyApp app2 = MyApp.instance;
            this.backgroundDarkColor = MyApp.getAppColor(R.color.defaultDarkBg);
        } else {
            this.backgroundDarkColor = backgroundDarkColor;
        }
        if ((seen1 & 4) == 0) {
            MyApp app3 = MyApp.instance;
            this.backgroundLightColor = MyApp.getAppColor(R.color.defaultLightBg);
        } else {
            this.backgroundLightColor = backgroundLightColor;
        }
        if ((seen1 & 8) == 0) {
            MyApp app4 = MyApp.instance;
            this.parkingColor = MyApp.getAppColor(R.color.editParking);
        } else {
            this.parkingColor = parkingColor;
        }
        if ((seen1 & 16) == 0) {
            MyApp app5 = MyApp.instance;
            this.selectionColor = MyApp.getAppColor(R.color.editSelection);
        } else {
            this.selectionColor = selectionColor;
        }
        // Example: with seen1 = 2097184 (bit 21 plus bit 5), the passed selectionLineWidth is
        // kept. gridWidth10 has bit 8 clear, so it falls back to 2.5, and the colors fall back to
        // their resources.
        if ((seen1 & 32) == 0) {
            this.selectionLineWidth = 5.0f;
        } else {
            this.selectionLineWidth = selectionLineWidth;
        }
        if ((seen1 & 64) == 0) {
            this.parkingColorContrast = -572353982;
        } else {
            this.parkingColorContrast = parkingColorContrast;
        }
        if ((seen1 & 128) == 0) {
            MyApp app6 = MyApp.instance;
            this.gridColor = MyApp.getAppColor(R.color.defaultGridColor);
        } else {
            this.gridColor = gridColor;
        }
        if ((seen1 & 256) == 0) {
            this.gridWidth10 = 2.5f;
        } else {
            this.gridWidth10 = gridWidth10;
        }
        if ((seen1 & 512) == 0) {
            MyApp app7 = MyApp.instance;
            this.grid5x5LineColor = MyApp.getAppColor(R.color.defaultGridColor);
        } else {
            this.grid5x5LineColor = grid5x5LineColor;
        }
        if ((seen1 & 1024) == 0) {
            this.gridWidth5 = 2.5f;
        } else {
            this.gridWidth5 = gridWidth5;
        }
        if ((seen1 & 2048) == 0) {
            this.gridCrossWidth = 4.0f;
        } else {
            this.gridCrossWidth = gridCrossWidth;
        }
        if ((seen1 & 4096) == 0) {
            this.gridWidth100 = 4.0f;
        } else {
            this.gridWidth100 = gridWidth100;
        }
        if ((seen1 & 8192) == 0) {
            MyApp app8 = MyApp.instance;
            gridCrossColor = MyApp.getAppColor(R.color.defaultCrossColor);
        }
        this.gridCrossColor = gridCrossColor;
        if ((seen1 & 16384) == 0) {
            MyApp app9 = MyApp.instance;
            gridCenterLineColor = MyApp.getAppColor(R.color.defaultCrossColor);
        }
        this.gridCenterLineColor = gridCenterLineColor;
        if ((32768 & seen1) == 0) {
            MyApp app10 = MyApp.instance;
            selectedStitchColor = MyApp.getAppColor(R.color.defaultSelectedColor);
        }
        this.selectedStitchColor = selectedStitchColor;
        // Bits 16 and 17: a nested config omitted from the input is built with its no-argument
        // constructor, so neither field ends up null from omission.
        this.selectedStrandsColorConfig = (65536 & seen1) == 0 ? new SelectedStrandsColorConfig() : selectedStrandsColorConfig;
        this.rulersConfig = (131072 & seen1) == 0 ? new RulersConfig() : rulersConfig;
        // Bits 18 to 20 default to 0, 60 and 2.0 respectively.
        this.backstitchModeSymbolsTransparency = (262144 & seen1) == 0 ? 0 : backstitchModeSymbolsTransparency;
        this.backstitchModeFinishStitchTransparency = (524288 & seen1) == 0 ? 60 : backstitchModeFinishStitchTransparency;
        this.symbolsOutlineWidth = (1048576 & seen1) == 0 ? 2.0f : symbolsOutlineWidth;
        // This is assigned without a null check, because the bit 21 test above already guaranteed
        // the element was present in the input.
        this.organizer = organizer;
        this.backStitchUnselectedTransparency = (4194304 & seen1) == 0 ? 0.6f : backStitchUnselectedTransparency;
    }

    /**
     * Builds a config from explicit values and applies no defaults. Only the three object
     * parameters are null-checked, and checkNotNullParameter throws before any field is set if one
     * of them is null.
     */
    public AppConfig(int viewBgColor, int backgroundDarkColor, int backgroundLightColor, int parkingColor, int selectionColor, float selectionLineWidth, int parkingColorContrast, int gridColor, float gridWidth10, int grid5x5LineColor, float gridWidth5, float gridCrossWidth, float gridWidth100, int gridCrossColor, int gridCenterLineColor, int selectedStitchColor, SelectedStrandsColorConfig selectedStrandsColorConfig, RulersConfig rulersConfig, int backstitchModeSymbolsTransparency, int backstitchModeFinishStitchTransparency, float symbolsOutlineWidth, OrganizerConfig organizer, float backStitchUnselectedTransparency) {
        Intrinsics.checkNotNullParameter(selectedStrandsColorConfig, "selectedStrandsColorConfig");
        Intrinsics.checkNotNullParameter(rulersConfig, "rulersConfig");
        Intrinsics.checkNotNullParameter(organizer, "organizer");
        this.viewBgColor = viewBgColor;
        this.backgroundDarkColor = backgroundDarkColor;
        this.backgroundLightColor = backgroundLightColor;
        this.parkingColor = parkingColor;
        this.selectionColor = selectionColor;
        this.selectionLineWidth = selectionLineWidth;
        this.parkingColorContrast = parkingColorContrast;
        this.gridColor = gridColor;
        this.gridWidth10 = gridWidth10;
        this.grid5x5LineColor = grid5x5LineColor;
        this.gridWidth5 = gridWidth5;
        this.gridCrossWidth = gridCrossWidth;
        this.gridWidth100 = gridWidth100;
        this.gridCrossColor = gridCrossColor;
        this.gridCenterLineColor = gridCenterLineColor;
        this.selectedStitchColor = selectedStitchColor;
        this.selectedStrandsColorConfig = selectedStrandsColorConfig;
        this.rulersConfig = rulersConfig;
        this.backstitchModeSymbolsTransparency = backstitchModeSymbolsTransparency;
        this.backstitchModeFinishStitchTransparency = backstitchModeFinishStitchTransparency;
        this.symbolsOutlineWidth = symbolsOutlineWidth;
        this.organizer = organizer;
        this.backStitchUnselectedTransparency = backStitchUnselectedTransparency;
    }

    /**
     * Compares fields in declaration order and stops at the first difference. Float fields use
     * Float.compare, so NaN matches NaN but 0.0f and -0.0f differ. Nested configs are compared
     * through their equals via Intrinsics.areEqual.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppConfig)) {
            return false;
        }
        AppConfig appConfig = (AppConfig) other;
        if (this.viewBgColor != appConfig.viewBgColor) {
            return false;
        }
        if (this.backgroundDarkColor != appConfig.backgroundDarkColor) {
            return false;
        }
        if (this.backgroundLightColor != appConfig.backgroundLightColor) {
            return false;
        }
        if (this.parkingColor != appConfig.parkingColor) {
            return false;
        }
        if (this.selectionColor != appConfig.selectionColor) {
            return false;
        }
        if (Float.compare(this.selectionLineWidth, appConfig.selectionLineWidth) != 0) {
            return false;
        }
        if (this.parkingColorContrast != appConfig.parkingColorContrast) {
            return false;
        }
        if (this.gridColor != appConfig.gridColor) {
            return false;
        }
        if (Float.compare(this.gridWidth10, appConfig.gridWidth10) != 0) {
            return false;
        }
        if (this.grid5x5LineColor != appConfig.grid5x5LineColor) {
            return false;
        }
        if (Float.compare(this.gridWidth5, appConfig.gridWidth5) != 0) {
            return false;
        }
        if (Float.compare(this.gridCrossWidth, appConfig.gridCrossWidth) != 0) {
            return false;
        }
        if (Float.compare(this.gridWidth100, appConfig.gridWidth100) != 0) {
            return false;
        }
        if (this.gridCrossColor != appConfig.gridCrossColor) {
            return false;
        }
        if (this.gridCenterLineColor != appConfig.gridCenterLineColor) {
            return false;
        }
        if (this.selectedStitchColor != appConfig.selectedStitchColor) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedStrandsColorConfig, appConfig.selectedStrandsColorConfig)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rulersConfig, appConfig.rulersConfig)) {
            return false;
        }
        if (this.backstitchModeSymbolsTransparency != appConfig.backstitchModeSymbolsTransparency) {
            return false;
        }
        if (this.backstitchModeFinishStitchTransparency != appConfig.backstitchModeFinishStitchTransparency) {
            return false;
        }
        if (Float.compare(this.symbolsOutlineWidth, appConfig.symbolsOutlineWidth) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.organizer, appConfig.organizer)) {
            return false;
        }
        if (Float.compare(this.backStitchUnselectedTransparency, appConfig.backStitchUnselectedTransparency) != 0) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields into result in declaration order, passing 31 to the HashUtils and
     * ArraysUtils helpers for primitive fields. The strand-color config contributes only its
     * colors field. rulersConfig and organizer add their own hashCode before the multiply by 31.
     * The last float is added with no further multiply.
     */
    public int hashCode() {
        int result = Integer.hashCode(this.viewBgColor) * 31;
        result = HashUtils.hashInt(this.backgroundDarkColor, result, 31);
        result = HashUtils.hashInt(this.backgroundLightColor, result, 31);
        result = HashUtils.hashInt(this.parkingColor, result, 31);
        result = ArraysUtils.hashFloat(HashUtils.hashInt(this.selectionColor, result, 31), this.selectionLineWidth, 31);
        result = HashUtils.hashInt(this.parkingColorContrast, result, 31);
        result = ArraysUtils.hashFloat(HashUtils.hashInt(this.gridColor, result, 31), this.gridWidth10, 31);
        result = ArraysUtils.hashFloat(ArraysUtils.hashFloat(ArraysUtils.hashFloat(HashUtils.hashInt(this.grid5x5LineColor, result, 31), this.gridWidth5, 31), this.gridCrossWidth, 31), this.gridWidth100, 31);
        result = HashUtils.hashInt(this.gridCrossColor, result, 31);
        result = HashUtils.hashInt(this.gridCenterLineColor, result, 31);
        result = HashUtils.hashInt(this.selectedStitchColor, result, 31);
        result = HashUtils.hashField(this.selectedStrandsColorConfig.colors, result, 31);
        result = (this.rulersConfig.hashCode() + result) * 31;
        result = HashUtils.hashInt(this.backstitchModeSymbolsTransparency, result, 31);
        result = ArraysUtils.hashFloat(HashUtils.hashInt(this.backstitchModeFinishStitchTransparency, result, 31), this.symbolsOutlineWidth, 31);
        result = (this.organizer.hashCode() + result) * 31;
        return Float.hashCode(this.backStitchUnselectedTransparency) + result;
    }

    /**
     * Prints every field as name=value in declaration order, with nested configs rendered by their
     * own toString.
     */
    public String toString() {
        return "AppConfigDto(viewBgColor=" + this.viewBgColor + ", backgroundDarkColor=" + this.backgroundDarkColor + ", backgroundLightColor=" + this.backgroundLightColor + ", parkingColor=" + this.parkingColor + ", selectionColor=" + this.selectionColor + ", selectionLineWidth=" + this.selectionLineWidth + ", parkingColorContrast=" + this.parkingColorContrast + ", gridColor=" + this.gridColor + ", gridWidth10=" + this.gridWidth10 + ", grid5x5LineColor=" + this.grid5x5LineColor + ", gridWidth5=" + this.gridWidth5 + ", gridCrossWidth=" + this.gridCrossWidth + ", gridWidth100=" + this.gridWidth100 + ", gridCrossColor=" + this.gridCrossColor + ", gridCenterLineColor=" + this.gridCenterLineColor + ", selectedStitchColor=" + this.selectedStitchColor + ", selectedStrandsColorConfig=" + this.selectedStrandsColorConfig + ", rulersConfig=" + this.rulersConfig + ", backstitchModeSymbolsTransparency=" + this.backstitchModeSymbolsTransparency + ", backstitchModeFinishStitchTransparency=" + this.backstitchModeFinishStitchTransparency + ", symbolsOutlineWidth=" + this.symbolsOutlineWidth + ", organizer=" + this.organizer + ", backStitchUnselectedTransparency=" + this.backStitchUnselectedTransparency + ")";
    }
}
