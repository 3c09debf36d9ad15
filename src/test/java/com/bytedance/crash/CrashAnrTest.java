/*
 * Tests crash reporting in two ways. The first sets a 200 ms ANR timeout, initialises
 * CrashReporter, registers a callback for every crash type, waits for an ANR while the main looper
 * does not run, and reads the anr_ report from files/npth/reports. It then lets an exception kill
 * a worker thread and checks the java_ report and its app header. The second builds a Godzilla
 * instance with a CrashPortraitPlugin and calls the resulting default uncaught exception handler
 * directly, checking which crashes the plugin claims and which go on to the previous handler.
 */
package com.bytedance.crash;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Looper;

import com.bytedance.platform.godzilla.Godzilla;
import com.bytedance.platform.godzilla.crash.CrashHandler;
import com.bytedance.platform.godzilla.crash.CrashPortrait;
import com.bytedance.platform.godzilla.plugin.CrashPortraitPlugin;
import com.bytedance.platform.godzilla.plugin.StartType;
import com.f101.vrlite.common.crash.CrashReporter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CrashAnrTest {

    /**
     * Reads the first matching file in listing order as UTF-8; listFiles gives null when the
     * directory is missing, and the assertion fails the test then as well as when no file matches.
     */
    private static String readReport(Context ctx, String prefix) throws Exception {
        File[] files = new File(ctx.getFilesDir(), "npth/reports").listFiles((d, n) -> n.startsWith(prefix));
        assertTrue(files != null && files.length > 0);
        return new String(Files.readAllBytes(files[0].toPath()), "UTF-8");
    }

    @Test
    public void javaCrashAndBlockedMainLooperAreReported() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        List<CrashType> seen = new CopyOnWriteArrayList<>();
        CountDownLatch anr = new CountDownLatch(1);
        // 200 ms lets the watchdog fire well within the 5 second wait; the value is set back to
        // 5000 at the end of the test.
        Npth.anrTimeoutMs = 200;
        CrashReporter.INSTANCE.init(ctx);
        Npth.registerCrashCallback((type, crash, thread) -> {
            seen.add(type);
            if (type == CrashType.ANR) anr.countDown();
        }, CrashType.ALL);

        // The main looper does not run while this thread waits: the watchdog reports an ANR.
        assertTrue(anr.await(5, TimeUnit.SECONDS));
        assertTrue(readReport(ctx, "anr_").contains("main looper blocked"));
        // Idling the main looper runs what was queued on it during the wait before the crash step.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // The exception escapes the worker's run, so it goes to the thread's uncaught exception
        // handling, which runs on the worker before it ends; join therefore waits for the report
        // to be handled.
        Thread worker = new Thread(() -> { throw new IllegalStateException("boom"); }, "worker");
        worker.start();
        worker.join();
        assertTrue(seen.contains(CrashType.JAVA));
        String report = readReport(ctx, "java_");
        assertTrue(report.contains("boom") && report.contains("worker"));
        assertTrue(report, report.contains("\"app_version\":\"1.0.0\"") && report.contains("\"version_code\":\"1\"")); // the app's header
        Npth.anrTimeoutMs = 5000;
    }

    @Test
    public void godzillaPortraitPluginClaimsMatchingCrash() throws Exception {
        List<Throwable> passedOn = new CopyOnWriteArrayList<>();
        List<CrashPortrait> claimed = new CopyOnWriteArrayList<>();
        // Collects whatever reaches the default handler set before Godzilla starts, which becomes
        // the previous handler the assertions check.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
        CrashPortrait known = new CrashPortrait();
        // The portrait matches crashes by the thrown class name, here IllegalStateException.
        known.throwableClassName = IllegalStateException.class.getName();
        // The app's godzilla task built one at start; this test builds its own.
        java.lang.reflect.Field started = Godzilla.class.getDeclaredField("instance");
        // The static instance is made accessible and nulled through reflection, so Godzilla.init
        // can build a new one.
        started.setAccessible(true);
        started.set(null, null);
        Godzilla.init(new Godzilla.Builder(RuntimeEnvironment.getApplication())
                .addPlugin(new CrashPortraitPlugin(new CrashPortraitPlugin.Callback() {
                    public List<CrashPortrait> getCrashPortraits() { return List.of(known); }
                    public String getAppVersion() { return "1.0"; }
                    public int getUpdateVersion() { return 100; }
                    public void onCrashClaimed(CrashPortrait portrait) { claimed.add(portrait); }
                }, RuntimeEnvironment.getApplication())).build()).start();
        // After this start the default handler is a CrashHandler, as the cast at the end relies
        // on.
        Godzilla.get().start(StartType.REGISTER_EXCEPTION);
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // The thread is never started; it only gives the handler a thread name.
        Thread worker = new Thread("worker");

        // A claimed crash goes to onCrashClaimed carrying the thread's name, and nothing reaches
        // the previous handler.
        handler.uncaughtException(worker, new IllegalStateException("claimed"));
        assertTrue(passedOn.isEmpty());
        assertEquals("worker", claimed.get(0).threadName);
        // Unclaimed crashes and out-of-memory errors go to the previous handler.
        handler.uncaughtException(worker, new RuntimeException("unclaimed"));
        // This IllegalStateException matches the portrait's class name, but because its cause is
        // an OutOfMemoryError it is still passed on, making two crashes passed on.
        handler.uncaughtException(worker, new IllegalStateException(new OutOfMemoryError()));
        assertEquals(2, passedOn.size());
        ((CrashHandler) handler).clearInterceptors();
        // Clearing the interceptors and the default handler leaves nothing from this test
        // installed for later ones.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }
}
