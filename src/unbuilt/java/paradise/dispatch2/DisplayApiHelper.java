/*
 * Static one-call wrappers around Android framework methods that all first appear in API level 28.
 * Callers must therefore check the SDK level before calling any of them.
 */
package paradise.dispatch2;

import android.app.job.JobInfo;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.NetworkRequest;
import android.view.WindowManager;
import android.widget.TextView;

public abstract class DisplayApiHelper {
	public static int getMinVolume(AudioManager audioManager) {
		// Stream 3 is the value of AudioManager.STREAM_MUSIC, so this returns the music stream's
		// lowest volume index.
		return audioManager.getStreamMinVolume(3);
	}

	public static Typeface createTypeface(int preset) {
		// preset is passed as the weight argument, and italic is always false.
		return Typeface.create(Typeface.DEFAULT, preset, false);
	}

	public static void enableImportantWhileForeground(JobInfo.Builder builder) {
		builder.setImportantWhileForeground(true);
	}

	public static void requireNetwork(JobInfo.Builder builder, NetworkRequest request) {
		builder.setRequiredNetwork(request);
	}

	public static void setCutoutMode(WindowManager.LayoutParams layoutParams, int mode) {
		layoutParams.layoutInDisplayCutoutMode = mode;
	}

	public static void enableFallbackLineSpacing(TextView view) {
		view.setFallbackLineSpacing(true);
	}

	public static void disableFallbackLineSpacing(TextView view) {
		view.setFallbackLineSpacing(false);
	}
}
