/*
 * Shows a list of chapter entries for one of two content sets, chosen by the "Type" string extra
 * of the launching intent, and opens ShowAllData for the tapped entry. onCreate sets up the
 * toolbar, a banner ad and a RecyclerView whose adapter is built on topiclist. LoadBook1 or
 * LoadBook2 then fills that same list, and the click handler reads entries back from it by row
 * position. The options menu sends implicit intents to share the app, rate it or send email
 * feedback.
 */
package renralio.edumagzine.com.k11ItihasSolNCERT.Activties;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import renralio.edumagzine.com.k11ItihasSolNCERT.Adapter.DividerItemDecoration;
import renralio.edumagzine.com.k11ItihasSolNCERT.Adapter.RecyclerTouchListener;
import renralio.edumagzine.com.k11ItihasSolNCERT.Adapter.TopicAdapter;
import renralio.edumagzine.com.k11ItihasSolNCERT.Adapter.TopicHolder;
import renralio.edumagzine.com.k11ItihasSolNCERT.R;

public class Home extends AppCompatActivity {

    /**
     * The load methods add to this list and the click handler indexes it by the tapped adapter
     * position, so the rows on screen and the list entries must stay in the same order.
     */
    public List<TopicHolder> topiclist = new ArrayList<>();
    Toolbar toolbar;
    private TopicAdapter mAdapter;
    private RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Must run after setContentView, because BannerAds looks up the ad view in the inflated
        // layout.
        BannerAds();
        toolbar = findViewById(R.id.toolbar);
        // setSupportActionBar has to come before the getSupportActionBar calls below. The up arrow
        // enabled here is handled in onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mAdapter = new TopicAdapter(topiclist);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        // LinearLayoutManager lays rows out vertically by default, which matches the VERTICAL
        // orientation passed to the divider decoration.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // Example: tapping the third row of the solutions set gives position 2, the "A3"
                // entry, so ShowAllData receives Type "A3" and the Ch-3 title.
                TopicHolder topics = topiclist.get(position);
                Intent intent = new Intent(Home.this, ShowAllData.class);
                // The "Type" key is reused with a different meaning: Home receives a content-set
                // label under it, but passes on a chapter code such as "A1".
                intent.putExtra("Type", topics.getCNum());
                intent.putExtra("title", topics.getTitle());
                startActivity(intent);

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        // The match is case-insensitive but otherwise exact on the whole label. Any other value
        // loads neither set, so the list stays empty and the toolbar keeps its default title.
        if (getIntent().getStringExtra("Type").equalsIgnoreCase("History (इतिहास) Ncert solutions with MCQ")) {
            getSupportActionBar().setTitle("Ncert-Solutions");
            LoadBook1();
        }
        else if (getIntent().getStringExtra("Type").equalsIgnoreCase("History (इतिहास) Study Material")) {
            getSupportActionBar().setTitle("Study-Material");
            LoadBook2();
        }
    }

    public void BannerAds() {
        // Declared final so that the anonymous AdListener below can refer to it.
        final AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The ad view is made visible only in onAdLoaded. If the request fails, the view keeps
        // whatever visibility the layout gives it.
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Appends 11 entries with codes A1 to A11, one per chapter, then notifies the adapter once
     * after all the adds rather than after each one.
     */
    private void LoadBook1() {

        TopicHolder dev = new TopicHolder("Ch-1 समय की शुरुआत से", "A1");
        topiclist.add(dev);
        dev = new TopicHolder("Ch-2 लेखन कला और शहरी जीवन", "A2");
        topiclist.add(dev);
        dev = new TopicHolder("Ch-3 तीन महाद्वीपों में फैला हुआ साम्राज्य", "A3");
        topiclist.add(dev);
        dev = new TopicHolder("Ch-4 इस्लाम का उदय और विस्तार-लगभग 570 – 1200 ई०", "A4");
        topiclist.add(dev);
        dev = new TopicHolder("Ch-5 यायावर साम्राज्य", "A5");
        topiclist.add(dev);
        dev = new TopicHolder("Ch-6 तीन वर्ग", "A6");
        topiclist.add(dev);
        dev = new TopicHolder("Ch-7 बदलती हुई सांस्कृतिक परंपराएँ", "A7");
        topiclist.add(dev);
        dev = new TopicHolder("Ch-8 संस्कृतियों का टकराव", "A8");
        topiclist.add(dev);
        dev = new TopicHolder("Ch-9 औद्योगिक क्रांति", "A9");
        topiclist.add(dev);
        dev = new TopicHolder("Ch-10 मूल निवासियों का विस्थापन", "A10");
        topiclist.add(dev);
        dev = new TopicHolder("Ch-11 आधुनिकीकरण के रास्ते", "A11");
        topiclist.add(dev);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Appends 13 entries: B1 to B11 follow the same 11 chapters as LoadBook1, and B12 and B13 are
     * two extra study-material entries.
     */
    private void LoadBook2() {

        TopicHolder dev = new TopicHolder("S.M. Ch-1 समय की शुरुआत से", "B1");
        topiclist.add(dev);
        dev = new TopicHolder("S.M. Ch-2 लेखन कला और शहरी जीवन", "B2");
        topiclist.add(dev);
        dev = new TopicHolder("S.M. Ch-3 तीन महाद्वीपों में फैला हुआ साम्राज्य", "B3");
        topiclist.add(dev);
        dev = new TopicHolder("S.M. Ch-4 इस्लाम का उदय और विस्तार-लगभग 570 – 1200 ई०", "B4");
        topiclist.add(dev);
        dev = new TopicHolder("S.M. Ch-5 यायावर साम्राज्य", "B5");
        topiclist.add(dev);
        dev = new TopicHolder("S.M. Ch-6 तीन वर्ग", "B6");
        topiclist.add(dev);
        dev = new TopicHolder("S.M. Ch-7 बदलती हुई सांस्कृतिक परंपराएँ", "B7");
        topiclist.add(dev);
        dev = new TopicHolder("S.M. Ch-8 संस्कृतियों का टकराव", "B8");
        topiclist.add(dev);
        dev = new TopicHolder("S.M. Ch-9 औद्योगिक क्रांति", "B9");
        topiclist.add(dev);
        dev = new TopicHolder("S.M. Ch-10 मूल निवासियों का विस्थापन", "B10");
        topiclist.add(dev);
        dev = new TopicHolder("S.M. Ch-11 आधुनिकीकरण के रास्ते", "B11");
        topiclist.add(dev);
        dev = new TopicHolder("S.M. बहुविकल्पीय प्रश्नो के उत्तर", "B12");
        topiclist.add(dev);
        dev = new TopicHolder("S.M. स्त्रोत आधारित प्रश्न", "B13");
        topiclist.add(dev);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // After finish() the code still runs the switch below. The home id matches no case there,
        // so the result comes from super.
        if (item.getItemId() == android.R.id.home) finish();

        int id = item.getItemId();
        switch (id) {
            case R.id.action_share:
                shareAppLink();
                break;
            case R.id.action_rate:
                rating();
                break;
            case R.id.action_feedback:
                feedbackme();
                // Feedback consumes the event and returns true. Share and rate break out of the
                // switch and return whatever super reports.
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_main, which supplies the action_share, action_rate and action_feedback
        // items handled above.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public void feedbackme() {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // Using ACTION_SENDTO with a bare mailto: URI limits the chooser to apps that handle
        // email.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "renralio.edumagzine.com.k11ItihasSolNCERT");
        intent.putExtra(Intent.EXTRA_TEXT, "Tell us how to improve this app or anything that you want to share with us.");

        startActivity(Intent.createChooser(intent, "Send Email Using..."));

    }

    public void shareAppLink() {
        String appPkgName = getApplicationContext().getPackageName();
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        // The store link is built from the package name at runtime, so it always points at the
        // installed package id.
        share.putExtra(Intent.EXTRA_TEXT, "Class 11 History (इतिहास) Ncert Chapter-wise Solutions in hindi with Study Material: " + "https://play.google.com/store/apps/details?id=" + appPkgName);
        share.setType("text/plain");
        startActivity(share);
    }

    public void rating() {
        String appPkgName = getPackageName();
        // The market: scheme is handled by an installed store app. FLAG_ACTIVITY_NO_HISTORY keeps
        // the store screen off the back stack once the user leaves it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkgName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPkgName));
            startActivity(i);
        }
    }

}
