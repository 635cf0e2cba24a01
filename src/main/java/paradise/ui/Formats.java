/*
 * These are shared number and date formatters built once when the class loads. The number formats
 * use US symbols, so the decimal separator is a dot whatever the device locale. dateTimeFormat
 * follows the default locale with short date and time. DecimalFormat and DateFormat are not
 * synchronized, so using these shared instances concurrently needs outside locking.
 */
package paradise.ui;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public abstract class Formats {

    public static final DecimalFormat percentWithSuffix;
    public static final DecimalFormat percentOneDecimal;
    public static final DecimalFormat decimalOne;
    public static final DecimalFormat decimalOneB;
    public static final DecimalFormat decimalOneC;
    public static final DecimalFormat decimalTwo;
    public static final DecimalFormat decimalTwoB;
    public static final DecimalFormat decimalTwoC;
    public static final DecimalFormat decimalOneD;
    public static final DateFormat dateTimeFormat;

    static {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        // The quoted % is a literal, so there is no scaling: 12.5 gives 12.5%.
        percentWithSuffix = new DecimalFormat("0.##'%'", symbols);
        // An unquoted % multiplies by 100, so 0.125 gives 12.5%.
        percentOneDecimal = new DecimalFormat("0.#%", symbols);
        decimalOne = new DecimalFormat("0.#", symbols);
        decimalOneB = new DecimalFormat("0.#", symbols);
        decimalOneC = new DecimalFormat("0.#", symbols);
        decimalTwo = new DecimalFormat("0.##", symbols);
        decimalTwoB = new DecimalFormat("0.##", symbols);
        decimalTwoC = new DecimalFormat("0.##", symbols);
        // 0.0 always shows one decimal, so 3 gives 3.0 where 0.# gives 3.
        decimalOneD = new DecimalFormat("0.0", symbols);
        dateTimeFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
    }
}
