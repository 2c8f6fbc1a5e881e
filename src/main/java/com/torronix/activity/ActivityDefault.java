/*
 * Base Activity that hides the title bar and then runs a fixed six-step setup that subclasses
 * supply. If any step throws, a short failure toast is shown and the activity finishes, so a
 * broken screen is closed instead of shown half built.
 */
package com.torronix.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.torronix.eCal.R;

public abstract class ActivityDefault extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title-bar feature has to be requested before any content is added, which is why it
		// comes before Initialize.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		//초기화 실행
		Initialize();
	}
	
	//사용변수 설정
	protected abstract void SetData();
	//컴퍼넌트 설정
	protected abstract void SetWidget();
	//컴퍼넌트 자료 설정
	protected abstract void SetWidgetData();
	//컴퍼넌트 이벤트 설정
	protected abstract void SetWidgetListener();
	//컴퍼넌트 Visivility 설정
	protected abstract void SetWidgetVisibility();
	//자료 로딩
	protected abstract void LoadData();
	
	//초기화
	protected void Initialize()
	{
		// The steps run in this fixed order, so a step may use what earlier steps set up; the
		// first exception skips all later steps.
		try{
			SetData();
			SetWidget();
			SetWidgetData();
			SetWidgetListener();
			SetWidgetVisibility();
			LoadData();
		}catch(Exception e){Error();}
	}
	//에러창 출력
	protected void Error()
	{
		try{Toast.makeText(this, GetRString(R.string.text_fail_page), Toast.LENGTH_SHORT).show();
		// Closes the activity once the error toast is queued.
		finish();//액티비티 화면에서 제외
		}catch(Exception e){}
	}
	
	//메세지창 출력
	protected void ShowMessage(int strID)
	{
		try{Toast.makeText(this, GetRString(strID), Toast.LENGTH_SHORT).show();}
		catch(Exception e){}
	}
	protected void ShowMessage(String message)
	{
		try{Toast.makeText(this, message, Toast.LENGTH_SHORT).show();}
		catch(Exception e){}
	}
	
	//문자자원 불러오기
	protected String GetRString(int id)
	{
		// Falls back to an empty string when lookup fails, so callers get a blank toast instead of
		// an exception.
		String result = "";
		try {
			result = getResources().getString(id);
		} catch (Exception e) {}
		return result;
	}
}
