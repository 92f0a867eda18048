/*
 * Robolectric tests of the launcher and Home. They check which book label leads to which run of
 * chapter codes, that tapping a row starts ShowAllData with that row's code and title, and what
 * each menu item launches. Helpers build a Home with a given "Type" extra and compare its
 * topiclist codes with a generated run such as A1 to A11.
 */
package renralio.edumagzine.com.k11ItihasSolNCERT.Activties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import renralio.edumagzine.com.k11ItihasSolNCERT.Adapter.TopicHolder;
import renralio.edumagzine.com.k11ItihasSolNCERT.R;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * These must equal the launcher buttons' text exactly, because MainActivity passes that text
     * through as "Type".
     */
    static final String BOOK1 = "History (इतिहास) Ncert solutions with MCQ";
    static final String BOOK2 = "History (इतिहास) Study Material";

    /**
     * setup() drives the activity to resumed and visible, so the RecyclerView has laid out rows
     * before a test reads them.
     */
    static Home home(String type) {
        return Robolectric.buildActivity(Home.class,
                new Intent(RuntimeEnvironment.getApplication(), Home.class).putExtra("Type", type)).setup().get();
    }

    static List<String> codes(Home home) {
        List<String> codes = new ArrayList<>();
        for (TopicHolder topic : home.topiclist) codes.add(topic.getCNum());
        return codes;
    }

    /**
     * For example, codes("B", 13) gives B1, B2, up to B13. The loop starts at 1, so a last of 0
     * gives an empty list.
     */
    static List<String> codes(String prefix, int last) {
        List<String> codes = new ArrayList<>();
        for (int i = 1; i <= last; i++) codes.add(prefix + i);
        return codes;
    }

    @Test
    public void launcherOffersBothBooksAndOpensHomeForTheChosenOne() {
        // Resolving the launch intent from the manifest also checks that MainActivity is the
        // launch activity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("renralio.edumagzine.com.k11ItihasSolNCERT");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity start = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        Button book1 = start.findViewById(R.id.book1);
        Button book2 = start.findViewById(R.id.book2);
        assertEquals(BOOK1, book1.getText().toString());
        assertEquals(BOOK2, book2.getText().toString());

        // The started intent is only recorded, not run, so it is built into a Home by hand on the
        // next lines.
        book2.performClick();
        Intent opened = shadowOf(start).getNextStartedActivity();
        assertEquals(Home.class.getName(), opened.getComponent().getClassName());
        Home home = Robolectric.buildActivity(Home.class, opened).setup().get();
        // The action bar shows a short name, not the button label.
        assertEquals("Study-Material", home.getSupportActionBar().getTitle());
        assertEquals(codes("B", 13), codes(home));
    }

    @Test
    public void homeListsTheChaptersOfItsTypeInOrder() {
        Home solutions = home(BOOK1);
        assertEquals("Ncert-Solutions", solutions.getSupportActionBar().getTitle());
        assertEquals(codes("A", 11), codes(solutions));
        RecyclerView list = solutions.findViewById(R.id.recycler_view);
        assertEquals(11, list.getAdapter().getItemCount());
        // The cast relies on each row's root view being the title TextView.
        assertEquals("Ch-1 समय की शुरुआत से", ((TextView) list.getChildAt(0)).getText().toString());

        // The upper-cased label still gives the B list, so the match ignores case. An unknown
        // label such as "Geography" gives an empty list and an empty adapter rather than a
        // failure.
        assertEquals(codes("B", 13), codes(home(BOOK2.toUpperCase())));
        Home other = home("Geography");
        assertTrue(other.topiclist.isEmpty());
        assertEquals(0, ((RecyclerView) other.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void tappingARowOpensThatChapter() {
        Home home = home(BOOK1);
        RecyclerView list = home.findViewById(R.id.recycler_view);
        View row = list.getChildAt(2);
        // The centre of the third row (index 2), in the RecyclerView's own coordinates, because a
        // child's getX and getY are relative to its parent.
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A DOWN then an UP at the same spot 50 ms apart stays well under the long-press timeout,
        // so the detector reports a single tap-up.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));

        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(ShowAllData.class.getName(), opened.getComponent().getClassName());
        // Index 2 is the third row, so its code is A3.
        assertEquals("A3", opened.getStringExtra("Type"));
        assertEquals("Ch-3 तीन महाद्वीपों में फैला हुआ साम्राज्य", opened.getStringExtra("title"));
    }

    @Test
    public void menuSharesRatesSendsFeedbackAndGoesUp() {
        Home home = home(BOOK1);
        ShadowActivity shadow = shadowOf(home);

        shadow.clickMenuItem(R.id.action_share);
        Intent share = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the end of the shared text is checked: it must close with the app's package id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=renralio.edumagzine.com.k11ItihasSolNCERT"));

        shadow.clickMenuItem(R.id.action_rate);
        assertEquals("market://details?id=renralio.edumagzine.com.k11ItihasSolNCERT",
                shadow.getNextStartedActivity().getDataString());

        shadow.clickMenuItem(R.id.action_feedback);
        // The feedback intent is wrapped in a chooser, and EXTRA_INTENT pulls out the inner mail
        // intent.
        Intent mail = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());

        // android.R.id.home is the Up arrow, and handling it finishes Home.
        shadow.clickMenuItem(android.R.id.home);
        assertTrue(home.isFinishing());
    }

    @Test
    public void ratingFallsBackToTheWebPageWithoutAStoreApp() {
        Home home = home(BOOK1);
        // With checkActivities on, startActivity fails for intents that nothing resolves. Only the
        // web intent is registered, so the store intent cannot start and the rate item must fall
        // back to the web one.
        shadowOf(home.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=renralio.edumagzine.com.k11ItihasSolNCERT"));
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());

        shadowOf(home).clickMenuItem(R.id.action_rate);
        assertEquals(web.getDataString(), shadowOf(home).getNextStartedActivity().getDataString());
    }
}
