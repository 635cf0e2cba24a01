/*
 * Reads attributes of the element at the current VTDNav position; getAttrVal returns -1 when the
 * attribute is absent.
 */
package paradise.nodes;

import com.ximpleware.NavException;
import com.ximpleware.VTDNav;

/** Attribute reads on the element under the VTD-XML cursor. */
public final class NodeAttributes {

    /** The attribute's text, or def when the element has no such attribute. */
    public static String getString(VTDNav nav, String name, String def) throws NavException {
        int index = nav.getAttrVal(name);
        return index == -1 ? def : nav.toString(index);
    }

    /** The attribute as an int; a missing attribute reads as 0. */
    public static int getInt(VTDNav nav, String name) throws NavException {
        // Whitespace is trimmed first, so ' 12 ' reads as 12; text that is not a number throws
        // NumberFormatException.
        return Integer.parseInt(getString(nav, name, "0").trim());
    }
}
