/*
 * Pairs a fixed position with text that can be replaced later.
 */
package paradise.chartpdf;

public final class TextRun {
    public final int position;

    public String text;

    public TextRun(int position, String text) {
        this.position = position;
        this.text = text;
    }
}
