package paradise.billing;

/**
 * A floss record of an HKP 1.0 file, filled by `audio/PatternLoader.readPattern`: colour code, colour
 * and symbol. (The first-commit file of this name holds a Play Billing builder merged with it.)
 */
public final class ResponseBuilder {
    public String code;
    public int color;
    public int symbol;
}
