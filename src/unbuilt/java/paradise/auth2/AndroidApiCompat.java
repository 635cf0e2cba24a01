/*
 * Groups single platform calls for font building, text shaping, content info building, media
 * playback metrics and window context creation. Each method only forwards its arguments and
 * returns the platform result, adding no checks of its own.
 */
package paradise.auth2;

public abstract class AndroidApiCompat {
    public static android.graphics.fonts.Font.Builder newFontBuilder(android.graphics.fonts.Font font) {
        android.graphics.fonts.Font.Builder builder;
        builder = new android.graphics.fonts.Font.Builder(font);
        return builder;
    }

    public static android.graphics.fonts.Font getFirstFont(android.graphics.text.PositionedGlyphs positionedGlyphs) {
        android.graphics.fonts.Font font;
        // Returns the font used for the first shaped glyph, at index 0.
        font = positionedGlyphs.getFont(0);
        return font;
    }

    public static android.graphics.text.PositionedGlyphs shapeSpace(android.graphics.Paint paint) {
        android.graphics.text.PositionedGlyphs shapeTextRun;
        // Shapes a single space character, with both text and context covering just that one
        // character, at origin 0,0, left to right, using the paint's font settings. The font of
        // its first glyph can then be read with getFirstFont.
        shapeTextRun = android.graphics.text.TextRunShaper.shapeTextRun(" ", 0, 1, 0, 1, 0.0f, 0.0f, false, paint);
        return shapeTextRun;
    }

    public static android.view.ContentInfo.Builder newContentInfoBuilder(android.content.ClipData clipData, int i) {
        android.view.ContentInfo.Builder builder;
        // i is the content source value, passed straight to the builder.
        builder = new android.view.ContentInfo.Builder(clipData, i);
        return builder;
    }

    public static void setContentFlags(android.view.ContentInfo.Builder builder, int i) {
        builder.setFlags(i);
    }

    public static void setContentLinkUri(android.view.ContentInfo.Builder builder, android.net.Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void setContentExtras(android.view.ContentInfo.Builder builder, android.os.Bundle bundle) {
        builder.setExtras(bundle);
    }

    public static android.media.metrics.PlaybackMetrics.Builder withPlayerName(android.media.metrics.PlaybackMetrics.Builder builder) {
        android.media.metrics.PlaybackMetrics.Builder playerName;
        // Returns the builder from setPlayerName, so the call can be chained with
        // withPlayerVersion.
        playerName = builder.setPlayerName("ExoPlayerLib");
        return playerName;
    }

    public static android.media.metrics.PlaybackMetrics.Builder withPlayerVersion(android.media.metrics.PlaybackMetrics.Builder builder) {
        android.media.metrics.PlaybackMetrics.Builder playerVersion;
        playerVersion = builder.setPlayerVersion("2.18.1");
        return playerVersion;
    }

    public static void createNoneSession() {
        android.media.metrics.LogSessionId logSessionId;
        logSessionId = android.media.metrics.LogSessionId.LOG_SESSION_ID_NONE;
    }

    public static android.content.Context createDisplayContext(android.content.Context context, android.view.Display display) {
        android.content.Context createWindowContext;
        // Passes the display, a window type value and no options; the result is a new context, and
        // the given one is left as it is.
        createWindowContext = context.createWindowContext(display, 2, null);
        return createWindowContext;
    }
}
