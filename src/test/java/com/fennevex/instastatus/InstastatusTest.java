/*
 * Drives the app's activities under Robolectric and checks what each screen shows and what it
 * starts. Some tests enter through MainActivity; others build SecondActivity or FinalActivity
 * directly. State passes between screens only through Constant's static fields, so setUp resets
 * them before each test. The helpers read fonts, backgrounds and colours back through Robolectric
 * shadows. Pickers are driven by clicking their button, taking the dialog Robolectric saw last and
 * clicking a grid position.
 */
package com.fennevex.instastatus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.fennevex.instastatus.utils.Constant;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Each job of the app, run as a user runs it, from the launcher through the preview to the post. */
@RunWith(RobolectricTestRunner.class)
public class InstastatusTest {

    @Before
    public void setUp() {
        // Static fields can carry over between tests in the same process. Without this reset, a
        // pick in one test would change what the next one sees.
        Constant.quote = "Stay curious";
        Constant.author = "Ada";
        Constant.pos_background = 0;
        Constant.pos_font = 0;
    }

    private static String font(Activity activity, int id) {
        TextView text = activity.findViewById(id);
        // The shadow records the asset path the typeface was made from, so the family name here is
        // a font file name such as Cambria.ttf.
        return shadowOf(text.getTypeface()).getFontDescription().getFamilyName();
    }

    private static int backgroundId(Activity activity, int id) {
        // Gives the drawable resource id the view's background came from, so tests compare it with
        // R.drawable ids directly.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static int textColor(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    private static GridView openGrid(Activity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        // Relies on the click showing the dialog at once. Calling this twice on one screen picks
        // up the newer dialog.
        return (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridview);
    }

    private static FinalActivity openFinal() {
        FinalActivity activity = Robolectric.buildActivity(FinalActivity.class).setup().get();
        // Runs whatever was posted to the main looper during setup before the test reads views or
        // files.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void launcherStoresQuoteAndAuthorAndOpensPreview() {
        // setup carries the activity through create, start and resume, so the click listener is
        // wired before performClick.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.edit_quote)).setText("Less is more");
        ((EditText) main.findViewById(R.id.edit_author)).setText("Mies");
        main.findViewById(R.id.btn_next).performClick();

        // getNextStartedActivity only returns the intent, so the test builds the preview from it;
        // the text arrives through Constant, not intent extras.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), started.getComponent().getClassName());
        SecondActivity preview = Robolectric.buildActivity(SecondActivity.class, started).setup().get();
        assertEquals("Less is more", ((TextView) preview.findViewById(R.id.text)).getText().toString());
        // The preview puts a dash and a space in front of the author.
        assertEquals("- Mies", ((TextView) preview.findViewById(R.id.txt_author)).getText().toString());
    }

    @Test
    public void previewShowsQuoteAndAuthorInCambriaAndCloses() {
        ActivityController<SecondActivity> controller = Robolectric.buildActivity(SecondActivity.class).setup();
        SecondActivity preview = controller.get();
        assertEquals("Stay curious", ((TextView) preview.findViewById(R.id.text)).getText().toString());
        assertEquals("- Ada", ((TextView) preview.findViewById(R.id.txt_author)).getText().toString());
        // Cambria is what font position 0 from setUp shows.
        assertEquals("Cambria.ttf", font(preview, R.id.text));
        assertEquals("Cambria.ttf", font(preview, R.id.txt_author));
        controller.destroy();
        assertTrue(preview.isDestroyed());
    }

    @Test
    public void fontPickSetsTheFontOnBothTextsAndOnTheFinalScreen() {
        SecondActivity preview = Robolectric.buildActivity(SecondActivity.class).setup().get();
        GridView grid = openGrid(preview, R.id.btn_font);
        // Sixteen fonts, positions 0 to 15; a position past these is tested at the end.
        assertEquals(16, grid.getAdapter().getCount());
        // getView is called with no recycled view, so position 2 is checked as a fresh cell drawn
        // in its own font, Anton.
        TextView cell = (TextView) grid.getAdapter().getView(2, null, grid);
        assertEquals("Anton.ttf", shadowOf(cell.getTypeface()).getFontDescription().getFamilyName());

        // Captured before the click, since the click must dismiss it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Position 2 with id 2 goes through the grid's item click listener as a tap would.
        grid.performItemClick(null, 2, 2);
        assertEquals(2, Constant.pos_font);
        assertEquals("Anton.ttf", font(preview, R.id.text));
        assertEquals("Anton.ttf", font(preview, R.id.txt_author));
        assertFalse(dialog.isShowing());

        // A FinalActivity built without an intent still shows Anton, so it takes the font from
        // Constant.pos_font.
        FinalActivity last = openFinal();
        assertEquals("Anton.ttf", font(last, R.id.text));
        assertEquals("Anton.ttf", font(last, R.id.text1));
    }

    @Test
    public void backgroundPickSetsTheBackgroundAndTextColourOnBothScreens() {
        SecondActivity preview = Robolectric.buildActivity(SecondActivity.class).setup().get();
        GridView grid = openGrid(preview, R.id.btn_background);
        assertEquals(10, grid.getAdapter().getCount());

        Dialog dialog = ShadowDialog.getLatestDialog();
        // Position 3 maps to back_img4, and this pick turns the text white.
        grid.performItemClick(null, 3, 3);
        assertEquals(3, Constant.pos_background);
        assertEquals(R.drawable.back_img4, backgroundId(preview, R.id.linear_main));
        assertEquals(Color.WHITE, textColor(preview, R.id.text));
        assertEquals(Color.WHITE, textColor(preview, R.id.txt_author));
        assertFalse(dialog.isShowing());
        FinalActivity last = openFinal();
        assertEquals(R.drawable.back_img4, backgroundId(last, R.id.relative));
        assertEquals(Color.WHITE, textColor(last, R.id.text));

        // Picking position 0 again must bring back black text, so the colour follows the latest
        // pick and not an earlier one.
        openGrid(preview, R.id.btn_background).performItemClick(null, 0, 0);
        assertEquals(R.drawable.back_img1, backgroundId(preview, R.id.linear_main));
        assertEquals(Color.BLACK, textColor(preview, R.id.text));
        last = openFinal();
        assertEquals(R.drawable.back_img1, backgroundId(last, R.id.relative));
        assertEquals(Color.BLACK, textColor(last, R.id.text1));
    }

