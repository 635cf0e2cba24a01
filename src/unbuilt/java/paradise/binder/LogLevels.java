package paradise.binder;

public abstract class LogLevels {
    public static final int DEFAULT_LEVEL;

    static {
        DEFAULT_LEVEL = 0;
        // Reading the field forces StaticValues to be initialized.
        int value = StaticValues.value;
    }
}
