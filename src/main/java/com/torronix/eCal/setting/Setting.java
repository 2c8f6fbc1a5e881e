/*
 * Runs the settings screen for the app-wide calendar defaults: background, calendar type,
 * automatic options and a folder. Seven menu buttons pair by index with seven sections; the first
 * three toggle their section open and closed, and the rest launch info, help, a web page or a
 * share message. Button handlers write straight to DBManager and then redraw through LoadData or
 * SetTypeButton, and the checkboxes store 1 or 0 for each automatic option. The background and
 * folder screens are started for a result, and any return reloads the widgets. Leaving with the
 * before button re-initialises SystemData and returns RESULT_OK.
 */
package com.torronix.eCal.setting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.database.DBManager;
import com.other.KakaoLink;
import com.torronix.Dialog.DialogUtil;
import com.torronix.activity.ActivityDefault;
import com.torronix.eCal.R;
import com.torronix.eCal.data.SystemData;
import com.torronix.eCal.define.ECLDefine;
import com.torronix.eCal.help.Help;
import com.torronix.eCal.info.Infomation;
import com.torronix.eCal.setting.back.SettingBack;
import com.torronix.util.ViewMaker;

import java.io.File;
import java.util.ArrayList;

/**
 * Setting.Java
 * 
 * - 환경 설정
 * 
 * 
 */
public class Setting extends ActivityDefault {
	// /////////////////////////////////////
	// VALUE
	// /////////////////////////////////////
	/** Layout Widget */
	private Button btnPrev;
	/**
	 * btnNext is bound to the layout's submit button and is only ever hidden.
	 */
	private Button btnNext;
	private TextView textTitle;

	/** 배경 변경 / 초기화 버튼 */
	private Button btnBack_01;
	/**
	 * btnBack_01 opens the background screen and btnBack_03 resets the saved defaults; their
	 * layout ids are btnInsert and btnDelete.
	 */
	private Button btnBack_03;

	/** 달력 형식 */
	private Button btnCalendar_01;
	/**
	 * Each of the three selects one calendar type (04, 06 or 12 in that order), and SetTypeButton
	 * draws the active one with btn_01 and makes it unclickable.
	 */
	private Button btnCalendar_02;
	private Button btnCalendar_03;

	/** DIR 설정 */
	private Button btnDir;

	/** TextView */
	private TextView textBack;
	private TextView textFont;
	private TextView textType;
	private TextView textColor;
	private TextView textDir;

	/** CheckBox */
	private CheckBox checkBack;
	private CheckBox checkFont;
	private CheckBox checkType;
	private CheckBox checkColor;

	/** Button LayoutList */
	private ArrayList<Button> btnList = new ArrayList<Button>();
	private ArrayList<LinearLayout> layoutList = new ArrayList<LinearLayout>();

