/*
 * Shows a dialog with five rows (title, date, MDay, DDay, all-day), where each row has a header
 * text, a swatch text and a collapsed strip holding one button per entry of
 * ECLDefineData.ROUND_COLOR_LIST. The constructor copies the five starting palette indexes from
 * the ECLDataDto before calling Initialize, and the overridden hooks depend on one another: every
 * later hook uses the views SetWidget looks up, and LoadData paints the swatches from the stored
 * indexes. Tapping a header or a swatch shows or hides that row's strip, and tapping a palette
 * button stores its index in the row's pos field and repaints the swatch. Submit calls the
 * supplied listener's onDismiss with this dialog before closing, so the caller can read the picks
 * through GetInt; Cancel closes without calling it.
 */
package com.torronix.custom.Dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torronix.activity.DialogDefault;
import com.torronix.eCal.R;
import com.torronix.eCal.data.ECLDataDto;
import com.torronix.eCal.define.ECLDefineData;
import com.torronix.util.LayoutUtil;
import com.torronix.util.ViewMaker;

import java.util.ArrayList;

public class DialogCalColor extends DialogDefault
{
    /**
     * Selectors accepted by GetInt, one per row; any other value makes GetInt return 0.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_DATE  = 1;
    public static final int TYPE_MDAY  = 2;
    public static final int TYPE_DDAY  = 3;
    public static final int TYPE_ADAY  = 4;

    /**
     * Palette buttons for each row; index i in every list holds the button painted with
     * ROUND_COLOR_LIST[i], so indexOf on a clicked view gives its palette index directly.
     */
    private ArrayList<Button> listBtnTitle  = new ArrayList<Button>();
    private ArrayList<Button> listBtnDate   = new ArrayList<Button>();
    private ArrayList<Button> listBtnMDay   = new ArrayList<Button>();
    private ArrayList<Button> listBtnDDay   = new ArrayList<Button>();
    private ArrayList<Button> listBtnAllDay = new ArrayList<Button>();

    /**
     * Caller callback, invoked directly only from the Submit branch, so Cancel closes without
     * reaching it.
     */
    private DialogInterface.OnDismissListener listener;

    /**
     * Containers for each row's palette buttons; SetWidgetVisibility sets them to GONE and
     * titleListener toggles them.
     */
    private LinearLayout      layoutItemTitle;
    private LinearLayout      layoutItemDate;
    private LinearLayout      layoutItemMDay;
    private LinearLayout      layoutItemDDay;
    private LinearLayout      layoutItemAllDay;

    /**
     * Row header labels; tapping one toggles the strip of the same row.
     */
    private TextView          textTitle;
    private TextView          textDate;
    private TextView          textMDay;
    private TextView          textDDay;
    private TextView          textAllDay;

    /**
     * Swatches whose background shows the row's current palette pick; they are also tap targets
     * that toggle the strip.
     */
    private TextView          textTitleItem;
    private TextView          textDateItem;
    private TextView          textMDayItem;
    private TextView          textDDayItem;
    private TextView          textAllDayItem;

    private Button             btnSubmit;
    private Button             btnCancel;

    /**
     * Chosen palette index per row, seeded from the dto and overwritten on each palette tap; these
     * index ROUND_COLOR_LIST, so valid values run from 0 to its length minus one.
     */
    private int                posTitle;
    private int                posDate;
    private int                posMDay;
    private int                posDDay;
    private int                posAllDay;

    /**
     * Handles Submit, Cancel and every palette button, because CreateButton attaches this same
     * listener to each button it builds.
     */
    private View.OnClickListener btnListener = new View.OnClickListener()
                                           {
                                               @Override
                                               public void onClick(View v)
                                               {
                                                   try
                                                   {
                                                       if (v == btnCancel)
                                                       {
                                                           dismiss();
                                                       }
                                                       else if (v == btnSubmit)
                                                       {
                                                           // The caller is notified before dismiss and can read
                                                           // the final picks through GetInt inside its
                                                           // callback.
                                                           if (listener != null)
                                                               listener.onDismiss(DialogCalColor.this);
                                                           dismiss();
                                                       }

                                                       // Submit and Cancel are in no palette list, so for
                                                       // them every indexOf returns -1 and nothing more
                                                       // changes. For a palette button, the list containing
                                                       // it decides the row; for example, tapping the third
                                                       // button of the date strip gives pos 2, so posDate
                                                       // becomes 2 and the date swatch takes
                                                       // ROUND_COLOR_LIST[2].
                                                       int pos = -1;
                                                       if ((pos = listBtnTitle.indexOf(v)) >= 0)
                                                       {
                                                           posTitle = pos;
                                                           textTitleItem.setBackgroundResource(ECLDefineData.ROUND_COLOR_LIST[pos]);
                                                       }
                                                       else if ((pos = listBtnDate.indexOf(v)) >= 0)
                                                       {
                                                           posDate = pos;
                                                           textDateItem.setBackgroundResource(ECLDefineData.ROUND_COLOR_LIST[pos]);
                                                       }
                                                       else if ((pos = listBtnMDay.indexOf(v)) >= 0)
                                                       {

                                                           posMDay = pos;
                                                           textMDayItem.setBackgroundResource(ECLDefineData.ROUND_COLOR_LIST[pos]);
                                                       }
                                                       else if ((pos = listBtnDDay.indexOf(v)) >= 0)
                                                       {

                                                           posDDay = pos;
                                                           textDDayItem.setBackgroundResource(ECLDefineData.ROUND_COLOR_LIST[pos]);
                                                       }
                                                       else if ((pos = listBtnAllDay.indexOf(v)) >= 0)
                                                       {
                                                           posAllDay = pos;
                                                           textAllDayItem.setBackgroundResource(ECLDefineData.ROUND_COLOR_LIST[pos]);
                                                       }
                                                   }
                                                   catch(Exception e)
                                                   {
                                                   }
                                               }
                                           };

