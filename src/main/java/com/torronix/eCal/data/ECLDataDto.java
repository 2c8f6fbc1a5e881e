/*
 * Holds the settings of one user-defined calendar view: id, name, background image path and
 * colour, font index, a layout type, several position indices, a base64 capture image, and a list
 * of item strings shaped like "slot::kind::args". Items enter as one semicolon-joined string
 * through SetItem, leave the same way through GetItemToString, and are split by GetItemList into
 * child ECLDataDto objects that carry only a type and up to four arguments. The constructor copies
 * defaults from SystemData.DEF_CONFIG when it is set and uses fixed values otherwise. SetRandom
 * can then overwrite font, layout, title position and background, and append a matching set of
 * items. Most methods swallow exceptions and fall back to 0, an empty string or null.
 */
package com.torronix.eCal.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.widget.TextView;

import com.database.DBManager;
import com.torronix.custom.CustomBase64;
import com.torronix.eCal.define.ECLDefineFunc;
import com.torronix.eCal.util.Definition;
import com.torronix.eCal.util.TooLargeFileException;
import com.torronix.util.FileUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

/**
 * 이 클래스는 사용자 정의 뷰 정보를 담는 Data Transfer Object(DTO) 입니다.<br>
 *
 */
public class ECLDataDto {
	private int	id;
	private int	backColor;
	/**
	 * Index handed to ECLDefineFunc.GetFont; fontType below caches the Typeface it produced, and
	 * SetFont clears that cache.
	 */
	private int	fontPos;
  /**
   * SetRandom keys its item layouts on values 0 to 6 and resets anything else to 3.
   */
  private int monthType;
  /**
   * SetRandom draws this from 0 to 8 and keeps drawing until it differs from posDate.
   */
  private int	posTitle;
	private int	posDate;
  private int	posMDay;
	private int	posDDay;
	private int	posAllDay;
	private Typeface fontType;
	
	private String name;
	private String backImage;
	/**
	 * Base64 text that GetCaptureDrawable and GetCaptureUri decode into image bytes.
	 */
	private String captureData;
	
	/**
	 * Each entry has "::"-separated fields with a slot or type number first, for example
	 * "2::Calendar" or "1::Image::<path>::0"; SetItem appends to this list and never replaces its
	 * contents.
	 */
	private ArrayList<String> item = new ArrayList<String>();
  /**
   * These five fields are filled only on the child objects that GetItemList builds, one per parsed
   * item entry.
   */
  private String itemType;
  private String itemArg1;
  private String itemArg2;
  private String itemArg3;
  private String itemArg4;
	
	public int GetPosTitle() { return this.posTitle; }
	public int GetPosDate()  { return this.posDate; }
  public int GetPosMDay() { return this.posMDay; }
  public int GetPosDDay()  { return this.posDDay; }
	public int GetPosAllDay() { return this.posAllDay; }
  public int GetID()       { return this.id; }
	public int GetBackColor() { return this.backColor; }
	public int GetFontPos()   { return this.fontPos; }
  public int GetMonthType() { return this.monthType; }
	public String GetName() { return this.name; }
	
	/**
	 * Both getters map null to "", so callers can test length() without a null check.
	 */
	public String GetCapture()   { return ((this.captureData == null) ? "" : this.captureData); }
	public String GetBackImage() { return ((this.backImage   == null) ? "" : this.backImage); }
	
	public ArrayList<String> GetItem() { return item; }
  public String GetItemType() { return itemType; }
  public String GetArg1()     { return itemArg1; }
  public String GetArg2()     { return itemArg2; }
  public String GetArg3()     { return itemArg3; }
  public String GetArg4()     { return itemArg4; }

  /**
   * Returns 0 when itemType is null or not an integer, so a failed parse looks the same as a real
   * "0"; for example "11" gives 11 and null gives 0.
   */
  public int GetItemTypeInt() {
    int ret = 0;
    try { ret = Integer.parseInt(this.itemType); } catch (Exception ex2) { }
    return(ret);
  }

  /**
   * Same parse-or-0 rule as GetItemTypeInt: for the entry "2::1", arg1 "1" gives 1, while
   * "Calendar" gives 0.
   */
  public int GetArg1Int() {
    int ret = 0;
    try { ret = Integer.parseInt(this.itemArg1); } catch (Exception ex2) { }
    return(ret);
  }