	// /////////////////////////////////////
	// Listener
	// /////////////////////////////////////
	/** Click Listener */
	private View.OnClickListener btnListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			try {
				if (v == btnDir) {
					Intent it = new Intent(Setting.this, SettingDir.class);
					// The request code is not checked on return, because onActivityResult reloads
					// for any code and result.
					startActivityForResult(it, 2);

				} else if (v == btnPrev) {
					// Re-reads the default config into SystemData before returning, so the caller
					// sees settings changed here; with none saved, Init falls back to the defaults.
					SystemData.Init(Setting.this);

					setResult(Activity.RESULT_OK, getIntent());
					finish();

				} else if (v == btnBack_01) {
					Intent it = new Intent(Setting.this, SettingBack.class);
					startActivityForResult(it, 2);

				} else if (v == btnBack_03) {
					// Reset
					DBManager.DeleteDefConfig();
					SystemData.Init(Setting.this);
					LoadData();

				} else if (v == btnCalendar_01) {
					// Stores the new type, then SetTypeButton redraws from SystemData.GetType().
					DBManager.SYSUpdateType(ECLDefine.TYPE_MONTH_04);
					SetTypeButton();

				} else if (v == btnCalendar_02) {
					DBManager.SYSUpdateType(ECLDefine.TYPE_MONTH_06);
					SetTypeButton();

				} else if (v == btnCalendar_03) {
					DBManager.SYSUpdateType(ECLDefine.TYPE_MONTH_12);
					SetTypeButton();
				}
			} catch (Exception e) {
			}
		}
	};

	/** Menu Listener */
	private View.OnClickListener menuListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				// A view that is not in btnList gives -1, which matches no case and does nothing.
				int check = btnList.indexOf(v);

				switch (check) {
				case 0:
				case 1:
				case 2:
					// Sections 0 to 2 switch between GONE and VISIBLE on each tap, while sections
					// 3 to 6 stay hidden because their buttons start activities instead.
					if (layoutList.get(check).getVisibility() == View.GONE) {
						layoutList.get(check).setVisibility(View.VISIBLE);
					} else {
						layoutList.get(check).setVisibility(View.GONE);
					}

					break;
				case 3: {
					Intent it = new Intent(Setting.this, Infomation.class);
					startActivity(it);

					break;
				}
				case 4: {
					Intent it = new Intent(Setting.this, Help.class);
					startActivity(it);

					break;
				}
				case 5: {
					// Opens a fixed web page in whatever app handles ACTION_VIEW.
					Intent it = new Intent(Intent.ACTION_VIEW);
					it.setData(Uri.parse("http://blog.example/PostView.nhn?blogId=author1&logNo=10162048868"));
					startActivity(it);

					break;
				}
				case 6: {
					final String packageName = "com.torronix.eCal";
					final String appName = GetRString(R.string.app_name);
					final String apkVersion = "1.0";
					// The store address is built from the package name, and together with the
					// fixed version string and the app name it forms the share message.
					final String referenceURLString = "https://market.android.com/details?id=" + packageName;

					try {
						KakaoLink kakaoLink = new KakaoLink(Setting.this, referenceURLString, packageName, apkVersion, appName, "UTF-8");

						// Starts the share intent only when the helper reports it usable,
						// otherwise shows an error dialog; failures here are swallowed by the
						// inner catch.
						if (kakaoLink.isAvailable()) {
							startActivity(kakaoLink.getIntent());

						} else {
							DialogUtil.Error(Setting.this, GetRString(R.string.btn_to_friend), GetRString(R.string.text_err_kakao));
						}

					} catch (Exception e) {
					}

					break;
				}
				}

			} catch (Exception e) {
			}
		}
	};

	private CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton v, boolean isChecked) {

			try {
				// Maps the checkbox state to the 1 or 0 stored for each option, and SetAuto treats
				// a stored 1 as checked.
				int data = 0;

				if (isChecked) {
					data = 1;
				} else {
					data = 0;
				}

				// Each checkbox writes only its own auto setting, and any other view falls through
				// with no write.
				if (v == checkBack) {
					DBManager.AutoUpdateBack(data);
				} else if (v == checkFont) {
					DBManager.AutoUpdateFont(data);
				} else if (v == checkType) {
					DBManager.AutoUpdateType(data);
				} else if (v == checkColor) {
					DBManager.AutoUpdateColor(data);
				}

			} catch (Exception e) {
			}
		}
	};

	// /////////////////////////////////////
	// Override
	// /////////////////////////////////////
	@Override
	protected void SetData() {
		try {
			setContentView(R.layout.activity_setting);

		} catch (Exception e) {
		}
	}

	@Override
	protected void SetWidget() {
		try {
			// Button (Main)
			btnPrev = (Button) findViewById(R.id.btnBefore);
			btnNext = (Button) findViewById(R.id.btnSubmit);
			textTitle = (TextView) findViewById(R.id.textTitle);

			// Button
			btnBack_01 = (Button) findViewById(R.id.btnInsert);
			btnBack_03 = (Button) findViewById(R.id.btnDelete);
			btnCalendar_01 = (Button) findViewById(R.id.btnMonth_00);
			btnCalendar_02 = (Button) findViewById(R.id.btnMonth_01);
			btnCalendar_03 = (Button) findViewById(R.id.btnMonth_02);
			btnDir = (Button) findViewById(R.id.btnDir);

			// TextView
			textBack = (TextView) findViewById(R.id.textBack);
			textFont = (TextView) findViewById(R.id.textFont);
			textType = (TextView) findViewById(R.id.textType);
			textColor = (TextView) findViewById(R.id.textColor);
			textDir = (TextView) findViewById(R.id.textDir);

			// CheckBox
			checkBack = (CheckBox) findViewById(R.id.checkBack);
			checkFont = (CheckBox) findViewById(R.id.checkFont);
			checkType = (CheckBox) findViewById(R.id.checkType);
			checkColor = (CheckBox) findViewById(R.id.checkColor);

			// ArrayList
			btnList.add((Button) findViewById(R.id.btnMenu_00));
			btnList.add((Button) findViewById(R.id.btnMenu_01));
			btnList.add((Button) findViewById(R.id.btnMenu_02));
			btnList.add((Button) findViewById(R.id.btnMenu_03));
			btnList.add((Button) findViewById(R.id.btnMenu_04));
			btnList.add((Button) findViewById(R.id.btnMenu_05));
			btnList.add((Button) findViewById(R.id.btnMenu_06));

			layoutList.add((LinearLayout) findViewById(R.id.layoutMenu_00));
			layoutList.add((LinearLayout) findViewById(R.id.layoutMenu_01));
			layoutList.add((LinearLayout) findViewById(R.id.layoutMenu_02));
			layoutList.add((LinearLayout) findViewById(R.id.layoutMenu_03));
			layoutList.add((LinearLayout) findViewById(R.id.layoutMenu_04));
			layoutList.add((LinearLayout) findViewById(R.id.layoutMenu_05));
			layoutList.add((LinearLayout) findViewById(R.id.layoutMenu_06));

		} catch (Exception e) {
		}
	}

	@Override
	protected void SetWidgetData() {
		try {
			// Button
			ViewMaker.SetTextWhite(btnBack_01, 12, GetRString(R.string.btn_change));
			ViewMaker.SetTextWhite(btnBack_03, 12, GetRString(R.string.btn_reset));
			ViewMaker.SetTextWhite(btnCalendar_01, 12, GetRString(R.string.btn_cal_04));
			ViewMaker.SetTextWhite(btnCalendar_02, 12, GetRString(R.string.btn_cal_06));
			ViewMaker.SetTextWhite(btnCalendar_03, 12, GetRString(R.string.btn_cal_12));
			ViewMaker.SetTextWhite(btnDir, 12, GetRString(R.string.btn_change));

			ViewMaker.SetTextBlack(textTitle, 20, GetRString(R.string.btn_setting));

			// TextView
			ViewMaker.SetTextBlackCV(textBack, 15, GetRString(R.string.title_auto_back));
			ViewMaker.SetTextBlackCV(textFont, 15, GetRString(R.string.title_auto_font));
			ViewMaker.SetTextBlackCV(textType, 15, GetRString(R.string.title_auto_type));
			ViewMaker.SetTextBlackCV(textColor, 15, GetRString(R.string.title_auto_color));
			ViewMaker.SetTextBlackCV(textDir, 15, GetRString(R.string.title_auto_dir));

			// Button (MENU)
			ViewMaker.SetTextBlackCV(btnList.get(0), 15, GetRString(R.string.btn_set_default));
			ViewMaker.SetTextBlackCV(btnList.get(1), 15, GetRString(R.string.btn_set_view));
			ViewMaker.SetTextBlackCV(btnList.get(2), 15, GetRString(R.string.btn_auto));
			ViewMaker.SetTextBlackCV(btnList.get(3), 15, GetRString(R.string.btn_info));
			ViewMaker.SetTextBlackCV(btnList.get(4), 15, GetRString(R.string.btn_help));
			ViewMaker.SetTextBlackCV(btnList.get(5), 15, GetRString(R.string.btn_request));
			ViewMaker.SetTextBlackCV(btnList.get(6), 15, GetRString(R.string.btn_to_friend));

		} catch (Exception e) {
		}
	}

	@Override
	protected void SetWidgetListener() {
		try {
			btnDir.setOnClickListener(btnListener);
			btnPrev.setOnClickListener(btnListener);
			btnBack_01.setOnClickListener(btnListener);
			btnBack_03.setOnClickListener(btnListener);
			btnCalendar_01.setOnClickListener(btnListener);
			btnCalendar_02.setOnClickListener(btnListener);
			btnCalendar_03.setOnClickListener(btnListener);

			// The loop indexes layoutList by btnList.size(), so the two lists must be the same
			// length; every section starts hidden.
			for (int i = 0; i < btnList.size(); i++) {
				layoutList.get(i).setVisibility(View.GONE);
				btnList.get(i).setOnClickListener(menuListener);
			}

		} catch (Exception e) {
		}
	}

	@Override
	protected void SetWidgetVisibility() {
		try {
			btnNext.setVisibility(View.INVISIBLE);

		} catch (Exception e) {
		}
	}

	@Override
	protected void LoadData() {
		try {
			// Order matters: SetWidgetData resets textDir to its default label, and SetAuto, which
			// runs last, replaces it with the saved folder.
			SetWidgetData();
			SetTypeButton();
			SetAuto();

		} catch (Exception e) {
		}
	}

	// /////////////////////////////////////
	// Method
	// /////////////////////////////////////
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads for every request and result code, cancelled ones included, so any change a
		// child screen saved is shown.
		LoadData();
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 타입 버튼 설정 함수
	 */
	private void SetTypeButton() {
		try {
			// All three are made clickable first so that only the current type ends up disabled;
			// an unrecognised type leaves all three clickable with their backgrounds unchanged.
			btnCalendar_01.setClickable(true);
			btnCalendar_02.setClickable(true);
			btnCalendar_03.setClickable(true);

			switch (SystemData.GetType()) {
			case ECLDefine.TYPE_MONTH_04:
				btnCalendar_01.setClickable(false);
				btnCalendar_01.setBackgroundResource(R.drawable.btn_01);
				btnCalendar_02.setBackgroundResource(R.drawable.btn_02);
				btnCalendar_03.setBackgroundResource(R.drawable.btn_02);
				break;
			case ECLDefine.TYPE_MONTH_06:
				btnCalendar_02.setClickable(false);
				btnCalendar_01.setBackgroundResource(R.drawable.btn_02);
				btnCalendar_02.setBackgroundResource(R.drawable.btn_01);
				btnCalendar_03.setBackgroundResource(R.drawable.btn_02);
				break;
			case ECLDefine.TYPE_MONTH_12:
				btnCalendar_03.setClickable(false);
				btnCalendar_01.setBackgroundResource(R.drawable.btn_02);
				btnCalendar_02.setBackgroundResource(R.drawable.btn_02);
				btnCalendar_03.setBackgroundResource(R.drawable.btn_01);
				break;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Auto 설정 함수
	 */
	private void SetAuto() {
		try {
			// 처음 setChecked 한 경우, 리스너가 작동하므로 먼저 삭제한다.
			checkBack.setOnCheckedChangeListener(null);
			checkFont.setOnCheckedChangeListener(null);
			checkType.setOnCheckedChangeListener(null);
			checkColor.setOnCheckedChangeListener(null);

			// Auto 여부 설정
			if (DBManager.AutoBack() == 1) {
				checkBack.setChecked(true);
			} else {
				checkBack.setChecked(false);
			}

			if (DBManager.AutoFont() == 1) {
				checkFont.setChecked(true);
			} else {
				checkFont.setChecked(false);
			}

			if (DBManager.AutoType() == 1) {
				checkType.setChecked(true);
			} else {
				checkType.setChecked(false);
			}

			if (DBManager.AutoColor() == 1) {
				checkColor.setChecked(true);
			} else {
				checkColor.setChecked(false);
			}

			// The listeners are reattached only after all four boxes are set, so later taps by the
			// user write to the database again.
			checkBack.setOnCheckedChangeListener(checkListener);
			checkFont.setOnCheckedChangeListener(checkListener);
			checkType.setOnCheckedChangeListener(checkListener);
			checkColor.setOnCheckedChangeListener(checkListener);

			// Auto DIR 표시
			try {
				// If AutoDir returns null, the File constructor throws NullPointerException and
				// the inner catch shows the default label.
				File file = new File(DBManager.AutoDir());

				// An existing directory shows as parent/name, so /sdcard/DCIM/Camera shows as
				// DCIM/Camera, while a missing path or a plain file shows the default label.
				if (file.exists() && file.isDirectory()) {
					ViewMaker.SetTextBlackCV(textDir, 15, file.getParentFile().getName() + "/" + file.getName());
				} else {
					ViewMaker.SetTextBlackCV(textDir, 15, GetRString(R.string.title_auto_dir));
				}

			} catch (Exception e) {
				ViewMaker.SetTextBlackCV(textDir, 15, GetRString(R.string.title_auto_dir));
			}

		} catch (Exception e) {
		}
	}
}