    /**
     * Shared by the header and the swatch of each row, so tapping either one shows or hides the
     * same strip; a view matching none of the ten returns without any change.
     */
    View.OnClickListener       titleListener =  new View.OnClickListener()
                                           {

                                               @Override
                                               public void onClick(View v)
                                               {
                                                   try
                                                   {
                                                       LinearLayout ll = null;
                                                       if (v == textTitle || v == textTitleItem)
                                                           ll = layoutItemTitle;
                                                       else if (v == textDate || v == textDateItem)
                                                           ll = layoutItemDate;
                                                       else if (v == textMDay || v == textMDayItem)
                                                           ll = layoutItemMDay;
                                                       else if (v == textDDay || v == textDDayItem)
                                                           ll = layoutItemDDay;
                                                       else if (v == textAllDay || v == textAllDayItem)
                                                           ll = layoutItemAllDay;
                                                       else return;

                                                       // GONE, unlike INVISIBLE, also gives up the strip's
                                                       // space in the layout, so the rows below it move up
                                                       // while it is closed.
                                                       if (ll.getVisibility() == View.VISIBLE)
                                                           ll.setVisibility(View.GONE);
                                                       else
                                                           ll.setVisibility(View.VISIBLE);

                                                   }
                                                   catch(Exception e)
                                                   {

                                                   }
                                               }
                                           };

