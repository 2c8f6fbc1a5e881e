/*
 * Edits the default display config by stacking four setting sections: image, font, month type and
 * colour. All four share one ECLDataDto and one NotifyListener. A section calls OnNotify after it
 * saves, which rebuilds every section, and OnNotifyDeleteIDX closes the activity. Leaving through
 * btnBefore or the back key saves the DTO with DBManager, reloads SystemData and returns
 * RESULT_OK. A picked picture comes back through onActivityResult.
 */
package com.torronix.eCal.setting.back;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.database.DBManager;
import com.torronix.activity.ActivityDefault;
import com.torronix.eCal.R;
import com.torronix.eCal.data.ECLDataDto;
import com.torronix.eCal.data.SystemData;
import com.torronix.eCal.define.ECLDefine;
import com.torronix.eCal.listener.NotifyListener;
import com.torronix.eCal.util.Definition;
import com.torronix.util.ViewMaker;

public class SettingBack extends ActivityDefault {
	private Button btnBefore, btnSubmit;
	private TextView textTitle;
	private LinearLayout layoutBody;
	
	private ECLDataDto data = null;
	
	private View.OnClickListener btnListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) { try {
			// btnSubmit is hidden and has no branch here, so only btnBefore does anything.
			if( v == btnBefore ) {
				DBManager.InsertDefConfig( data );
				SystemData.Init( SettingBack.this );
				setResult( RESULT_OK, getIntent() );
				finish();
			}
		} catch( Exception e ){ } }
	};
	
	private NotifyListener layoutListener = new NotifyListener() {
		@Override
		public void OnNotifyIDX(int idx) { }

		@Override
		public void OnNotifyDeleteIDX(int idx) { try {
			// Closes with RESULT_OK without saving the DTO again.
			setResult( RESULT_OK, getIntent() );
			finish();
		} catch( Exception e ){ } }

		@Override
		public void OnNotify() { try {
			LoadData();
		} catch( Exception e ){ } }
	};
	
	@Override
	protected void SetData() { try {
		setContentView( R.layout.activity_month_setting );
	} catch ( Exception e ) {
		
	} }

	@Override
	protected void SetWidget() { try {
		btnBefore	= (Button)findViewById( R.id.btnBefore );
		btnSubmit	= (Button)findViewById( R.id.btnSubmit );
		textTitle 	= (TextView)findViewById( R.id.textTitle );
		layoutBody 	= (LinearLayout)findViewById( R.id.layoutBody );
	} catch ( Exception e ) {
		
	} }

	@Override
	protected void SetWidgetData() { try {
		ViewMaker.SetTextBlack( textTitle, 20, GetRString(R.string.btn_set_default) );
	} catch ( Exception e ) {
		
	} }

	@Override
	protected void SetWidgetListener() { try {
		btnBefore.setOnClickListener( btnListener );
		btnSubmit.setOnClickListener( btnListener );
	} catch ( Exception e ) {
		
	} }

	@Override
	protected void SetWidgetVisibility() { try {
		textTitle.setVisibility( View.VISIBLE );
		btnSubmit.setVisibility( View.INVISIBLE );
		layoutBody.setVisibility( View.VISIBLE );
	} catch ( Exception e ) {
		
	} }

	@Override
	protected void LoadData() { try {
		// Falls back to a fresh DTO when no default config is loaded, so the sections always
		// receive a non-null object.
		data = SystemData.DEF_CONFIG;
		if( data == null ) {
			data = new ECLDataDto();
		}
		
		// Sections are cleared before being recreated, so each OnNotify rebuild yields exactly one
		// of each, in this order.
		layoutBody.removeAllViews();
		layoutBody.addView( new LayoutBackImage( this, data, layoutListener ) );
		layoutBody.addView( new LayoutBackFont( this, data, layoutListener ) );
		layoutBody.addView( new LayoutBackType( this, data, layoutListener ) );
		layoutBody.addView( new LayoutBackColor( this, data, layoutListener ) );
	} catch( Exception e ) {
		
	} }
	
	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent intent ) {
		// Cancelled or failed picks return before data is touched. Request codes other than
		// INTENT_IMAGE are ignored as well.
		if( resultCode != RESULT_OK ) return;
		
		switch( requestCode ) {
			case ECLDefine.INTENT_IMAGE : { try { // Picture Select
				// INTENT_IMAGE is the picture pick. The path is taken from the first column of the
				// last row. If no row comes back, the config is still saved and reloaded
				// unchanged.
				Cursor cur = managedQuery( intent.getData(), Definition.proj, null, null, null );
				if( cur != null && cur.moveToLast() ) {
					data.SetImagePath( cur.getString( 0 ) );
				}
				
				DBManager.InsertDefConfig( data );
				SystemData.Init( SettingBack.this );
				LoadData();
			} catch ( Exception e ) { } } break;
		}
	}
	
	@Override
	public void onBackPressed() { try {
		DBManager.InsertDefConfig( data );
		SystemData.Init( SettingBack.this );
		setResult( RESULT_OK, getIntent() );
	} catch ( Exception e ) { }
		
		// Called outside the try, so the activity still goes back even if saving throws.
		super.onBackPressed();
	}
}
