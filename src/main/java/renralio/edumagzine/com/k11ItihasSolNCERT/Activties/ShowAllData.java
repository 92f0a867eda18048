/*
 * Shows one bundled PDF chapter with bookmarks, a drawing overlay, screenshot sharing and ads.
 * onCreate reads the "Type" extra, picks the matching asset and display name, and hands them to
 * setPdfView, whose page callbacks keep currentPage current. The chapter name set there and
 * currentPage are the key that refreshBookmarkMenu and the bookmark toggle use for their database
 * lookups, which run on the disk executor before UI updates go back to the main thread. The
 * drawing panel's tool buttons, colour swatches and seek bars share one DrawView and two
 * CircleView previews. onBackPressed saves type, title and chapter to preferences.
 */
package renralio.edumagzine.com.k11ItihasSolNCERT.Activties;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.text.InputType;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textview.MaterialTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import renralio.divyanshu.draw.widget.CircleView;
import renralio.divyanshu.draw.widget.DrawView;
import renralio.edumagzine.com.k11ItihasSolNCERT.R;
import renralio.edumagzine.com.k11ItihasSolNCERT.database.AppExecutors;
import renralio.edumagzine.com.k11ItihasSolNCERT.database.BookMarked;
import renralio.edumagzine.com.k11ItihasSolNCERT.database.PdfDatabase;

/**
 * PDF reader screen; the chapter is chosen by the "Type" extra and bookmarks are keyed by chapter
 * name plus a 1-based page number.
 */
public class ShowAllData extends AppCompatActivity {
    /**
     * Night-mode and day-mode menu items; exactly one of them is shown at a time, swapped in
     * onOptionsItemSelected.
     */
    private MenuItem itemToHide, itemToShow;
    PDFView pdfView;
    /**
     * title and type come from the launching intent; chapter is the display name chosen in
     * onCreate and is also the bookmark lookup key.
     */
    String title, type, chapter;
    ShowAllData showAllData = this;
    /**
     * Zero-based page index once the PDF reports page changes; bookmark code adds 1 to store and
     * look up 1-based page numbers.
     */
    int currentPage = 1;
    MenuItem bookMark;
    /**
     * Becomes true once onCreateOptionsMenu has looked up bookMark, so PDF callbacks know they may
     * update its icon.
     */
    boolean flagMenu = false;
    InterstitialAd mInterstitialAd;
    AdRequest adRequest;
    /**
     * layout is the root captured by screenshots; drawTools is the drawing tool panel that slides
     * between 0dp (open) and 56dp (closed).
     */
    ConstraintLayout layout, drawTools;
    Toolbar toolbar;
    DrawView drawView;
    ImageView drawEraser, drawWidth, drawColor, drawOpacity, drawUndo, drawRedo,
            colorBlack, colorRed, colorYellow, colorGreen, colorBlue, colorPink, colorBrown;
    SeekBar seekBarOpacity, seekBarWidth;
    CircleView circleViewOpacity, circleViewWidth;
    LinearLayout colorDrawPalette;
    MaterialTextView drawText;

