/*
 * Robolectric tests that run the live wallpaper engine from ECalWallpaper on a SurfaceHolder
 * backed by a bitmap, then read pixels to check what it drew. show() builds the service, creates
 * an engine subclass that returns that holder, and calls onCreate, onSurfaceChanged and
 * onVisibilityChanged in that order, which is what makes the engine draw. Saved month images are
 * written with Screens.writePng to SAVE_DIR plus the year times 100 plus the zero-based month, so
 * March 2025 gives 202502.
 */
package com.torronix.eCal.Wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.torronix.eCal.Screens;
import com.torronix.eCal.define.ECLDefineFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {

    /** The picker's surface: a bitmap that the engine locks, draws and posts. */
    static class Screen implements SurfaceHolder {
        /**
         * A canvas from lockCanvas draws straight into this 200 by 300 bitmap, and
         * unlockCanvasAndPost does nothing, so whatever the engine draws stays in the bitmap for
         * the test to read.
         */
        final Bitmap bitmap = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        public Canvas lockCanvas() { return new Canvas(bitmap); }
        public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
        public void unlockCanvasAndPost(Canvas canvas) { }
        public void addCallback(Callback callback) { }
        public void removeCallback(Callback callback) { }
        public boolean isCreating() { return false; }
        public void setType(int type) { }
        public void setFixedSize(int width, int height) { }
        public void setSizeFromLayout() { }
        public void setFormat(int format) { }
        public void setKeepScreenOn(boolean screenOn) { }
        public Rect getSurfaceFrame() { return new Rect(0, 0, 200, 300); }
        public Surface getSurface() { return null; }
    }

    private Screen show() {
        // setupService creates the service so that its inner CalendarEngine can be built from it.
        ECalWallpaper service = Robolectric.setupService(ECalWallpaper.class);
        Screen screen = new Screen();
        // The engine is subclassed so that it draws into the test holder in place of a system
        // surface.
        ECalWallpaper.CalendarEngine engine = service.new CalendarEngine() {
            @Override public SurfaceHolder getSurfaceHolder() { return screen; }
        };
        engine.onCreate(screen);
        // The sizes given match the bitmap and getSurfaceFrame, so drawing uses the whole bitmap.
        engine.onSurfaceChanged(screen, 0, 200, 300);
        // Turning the engine visible is what makes it draw.
        engine.onVisibilityChanged(true);
        return screen;
    }

    /** Without a saved image the month and the app's name show in white on black. */
    @Test
    public void drawsTheMonthsNameWithoutAnImage() {
        // Clears any saved month images so that none are drawn.
        Screens.clearSavedMonths();
        Bitmap shown = show().bitmap;
        assertEquals(Color.BLACK, shown.getPixel(2, 2));
        boolean white = false;
        // Scans rows 120 to 151 across the full width for a pixel with red above 200, taken as
        // white text.
        for (int x = 0; x < 200 && !white; x++)
            for (int y = 120; y < 152 && !white; y++)
                white = Color.red(shown.getPixel(x, y)) > 200;
        assertTrue(white);
    }

    /** The saved image of this month is drawn, scaled, below a 25 dp top band. */
    @Test
    public void drawsThisMonthsImageBelowTheBand() throws Exception {
        Calendar now = Calendar.getInstance();
        Screens.writePng(new java.io.File(ECLDefineFile.SAVE_DIR + (now.get(Calendar.YEAR) * 100 + now.get(Calendar.MONTH))), Color.BLUE);
        Bitmap shown = show().bitmap;
        // The band height in pixels is 25 dp times the screen density.
        int band = (int) (25 * org.robolectric.RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density);
        // The last row of the band is still black, the row just below it is blue, and the blue
        // reaches the far corner because the image is scaled to fill.
        assertEquals(Color.BLACK, shown.getPixel(100, band - 1));
        assertEquals(Color.BLUE, shown.getPixel(100, band + 5));
        assertEquals(Color.BLUE, shown.getPixel(199, 299));
    }

    /** Storage still being checked holds up no draw; the image shows once it is mounted. */
    @Test
    public void drawsAtOnceWhileStorageIsChecked() throws Exception {
        Screens.clearSavedMonths();
        // Storage is reported as still being checked while the engine first draws.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_CHECKING);
        // After 1.5 s the thread writes this month's image and then reports storage as mounted.
        new Thread(() -> {
            try {
                Thread.sleep(1500);
                Calendar now = Calendar.getInstance();
                Screens.writePng(new java.io.File(ECLDefineFile.SAVE_DIR + (now.get(Calendar.YEAR) * 100 + now.get(Calendar.MONTH))), Color.BLUE);
                org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
            } catch (Exception e) { }
        }).start();
        long start = System.currentTimeMillis();
        Bitmap shown = show().bitmap;
        // Returning in under a second shows that the first draw did not wait for the 1.5 s delay.
        assertTrue(System.currentTimeMillis() - start < 1000);
        assertEquals(Color.BLACK, shown.getPixel(199, 299));
        // The corner turns blue later, so the engine draws again once storage is mounted.
        Screens.waitFor(() -> shown.getPixel(199, 299) == Color.BLUE);
    }
}
