/*
 * Shows the holiday list kept by DBManager and lets the user reset, add or delete entries, with an
 * ad strip at the bottom. GetItem splits each stored "name::date::icon" row into three parallel
 * lists ordered by date, and LoadData turns those lists into one LayoutHDay row each. Changes made
 * by the buttons, dialogs and rows all end in LoadData, so the screen is rebuilt from the database
 * after every edit. The ad is either a local image tied to the device country or an AdControler
 * view, and AdControler is reset, started, stopped and destroyed from the activity lifecycle
 * methods.
 */
package com.torronix.eCal.hday;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.database.DBManager;
import com.torronix.Dialog.DialogUtil;
import com.torronix.activity.ActivityDefault;
import com.torronix.ad.AdControler;
import com.torronix.ad.AdControlerListener;
import com.torronix.ad.data.ServerData;
import com.torronix.eCal.R;
import com.torronix.eCal.define.ECLDefineData;
import com.torronix.eCal.listener.NotifyListener;
import com.torronix.util.LayoutUtil;
import com.torronix.util.PackageUtil;
import com.torronix.util.ViewMaker;

import java.util.ArrayList;

public class SettingHday extends ActivityDefault {

	// define
	private LinearLayout layoutBody;

	private Button btnBefore;
	private Button btnSubmit;
	private Button btnInsert;
	private Button btnDelete;
	private TextView textTitle;

	// for data
	private ArrayList<String> list = new ArrayList<String>();
	/**
	 * name, date and icon are parallel: index i in each describes the same holiday, and GetItem
	 * clears and refills all three together so the indexes stay aligned.
	 */
	private ArrayList<String> name = new ArrayList<String>();
	private ArrayList<String> date = new ArrayList<String>();
	private ArrayList<String> icon = new ArrayList<String>();

	// for ad
	AdControler adControl;
	/**
	 * Stays 0 until the first onRestart. Android calls onRestart before onStart, so once the
	 * activity has been restarted the ad restart happens there and onStart skips it.
	 */
	int startFlag = 0;

	ImageView imageAD = null;
	LinearLayout layoutAD = null;

	@Override
	protected void SetData() {
		try {
			setContentView(R.layout.activity_special_date);

			InitializeAD();
		} catch (Exception e) {
		}
	}

	@Override
	protected void SetWidget() {
		try {
			btnBefore = (Button) findViewById(R.id.btnBefore);
			btnSubmit = (Button) findViewById(R.id.btnSubmit);
			btnInsert = (Button) findViewById(R.id.btnInsert);
			btnDelete = (Button) findViewById(R.id.btnDelete);
			textTitle = (TextView) findViewById(R.id.textTitle);
			layoutBody = (LinearLayout) findViewById(R.id.layoutBody);
		} catch (Exception e) {
		}
	}

	@Override
	protected void SetWidgetData() {
		try {
			ViewMaker.SetTextWhite(btnSubmit, 15,
					GetRString(R.string.btn_reset));
			ViewMaker.SetTextWhite(btnInsert, 15,
					GetRString(R.string.btn_insert));
			ViewMaker.SetTextWhite(btnDelete, 15,
					GetRString(R.string.btn_delete));
			ViewMaker.SetTextBlack(textTitle, 20, GetRString(R.string.btn_hday));

		} catch (Exception e) {
		}
	}

	@Override
	protected void SetWidgetVisibility() {

	}

	@Override
	protected void SetWidgetListener() {
		try {
			btnBefore.setOnClickListener(btnListener);
			btnSubmit.setOnClickListener(btnListener);
			btnInsert.setOnClickListener(btnListener);
			btnDelete.setOnClickListener(btnListener);
		} catch (Exception e) {
		}
	}

	@Override
	protected void LoadData() {
		// Each row gets its position i, which matches the sorted order GetItem produced, plus
		// refreshListener so the row can trigger a reload.
		try {
			GetItem();

			layoutBody.removeAllViews();
			for (int i = 0; i < name.size(); i++) {
				layoutBody.addView(new LayoutHDay(this, i, name.get(i), date
						.get(i), icon.get(i), name, refreshListener),
						LayoutUtil.ParamListL());
			}

			// With no holidays the body shows a single "no item" text on the first list colour
			// instead of staying blank.
			if (name.size() == 0) {
				TextView text = new TextView(this);
				text.setBackgroundColor(ECLDefineData.COLOR_LIST[0]);
				ViewMaker.SetTextBlack(text, 20, GetRString(R.string.text_no_item));

				layoutBody.addView(text, LayoutUtil.ParamListL());
			}

		} catch (Exception e) {
		}
	}

