/*
 * LoganSquare string converter for StitchType. It writes the constant's name and reads it back
 * with valueOf. A name that fails to match, such as "stitches", prints a stack trace and returns
 * Scheme.
 */
package paradise.enums;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

import paradise.dg.k;

public final class StitchTypeConverter extends StringBasedTypeConverter {
    
    @Override
    public final String convertToString(Object value) {
        StitchType enumValue = (StitchType)value;
        k.g(enumValue, "enumValue");
        return enumValue.toString();
    }

    @Override
    public final Object getFromString(String string) {
        k.g(string, "string");
        try {
            return StitchType.valueOf(string);
        } catch (Exception e) {
            e.printStackTrace();
            return StitchType.Scheme;
        }
    }
}