  public int GetArg2Int() {
    int ret = 0;
    try { ret = Integer.parseInt(this.itemArg2); } catch (Exception ex2) { }
    return(ret);
  }

  public int GetArg3Int() {
    int ret = 0;
    try { ret = Integer.parseInt(this.itemArg3); } catch (Exception ex2) { }
    return(ret);
  }

  public int GetArg4Int() {
    int ret = 0;
    try { ret = Integer.parseInt(this.itemArg4); } catch (Exception ex2) { }
    return(ret);
  }
	
	/**
	 * Loads the typeface lazily from fontPos and caches it; if loading throws, Typeface.DEFAULT is
	 * returned without being cached, so the next call tries the load again.
	 */
	public Typeface GetFont(Context context) {
		Typeface ret = null;
		try {
			if (this.fontType == null)
				this.fontType = ECLDefineFunc.GetFont(context, this.fontPos);
			ret = this.fontType;
		} catch (Exception ex) {
			ret = Typeface.DEFAULT;
		}
		return(ret);
	}
	
	/**
	 * A TooLargeFileException is passed on so the caller can react to an oversized file; any other
	 * failure ends in a null return.
	 */
	public Bitmap GetBackImageDrawable() throws Exception {
		Bitmap ret = null;
		try {
            ret = Definition.GetDrawable(this.backImage);
		} catch (TooLargeFileException tlfex) {
    		throw(tlfex);
    	} catch (Exception ex2) { }
		return(ret);
	}
	
	/**
	 * Inverse of SetItem: ["1::Calendar", "2::DDay"] becomes "1::Calendar;2::DDay", and an empty
	 * list gives "".
	 */
	public String GetItemToString() {
		String ret = "";
		for (int i = 0; i < this.item.size(); i++) {
			if (i != 0)  { ret += ";"; }
			ret += this.item.get(i);
		}
		return(ret);
	}
	
	/**
	 * SetItem only appends, so call this first when a new item string must replace the old one.
	 */
	public void RemoveAllItem() {
		this.item.clear();
	}
	
	/**
	 * Decodes the capture text, builds a Drawable from the bytes and sets its bounds to the
	 * intrinsic size divided by dev; a 400x300 image with dev 2 gets bounds 0,0,200,150.
	 */
	public Drawable GetCaptureDrawable(int dev) {
		Drawable ret = null;
		
		try {
			// No capture data means no image, so null is returned before any decoding.
			if ((this.captureData == null) || (this.captureData.length() == 0)) { return(null); }
			
			byte[] bData = CustomBase64.decode(this.captureData, 0);
			ByteArrayInputStream inStream = new ByteArrayInputStream(bData);
			ret = Drawable.createFromStream(inStream, null);
			inStream.close();
			
			// If the bytes are not a readable image, ret is null and this line throws; dev 0
			// throws a divide-by-zero. The catch below turns both cases into a null result.
			int width = ret.getIntrinsicWidth() / dev;
			int height = ret.getIntrinsicHeight() / dev;
			ret.setBounds(0, 0, width, height);
			ret.setCallback(null);
		} catch (Exception ex) { ret = null; }
	
		return(ret);
	}
	
	/**
	 * Writes the decoded capture bytes into SAVE_IMAGE_DIRECTORY under fileName, overwriting any
	 * file of that name, and returns a Uri parsed from that same path string.
	 */
	public Uri GetCaptureUri(String fileName) {
		Uri ret = null;
		FileOutputStream fout = null;
		
		try {
			if ((this.captureData == null) || (this.captureData.length() == 0)) { return(null); }
			
    		// The directory has to exist before the File below can be created in it.
    		Definition.CheckDirectory(Definition.SAVE_IMAGE_DIRECTORY);
			byte[] bData = CustomBase64.decode(this.captureData, 0);
			// The name is joined to the directory by plain concatenation, so the directory
			// constant must end with its own separator.
			File file = new File(Definition.SAVE_IMAGE_DIRECTORY + fileName);
			if (!file.exists())
				file.createNewFile();
			
			fout = new FileOutputStream(file);
			fout.write(bData);
			fout.close();
			
			// Uri.parse gets the bare path with no scheme added.
			ret = Uri.parse(Definition.SAVE_IMAGE_DIRECTORY + fileName);
		} catch (Exception ex) {
			ret = null;
			// Closes the stream if the write failed after opening it, so the file handle is not
			// left open.
			try { if (fout != null) fout.close(); } catch (Exception e) { }
		}
	
		return(ret);
	}
	
