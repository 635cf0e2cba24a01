/*
 * Checks that CrashHandler, given the previous uncaught-exception handler, writes the progress
 * file of the pattern held in PatternHolder and then passes the same throwable on. The static
 * holder is cleared after the test so later tests do not see this document.
 */
package paradise.startup;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import paradise.pattern.PatternDocument;
import paradise.pattern2.PatternHolder;

/** A crash saves the progress of the open pattern, then the crash goes on to the previous handler. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    @After
    public void tearDown() {
        PatternHolder.pattern = null;
    }

    @Test
    public void crashSavesTheOpenPatternsProgress() throws Exception {
        File pattern = new File(Files.createTempDirectory("crash").toFile(), "rose.dize");
        PatternDocument doc = new PatternDocument(pattern.getAbsolutePath());
        doc.progress.settings.scrollX = 40;
        PatternHolder.pattern = doc;
        AtomicReference<Throwable> passedOn = new AtomicReference<>();
        RuntimeException crash = new RuntimeException("boom");

        // The lambda records what the handler passes on, so the hand-off can be checked.
        new CrashHandler((t, e) -> passedOn.set(e)).uncaughtException(Thread.currentThread(), crash);

        // The progress file is the pattern path with .hvn appended, and the throwable passed on
        // must be the very object that was thrown.
        assertTrue(new File(pattern.getAbsolutePath() + ".hvn").isFile());
        assertSame(crash, passedOn.get());
    }
}
