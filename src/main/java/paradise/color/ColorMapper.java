package paradise.color;

/** The two colours a symbol image is drawn with. */
public final class ColorMapper {
    public final int startColor;
    public final int endColor;

    public ColorMapper(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }
}
