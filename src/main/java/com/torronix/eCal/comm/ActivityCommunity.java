/*
 * A screen with two tab buttons that swaps its body between a community board and a settings view.
 * Once the widgets are found and the listeners wired, LoadData calls CheckSetting, which picks the
 * tab from whether a user ID is stored. The settings view receives refreshListener so it can run
 * that choice again, switching to the board once an ID exists. Each tab's position in btnMenuList
 * is the type number used by SetLayout and SetButtonSelected.
 */
package com.torronix.eCal.comm;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torronix.activity.ActivityDefault;
import com.torronix.eCal.R;
import com.torronix.eCal.comm.layout.LayoutCommunitySchool;
import com.torronix.eCal.comm.layout.LayoutCommunitySetting;
import com.torronix.eCal.data.SystemData;
import com.torronix.util.LayoutUtil;
import com.torronix.util.ViewMaker;

import java.util.ArrayList;

public class ActivityCommunity extends ActivityDefault {

	// Layout
	ImageView						imageBack;

	LinearLayout			mainLayout;
	LinearLayout			bodyLayout;

	Button							btnCancel;

	// List
	ArrayList<Button> btnMenuList;

	/**
	 * The tab index comes from the button's position in btnMenuList; a view not in the list gives
	 * -1, which SetLayout ignores.
	 */
	View.OnClickListener		btnListener	= new View.OnClickListener() {//버튼 클릭 리스너
		@Override
		public void onClick(View v) {
			try {
				if (v == btnCancel) {
					finish();
				} else {
					SetLayout(btnMenuList.indexOf(v));
				}
			} catch (Exception e) {
				Error();
			}
		}
	};

	/**
	 * Handed to the settings layout; rerunning CheckSetting shows the board as soon as a user ID
	 * has been saved.
	 */
	View.OnClickListener		refreshListener	= new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				CheckSetting();
			} catch (Exception e) {
			}
		}
	};

	@Override
	protected void SetData() {//화면 작업
		try {
			setContentView(R.layout.activity_comm_main);
		} catch (Exception e) {
			Error();
		}
	}

	@Override
	protected void SetWidget() {//레이아웃들 생성
		try {
			// Set Layout
			imageBack = (ImageView) findViewById(R.id.imageBack);

			mainLayout = (LinearLayout) findViewById(R.id.layoutMain);
			bodyLayout = (LinearLayout) findViewById(R.id.layoutBody);

			btnCancel = (Button) findViewById(R.id.btnCancel);

			// The order here fixes the tab numbers: index 0 is the board, index 1 is settings.
			btnMenuList = new ArrayList<Button>();
			btnMenuList.clear();
			btnMenuList.add((Button) findViewById(R.id.btnMenu_00));
			btnMenuList.add((Button) findViewById(R.id.btnMenu_01));
		} catch (Exception e) {
			Error();
		}
	}

	@Override
	protected void SetWidgetData() {//버튼에 텍스트 지정
		try {
			// TextView
			ViewMaker.TextView_White_C_15(btnMenuList.get(0), GetRString(R.string.app_name));
			ViewMaker.TextView_White_C_15(btnMenuList.get(1), GetRString(R.string.app_name));

		} catch (Exception e) {
			Error();
		}
	}

	@Override
	protected void SetWidgetListener() {//버튼 리스너 연결
		try {
			// Button
			btnCancel.setOnClickListener(btnListener);
			for (int i = 0; i < btnMenuList.size(); i++) {
				btnMenuList.get(i).setOnClickListener(btnListener);
			}
		} catch (Exception e) {
			Error();
		}
	}

	@Override
	protected void SetWidgetVisibility() {

	}

	@Override
	protected void LoadData() {//데이터 읽고 세팅
		try {
			CheckSetting();
		} catch (Exception e) {
			Error();
		}
	}

	private void CheckSetting() {//사용자 ID 유무에 따라 화면 선택
		try {
			// An ID counts as present only when it is non-null and non-empty.
			if (!(SystemData.GetUserID() == null || SystemData.GetUserID().length() <= 0)) {
				btnMenuList.get(0).setVisibility(View.VISIBLE);

				// Set Basic
				SetLayout(0);
			} else {
				// INVISIBLE rather than GONE keeps the button's space, so the settings tab does
				// not shift position.
				btnMenuList.get(0).setVisibility(View.INVISIBLE);

				// Set Setting
				SetLayout(1);
			}
		} catch (Exception e) {
			Error();
		}
	}

	private void SetLayoutCommunity() {
		try {
			// The body holds one child at a time; each switch builds a new layout, so any state in
			// the previous one is dropped.
			bodyLayout.removeAllViews();
			bodyLayout.addView(new LayoutCommunitySchool(this), LayoutUtil.getParamsV(1, 1));
		} catch (Exception e) {
			Error();
		}
	}

	private void SetLayoutSetting() {
		try {
			bodyLayout.removeAllViews();
			bodyLayout.addView(new LayoutCommunitySetting(this, refreshListener), LayoutUtil.getParamsV(1, 1));
		} catch (Exception e) {
			Error();
		}
	}

	/**
	 * Types other than 0 and 1 change nothing.
	 */
	private void SetLayout(int type) {
		switch (type) {
			case 0:
				try {
					SetLayoutCommunity();
					SetButtonSelected(type);
				} catch (Exception e) {
					Error();
				}
				break;
			case 1:
				try {
					SetLayoutSetting();
					SetButtonSelected(type);
				} catch (Exception e) {
					Error();
				}
				break;
		}
	}

	private void SetButtonSelected(int type) {
		try {
			// Negative types are skipped; every button is cleared before one is marked, so at most
			// one tab shows as selected.
			if (type >= 0) {
				for (int i = 0; i < btnMenuList.size(); i++) {
					btnMenuList.get(i).setSelected(false);
				}
				
				btnMenuList.get(type).setSelected(true);
			}
		} catch (Exception e) {
			Error();
		}
	}
}
