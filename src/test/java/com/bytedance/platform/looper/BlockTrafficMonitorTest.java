package com.bytedance.platform.looper;

import static org.junit.Assert.*;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.bytedance.apm.perf.traffic.stat.SocketHookTrafficStatisticsImpl;
import com.bytedance.rpc2.client.OkHttp3Client;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        handler.post(() -> SystemClock.sleep(30));
        handler.post(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        ThreadDispatchStats stats = LooperMonitor.threadStats.get("block-probe");
        assertTrue(stats.count >= 1);
        assertTrue(stats.wallTime >= 30);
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
        long total = stats.getTotalBytes();
        assertTrue(total - before >= 10);
        assertEquals(total, stats.getFrontBytes()); // all in the foreground
        stats.onStatusChange(true);
        client.newCall(new Request.Builder().url("http://localhost/x").build()).execute().close();
        long back = stats.getTotalBytes() - total;
        assertTrue(back >= 10);
        assertEquals(back, stats.getBackBytes());
        assertEquals(total, stats.getFrontBytes());
    }
}
