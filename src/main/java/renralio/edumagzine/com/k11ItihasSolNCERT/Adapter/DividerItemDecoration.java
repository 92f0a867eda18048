package renralio.edumagzine.com.k11ItihasSolNCERT.Adapter;

import android.content.Context;

/**
 * Draws the theme's list divider between rows, in the given orientation.
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
