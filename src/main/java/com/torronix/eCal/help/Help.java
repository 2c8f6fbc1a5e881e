/*
 * A help screen that steps through 16 pages, indexes 0 to 15, using Prev and Next text views. Page
 * 0 and page 15 show only two lines of text. Pages 1 to 14 each show one image with its
 * description. idx holds the current page, and each Prev or Next tap moves it by one within that
 * range and redraws the page from it.
 */
package com.torronix.eCal.help;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torronix.activity.ActivityDefault;
import com.torronix.eCal.R;
import com.torronix.util.ViewMaker;

public class Help extends ActivityDefault {

	// define
	private Button btnBefore;
	private Button btnSubmit;
	private TextView textTitle;
	private TextView textDesc;
	private TextView textDesc2;
	private TextView textNext;
	private TextView textPrev;
	private ImageView imageHelp;

	// for data
	private int idx = 0;

	@Override
	protected void SetData() {
		try {
			// Each time the layout is set, the tour starts again on the first page, matching the
			// first-page text that SetWidgetData shows.
			idx = 0;
			setContentView(R.layout.activity_help);
		} catch (Exception e) {
		}
	}

	@Override
	protected void SetWidget() {
		try {
			btnBefore = (Button) findViewById(R.id.btnBefore);
			btnSubmit = (Button) findViewById(R.id.btnSubmit);
			textTitle = (TextView) findViewById(R.id.textTitle);
			textDesc = (TextView) findViewById(R.id.textDesc);
			textDesc2 = (TextView) findViewById(R.id.textDesc2);
			textPrev = (TextView) findViewById(R.id.textPrev);
			textNext = (TextView) findViewById(R.id.textNext);
			imageHelp = (ImageView) findViewById(R.id.imageHelp);
		} catch (Exception e) {
		}
	}

	@Override
	protected void SetWidgetData() {
		try {
			imageHelp.setImageResource(R.drawable.default_icon);
			ViewMaker.SetTextBlack(btnSubmit, 20,
					GetRString(R.string.btn_submit));
			ViewMaker.SetTextBlack(textDesc, 20,
					GetRString(R.string.help_desc_first1));
			ViewMaker.SetTextBlue(textDesc2, 20,
					GetRString(R.string.help_desc_first2));
			ViewMaker.SetTextBlack(textTitle, 20,
					GetRString(R.string.btn_help));

		} catch (Exception e) {
		}
	}

	@Override
	protected void SetWidgetVisibility() {
		try {
			imageHelp.setVisibility(View.GONE);
			// Submit keeps its space but stays hidden until the last page.
			btnSubmit.setVisibility(View.INVISIBLE);
			textDesc2.setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}
	}

	@Override
	protected void SetWidgetListener() {
		try {
			btnSubmit.setOnClickListener(btnListener);
			btnBefore.setOnClickListener(btnListener);
			textPrev.setOnClickListener(imageListener);
			textNext.setOnClickListener(imageListener);
		} catch (Exception e) {
		}
	}

	@Override
	protected void LoadData() {
	}

