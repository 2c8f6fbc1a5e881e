/*
 * Shows the month-layout setting as a titled section with a preview of the chosen month layout and
 * a change button. The parent passes in a shared ECLDataDto and a NotifyListener. btnType opens a
 * DialogLayout, and when it closes with a non-negative type, typeListener stores that type in the
 * DTO, writes the config through DBManager, reinitialises SystemData and calls the listener.
 * LoadData builds the preview by picking one of thirteen month layouts from the stored type.
 */
package com.torronix.eCal.setting.back;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.database.DBManager;
import com.torronix.activity.LayoutDefault;
import com.torronix.custom.Dialog.DialogLayout;
import com.torronix.eCal.R;
import com.torronix.eCal.data.ECLDataDto;
import com.torronix.eCal.data.SystemData;
import com.torronix.eCal.listener.NotifyListener;
import com.torronix.eCal.month.LayoutMonth00;
import com.torronix.eCal.month.LayoutMonth01;
import com.torronix.eCal.month.LayoutMonth02;
import com.torronix.eCal.month.LayoutMonth03;
import com.torronix.eCal.month.LayoutMonth04;
import com.torronix.eCal.month.LayoutMonth05;
import com.torronix.eCal.month.LayoutMonth06;
import com.torronix.eCal.month.LayoutMonth07;
import com.torronix.eCal.month.LayoutMonth08;
import com.torronix.eCal.month.LayoutMonth09;
import com.torronix.eCal.month.LayoutMonth10;
import com.torronix.eCal.month.LayoutMonth11;
import com.torronix.eCal.month.LayoutMonth12;
import com.torronix.util.LayoutUtil;
import com.torronix.util.ViewMaker;

public class LayoutBackType extends LayoutDefault {
	/**
	 * These views are looked up from R.layout.layout_month_type in SetWidget and every later step
	 * uses them. A failed lookup leaves them null, so those steps throw and their empty catch
	 * blocks skip them silently.
	 */
	private Button btnMenu, btnType;
	private TextView textType;
	private LinearLayout layoutBody, layoutType;
	
	/**
	 * This is the caller's object, not a copy, so the type change made in typeListener is also
	 * seen by the parent.
	 */
	private ECLDataDto 		data 		= null;
	private NotifyListener 	listener 	= null;
	
	private OnClickListener btnListener = new OnClickListener() {
		@Override
		public void onClick(View v) { try {
			// Tapping the title only ever makes the body visible; nothing here hides it again.
			if( v == btnMenu ) { SetBodyVisibility(); }
			else if( v == btnType )	{
				new DialogLayout( getContext(), typeListener ).show();
			}
		} catch ( Exception e ) {
			
		} }
	};
	
