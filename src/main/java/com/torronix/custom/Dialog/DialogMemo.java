/*
 * A dialog that edits a memo's text, text colour and text size, with live preview on the edit box.
 * The constructor copies the memo, colour and size from the given item into fields, then calls the
 * inherited Initialize. The overridden hooks inflate the layout, look up the views, style them,
 * attach listeners, fold both option panels away and load the field values into the widgets. Three
 * 0–255 seek bars write their values into labels, and the colour is rebuilt from those labels.
 * Submit calls the stored listener before dismissing, so the caller can read GetColor, GetSize and
 * GetMemo.
 */
package com.torronix.custom.Dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torronix.activity.DialogDefault;
import com.torronix.eCal.R;
import com.torronix.eCal.data.ECLDataDto;
import com.torronix.eCal.util.Definition;

import java.util.ArrayList;

public class DialogMemo extends DialogDefault {
    /**
     * Index 0, 1 and 2 are the red, green and blue bars, matched by index to the labels in
     * textList. The colour listener finds a bar's label through indexOf, so both lists must be
     * filled in the same order.
     */
    private ArrayList<SeekBar> seekList = new ArrayList<SeekBar>();
    private ArrayList<TextView> textList = new ArrayList<TextView>();
    private LinearLayout layoutColor, layoutSize;
    /**
     * Called only from the submit button, with this dialog as argument; cancel never reaches it.
     */
    private DialogInterface.OnDismissListener listener;
    private ECLDataDto data;
    private EditText editMemo;
    private Button btnSubmit, btnCancel;
    private TextView textMenu00, textMenu01;
    private TextView textSize;
    private SeekBar seekSize;

    private int color = Color.BLACK; //색상
    /**
     * Default size; the size bar's progress is stored as an offset from this value.
     */
    private int size = Definition.SIZE_TEXT_15; //글자크기
    private String memo = ""; //메모

    public DialogMemo(Context context, ECLDataDto inData, ECLDataDto item, DialogInterface.OnDismissListener inListener) {
        super(context);

        try{
            setTitle(GetRString(R.string.btn_memo));

            // With a null item, the defaults stay: black, SIZE_TEXT_15 and an empty memo. Size is
            // read only when the item has more than two arguments, so shorter items keep the
            // default size.
            if(item != null){
                memo = item.GetArg2();
                color = item.GetArg1Int();
                if(item.GetItemArgCount() > 2)
                    size = item.GetArg3Int();
            }

            data = inData;
            listener = inListener;

            // Runs after the fields are assigned, so the hooks it triggers see the item's values
            // and the data object.
            Initialize();
        }catch(Exception ex){

        }
    }

    @Override
    protected void SetData() {
        try{
            setContentView(R.layout.dialog_memo);
        }catch(Exception ex){

        }
    }

    @Override
    protected void SetWidget() {
        try{
            //버튼
            btnSubmit = (Button)findViewById(R.id.btnSubmit);
            btnCancel = (Button)findViewById(R.id.btnCancel);

            //메모장
            editMemo = (EditText)findViewById(R.id.editMemo);

            //메뉴
            textMenu00 = (TextView)findViewById(R.id.textMemu_00);
            textMenu01 = (TextView)findViewById(R.id.textMemu_01);

            //레이아웃
            layoutColor = (LinearLayout)findViewById(R.id.layoutMenu_00);
            layoutSize = (LinearLayout)findViewById(R.id.layoutMenu_01);

            //초기화
            seekList.clear();
            textList.clear();

            //글자 색상
            seekList.add((SeekBar)findViewById(R.id.seekColor_00));
            seekList.add((SeekBar)findViewById(R.id.seekColor_01));
            seekList.add((SeekBar)findViewById(R.id.seekColor_02));

            textList.add((TextView)findViewById(R.id.textColor_00));
            textList.add((TextView)findViewById(R.id.textColor_01));
            textList.add((TextView)findViewById(R.id.textColor_02));

            //글자 크기
            textSize = (TextView)findViewById(R.id.textSize);
            seekSize = (SeekBar)findViewById(R.id.seekSize);
        }catch(Exception ex){

        }
    }

    @Override
    protected void SetWidgetData() {
        try{
            data.SetTextWhite(btnSubmit, 15, GetRString(R.string.btn_submit));
            data.SetTextWhite(btnCancel, 15, GetRString(R.string.btn_cancel));

            data.SetTextBlack(textMenu00, 15, GetRString(R.string.title_mcolor));
            data.SetTextBlack(textMenu01, 15, GetRString(R.string.title_msize));

            // These placeholders are replaced with the real components by InitColorData when
            // LoadData runs.
            data.SetTextRed(textList.get(0), 15, "0");
            data.SetTextGreen(textList.get(1), 15, "0");
            data.SetTextBlue(textList.get(2), 15, "0");

            data.SetTextBlack(textSize, 15, String.valueOf(size));
            data.SetTextBlackCV(editMemo, size, memo);
            editMemo.setGravity(Gravity.LEFT);
        }catch(Exception ex){

        }
    }

    @Override
    protected void SetWidgetListener() {
        try{
            textMenu00.setOnClickListener(textListener);
            textMenu01.setOnClickListener(textListener);

            btnSubmit.setOnClickListener(btnListener);
            btnCancel.setOnClickListener(btnListener);

            // Assumes textList has at least as many entries as seekList.
            for(int i = 0; i < seekList.size(); i++){
                textList.get(i).setText("0");

                // A maximum of 255 matches one 8-bit channel, so progress is used directly as the
                // colour component.
                seekList.get(i).setMax(255);
                seekList.get(i).setDrawingCacheBackgroundColor(Color.GRAY);
                seekList.get(i).setOnSeekBarChangeListener(colorListener);
            }

            // Ten steps give sizes from SIZE_TEXT_15 to SIZE_TEXT_15 + 10.
            seekSize.setMax(10);
            seekSize.setOnSeekBarChangeListener(sizeListener);
        }catch(Exception ex){

        }
    }

