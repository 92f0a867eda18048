// Stand-in for the PDF viewer's scroll handle (the served viewer holds only native Android
// libraries). The stand-in viewer does not scroll, so the handle does nothing.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle {

    public DefaultScrollHandle(Context context) {
    }
}
