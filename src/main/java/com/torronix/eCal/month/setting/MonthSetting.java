/*
 * Edits the display settings of one month record, read from the database by the integer "KEY"
 * extra, and hosts an ad banner. LoadData rebuilds five child setting views that all receive the
 * same data object and a shared listener, and that listener either reloads them or closes the
 * screen. Leaving by the back button or the on-screen before button recycles the image view's
 * resources, writes the record back with InsertMonth and returns RESULT_OK. A picked image comes
 * back through onActivityResult, which stores its path, saves and reloads. The ad part chooses a
 * local image or an AdControler, whose start and stop follow the activity lifecycle.
 */
package com.torronix.eCal.month.setting;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.database.DBManager;
import com.torronix.activity.ActivityDefault;
import com.torronix.ad.AdControler;
import com.torronix.ad.AdControlerListener;
import com.torronix.ad.data.ServerData;
import com.torronix.eCal.R;
import com.torronix.eCal.data.ECLDataDto;
import com.torronix.eCal.listener.NotifyListener;
import com.torronix.eCal.util.Definition;
import com.torronix.util.PackageUtil;
import com.torronix.util.ViewMaker;

/**
 * MonthSetting.java
 * 
 * 사용자 달력 설정
 * 
 * 
 */
public class MonthSetting extends ActivityDefault {

	private Button btnBefore;
	private Button btnSubmit;
	private TextView textTitle;
	private LinearLayout layoutBody;

	/**
	 * Id of the month record, which is 0 when the launching intent carries no "KEY" extra.
	 */
	private int key;

	/**
	 * This record is shared by reference with every child view built in LoadData, and the same
	 * instance is what InsertMonth saves on exit.
	 */
	private ECLDataDto data;

