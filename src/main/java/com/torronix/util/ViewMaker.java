/*
 * Builds and restyles Android text widgets from fixed presets of color, alignment and text size.
 * Factory methods take a Context and return a new TextView, EditText or Button. Same-named
 * overloads take an existing widget plus a string, restyle it in place, then set the text. Each
 * preset except SetTextBlack delegates to a private make or restyle helper, so a change to a
 * helper reaches all its wrappers. Where a typeface is applied, it is read from SystemData on
 * every call rather than stored here.
 */
package com.torronix.util;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torronix.eCal.data.SystemData;
import com.torronix.eCal.util.Definition;

/**
 * @brief Make TextView, EditText and Button
 */
public class ViewMaker {
	// 뷰 만들기
	private static TextView TextViewMake(Context context, int color, int gravity, int textsize) {
		// The new view gets the shared typeface, color, gravity and size, and its text stays empty
		// until a caller sets it. The int size goes to setTextSize(float), which reads it as
		// scaled pixels (sp), so it follows the user's font scale.
		TextView ret = new TextView(context);
		ret.setTypeface(SystemData.GetTypeface());
		ret.setTextColor(color);
		ret.setGravity(gravity);
		ret.setTextSize(textsize);
		return ret;
	}
	
	// 뷰정보로 바꾸기
	private static void SetDefaultView(TextView view, int color, int gravity, int textsize) {
		// Applies the same four settings as TextViewMake to a view that already exists, such as
		// one inflated from a layout. Its text, listeners, padding and background are left as they
		// were, so callers set the text afterwards.
		view.setTypeface(SystemData.GetTypeface());
		view.setTextColor(color);
		view.setGravity(gravity);
		view.setTextSize(textsize);
	}
	
	// 텍스트 만들기
	// S 단일 색상
	public static void SetText_Color_C_10(TextView view, int color, String str) {
		// Any exception, including a NullPointerException from a null view, is caught and dropped,
		// so the caller gets no signal. If a step fails part way, the view can keep some new style
		// settings while its text stays unchanged.
		try {
			SetDefaultView(view, color, Gravity.CENTER, Definition.SIZE_TEXT_10);
			view.setText(str);
		} catch(Exception ignored) {}
	}
	/**
	 * Matches SetText_Color_C_10 except for the size constant; the four C methods differ only in
	 * that argument.
	 */
	public static void SetText_Color_C_12(TextView view, int color, String str) {
		try {
			SetDefaultView(view, color, Gravity.CENTER, Definition.SIZE_TEXT_12);
			view.setText(str);
		} catch(Exception ignored) {}
	}
	public static void SetText_Color_C_15(TextView view, int color, String str) {
		try {
			SetDefaultView(view, color, Gravity.CENTER, Definition.SIZE_TEXT_15);
			view.setText(str);
		} catch(Exception ignored) {}
	}
	public static void SetText_Color_C_20(TextView view, int color, String str) {
		try {
			SetDefaultView(view, color, Gravity.CENTER, Definition.SIZE_TEXT_20);
			view.setText(str);
		} catch(Exception ignored) {}
	}
	// E 단일 색상
	// S 단일 색상 + 세로 가운데
	public static void SetText_Color_CV_10(TextView view, int color, String str) {
		try {
			// setGravity replaces the whole gravity value, so any horizontal alignment set on the
			// view earlier is dropped and only vertical centering remains.
			SetDefaultView(view, color, Gravity.CENTER_VERTICAL, Definition.SIZE_TEXT_10);
			view.setText(str);
		} catch(Exception ignored) {}
	}
	public static void SetText_Color_CV_12(TextView view, int color, String str) {
		try {
			SetDefaultView(view, color, Gravity.CENTER_VERTICAL, Definition.SIZE_TEXT_12);
			view.setText(str);
		} catch(Exception ignored) {}
	}
	public static void SetText_Color_CV_15(TextView view, int color, String str) {
		try {
			SetDefaultView(view, color, Gravity.CENTER_VERTICAL, Definition.SIZE_TEXT_15);
			view.setText(str);
		} catch(Exception ignored) {}
	}
	public static void SetText_Color_CV_20(TextView view, int color, String str) {
		try {
			SetDefaultView(view, color, Gravity.CENTER_VERTICAL, Definition.SIZE_TEXT_20);
			view.setText(str);
		} catch(Exception ignored) {}
	}
	// E 단일 색상 + 세로 가운데

