package com.torronix.util;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

import com.torronix.eCal.data.SystemData;

/**
 * Button is a subclass of TextView, so the Button and TextView overloads behave identically. A
 * Button argument binds to the Button overloads.
 */
public class WidgetUtil {
	private static int DEFAULT_TEXT_SIZE = 10;
	
	// font size, string, font style, font color, gravity
	public static void SetText(Button widget, String str, int textSize, Typeface font, int fontColor, int gravity){
		
		// The text is applied first. If any later step throws, the catch overwrites everything
		// with fallbacks: empty text, size DEFAULT_TEXT_SIZE (10), Typeface.DEFAULT, black and
		// centred.
		try{
			widget.setText(str);						// 텍스트
			widget.setTextSize(textSize);				// 텍스트 사이즈
			widget.setTypeface(font);					// 폰트 설정
			widget.setTextColor(fontColor); 			// 글씨색 설정
			widget.setGravity(gravity);					// 정렬 설정
		}
		catch(Exception e){
			// A null widget fails again here, so its NullPointerException leaves this method
			// uncaught.
			widget.setText("");							// 텍스트
			widget.setTextSize(DEFAULT_TEXT_SIZE);		// 텍스트 사이즈
			widget.setTypeface(Typeface.DEFAULT);		// 폰트 없음
			widget.setTextColor(Color.BLACK); 			// 글씨색 검정
			widget.setGravity(Gravity.CENTER);			// 가운데 정렬
		}
	}
	
	// font size, string
	public static void SetText(Button widget, String str, int textSize){
		// Overloads without a font use the shared SystemData typeface. Overloads without a colour
		// or gravity default to black and centred.
		Typeface typeFace = SystemData.GetTypeface();	// SystemData 에서 사용하는 typeface 사용
		SetText(widget, str, textSize, typeFace, Color.BLACK, Gravity.CENTER);
	}
	
	// font size, string, font color
	public static void SetText(Button widget, String str, int textSize, int fontColor){
		Typeface typeFace = SystemData.GetTypeface();	// SystemData 에서 사용하는 typeface 사용
		SetText(widget, str, textSize, typeFace, fontColor, Gravity.CENTER);
	}

	// font size, string, font
	public static void SetText(Button widget, String str, int textSize, Typeface font){
		SetText(widget, str, textSize, font, Color.BLACK, Gravity.CENTER);
	}
	
	// font size, string, font color, gravity 
	public static void SetText(Button widget, String str, int textSize, int fontColor, int gravity){
		Typeface typeFace = SystemData.GetTypeface();	// SystemData 에서 사용하는 typeface 사용
		SetText(widget, str, textSize, typeFace, fontColor, gravity);
	}
	
	// ===== TextView ======
	
	// font size, string, font style, font color, gravity
	public static void SetText(TextView widget, String str, int textSize, Typeface font, int fontColor, int gravity){
		
		try{
			widget.setText(str);						// 텍스트
			widget.setTextSize(textSize);				// 텍스트 사이즈
			widget.setTypeface(font);					// 폰트 설정
			widget.setTextColor(fontColor); 			// 글씨색 설정
			widget.setGravity(gravity);					// 정렬 설정
		}
		catch(Exception e){
			widget.setText("");							// 텍스트
			widget.setTextSize(DEFAULT_TEXT_SIZE);		// 텍스트 사이즈
			widget.setTypeface(Typeface.DEFAULT);		// 폰트 없음
			widget.setTextColor(Color.BLACK); 			// 글씨색 검정
			widget.setGravity(Gravity.CENTER);			// 가운데 정렬
		}
	}
	
	// font size, string
	public static void SetText(TextView widget, String str, int textSize){
		Typeface typeFace = SystemData.GetTypeface();	// SystemData 에서 사용하는 typeface 사용
		SetText(widget, str, textSize, typeFace, Color.BLACK, Gravity.CENTER);
	}
	
	// font size, string, font color
	public static void SetText(TextView widget, String str, int textSize, int fontColor){
		Typeface typeFace = SystemData.GetTypeface();	// SystemData 에서 사용하는 typeface 사용
		SetText(widget, str, textSize, typeFace, fontColor, Gravity.CENTER);
	}

	// font size, string, font
	public static void SetText(TextView widget, String str, int textSize, Typeface font){
		SetText(widget, str, textSize, font, Color.BLACK, Gravity.CENTER);
	}
	
	// font size, string, font color, gravity 
	public static void SetText(TextView widget, String str, int textSize, int fontColor, int gravity){
		Typeface typeFace = SystemData.GetTypeface();	// SystemData 에서 사용하는 typeface 사용
		SetText(widget, str, textSize, typeFace, fontColor, gravity);
	}
}
