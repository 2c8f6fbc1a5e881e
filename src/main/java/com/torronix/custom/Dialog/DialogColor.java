/*
 * Shows an RGB color editor: three seek bars with a range of 0 to 255 set red, green and blue,
 * three number labels mirror them, and three menu buttons choose an alpha step whose value comes
 * from Definition.GetAlpha. Reload rebuilds color from the numbers in the labels plus that alpha
 * and paints the btnImage preview, and it runs on each bar change, each menu tap and at the end of
 * LoadData. The constructor stores the type and the starting color before Initialize; type 1 or 2
 * fixes the alpha step and hides the menu, while other types let LoadData derive the step from the
 * starting color's alpha. Submit calls the supplied listener's onDismiss before closing so the
 * caller can read GetColor, and Cancel only closes.
 */
package com.torronix.custom.Dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torronix.activity.DialogDefault;
import com.torronix.eCal.R;
import com.torronix.eCal.util.Definition;
import com.torronix.util.ViewMaker;

import java.util.ArrayList;

public class DialogColor extends DialogDefault
{
    /**
     * type selects fixed alpha handling in SetWidgetVisibility; color is the live ARGB result
     * rewritten by each Reload; alphaPos is both the selected alpha step and the index of the
     * highlighted menu button.
     */
    private int type;
    private int color;
    private int alphaPos;

    /**
     * Menu buttons in index order 0 to 2; a button's list index is the alpha step it selects.
     */
    private ArrayList<Button>      btnList     = new ArrayList<Button>();

    /**
     * Parallel lists where seek bar i and label i belong to the same channel, red, green and blue
     * in that order; Reload reads the channel values from the labels, not from the bars.
     */
    private ArrayList<SeekBar>     seekList    = new ArrayList<SeekBar>();
    private ArrayList<TextView>    textList    = new ArrayList<TextView>();

    private Button        btnSubmit;
    private Button        btnCancel;
    private Button        btnImage;

    private DialogInterface.OnDismissListener listener;

    /**
     * Submit notifies the caller before dismissing; because color is updated live, GetColor at
     * that point returns what the preview shows.
     */
    private View.OnClickListener btnListener = new View.OnClickListener()
                                           {
                                               @Override
                                               public void onClick(View v)
                                               {
                                                   try
                                                   {
                                                       if (v == btnSubmit)
                                                       {
                                                           if (listener != null)
                                                               listener.onDismiss(DialogColor.this);
                                                           dismiss();
                                                       }
                                                       else if (v == btnCancel)
                                                       {
                                                           dismiss();
                                                       }
                                                   }
                                                   catch(Exception e)
                                                   {

                                                   }
                                               }
                                           };

    /**
     * The tapped button's position in btnList becomes the alpha step; SetButton moves the
     * highlight and Reload repaints the preview with the new alpha.
     */
    private View.OnClickListener menuListener =  new View.OnClickListener()
                                           {

                                               @Override
                                               public void onClick(View v)
                                               {
                                                   try
                                                   {
                                                       int pos = btnList.indexOf(v);
                                                       alphaPos = pos;
                                                      SetButton();

                                                      Reload();
                                                   }
                                                   catch(Exception e)
                                                   {

                                                   }
                                               }
                                           };

    private SeekBar.OnSeekBarChangeListener       seekListener = new SeekBar.OnSeekBarChangeListener()
                                        {

                                            @Override
                                            public void onStopTrackingTouch(SeekBar seekBar)
                                            {
                                            }

                                            @Override
                                            public void onStartTrackingTouch(SeekBar seekBar)
                                            {
                                            }

                                            // The new value is copied into the matching label
                                            // first, because Reload parses the labels; dragging
                                            // the green bar to 64, for example, sets label 1 to
                                            // "64" and the preview's green channel to 64. This
                                            // also fires for the setProgress calls in LoadData,
                                            // not only for user drags.
                                            @Override
                                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
                                            {
                                                int pos = seekList.indexOf(seekBar);
                                                textList.get(pos).setText(String.valueOf(progress));

                                                Reload();
                                            }
                                        };

    /**
     * The starting color is only stored here; its channels reach the widgets in LoadData.
     */
    public DialogColor(Context context, int inType, int inColor, DialogInterface.OnDismissListener inListener)
    {
        super(context);

        try
        {
            type  = inType;
            color = inColor;
            listener = inListener;

            Initialize();
        }
        catch(Exception e)
        {
        }
    }

    @Override
    protected void SetData()
    {
        try
        {
            setContentView(R.layout.dialog_color);

            setTitle(GetRString(R.string.btn_set_color));

            // Resets the step so that, unless SetWidgetVisibility fixes one, LoadData derives it
            // from the starting color.
            alphaPos = 0;
        }
        catch(Exception e)
        {
        }
    }

    @Override
    protected void SetWidget()
    {
        try
        {
            btnSubmit = (Button) findViewById(R.id.btnSubmit);
            btnCancel = (Button) findViewById(R.id.btnCancel);
            btnImage  = (Button)findViewById(R.id.imageColor);

            // Clearing first keeps each list at exactly three entries even if this hook runs
            // again.
            btnList.clear();
            seekList.clear();
            textList.clear();

            btnList.add((Button)findViewById(R.id.btnMenu_00));
            btnList.add((Button)findViewById(R.id.btnMenu_01));
            btnList.add((Button)findViewById(R.id.btnMenu_02));

            seekList.add((SeekBar)findViewById(R.id.seekColor_00));
            seekList.add((SeekBar)findViewById(R.id.seekColor_01));
            seekList.add((SeekBar)findViewById(R.id.seekColor_02));

            textList.add((TextView)findViewById(R.id.textColor_00));
            textList.add((TextView)findViewById(R.id.textColor_01));
            textList.add((TextView)findViewById(R.id.textColor_02));
        }
        catch(Exception e)
        {
        }
    }