    /**
     * The positions are copied before Initialize because LoadData paints the swatches from them.
     * If dto is null or a getter throws, the catch skips Initialize and the dialog is left without
     * content or listeners.
     */
    public DialogCalColor(Context context, ECLDataDto dto, DialogInterface.OnDismissListener inListener)
    {
        super(context);

        try
        {
            posTitle = dto.GetPosTitle();
            posDate  = dto.GetPosDate();
            posMDay  = dto.GetPosMDay();
            posDDay  = dto.GetPosDDay();
            posAllDay = dto.GetPosAllDay();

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
            // The inflated layout must exist before SetWidget, since every view lookup there
            // searches it.
            setTitle(GetRString(R.string.title_color));
            setContentView(R.layout.dialog_calendar_color);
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
            // Lookups for ids missing from the inflated layout return null, and the later hooks
            // then throw into their own catch blocks.
            btnSubmit = (Button)findViewById(R.id.btnSubmit);
            btnCancel = (Button)findViewById(R.id.btnCancel);

            layoutItemTitle = (LinearLayout)findViewById(R.id.layoutItemTitle);
            layoutItemDate  = (LinearLayout)findViewById(R.id.layoutItemDate);
            layoutItemMDay  = (LinearLayout)findViewById(R.id.layoutItemMDay);
            layoutItemDDay  = (LinearLayout)findViewById(R.id.layoutItemDDay);
            layoutItemAllDay = (LinearLayout)findViewById(R.id.layoutItemAllDay);

            textTitle   = (TextView)findViewById(R.id.textTitle);
            textDate    = (TextView)findViewById(R.id.textDate);
            textMDay    = (TextView)findViewById(R.id.textMDay);
            textDDay    = (TextView)findViewById(R.id.textDDay);
            textAllDay    = (TextView)findViewById(R.id.textAllDay);

            textTitleItem = (TextView)findViewById(R.id.textTitleItem);
            textDateItem  = (TextView)findViewById(R.id.textDateItem);
            textMDayItem  = (TextView)findViewById(R.id.textMDayItem);
            textDDayItem  = (TextView)findViewById(R.id.textDDayItem);
            textAllDayItem  = (TextView)findViewById(R.id.textAllDayItem);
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
            ViewMaker.SetTextBlack(textTitle,   15, GetRString(R.string.title_color_week));
            ViewMaker.SetTextBlack(textDate,  15, GetRString(R.string.title_color_date));
            ViewMaker.SetTextBlack(textMDay,    15, GetRString(R.string.title_color_mday));
            ViewMaker.SetTextBlack(textDDay,    15, GetRString(R.string.title_color_dday));
            ViewMaker.SetTextBlack(textAllDay,  15, GetRString(R.string.title_color_aday));

            // Builds five buttons per palette entry, one for each row, in palette order so each
            // list index equals its color index; with a palette of 8 entries, each strip gets 8
            // buttons, 40 in all.
            for(int i = 0; i < ECLDefineData.ROUND_COLOR_LIST.length; i++)
            {
                listBtnTitle.add(CreateButton(i));
                listBtnDate.add(CreateButton(i));
                listBtnMDay.add(CreateButton(i));
                listBtnDDay.add(CreateButton(i));
                listBtnAllDay.add(CreateButton(i));

                // Every button gets the same LayoutUtil.getParamsH(1.0f, 1) params, so no palette
                // entry is laid out differently from the others.
                layoutItemTitle.addView(listBtnTitle.get(i), LayoutUtil.getParamsH(1.0f, 1));
                layoutItemDate.addView(listBtnDate.get(i), LayoutUtil.getParamsH(1.0f, 1));
                layoutItemMDay.addView(listBtnMDay.get(i), LayoutUtil.getParamsH(1.0f, 1));
                layoutItemDDay.addView(listBtnDDay.get(i), LayoutUtil.getParamsH(1.0f, 1));
                layoutItemAllDay.addView(listBtnAllDay.get(i), LayoutUtil.getParamsH(1.0f, 1));
            }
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
            // The palette buttons already received btnListener in CreateButton, so only Submit,
            // Cancel and the ten tap targets are wired here.
            btnSubmit.setOnClickListener(btnListener);
            btnCancel.setOnClickListener(btnListener);

            textTitle.setOnClickListener(titleListener);
            textDate.setOnClickListener(titleListener);
            textMDay.setOnClickListener(titleListener);
            textDDay.setOnClickListener(titleListener);
            textAllDay.setOnClickListener(titleListener);

            textTitleItem.setOnClickListener(titleListener);
            textDateItem.setOnClickListener(titleListener);
            textMDayItem.setOnClickListener(titleListener);
            textDDayItem.setOnClickListener(titleListener);
            textAllDayItem.setOnClickListener(titleListener);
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
            // All strips start collapsed; the swatches alone show the current picks until the user
            // opens a row.
            layoutItemTitle.setVisibility(View.GONE);
            layoutItemDate.setVisibility(View.GONE);
            layoutItemMDay.setVisibility(View.GONE);
            layoutItemDDay.setVisibility(View.GONE);
            layoutItemAllDay.setVisibility(View.GONE);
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
            // Runs once the views exist, so SetDefaultColor can paint the swatches from the
            // indexes the constructor stored.
            SetDefaultColor();
        }
        catch(Exception e)
        {
        }
    }

    /**
     * Paints each swatch from its stored index. An index outside ROUND_COLOR_LIST throws on its
     * line and the catch skips the rows after it; for example, a bad posDate leaves the title
     * swatch painted but the date, MDay, DDay and all-day swatches unset.
     */
    private void SetDefaultColor()
    {
        try
        {
            textTitleItem.setBackgroundResource(ECLDefineData.ROUND_COLOR_LIST[posTitle]);
            textDateItem.setBackgroundResource(ECLDefineData.ROUND_COLOR_LIST[posDate]);
            textMDayItem.setBackgroundResource(ECLDefineData.ROUND_COLOR_LIST[posMDay]);
            textDDayItem.setBackgroundResource(ECLDefineData.ROUND_COLOR_LIST[posDDay]);
            textAllDayItem.setBackgroundResource(ECLDefineData.ROUND_COLOR_LIST[posAllDay]);
        }
        catch(Exception e)
        {
        }
    }

    /**
     * Creates one palette button for index pos, wired to btnListener and painted with that palette
     * entry; if anything throws, it returns null instead of a button.
     */
    private Button CreateButton(int pos)
    {
        Button btn = null;

        try
        {
            btn = new Button(getContext());
            btn.setOnClickListener(btnListener);
            btn.setBackgroundResource(ECLDefineData.ROUND_COLOR_LIST[pos]);
        }
        catch(Exception e)
        {
            btn = null;
        }

        return btn;
    }

    /**
     * Maps a TYPE_ selector to its row's chosen index; for example, GetInt(TYPE_DDAY) returns
     * posDDay. An unknown selector returns 0, which cannot be told apart from a real pick of the
     * first palette entry.
     */
    public int GetInt(int type)
    {
        switch(type)
        {
            case TYPE_TITLE: return posTitle;
            case TYPE_DATE:  return posDate;
            case TYPE_MDAY:  return posMDay;
            case TYPE_DDAY:  return posDDay;
            case TYPE_ADAY:  return posAllDay;
        }

        return 0;
    }
}