	/**
	 * Submit and the back button both close the screen.
	 */
	private View.OnClickListener btnListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				if (v == btnSubmit) {
					finish();
				} else if (v == btnBefore) {
					finish();
				}
			} catch (Exception e) {
			}
		}
	};

	private View.OnClickListener imageListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				if (v == textPrev) {
					// idx is clamped to 0..15, so Prev on page 0 and Next on page 15 redraw the
					// same page.
					idx--;

					if (idx <= 0)
						idx = 0;
				} else if (v == textNext) {
					idx++;

					if (idx >= 15)
						idx = 15;
				}

				// Every tap starts from the image-page layout: image shown, second text line
				// hidden, Submit hidden. Only the first and last pages change this.
				imageHelp.setVisibility(View.VISIBLE);
				textDesc2.setVisibility(View.GONE);
				btnSubmit.setVisibility(View.INVISIBLE);

				// Pages 1 to 14 map to images and descriptions numbered one lower: page 3 shows
				// help_image_02 with help_desc_02.
				switch (idx) {
				case 0:
					imageHelp.setVisibility(View.GONE);
					textDesc2.setVisibility(View.VISIBLE);

					ViewMaker.SetTextBlack(textDesc, 20,
							GetRString(R.string.help_desc_first1));
					ViewMaker.SetTextBlue(textDesc2, 20,
							GetRString(R.string.help_desc_first2));
					break;
				case 1:
					imageHelp.setImageResource(R.drawable.help_image_00);
					ViewMaker.SetTextBlack(textDesc, 20,
							GetRString(R.string.help_desc_00));
					break;
				case 2:
					imageHelp.setImageResource(R.drawable.help_image_01);
					ViewMaker.SetTextBlack(textDesc, 20,
							GetRString(R.string.help_desc_01));
					break;
				case 3:
					imageHelp.setImageResource(R.drawable.help_image_02);
					ViewMaker.SetTextBlack(textDesc, 20,
							GetRString(R.string.help_desc_02));
					break;
				case 4:
					imageHelp.setImageResource(R.drawable.help_image_03);
					ViewMaker.SetTextBlack(textDesc, 20,
							GetRString(R.string.help_desc_03));
					break;
				case 5:
					imageHelp.setImageResource(R.drawable.help_image_04);
					ViewMaker.SetTextBlack(textDesc, 20,
							GetRString(R.string.help_desc_04));
					break;
				case 6:
					imageHelp.setImageResource(R.drawable.help_image_05);
					ViewMaker.SetTextBlack(textDesc, 20,
							GetRString(R.string.help_desc_05));
					break;
				case 7:
					imageHelp.setImageResource(R.drawable.help_image_06);
					ViewMaker.SetTextBlack(textDesc, 20,
							GetRString(R.string.help_desc_06));
					break;
				case 8:
					imageHelp.setImageResource(R.drawable.help_image_07);
					ViewMaker.SetTextBlack(textDesc, 20,
							GetRString(R.string.help_desc_07));
					break;
				case 9:
					imageHelp.setImageResource(R.drawable.help_image_08);
					ViewMaker.SetTextBlack(textDesc, 20,
							GetRString(R.string.help_desc_08));
					break;
				case 10:
					imageHelp.setImageResource(R.drawable.help_image_09);
					ViewMaker.SetTextBlack(textDesc, 20,
							GetRString(R.string.help_desc_09));
					break;
				case 11:
					imageHelp.setImageResource(R.drawable.help_image_10);
					ViewMaker.SetTextBlack(textDesc, 20,
							GetRString(R.string.help_desc_10));
					break;
				case 12:
					imageHelp.setImageResource(R.drawable.help_image_11);
					ViewMaker.SetTextBlack(textDesc, 20,
							GetRString(R.string.help_desc_11));
					break;
				case 13:
					imageHelp.setImageResource(R.drawable.help_image_12);
					ViewMaker.SetTextBlack(textDesc, 20,
							GetRString(R.string.help_desc_12));
					break;
				case 14:
					imageHelp.setImageResource(R.drawable.help_image_13);
					ViewMaker.SetTextBlack(textDesc, 20,
							GetRString(R.string.help_desc_13));
					break;
				case 15:
					// The last page hides the image and shows the second text line again, like
					// page 0, with closing text in place of the opening text.
					imageHelp.setVisibility(View.GONE);
					textDesc2.setVisibility(View.VISIBLE);
					// Only the closing page offers Submit, which closes the screen.
					btnSubmit.setVisibility(View.VISIBLE);

					ViewMaker.SetTextBlack(textDesc, 20,
							GetRString(R.string.help_desc_last1));
					ViewMaker.SetTextBlue(textDesc2, 20,
							GetRString(R.string.help_desc_last2));
					break;
				}
			} catch (Exception e) {
			}
		}
	};
}