	public void SetID(int data) 	   { this.id         = data; }
	/**
	 * Clearing fontType makes the next GetFont load the typeface for the new index.
	 */
	public void SetFont(int data) 	   { this.fontPos    = data; this.fontType = null; }
	public void SetName(String inName) { this.name       = inName; }
	public void SetBackColor(int data) { this.backColor  = data; }
  public void SetMonthType(int data) { this.monthType  = data; }
	public void SetImagePath(String data) { this.backImage  = data; }
	public void SetCapture(String data)   { this.captureData = data; }
	
	public void SetPosTitle(int data) { this.posTitle = data; }
	public void SetPosDate(int data)  { this.posDate  = data; }
  public void SetPosMDay(int data) { this.posMDay  = data; }
	public void SetPosDDay(int data)  { this.posDDay  = data; }
	public void SetPosAllDay(int data) { this.posAllDay = data; }

  public void setItemType(String data) { this.itemType = data; }
  public void setItemArg1(String data) { this.itemArg1 = data; }
  public void setItemArg2(String data) { this.itemArg2 = data; }
  public void setItemArg3(String data) { this.itemArg3 = data; }
  public void setItemArg4(String data) { this.itemArg4 = data; }

	/**
	 * Splits on ";" and appends each non-empty token; "1::Calendar;;2::DDay" adds two entries,
	 * null adds nothing, and duplicates are kept.
	 */
	public void SetItem(String data) {
		if (data != null) {
			String[] token = data.split(";");
			for (int i = 0; i < token.length; i++) {
                if(token[i].length() > 0) {
                    this.item.add(token[i]);
                }
			}
		}
	}
	
	/**
	 * Removes every entry whose first "::" field equals id as text, so id 2 removes "2::DDay" but
	 * keeps "21::Calendar", and entries without "::" are never removed.
	 */
	public void DelItem(int id) {
		try {
			String[] token;
			
			for (int i = 0; i < this.item.size(); i++) {
				token = this.item.get(i).split("::");
				if ((token.length >= 2) && (String.valueOf(id).equals(token[0])))
					this.item.remove(i--);
			}
		} catch (Exception ex) { }
	}

  /**
   * Counts the arguments that are non-null and non-empty, each one on its own, so an empty arg1
   * with arg2 set gives 1.
   */
  public int GetItemArgCount() {
    int ret = 0;
    try {
      if ((this.itemArg1 != null) && (this.itemArg1.length() > 0)) ret++;
      if ((this.itemArg2 != null) && (this.itemArg2.length() > 0)) ret++;
      if ((this.itemArg3 != null) && (this.itemArg3.length() > 0)) ret++;
      if ((this.itemArg4 != null) && (this.itemArg4.length() > 0)) ret++;
    } catch (Exception ex) { ret = 0; }
    return(ret);
  }

  /**
   * Builds one child ECLDataDto for each entry that has at least two "::" fields and a numeric
   * first field; entries with a single field are skipped but stay in the item list.
   */
  public ArrayList<ECLDataDto> GetItemList() {
    ArrayList<ECLDataDto> retList=null;
    try {
      // GetItem returns the live field, so the removal below changes this object's own item list
      // as well as the result.
      ArrayList<String> list = GetItem();
      retList = new ArrayList<ECLDataDto>();
      for (int i = 0; i < list.size(); i++) {
        // Prints every entry to standard output while parsing.
        System.out.println(list.get(i));
        String[] token = list.get(i).split("::");
        if (token.length >= 2) {
          try {
            Integer.parseInt(token[0]);
          } catch (Exception ex2) {
            // entries whose type is not numeric are dropped from the list
            list.remove(i--);
            continue;
          }
          // The child runs the constructor, so it also carries the default colour, font and
          // positions besides the parsed fields.
          ECLDataDto itemDto = new ECLDataDto();
          // An index past the split length throws, and the catch leaves that argument null;
          // "1::Image::/a.png::0" gives type 1, args "Image", "/a.png", "0" and a null arg4.
          try { itemDto.setItemType(token[0]); } catch (Exception ex) { }
          try { itemDto.setItemArg1(token[1]); } catch (Exception ex) { }
          try { itemDto.setItemArg2(token[2]); } catch (Exception ex) { }
          try { itemDto.setItemArg3(token[3]); } catch (Exception ex) { }
          try { itemDto.setItemArg4(token[4]); } catch (Exception ex) { }
          retList.add(itemDto);
        }
      }
    } catch (Exception ex1) {
      retList=null;
    }
    return(retList);
  }

