/*
 * Shows an information screen with no title bar: a title, a cancel button that closes the screen,
 * and a vertical list of rounded text entries. Initialize first collects the entries into textList
 * and then SetTextData adds them to layoutBody in that same order. The app version always comes
 * first; three help entries follow only when PackageUtil reports the country as "KR". The click
 * listener finds an entry with indexOf on textList, so the position at which an entry is added
 * decides which web page it opens.
 */
package com.torronix.eCal.info;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torronix.eCal.R;
import com.torronix.util.LayoutUtil;
import com.torronix.util.PackageUtil;
import com.torronix.util.ViewMaker;

import java.util.ArrayList;

public class Infomation extends Activity
{
	LinearLayout layoutBody;
	
	Button		btnCancel;
	Button		btnSubmit;
	TextView	textTitle;
	
	ArrayList<TextView>	textList	= new ArrayList<TextView>();
	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_infomation);
		
		Initialize();
	}
	
	private void Initialize()
	{
		// SetWidget runs first because every later step uses the views it looks up.
		SetWidget();
		SetWidgetData();
		SetWidgetListener();
		SetVersionInfo();

		// In any other country, only the version entry is shown.
		if (PackageUtil.GetCountry(Infomation.this).equals("KR"))
		{
			SetHelpManInfo_00();
			SetHelpManInfo_01();
			SetHelpManInfo_02();
		}
		
		// Runs last, so every entry built above is already in textList when the entries are
		// attached.
		SetTextData();
	}
	
	private void SetWidget()
	{
		try
		{
			btnCancel	= (Button)findViewById(R.id.btnCancel);
			btnSubmit	= (Button)findViewById(R.id.btnSubmit);
			textTitle	= (TextView)findViewById(R.id.textTitle);
			layoutBody	= (LinearLayout)findViewById(R.id.layoutBody);

			// Clears whatever the layout file put in the body, so only the entries from textList
			// appear.
			layoutBody.removeAllViews();

			// INVISIBLE rather than GONE, so the hidden submit button still keeps its space.
			btnSubmit.setVisibility(View.INVISIBLE);
		}
		catch(Exception e)
		{			
		}
	}
	
	private void SetWidgetData()
	{		
		try
		{
			ViewMaker.TextView_Black_C_20(textTitle, getResources().getString(R.string.title_version));
		}
		catch(Exception e)
		{			
		}
	}
	
	private void SetWidgetListener()
	{
		try
		{
			btnCancel.setOnClickListener(btnListener);
		}
		catch(Exception e)
		{			
		}
	}
	
	// Index 0 is the version entry; 1..3 are the helper entries
	View.OnClickListener btnListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			if(v == btnCancel)
			{
				finish();
			}
			else
			{
				// Gives the position at which the clicked entry was added, or -1 if it is not in
				// the list; -1 falls to the default case and does nothing.
				int idx = textList.indexOf(v);

				switch (idx)
				{
					case 1:
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://helper1.example/")));

						break;

					case 2:
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://helper2.example/")));

						break;

					case 3:
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://helper3.example/")));

						break;

					default:
						break;
				}
			}
		}
	};

	private void SetVersionInfo()
	{
		try
		{
			TextView textVersion = new TextView(this);
			
			textVersion.setBackgroundResource(R.drawable.round_while);
			// The text is the version title, " : ", and the installed versionName; if that lookup
			// throws, the catch skips the add and no version entry is created.
			ViewMaker.TextView_Black_C_20(textVersion, getResources().getString(R.string.title_version) + " : " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
			textList.add(textVersion);
		}
		catch(Exception e){}
	}

	private void SetHelpManInfo_00()
	{
		try
		{
			TextView textVersion = new TextView(this);

			textVersion.setBackgroundResource(R.drawable.round_while);
			ViewMaker.TextView_Black_C_15(textVersion, getResources().getString(R.string.text_info_00));

			// Only the help entries get the click listener; the version entry does not react to
			// taps.
			textVersion.setOnClickListener(btnListener);

			textList.add(textVersion);
		}
		catch(Exception e){}
	}

	private void SetHelpManInfo_01()
	{
		try
		{
			TextView textVersion = new TextView(this);

			textVersion.setBackgroundResource(R.drawable.round_while);
			ViewMaker.TextView_Black_C_15(textVersion, getResources().getString(R.string.text_info_01));

			textVersion.setOnClickListener(btnListener);

			textList.add(textVersion);
		}
		catch(Exception e){}
	}

	private void SetHelpManInfo_02()
	{
		try
		{
			TextView textVersion = new TextView(this);

			textVersion.setBackgroundResource(R.drawable.round_while);
			ViewMaker.TextView_Black_C_15(textVersion, getResources().getString(R.string.text_info_02));

			textVersion.setOnClickListener(btnListener);

			textList.add(textVersion);
		}
		catch(Exception e){}
	}

	private void SetTextData()
	{
		try
		{
			for(int idx = 0; idx < textList.size(); idx++)
			{
				// Each entry gets full width, its own height, and the values 0 and 15 passed on to
				// LayoutUtil.getParams.
				layoutBody.addView(textList.get(idx), LayoutUtil.getParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, 15));
			}
		}
		catch(Exception e){}
	}
}
