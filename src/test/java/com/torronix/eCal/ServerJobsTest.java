/*
 * Robolectric tests that drive the app against a local EcalServer started for each test on a fresh
 * temporary copy of stubs/server/data. The http.proxyPort system property is pointed at that
 * server, so the app's HTTP requests reach it and each test can read the server's state back.
 * Tests edit settings.txt with settings() before relaunching the main screen through
 * startMainAgain(), because the app reads the server settings at start-up. Board tests share the
 * boardList, saveName and postComesBackAsOwn helpers, which must run in that order: name first,
 * then the list, then a post.
 */
package com.torronix.eCal;

import static com.torronix.eCal.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.database.DBManager;
import com.torronix.ad.AdSelector;
import com.torronix.ad.data.ServerData;
import com.torronix.eCal.comm.ActivityCommunity;
import com.torronix.eCal.dday.SettingDday;
import com.torronix.eCal.help.Help;
import com.torronix.eCal.hday.SettingHday;
import com.torronix.eCal.mday.SettingMday;
import com.torronix.eCal.month.setting.MonthSetting;

import ecalserver.EcalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {

    /**
     * Started in startServer and stopped in stopServer; some tests also stop it early to make
     * requests fail.
     */
    private EcalServer server;
    /**
     * Temporary copy of the shipped data directory, which settings() and the tests edit in place.
     */
    private Path data;
    /**
     * Value of http.proxyPort before the test, put back by stopServer.
     */
    private String proxyPort;

    @Before
    public void startServer() throws Exception {
        // A new directory for each test keeps one test's edits to settings or pages from reaching
        // the next.
        data = Files.createTempDirectory("ecal-server");
        Path shipped = Paths.get("stubs/server/data");
        try (Stream<Path> files = Files.walk(shipped)) {
            // Files.walk lists each directory before its contents, so copying a directory creates
            // it before the files inside it are copied.
            for (Path p : (Iterable<Path>) files::iterator)
                Files.copy(p, data.resolve(shipped.relativize(p).toString()), StandardCopyOption.REPLACE_EXISTING);
        }
        // Port 0 lets the server take any free port, which server.port() then reports.
        server = new EcalServer(0, data).start();
        proxyPort = System.getProperty("http.proxyPort");
        // Every HTTP request the app makes in this JVM now goes to the local server.
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @After
    public void stopServer() {
        // Puts the saved value back so later tests do not send requests to a stopped server.
        System.setProperty("http.proxyPort", proxyPort);
        server.stop();
    }

    /** Replaces settings.txt lines KEY=... with the given ones. */
    private void settings(String... lines) throws Exception {
        // Rebuilds the file line by line, so only keys already in settings.txt can change; a key
        // absent from the file is never added.
        List<String> out = new ArrayList<>();
        for (String line : Files.readAllLines(data.resolve("settings.txt"))) {
            // The key is the text before the first '='; for example "VER=1" gives "VER", and a
            // replacement "VER=2" takes its place.
            String key = line.split("=")[0];
            // If several replacements share a key, the last one given wins.
            for (String l : lines) if (l.startsWith(key + "=")) line = l;
            out.add(line);
        }
        Files.write(data.resolve("settings.txt"), out);
    }

    /**
     * Sets the stored system version to 1, the value a first run leaves, so each relaunch compares
     * the server's settings against the same starting point.
     */
    private static EssentialCalendar startMainAgain() throws Exception {
        DBManager.SYSUpdateVersion(1);
        return startMain();
    }

    /** A newer version shows Update, which opens the store; the same version keeps it hidden. */
    @Test
    public void updateShownForANewerVersion() throws Exception {
        // The version comes from settings.txt, which the app reads when the main screen starts.
        settings("VER=2");
        EssentialCalendar main = startMainAgain();
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnUpdate).getVisibility());
        main.findViewById(R.id.btnUpdate).performClick();
        // Confirms the dialog that the Update button opens; the store intent is started only after
        // this.
        clickPositive();
        assertEquals("market://details?id=com.torronix.eCal", shadowOf(main).getNextStartedActivity().getDataString());

        settings("VER=1");
        // Relaunching makes the app read VER again; an unchanged version leaves the button hidden.
        main = startMainAgain();
        assertEquals(View.GONE, main.findViewById(R.id.btnUpdate).getVisibility());
    }

    /** A new notice shows Notice; OK stores NTVER+1 and opens its page; a blank one hides it. */
    @Test
    public void noticeShownOpensItsPageAndIsRemembered() throws Exception {
        settings("NTVER=4", "NOTIFY_US=Server moves on Monday", "NOTIFY_US_URI=http://notice.example/1");
        EssentialCalendar main = startMainAgain();
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnNotify).getVisibility());
        main.findViewById(R.id.btnNotify).performClick();
        clickPositive();
        // Confirming the notice stores NTVER plus one: 4 + 1 = 5.
        assertEquals(5, DBManager.SYSVerion());
        assertEquals("http://notice.example/1", shadowOf(main).getNextStartedActivity().getDataString());
        // Relaunched without resetting the version, the stored 5 is above NTVER 4, so the notice
        // counts as seen.
        assertEquals(View.GONE, startMain().findViewById(R.id.btnNotify).getVisibility());

        // A notice text of only a space counts as blank, so even with NTVER 9 the button stays
        // hidden.
        settings("NTVER=9", "NOTIFY_US= ");
        // The version is reset so that only the blank text can be what keeps the button hidden.
        DBManager.SYSUpdateVersion(1);
        assertEquals(View.GONE, startMain().findViewById(R.id.btnNotify).getVisibility());
    }

    /** The first run reports the install, stores version 1 and offers Help. */
    @Test
    public void firstRunCountsTheInstallAndOffersHelp() throws Exception {
        newProcess();
        EssentialCalendar main = Robolectric.buildActivity(EssentialCalendar.class).setup().get();
        // The install report is asynchronous, so the test waits for the server's count and does
        // not check at once.
        waitFor(() -> server.installs() == 1);
        assertEquals(1, DBManager.SYSVerion());
        // Accepts the Help offer shown on a first run.
        clickPositive();
        assertEquals(Help.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** A local ad is saved at start-up, shown on the four screens, and opens its link. */
    @Test
    public void localAdShownAndOpened() throws Exception {
        // The key names are spelled as settings.txt spells them.
        settings("LO_US_PAHT=ad_local.png", "LO_US_URL=http://ad.example/spring");
        startMainAgain();
        // The image is saved under external storage in ECalImage/.ad, with the file name given by
        // LO_US_PAHT.
        File saved = new File(android.os.Environment.getExternalStorageDirectory(), "ECalImage/.ad/ad_local.png");
        waitFor(saved::exists);
        for (Class<? extends Activity> type : List.of(SettingHday.class, SettingMday.class, SettingDday.class, MonthSetting.class)) {
            // Each settings screen is opened with the same KEY extra so that it has a record to
            // show.
            Activity screen = Robolectric.buildActivity(type, new Intent().putExtra("KEY", 203001)).setup().get();
            ImageView ad = screen.findViewById(R.id.imageAD);
            // The screen's name is the assertion message, so a failure shows which screen lacks
            // the ad.
            assertEquals(type.getSimpleName(), View.VISIBLE, ad.getVisibility());
            assertNotNull(ad.getDrawable());
            ad.performClick();
            assertEquals("http://ad.example/spring", shadowOf(screen).getNextStartedActivity().getDataString());
        }
    }

    /** Without a local ad, the Daum stand-in is placed, and each network falls to the next. */
    @Test
    public void adNetworksFallThroughTheList() throws Exception {
        // Makes DAUM the default network, with no local ad set.
        settings("ADDEF=DAUM");
        startMainAgain();
        SettingHday screen = Robolectric.buildActivity(SettingHday.class).setup().get();
        // Runs the queued main-looper work so the ad view is added before the layout is inspected.
        idle();
        LinearLayout layoutAD = screen.findViewById(R.id.layoutAD);
        assertTrue(layoutAD.getChildAt(0) instanceof net.daum.adam.publisher.AdView);
        // adControl and adType are private, so reflection reads the controller's final network
        // type.
        java.lang.reflect.Field control = SettingHday.class.getDeclaredField("adControl");
        control.setAccessible(true);
        java.lang.reflect.Field type = com.torronix.ad.AdControler.class.getDeclaredField("adType");
        type.setAccessible(true);
        // After each network fails in turn, the type ends as AD_TYPE_NONE, yet the first view
        // placed stays in the layout.
        assertEquals(com.torronix.ad.data.ServerDefine.AD_TYPE_NONE, type.getInt(control.get(screen)));
        // Exactly one child means that later networks in the list added no views of their own.
        assertEquals(1, layoutAD.getChildCount());
    }

    /** The board's list once its load is over: while the loading dialog shows, Send starts nothing. */
    private static LinearLayout boardList(ActivityCommunity board) throws Exception {
        // editMessage exists only once the name page is passed; waiting for the loading dialog to
        // close makes sure Send is not pressed while a load is still running.
        waitFor(() -> board.findViewById(R.id.editMessage) != null && !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        LinearLayout outer = board.findViewById(R.id.layoutBody);
        // The post list reuses the id layoutBody inside the first child of the outer layoutBody,
        // so the search starts from that child.
        return outer.getChildAt(0).findViewById(R.id.layoutBody);
    }

    /** A name is asked for first; the board then lists posts, loads more and takes a post. */
    @Test
    public void communityBoard() throws Exception {
        // Twelve posts are written straight into the server's board 1968 before the app opens it.
        for (int i = 1; i <= 12; i++) server.write("1968", "000000000000Ann", "post " + i);
        startMainAgain();
        ActivityCommunity board = Robolectric.buildActivity(ActivityCommunity.class).setup().get();
        saveName(board, "Bob");
        LinearLayout posts = boardList(board);
        // Twelve posts give 11 rows at first; the row at index 10 holds btnMore.
        waitFor(() -> posts.getChildCount() == 11);
        // Posts are listed newest first, so post 12 is at the top.
        assertEquals("post 12", ((TextView) posts.getChildAt(0).findViewById(R.id.textDesc)).getText().toString());
        posts.getChildAt(10).findViewById(R.id.btnMore).performClick();
        // Pressing More brings the count to 12.
        waitFor(() -> posts.getChildCount() == 12);

        ((TextView) board.findViewById(R.id.editMessage)).setText("Hello from Bob");
        board.findViewById(R.id.btnSend).performClick();
        // The sent post appears at the top of the list and the count rises by one, to 13.
        waitFor(() -> posts.getChildCount() == 13 && ((TextView) posts.getChildAt(0).findViewById(R.id.textDesc)).getText().toString().equals("Hello from Bob"));
        // textHideLeft is shown only on the user's own posts, so it marks Bob's post but not
        // Ann's.
        assertEquals(View.VISIBLE, posts.getChildAt(0).findViewById(R.id.textHideLeft).getVisibility());
        assertEquals(View.GONE, posts.getChildAt(1).findViewById(R.id.textHideLeft).getVisibility());

        ((TextView) board.findViewById(R.id.editMessage)).setText("x".repeat(1025));
        board.findViewById(R.id.btnSend).performClick();
        // Nothing is expected to change, so there is no condition to wait for; a fixed pause and
        // an idle give any send time to show up.
        Thread.sleep(300);
        idle();
        assertEquals("Hello from Bob", ((TextView) posts.getChildAt(0).findViewById(R.id.textDesc)).getText().toString());
        // Reads the first page straight from the server to confirm that the long post was never
        // stored.
        assertTrue(server.load(java.util.Map.of("board_id", "1968", "page", "1")).indexOf("xxxx") < 0);
    }

    /** Saves the name on the board's name page, as its OK button does. */
    private static void saveName(ActivityCommunity board, String name) {
        ((TextView) board.findViewById(R.id.editName)).setText(name);
        // Goes through the button, as a user would, so the app's own save path runs.
        board.findViewById(R.id.btnSubmit).performClick();
    }

    /** Sends a post and tells whether it comes back styled as the user's own. */
    private static boolean postComesBackAsOwn(ActivityCommunity board, String text) throws Exception {
        // Waits for the board's load to end first, so that Send is not ignored.
        LinearLayout posts = boardList(board);
        ((TextView) board.findViewById(R.id.editMessage)).setText(text);
        board.findViewById(R.id.btnSend).performClick();
        // Matching the top row's text tells the sent post apart from older posts.
        waitFor(() -> posts.getChildCount() > 0 && ((TextView) posts.getChildAt(0).findViewById(R.id.textDesc)).getText().toString().equals(text));
        return posts.getChildAt(0).findViewById(R.id.textHideLeft).getVisibility() == View.VISIBLE;
    }

    /** A new name is used at once, whole under a short line number; its posts are one's own. */
    @Test
    public void renamedUsersPostIsTheirOwn() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // The permission and the two-digit line number let the app read the phone number when it
        // builds the user's identity.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        shadowOf((android.telephony.TelephonyManager) app.getSystemService(android.content.Context.TELEPHONY_SERVICE)).setLine1Number("12");
        startMainAgain();
        ActivityCommunity board = Robolectric.buildActivity(ActivityCommunity.class).setup().get();
        saveName(board, "Bob");
        boardList(board);
        // btnMenu_01 reopens the name page, which shows the stored name.
        board.findViewById(R.id.btnMenu_01).performClick();
        assertEquals("Bob", ((TextView) board.findViewById(R.id.editName)).getText().toString());
        saveName(board, "Robert");
        // A post sent right after renaming must still come back marked as the user's own.
        assertTrue(postComesBackAsOwn(board, "Hi from Robert"));
        board.findViewById(R.id.btnMenu_01).performClick();
        assertEquals("Robert", ((TextView) board.findViewById(R.id.editName)).getText().toString());
    }

    /** A name holding '+' reaches the board as it is, so its posts are one's own. */
    @Test
    public void nameWithAPlusReachesTheBoard() throws Exception {
        startMainAgain();
        ActivityCommunity board = Robolectric.buildActivity(ActivityCommunity.class).setup().get();
        // '+' is a character that can be changed on its way to the server; the check is that the
        // name arrives unchanged.
        saveName(board, "Tom+Jerry");
        assertTrue(postComesBackAsOwn(board, "Hi from Tom"));
    }

    /** Help, QNA, BackImageList and BackImage fill ServerData and report 100, or 101 when missing, cut short or unreached. */
    @Test
    public void pagesAndBackImagesFromTheServer() throws Exception {
        List<Integer> replies = new ArrayList<>();
        // Collects each reply's what code, in the order the replies arrive on the main looper.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override public void handleMessage(android.os.Message m) { replies.add(m.what); }
        };
        AdSelector.getInstance().Help(handler, "US");
        waitFor(() -> replies.size() == 1);
        assertTrue(ServerData.HELP_MESSAGE.contains("Help for Essential Calendar (US)"));
        AdSelector.getInstance().QNA(handler, "KR");
        waitFor(() -> replies.size() == 2);
        assertTrue(ServerData.QNA_MESSAGE.contains("(KR)"));
        // Removing the page makes the JP request fail with 101.
        Files.delete(data.resolve("qna/QNA_JP.html"));
        AdSelector.getInstance().QNA(handler, "JP");
        waitFor(() -> replies.size() == 3);
        // The failure is removed from the list, so the later check can expect four 100s.
        assertEquals(101, (int) replies.remove(2));
        AdSelector.getInstance().BackImageList(handler);
        // After that removal the list size is back to 3, so the next reply makes it 3 again.
        waitFor(() -> replies.size() == 3);
        assertTrue(ServerData.SERVER_IMAGE.contains("back_01.png"));
        AdSelector.getInstance().BackImage(handler, 0, "back_01.png");
        waitFor(() -> replies.size() == 4);
        assertEquals(List.of(100, 100, 100, 100), replies);
        // A fetched background image is written to ECalImage/.temp in external storage.
        assertTrue(new File(android.os.Environment.getExternalStorageDirectory(), "ECalImage/.temp/back_01.png").length() > 0);
        AdSelector.getInstance().BackImage(handler, 0, "missing.png");
        waitFor(() -> replies.size() == 5);
        assertEquals(101, (int) replies.get(4));

        // A connection that drops partway through an image leaves no partial file behind.
        try (java.net.ServerSocket dropping = new java.net.ServerSocket(0)) {
            new Thread(() -> {
                try (java.net.Socket s = dropping.accept()) {
                    // Reads the request before answering, so the client is already waiting for a
                    // reply.
                    s.getInputStream().read(new byte[4096]);
                    // Declares 100000 bytes but sends only 5000 of them.
                    s.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: 100000\r\n\r\n" + "x".repeat(5000)).getBytes());
                    // A linger time of zero makes the close reset the connection, so the client
                    // sees an abort instead of a normal end of stream.
                    s.setSoLinger(true, 0);
                } catch (Exception e) { }
            }).start();
            // Sends the request to the dropping socket; stopServer puts the original port back
            // later.
            System.setProperty("http.proxyPort", String.valueOf(dropping.getLocalPort()));
            AdSelector.getInstance().BackImage(handler, 0, "back_02.png");
            waitFor(() -> replies.size() == 6);
        }
        assertEquals(101, (int) replies.get(5));
        assertFalse(new File(android.os.Environment.getExternalStorageDirectory(), "ECalImage/.temp/back_02.png").exists());

        // With the server gone, the request cannot connect and the reply is 101.
        server.stop();
        AdSelector.getInstance().Help(handler, "US");
        waitFor(() -> replies.size() == 7);
        assertEquals(101, (int) replies.get(6));
    }
}
