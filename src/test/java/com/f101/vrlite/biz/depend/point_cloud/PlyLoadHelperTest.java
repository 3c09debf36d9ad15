/*
 * Tests PlyLoadHelper.loadPointCloud, which fills caller-supplied lists with three position floats
 * and four colour values per point. The first test makes its file through the full algorithm
 * service pipeline: a synthetic panorama, then estimated depth, then a generated point cloud. The
 * other two write their files by hand, one an ASCII PLY with a partial property list and one a
 * short binary file. Every file lives in a TemporaryFolder, which JUnit removes after each test.
 */
package com.f101.vrlite.biz.depend.point_cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.f101.vrlite.biz.center.algorithm.AlgorithmServiceImpl;
import com.f101.vrlite.biz.center.api.algorithm.IAlgorithmService;
import com.f101.vrlite.biz.center.api.algorithm.image.DepthImageInfo;
import com.f101.vrlite.biz.center.api.algorithm.image.PanoramaImageInfo;
import com.f101.vrlite.biz.center.api.algorithm.odometry.OdometryResult;
import com.f101.vrlite.biz.center.api.algorithm.panodepth.PanoDepthResult;
import com.f101.vrlite.biz.depend.point_cloud.ply.PlyLoadHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class PlyLoadHelperTest {
    /**
     * JUnit rules must be public fields, hence the public TemporaryFolder.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** Panorama -> depth -> point cloud through the algorithm service, then the binary preview PLY is read back. */
    @Test
    public void binaryPlyFromTheAlgorithmPipeline() throws Exception {
        File pano = tmp.newFile("pano.jpg");
        // A 256x128 (2:1) panorama: the left half is white and the right half dark, so the depth
        // estimate has two distinct regions.
        BufferedImage img = new BufferedImage(256, 128, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 256; x++) for (int y = 0; y < 128; y++) img.setRGB(x, y, x < 128 ? 0xFFFFFF : 0x202020);
        ImageIO.write(img, "jpg", pano);
        IAlgorithmService service = new AlgorithmServiceImpl();
        PanoramaImageInfo panorama = service.getImageLoaderApi().loadPanoramaImage(pano.getPath());
        // Depth estimation needs an instance, so createInstance must succeed first; its result is
        // checked by type, not by a code.
        assertTrue(service.getPanoDepthApi().createInstance() instanceof PanoDepthResult.Success);
        PanoDepthResult depth = service.getPanoDepthApi().estimateDepth(panorama, tmp.getRoot() + "/depth.png");
        // The cast assumes estimateDepth returned the image-bearing result; any other subtype
        // fails the test with a ClassCastException.
        DepthImageInfo depthImage = ((PanoDepthResult.DepthImageResult) depth).getDepthImageInfo();
        String params = tmp.getRoot() + "/camera_params.json";
        // configure writes the camera parameter file for the same 256x128 size. Odometry's
        // createInstance then reads that path, so configure must run first.
        service.getCameraParamApi().configure(256, 128, params);
        assertEquals(OdometryResult.SUCCESS, service.getOdometryApi().createInstance(params));
        String ply = tmp.getRoot() + "/pc.ply", preview = tmp.getRoot() + "/preview.ply";
        // Both a full PLY and a preview PLY are written; only the preview is read back below.
        assertEquals(OdometryResult.SUCCESS, service.getOdometryApi().generatePointCloud(panorama, depthImage, ply, preview));

        List<Float> positions = new ArrayList<>(), colors = new ArrayList<>();
        PlyLoadHelper.INSTANCE.loadPointCloud(preview, positions, colors);
        assertTrue(positions.size() > 0);
        // Four colour values for every three position values: for example, 300 floats mean 100
        // points and 400 colour values.
        assertEquals(positions.size() / 3 * 4, colors.size());
        // the bright half is near (1 m), the dark half far
        assertTrue(Math.abs(positions.get(0)) + Math.abs(positions.get(1)) + Math.abs(positions.get(2)) > 1f);
    }

    @Test
    public void asciiPlyKeepsPropertyOrderAndDefaults() throws Exception {
        File f = tmp.newFile("a.ply");
        // Only x, y, z and red are declared. The two vertices give six position values, and the
        // second vertex's z, 6, lands at index 5.
        Files.write(f.toPath(), ("ply\nformat ascii 1.0\nelement vertex 2\nproperty float x\nproperty float y\n"
                + "property float z\nproperty uchar red\nend_header\n1 2 3 255\n4 5 6 0\n").getBytes());
        List<Float> positions = new ArrayList<>(), colors = new ArrayList<>();
        PlyLoadHelper.INSTANCE.loadPointCloud(f.getPath(), positions, colors);
        assertEquals(6, positions.size());
        assertEquals(6f, positions.get(5), 0f);
        assertEquals(1f, colors.get(0), 0f);   // red given
        // Index 4 is the second point's red, read as 0, while the red of 255 became 1 at index 0,
        // so colour values come out in a 0..1 range.
        assertEquals(0f, colors.get(4), 0f);
        assertEquals(1f, colors.get(5), 0f);   // green defaults to 255
    }

    @Test
    public void truncatedBinaryPlyGivesNoPoints() throws Exception {
        File f = tmp.newFile("short.ply");
        // DataOutputStream writes big-endian ints and floats with no text header: three ints, one
        // point's xyz and three colour bytes.
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(f))) {
            out.writeInt(255);
            out.writeInt(1);
            out.writeInt(3);      // three points announced, one written
            out.writeFloat(1f); out.writeFloat(2f); out.writeFloat(3f);
            out.write(new byte[]{1, 2, 3});
        }
        List<Float> positions = new ArrayList<>(), colors = new ArrayList<>();
        PlyLoadHelper.INSTANCE.loadPointCloud(f.getPath(), positions, colors);
        // The loader is expected to keep not even the one complete point, leaving the lists empty.
        assertTrue(positions.isEmpty());
    }
}
