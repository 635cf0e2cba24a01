package paradise.color;

/** The two colours a symbol image is drawn with; also a complex weight (weightA + weightB i). */
public final class ColorMapper {
    public int startColor;
    public int endColor;
    public double weightA;
    public double weightB;

    public ColorMapper(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }
}
