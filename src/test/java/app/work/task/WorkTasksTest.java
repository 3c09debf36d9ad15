/*
 * Runs the work tasks on real files in MediaModule's cache folder, with Robolectric's native
 * graphics. The tasks covered are HDR merging of brackets, raw gyro lookup per clip, stitching a
 * separated fisheye pair, template blending, download cleanup and watermark placement. The shot
 * helper writes a solid-colour JPEG and then saves an offset, camera type, selfie flag and raw
 * gyro frame into its asset trailer. The tasks then read the metadata from that trailer. Runnables
 * are called synchronously and return 0 on success or a negative code on failure. That is why each
 * failure case is checked both by its code and by the files left behind.
 */
package app.work.task;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import androidx.test.core.app.ApplicationProvider;

import app.algo.files.RemoteFileDownloader;
import app.media.trim.WatermarkHelper;
import app.media.watermark.WatermarkRectCalculator;
import app.player.image.ImageParamsUpdater;
import app.preview.session.api.WatermarkProvider;


import com.melsatra.graphicpath.render.source.ImageAsset;
import com.melsatra.insbase.nativeref.NativeBuffer;
import com.melsatra.insta360.basemedia.MediaModule;
import com.melsatra.insta360.basemedia.asset.AssetUtils;
import com.melsatra.insta360.basemedia.model.FileType;
import com.melsatra.insta360.basemedia.model.work.ExtraDataLoadTask;
import com.melsatra.insta360.basemedia.model.work.RawGyroLoadTask;
import com.melsatra.insta360.basemedia.model.work.Work;
import com.melsatra.insta360.basemedia.ui.player.image.IPlayImageParams;
import com.melsatra.insta360.basemedia.ui.player.image.SimpleImageParams;
import com.melsatra.sdkmedia.player.image.InstaImagePlayerView;
import com.melsatra.sdkmedia.work.WorkWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorkTasksTest {
    /**
     * One lens field reused in every offset below; the tests only compare offsets against what
     * they wrote.
     */
    private static final String LENS = "1500_1500_1500_0_0_90";
    private File dir;

    @Before
    public void setUp() {
        MediaModule.init(ApplicationProvider.getApplicationContext());
        dir = new File(MediaModule.getCacheFolder(), "shots");
        dir.mkdirs();
    }

    // A JPEG as the camera writes it: pixels plus the extra metadata in the asset trailer.
    private String shot(String name, int width, int height, int color, String offset, boolean selfie) throws Exception {
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The bitmap is filled with one colour and compressed at quality 90, so sampled pixels
            // show which input ended up where.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Reopens the JPEG as an asset, attaches the metadata and saves it into the same file.
        ImageAsset asset = new ImageAsset(file.getPath());
        AssetUtils.setOffset(asset, offset);
        AssetUtils.setCameraType(asset, "Insta360 OneX2");
        // The selfie flag is stored as the string "1" or "0".
        asset.setExtraMetadata(AssetUtils.KEY_IS_SELFIE, selfie ? "1" : "0");
        // Every shot carries the same 3-byte raw gyro frame, which the gyro test reads back.
        asset.writeFrame(ImageAsset.FRAME_RAW_GYRO, 0, new NativeBuffer(new byte[]{1, 2, 3}));
        asset.save();
        return file.getPath();
    }

    private static Bitmap decode(String path) throws Exception {
        byte[] data = Files.readAllBytes(new File(path).toPath());
        // Decodes the whole file from memory; BitmapFactory returns null if the bytes are not an
        // image.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    @Test
    public void mergesBracketedShotsIntoHdr() throws Exception {
        String offset = "2_" + LENS + "_" + LENS + "_64_32_2057";
        // Three brackets of the same 64x32 size, from dark grey to white.
        String[] brackets = {shot("ev-2.jpg", 64, 32, Color.DKGRAY, offset, false),
                shot("ev0.jpg", 64, 32, Color.GRAY, offset, false), shot("ev2.jpg", 64, 32, Color.WHITE, offset, false)};
        String output = new File(dir, "out/hdr.jpg").getPath();
        // 0 means success, and the out folder did not exist beforehand.
        assertEquals(0, new GenerateHdrRunnable(new WorkWrapper(new Work(brackets)), output).run());
        ImageAsset hdr = new ImageAsset(output);
        // The merged file parses as an asset and keeps the inputs' width, offset and camera type,
        // and copyRawGyroData() has size 3.
        assertTrue(hdr.parse());
        assertEquals(64, hdr.getWidth());
        assertEquals(offset, hdr.getOffset());
        assertEquals("Insta360 OneX2", AssetUtils.getCameraType(hdr));
        assertEquals(3, hdr.copyRawGyroData().size());
        // one shot of another size fails the merge and leaves nothing behind
        String odd = shot("odd.jpg", 32, 32, Color.GRAY, offset, false);
        // A 32x32 shot beside a 64x32 one makes the merge return -3 and leaves no output file.
        assertEquals(-3, new GenerateHdrRunnable(new WorkWrapper(new Work(brackets[0], odd)), output + "2").run());
        assertTrue(!new File(output + "2").exists());
    }

    @Test
    public void theRawGyroOfALaterClipIsReadFromTheAssetItMapsTo() throws Exception {
        // a work of one file: its clip 1 maps to asset 0
        Work work = new Work(shot("clips.jpg", 64, 32, Color.GRAY, "2_" + LENS + "_" + LENS + "_64_32_2057", false));
        // The extra data is loaded first; RawGyroLoadTask then reads clip 1 into gyro[0].
        new ExtraDataLoadTask(work, new boolean[1], 1).run();
        Object[] gyro = new Object[1];
        new RawGyroLoadTask(work, 1, gyro).run();
        // Clip 1 yields the bytes written into the single file's asset.
        assertArrayEquals(new byte[]{1, 2, 3}, (byte[]) gyro[0]);
    }

    @Test
    public void stitchesSeparatedFisheyePair() throws Exception {
        // Two 40x40 halves, red and blue, with only the right one flagged as selfie.
        String left = shot("left.jpg", 40, 40, Color.RED, "1_" + LENS + "_40_40_62", false);
        String right = shot("right.jpg", 40, 40, Color.BLUE, "1_" + LENS + "_40_40_62", true);
        String output = new File(dir, "pano/stitched.jpg").getPath();
        // The stitched result is 80 pixels wide: the two 40-pixel halves side by side.
        assertEquals(0, new SeparatedFisheyeStitchRunnable(left, right, output).run());
        Bitmap pano = decode(output);
        assertEquals(80, pano.getWidth());
        // the selfie lens (right file) goes first
        assertTrue(Color.blue(pano.getPixel(5, 20)) > 200);
        // Pixel x=5 is blue and x=75 is red, so the selfie half comes first.
        assertTrue(Color.red(pano.getPixel(75, 20)) > 200);
        // The stitched file is given the GPano UsePanoramaViewer tag with the value "True".
        assertEquals("True", new ImageAsset(output).getExtraMetadata("Xmp.GPano.UsePanoramaViewer").getString());
        // A missing second file makes the stitch return -35003.
        assertEquals(-35003, new SeparatedFisheyeStitchRunnable(left, new File(dir, "none.jpg").getPath(), output).run());
    }

    @Test
    public void blendsTemplateOfConnectedFisheyes() throws Exception {
        String path = shot("pano.jpg", 60, 30, Color.GREEN, "2_" + LENS + "_" + LENS + "_60_30_2057", false);
        String cache = new File(dir, "template").getPath();
        final String[] blended = new String[1];
        TemplateBlenderRunnable runnable = new TemplateBlenderRunnable(
                new SimpleImageParams(path, "Insta360 OneX2", FileType.VR360, 0, cache), p -> blended[0] = p);
        assertEquals(0, runnable.run());
        // The blended path is the cache folder plus the input file name.
        assertEquals(cache + "/pano.jpg", blended[0]);
        // Blending keeps the input width of 60.
        assertEquals(60, decode(blended[0]).getWidth());
        // The same image passed with FISH_EYE type returns -35000.
        assertEquals(-35000, new TemplateBlenderRunnable(
                new SimpleImageParams(path, "Insta360 OneX2", FileType.FISH_EYE, 0, cache), null).run());
    }

    @Test
    public void aNameWithoutExtensionIsBlendedIntoTheCacheFolder() throws Exception {
        String path = shot("room", 60, 30, Color.GREEN, "2_" + LENS + "_" + LENS + "_60_30_2057", false);
        // Folder names in the cache path contain dots, and the extensionless input name is still
        // taken as the last segment.
        String cache = new File(dir, "com.f101.vrlite/template").getPath();
        final String[] blended = new String[1];
        assertEquals(0, new TemplateBlenderRunnable(
                new SimpleImageParams(path, "Insta360 OneX2", FileType.VR360, 0, cache), p -> blended[0] = p).run());
        assertEquals(cache + "/room", blended[0]);
    }

    @Test
    public void aDownloadCutOffMidwayLeavesNoFile() throws Exception {
        // Port 0 lets the system pick a free port.
        try (ServerSocket server = new ServerSocket(0)) {
            new Thread(() -> {
                try (Socket socket = server.accept()) {
                    socket.getInputStream().read(new byte[4096]);
                    // The server announces a chunk of 0x3e8 = 1000 bytes, sends only 10 of them
                    // and then closes the socket.
                    socket.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n3e8\r\n0123456789".getBytes());
                } catch (Exception ignored) {
                }
            }).start();
            File folder = new File(dir, "downloads");
            folder.mkdirs();
            // The cut-off download returns null and leaves the download folder empty, with no
            // partial file.
            assertNull(RemoteFileDownloader.resolveLocalFile(folder, "http://127.0.0.1:" + server.getLocalPort() + "/left.jpg"));
            assertEquals(0, folder.list().length);
        }
    }

    @Test
    public void theBlendedTemplateReplacesTheImageThePlayerShows() throws Exception {
        String path = shot("shown.jpg", 60, 30, Color.GREEN, "2_" + LENS + "_" + LENS + "_60_30_2057", false);
        SimpleImageParams params = new SimpleImageParams(path, "Insta360 OneX2", FileType.VR360, 0, new File(dir, "t").getPath());
        InstaImagePlayerView player = new InstaImagePlayerView();
        // Gives the player's 〇o0〇o0 the params and a fresh IPlayImageParams so the update below
        // has something to change.
        player.〇o0〇o0.imageParams = params;
        player.〇o0〇o0.playImageParams = new IPlayImageParams();
        // ImageParamsUpdater is the blend callback, so a finished blend updates both the params
        // and the player.
        assertEquals(0, new TemplateBlenderRunnable(params, new ImageParamsUpdater(player, params)).run());
        // After blending, the params point at the blended copy under t and report stab type -1.
        // The player's render model type becomes 3.
        assertEquals(dir + "/t/shown.jpg", params.getUrlsForPlay());
        assertEquals(-1, params.getStabType());
        assertEquals(3, player.〇o0〇o0.getPlayImageParams().getRenderModelType());
    }

    @Test
    public void aVrWatermarkSitsAtTheTopRightAtItsImageSize() throws Exception {
        // A 40x20 white logo written with an empty offset.
        String logo = shot("logo.jpg", 40, 20, Color.WHITE, "", false);
        WatermarkHelper helper = new WatermarkHelper(new WatermarkProvider() {
            public WatermarkRectCalculator getWatermarkRectCalculator() { return new WatermarkRectCalculator(); }
            public String getWatermarkResourcesPath() { return logo; }
            public boolean isWatermarkEnabled() { return true; }
        });
        // A watermark filter is created for a 1920x960 image with the flag true.
        assertNotNull(helper.createWatermarkFilter(1920, 960, true));
        // On a 1920-wide image the 40x20 logo keeps its size at x = 1920 - 40 = 1880, y = 0, which
        // is the top-right corner.
        assertArrayEquals(new float[]{1880, 0, 40, 20}, helper.calculateWatermarkRect(1920, 960, 40, 20, false), 0);
        // On a 30-wide image the logo shrinks to 30x15, keeping its 2:1 ratio, so x = 30 - 30 = 0.
        assertArrayEquals(new float[]{0, 0, 30, 15}, helper.calculateWatermarkRect(30, 30, 40, 20, false), 0);
    }
}
