/*
 * A message board that lists messages from a server, posts new ones and loads further pages
 * through a "more" row. Requests go out through AdSelector with this layout's handler, and replies
 * come back as Messages. SetCommunityMessage and InsertCommunityMessage open a progress dialog the
 * user cannot dismiss and send only when no dialog is showing, so the dialog also acts as a busy
 * flag. On a list reply the handler rebuilds notifyList and itemList and then the body views; on
 * an insert reply it reloads the list; any other reply shows a toast. idx is sent with every list
 * request and grows by one per "more" tap.
 */
package com.torronix.eCal.comm.layout;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torronix.activity.LayoutDefault;
import com.torronix.ad.AdSelector;
import com.torronix.ad.data.ServerDefine;
import com.torronix.eCal.R;
import com.torronix.eCal.comm.layout.data.CommunityData;
import com.torronix.eCal.comm.layout.data.CommunityItem;
import com.torronix.eCal.data.SystemData;
import com.torronix.util.LayoutUtil;
import com.torronix.util.ViewMaker;

import java.util.ArrayList;

public class LayoutCommunitySchool extends LayoutDefault {

	// Layout
	ProgressDialog			pDia				= null;
	/**
	 * Sent with each list request; starts at 1, raised by one per "more" tap and never lowered
	 * here.
	 */
	int									idx					= 1;

	Button							btnSearch;
	Button							btnRefresh;
	Button							btnInsert;

	EditText						editMessage;

	TextView						textSchoolName;

	LinearLayout				layoutBody;

	/**
	 * A single instance built once in SetWidget and appended to itemList whenever more rows may
	 * exist.
	 */
	LayoutCommunityItem	moreLayout;

	/**
	 * notifyList holds notice rows and itemList all other rows; both are cleared and refilled on
	 * each successful list reply.
	 */
	ArrayList<LayoutCommunityItem>	notifyList		= new ArrayList<LayoutCommunityItem>();
	ArrayList<LayoutCommunityItem>	itemList			= new ArrayList<LayoutCommunityItem>();

	OnClickListener						btnListener		= new OnClickListener() {//버튼 클릭 리스너
																						@Override
																						public void onClick(View v) {
																							try {
																								if (v == btnRefresh) {
																									// Refresh reloads with the current idx and no search
																									// text.
																									SetCommunityMessage("");
																								} else if (v == btnInsert) {
																									String msg = editMessage.getText().toString();
																									if (msg != null && msg.length() > 0) {
																										// More than 5 lines or more than 1024 characters is
																										// refused with a toast; exactly 5 lines or 1024
																										// characters still goes through.
																										if (editMessage.getLineCount() > 5 || msg.length() > 1024) {
																											Toast.makeText(getContext(),	getContext().getString(R.string.app_name), Toast.LENGTH_SHORT).show();
																										} else {
																											InsertCommunityMessage(msg);

																											// The keyboard is hidden right after the insert
																											// request is started.
																											InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
																											imm.hideSoftInputFromWindow(editMessage.getWindowToken(), 0);
																										}
																									} else {
																										Toast.makeText(getContext(),	getContext().getString(R.string.app_name), Toast.LENGTH_SHORT).show();
																									}
																								}
																							} catch (Exception e) {
																								e.printStackTrace();
																							}
																						}
																					};

	OnClickListener						moreListener	= new OnClickListener() {
																						@Override
																						public void onClick(View v) {
																							try {
																								// Raised before the request, so the list call asks
																								// with the next value.
																								idx++;
																								SetCommunityMessage("");
																							} catch (Exception e) {
																							}
																						}
																					};

	/**
	 * Created without a looper, so replies are handled on the thread that built this layout.
	 */
	Handler												handler			= new Handler() {

																						@Override
																						public void handleMessage(Message msg) {
																							try {
																								switch (msg.what) {
																								// HANDLER_MSG_DONE carries a list result. Data and views are
																								// rebuilt before the dialog closes.
																								case ServerDefine.HANDLER_MSG_DONE:
																									SetCommunityData((CommunityData) msg.obj);
																									SetCommunityLayout();
																									if (pDia != null && pDia.isShowing()) {
																										pDia.dismiss();
																									}
																									break;
																								// The dialog is dismissed before reloading because
																								// SetCommunityMessage sends nothing while a dialog
																								// is showing.
																								case ServerDefine.HANDLER_MSG_INSERT:
																									if (pDia != null && pDia.isShowing()) {
																										pDia.dismiss();
																									}
																									SetCommunityMessage("");
																									break;
																								// Any other what value is treated as a failure.
																								default:
																									if (pDia != null && pDia.isShowing()) {
																										pDia.dismiss();
																									}

																									Toast.makeText(getContext(),	GetRString(R.string.app_name),	Toast.LENGTH_SHORT).show();
																									break;
																								}

																								// The edit box is cleared after every reply,
																								// failures included.
																								editMessage.setText("");

																							} catch (Exception e) {
																							}
																						}

																					};

	@Override
	protected void SetData() {

	}

