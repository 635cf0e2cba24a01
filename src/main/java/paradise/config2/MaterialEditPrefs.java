/*
 * Groups three on/off preferences for the material editor, each stored under its own key. Each
 * preference has a matching property reference in delegatedProperties.
 */
package paradise.config2;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

public final class MaterialEditPrefs {

    /**
     * The order is showStrands, showSymbols, showStitchType, so indexes 0 to 2 identify each
     * preference when its value is read or written through its delegate.
     */
    public static final KProperty[] delegatedProperties;
    public static final MaterialEditPrefs INSTANCE;
    public static final BooleanPreference showStrands;
    public static final BooleanPreference showSymbols;
    public static final BooleanPreference showStitchType;


    static {
        PropertyReference1Impl property1Impl = new PropertyReference1Impl(MaterialEditPrefs.class, "showStrands", "getShowStrands()Z", 0);
        delegatedProperties = new KProperty[]{property1Impl, new PropertyReference1Impl(MaterialEditPrefs.class, "showSymbols", "getShowSymbols()Z", 0), new PropertyReference1Impl(MaterialEditPrefs.class, "showStitchType", "getShowStitchType()Z", 0)};
        INSTANCE = new MaterialEditPrefs();

        AppPreferences appPreferences = AppPreferences.INSTANCE;

        // showStrands is created by the AppPreferences helper, while the other two are built
        // directly with false as their default.
        showStrands = AppPreferences.booleanPreference(appPreferences, "material_edit_show_strands");
        showSymbols = new BooleanPreference("material_edit_show_symbols", false);
        showStitchType = new BooleanPreference("material_edit_show_stitch_type", false);
    }
}