	/**
	 * Without SystemData.DEF_CONFIG, fixed defaults are used: a white background at alpha 100,
	 * font 0, monthType 4 and the position values below. id, name and the capture stay at their
	 * defaults and item starts empty.
	 */
	public ECLDataDto() {
		try {
			if (SystemData.DEF_CONFIG == null) {
				this.backImage = null;
				this.backColor = Color.argb(100, 255, 255, 255);
				this.fontPos   = 0;
          this.monthType = 4;
				this.posTitle  = 5;
				this.posDate   = 0;
          this.posMDay   = 6;
				this.posDDay   = 3;
				this.posAllDay = 8;
				this.fontType  = null;
			} else {
				this.backImage = SystemData.DEF_CONFIG.GetBackImage();
				this.backColor = SystemData.DEF_CONFIG.GetBackColor();
				this.fontPos   = SystemData.DEF_CONFIG.GetFontPos();
              this.monthType = SystemData.DEF_CONFIG.GetMonthType();
				this.posTitle  = SystemData.DEF_CONFIG.GetPosTitle();
				this.posDate   = SystemData.DEF_CONFIG.GetPosDate();
              this.posMDay   = SystemData.DEF_CONFIG.GetPosMDay();
				this.posDDay   = SystemData.DEF_CONFIG.GetPosDDay();
				this.posAllDay = SystemData.DEF_CONFIG.GetPosAllDay();
				this.fontType  = null;
			}
		} catch (Exception ex) { }
	}
	
	/**
	 * Prints one line with the id, name and layout fields to standard output; the capture data and
	 * items are not included.
	 */
	public void Logger() {
		try {
			String logMsg = "";
			logMsg += String.format("[id=%d]", this.id);
			logMsg += String.format("[name=%s]", this.name);
			logMsg += String.format("[backImage=%s]", this.backImage);
			logMsg += String.format("[backColor=%d]", this.backColor);
			logMsg += String.format("[fontPos=%d]", this.fontPos);
          logMsg += String.format("[monthType=%d]", this.monthType);
			logMsg += String.format("[posTitle=%d]", this.posTitle);
			logMsg += String.format("[posDate=%d]", this.posDate);
          logMsg += String.format("[posMDay=%d]", this.posMDay);
			logMsg += String.format("[posDDay=%d]", this.posDDay);
			logMsg += String.format("[posAllDay=%d]", this.posAllDay);
			System.out.println(logMsg);
		} catch (Exception ex) { }
	}
	
	/**
	 * Shared styling for the SetText methods; TextView.setTextSize with a single argument reads
	 * the value as scaled pixels.
	 */
	private void SetDefaultView(TextView view, int color, int align, int dp) {
		// Passes a null context, so the result depends on the cached fontType or on how
		// ECLDefineFunc.GetFont handles null; a throw there is turned into Typeface.DEFAULT by
		// GetFont.
		view.setTypeface(GetFont(null));
		view.setTextColor(color);
		view.setGravity(align);
		view.setTextSize(dp);
	}
	
	/**
	 * Each SetText variant swallows exceptions, so a failure partway leaves the view styled but
	 * with its old text.
	 */
	public void SetTextBlack(TextView view, int dp, String str) {
		try {
			SetDefaultView(view, Color.BLACK, Gravity.CENTER, dp);
			view.setText(str);
		} catch (Exception eex) { }
	}
	
	public void SetTextWhite(TextView view, int dp, String str) {
		try {
			SetDefaultView(view, 0xFFFFFFFF, Gravity.CENTER, dp);
			view.setText(str);
		} catch (Exception eex) { }
	}
	
