/*
 * A live wallpaper whose engine paints this month's saved image from storage, or a text line when
 * there is no such file. Each engine redraws when it becomes visible or its surface changes.
 * drawFrame locks the canvas, asks checkFile whether a file named by GetNowTime exists, then
 * either scales that image into the area below a 25dp top band or writes date plus app name on
 * black, and posts the canvas. If external storage is still being checked or is unmounted,
 * checkFile starts a worker thread that calls drawFrame again once the storage mounts.
 */
package com.torronix.eCal.Wallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.service.wallpaper.WallpaperService;
import android.util.TypedValue;
import android.view.SurfaceHolder;

import com.torronix.eCal.R;
import com.torronix.eCal.util.Definition;

import java.io.File;
import java.util.Calendar;

public class ECalWallpaper extends WallpaperService {

	/**
	 * Top band height in pixels, recomputed on every image draw; it lives on the service, so all
	 * engines share it.
	 */
	int	height = 0;

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public Engine onCreateEngine() {
		return new CalendarEngine();
	}

	class CalendarEngine extends Engine {

		CalendarEngine() {
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			setTouchEventsEnabled(true);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			// Hidden-to-visible is the only transition that draws; any exception from drawing is
			// swallowed and the surface keeps its last frame.
			if (visible) {
				try {
					drawFrame();
				} catch (Exception e) {

				}
			}
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			try {
				drawFrame();
			} catch (Exception e) {

			}
		}

		boolean checkFile() {
			boolean result = false;
			try {
				// Waits up to 60 seconds for the external storage to be mounted, off the main thread
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_CHECKING) || Environment.getExternalStorageState().equals(Environment.MEDIA_UNMOUNTED)) {
					// Polls once a second and draws again as soon as the storage is mounted. States
					// other than checking or unmounted skip the wait. Meanwhile the file check
					// below runs at once.
					new Thread(new Runnable() {
						public void run() {
							try {
								for (int i = 0; i < 60; i++) {
									Thread.sleep(1000);

									if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
										drawFrame();
										break;
									}
								}
							} catch (Exception e) {
							}
						}
					}).start();
				}

				// The file name is year times 100 plus Calendar's zero-based month, so April of
				// any year ends in 03 and January in 00.
				File fp = new File(Definition.SAVE_IMAGE_DIRECTORY + GetNowTime());
				if (fp.exists()) {
					result = true;
				}
			} catch (Exception e) {
			}

			return result;
		}

		String getDate() {
			Calendar now = Calendar.getInstance();
			// Unlike GetNowTime, this text shows the month one-based.
			return now.get(Calendar.YEAR) + "/" + (now.get(Calendar.MONTH) + 1);
		}

		int GetNowTime() {
			Calendar now = Calendar.getInstance();
			return now.get(Calendar.YEAR) * 100 + now.get(Calendar.MONTH);
		}

		void drawFrame() {
			final SurfaceHolder holder = getSurfaceHolder();
			Canvas c = null;
			try {
				// lockCanvas can return null when the surface is not ready, and then nothing is
				// drawn or posted.
				c = holder.lockCanvas();
				if (c != null) {
					if (checkFile()) {
						height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());

						c.drawColor(Color.BLACK);
						Bitmap image = BitmapFactory.decodeFile(Definition.SAVE_IMAGE_DIRECTORY + GetNowTime());
						if (image != null) {
							// Stretched to the full width and to the height minus the band, so
							// aspect ratio is not kept; the source is recycled right away to free
							// its pixels.
							Bitmap bm = Bitmap.createScaledBitmap(image, c.getWidth(), c.getHeight() - height, true);
							image.recycle();
							if (bm != null) {
								c.drawBitmap(bm, 0, height, null);
								bm.recycle();
							}
						}
					} else {
						String text = getDate() + getResources().getString(R.string.app_name);

						Paint paint = new Paint();
						paint.setColor(Color.WHITE);
						paint.setAntiAlias(true);
						paint.setStrokeWidth(2);
						paint.setTextSize(25);
						paint.setStrokeCap(Paint.Cap.ROUND);
						c.drawColor(Color.BLACK);
						// The text baseline sits at the vertical middle, 20 px from the left, with
						// the size given in raw pixels.
						c.drawText(text, 20, c.getHeight() / 2, paint);
					}
				}
			} finally {
				if (c != null) {
					// Posting in finally ensures a locked canvas is released even when decoding or
					// scaling throws.
					holder.unlockCanvasAndPost(c);
				}
			}
		}
	}
}