	DialogInterface.OnDismissListener typeListener = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) { try {
			// A negative type from the dialog means no type was chosen, and nothing is saved or
			// announced.
			int type = ((DialogLayout)dialog).GetType();
			if( type >= 0 ) {
				data.SetMonthType( type );
				
				// The order matters. The DTO is saved before SystemData is reloaded, and the
				// listener runs last. In SettingBack that listener rebuilds every section,
				// including this preview.
				DBManager.InsertDefConfig( data );
				SystemData.Init( getContext() );
				if( listener != null ) listener.OnNotify();
			}
		} catch ( Exception e ) {
			
		} }
	};
	
	@Override
	protected void SetData() {
		inflate( getContext(), R.layout.layout_month_type, this );
	}
	
	@Override
	protected void SetWidget() { try {
		btnMenu 	= (Button)findViewById( R.id.btnMenu );
		btnType 	= (Button)findViewById( R.id.btnType );
		textType 	= (TextView)findViewById( R.id.textType );
		layoutBody 	= (LinearLayout)findViewById( R.id.layoutBody );
		layoutType 	= (LinearLayout)findViewById( R.id.layoutType );
	} catch ( Exception e ) {
		
	} }
	
	@Override
	protected void SetWidgetData() { try {
		ViewMaker.SetTextBlackCV( btnMenu, 15, GetRString( R.string.title_type ) );
		ViewMaker.SetTextWhite( btnType, 12, GetRString( R.string.btn_change ) );
		ViewMaker.SetTextBlack( textType, 15, GetRString( R.string.title_type ) );
	} catch ( Exception e ) {
		
	} }

	@Override
	protected void SetWidgetListener() { try {
		btnMenu.setOnClickListener( btnListener );
		btnType.setOnClickListener( btnListener );
	} catch ( Exception e ) {
		
	} }

	@Override
	protected void SetWidgetVisibility() { try {
		SetBodyVisibility();
	} catch ( Exception e ) {
		
	} }

	@Override
	protected void LoadData() { try {
		SetMonthType();
	} catch( Exception e ) {
		
	} }
	
	// PROC : Visibility ...
	/**
	 * FUNC	: Set Body Visibility ...
	 * */
	private void SetBodyVisibility() { try {
		if( layoutBody.getVisibility() != View.VISIBLE ) {
			layoutBody.setVisibility( View.VISIBLE );
		}
	} catch( Exception e ) {
		
	} }
	
	/**
	 * FUNC	: Set Month Type
	 * */
	private void SetMonthType() { try {
		// Clearing first keeps repeated loads from stacking previews.
		layoutType.removeAllViews();
		layoutType.setBackgroundColor( Color.GRAY );
		
		// Types 0 to 12 map one to one onto LayoutMonth00 to LayoutMonth12; for example, type 5
		// adds LayoutMonth05 filled to the parent. Any other value leaves the area empty and gray.
		// Each preview gets null for its last two constructor arguments.
		switch( data.GetMonthType() ) {
			case 0 : { layoutType.addView( new LayoutMonth00( getContext(), null, null ), LayoutUtil.getParamsF() ); } break;
			case 1 : { layoutType.addView( new LayoutMonth01( getContext(), null, null ), LayoutUtil.getParamsF() ); } break;
			case 2 : { layoutType.addView( new LayoutMonth02( getContext(), null, null ), LayoutUtil.getParamsF() ); } break;
			case 3 : { layoutType.addView( new LayoutMonth03( getContext(), null, null ), LayoutUtil.getParamsF() ); } break;
			case 4 : { layoutType.addView( new LayoutMonth04( getContext(), null, null ), LayoutUtil.getParamsF() ); } break;
			case 5 : { layoutType.addView( new LayoutMonth05( getContext(), null, null ), LayoutUtil.getParamsF() ); } break;
			case 6 : { layoutType.addView( new LayoutMonth06( getContext(), null, null ), LayoutUtil.getParamsF() ); } break;
			case 7 : { layoutType.addView( new LayoutMonth07( getContext(), null, null ), LayoutUtil.getParamsF() ); } break;
			case 8 : { layoutType.addView( new LayoutMonth08( getContext(), null, null ), LayoutUtil.getParamsF() ); } break;
			case 9 : { layoutType.addView( new LayoutMonth09( getContext(), null, null ), LayoutUtil.getParamsF() ); } break;
			case 10 : { layoutType.addView( new LayoutMonth10( getContext(), null, null ), LayoutUtil.getParamsF() ); } break;
			case 11 : { layoutType.addView( new LayoutMonth11( getContext(), null, null ), LayoutUtil.getParamsF() ); } break;
			case 12 : { layoutType.addView( new LayoutMonth12( getContext(), null, null ), LayoutUtil.getParamsF() ); } break;
		}
	} catch( Exception e ) {
		
	} }

	public LayoutBackType(Context context, ECLDataDto inData, NotifyListener inListener) {
		super(context);
		data 	 	= inData;
		listener 	= inListener;
		
		// Runs only after data and listener are assigned, because the loading steps read data.
		Initialize();
	}

}
