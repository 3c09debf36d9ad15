/*
 * Tests four monitors. LooperMonitor keeps per-thread message counts and wall time in threadStats,
 * keyed by thread name, and the first two tests post work to a HandlerThread and read them.
 * SocketHookTrafficStatisticsImpl counts the bytes of calls made through a client built from
 * OkHttp3Client's default, split into foreground and background by onStatusChange.
 * MethodKeyStorageUtils gathers saved method keys in batches that SPUtils stores while
 * TraceConfig.enabled is set.
 */
package com.bytedance.platform.looper;

import static org.junit.Assert.*;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.bytedance.apm.block.trace.MethodKeyStorageUtils;
import com.bytedance.apm.block.trace.SPUtils;
import com.bytedance.apm.perf.traffic.stat.SocketHookTrafficStatisticsImpl;
import com.bytedance.apm6.common.context.ApmContext;
import com.bytedance.trace.config.TraceConfig;
import com.bytedance.rpc2.client.OkHttp3Client;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class BlockTrafficMonitorTest {

    @Test
    public void looperMonitorRecordsMessageTimes() throws Exception {
        HandlerThread thread = new HandlerThread("block-probe");
        thread.start();
        LooperMonitor.monitorLooper(thread);
        Handler handler = new Handler(thread.getLooper());
        CountDownLatch done = new CountDownLatch(1);
        // The first message sleeps 30 ms so the recorded wall time reaches at least 30; a Looper
        // runs messages in order, so the latch opens only after it has finished.
        handler.post(() -> SystemClock.sleep(30));
        handler.post(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        ThreadDispatchStats stats = LooperMonitor.threadStats.get("block-probe");
        assertTrue(stats.count >= 1);
        assertTrue(stats.wallTime >= 30);
        thread.quit();
    }

    /** A thread passed before it is started is skipped, and monitored once started. */
    @Test
    public void looperMonitorSkipsAThreadNotStartedYet() throws Exception {
        HandlerThread thread = new HandlerThread("late-probe");
        // Called before start, when the thread has no looper yet.
        LooperMonitor.monitorLooper(thread);
        thread.start();
        // This second call, after start, is the one that makes the counts appear.
        LooperMonitor.monitorLooper(thread);
        Handler handler = new Handler(thread.getLooper());
        CountDownLatch done = new CountDownLatch(1);
        handler.post(() -> { });
        handler.post(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(LooperMonitor.threadStats.get("late-probe").count >= 1);
        thread.quit();
    }

    @Test
    public void trafficStatisticsCountHookedBytes() throws Exception {
        SocketHookTrafficStatisticsImpl stats = new SocketHookTrafficStatisticsImpl();
        stats.init();
        long before = stats.getWifiBytes();
        // The app's shared client carries the hook once the monitor has loaded.
        OkHttpClient client = OkHttp3Client.getDefault().getOkHttpClient().newBuilder()
                .addInterceptor(chain -> new Response.Builder().request(chain.request())
                        .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body(ResponseBody.create(MediaType.get("text/plain"), "0123456789")).build())
                .build();
        client.newCall(new Request.Builder().url("http://localhost/x").build()).execute().close();
        stats.onStatusChange(true); // bytes used before the move stay with the foreground
        long total = stats.getTotalBytes();
        // The 10 body bytes set the lower bound.
        assertTrue(total - before >= 10);
        assertEquals(total, stats.getFrontBytes()); // all in the foreground
        client.newCall(new Request.Builder().url("http://localhost/x").build()).execute().close();
        // back is everything counted since the switch: at least 10 bytes, all of it background,
        // while the foreground total keeps its earlier value.
        long back = stats.getTotalBytes() - total;
        assertTrue(back >= 10);
        assertEquals(back, stats.getBackBytes());
        assertEquals(total, stats.getFrontBytes());
    }

    /** Slow-method keys are kept in batches; each batch written reaches the store whole. */
    @Test
    public void savedMethodKeysReachTheStoreInFullBatches() {
        // Gives the key storage an application context.
        ApmContext.setContext(RuntimeEnvironment.getApplication());
        // enabled is set for the saving loop and cleared after it.
        TraceConfig.enabled = true;
        // Saves 100 keys, 1000 to 1099.
        for (int key = 1000; key < 1100; key++) {
            MethodKeyStorageUtils.getInstance().saveMethodKey(key);
        }
        TraceConfig.enabled = false;
        // Three batches of 31 keys passed the write threshold: keys 1000 to 1092.
        Set<String> stored = new HashSet<>(java.util.Arrays.asList(SPUtils.getString().split(",")));
        for (int key = 1000; key < 1093; key++) {
            assertTrue(key + " not stored", stored.contains(String.valueOf(key)));
        }
        // 93 is three batches of 31; the last seven keys, 1093 to 1099, are in a batch not yet
        // written.
        assertEquals(93, SPUtils.getSize());
    }
}
