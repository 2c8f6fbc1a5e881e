/*
 * Helpers shared by the Robolectric tests. They start screens from a fresh state, follow the
 * intents an activity starts and hand results back. They also answer the latest dialog and run the
 * main looper until a condition holds. Two things are not reset by Robolectric between tests, the
 * saved-month folder and the static database connection, so startMain clears both by hand.
 */
package com.torronix.eCal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Test helpers: drives screens as a user would and lets the app's threads finish. */
public final class Screens {

    private Screens() { }

    /** Runs the main looper until the condition holds, letting background threads post back. */
    public static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        // Polls for up to 15 seconds of real time. Each round runs all due main-looper tasks, then
        // checks the condition, then sleeps 30 ms so other threads can post back.
        long end = System.currentTimeMillis() + 15000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(30);
        } while (System.currentTimeMillis() < end);
        // A timeout ends the test with an AssertionError instead of leaving it hanging.
        throw new AssertionError("timed out");
    }

    /** Saved month images live under a path fixed at class load, shared by the tests: clear it. */
    public static void clearSavedMonths() {
        java.io.File[] files = new java.io.File(com.torronix.eCal.define.ECLDefineFile.SAVE_DIR).listFiles();
        // listFiles gives null while the folder does not exist, and the loop then does nothing;
        // only files directly inside are deleted.
        for (int i = 0; files != null && i < files.length; i++) files[i].delete();
    }

    /** Forgets the database connection, as a new process of the app starts without one. */
    public static void newProcess() throws Exception {
        // Writes null into the private static field named instance by reflection; if that field is
        // renamed, this fails with NoSuchFieldException.
        java.lang.reflect.Field instance = com.database.DBConn.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** A saved month image, as the month editor leaves it under eCal/<key>. */
    public static void saveMonthImage(int key) throws Exception {
        writePng(new java.io.File(com.torronix.eCal.define.ECLDefineFile.SAVE_DIR + key), android.graphics.Color.GREEN);
    }

    /** Writes a small PNG of one colour, making its folder first. */
    public static void writePng(java.io.File file, int color) throws Exception {
        // mkdirs creates any missing parent folders, so the target folder need not exist
        // beforehand.
        file.getParentFile().mkdirs();
        android.graphics.Bitmap bm = android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888);
        bm.eraseColor(color);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bm.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public static void idle() {
        // idle runs every task already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the main screen and waits until its start-up (server check) is over. */
    public static EssentialCalendar startMain() throws Exception {
        // Images and the connection are reset before the activity is built, so its start-up sees
        // an empty folder and opens the database afresh.
        clearSavedMonths();
        newProcess();
        EssentialCalendar main = Robolectric.buildActivity(EssentialCalendar.class).setup().get();
        View loading = main.findViewById(R.id.layoutLoading);
        waitFor(() -> loading.getVisibility() != View.VISIBLE);
        // A dialog left over from start-up, such as help, is dismissed so it is not mistaken for
        // the next dialog a test opens.
        Dialog help = ShadowDialog.getLatestDialog();
        if (help != null) help.dismiss();
        return main;
    }

    /** Starts the activity that the caller just asked for, with its intent, as Android would. */
    public static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // followed only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        // A missing or different intent fails, naming the expected type and what came instead.
        if (next == null || !next.getComponent().getClassName().equals(type.getName()))
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + next);
        return Robolectric.buildActivity(type, next).setup();
    }

    /** Hands the finished activity's result back to its caller. */
    public static void finishInto(Activity done, Activity caller) {
        // A new intent naming the finished activity's class stands for the request that started
        // it, and the result code and data go to the caller's onActivityResult.
        shadowOf(caller).receiveResult(new Intent(done, done.getClass()), shadowOf(done).getResultCode(),
                shadowOf(done).getResultIntent());
    }

    /** The gallery's part: an image file the test made, handed back as a MediaStore content URI. */
    public static android.net.Uri galleryImage(String name) throws Exception {
        java.io.File file = new java.io.File(android.os.Environment.getExternalStorageDirectory(), name);
        writePng(file, android.graphics.Color.GREEN);
        // Gallery.query reads this static path, so the most recent call decides which file every
        // query returns.
        Gallery.path = file.getAbsolutePath();
        // Registers Gallery under the authority "media", so the fixed content URI below resolves
        // to it.
        Robolectric.setupContentProvider(Gallery.class, "media");
        return android.net.Uri.parse("content://media/external/images/media/1");
    }

    /** The media store's answer for the picked image: its file path in the DATA column. */
    public static class Gallery extends android.content.ContentProvider {
        static String path;
        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // Whatever the URI or projection, one row is returned, holding the path in the DATA
            // column.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[] { android.provider.MediaStore.Images.Media.DATA });
            cursor.addRow(new Object[] { path });
            return cursor;
        }
        @Override public String getType(android.net.Uri uri) { return "image/png"; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(android.net.Uri uri, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    /** Answers the gallery request that the activity just made with the picked image. */
    public static void pickImage(Activity from, android.net.Uri image) {
        Intent request = shadowOf(from).getNextStartedActivity();
        // The next started activity must be a GET_CONTENT request; the image is then delivered as
        // its result with RESULT_OK.
        if (!Intent.ACTION_GET_CONTENT.equals(request.getAction())) throw new AssertionError(request);
        shadowOf(from).receiveResult(request, Activity.RESULT_OK, new Intent().setData(image));
        idle();
    }

    public static AlertDialog latestAlert() {
        // The latest dialog is cast, so a dialog that is not an AlertDialog fails with
        // ClassCastException.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    public static void clickPositive() {
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    public static void chooseItem(int index) {
        // clickOnItem presses the list entry at that index, and pending looper work then runs.
        shadowOf(latestAlert()).clickOnItem(index);
        idle();
    }

    public static int id(String name) {
        try {
            // Reads the generated R.id constant by its field name, so ids built from strings such
            // as textCalendar_00 resolve; an unknown name fails with that name.
            return R.id.class.getField(name).getInt(null);
        } catch (Exception e) {
            throw new AssertionError(name);
        }
    }
}