    @Test
    public void nextOpensTheFinalScreenWithQuoteAndAuthor() {
        SecondActivity preview = Robolectric.buildActivity(SecondActivity.class).setup().get();
        preview.findViewById(R.id.btn_next).performClick();

        Intent started = shadowOf(preview).getNextStartedActivity();
        assertEquals(FinalActivity.class.getName(), started.getComponent().getClassName());
        FinalActivity last = Robolectric.buildActivity(FinalActivity.class, started).setup().get();
        assertEquals("Stay curious", ((TextView) last.findViewById(R.id.text)).getText().toString());
        assertEquals("- Ada", ((TextView) last.findViewById(R.id.text1)).getText().toString());
    }

    @Test
    public void postSavesAJpegOfTheBackgroundsSizeAndOffersItToShare() throws IOException {
        FinalActivity last = openFinal();
        last.findViewById(R.id.btn_post).performClick();

        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Instastatus");
        File[] saved = dir.listFiles();
        assertEquals(1, saved.length);
        // A fresh directory gets a name of up to four digits. The later test shows the number goes
        // past that once 0 to 9999 are taken.
        assertTrue(saved[0].getName().matches("instastatus_\\d{1,4}\\.jpg"));
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(saved[0])) {
            assertEquals(2, in.read(head));
        }
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the content is JPEG and not just the
        // file name.
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, head);

        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(720, picture.getWidth());
        assertEquals(720, picture.getHeight());

        Intent chooser = shadowOf(last).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Image", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.parse("file://" + saved[0].getAbsolutePath()), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void postKeepsEveryEarlierPictureAndSavesUnderAFreeName() throws IOException {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Instastatus");
        dir.mkdirs();
        // With names 0 to 9999 already taken, the post must find a free name past them. Each
        // placeholder must stay empty, which proves none was overwritten.
        for (int n = 0; n < 10000; n++) {
            assertTrue(new File(dir, "instastatus_" + n + ".jpg").createNewFile());
        }
        FinalActivity last = openFinal();
        last.findViewById(R.id.btn_post).performClick();

        File[] saved = dir.listFiles();
        // Ten thousand placeholders plus exactly one new file.
        assertEquals(10001, saved.length);
        for (File earlier : saved) {
            if (!earlier.getName().equals("instastatus_10000.jpg")) {
                assertEquals(earlier.getName(), 0, earlier.length());
            }
        }
        assertEquals(720, BitmapFactory.decodeFile(new File(dir, "instastatus_10000.jpg").getPath()).getWidth());
    }

    @Test
    public void postThatCannotWriteShowsFailToastAndSharesNothing() throws IOException {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // A plain file named Instastatus keeps the folder from being created, so the save must
        // fail.
        assertTrue(new File(pictures, "Instastatus").createNewFile());
        FinalActivity last = openFinal();
        last.findViewById(R.id.btn_post).performClick();

        assertEquals("fail to share", ShadowToast.getTextOfLatestToast());
        // Null means no chooser or other activity was started after the failure.
        assertNull(shadowOf(last).getNextStartedActivity());
    }

    @Test
    public void backLeavesThePreviewAndReturnsFromFinalToPreview() {
        SecondActivity preview = Robolectric.buildActivity(SecondActivity.class).setup().get();
        preview.findViewById(R.id.img_prev).performClick();
        assertTrue(preview.isFinishing());

        FinalActivity last = openFinal();
        last.findViewById(R.id.img_prev).performClick();
        assertTrue(last.isFinishing());
        Intent started = shadowOf(last).getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), started.getComponent().getClassName());
        // FinalActivity starts the preview again with CLEAR_TOP, which drops activities above an
        // existing preview in the task, and also finishes itself.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void unknownPositionsFallBackToCambriaAndTheFirstBackgroundOnBothScreens() {
        SecondActivity preview = Robolectric.buildActivity(SecondActivity.class).setup().get();
        // A valid pick comes first, so the fallback shows up as a change and not as the starting
        // state.
        openGrid(preview, R.id.btn_font).performItemClick(null, 2, 2);
        // Position 16 is one past the last font. It is still stored, and the screens fall back to
        // Cambria.
        openGrid(preview, R.id.btn_font).performItemClick(null, 16, 16);
        assertEquals(16, Constant.pos_font);
        assertEquals("Cambria.ttf", font(preview, R.id.text));
        openGrid(preview, R.id.btn_background).performItemClick(null, 3, 3);
        // Position 10 is one past the last background; it falls back to back_img1 with black text.
        openGrid(preview, R.id.btn_background).performItemClick(null, 10, 10);
        assertEquals(10, Constant.pos_background);
        assertEquals(R.drawable.back_img1, backgroundId(preview, R.id.linear_main));
        assertEquals(Color.BLACK, textColor(preview, R.id.txt_author));

        FinalActivity last = openFinal();
        assertEquals("Cambria.ttf", font(last, R.id.text));
        assertEquals(R.drawable.back_img1, backgroundId(last, R.id.relative));
        assertEquals(Color.BLACK, textColor(last, R.id.text));
    }
}
