/*
 * Lets the user browse folders on external storage and save one through DBManager.AutoUpdateDir.
 * SetData picks the starting folder, and LoadData rebuilds the list for the folder held in dir.
 * Every tap goes through one shared listener. A first tap on an entry marks it in selectText, and
 * a second tap moves dir into it and calls LoadData again. Submit saves dir, or dir plus the
 * marked name.
 */
package com.torronix.eCal.setting;

import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.database.DBManager;
import com.torronix.activity.ActivityDefault;
import com.torronix.eCal.R;
import com.torronix.eCal.define.ECLDefineData;
import com.torronix.util.FileUtil;
import com.torronix.util.LayoutUtil;
import com.torronix.util.ViewMaker;

import java.io.File;

public class SettingDir extends ActivityDefault {
	private Button btnBefore;
	private Button btnSubmit;
	private TextView textTitle;
	private TextView selectText;
	private LinearLayout layoutBody;
	/**
	 * Absolute path of the folder being listed; it changes on each navigation and is reset to the
	 * storage root when it does not exist.
	 */
	private String dir;
	@Override
	protected void SetData() {
		try {
			dir = DBManager.AutoDir();
			// An empty or missing saved folder falls back to the external storage root, taking its
			// path from the File's string form.
			if(dir == null || dir.length() <= 0) {
				dir = Environment.getExternalStorageDirectory() + "";
			}
			setContentView(R.layout.activity_setting_dir);
		} catch(Exception e) {
		}
	}
	
	@Override
	protected void SetWidget() {
		try {
			btnBefore = (Button) findViewById(R.id.btnBefore);
			btnSubmit = (Button) findViewById(R.id.btnSubmit);
			textTitle = (TextView) findViewById(R.id.textTitle);
			layoutBody = (LinearLayout) findViewById(R.id.layoutBody);
		} catch(Exception e) {
		}
	}
	@Override
	protected void SetWidgetData() {
		try {
			ViewMaker.SetTextWhite(btnSubmit, 15, GetRString(R.string.btn_submit));
		} catch(Exception e) {
		}
		
	}
	@Override
	protected void SetWidgetListener() {
		try {
			btnBefore.setOnClickListener(btnListener);
			btnSubmit.setOnClickListener(btnListener);
		} catch(Exception e) {
		}
	}
	@Override
	protected void SetWidgetVisibility() {
		
	}
	@Override
	protected void LoadData() {
		try {
			File file = new File(dir);
			// A saved path that does not exist resets both file and dir to the storage root, so
			// later path joins start from a real folder.
			if(!file.exists()) {
				file = Environment.getExternalStorageDirectory();
				dir = file.getAbsolutePath();
			}
			File [] fileList = FileUtil.FileSort(file.listFiles(), 0);
			ViewMaker.SetTextBlack(textTitle, 20, file.getName());
			layoutBody.removeAllViews();
			// Above the storage root, offer a ".." entry to go up one level
			if(!file.getAbsolutePath().equals(Environment.getExternalStorageDirectory().getAbsolutePath())) {
				TextView text = new TextView(this);
				text.setOnClickListener(btnListener);
				ViewMaker.SetTextBlack(text, 15, "..");
				text.setBackgroundColor(ECLDefineData.COLOR_LIST[1]);
				layoutBody.addView(text, LayoutUtil.ParamListM());
				btnSubmit.setVisibility(View.VISIBLE);
			} else {
				// At the root the submit button is hidden, so a folder can only be saved after
				// moving below the root.
				btnSubmit.setVisibility(View.INVISIBLE);
			}
			// listFiles returns null for an unreadable folder, and the null check then leaves only
			// the entries added above. Only directories are listed, and names starting with a dot
			// are skipped.
			for(int i=0;fileList!=null&&i<fileList.length;i++) {
				if(fileList[i].isDirectory()) {
					if(!fileList[i].getName().startsWith(".")) {
						TextView text = new TextView(this);
						text.setOnClickListener(btnListener);
						ViewMaker.SetTextBlack(text, 15, fileList[i].getName());
						text.setBackgroundColor(ECLDefineData.COLOR_LIST[1]);
						layoutBody.addView(text, LayoutUtil.ParamListM());
					}
				}
			}
		} catch(Exception e) {
		}
	}
	private View.OnClickListener btnListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			try {
				if(v == btnBefore) {
					SettingDir.this.finish();
				} else if(v == btnSubmit) {
					// With nothing marked, the current folder is saved. Otherwise the marked name
					// is joined with a slash: dir /sdcard/Music with Rock marked gives
					// /sdcard/Music/Rock.
					if(selectText == null) {
						DBManager.AutoUpdateDir(dir);
					} else {
						DBManager.AutoUpdateDir(dir + "/" + selectText.getText().toString());
					}
					SettingDir.this.finish();
				} else if(v == selectText) {
					// A second tap on the selected entry opens it
					if(selectText.getText().toString().equals("..")) {
						File path = new File(dir);
						dir = path.getParentFile().getAbsolutePath();
					} else {
						dir += "/" + selectText.getText().toString();
					}
					// LoadData's removeAllViews drops the marked view, so the selection is cleared
					// before the list is rebuilt.
					selectText = null;
					LoadData();
				} else {
					// Any other view is a list entry. It becomes the selection, and its colour
					// changes from COLOR_LIST[1] to COLOR_LIST[0]; the one selected before turns back.
					if(selectText != null) selectText.setBackgroundColor(ECLDefineData.COLOR_LIST[1]);
					selectText = (TextView) v;
					selectText.setBackgroundColor(ECLDefineData.COLOR_LIST[0]);
				}
			} catch(Exception e) {
			}
		}
	};
}
