// Stand-in for the PDF viewer, whose served build holds only native Android libraries that can't
// load on a JVM. It draws no page: it opens the asset, counts its pages with Apache PDFBox off the
// main thread and calls its listeners on the main thread once the view is attached. Night mode
// darkens the view's background.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.IOException;
import java.io.InputStream;

public class PDFView extends View {

    private int pageCount;
    private OnPageChangeListener onPageChangeListener;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    public int getPageCount() {
        return pageCount;
    }

    public void jumpTo(int page, boolean withAnimation) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageChanged(page, pageCount);
        }
    }

    public void setNightMode(boolean nightMode) {
        setBackgroundColor(nightMode ? Color.BLACK : Color.WHITE);
    }

    public class Configurator {
        private final String assetName;
        private OnLoadCompleteListener onLoadCompleteListener;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        public Configurator scrollHandle(DefaultScrollHandle scrollHandle) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoadCompleteListener = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            PDFView.this.onPageChangeListener = listener;
            return this;
        }

        public void load() {
            new Thread(() -> {
                int loaded;
                try (InputStream in = getContext().getAssets().open(assetName);
                     PDDocument document = Loader.loadPDF(in.readAllBytes())) {
                    loaded = document.getNumberOfPages();
                } catch (IOException e) {
                    // Like a viewer whose document fails to open: no page count, no callbacks.
                    Log.e("PDFView", "cannot read " + assetName, e);
                    return;
                }
                // Posted through the view, so it arrives once the view is on screen.
                post(() -> {
                    pageCount = loaded;
                    if (onLoadCompleteListener != null) {
                        onLoadCompleteListener.loadComplete(loaded);
                    }
                });
            }).start();
        }
    }
}
