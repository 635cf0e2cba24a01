/*
 * Describes six palette targets by pairing one saturation range with one lightness range, each
 * stored as min, target and max. Every category gets its own clones of the shared range arrays, so
 * changing one category's array leaves the others and the templates untouched. All categories
 * share the same weights.
 */
package colors;

/**
 * A kind of colour to pick from a preview's palette (light/normal/dark, vibrant/muted): ranges of
 * saturation and lightness (min, target, max) and the weights of saturation, lightness and
 * population in the score.
 */
public final class ColorCategory {
    public final float[] saturationTargets;
    public final float[] lightnessTargets;
    /**
     * These weight saturation, lightness and population, and they add up to 1.0. Lightness counts
     * a little over twice as much as either of the others.
     */
    public final float[] weights = {0.24f, 0.52f, 0.24f};
    public final boolean exclusive = true;

    private ColorCategory(float[] saturation, float[] lightness) {
        saturationTargets = saturation;
        lightnessTargets = lightness;
    }

    /**
     * For example, VIBRANT accepts saturation from 0.35 up to 1 and aims at 1.
     */
    private static final float[] VIBRANT = {0.35f, 1f, 1f};
    private static final float[] MUTED = {0f, 0.3f, 0.4f};
    private static final float[] LIGHT = {0.55f, 0.74f, 1f};
    private static final float[] NORMAL = {0.3f, 0.5f, 0.7f};
    private static final float[] DARK = {0f, 0.26f, 0.45f};

    /** Light vibrant. */
    public static final ColorCategory ONE = new ColorCategory(VIBRANT.clone(), LIGHT.clone());
    /** Vibrant. */
    public static final ColorCategory TWO = new ColorCategory(VIBRANT.clone(), NORMAL.clone());
    /** Dark vibrant. */
    public static final ColorCategory THREE = new ColorCategory(VIBRANT.clone(), DARK.clone());
    /** Light muted. */
    public static final ColorCategory FOUR = new ColorCategory(MUTED.clone(), LIGHT.clone());
    /** Muted. */
    public static final ColorCategory FIVE = new ColorCategory(MUTED.clone(), NORMAL.clone());
    /** Dark muted. */
    public static final ColorCategory SIX = new ColorCategory(MUTED.clone(), DARK.clone());
}
