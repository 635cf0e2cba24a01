package paradise.fragments;

public final class StreamState {
    public int[] histogram;
    public int offsetX;
    public int offsetY;
    public int stride;
    public double scale;
    public byte[] pixels;
}
