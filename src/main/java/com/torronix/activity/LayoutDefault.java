/*
 * LinearLayout base with the same six-step setup as the activity and dialog bases. The constructor
 * does not start Initialize, so a subclass must call it, usually after its own setup. When a step
 * fails, a toast is shown and the view stays in place.
 */
package com.torronix.activity;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.torronix.eCal.R;

public abstract class LayoutDefault extends LinearLayout {

	public LayoutDefault(Context context) {
		super(context);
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
		// The steps run in order; a step may rely on earlier ones, and an exception skips every
		// later step.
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
		// Only shows a toast; nothing removes the layout.
		try{Toast.makeText(getContext(), GetRString(R.string.text_fail_page), Toast.LENGTH_SHORT).show();
		}catch(Exception e){}
	}
	
	//메세지창 출력
	protected void ShowMessage(int strID)
	{
		try{Toast.makeText(getContext(), GetRString(strID), Toast.LENGTH_SHORT).show();}
		catch(Exception e){}
	}
	protected void ShowMessage(String message)
	{
		try{Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();}
		catch(Exception e){}
	}
	
	//문자자원 불러오기
	protected String GetRString(int id)
	{
		// Returns an empty string when the resource cannot be read.
		String result = "";
		try {
			result = getResources().getString(id);
		} catch (Exception e) {}
		return result;
	}
	
}
