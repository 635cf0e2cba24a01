/*
 * One function object whose selector, fixed at construction, chooses which of the thirty branches
 * in invoke runs. Each branch casts the argument to the type it expects, so passing another type
 * throws ClassCastException. The branches give sort keys for flosses, blend colours and materials;
 * set menu check states from AppPreferences; test Resources for night mode; set up builders and
 * format map entries; and read from statements. Branches that only act on their argument return
 * paradise.of.w.a, and any selector outside 0 to 28 falls to the default branch.
 */
package paradise.fabric;

import android.content.res.Resources;
import android.view.Menu;
import android.view.MenuItem;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.Material;

import java.util.Arrays;
import java.util.Map;

import paradise.color2.BlendColor;
import paradise.color2.Floss;
import paradise.config2.AppPreferences;
import paradise.serializers.ServiceFactory;
import paradise.favorites.FavoritesTabFragment;
import paradise.files.FilesFragment;

public final class PopupMenuFunction implements paradise.cg.l {
    /**
     * Set by the constructor and never changed; it alone decides which branch invoke takes.
     */
    public final int selector;

    @Override
    public final Object invoke(Object obj) {
        int i = this.selector;
        // The return value of the branches that change their argument rather than compute a
        // result.
        paradise.of.w unit = paradise.of.w.a;
        boolean z = false;
        switch (i) {
            // Selectors 0 and 1 are the two sort keys FabricSelectionViewModel uses. For example,
            // codes 3865 and 310 sort by length, 3 before 4, so 310 comes first; codes of equal
            // length fall back to comparing the code strings.
            case 0:
                Floss floss = (Floss) obj;
                paradise.dg.k.g(floss, "it");
                return Integer.valueOf(floss.code.length());
            case 1:
                Floss floss2 = (Floss) obj;
                paradise.dg.k.g(floss2, "it");
                return floss2.code;
            case 2:
                Menu menu = (Menu) obj;
                paradise.kg.i[] kPropertyArr = FavoritesTabFragment.delegates;
                paradise.dg.k.g(menu, "it");
                AppPreferences.INSTANCE.getClass();
                // Ordinal 0 checks manual order, 1 date, 2 progress and 3 name, and any other
                // ordinal throws. An item missing from the menu is skipped, because findItem can
                // return null.
                int ordinal2 = AppPreferences.getFavoritesSort().ordinal();
                if (ordinal2 != 0) {
                    if (ordinal2 != 1) {
                        if (ordinal2 != 2) {
                            if (ordinal2 != 3) {
                                throw new paradise.a3.c((byte) 0, 7);
                            }
                            MenuItem findItem = menu.findItem(R.id.menu_sort_by_name);
                            if (findItem != null) {
                                findItem.setChecked(true);
                            }
                        } else {
                            MenuItem findItem2 = menu.findItem(R.id.menu_sort_by_progress);
                            if (findItem2 != null) {
                                findItem2.setChecked(true);
                            }
                        }
                    } else {
                        MenuItem findItem3 = menu.findItem(R.id.menu_sort_by_date);
                        if (findItem3 != null) {
                            findItem3.setChecked(true);
                        }
                    }
                } else {
                    MenuItem findItem4 = menu.findItem(R.id.menu_sort_manual);
                    if (findItem4 != null) {
                        findItem4.setChecked(true);
                    }
                }
                return unit;
            case 3:
                Resources resources = (Resources) obj;
                paradise.dg.k.g(resources, "resources");
                // In Android's Configuration, uiMode bits masked by 48 hold the night-mode
                // setting, and 32 within them means night mode is on, so this returns true only
                // for a dark UI.
                if ((resources.getConfiguration().uiMode & 48) == 32) {
                    z = true;
                }
                return Boolean.valueOf(z);
            case 4:
                Menu menu2 = (Menu) obj;
                paradise.kg.i[] kPropertyArr2 = FilesFragment.delegates;
                paradise.dg.k.g(menu2, "it");
                AppPreferences.INSTANCE.getClass();
                // Ordinal 0 checks sort by name and 1 checks sort by date; any other ordinal
                // throws.
                int ordinal3 = AppPreferences.getFilesSort().ordinal();
                if (ordinal3 != 0) {
                    if (ordinal3 != 1) {
                        throw new paradise.a3.c((byte) 0, 7);
                    }
                    MenuItem findItem5 = menu2.findItem(R.id.menu_sort_by_date);
                    if (findItem5 != null) {
                        findItem5.setChecked(true);
                    }
                } else {
                    MenuItem findItem6 = menu2.findItem(R.id.menu_sort_by_name);
                    if (findItem6 != null) {
                        findItem6.setChecked(true);
                    }
                }
                return unit;
            case 5:
                Menu menu3 = (Menu) obj;
                paradise.kg.i[] kPropertyArr3 = FilesFragment.delegates;
                paradise.dg.k.g(menu3, "it");
                // Unlike the sort branches, these six lookups have no null check, so every item id
                // must exist in the menu. The second argument is true for PDF, backup and SP files
                // and false for HVN, image and other files.
                MenuItem findItem7 = menu3.findItem(R.id.menu_show_pdf_files);
                AppPreferences.INSTANCE.getClass();
                findItem7.setChecked(AppPreferences.getBoolean("pref_show_pdf_files", true));
                menu3.findItem(R.id.menu_show_hvn_files).setChecked(AppPreferences.getBoolean("pref_show_hvn_files", false));
                menu3.findItem(R.id.menu_show_backup_files).setChecked(AppPreferences.getBoolean("pref_show_backup_files", true));
                menu3.findItem(R.id.menu_show_sp_files).setChecked(AppPreferences.getBoolean("pref_show_sp_files", true));
                menu3.findItem(R.id.menu_show_image_files).setChecked(AppPreferences.getBoolean("pref_show_image_files", false));
                menu3.findItem(R.id.menu_show_other_files).setChecked(AppPreferences.getBoolean("pref_show_other_files", false));
                return unit;
            case 6:
                paradise.bh.a serialDescriptorBuilder = (paradise.bh.a) obj;
                paradise.dg.k.g(serialDescriptorBuilder, "$this$buildSerialDescriptor");
                // Adds five named elements in this order, each wrapping a ServiceFactory with a
                // selector from 5 to 9.
                paradise.bh.a.a(serialDescriptorBuilder, "JsonPrimitive", new paradise.eh.q(new ServiceFactory(5)));
                paradise.bh.a.a(serialDescriptorBuilder, "JsonNull", new paradise.eh.q(new ServiceFactory(6)));
                paradise.bh.a.a(serialDescriptorBuilder, "JsonLiteral", new paradise.eh.q(new ServiceFactory(7)));
                paradise.bh.a.a(serialDescriptorBuilder, "JsonObject", new paradise.eh.q(new ServiceFactory(8)));
                paradise.bh.a.a(serialDescriptorBuilder, "JsonArray", new paradise.eh.q(new ServiceFactory(9)));
                return unit;
            case 7:
                Map.Entry entry = (Map.Entry) obj;
                paradise.dg.k.g(entry, "<destruct>");
                String key = (String) entry.getKey();
                paradise.eh.n jsonValue = (paradise.eh.n) entry.getValue();
                StringBuilder sb = new StringBuilder();
                // The key is written by paradise.fh.x.a, followed by a colon and the value's
                // string form with no spaces; selector 25 separates with " : " instead.
                paradise.fh.x.a(sb, key);
                sb.append(':');
                sb.append(jsonValue);
                return sb.toString();
            case 8:
                paradise.eh.i jsonConfigBuilder = (paradise.eh.i) obj;
                paradise.dg.k.g(jsonConfigBuilder, "$this$Json");
                // Sets the builder's b and c fields to true. Selector 14 sets the same two fields
                // in the other order, with the same result.
                jsonConfigBuilder.b = true;
                jsonConfigBuilder.c = true;
                return unit;
            case 9:
                // Selectors 9, 15 and 17 each return the blend colour's code, and 10, 11 and 16
                // each return its number as text.
                BlendColor blendColor = (BlendColor) obj;
                paradise.dg.k.g(blendColor, "it");
                return blendColor.code;
            case 10:
                BlendColor blendColor2 = (BlendColor) obj;
                paradise.dg.k.g(blendColor2, "it");
                return String.valueOf(blendColor2.number);
            case 11:
                BlendColor blendColor3 = (BlendColor) obj;
                paradise.dg.k.g(blendColor3, "it");
                return String.valueOf(blendColor3.number);
            case 12:
                // Selectors 12 and 13 give the same two keys as 0 and 1.
                Floss floss3 = (Floss) obj;
                paradise.dg.k.g(floss3, "it");
                return Integer.valueOf(floss3.code.length());
            case 13:
                Floss floss4 = (Floss) obj;
                paradise.dg.k.g(floss4, "it");
                return floss4.code;
            case 14:
                paradise.eh.i jsonConfigBuilder2 = (paradise.eh.i) obj;
                paradise.dg.k.g(jsonConfigBuilder2, "$this$Json");
                jsonConfigBuilder2.c = true;
                jsonConfigBuilder2.b = true;
                return unit;
            case 15:
                BlendColor blendColor4 = (BlendColor) obj;
                paradise.dg.k.g(blendColor4, "it");
                return blendColor4.code;
            case 16:
                BlendColor blendColor5 = (BlendColor) obj;
                paradise.dg.k.g(blendColor5, "it");
                return String.valueOf(blendColor5.number);
            case 17:
                BlendColor blendColor6 = (BlendColor) obj;
                paradise.dg.k.g(blendColor6, "it");
                return blendColor6.code;
            case 18:
                Material material = (Material) obj;
                paradise.dg.k.g(material, "it");
                // Material sort keys: code length, then code, in the same pattern as the floss
                // pair.
                return Integer.valueOf(material.code.length());
            case 19:
                Material material2 = (Material) obj;
                paradise.dg.k.g(material2, "it");
                return material2.code;
            case 20:
                Material material3 = (Material) obj;
                paradise.dg.k.g(material3, "it");
                // Selectors 20 and 21 take their keys from the BlendColor that paradise.pf.k.g0
                // picks out of material.colors, not from the material's own code.
                return Integer.valueOf(((BlendColor) paradise.pf.k.g0(material3.colors)).code.length());
            case 21:
                Material material4 = (Material) obj;
                paradise.dg.k.g(material4, "it");
                return ((BlendColor) paradise.pf.k.g0(material4.colors)).code;
            case 22:
                paradise.lg.k lazySequence = (paradise.lg.k) obj;
                paradise.dg.k.g(lazySequence, "it");
                return lazySequence.iterator();
            case 23:
                // identity: the argument is returned unchanged
                break;
            case 24:
                return Boolean.valueOf(obj == null);
            case 25:
                Map.Entry entry2 = (Map.Entry) obj;
                paradise.dg.k.g(entry2, "<destruct>");
                String key2 = (String) entry2.getKey();
                Object value = entry2.getValue();
                StringBuilder builder = paradise.u.e.c(key2, " : ");
                // Object arrays are rendered by content; other values, primitive arrays included,
                // use their own string form. For example, key "size" with an Integer array of 1
                // and 2 gives "size : [1, 2]".
                if (value instanceof Object[]) {
                    String arrays = Arrays.toString((Object[]) value);
                    paradise.dg.k.f(arrays, "toString(...)");
                    value = arrays;
                }
                builder.append(value);
                return builder.toString();
            case 26:
                paradise.n2.g config = (paradise.n2.g) obj;
                paradise.dg.k.g(config, "config");
                // This branch always throws paradise.of.h, after only the null check on config.
                throw new paradise.of.h(0);
            case 27:
                paradise.v2.c sqliteStatement = (paradise.v2.c) obj;
                paradise.dg.k.g(sqliteStatement, "it");
                return Boolean.valueOf(sqliteStatement.Y());
            case 28:
                paradise.v2.c sqliteStatement2 = (paradise.v2.c) obj;
                paradise.dg.k.g(sqliteStatement2, "statement");
                paradise.qf.i intList = new paradise.qf.i();
                // Y() is called until it returns false. Each time, column 0 is read as a long and
                // narrowed to int, so values outside the int range wrap, and the collected list
                // goes to paradise.b9.b.J for the return value.
                while (sqliteStatement2.Y()) {
                    intList.add((int) sqliteStatement2.getLong(0));
                }
                return paradise.b9.b.J(intList);
            default:
                // Reached by selector 29 and by any value outside 0 to 28, negatives included. The
                // argument must be a Character, so a null argument throws on unboxing.
                return Boolean.valueOf(((Character) obj).charValue() == '-');
        }
        // Only selector 23 leaves the switch by break, so it is the only branch that reaches this
        // return.
        return obj;
    }

    public PopupMenuFunction(int i) {
        this.selector = i;
    }

    /**
     * The source argument is not stored; the instance behaves like selector 26, whose invoke
     * always throws.
     */
    public PopupMenuFunction(paradise.n2.a0 source) {
        this.selector = 26;
    }
}