	public static void SetTextBlack(TextView view, int size, String str) {
		try {
			// Runs SetDefaultView's steps inline instead of calling it, with the same result for
			// black centered text. A change made to SetDefaultView will not reach this method.
			view.setTypeface(SystemData.GetTypeface());
			view.setTextColor(Color.BLACK);
			view.setGravity(Gravity.CENTER);
			view.setTextSize(size);
			view.setText(str);
		} catch (Exception ignored) {
		}
	}

	public static void SetTextWhite(TextView view, int size, String str) {
		try {
			// Unlike the SetText_Color_ methods, the size here is any value the caller passes
			// rather than one of the Definition constants. Errors are dropped the same way.
			SetDefaultView(view, Color.WHITE, Gravity.CENTER, size);
			view.setText(str);
		} catch (Exception e) {
		}
	}

	public static void SetTextRed(TextView view, int size, String str) {
		try {
			SetDefaultView(view, Color.RED, Gravity.CENTER, size);
			view.setText(str);
		} catch (Exception ignored) {
		}
	}

	public static void SetTextGreen(TextView view, int size, String str) {
		try {
			SetDefaultView(view, Color.GREEN, Gravity.CENTER, size);
			view.setText(str);
		} catch (Exception ignored) {
		}
	}

	public static void SetTextBlue(TextView view, int size, String str) {
		try {
			SetDefaultView(view, Color.BLUE, Gravity.CENTER, size);
			view.setText(str);
		} catch (Exception ignored) {
		}
	}

	public static void SetTextBlackCV(TextView view, int size, String str) {
		try {
			// Black text with vertical-only gravity and a caller-chosen size; the white version
			// below differs only in color.
			SetDefaultView(view, Color.BLACK, Gravity.CENTER_VERTICAL, size);
			view.setText(str);
		} catch (Exception ignored) {
		}
	}

	public static void SetTextWhiteCV(TextView view, int size, String str) {
		try {
			SetDefaultView(view, Color.WHITE, Gravity.CENTER_VERTICAL, size);
			view.setText(str);
		} catch (Exception ignored) {
		}
	}

	/**
	 * Overloaded with TextView_White_C_10(TextView, String) further down. This version makes a new
	 * view for code that adds it to a layout itself, while the other changes a view already on
	 * screen.
	 */
	public static TextView TextView_White_C_10(Context context) {
		return TextViewMake(context, Color.WHITE, Gravity.CENTER, Definition.SIZE_TEXT_10);
	}

	public static TextView TextView_White_C_15(Context context) {
		return TextViewMake(context, Color.WHITE, Gravity.CENTER, Definition.SIZE_TEXT_15);
	}
	public static TextView TextView_White_C_20(Context context) {
		return TextViewMake(context, Color.WHITE, Gravity.CENTER, Definition.SIZE_TEXT_20);
	}
	
	public static TextView TextView_Black_C_10(Context context) {
		return TextViewMake(context, Color.BLACK, Gravity.CENTER, Definition.SIZE_TEXT_10);
	}

	public static TextView TextView_Black_C_15(Context context) {
		return TextViewMake(context, Color.BLACK, Gravity.CENTER, Definition.SIZE_TEXT_15);
	}
	public static TextView TextView_Black_C_20(Context context) {
		return TextViewMake(context, Color.BLACK, Gravity.CENTER, Definition.SIZE_TEXT_20);
	}

	/**
	 * These vertical-center factories share TextViewMake with the centered ones, so a new view's
	 * only difference from them is its gravity.
	 */
	public static TextView TextView_White_CV_10(Context context) {
		return TextViewMake(context, Color.WHITE, Gravity.CENTER_VERTICAL, Definition.SIZE_TEXT_10);
	}

