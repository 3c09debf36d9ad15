package com.f101.vrlite.biz.capture;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.bravador.components.base.view.PanoramaPhotoView;
import com.bravador.components.base.view.inertia.BitmapFrame;
import com.bytedance.router.SmartRouter;
import com.f101.vrlite.base.router.SmartRouterInitializer;
import com.f101.vrlite.biz.capture.view.PanoramaPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

/** vrlite://panorama_preview: a shot panorama file shown in the panorama viewer. */
@RunWith(RobolectricTestRunner.class)
public class PanoramaPreviewTest {
    @Test
    public void showsThePanoramaFile() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        File file = new File(app.getCacheDir(), "pano.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The image is 64 by 32 pixels, so a width of 64 in the final assertion confirms that
            // this file was decoded.
            Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        SmartRouterInitializer.INSTANCE.init();
        SmartRouter.buildRoute(app, "vrlite://panorama_preview").withParam("file_path", file.getPath()).open();
        Intent intent = shadowOf(app).getNextStartedActivity();
        PanoramaPreviewActivity page = Robolectric.buildActivity(PanoramaPreviewActivity.class, intent).setup().get();
        PanoramaPhotoView view = page.findViewById(R.id.view_preview);
        Field frame = PanoramaPhotoView.class.getDeclaredField("photoFrame"); // the frame the view shows
        frame.setAccessible(true);
        // Polls up to 500 times with a 20 ms real sleep and a main-looper idle each time (about 10
        // s), stopping as soon as the field is set.
        for (int i = 0; i < 500 && frame.get(view) == null; i++) {
            Thread.sleep(20); // decoded on the IO dispatcher, then handed to the main thread
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle runs any work posted after the frame was assigned, before the width is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(64, ((BitmapFrame) frame.get(view)).getBitmap().getWidth());
    }
}