	/**
	 * The CV variants centre the text only vertically and leave the horizontal alignment to the
	 * gravity default.
	 */
	public void SetTextBlackCV(TextView view, int dp, String str) {
		try {
			SetDefaultView(view, Color.BLACK, Gravity.CENTER_VERTICAL, dp);
			view.setText(str);
		} catch (Exception eex) { }
	}
	
	public void SetTextWhiteCV(TextView view, int dp, String str) {
		try {
			SetDefaultView(view, 0xFFFFFFFF, Gravity.CENTER_VERTICAL, dp);
			view.setText(str);
		} catch (Exception eex) { }
	}
	
	public void SetTextRed(TextView view, int dp, String str) {
		try {
			SetDefaultView(view, 0xFFFF0000, Gravity.CENTER, dp);
			view.setText(str);
		} catch (Exception eex) { }
	}
	
	public void SetTextGreen(TextView view, int dp, String str) {
		try {
			SetDefaultView(view, 0xFF00FF00, Gravity.CENTER, dp);
			view.setText(str);
		} catch (Exception eex) { }
	}
	
	public void SetTextBlue(TextView view, int dp, String str) {
		try {
			SetDefaultView(view, 0xFF0000FF, Gravity.CENTER, dp);
			view.setText(str);
		} catch (Exception eex) { }
	}