	public static TextView TextView_White_CV_15(Context context) {
		return TextViewMake(context, Color.WHITE, Gravity.CENTER_VERTICAL, Definition.SIZE_TEXT_15);
	}
	public static TextView TextView_White_CV_20(Context context) {
		return TextViewMake(context, Color.WHITE, Gravity.CENTER_VERTICAL, Definition.SIZE_TEXT_20);
	}
	
	public static TextView TextView_Black_CV_10(Context context) {
		return TextViewMake(context, Color.BLACK, Gravity.CENTER_VERTICAL, Definition.SIZE_TEXT_10);
	}
	public static TextView TextView_Black_CV_15(Context context) {
		return TextViewMake(context, Color.BLACK, Gravity.CENTER_VERTICAL, Definition.SIZE_TEXT_15);
	}
	public static TextView TextView_Black_CV_20(Context context) {
		return TextViewMake(context, Color.BLACK, Gravity.CENTER_VERTICAL, Definition.SIZE_TEXT_20);
	}

	// 텍스트 가운데 회색
	public static void TextView_Gray_C_10(TextView view, String str) {
		// Unlike the SetText_ family, these setters have no try block. A null view or any failure
		// inside SetDefaultView or setText reaches the caller as an exception.
		SetDefaultView(view, Color.GRAY, Gravity.CENTER, Definition.SIZE_TEXT_10);
		view.setText(str);
	}

	// 텍스트 가운데 하얀색
	public static void TextView_White_C_10(TextView view, String str) {
		SetDefaultView(view, Color.WHITE, Gravity.CENTER, Definition.SIZE_TEXT_10);
		view.setText(str);
	}

	/**
	 * A size of 12 appears only in the restyling setters; no factory method creates a view at that
	 * size.
	 */
	public static void TextView_White_C_12(TextView view, String str) {
		SetDefaultView(view, Color.WHITE, Gravity.CENTER, Definition.SIZE_TEXT_12);
		view.setText(str);
	}

	public static void TextView_White_C_15(TextView view, String str) {
		SetDefaultView(view, Color.WHITE, Gravity.CENTER, Definition.SIZE_TEXT_15);
		view.setText(str);
	}

	public static void TextView_White_C_20(TextView view, String str) {
		SetDefaultView(view, Color.WHITE, Gravity.CENTER, Definition.SIZE_TEXT_20);
		view.setText(str);
	}

	// 텍스트 가운데 검정색
	public static void TextView_Black_C_10(TextView view, String str) {
		SetDefaultView(view, Color.BLACK, Gravity.CENTER, Definition.SIZE_TEXT_10);
		view.setText(str);
	}

	public static void TextView_Black_C_12(TextView view, String str) {
		SetDefaultView(view, Color.BLACK, Gravity.CENTER, Definition.SIZE_TEXT_12);
		view.setText(str);
	}

	public static void TextView_Black_C_15(TextView view, String str) {
		SetDefaultView(view, Color.BLACK, Gravity.CENTER, Definition.SIZE_TEXT_15);
		view.setText(str);
	}

	public static void TextView_Black_C_20(TextView view, String str) {
		SetDefaultView(view, Color.BLACK, Gravity.CENTER, Definition.SIZE_TEXT_20);
		view.setText(str);
	}

	// 텍스트 세로 가운데 하얀색
	public static void TextView_White_CV_10(TextView view, String str) {
		// Vertical-only gravity with white text, for views whose horizontal placement should come
		// from the surrounding layout rather than being centered.
		SetDefaultView(view, Color.WHITE, Gravity.CENTER_VERTICAL, Definition.SIZE_TEXT_10);
		view.setText(str);
	}

	public static void TextView_White_CV_15(TextView view, String str) {
		SetDefaultView(view, Color.WHITE, Gravity.CENTER_VERTICAL, Definition.SIZE_TEXT_15);
		view.setText(str);
	}

