/*
 * Static wrappers over android.os.Trace that begin and end async trace sections by name and id and
 * report whether tracing is enabled.
 */
package paradise.tracing;

import android.os.Trace;

public abstract class TraceSections {

	public static void beginAsyncTrace(int sectionId, String string) {
		Trace.beginAsyncSection(string, sectionId);
	}

	public static void endAsyncTrace(int asyncId, String sectionName) {
		Trace.endAsyncSection(sectionName, asyncId);
	}

	public static boolean isTracing() {
		return Trace.isEnabled();
	}
}