    /**
     * Seeds Random with the current time; each DBManager.Auto* check that returns 0 lets that
     * aspect be randomised, and any other value keeps the current field. Items are appended rather
     * than replaced, so call this on a fresh object or after RemoveAllItem. An exception ends the
     * method silently and keeps whatever was already changed.
     */
    public void SetRandom() {
		try {
            Random rnd = new Random(Calendar.getInstance().getTimeInMillis());
            ArrayList<File> fileList = FileUtil.GetImageFile(DBManager.AutoDir());

            // nextInt(7) gives 0 to 6, which matches the monthType cases handled by the switch
            // below.
            if(DBManager.AutoFont() == 0) this.fontPos = rnd.nextInt(7);
            if(DBManager.AutoType() == 0) this.monthType = rnd.nextInt(7);
            if(DBManager.AutoColor() == 0) {
                this.posTitle = rnd.nextInt(9);
                // There are nine possible values and posDate excludes at most one, so the loop
                // ends; if posDate is outside 0 to 8 the first draw already passes.
                while(this.posTitle == this.posDate) {
                    this.posTitle = rnd.nextInt(9);
                }
            }
            // Keeps the current background when no image files are found or the directory lookup
            // returned null.
            if(DBManager.AutoBack() == 0 && fileList != null && fileList.size()>0) {
                this.backImage = fileList.get(rnd.nextInt(fileList.size())).getAbsolutePath();
            }

            // The layout decides which slots are filled: 0 uses slot 1, types 1 and 2 use slots 1
            // and 2, types 3 and 6 use 2, 11 and 12, and types 4 and 5 use 1, 21 and 22. Each slot
            // gets exactly one entry.
            switch(this.monthType) {
                case 0:
                    SetItem("1::Calendar");
                    break;
                case 1:
                    // Picks one of six arrangements for the two slots.
                    switch(rnd.nextInt(6)) {
                        case 0: SetItem("1::Calendar"); SetItem("2::Memorial"); break;
                        case 1: SetItem("1::Calendar"); SetItem("2::DDay"); break;
                        case 2: SetItem("1::Memorial"); SetItem("2::Calendar"); break;
                        case 3: SetItem("1::DDay"); SetItem("2::Calendar"); break;
                        case 4:
                            // Image entries build their path from File.toString, while backImage
                            // above uses getAbsolutePath; with no image files the slot falls back
                            // to "slot::1".
                            if(fileList != null && fileList.size()>0) SetItem("1::Image::"+ fileList.get(rnd.nextInt(fileList.size()))+"::0");
                            else                                      SetItem("1::1");
                            SetItem("2::Calendar");
                            break;
                        case 5:
                            SetItem("1::Calendar");
                            if(fileList != null && fileList.size()>0) SetItem("2::Image::"+ fileList.get(rnd.nextInt(fileList.size()))+"::0");
                            else                                      SetItem("2::1");
                            break;
                    }
                    break;
                case 2:
                    // Same six arrangements as type 1, but image entries end in "::1" instead of
                    // "::0".
                    switch(rnd.nextInt(6)) {
                        case 0: SetItem("1::Calendar"); SetItem("2::Memorial"); break;
                        case 1: SetItem("1::Calendar"); SetItem("2::DDay"); break;
                        case 2: SetItem("1::Memorial"); SetItem("2::Calendar"); break;
                        case 3: SetItem("1::DDay"); SetItem("2::Calendar"); break;
                        case 4:
                            if(fileList != null && fileList.size()>0) SetItem("1::Image::"+ fileList.get(rnd.nextInt(fileList.size()))+"::1");
                            else                                      SetItem("1::1");
                            SetItem("2::Calendar");
                            break;
                        case 5:
                            SetItem("1::Calendar");
                            if(fileList != null && fileList.size()>0) SetItem("2::Image::"+ fileList.get(rnd.nextInt(fileList.size()))+"::1");
                            else                                      SetItem("2::1");
                            break;
                    }
                    break;
                case 3:
                    // Each arrangement puts one entry into each of slots 2, 11 and 12.
                    switch(rnd.nextInt(6)) {
                        case 0:
                            SetItem("2::DDay"); SetItem("11::Memorial"); SetItem("12::Calendar");
                            break;
                        case 1:
                            SetItem("11::DDay"); SetItem("12::Memorial"); SetItem("2::Calendar");
                            break;
                        case 2:
                            SetItem("2::DDay"); SetItem("11::Calendar"); SetItem("12::Memorial");
                            break;
                        case 3:
                            if(fileList != null && fileList.size()>0) {
                                SetItem("11::Image::"+ fileList.get(rnd.nextInt(fileList.size()))+"::0");
                                // Two separate draws, so both slots may get the same file.
                                SetItem("2::Image::" + fileList.get(rnd.nextInt(fileList.size()))+"::0");
                            } else {
                                SetItem("11::1");
                                SetItem("2::1");
                            }
                            SetItem("12::Calendar");
                            break;
                        case 4:
                            if(fileList != null && fileList.size()>0) {
                                SetItem("11::Image::"+ fileList.get(rnd.nextInt(fileList.size()))+"::0");
                                SetItem("12::Image::" + fileList.get(rnd.nextInt(fileList.size()))+"::0");
                            } else {
                                SetItem("11::1");
                                SetItem("12::1");
                            }
                            SetItem("2::Calendar");
                            break;
                        case 5:
                            if(fileList != null && fileList.size()>0) {
                                SetItem("12::Image::"+ fileList.get(rnd.nextInt(fileList.size()))+"::0");
                                SetItem("2::Image::" + fileList.get(rnd.nextInt(fileList.size()))+"::0");
                            } else {
                                SetItem("12::1");
                                SetItem("2::1");
                            }
                            SetItem("11::Calendar");
                            break;
                    }
                    break;
                case 4:
                    // Each arrangement puts one entry into each of slots 1, 21 and 22.
                    switch(rnd.nextInt(6)) {
                        case 0:
                            SetItem("1::DDay"); SetItem("21::Memorial"); SetItem("22::Calendar");
                            break;
                        case 1:
                            SetItem("1::Calendar"); SetItem("21::Memorial"); SetItem("22::DDay");
                            break;
                        case 2:
                            SetItem("1::DDay"); SetItem("21::Calendar"); SetItem("22::Memorial");
                            break;
                        case 3:
                            if(fileList != null && fileList.size()>0) {
                                SetItem("21::Image::" + fileList.get(rnd.nextInt(fileList.size()))+"::0");
                                SetItem("1::Image::"  + fileList.get(rnd.nextInt(fileList.size()))+"::0");
                            } else {
                                SetItem("21::1");
                                SetItem("1::1");
                            }
                            SetItem("22::Calendar");
                            break;
                        case 4:
                            if(fileList != null && fileList.size()>0) {
                                SetItem("21::Image::" + fileList.get(rnd.nextInt(fileList.size()))+"::0");
                                SetItem("22::Image::" + fileList.get(rnd.nextInt(fileList.size()))+"::0");
                            } else {
                                SetItem("21::1");
                                SetItem("22::1");
                            }
                            SetItem("1::Calendar");
                            break;
                        case 5:
                            if(fileList != null && fileList.size()>0) {
                                SetItem("22::Image::" + fileList.get(rnd.nextInt(fileList.size()))+"::0");
                                SetItem("1::Image::"  + fileList.get(rnd.nextInt(fileList.size()))+"::0");
                            } else {
                                SetItem("22::1");
                                SetItem("1::1");
                            }
                            SetItem("21::Calendar");
                            break;
                    }
                    break;
                case 5:
                    // Only five arrangements here, hence nextInt(5); slot 1 image entries end in
                    // "::1" and the others in "::0".
                    switch(rnd.nextInt(5)) {
                        case 0:
                            SetItem("1::Memorial"); SetItem("21::1"); SetItem("22::Calendar");
                            break;
                        case 1:
                            SetItem("1::DDay"); SetItem("21::Calendar"); SetItem("22::Memorial");
                            break;
                        case 2:
                            if(fileList != null && fileList.size()>0) {
                                SetItem("21::Image::" + fileList.get(rnd.nextInt(fileList.size())) + "::0");
                                SetItem("1::Image::"  + fileList.get(rnd.nextInt(fileList.size())) + "::1");
                            } else {
                                SetItem("21::1");
                                SetItem("1::1");
                            }
                            SetItem("22::Calendar");
                            break;
                        case 3:
                            if(fileList != null && fileList.size()>0) {
                                SetItem("21::Image::"+ fileList.get(rnd.nextInt(fileList.size()))+"::0");
                                SetItem("22::Image::" + fileList.get(rnd.nextInt(fileList.size()))+"::0");
                            } else {
                                SetItem("21::1");
                                SetItem("22::1");
                            }
                            SetItem("1::Calendar");
                            break;
                        case 4:
                            if(fileList != null && fileList.size()>0) {
                                SetItem("22::Image::" + fileList.get(rnd.nextInt(fileList.size()))+"::0");
                                SetItem("1::Image::"  + fileList.get(rnd.nextInt(fileList.size()))+"::1");
                            } else {
                                SetItem("22::1");
                                SetItem("1::1");
                            }
                            SetItem("21::Calendar");
                            break;
                    }
                    break;
                case 6:
                    // Five arrangements over slots 11, 12 and 2; slot 2 image entries end in
                    // "::1".
                    switch(rnd.nextInt(5)) {
                        case 0:
                            SetItem("11::DDay"); SetItem("12::Calendar"); SetItem("2::Memorial");
                            break;
                        case 1:
                            SetItem("11::1"); SetItem("12::Memorial"); SetItem("2::Calendar");
                            break;
                        case 2:
                            if(fileList != null && fileList.size()>0) {
                                SetItem("11::Image::"+ fileList.get(rnd.nextInt(fileList.size()))+"::0");
                                SetItem("2::Image::" + fileList.get(rnd.nextInt(fileList.size()))+"::1");
                            } else {
                                SetItem("11::1");
                                SetItem("2::1");
                            }
                            SetItem("12::Calendar");
                            break;
                        case 3:
                            if(fileList != null && fileList.size()>0) {
                                SetItem("11::Image::"+ fileList.get(rnd.nextInt(fileList.size()))+"::0");
                                SetItem("12::Image::" + fileList.get(rnd.nextInt(fileList.size()))+"::0");
                            } else {
                                SetItem("11::1");
                                SetItem("12::1");
                            }
                            SetItem("2::Calendar");
                            break;
                        case 4:
                            if(fileList != null && fileList.size()>0) {
                                SetItem("12::Image::" + fileList.get(rnd.nextInt(fileList.size()))+"::0");
                                SetItem("2::Image::"  + fileList.get(rnd.nextInt(fileList.size()))+"::1");
                            } else {
                                SetItem("12::1");
                                SetItem("2::1");
                            }
                            SetItem("11::Calendar");
                            break;
                    }
                    break;
                // Cannot happen after a random draw, but a value outside 0 to 6 kept from
                // DEF_CONFIG or SetMonthType while AutoType is not 0 is reset to 3 with a fixed
                // three-slot layout.
                default:
                    this.monthType = 3;
                    SetItem("11::DDay");
                    SetItem("12::Memorial");
                    SetItem("2::Calendar");
                    break;
            }
		} catch(Exception ex) { }
    }
}