	public static void TextView_White_CV_20(TextView view, String str) {
		SetDefaultView(view, Color.WHITE, Gravity.CENTER_VERTICAL, Definition.SIZE_TEXT_20);
		view.setText(str);
	}

	// 텍스트 세로 가운데 검정색
	public static void TextView_Black_CV_10(TextView view, String str) {
		SetDefaultView(view, Color.BLACK, Gravity.CENTER_VERTICAL, Definition.SIZE_TEXT_10);
		view.setText(str);
	}

	public static void TextView_Black_CV_15(TextView view, String str) {
		SetDefaultView(view, Color.BLACK, Gravity.CENTER_VERTICAL, Definition.SIZE_TEXT_15);
		view.setText(str);
	}

	public static void TextView_Black_CV_20(TextView view, String str) {
		SetDefaultView(view, Color.BLACK, Gravity.CENTER_VERTICAL, Definition.SIZE_TEXT_20);
		view.setText(str);
	}

	// 에디트 텍스트 만들기
	private static EditText EditTextMake(Context context, int color, int gravity, int textsize, boolean singleline) {
		// No setTypeface call is made, so edit fields keep whatever typeface the theme gives them,
		// while TextViews and Buttons from this class use the SystemData typeface.
		EditText ret = new EditText(context);
		ret.setTextColor(color);
		ret.setGravity(gravity);
		ret.setTextSize(textsize);

		// With true, setSingleLine() keeps input on one line. With false nothing is called, so the
		// field keeps its default multi-line behavior.
		if (singleline) {
			ret.setSingleLine();
		}
		return ret;
	}

	/**
	 * Each pair differs only in the last argument: the plain name passes false and the _Single
	 * name passes true. Example: EditText_Black_Center_15_Single yields black, centered, size-15
	 * text limited to one line.
	 */
	public static EditText EditText_White_Center_10(Context context) {
		return EditTextMake(context, Color.WHITE, Gravity.CENTER, Definition.SIZE_TEXT_10, false);
	}

	public static EditText EditText_White_Center_10_Single(Context context) {
		return EditTextMake(context, Color.WHITE, Gravity.CENTER, Definition.SIZE_TEXT_10, true);
	}

	public static EditText EditText_White_Center_15(Context context) {
		return EditTextMake(context, Color.WHITE, Gravity.CENTER, Definition.SIZE_TEXT_15, false);
	}

	public static EditText EditText_White_Center_15_Single(Context context) {
		return EditTextMake(context, Color.WHITE, Gravity.CENTER, Definition.SIZE_TEXT_15, true);
	}

	public static EditText EditText_White_Center_20(Context context) {
		return EditTextMake(context, Color.WHITE, Gravity.CENTER, Definition.SIZE_TEXT_20, false);
	}

	public static EditText EditText_White_Center_20_Single(Context context) {
		return EditTextMake(context, Color.WHITE, Gravity.CENTER, Definition.SIZE_TEXT_20, true);
	}

	public static EditText EditText_Black_Center_10(Context context) {
		return EditTextMake(context, Color.BLACK, Gravity.CENTER, Definition.SIZE_TEXT_10, false);
	}

	public static EditText EditText_Black_Center_10_Single(Context context) {
		return EditTextMake(context, Color.BLACK, Gravity.CENTER, Definition.SIZE_TEXT_10, true);
	}

	public static EditText EditText_Black_Center_15(Context context) {
		return EditTextMake(context, Color.BLACK, Gravity.CENTER, Definition.SIZE_TEXT_15, false);
	}

	public static EditText EditText_Black_Center_15_Single(Context context) {
		return EditTextMake(context, Color.BLACK, Gravity.CENTER, Definition.SIZE_TEXT_15, true);
	}

	public static EditText EditText_Black_Center_20(Context context) {
		return EditTextMake(context, Color.BLACK, Gravity.CENTER, Definition.SIZE_TEXT_20, false);
	}

	public static EditText EditText_Black_Center_20_Single(Context context) {
		return EditTextMake(context, Color.BLACK, Gravity.CENTER, Definition.SIZE_TEXT_20, true);
	}

