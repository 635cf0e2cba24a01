/*
 * Resolves getDefault once, at class load, by trying each name in CLASS_NAMES in order through
 * reflection.
 */
package paradise.runtime;

public abstract class StackGetters {
    public static final String[] CLASS_NAMES = {"com.google.common.flogger.util.StackWalkerStackGetter", "com.google.common.flogger.util.JavaLangAccessStackGetter"};
    public static final BasicStackGetter getDefault;

    // Uses the first implementation that can be loaded, else the basic one.
    static {
        BasicStackGetter found = null;
        for (String str : CLASS_NAMES) {
            BasicStackGetter getter = null;
            try {
                // Any failure is caught and leaves getter null, so the next name is tried.
                // Failures include a missing class, a class that is not a BasicStackGetter, or a
                // constructor that throws.
                getter = (BasicStackGetter) Class.forName(str).asSubclass(BasicStackGetter.class).getDeclaredConstructor(null).newInstance(null);
            } catch (Throwable unused) {
            }
            if (getter != null) {
                found = getter;
                break;
            }
        }
        // If no listed class could be created, the plain BasicStackGetter is used.
        getDefault = found != null ? found : new BasicStackGetter();
    }
}
