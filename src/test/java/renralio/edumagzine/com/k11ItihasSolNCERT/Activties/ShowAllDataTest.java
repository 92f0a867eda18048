/*
 * Robolectric tests of the chapter viewer, with native graphics so drawn pixels can be read back.
 * open starts ShowAllData for a code and waits until the PDF reports pages. settle then drains the
 * single database thread and the main looper, so each check sees the finished bookmark lookup. The
 * tests cover which asset and title each code maps to, bookmark toggling, the page-jump dialog,
 * night mode, drawing over the page, the tool strip, screenshots, menu intents, ads and what is
 * saved on leaving.
 */
package renralio.edumagzine.com.k11ItihasSolNCERT.Activties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.apache.pdfbox.Loader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import renralio.divyanshu.draw.widget.DrawView;
import renralio.edumagzine.com.k11ItihasSolNCERT.R;
import renralio.edumagzine.com.k11ItihasSolNCERT.database.AppExecutors;
import renralio.edumagzine.com.k11ItihasSolNCERT.database.BookMarked;
import renralio.edumagzine.com.k11ItihasSolNCERT.database.PdfDatabase;

/**
 * NATIVE mode makes Bitmap and Canvas really render, which pixel() depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowAllDataTest {

    /**
     * pageNumber is boxed so that null means no extra at all. In that case the tests expect the
     * viewer to open at page index 0.
     */
    static ShowAllData open(String type, Integer pageNumber) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowAllData.class)
                .putExtra("Type", type).putExtra("title", "title of " + type);
        if (pageNumber != null) intent.putExtra("pageNumber", pageNumber);
        ShowAllData activity = Robolectric.buildActivity(ShowAllData.class, intent).setup().get();
        // Polls up to 500 times at 10 ms each, about 5 seconds, idling the main looper each round
        // so anything posted there can run. If the PDF never loads, the loop just ends and later
        // asserts fail.
        for (int i = 0; i < 500 && activity.pdfView.getPageCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        settle();
        return activity;
    }

    /** Waits for the database thread, then runs what it posted to the main thread. */
    static void settle() throws InterruptedException {
        // diskIO is a single thread, so this task runs only after every task queued before it.
        // Once the latch opens, earlier database work is done, and idling the main looper then
        // runs what that work posted back.
        CountDownLatch done = new CountDownLatch(1);
        AppExecutors.getInstance().diskIO().execute(done::countDown);
        // The ten-second limit turns a stuck database thread into a test failure instead of a
        // hang.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static int pages(String asset) throws Exception {
        // Counts pages with PDFBox from the same asset, as an independent check on the viewer's
        // page count.
        return Loader.loadPDF(RuntimeEnvironment.getApplication().getAssets().open(asset).readAllBytes()).getNumberOfPages();
    }

    static int pixel(View view, int x, int y) {
        // The view must already be laid out: a width or height of 0 makes createBitmap throw. A
        // transparent pixel reads as 0, which is how the tests check that nothing was drawn.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    static void stroke(View view, float y) {
        // A horizontal stroke from x 10 to 150 at height y, so x 80 always lies on it.
        stroke(view, 10, y, 150, y);
    }

    static void stroke(View view, float x1, float y1, float x2, float y2) {
        // DOWN starts a stroke at the first point and MOVE extends it to the second. The UP at the
        // same point adds a zero-length segment.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    static int bookmarkIcon(ShowAllData activity) {
        // Compares icons by the drawable resource id they were created from, not by their pixels.
        return shadowOf(activity.bookMark.getIcon()).getCreatedFromResId();
    }

    static String snackbarText(ShowAllData activity) {
        return ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    /**
     * Inserts the row straight on the database thread, then settles so the row is stored before
     * any activity opens.
     */
    static void bookmarkRow(String title, int page, String chapter) throws InterruptedException {
        AppExecutors.getInstance().diskIO().execute(() -> {
            BookMarked row = new BookMarked();
            row.setType("A9");
            row.setTitle(title);
            row.setChapter(chapter);
            row.setPageNumber(page);
            PdfDatabase.getInstance(RuntimeEnvironment.getApplication()).getBookMarkedDao().insertBookMark(row);
        });
        settle();
    }

    @Test
    public void eachCodeOpensItsOwnChapterAtTheGivenPage() throws Exception {
        // i from 1 to 11 gives A1 to A11 in p1. i from 12 to 24 gives B1 to B13: B1 to B11 are
        // p2/ch-1 to ch-11, B12 is the MCQ file and B13 the extra file. For example, i = 14 gives
        // "B3", "p2/ch-3.pdf" and "Study Material Ch-3".
        for (int i = 1; i <= 24; i++) {
            String type = i <= 11 ? "A" + i : "B" + (i - 11);
            String asset = i <= 11 ? "p1/ch-" + i + ".pdf" : i <= 22 ? "p2/ch-" + (i - 11) + ".pdf" : i == 23 ? "p2/mcqsol.pdf" : "p2/extra.pdf";
            String name = i <= 11 ? "Ncert-Sol Ch-" + i : i <= 22 ? "Study Material Ch-" + (i - 11) : i == 23 ? "Study Material MCQ-SOL" : "Study Material EXTRA-QUE";
            ShowAllData activity = open(type, null);
            assertEquals(name, activity.getSupportActionBar().getTitle());
            assertEquals(type, pages(asset), activity.pdfView.getPageCount());
            assertEquals(0, activity.currentPage);
        }
        // The pageNumber extra is 1-based, so 2 opens index 1.
        assertEquals(1, open("A6", 2).currentPage);
    }

    @Test
    public void bookmarkTogglesThePageOnScreen() throws Exception {
        ShowAllData activity = open("A4", null);
        assertEquals(R.drawable.ic_baseline_bookmark_border, bookmarkIcon(activity));

        // The click stores the page on the database thread. settle lets the insert and the icon
        // update finish before the snackbar and icon are read.
        shadowOf(activity).clickMenuItem(R.id.book_mark);
        settle();
        assertEquals("Page Bookmarked!", snackbarText(activity));
        assertEquals(R.drawable.ic_baseline_bookmark, bookmarkIcon(activity));

        // Moving pages re-reads the bookmark: index 1 has none, and back on 0 it shows again. A
        // fresh activity opened at page 1 also sees it, so the bookmark lives in the database, not
        // in the activity.
        activity.pdfView.jumpTo(1, true);
        settle();
        assertEquals(R.drawable.ic_baseline_bookmark_border, bookmarkIcon(activity));
        activity.pdfView.jumpTo(0, true);
        settle();
        assertEquals(R.drawable.ic_baseline_bookmark, bookmarkIcon(activity));
        assertEquals(R.drawable.ic_baseline_bookmark, bookmarkIcon(open("A4", 1)));

        // A second click on the same page deletes that bookmark.
        shadowOf(activity).clickMenuItem(R.id.book_mark);
        settle();
        assertEquals("You have deleted bookmarked for this page!", snackbarText(activity));
        assertEquals(R.drawable.ic_baseline_bookmark_border, bookmarkIcon(activity));
    }

    @Test
    public void aBookmarkWithAnotherTitleIsNotToggledOff() throws Exception {
        // The stored row matches page 2 and the chapter display name that A9 shows, but has
        // another title. The icon lights from page and chapter alone, yet the test expects the
        // click to add a bookmark rather than remove this row.
        bookmarkRow("another title", 2, "Ncert-Sol Ch-9");
        ShowAllData activity = open("A9", 2);
        assertEquals(R.drawable.ic_baseline_bookmark, bookmarkIcon(activity));
        shadowOf(activity).clickMenuItem(R.id.book_mark);
        settle();
        assertEquals("Page Bookmarked!", snackbarText(activity));
    }

    @Test
    public void jumpDialogRejectsBadNumbersAndJumpsToAGoodOne() throws Exception {
        ShowAllData activity = open("A3", null);
        shadowOf(activity).clickMenuItem(R.id.action_search);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The input is found by searching the dialog's view tree for the first EditText.
        EditText input = (EditText) find((ViewGroup) dialog.getWindow().getDecorView(), EditText.class);
        View ok = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);

        // Non-digits must keep the dialog open and set the error text on the field.
        input.setText("abc");
        ok.performClick();
        assertTrue(dialog.isShowing());
        assertEquals("invalid_page_number", input.getError().toString());

        // The user's 3 is 1-based, giving current page index 2, and the dialog closes.
        input.setText("3");
        ok.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, activity.currentPage);
    }

    @Test
    public void pageNumbersMustBeDigitsWithinTheDocument() throws Exception {
        ShowAllData activity = open("A3", null);
        int last = activity.pdfView.getPageCount();
        // Rejected in turn: empty, a sign, a trailing letter, zero, one past the last page, and a
        // number too large for an int. The accepted bounds are 1 and the page count.
        for (String bad : Arrays.asList("", "-1", "2a", "0", String.valueOf(last + 1), "99999999999")) {
            assertFalse(bad, activity.isValidPageNumber(bad));
        }
        assertTrue(activity.isValidPageNumber("1"));
        assertTrue(activity.isValidPageNumber(String.valueOf(last)));
    }

    @Test
    public void nightAndDayModesSwapTheirItems() throws Exception {
        ShowAllData activity = open("A1", null);
        MenuItem night = activity.toolbar.getMenu().findItem(R.id.action_nightmode);
        MenuItem day = activity.toolbar.getMenu().findItem(R.id.action_daymode);
        // Night mode paints the PDF background black and leaves only the day item visible. Day
        // mode reverses both.
        shadowOf(activity).clickMenuItem(R.id.action_nightmode);
        assertTrue(day.isVisible());
        assertFalse(night.isVisible());
        assertEquals(Color.BLACK, ((ColorDrawable) activity.pdfView.getBackground()).getColor());
        shadowOf(activity).clickMenuItem(R.id.action_daymode);
        assertFalse(day.isVisible());
        assertTrue(night.isVisible());
        assertEquals(Color.WHITE, ((ColorDrawable) activity.pdfView.getBackground()).getColor());
    }

    @Test
    public void drawingOverThePdf() throws Exception {
        ShowAllData activity = open("A1", null);
        // Idling a second lets any animation started by the menu item finish before visibility is
        // read.
        shadowOf(activity).clickMenuItem(R.id.draw_over_pdf);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, activity.drawView.getVisibility());
        assertEquals(View.VISIBLE, activity.drawText.getVisibility());
        assertEquals(View.VISIBLE, activity.drawTools.getVisibility());

        // Red is chosen and the width set before drawing at y 50. Red at y 59, nine pixels below
        // the line, shows that the width took effect.
        activity.colorRed.performClick();
        activity.seekBarWidth.setProgress(20);
        stroke(activity.drawView, 50);
        int red = activity.getColor(R.color.color_red);
        assertEquals(red, pixel(activity.drawView, 80, 50));
        assertEquals(red, pixel(activity.drawView, 80, 59));
        // Undo removes the whole stroke, leaving a transparent pixel, and redo restores it.
        activity.drawUndo.performClick();
        assertEquals(0, pixel(activity.drawView, 80, 50));
        activity.drawRedo.performClick();
        assertEquals(red, pixel(activity.drawView, 80, 50));

        // At opacity 0, a new stroke at y 100 leaves nothing visible.
        activity.seekBarOpacity.setProgress(0);
        stroke(activity.drawView, 100);
        assertEquals(0, pixel(activity.drawView, 80, 100));
        View width = activity.circleViewWidth;
        // The previews are laid out by hand at 56 by 56 so pixel() has a size and the centre sits
        // at 28, 28. The width preview stays red 18 px right of centre, while the opacity preview
        // is fully transparent.
        width.layout(0, 0, 56, 56);
        assertEquals(red, pixel(width, 28 + 18, 28));
        View opacity = activity.circleViewOpacity;
        opacity.layout(0, 0, 56, 56);
        assertEquals(0, pixel(opacity, 28, 28));

        // A tap toggles the eraser and marks its button selected. After the long press, nothing is
        // left at y 50.
        activity.drawEraser.performClick();
        assertTrue(activity.drawEraser.isSelected());
        activity.drawEraser.performLongClick();
        assertEquals(0, pixel(activity.drawView, 80, 50));

        // With the eraser off and full opacity, a stroke is drawn at y 50. Closing drawing then
        // hides all three views, and the empty pixel at y 50 shows the strokes were cleared too.
        activity.drawEraser.performClick();
        assertFalse(activity.drawEraser.isSelected());
        activity.seekBarOpacity.setProgress(255);
        stroke(activity.drawView, 50);
        activity.drawText.performClick();
        assertEquals(View.GONE, activity.drawView.getVisibility());
        assertEquals(View.GONE, activity.drawText.getVisibility());
        assertEquals(View.GONE, activity.drawTools.getVisibility());
        assertEquals(0, pixel(activity.drawView, 80, 50));
    }

    @Test
    public void eraserClearsOnlyWhatItCrossesAndStrokesUndoWhole() throws Exception {
        ShowAllData activity = open("A1", null);
        shadowOf(activity).clickMenuItem(R.id.draw_over_pdf);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DrawView draw = activity.drawView;
        // A black stroke at y 50 is crossed by a vertical eraser stroke along x 80. Only the
        // crossing point clears, and x 40 stays black.
        stroke(draw, 50);
        draw.toggleEraser();
        stroke(draw, 80, 0, 80, 100);
        assertEquals(0, pixel(draw, 80, 50));
        assertEquals(Color.BLACK, pixel(draw, 40, 50));
        // Undo removes the whole eraser stroke, so black returns at x 80.
        draw.undo();
        assertEquals(Color.BLACK, pixel(draw, 80, 50));
        draw.toggleEraser();
        // A new stroke empties the redo list, so redo does nothing and the eraser stroke stays
        // undone.
        stroke(draw, 10, 70, 150, 70);
        draw.redo();
        assertEquals(Color.BLACK, pixel(draw, 80, 50));
        // clearCanvas empties both lists, so undo has nothing to restore and y 70 stays empty.
        draw.clearCanvas();
        draw.undo();
        assertEquals(0, pixel(draw, 80, 70));
    }

    @Test
    public void toolStripExpandsAndCollapses() throws Exception {
        ShowAllData activity = open("A1", null);
        shadowOf(activity).clickMenuItem(R.id.draw_over_pdf);
        // The collapsed strip is pushed down by 56 dp, converted through the activity's dp2px.
        float collapsed = activity.dp2px(56f);
        assertEquals(collapsed, activity.drawTools.getTranslationY(), 0f);

        // Opacity opens the strip to offset 0 and shows only its seek bar. Colour keeps it open
        // with the palette, and a second tap on colour collapses it again.
        activity.drawOpacity.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0f, activity.drawTools.getTranslationY(), 0f);
        assertEquals(View.VISIBLE, activity.seekBarOpacity.getVisibility());
        assertEquals(View.GONE, activity.seekBarWidth.getVisibility());

        activity.drawColor.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0f, activity.drawTools.getTranslationY(), 0f);
        assertEquals(View.VISIBLE, activity.colorDrawPalette.getVisibility());

        activity.drawColor.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(collapsed, activity.drawTools.getTranslationY(), 0f);
    }

    @Test
    public void screenshotIsSavedAndOffered() throws Exception {
        ShowAllData activity = open("A1", null);
        // Sharing a picture saves a PNG, shows a toast, and starts a chooser whose inner send
        // intent carries the file's Uri.
        shadowOf(activity).clickMenuItem(R.id.action_sharepic);

        assertEquals("Screenshot captured. Now you can share the screenshot.", ShadowToast.getTextOfLatestToast());
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The file must sit in a fixed directory under external storage, with a .png name and
        // non-empty content.
        File png = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "1goalfree"), png.getParentFile());
        assertTrue(png.getName().endsWith(".png") && png.length() > 0);
    }

    @Test
    public void menuSharesRatesAndSendsFeedback() throws Exception {
        ShowAllData activity = open("B2", null);
        shadowOf(activity).clickMenuItem(R.id.action_share);
        assertEquals(Intent.ACTION_SEND, shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(activity).clickMenuItem(R.id.action_rate);
        assertEquals("market://details?id=renralio.edumagzine.com.k11ItihasSolNCERT",
                shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(R.id.action_feedback);
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    }

    @Test
    public void adsAreAskedForButNeverShown() throws Exception {
        // For these codes an interstitial is requested while the banner stays GONE. A1 requests
        // none, and Home's banner is hidden too.
        for (String type : Arrays.asList("A2", "A7", "A10", "B7", "B12")) {
            ShowAllData activity = open(type, null);
            assertNotNull(type, activity.mInterstitialAd);
            assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        }
        assertNull(open("A1", null).mInterstitialAd);
        assertEquals(View.GONE, HomeTest.home(HomeTest.BOOK1).findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void leavingStoresTheChapterAndOpeningAsksForStorage() throws Exception {
        ShowAllData activity = open("B5", null);
        // Opening the viewer asks for write and then read external storage, in that order.
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));

        // The first ImageButton in the toolbar is taken as the Up button. Pressing it stores the
        // chapter in the "PDF" preferences and finishes the activity.
        find(activity.toolbar, ImageButton.class).performClick();
        SharedPreferences pdf = activity.getSharedPreferences("PDF", 0);
        assertEquals("B5", pdf.getString("Type", null));
        assertEquals("title of B5", pdf.getString("title", null));
        // "chapter" holds the display name, the same text as the action bar title.
        assertEquals("Study Material Ch-5", pdf.getString("chapter", null));
        assertTrue(activity.isFinishing());
    }

    /**
     * Depth-first search that returns the first view of the given class, or null when there is
     * none.
     */
    static View find(ViewGroup group, Class<?> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) return child;
            View inner = child instanceof ViewGroup ? find((ViewGroup) child, type) : null;
            if (inner != null) return inner;
        }
        return null;
    }
}
