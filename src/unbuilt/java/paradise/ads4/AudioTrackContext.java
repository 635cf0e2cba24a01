/*
 * Groups one track's audio config, output sink and encoder with its mutable output format and
 * pending count.
 */
package paradise.ads4;

public final class AudioTrackContext {
    public final AudioConfig config;
    public final AudioOutput sink;
    public final AudioEncoder encoder;
    public final TrueHdState trueHdState;
    public OutputFormat outputFormat;
    public int pendingCount;

    public AudioTrackContext(AudioConfig config, AudioOutput sink, AudioEncoder encoder) {
        this.config = config;
        this.sink = sink;
        this.encoder = encoder;
        // A TrueHdState exists only for the audio/true-hd sample MIME type; every other format
        // leaves it null, so readers must check.
        this.trueHdState = "audio/true-hd".equals(config.format.sampleMimeType) ? new TrueHdState() : null;
    }
}