	private View.OnClickListener btnListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				if (v == btnBefore) {

					LayoutMonthImage image;
					// Walks all children rather than a fixed index, so each image view found
					// releases its image before the screen closes.
					for (int i = 0; i < layoutBody.getChildCount(); i++) {
						if (layoutBody.getChildAt(i) instanceof LayoutMonthImage) {
							image = (LayoutMonthImage) layoutBody.getChildAt(i);
							image.RecycleImage();
						}
					}

					// Any exception before this line, including one from recycling, skips the
					// save, the result and finish, which leaves the screen open.
					DBManager.InsertMonth(data);
					setResult(Activity.RESULT_OK, getIntent());
					finish();
				}
			} catch (Exception e) {
			}
		}
	};

	// //////////////////////////////////
	// Override
	// //////////////////////////////////
	@Override
	protected void SetData() {
		try {
			setContentView(R.layout.activity_month_setting);

			key = getIntent().getIntExtra("KEY", 0);

			InitializeAD();

		} catch (Exception e) {
		}
	}

	@Override
	protected void SetWidget() {
		try {
			btnBefore = (Button) findViewById(R.id.btnBefore);
			btnSubmit = (Button) findViewById(R.id.btnSubmit);
			textTitle = (TextView) findViewById(R.id.textTitle);
			layoutBody = (LinearLayout) findViewById(R.id.layoutBody);

		} catch (Exception e) {
		}
	}

	@Override
	protected void SetWidgetData() {
		try {
			ViewMaker.SetTextBlack(textTitle, 20, GetRString(R.string.title_set_month));

		} catch (Exception e) {
		}
	}

	@Override
	protected void SetWidgetListener() {
		try {
			btnBefore.setOnClickListener(btnListener);

		} catch (Exception e) {
		}
	}

	@Override
	protected void SetWidgetVisibility() {
		try {
			btnSubmit.setVisibility(View.INVISIBLE);

		} catch (Exception e) {
		}
	}

	@Override
	protected void LoadData() {
		try {
			// Needs key from SetData and layoutBody from SetWidget to be set already; if the
			// lookup throws, the old children stay in place.
			data = DBManager.GetMonthByID(key);

			// Clearing first keeps each reload from stacking a second set of the five views.
			layoutBody.removeAllViews();
			layoutBody.addView(new LayoutMonthImage(this, data, layoutListener));
			layoutBody.addView(new LayoutMonthFont(this, data, layoutListener));
			layoutBody.addView(new LayoutMonthType(this, data, layoutListener));
			layoutBody.addView(new LayoutMonthColor(this, data, layoutListener));
			layoutBody.addView(new LayoutMonthReset(this, data, layoutListener));

		} catch (Exception e) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only successful results are handled, so a cancelled pick leaves data untouched.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 2: {
				try {
					// Reads the returned URI with the Definition.proj projection and takes column
					// 0 of the last row as the image path; a null or empty cursor keeps the old
					// path but still saves and reloads.
					Cursor cur = managedQuery(intent.getData(), Definition.proj, null, null, null);

					if (cur != null) {
						if (cur.moveToLast()) {
							data.SetImagePath(cur.getString(0));
						}
					}

					DBManager.InsertMonth(data);
					LoadData();

				} catch (Exception e) {
				}

				break;
			}
			}
		}
	}

	@Override
	public void onBackPressed() {
		try {

			LayoutMonthImage image;
			for (int i = 0; i < layoutBody.getChildCount(); i++) {
				if (layoutBody.getChildAt(i) instanceof LayoutMonthImage) {
					image = (LayoutMonthImage) layoutBody.getChildAt(i);
					image.RecycleImage();
				}
			}

			// Uses the same release, save and result sequence as the before button, but the catch
			// still lets super.onBackPressed close the screen when saving fails.
			DBManager.InsertMonth(data);
			setResult(Activity.RESULT_OK, getIntent());

		} catch (Exception e) {
		}

		super.onBackPressed();
	}

	private NotifyListener layoutListener = new NotifyListener() {
		@Override
		public void OnNotifyIDX(int idx) {
		}

		@Override
		public void OnNotifyDeleteIDX(int idx) {
			try {
				// Closes with RESULT_OK without calling InsertMonth, unlike the two back paths.
				setResult(Activity.RESULT_OK, getIntent());
				finish();
			} catch (Exception e) {
			}
		}

		@Override
		public void OnNotify() {
			try {
				// Re-reads the record from the database and rebuilds all five views, replacing
				// data with the fresh instance.
				LoadData();
			} catch (Exception e) {
			}
		}
	};

	AdControler adControl;

	private void InitializeAD() {
		try {
			imageAD = (ImageView) findViewById(R.id.imageAD);
			layoutAD = (LinearLayout) findViewById(R.id.layoutAD);

			// The country code picks between a bundled local ad image and the network ad; in the
			// local branch adControl is never created, so the lifecycle calls on it end in their
			// catch blocks.
			if (ServerData.IsLocalAD(PackageUtil.GetCountry(this))) {
				Uri uri = ServerData.GetLocalPath(PackageUtil.GetCountry(this));
				if (uri != null) {
					imageAD.setVisibility(View.VISIBLE);
					imageAD.setImageURI(uri);
				} else {
					imageAD.setVisibility(View.GONE);
					imageAD.setImageURI(null);
				}

				imageAD.setOnClickListener(localListener);

			} else {
				imageAD.setVisibility(View.GONE);
				imageAD.setImageURI(null);

				adControl = new AdControler(this, listener);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Worked order: on first launch startFlag is 0, so onStart starts the ad; after a stop,
	 * onRestart sets it to 1 and starts the ad, and the onStart that follows skips, so each
	 * visible period starts it once.
	 */
	int startFlag = 0;

	@Override
	protected void onRestart() {
		super.onRestart();
		try {
			startFlag = 1;

			adControl.reset();
			adControl.init();
			adControl.start();

		} catch (Exception e) {
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		try {
			if (startFlag == 0) {
				adControl.reset();
				adControl.init();
				adControl.start();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		try {
			adControl.stop();
		} catch (Exception e) {
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			adControl.destroy();
		} catch (Exception e) {
		}
	}

	// //////////////////////////////////
	// AD
	// //////////////////////////////////
	/** AD LAYOUT */
	ImageView imageAD = null;
	LinearLayout layoutAD = null;

	/** AD LISTENER */
	AdControlerListener listener = new AdControlerListener() {
		@Override
		public void onAdViewCreate(View v) {
			try {
				// Drops the local image and makes the created ad view the only child of layoutAD.
				imageAD.setImageURI(null);
				layoutAD.removeAllViews();
				layoutAD.addView(v);

			} catch (Exception e) {
			}
		}

		@Override
		public void onAdReceiveFail() {
			try {

				// A failed request re-inits and starts again at once, with no delay or retry limit
				// in this code.
				adControl.init();
				adControl.start();

			} catch (Exception e) {
			}
		}

		@Override
		public void onDestroy() {
			try {
				// Clears the layout unless its first child is the local image view; if this check
				// throws, the catch clears it anyway.
				if (layoutAD.getChildAt(0) != imageAD) {
					imageAD.setImageURI(null);
					layoutAD.removeAllViews();
				}
			} catch (Exception e) {
				imageAD.setImageURI(null);
				layoutAD.removeAllViews();
			}
		}
	};

	View.OnClickListener localListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, ServerData.GetLocalUri(PackageUtil.GetCountry(MonthSetting.this))));

			} catch (Exception e) {
			}
		}
	};
}