    @Override
    protected void SetWidgetData()
    {
        try
        {
            ViewMaker.SetTextWhite(btnSubmit, 15, GetRString(R.string.btn_submit));
            ViewMaker.SetTextWhite(btnCancel, 15, GetRString(R.string.btn_cancel));

            ViewMaker.SetTextWhite(btnList.get(0), 15, GetRString(R.string.btn_color_00));
            ViewMaker.SetTextWhite(btnList.get(1), 15, GetRString(R.string.btn_color_01));
            ViewMaker.SetTextWhite(btnList.get(2), 15, GetRString(R.string.btn_color_02));

            // Labels start at "0" so Reload can always parse them, even before LoadData fills in
            // the real values.
            ViewMaker.SetTextRed(textList.get(0), 15, "0");
            ViewMaker.SetTextGreen(textList.get(1), 15, "0");
            ViewMaker.SetTextBlue(textList.get(2), 15, "0");
        }
        catch(Exception e)
        {
        }
    }

    @Override
    protected void SetWidgetListener()
    {
        try
        {
            btnSubmit.setOnClickListener(btnListener);
            btnCancel.setOnClickListener(btnListener);

            for(int i = 0; i < btnList.size(); i++)
                btnList.get(i).setOnClickListener(menuListener);

            for(int i = 0; i < seekList.size(); i++)
            {
                textList.get(i).setText("0");
                // A maximum of 255 matches the 0 to 255 range of an ARGB channel, so progress
                // feeds Color.argb directly. The listener is attached here, before LoadData, so
                // its setProgress calls also update the labels.
                seekList.get(i).setMax(255);
                seekList.get(i).setDrawingCacheBackgroundColor(Color.GRAY);
                seekList.get(i).setOnSeekBarChangeListener(seekListener);
            }
        }
        catch(Exception e)
        {
        }
    }

    @Override
    protected void SetWidgetVisibility()
    {
        try
        {
            // Types 1 and 2 lock the alpha step to 1 or 2 and hide the menu, with INVISIBLE
            // keeping the buttons' space in the layout. Any other type leaves alphaPos at 0 and
            // the menu usable.
            switch(type)
            {
                case 1:
                {
                    alphaPos = 1;
                    for(int i = 0; i < btnList.size(); i++)
                        btnList.get(i).setVisibility(View.INVISIBLE);
                }break;

                case 2:
                {
                    alphaPos = 2;
                    for(int i = 0; i < btnList.size(); i++)
                        btnList.get(i).setVisibility(View.INVISIBLE);
                }break;
            }
        }
        catch(Exception e)
        {
        }
    }

    @Override
    protected void LoadData()
    {
        try
        {
            // The step is derived only when no type fixed it; a starting color of 0x80FF4000, for
            // example, passes alpha 128 to GetAlphaPos. A result of 0 selects the same step as the
            // first menu button.
            if (alphaPos == 0)
                alphaPos = Definition.GetAlphaPos(Color.alpha(color));

            // Labels are filled before the bars so that any Reload fired by setProgress already
            // sees the final values of all three channels; for 0x80FF4000 the labels read 255, 64
            // and 0.
            textList.get(0).setText(String.valueOf(Color.red(color)));
            textList.get(1).setText(String.valueOf(Color.green(color)));
            textList.get(2).setText(String.valueOf(Color.blue(color)));

            seekList.get(0).setProgress(Color.red(color));
            seekList.get(1).setProgress(Color.green(color));
            seekList.get(2).setProgress(Color.blue(color));

            // Bars left at 0 fire no change, so the color is rebuilt with the alpha step here too.
            Reload();

            SetButton();
        }
        catch(Exception e)
        {
        }
    }

    /**
     * Gives the button at alphaPos the btn_01 background and the others btn_02; with alphaPos 2,
     * only the third button shows btn_01.
     */
    private void SetButton()
    {
        for(int i = 0; i < btnList.size(); i++)
        {
            if (i == alphaPos)
                btnList.get(i).setBackgroundResource(R.drawable.btn_01);
            else
                btnList.get(i).setBackgroundResource(R.drawable.btn_02);
        }
    }

    /**
     * Builds color from the three label texts and the alpha for the current step; labels reading
     * 255, 64 and 0 give Color.argb(Definition.GetAlpha(alphaPos), 255, 64, 0), which is then
     * painted on the preview.
     */
    private void Reload()
    {
        int r = Integer.parseInt(textList.get(0).getText().toString());
        int g = Integer.parseInt(textList.get(1).getText().toString());
        int b = Integer.parseInt(textList.get(2).getText().toString());

        color = Color.argb(Definition.GetAlpha(alphaPos), r, g, b);

        btnImage.setBackgroundColor(color);
    }

    /**
     * Returns the color from the last Reload, which already holds the user's edits even if the
     * dialog was cancelled.
     */
    public int GetColor()
    {
        return color;
    }
}
