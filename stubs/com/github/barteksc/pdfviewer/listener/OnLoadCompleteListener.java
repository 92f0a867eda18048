// Stand-in for the PDF viewer's listener (the served viewer holds only native Android libraries).
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
