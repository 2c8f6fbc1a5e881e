/*
 * Robolectric tests for the settings screens and the screens opened from them: page type, auto
 * options, folder picker, sharing, default look, Help and the information screen. Most tests start
 * the main screen, open Setting through its button, follow each started intent into a built
 * activity and check what the database stores once a control is used. follow, finishInto,
 * chooseItem, latestAlert and id come from the Screens helpers.
 */
package com.torronix.eCal;

import static com.torronix.eCal.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.database.DBManager;
import com.torronix.eCal.data.SystemData;
import com.torronix.eCal.help.Help;
import com.torronix.eCal.info.Infomation;
import com.torronix.eCal.month.MonthCalendar;
import com.torronix.eCal.setting.Setting;
import com.torronix.eCal.setting.SettingDir;
import com.torronix.eCal.setting.back.SettingBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * Clicks Setting on the main screen and builds the Setting activity from the intent that the
     * click started.
     */
    private static Setting openSetting(EssentialCalendar main) {
        main.findViewById(R.id.btnSetting).performClick();
        return follow(main, Setting.class).get();
    }

    /**
     * Finds the row whose text matches exactly and fails with that text if there is none; every
     * child of the list must be a TextView.
     */
    private static TextView entry(LinearLayout list, String text) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (((TextView) list.getChildAt(i)).getText().toString().equals(text)) return (TextView) list.getChildAt(i);
        throw new AssertionError(text);
    }

    /** A panel opens and closes; the page type is stored and the main screen follows it. */
    @Test
    public void pageTypeStoredAndFollowedWithoutADefaultLook() throws Exception {
        EssentialCalendar main = startMain();
        Setting setting = openSetting(main);
        // The first press opens the panel and the second press, further down, closes it.
        setting.findViewById(R.id.btnMenu_01).performClick();
        assertEquals(View.VISIBLE, setting.findViewById(R.id.layoutMenu_01).getVisibility());
        setting.findViewById(R.id.btnMonth_02).performClick();
        // Choosing btnMonth_02 stores page type 2 at once.
        assertEquals(2, SystemData.GetType());
        // The chosen button stops being clickable, so the current type cannot be chosen again.
        assertFalse(setting.findViewById(R.id.btnMonth_02).isClickable());
        setting.findViewById(R.id.btnMenu_01).performClick();
        assertEquals(View.GONE, setting.findViewById(R.id.layoutMenu_01).getVisibility());

        setting.findViewById(R.id.btnBefore).performClick();
        // Finishing Setting delivers its result to the main screen, which then lays out the stored
        // page type.
        finishInto(setting, main);
        // The cell id is looked up by its name, as the layout for page type 2 provides it.
        assertNotNull(main.findViewById(id("textCalendar_11")));
        // With no default look saved, the Auto button keeps its plain label.
        assertEquals("Auto", ((TextView) main.findViewById(R.id.btnAuto)).getText().toString());
    }

    /** The auto boxes are stored; the folder picker saves the folder that textDir shows. */
    @Test
    public void autoBoxesAndFolderPicker() throws Exception {
        File root = android.os.Environment.getExternalStorageDirectory();
        // Creates a folder in storage for the picker to go into.
        new File(root, "Pictures/Cal").mkdirs();
        Setting setting = openSetting(startMain());
        ((CheckBox) setting.findViewById(R.id.checkFont)).setChecked(true);
        // Ticking the box stores the value right away, without any save step.
        assertEquals(1, DBManager.AutoFont());

        setting.findViewById(R.id.btnDir).performClick();
        SettingDir dir = follow(setting, SettingDir.class).get();
        LinearLayout list = dir.findViewById(R.id.layoutBody);
        entry(list, "Pictures").performClick();
        // The two clicks on Pictures are needed before the list shows the ".." entry, which marks
        // being inside Pictures; entry fails if that row is missing.
        entry(list, "Pictures").performClick();
        entry(list, "..");
        entry(list, "Cal").performClick();
        dir.findViewById(R.id.btnSubmit).performClick();
        // The database stores the absolute path.
        assertEquals(new File(root, "Pictures/Cal").getAbsolutePath(), DBManager.AutoDir());
        finishInto(dir, setting);
        // textDir shows the same folder relative to the external storage root.
        assertEquals("Pictures/Cal", ((TextView) setting.findViewById(R.id.textDir)).getText().toString());
    }

    /** Share starts the app that handles KakaoLink's intent, or says there is none. */
    @Test
    public void shareThroughKakaoLink() throws Exception {
        Setting setting = openSetting(startMain());
        setting.findViewById(R.id.btnMenu_06).performClick();
        // With no app able to handle the link, the share button only shows an alert.
        assertTrue(shadowOf(latestAlert()).getMessage().toString().contains("KakaoTalk"));
        latestAlert().dismiss();

        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("kakaolink");
        // Registers an activity with a VIEW filter for the kakaolink scheme, so that the package
        // manager can resolve the share intent.
        shadowOf(setting.getPackageManager()).addActivityIfNotPresent(new android.content.ComponentName("com.kakao.talk", "Link"));
        shadowOf(setting.getPackageManager()).addIntentFilterForActivity(new android.content.ComponentName("com.kakao.talk", "Link"), filter);
        setting.findViewById(R.id.btnMenu_06).performClick();
        Intent sent = shadowOf(setting).getNextStartedActivity();
        // Resolving the started intent proves that it is the one the registered activity handles.
        assertEquals("com.kakao.talk", setting.getPackageManager().resolveActivity(sent, 0).activityInfo.packageName);
    }

    /** The default look is saved and a new month starts from it. */
    @Test
    public void defaultLookAppliesToNewMonths() throws Exception {
        Setting setting = openSetting(startMain());
        setting.findViewById(R.id.btnInsert).performClick();
        SettingBack back = follow(setting, SettingBack.class).get();
        ((LinearLayout) back.findViewById(R.id.layoutBody)).findViewById(R.id.btnFont).performClick();
        // Picks position 4 in the font list, which is stored in the default config.
        chooseItem(4);
        assertEquals(4, DBManager.GetDefConfig().GetFontPos());
        back.findViewById(R.id.btnBefore).performClick();
        // Opening a month that has no stored look yet makes it start from the default config.
        Robolectric.buildActivity(MonthCalendar.class, new Intent().putExtra("KEY", 203005)).setup();
        assertEquals(4, DBManager.GetMonthByID(203005).GetFontPos());
    }

    /** Help pages turn with textNext and textPrev. */
    @Test
    public void helpPagesTurn() throws Exception {
        Help help = Robolectric.buildActivity(Help.class).setup().get();
        TextView desc = help.findViewById(R.id.textDesc);
        // The first page is kept so the Prev press can be checked against it.
        String intro = desc.getText().toString();
        help.findViewById(R.id.textNext).performClick();
        assertEquals(help.getString(R.string.help_desc_00), desc.getText().toString());
        assertNotNull(((ImageView) help.findViewById(R.id.imageHelp)).getDrawable());
        help.findViewById(R.id.textPrev).performClick();
        assertEquals(intro, desc.getText().toString());
        help.findViewById(R.id.btnBefore).performClick();
        assertTrue(help.isFinishing());
    }

    /** In Korea the information screen adds three links, each opening its page. */
    @Test
    @Config(qualifiers = "ko-rKR")
    public void informationLinksInKorea() throws Exception {
        Infomation info = Robolectric.buildActivity(Infomation.class).setup().get();
        LinearLayout body = info.findViewById(R.id.layoutBody);
        // The body holds four rows in the Korean locale.
        assertEquals(4, body.getChildCount());
        // The row at index 2 is one of the added links.
        body.getChildAt(2).performClick();
        assertEquals("http://helper2.example/", shadowOf(info).getNextStartedActivity().getDataString());
    }
}