	private void GetItem() {
		try {

			// Each stored entry is expected as "name::date::icon". Rows with fewer than three
			// parts are skipped and parts after the third are ignored.
			list = DBManager.GetHDay();

			name.clear();
			date.clear();
			icon.clear();

			for (int i = 0; i < list.size(); i++) {
				String[] items = list.get(i).split("::");
				if (items.length < 3)
					continue;

				// insert sorted by the lower eight digits of the date
				int idx = 0;
				// Insertion sort on the date modulo 100000000, keeping its lower eight digits. The
				// new entry goes before the first entry whose key is strictly greater, so equal
				// keys keep database order. Keys 5 and 9 already listed with 7 arriving: idx stops
				// at 1, giving 5, 7, 9. A date that does not parse as an int throws, the catch
				// ends the loop, and only the entries added so far remain.
				for (idx = 0; idx < date.size(); idx++) {
					if (Integer.parseInt(date.get(idx)) % 100000000 > Integer
							.parseInt(items[1]) % 100000000)
						break;
				}

				name.add(idx, items[0]);
				date.add(idx, items[1]);
				icon.add(idx, items[2]);
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Calls DBManager.ResetHDay with the device country and then rebuilds the list from the
	 * database.
	 */
	public void ResetHDay() {
		DBManager.ResetHDay(PackageUtil.GetCountry(this));

		LoadData();
	}

	private View.OnClickListener btnListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				if (v == btnBefore) {
					finish();
				} else if (v == btnSubmit) {
					DialogUtil.Comform(SettingHday.this,
							GetRString(R.string.btn_reset),
							GetRString(R.string.text_reset), resetListener);

				} else if (v == btnInsert) {
					new DialogHDay(SettingHday.this, null, name,
							refreshListener).show();
				} else if (v == btnDelete && name.size() > 0) {
					DialogUtil.List(SettingHday.this,
							GetRString(R.string.btn_delete), name,
							deleteListener);
				}
			} catch (Exception e) {
			}
		}
	};

	private DialogInterface.OnClickListener resetListener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			try {
				ResetHDay();
			} catch (Exception e) {
			}
		}
	};

	private DialogInterface.OnClickListener deleteListener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			try {
				// which is used as an index into all three lists, and the deleted key is rebuilt
				// in the same "name::date::icon" form that GetItem split.
				DBManager.DeleteHDay(name.get(which) + "::" + date.get(which)
						+ "::" + icon.get(which));

				LoadData();
			} catch (Exception e) {
			}
		}
	};

	/**
	 * Passed to every row and to the insert dialog. OnNotify reloads the whole list, and the index
	 * callbacks do nothing here.
	 */
	private NotifyListener refreshListener = new NotifyListener() {
		@Override
		public void OnNotify() {
			LoadData();
		}

		@Override
		public void OnNotifyIDX(int idx) {

		}

		@Override
		public void OnNotifyDeleteIDX(int idx) {
		}

	};

	private void InitializeAD() {
		try {
			imageAD = (ImageView) findViewById(R.id.imageAD);
			layoutAD = (LinearLayout) findViewById(R.id.layoutAD);

			// When a local ad exists for the country, its image is shown and opens the country's
			// URI on tap, and adControl is never created. Otherwise the image is hidden and
			// AdControler supplies the view through listener.
			if (ServerData.IsLocalAD(PackageUtil.GetCountry(this))) {
				Uri uri = ServerData.GetLocalPath(PackageUtil
						.GetCountry(SettingHday.this));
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

	AdControlerListener listener = new AdControlerListener() {
		@Override
		public void onAdViewCreate(View ad_view) {
			try {
				// A new ad view replaces whatever layoutAD held.
				imageAD.setImageURI(null);
				layoutAD.removeAllViews();

				layoutAD.addView(ad_view);
			} catch (Exception e) {
			}
		}

		@Override
		public void onAdReceiveFail() {
			try {
				// When an ad fails to load, init and start run again to request another.
				adControl.init();
				adControl.start();
			} catch (Exception e) {
			}
		}

		@Override
		public void onDestroy() {
			try {
				// Clears the ad area only when its first child is not the local image. If that
				// check throws, the catch clears the area anyway.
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
				startActivity(new Intent(Intent.ACTION_VIEW, ServerData
						.GetLocalUri(PackageUtil.GetCountry(SettingHday.this))));
			} catch (Exception e) {
			}
		}
	};

	@Override
	protected void onRestart() {
		super.onRestart();

		try {
			// Marks the restart so the onStart that follows does not reset and start the ads a
			// second time.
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
			// Runs only on the first start. Later starts are handled in onRestart.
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
}
