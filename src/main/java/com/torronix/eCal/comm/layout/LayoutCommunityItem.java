/*
 * One row of the community board: either a message bubble or a "more" button. A null listener
 * makes the constructor run Initialize, whose hooks inflate the bubble layout, find its views and
 * style them from the item. A non-null listener runs InitializeMore instead, which inflates a
 * button layout and wires the listener, so the item is never read and may be null. SetWidgetData
 * gives the bubble one of three looks: notice, the user's own message, or someone else's.
 */
package com.torronix.eCal.comm.layout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torronix.activity.LayoutDefault;
import com.torronix.eCal.R;
import com.torronix.eCal.comm.layout.data.CommunityItem;
import com.torronix.eCal.data.SystemData;
import com.torronix.util.ViewMaker;

public class LayoutCommunityItem extends LayoutDefault {

	// Layout
	TextView						textUser;
	TextView						textDate;
	TextView						textDesc;
	
	TextView						textHideLeft;
	TextView						textHideRight;
	
	LinearLayout				layoutBody;

	/**
	 * Null for the "more" row.
	 */
	CommunityItem		item		= null;

	OnClickListener	listener	= null;

	public LayoutCommunityItem(Context context, CommunityItem data, OnClickListener mlistener) {
		super(context);

		// Both fields are set before Initialize because the hooks it triggers read item.
		item = data;
		listener = mlistener;

		// A listener means this is the "more" button item
		if (listener == null) {
			Initialize();
		} else {
			InitializeMore();
		}
	}

	private void InitializeMore() {
		// This path never reads item, which is why the "more" row is built with null data.
		inflate(getContext(), R.layout.layout_comm_school_item_more, this);

		// Set Layout
		try {
			Button btnMore = (Button) findViewById(R.id.btnMore);
			ViewMaker.Button_Black_C_15(btnMore, getResources().getString(R.string.app_name));
			btnMore.setOnClickListener(listener);
		} catch (Exception e) {
		}
	}

	@Override
	protected void SetData() {
		try {
			inflate(getContext(), R.layout.layout_comm_school_item, this);
		} catch (Exception e) {
			Error();
		}
	}

	@Override
	protected void SetWidget() {
		try {
			// Set Layout
			textUser = (TextView) findViewById(R.id.textUser);
			textDate = (TextView) findViewById(R.id.textDate);
			textDesc = (TextView) findViewById(R.id.textDesc);

			textHideLeft = (TextView) findViewById(R.id.textHideLeft);
			textHideRight = (TextView) findViewById(R.id.textHideRight);
			
			layoutBody = (LinearLayout) findViewById(R.id.layoutBody);
		} catch (Exception e) {
			Error();
		}
	}

	@Override
	protected void SetWidgetData() {
		// Set Widget Data
		try {
			ViewMaker.TextView_Black_CV_15(textUser, item.GetUser());
			ViewMaker.TextView_Black_CV_10(textDate, item.GetDate());
			ViewMaker.TextView_Black_CV_15(textDesc, item.GetDesc());

			// Notice rows hide the user and date, center the text and use a green background; this
			// test comes first, so a notice is never styled as an own message.
			if(item.GetUser().contains(GetRString(R.string.app_name))) {
				textHideLeft.setVisibility(View.GONE);
				textHideRight.setVisibility(View.GONE);
				textUser.setVisibility(View.GONE);
				textDate.setVisibility(View.GONE);
				textDesc.setGravity(Gravity.CENTER);
				layoutBody.setBackgroundResource(R.drawable.round_green);	
			} else if(item.GetUserOrig().equals(SystemData.GetUserIDOrig())){
				textHideLeft.setVisibility(View.VISIBLE);
				textHideRight.setVisibility(View.GONE);
				textUser.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
				textDate.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
				layoutBody.setBackgroundResource(R.drawable.round_puple);
			} else {
				// Other users' rows mirror that layout: right spacer shown, headers left-aligned.
				textHideLeft.setVisibility(View.GONE);
				textHideRight.setVisibility(View.VISIBLE);
				textUser.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				textDate.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				layoutBody.setBackgroundResource(R.drawable.round_while);
			}
		} catch (Exception e) {
			Error();
		}
	}

	@Override
	protected void SetWidgetListener() {
	}

	@Override
	protected void SetWidgetVisibility() {
	}

	@Override
	protected void LoadData() {
	}
}