    /**
     * Binds all views, starts the banner ad, wires the toolbar, asks for storage permission, then
     * loads the chapter named by the "Type" extra and sets up the drawing tools.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_all_data);
        layout = findViewById(R.id.constraint);

        //Draw TooLS
        drawView = findViewById(R.id.custom_view);
        drawTools= findViewById(R.id.draw_tools);
        drawEraser= findViewById(R.id.image_draw_eraser);
        drawWidth= findViewById(R.id.image_draw_width);
        drawColor= findViewById(R.id.image_draw_color);
        drawOpacity= findViewById(R.id.image_draw_opacity);
        drawUndo= findViewById(R.id.image_draw_undo);
        drawRedo= findViewById(R.id.image_draw_redo);
        seekBarOpacity= findViewById(R.id.seekBar_opacity);
        seekBarWidth= findViewById(R.id.seekBar_width);
        circleViewOpacity= findViewById(R.id.circle_view_opacity);
        circleViewWidth= findViewById(R.id.circle_view_width);
        colorBlack= findViewById(R.id.image_color_black);
        colorRed= findViewById(R.id.image_color_red);
        colorYellow= findViewById(R.id.image_color_yellow);
        colorGreen= findViewById(R.id.image_color_green);
        colorBlue= findViewById(R.id.image_color_blue);
        colorPink= findViewById(R.id.image_color_pink);
        colorBrown= findViewById(R.id.image_color_brown);
        colorDrawPalette= findViewById(R.id.draw_color_palette);
        drawText=findViewById(R.id.draw_text);



        pdfView = findViewById(R.id.Pdview);
        BannerAds();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Asks for storage permission early because takeScreenshot writes into external storage.
        verifyStoragePermission(showAllData);

        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("Type");
        // The extra is a 1-based page, for example from a bookmark; 5 becomes index 4. With no
        // extra the default 1 gives index 0. An explicit 0 skips the assignment, so the field
        // keeps its initial value 1.
        if(getIntent().getIntExtra("pageNumber",1)!=0){
            currentPage = getIntent().getIntExtra("pageNumber",1)-1;
        }

        // Maps each code to an asset and display name: "A" codes open p1 solution chapters, "B"
        // codes open p2 study material. An unmatched code loads nothing and leaves chapter null.
        if (getIntent().getStringExtra("Type").equalsIgnoreCase("A1")) {
            String chapterName="Ncert-Sol Ch-1";
            setPdfView(chapterName,"p1/ch-1.pdf");

        } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("A2")) {
            String chapterName="Ncert-Sol Ch-2";
            // Only A2, A7, A10, B7 and B12 also request a full-screen ad, which shows as soon as
            // it loads.
            InterstritialAds();
            setPdfView(chapterName,"p1/ch-2.pdf");

        } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("A3")) {
            String chapterName="Ncert-Sol Ch-3";
            setPdfView(chapterName,"p1/ch-3.pdf");

        } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("A4")) {
            String chapterName="Ncert-Sol Ch-4";
            setPdfView(chapterName,"p1/ch-4.pdf");

        } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("A5")) {
            String chapterName="Ncert-Sol Ch-5";
            setPdfView(chapterName,"p1/ch-5.pdf");

        } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("A6")) {
            String chapterName="Ncert-Sol Ch-6";
            setPdfView(chapterName,"p1/ch-6.pdf");

        } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("A7")) {
            String chapterName="Ncert-Sol Ch-7";
            InterstritialAds();
            setPdfView(chapterName,"p1/ch-7.pdf");

        } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("A8")) {
            String chapterName="Ncert-Sol Ch-8";
            setPdfView(chapterName,"p1/ch-8.pdf");

        } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("A9")) {
            String chapterName="Ncert-Sol Ch-9";
            setPdfView(chapterName,"p1/ch-9.pdf");

        } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("A10")) {
            String chapterName="Ncert-Sol Ch-10";
            InterstritialAds();
            setPdfView(chapterName,"p1/ch-10.pdf");

        } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("A11")) {
            String chapterName="Ncert-Sol Ch-11";
            setPdfView(chapterName,"p1/ch-11.pdf");

        }else if (getIntent().getStringExtra("Type").equalsIgnoreCase("B1")) {
            String chapterName="Study Material Ch-1";
            setPdfView(chapterName,"p2/ch-1.pdf");

        } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("B2")) {
            String chapterName="Study Material Ch-2";
            setPdfView(chapterName,"p2/ch-2.pdf");

        } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("B3")) {
            String chapterName="Study Material Ch-3";
            setPdfView(chapterName,"p2/ch-3.pdf");

        } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("B4")) {
            String chapterName="Study Material Ch-4";
            setPdfView(chapterName,"p2/ch-4.pdf");

        } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("B5")) {
            String chapterName="Study Material Ch-5";
            setPdfView(chapterName,"p2/ch-5.pdf");

        } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("B6")) {
            String chapterName="Study Material Ch-6";
            setPdfView(chapterName,"p2/ch-6.pdf");

        } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("B7")) {
            String chapterName="Study Material Ch-7";
            InterstritialAds();
            setPdfView(chapterName,"p2/ch-7.pdf");

        }else if (getIntent().getStringExtra("Type").equalsIgnoreCase("B8")) {
            String chapterName="Study Material Ch-8";
            setPdfView(chapterName,"p2/ch-8.pdf");

        } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("B9")) {
            String chapterName="Study Material Ch-9";
            setPdfView(chapterName,"p2/ch-9.pdf");

        } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("B10")) {
            String chapterName="Study Material Ch-10";
            setPdfView(chapterName,"p2/ch-10.pdf");

        } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("B11")) {
            String chapterName="Study Material Ch-11";
            setPdfView(chapterName,"p2/ch-11.pdf");

        } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("B12")) {
            String chapterName="Study Material MCQ-SOL";
            InterstritialAds();
            setPdfView(chapterName,"p2/mcqsol.pdf");

        }else if (getIntent().getStringExtra("Type").equalsIgnoreCase("B13")) {
            String chapterName="Study Material EXTRA-QUE";
            setPdfView(chapterName,"p2/extra.pdf");

        }

        // The overlay's text label closes drawing mode and wipes the canvas. It does nothing when
        // the overlay is already hidden.
        drawText.setOnClickListener(v -> {
            if (drawView.getVisibility() == View.VISIBLE) {
                drawView.setVisibility(View.GONE);
                drawText.setVisibility(View.GONE);
                drawTools.setVisibility(View.GONE);
                drawView.clearCanvas();
            }
        });
        // Listener setup runs after the PDF load has been started, and each helper only attaches
        // handlers to views bound above.
        setUpDrawTool();
        colorSelector();
        setPaintAlpha();
        setPaintWidth();
    }

    /**
     * Sets the toolbar title and stores the name as the bookmark key, then loads the asset at
     * currentPage with a scroll handle. Load and page-change callbacks refresh the bookmark icon
     * once the menu exists.
     */
    private void setPdfView(String chapter,String asset) {
        getSupportActionBar().setTitle(chapter);
        this.chapter = chapter;
        // defaultPage uses the zero-based currentPage worked out in onCreate, so a saved page 5
        // opens at index 4.
        pdfView.fromAsset(asset)
                .scrollHandle(new DefaultScrollHandle(showAllData))
                .defaultPage(currentPage)
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {
                        // Before onCreateOptionsMenu bookMark is null; the menu refreshes itself then.
                        if(flagMenu) {
                            refreshBookmarkMenu();
                        }
                    }
                })
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        // Keeping currentPage in step here is what lets the bookmark toggle and
                        // the jump dialog's results act on the page actually shown.
                        currentPage = page;
                        if(flagMenu) {
                            refreshBookmarkMenu();
                        }
                    }
                })
                .load();
    }

    /**
     * Loads a banner into the layout's AdView and makes it visible only after an ad arrives.
     */
    public void BannerAds() {
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Creates a new interstitial for the FullScreen unit and shows it from its own load callback,
     * so it appears whenever loading finishes, possibly over the reader.
     */
    public void InterstritialAds() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.FullScreen));
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });
    }

    /**
     * The isLoaded check guards against calling show before an ad is ready.
     */
    public void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Inflates both menus into one, keeps the night/day and bookmark items, then marks the menu
     * ready and sets the bookmark icon for the current page.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        getMenuInflater().inflate(R.menu.pdf_menu, menu);
        itemToHide = menu.findItem(R.id.action_nightmode);
        itemToShow = menu.findItem(R.id.action_daymode);
        bookMark = menu.findItem(R.id.book_mark);
        // Must be set before refreshBookmarkMenu so later page callbacks also refresh; before this
        // point bookMark is still null.
        flagMenu = true;
        refreshBookmarkMenu();
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Looks up a bookmark for the 1-based current page and chapter on the disk executor, then
     * swaps the icon on the main thread. For example, index 4 in "Ncert-Sol Ch-2" queries page 5.
     */
    private void refreshBookmarkMenu() {
        AppExecutors.getInstance().diskIO().execute(() -> {
            PdfDatabase db = PdfDatabase.getInstance(getBaseContext());
            BookMarked bookMarked = db.getBookMarkedDao().getSingleBookMarked(currentPage+1,chapter);
            AppExecutors.getInstance().mainThread().execute(() -> {
                // A row counts as bookmarked only if one came back and its id is positive;
                // otherwise the outline icon is shown.
                if (bookMarked != null && bookMarked.getId()>0) {
                    bookMark.setIcon(R.drawable.ic_baseline_bookmark);
                } else {
                    bookMark.setIcon(R.drawable.ic_baseline_bookmark_border);
                }
            });
        });
    }

    /**
     * Handles home, bookmark toggling, opening the drawing overlay, night/day switching, page
     * jump, feedback, rating, sharing and screenshots. Each branch is checked by item id, and all
     * but feedback fall through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // finish() closes the screen directly and skips onBackPressed, so the preference save
        // there does not run on this path.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Toggles the bookmark for the current page on the disk executor, and shows a snackbar
        // from the main thread with the result.
        if (item.getItemId() == R.id.book_mark) {
            AppExecutors.getInstance().diskIO().execute(() -> {
                PdfDatabase db = PdfDatabase.getInstance(getApplicationContext());
                BookMarked bookMarked = new BookMarked();
                bookMarked.setType(type);
                bookMarked.setChapter(chapter);
                bookMarked.setTitle(title);
                // Stored 1-based, matching the lookup key used by refreshBookmarkMenu and the
                // pageNumber extra handled in onCreate.
                bookMarked.setPageNumber(currentPage+1);
                BookMarked bookMarkedSaved = db.getBookMarkedDao().getSingleBookMarked(currentPage+1, chapter);
                // Inserts when no row exists for this page and chapter, or when the found row has
                // a different type or title. Otherwise the row matches exactly and is deleted, so
                // tapping twice adds and then removes.
                if(bookMarkedSaved==null || !bookMarkedSaved.getType().equals(type) ||  !bookMarkedSaved.getTitle().equals(title)) {
                    db.getBookMarkedDao().insertBookMark(bookMarked);
                    AppExecutors.getInstance().mainThread().execute(() -> {
                        Snackbar.make(pdfView, "Page Bookmarked!", Snackbar.LENGTH_SHORT).setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE).show();
                    });
                } else{
                    db.getBookMarkedDao().deleteBookMark(bookMarkedSaved);
                    AppExecutors.getInstance().mainThread().execute(() -> {
                        Snackbar.make(pdfView, "You have deleted bookmarked for this page!", Snackbar.LENGTH_SHORT).setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE).show();
                    });
                }
            });
            // Asks for an icon refresh; its lookup is queued on the disk executor as well.
            refreshBookmarkMenu();
        }
        // Opens drawing mode by showing the canvas, its label and the tool panel. The drawText
        // click in onCreate reverses this.
        if(item.getItemId()==R.id.draw_over_pdf){
            drawView.setDrawingCacheEnabled(true);
            drawText.setVisibility(View.VISIBLE);
            drawView.setVisibility(View.VISIBLE);
            drawTools.setVisibility(View.VISIBLE);
        }
        switch (item.getItemId()) {
            // Switching night mode flips which of the two menu items is visible, so the menu
            // always offers the opposite mode.
            case R.id.action_nightmode:
                itemToShow.setVisible(true);
                itemToHide.setVisible(false);
                pdfView.setNightMode(true);
                break;
            case R.id.action_daymode:
                itemToShow.setVisible(false);
                itemToHide.setVisible(true);
                pdfView.setNightMode(false);
                break;
            case R.id.action_search:
                jumpToPageOfPdf();
                break;
            case R.id.action_feedback:
                feedbackme();
                // Returns early, unlike the other cases, so the superclass handler is not called
                // for feedback.
                return true;
            case R.id.action_rate:
                rating();
                break;
            case R.id.action_share:
                shareAppLink();
                break;


            case R.id.action_sharepic:
                // Hides the tool panel before capturing so it is left out of the screenshot. The
                // name passed in carries the current time in milliseconds.
                if(drawTools.getVisibility()==View.VISIBLE){
                    drawTools.setVisibility(View.GONE);
                }
                takeScreenshot(layout, "1Goal"+System.currentTimeMillis());
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Wires the eraser, width, opacity, colour, undo and redo buttons. Each either acts on the
     * DrawView and closes the panel, or opens the panel on its own controls.
     */
    private void setUpDrawTool() {

        circleViewOpacity.setCircleRadius(100f);

        // The eraser's selected state mirrors the DrawView's eraser flag after toggling, so the
        // button shows whether erasing is on.
        drawEraser.setOnClickListener(v -> {
            drawView.toggleEraser();
            drawEraser.setSelected(drawView.isEraserOn());
            toggleDrawTools(drawTools, false);
        });

        // Long-pressing the eraser clears the whole canvas instead of toggling erase mode.
        drawEraser.setOnLongClickListener(v -> {
            drawView.clearCanvas();
            toggleDrawTools(drawTools,false);
            return true;
        });

        // If the panel is closed (at 56dp) it opens. If it is open and the width slider is already
        // showing, it closes. Either way the width controls become the visible set. Mid-animation
        // neither position matches, so only the controls switch.
        drawWidth.setOnClickListener(v -> {
            if (drawTools.getTranslationY() == dp2px(56f)) {
                toggleDrawTools(drawTools, true);
            } else {
                if (drawTools.getTranslationY() == dp2px(0f) && seekBarWidth.getVisibility() == View.VISIBLE) {
                    toggleDrawTools(drawTools, false);
                }
            }
            circleViewWidth.setVisibility(View.VISIBLE);
            circleViewOpacity.setVisibility(View.GONE);
            seekBarWidth.setVisibility(View.VISIBLE);
            seekBarOpacity.setVisibility(View.GONE);
            colorDrawPalette.setVisibility(View.GONE);
        });

        // Same open/close rule as the width button, keyed on the opacity slider being the visible
        // control.
        drawOpacity.setOnClickListener(v -> {
            if (drawTools.getTranslationY() == dp2px(56f)) {
                toggleDrawTools(drawTools, true);
            } else {
                if (drawTools.getTranslationY() == dp2px(0f) && seekBarOpacity.getVisibility() == View.VISIBLE) {
                    toggleDrawTools(drawTools, false);
                }
            }
            circleViewWidth.setVisibility(View.GONE);
            circleViewOpacity.setVisibility(View.VISIBLE);
            seekBarWidth.setVisibility(View.GONE);
            seekBarOpacity.setVisibility(View.VISIBLE);
            colorDrawPalette.setVisibility(View.GONE);
        });

        // Same open/close rule, keyed on the colour palette being the visible control; a second
        // tap on colour closes the panel.
        drawColor.setOnClickListener(v -> {
            if (drawTools.getTranslationY() == dp2px(56f)) {
                toggleDrawTools(drawTools, true);
            } else {
                if (drawTools.getTranslationY() == dp2px(0f) && colorDrawPalette.getVisibility() == View.VISIBLE) {
                    toggleDrawTools(drawTools, false);
                }
            }

            circleViewWidth.setVisibility(View.GONE);
            circleViewOpacity.setVisibility(View.GONE);
            seekBarWidth.setVisibility(View.GONE);
            seekBarOpacity.setVisibility(View.GONE);
            colorDrawPalette.setVisibility(View.VISIBLE);
        });

        // Undo and redo act on the DrawView's history and then close the panel.
        drawUndo.setOnClickListener(v -> {
            drawView.undo();
            toggleDrawTools(drawTools,false);
        });

        drawRedo.setOnClickListener(v -> {
            drawView.redo();
            toggleDrawTools(drawTools,false);
        });
    }

    /**
     * Converts dp to pixels using densityDpi over the 160 dpi baseline; at 480 dpi, 56dp gives 56
     * * 3 = 168 px.
     */
    public float dp2px(float dp) {
        return dp * (getBaseContext().getResources().getDisplayMetrics().densityDpi / 160f);
    }

    /**
     * true animates the panel to translation 0 (open), false to 56dp down (closed). The click
     * handlers compare against these exact values to tell the state.
     */
    private void toggleDrawTools(View view,Boolean state){
        if(state){
            view.animate().translationY(dp2px(0f));
        }else {
            view.animate().translationY(dp2px(56f));
        }
    }

    /**
     * Each swatch sends its resource colour to the DrawView and both preview circles, then
     * highlights itself.
     */
    private void colorSelector() {
        colorBlack.setOnClickListener(v -> {
            int color = ResourcesCompat.getColor(getResources(), R.color.color_black, null);
            drawView.setColor(color);
            circleViewOpacity.setColor(color);
            circleViewWidth.setColor(color);
            scaleColorView(colorBlack);
        });

        colorRed.setOnClickListener(v -> {
            int color = ResourcesCompat.getColor(getResources(), R.color.color_red, null);
            drawView.setColor(color);
            circleViewOpacity.setColor(color);
            circleViewWidth.setColor(color);
            scaleColorView(colorRed);
        });

        colorYellow.setOnClickListener(v -> {
            int color = ResourcesCompat.getColor(getResources(), R.color.color_yellow, null);
            drawView.setColor(color);
            circleViewOpacity.setColor(color);
            circleViewWidth.setColor(color);
            scaleColorView(colorYellow);

        });

        colorGreen.setOnClickListener(v -> {
            int color = ResourcesCompat.getColor(getResources(), R.color.color_green, null);
            drawView.setColor(color);
            circleViewOpacity.setColor(color);
            circleViewWidth.setColor(color);
            scaleColorView(colorGreen);
        });

        colorBlue.setOnClickListener(v -> {
            int color = ResourcesCompat.getColor(getResources(), R.color.color_blue, null);
            drawView.setColor(color);
            circleViewOpacity.setColor(color);
            circleViewWidth.setColor(color);
            scaleColorView(colorBlue);
        });

        colorPink.setOnClickListener(v -> {
            int color = ResourcesCompat.getColor(getResources(), R.color.color_pink, null);
            drawView.setColor(color);
            circleViewOpacity.setColor(color);
            circleViewWidth.setColor(color);
            scaleColorView(colorPink);
        });

        colorBrown.setOnClickListener(v -> {
            int color = ResourcesCompat.getColor(getResources(), R.color.color_brown, null);
            drawView.setColor(color);
            circleViewOpacity.setColor(color);
            circleViewWidth.setColor(color);
            scaleColorView(colorBrown);
        });
    }

    /**
     * Resets all seven swatches to normal size and then enlarges the chosen one to 1.5x, so only
     * one swatch looks selected.
     */
    private void scaleColorView(View view) {
        colorBlack.setScaleX(1f);
        colorBlack.setScaleY(1f);
        colorRed.setScaleX(1f);
        colorRed.setScaleY(1f);
        colorBrown.setScaleX(1f);
        colorBrown.setScaleY(1f);
        colorPink.setScaleX(1f);
        colorPink.setScaleY(1f);
        colorGreen.setScaleX(1f);
        colorGreen.setScaleY(1f);
        colorYellow.setScaleX(1f);
        colorYellow.setScaleY(1f);
        colorBlue.setScaleX(1f);
        colorBlue.setScaleY(1f);
        view.setScaleX(1.5f);
        view.setScaleY(1.5f);
    }

    /**
     * Slider progress is passed unchanged as both the stroke width and the preview circle's
     * radius, so the preview shows the brush size.
     */
    private void setPaintWidth() {
        seekBarWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                drawView.setStrokeWidth(progress);
                circleViewWidth.setCircleRadius(progress);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Slider progress is passed unchanged as the paint alpha and the preview circle's alpha.
     */
    private void setPaintAlpha() {
        seekBarOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                drawView.setAlpha(progress);
                circleViewOpacity.setAlpha(progress);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Opens a chooser for an email with a fixed recipient, subject and prompt text.
     */
    public void feedbackme() {
        Intent i = new Intent(Intent.ACTION_SENDTO);
        i.setData(Uri.parse("mailto:"));  // This ensures only email apps handle this intent!
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
        i.putExtra(Intent.EXTRA_SUBJECT, "renralio.edumagzine.com.k11ItihasSolNCERT");
        i.putExtra(Intent.EXTRA_TEXT, "Tell us how to improve this app or anything that you want to share with us.");
        startActivity(Intent.createChooser(i, "Send Email Using..."));
    }

    /**
     * Copies the view's drawing cache into a PNG under the "1goalfree" folder in external storage,
     * then offers it for sharing. An IOException is logged and no share happens.
     */
    public void takeScreenshot(View v, String title) {
        Date now = new Date();
        // hh is the 12-hour field, so morning and evening times share the same digits.
        CharSequence timeStamp = DateFormat.format("yyyy-MM-dd_hh:mm:ss", now);

        try {
            String mPath = Environment.getExternalStorageDirectory().toString() + "/1goalfree";
            File folder = new File(mPath);
            if (!folder.exists()) {
                folder.mkdir();
            }
            mPath = mPath + "/" + title + "-" + timeStamp + ".png";
            v.setDrawingCacheEnabled(true);
            // createBitmap copies the cache before it is disabled, so the saved bitmap stays valid
            // after the cache is released.
            Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
            v.setDrawingCacheEnabled(false);

            File imageFile = new File(mPath);
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
            } finally {
                outputStream.close();
            }

            // Reached only after the stream is flushed and closed, so the shared file is complete.
            openScreenshot(imageFile);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("IOException", e.toString());
        }
    }

    public void openScreenshot(File imageFile) {
        Toast.makeText(showAllData, "Screenshot captured. Now you can share the screenshot.", Toast.LENGTH_LONG).show();
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        Uri uri = Uri.fromFile(imageFile);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        try {
            startActivity(Intent.createChooser(shareIntent, "Share image to.."));
        } catch (android.content.ActivityNotFoundException ex) {

        }
    }

    /**
     * Asks for a 1-based page in a dialog and jumps to it, keeping the dialog open with an error
     * when the input is invalid.
     */
    public void jumpToPageOfPdf() {
        // Padding is given in dp and scaled by density, so 24dp becomes 72 px at density 3.
        final float scale = getResources().getDisplayMetrics().density;
        final EditText jumpPagenumber = new EditText(this);
        jumpPagenumber.setHint("Enter Page Number");
        jumpPagenumber.setInputType(InputType.TYPE_CLASS_PHONE);

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Jump To Page")
                .setPositiveButton("ok", null)
                .setNegativeButton("cancel", null);

        AlertDialog alertDialog = dialog.create();
        alertDialog.setView(
                jumpPagenumber,
                (int) (24 * scale),
                (int) (8 * scale),
                (int) (24 * scale),
                (int) (5 * scale));

        alertDialog.show();
        // The OK listener is attached after show because getButton needs the shown dialog.
        // Replacing the default handler stops an invalid entry from closing it.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> {
            String pageNumber = jumpPagenumber.getText().toString();
            if (isValidPageNumber(pageNumber)) {
                alertDialog.dismiss();
                // Converts the user's 1-based number to the viewer's zero-based index, for example
                // 7 becomes 6.
                pdfView.jumpTo(Integer.parseInt(pageNumber) - 1, true);
            } else {
                jumpPagenumber.setError("invalid_page_number");
            }
        });


    }

    /**
     * Accepts only non-empty, all-digit input from 1 to the PDF's page count. With 20 pages, "7"
     * passes, while "0", "21" and "" fail.
     */
    public boolean isValidPageNumber(String pageNumber) {

        if (TextUtils.isEmpty(pageNumber))
            return false;

        if (!TextUtils.isDigitsOnly(pageNumber))
            return false;

        int pageCount = pdfView.getPageCount();

        try {
            // Digits can still overflow int, for example "99999999999"; the NumberFormatException
            // is caught and reported as invalid.
            int number = Integer.valueOf(pageNumber);
            if (!(number > 0 && number <= pageCount)) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Shares a plain-text message holding a store link built from this app's package name.
     */
    public void shareAppLink() {
        final String appPackageName = getApplicationContext().getPackageName();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Class 11 History (इतिहास) Ncert Chapter-wise Solutions in hindi with Study Material: https://play.google.com/store/apps/details?id=" + appPackageName);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    /**
     * Opens the store page through a market: URI and falls back to the web store page when no app
     * handles that scheme.
     */
    public void rating() {
        final String appPackageName = getPackageName();
        Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
        rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        rateIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        rateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        try {
            startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            // No market app installed, fall back to the web page
            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(webIntent);
        }
    }

    /**
     * Request code for the storage permission prompt, which asks for both write and read access
     * together.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static final String[] PERMISSION_STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Checks only the write permission; if it is missing, both storage permissions are requested
     * at once.
     */
    public static void verifyStoragePermission(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSION_STORAGE,
                    REQUEST_EXTERNAL_STORAGE);
        }
    }

    public static String path = "Android/data/" + "1Goalfree" + "/";

    /**
     * Saves type, title and chapter under the "PDF" preferences before leaving. The toolbar arrow
     * also routes here, so it saves as well.
     */
    @Override
    public void onBackPressed() {
        SharedPreferences sp = getSharedPreferences("PDF", Context.MODE_PRIVATE);
        sp.edit().putString("Type", type).apply();
        sp.edit().putString("title", title).apply();
        sp.edit().putString("chapter",chapter).apply();
        super.onBackPressed();

    }
}
