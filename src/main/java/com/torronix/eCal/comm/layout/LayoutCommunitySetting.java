/*
 * A settings panel where the user enters a display name and submits it. The constructor inflates
 * the layout, keeps the caller's listener and starts initialization. SetData binds the button and
 * text views, and SetWidgetData and SetWidgetListener then fill and wire those same fields, so
 * SetData has to run first. On submit, the name is prefixed with a 12-character code built from
 * the phone's line number, stored through DBManager.SYSUpdateLogo, and then the caller's listener
 * is invoked.
 */
package com.torronix.eCal.comm.layout;

import android.content.Context;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.database.DBManager;
import com.torronix.activity.LayoutDefault;
import com.torronix.custom.CustomBase64;
import com.torronix.eCal.R;
import com.torronix.eCal.data.SystemData;
import com.torronix.util.ViewMaker;

public class LayoutCommunitySetting extends LayoutDefault{
	
	String[]				schoolBoardIDList;
	String[]				schoolNameList;
	String[]				schoolUriList;
	
    Button					btnSubmit;
    
    TextView				textName;

    EditText				editName;
    
    /**
     * Position chosen in the list dialog; it stays -1 until schoolListListener runs.
     */
    int						idx = -1;
    
    /**
     * Supplied by the constructor and called with the clicked view after each save, so the owner
     * can refresh.
     */
    View.OnClickListener 	refreshListener = null;

	public LayoutCommunitySetting(Context context, OnClickListener listener) {
		super(context);
		
		inflate(getContext(), R.layout.layout_comm_setting, this);
		
		refreshListener = listener;
		
		Initialize();
	}

	@Override
	protected void SetData() {
		try{
			btnSubmit						= (Button) 	findViewById(R.id.btnSubmit);
			
			textName						= (TextView) findViewById(R.id.textName);
			
			editName						= (EditText) findViewById(R.id.editName);
		}
		catch(Exception e) {Error();}
	}

	@Override
	protected void SetWidget() {
	}
	
	@Override
	protected void SetWidgetData() {
    	try{
    		ViewMaker.TextView_White_C_15(btnSubmit, GetRString(R.string.app_name));
    		
    		ViewMaker.TextView_Black_CV_15(textName, GetRString(R.string.app_name));
    		
    		// Prefills the stored user ID, so submitting without edits saves that ID again behind
    		// the phone prefix.
    		editName.setText(SystemData.GetUserID());
    	}
    	catch(Exception e) {Error();}
	}

	@Override
	protected void SetWidgetListener() {
		try{
			btnSubmit.setOnClickListener(btnListener);
		}
		catch(Exception e) {Error();}
	}

	@Override
	protected void SetWidgetVisibility() {}

	@Override
	protected void LoadData() {}
	
	/**
	 * Keeps a non-empty entry and otherwise fills in SystemData.GetUserID(); if that lookup
	 * throws, the field is cleared instead.
	 */
	private void SetTextInfomation() {
		try{
			if(editName.getText() != null && editName.getText().toString().length() > 0);
			else
				editName.setText(SystemData.GetUserID());
		}
		catch(Exception e) {editName.setText("");}
	}

	//****************************************
    // CLICK LISTENER
    //****************************************
	View.OnClickListener			btnListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try{
		    	if(v == btnSubmit) {
		    		try{
		    			// Names containing the app_name string are refused with a toast unless
		    			// CheckDev reports a matching line number; nothing is saved and
		    			// refreshListener is not called.
		    			if(CheckDev() == false && editName.getText().toString().contains(GetRString(R.string.app_name))) {
		    				Toast.makeText(getContext(), GetRString(R.string.app_name), Toast.LENGTH_SHORT).show();
		    			}
		    			else if(CheckDev() == false && editName.getText().toString().contains(GetRString(R.string.app_name))) {
		    				Toast.makeText(getContext(), GetRString(R.string.app_name), Toast.LENGTH_SHORT).show();
		    			}
		    			else{
		    				// With a line code of ABCD00000000 and the name user1, the stored
		    				// value is ABCD00000000user1, and CommunityItem.GetUser later drops
		    				// the first 12 characters to give user1.
		    				String sysName	= GetUniqueNO() + editName.getText().toString();
		    				
		    				DBManager.SYSUpdateLogo(sysName);
		    				
		    				refreshListener.onClick(v);
		    				
		    				Toast.makeText(getContext(), GetRString(R.string.app_name), Toast.LENGTH_SHORT).show();
		    			}
		    		}
		    		catch(Exception e) {
		    			// Fallback when building or saving the prefixed name throws: a non-empty
		    			// name is saved with no prefix, and an empty one only produces a toast.
		    			if(editName.getText().toString().length() > 0) {
		    				DBManager.SYSUpdateLogo(editName.getText().toString());
		    				
		    				refreshListener.onClick(v);
		    				
		    				Toast.makeText(getContext(), GetRString(R.string.app_name), Toast.LENGTH_SHORT).show();
		    			}
		    			else
		    				Toast.makeText(getContext(), GetRString(R.string.app_name), Toast.LENGTH_SHORT).show();
		    		}
		    	}
			}
			catch(Exception e) {
				// Catches anything thrown inside the fallback as well, so a click never lets an
				// exception escape.
				Toast.makeText(getContext(), GetRString(R.string.app_name), Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	DialogInterface.OnClickListener schoolListListener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			try{
				// Only records the position; the name changes only if the field is empty.
				idx = which;
				
				SetTextInfomation();
			}
			catch(Exception e) {ShowMessage(R.string.app_name);}
		}
	};
	
	//****************************************
    // UNIQUE NUMBER FROM PHONE NUMBER
    //****************************************
	private String GetUniqueNO() {
		// Returned unchanged whenever the telephony lookup or the encoding throws, for example
		// when getLine1Number returns null.
		String ret = "000000000000";
		
		try{
			TelephonyManager telephonyManager = null;

			telephonyManager = (TelephonyManager)getContext().getSystemService(Context.TELEPHONY_SERVICE);
			
			byte[] buf = telephonyManager.getLine1Number().getBytes();
			
			// Encodes the line number's bytes with CustomBase64 using flag 0; an encoding longer
			// than 12 characters keeps only its first 12 in the next step.
			ret = CustomBase64.encodeToString(buf, 0);
			
			// An encoding shorter than 12 characters is padded with zeros, so the prefix that
			// GetUserID strips is always 12 characters long.
			ret = (ret + "000000000000").substring(0, 12);
		}
		catch(Exception e) {}
		
		return ret;
	}
	
	private boolean CheckDev() {
		try{
			TelephonyManager telephonyManager = (TelephonyManager)getContext().getSystemService(Context.TELEPHONY_SERVICE);
			
			// Dashes are removed first, so a formatted number holding those digits still matches;
			// any exception, such as a missing number, gives false.
			if(telephonyManager.getLine1Number().replace("-", "").contains("12345678")) return true;
		}
		catch(Exception e) {}
		
		return false;
	}
}