    @Override
    protected void SetWidgetVisibility() {
        try{
            layoutColor.setVisibility(View.GONE);
            layoutSize.setVisibility(View.GONE);
        }catch(Exception ex){

        }
    }

    @Override
    protected void LoadData() {
        try{
            //색상 정보 처리
            InitColorData();

            //글자 사이즈
            seekSize.setProgress(size - Definition.SIZE_TEXT_15);



            //메모 내용
            editMemo.setText(memo);
            editMemo.setTextSize(size);
            // Places the cursor after the last character so typing continues the existing memo.
            editMemo.setSelection(memo.length());
        }catch(Exception ex){

        }
    }
    /**************************************************/
    //버튼 이벤트
    /**************************************************/
    private View.OnClickListener btnListener = new View.OnClickListener() {
        public void onClick(View v) {
            try{
                // Cancel only dismisses, leaving the caller without the submit callback.
                if(v == btnCancel){
                    dismiss();
                } else if(v == btnSubmit){
                    // Notified before dismiss so the caller reads the result while the dialog and
                    // its edit box are still intact.
                    if(listener != null)
                        listener.onDismiss(DialogMemo.this);
                    dismiss();
                }
            } catch(Exception ex){

            }
        }
    };
    /**************************************************/
    //메뉴 이벤트
    /**************************************************/
    private View.OnClickListener textListener = new View.OnClickListener() {
        public void onClick(View v) {
            try{
                //색상
                if(v == textMenu00){
                    // Each tap toggles the colour panel between shown and gone.
                    if(layoutColor.getVisibility() == View.VISIBLE )
                        layoutColor.setVisibility(View.GONE);
                    else layoutColor.setVisibility(View.VISIBLE);
                }
                //크기
                else if(v == textMenu01){
                    if(layoutSize.getVisibility() == View.VISIBLE )
                        layoutSize.setVisibility(View.GONE);
                    else layoutSize.setVisibility(View.VISIBLE);
                }
            } catch(Exception ex){

            }
        }
    };
    /**************************************************/
    //색상 설정
    /**************************************************/
    private SeekBar.OnSeekBarChangeListener colorListener =
            new SeekBar.OnSeekBarChangeListener() {

                public void onProgressChanged(SeekBar seekBar, int progress,
                                              boolean fromUser) {
                    try{
                        // The label is updated first because SetColorData reads the three labels,
                        // not the bars.
                        textList.get(seekList.indexOf(seekBar)).setText(String.valueOf(progress));

                        SetColorData();
                    } catch(Exception ex){

                    }
                }

                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            };
    //초기화
    private void InitColorData(){
        try{
            // The labels are filled before the bars are moved. Each setProgress can fire
            // colorListener, and SetColorData then parses three complete labels, rebuilding the
            // same colour instead of mixing in zeros.
            textList.get(0).setText(String.valueOf(Color.red(color)));
            textList.get(1).setText(String.valueOf(Color.green(color)));
            textList.get(2).setText(String.valueOf(Color.blue(color)));

            seekList.get(0).setProgress(Color.red(color));
            seekList.get(1).setProgress(Color.green(color));
            seekList.get(2).setProgress(Color.blue(color));

            editMemo.setTextColor(color);
            editMemo.setBackgroundColor(Definition.GetComplementaryColor(100, color));
        } catch(Exception ex){

        }
    }

    //전경색 설정
    private void SetColorData(){
        try{
            // Parsing the labels 255, 128 and 0 gives Color.rgb = 0xFFFF8000; the result is always
            // fully opaque. A parse failure is caught, and the colour stays unchanged.
            int red = Integer.parseInt(textList.get(0).getText().toString());
            int green = Integer.parseInt(textList.get(1).getText().toString());
            int blue = Integer.parseInt(textList.get(2).getText().toString());

            color = Color.rgb(red, green, blue);

            editMemo.setTextColor(color);
            editMemo.setBackgroundColor(Definition.GetComplementaryColor(100, color));
        } catch(Exception ex){

        }
    }
    /**************************************************/
    //크기설정
    /**************************************************/
    private SeekBar.OnSeekBarChangeListener sizeListener =
            new SeekBar.OnSeekBarChangeListener() {

                public void onProgressChanged(SeekBar seekBar, int progress,
                                              boolean fromUser) {
                    try{
                        // Example: progress 4 gives size SIZE_TEXT_15 + 4, shown in the label and
                        // applied to the edit box at once.
                        size = Definition.SIZE_TEXT_15 + progress;

                        textSize.setText(String.valueOf(size));
                        editMemo.setTextSize(size);
                    } catch(Exception ex){

                    }
                }

                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            };
    /**************************************************/
    //기본 함수
    /**************************************************/
    public int GetSize(){
        // Holds the constructor value until the size bar moves.
        return size;
    }

    public int GetColor(){
        return color;
    }

    public String GetMemo(){
        // Reads the live text, not the memo field. Each "::" becomes ":", scanning left to right,
        // so "a::b" gives "a:b" and "a:::b" gives "a::b".
        return editMemo.getText().toString().replace("::", ":");
    }
}