	// 버튼 만들기
	private static Button ButtonMake(Context context, int color, int textsize) {
		// Gravity is never set here, so buttons keep the alignment their default Button style
		// provides.
		Button ret = new Button(context);
		ret.setTypeface(SystemData.GetTypeface());
		ret.setTextColor(color);
		ret.setTextSize(textsize);
		return ret;
	}
	
	// 버튼 설정
	private static void ButtonSet(Button view, int color, int textsize) {
		// Restyles an existing button without changing its text or gravity; the public setters
		// below call it first, then set the text.
		view.setTypeface(SystemData.GetTypeface());
		view.setTextColor(color);
		view.setTextSize(textsize);
	}

	// 버튼 만들기 함수
	public static Button Button_White_C_10(Context context) {
		// Overloaded with Button_White_C_10(Button, String); this one creates a button, the other
		// restyles one already built.
		return ButtonMake(context, Color.WHITE, Definition.SIZE_TEXT_10);
	}

	public static Button Button_White_C_15(Context context) {
		return ButtonMake(context, Color.WHITE, Definition.SIZE_TEXT_15);
	}

	public static Button Button_White_C_20(Context context) {
		return ButtonMake(context, Color.WHITE, Definition.SIZE_TEXT_20);
	}

	public static Button Button_Black_C_10(Context context) {
		return ButtonMake(context, Color.BLACK, Definition.SIZE_TEXT_10);
	}

	public static Button Button_Black_C_15(Context context) {
		return ButtonMake(context, Color.BLACK, Definition.SIZE_TEXT_15);
	}

	public static Button Button_Black_C_20(Context context) {
		return ButtonMake(context, Color.BLACK, Definition.SIZE_TEXT_20);
	}

	// 버튼 설정 함수
	public static void Button_White_C_10(Button view, String str) {
		// No try block here either, so a null button throws to the caller instead of being
		// ignored.
		ButtonSet(view, Color.WHITE, Definition.SIZE_TEXT_10);
		view.setText(str);
	}

	/**
	 * Like the TextView setters, size 12 has a restyling setter but no matching button factory.
	 */
	public static void Button_White_C_12(Button view, String str) {
		ButtonSet(view, Color.WHITE, Definition.SIZE_TEXT_12);
		view.setText(str);
	}

	public static void Button_White_C_15(Button view, String str) {
		ButtonSet(view, Color.WHITE, Definition.SIZE_TEXT_15);
		view.setText(str);
	}

	public static void Button_White_C_20(Button view, String str) {
		ButtonSet(view, Color.WHITE, Definition.SIZE_TEXT_20);
		view.setText(str);
	}

	public static void Button_Black_C_10(Button view, String str) {
		ButtonSet(view, Color.BLACK, Definition.SIZE_TEXT_10);
		view.setText(str);
	}

	public static void Button_Black_C_12(Button view, String str) {
		ButtonSet(view, Color.BLACK, Definition.SIZE_TEXT_12);
		view.setText(str);
	}

	public static void Button_Black_C_15(Button view, String str) {
		ButtonSet(view, Color.BLACK, Definition.SIZE_TEXT_15);
		view.setText(str);
	}

	public static void Button_Black_C_20(Button view, String str) {
		ButtonSet(view, Color.BLACK, Definition.SIZE_TEXT_20);
		view.setText(str);
	}

	public static void VisibilityChange(View view) {
		// Errors such as a null view are caught and dropped, leaving visibility unchanged.
		try {
			// Only VISIBLE counts as shown: a VISIBLE view becomes GONE, and both INVISIBLE and
			// GONE become VISIBLE, so calling this on an INVISIBLE view shows it. GONE also frees
			// the view's space in the layout, which INVISIBLE does not, so neighbouring views can
			// shift on each toggle.
			if (view.getVisibility() == View.VISIBLE)
				view.setVisibility(View.GONE);
			else
				view.setVisibility(View.VISIBLE);
		} catch (Exception ignored) {
		}
	}
}
