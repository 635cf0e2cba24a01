package paradise.config2;

/** The app's drawing settings read by the chart view and its settings dialogs. */
public final class Colors {
    private Colors() {}

    public static RulersConfig rulers = new RulersConfig();
}
