/*
 * Checks PanoramaPhotoView inside a Robolectric activity. A 64 by 32 bitmap frame is loaded, then
 * a one-finger drag to the right must make the renderer's yaw negative with pitch unchanged, and a
 * two-finger spread must lower its field of view. touch builds each event from x,y pairs, and the
 * events go straight to onTouchEvent.
 */
package com.bravador.components.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.bravador.components.base.view.inertia.BitmapFrame;
import com.bravador.components.base.view.renderer.PanoramaLoadListener;
import com.bravador.components.base.view.renderer.PanoramaRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The panorama viewer shows a file and turns and zooms with gestures. */
@RunWith(RobolectricTestRunner.class)
public class PanoramaViewTest {
    /**
     * Builds one pointer per x,y pair with pointer i given id i; for example {100, 100, 200, 100}
     * gives two pointers at (100,100) and (200,100). All events of a gesture share the caller's
     * down time, while the event time is the current uptime.
     */
    private static MotionEvent touch(long down, int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Precision is 1 on both axes; meta state, buttons, device, edge flags, source and flags
        // are all 0.
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void showsAFileAndTurnsAndZoomsWithGestures() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PanoramaPhotoView view = new PanoramaPhotoView(activity);
        boolean[] ready = new boolean[1];
        view.setPhotoFrame(new BitmapFrame(Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888)), new PanoramaLoadListener() {
            public void onImageLoaded(String path) { }
            public void onReady() { ready[0] = true; }
        });
        // onReady is expected to have run before setPhotoFrame returns.
        assertTrue(ready[0]);
        PanoramaRenderer renderer = view.renderer;

        long down = SystemClock.uptimeMillis();
        view.onTouchEvent(touch(down, MotionEvent.ACTION_DOWN, 100, 100));
        // The finger moves 100 pixels right in two steps with y fixed, so only yaw should change.
        view.onTouchEvent(touch(down, MotionEvent.ACTION_MOVE, 160, 100));
        view.onTouchEvent(touch(down, MotionEvent.ACTION_MOVE, 200, 100));
        view.onTouchEvent(touch(down, MotionEvent.ACTION_UP, 200, 100));
        assertTrue("turned: " + renderer.getYaw(), renderer.getYaw() < 0f);
        assertEquals(0f, renderer.getPitch(), 0.0001f);

        float fov = renderer.getFov();
        down = SystemClock.uptimeMillis();
        view.onTouchEvent(touch(down, MotionEvent.ACTION_DOWN, 100, 100));
        // The second finger's pointer index, 1, is encoded above ACTION_POINTER_INDEX_SHIFT in the
        // action.
        view.onTouchEvent(touch(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100));
        // Each step moves both fingers 20 pixels further out: at step 1 they sit at 80 and 220
        // (gap 140), at step 5 at 0 and 300 (gap 300), up from the starting gap of 100.
        for (int step = 1; step <= 5; step++) {
            view.onTouchEvent(touch(down, MotionEvent.ACTION_MOVE, 100 - 20 * step, 100, 200 + 20 * step, 100));
        }
        assertTrue("zoomed in: " + renderer.getFov(), renderer.getFov() < fov);
    }
}
