/*
 * Plain mutable settings for drawing rulers. The no-argument constructor sets the same defaults
 * that RulersConfigSerializer fills in for absent fields and leaves out when writing.
 */
package paradise.config2;

public final class RulersConfig {
    public static final RulersConfigCompanion Companion = new RulersConfigCompanion();

    public boolean drawTop;

    public boolean drawBottom;

    public boolean drawLeft;

    public boolean drawRight;

    public boolean drawBackground;

    public boolean drawUnderStatusBar;

    public int backgroundColor;

    public int textColor;

    public float textSize;

    public int minRulerDivider;

    /**
     * Fields not set here keep Java's zero defaults, so drawBottom, drawRight and
     * drawUnderStatusBar start false.
     */
    public RulersConfig() {
        drawTop = true;
        drawLeft = true;
        drawBackground = true;
        backgroundColor = -1610612736;
        textColor = -1;
        textSize = 15.0f;
        minRulerDivider = 1;
    }

    // Leaves every field unset; the serializer assigns them all.
    public RulersConfig(int unused) {}

}