	public LayoutCommunitySchool(Context context) {
		super(context);
		try {
			// Inflating before Initialize lets SetWidget find the views; that is why SetData is
			// empty.
			inflate(getContext(), R.layout.layout_comm_school, this);
			Initialize();
		} catch (Exception e) {
		}

	}

	@Override
	protected void SetWidget() {
		try {
			// Set Layout
			btnSearch = (Button) findViewById(R.id.btnSearch);
			btnRefresh = (Button) findViewById(R.id.btnRefresh);
			btnInsert = (Button) findViewById(R.id.btnSend);

			editMessage = (EditText) findViewById(R.id.editMessage);

			textSchoolName = (TextView) findViewById(R.id.textSchoolName);

			layoutBody = (LinearLayout) findViewById(R.id.layoutBody);

			// Set Layout
			moreLayout = new LayoutCommunityItem(getContext(), null, moreListener);

			// Set Layout
			btnSearch.setVisibility(View.INVISIBLE);

			// Matches the 5-line limit checked before inserting.
			editMessage.setMaxLines(5);
			editMessage.setTypeface(SystemData.GetTypeface());
		} catch (Exception e) {
			Error();
		}
	}

	@Override
	protected void SetWidgetData() {
		try {
			// Set Widget Data
			ViewMaker.TextView_Black_C_20(textSchoolName, GetRString(R.string.app_name));

			ViewMaker.TextView_White_C_15(btnInsert, GetRString(R.string.app_name));
		} catch (Exception e) {
			Error();
		}
	}

	@Override
	protected void SetWidgetListener() {
		try {
			// Set Widget Listener
			btnSearch.setOnClickListener(btnListener);
			btnRefresh.setOnClickListener(btnListener);
			btnInsert.setOnClickListener(btnListener);
		} catch (Exception e) {
			Error();
		}
	}

	@Override
	protected void SetWidgetVisibility() {
		try {
			textSchoolName.setSelected(true);
		} catch (Exception e) {
			Error();
		}
	}

	@Override
	protected void LoadData() {
		try {
			SetCommunityMessage("");
		} catch (Exception e) {
			Error();
		}
	}

	private void SetCommunityMessage(String search) {
		try {
			if (pDia == null || pDia.isShowing() == false) {
				// Passing false for cancelable keeps the user from closing it, so only a handler
				// reply ends the busy state.
				pDia = ProgressDialog.show(getContext(), GetRString(R.string.title_loadgin), GetRString(R.string.text_loadgin), true, false);

				// Pauses the calling thread for 100 ms before sending.
				Thread.sleep(100);

				AdSelector.getInstance().GetCommunity(handler, idx, search);
			}
		} catch (Exception e) {
		}
	}

	private void InsertCommunityMessage(String memo) {
		try {
			if (pDia == null || pDia.isShowing() == false) {
				pDia = ProgressDialog.show(getContext(), GetRString(R.string.title_loadgin), GetRString(R.string.text_loadgin), true, false);

				Thread.sleep(100);

				AdSelector.getInstance().InsertCommunity(handler, memo);
			}
		} catch (Exception e) {
		}
	}

	private void SetCommunityData(CommunityData data) {
		try {
			// A zero result leaves both lists as they were, so the body is redrawn with the
			// previous rows.
			if (data.GetResult() != 0) {
				notifyList.clear();
				itemList.clear();

				ArrayList<CommunityItem> list = data.GetItemList();
				for (int i = 0; i < list.size(); i++) {
					// Rows whose original user name contains the marker string are treated as
					// notices.
					if (list.get(i).GetUserOrig().contains(GetRString(R.string.app_name))) {
						notifyList.add(new LayoutCommunityItem(getContext(), list.get(i), null));
					} else {
						itemList.add(new LayoutCommunityItem(getContext(), list.get(i), null));
					}
				}

				// Set Visibility More
				int item = notifyList.size() + itemList.size();
				// Notices count too. For example, 20 rows gives 20 % 10 == 0, so the "more" row is
				// added; 23 rows or 500 rows add none.
				if (item != 0 && (item % 10) == 0 && item < 500) {//500게 넘어가면 더이상 item더보기 버튼 안생김
					itemList.add(moreLayout);
				}
			}
		} catch (Exception e) {
		}
	}

	private void SetCommunityLayout() {
		try {
			// Remove All
			layoutBody.removeAllViews();

			// Set Visibility
			if (notifyList.size() > 0) {
				// Only the first notice is shown, pinned at the top; any others are not added.
				layoutBody.addView(notifyList.get(0), LayoutUtil.getParams(ViewGroup.LayoutParams.MATCH_PARENT,	ViewGroup.LayoutParams.WRAP_CONTENT, 0, Gravity.LEFT));
			}

			for (int i = 0; i < itemList.size(); i++) {
				// The shared "more" row comes last because it was appended last; removeAllViews
				// above detaches it, so adding it again does not fail because it already has a
				// parent.
				layoutBody.addView(itemList.get(i), LayoutUtil.getParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, Gravity.RIGHT));	
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
