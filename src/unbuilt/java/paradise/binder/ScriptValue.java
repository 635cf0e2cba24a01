/*
 * Common contract for script values. It holds shared singletons for null, undefined, true, false,
 * the empty string and the continue, break and return signals. Each value can convert itself to a
 * boolean, number or string, negate itself, iterate its keys and handle a named function call with
 * an argument list.
 */
package paradise.binder;

import java.util.ArrayList;
import java.util.Iterator;

public interface ScriptValue {
    public static final NullValue NULL = new NullValue();
    public static final SignalValue CONTINUE_SIGNAL = new SignalValue("continue");
    public static final SignalValue BREAK_SIGNAL = new SignalValue("break");
    public static final SignalValue RETURN_SIGNAL = new SignalValue("return");
    public static final UndefinedValue UNDEFINED = new UndefinedValue();
    public static final BooleanValue TRUE_VALUE = new BooleanValue(Boolean.TRUE);
    public static final BooleanValue FALSE_VALUE = new BooleanValue(Boolean.FALSE);
    public static final StringValue EMPTY_STRING_VALUE = new StringValue("");

    ScriptValue callFunction(String str, FunctionValue functionValue, ArrayList arrayList);

    Boolean toBoolean();

    Iterator keyIterator();

    ScriptValue negate();

    Double toNumber();

    String toStringValue();
}
