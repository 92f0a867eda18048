package renralio.divyanshu.draw.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A transparent canvas drawn on with the finger. Each stroke is kept as a path with the colour,
 * width and alpha it was drawn with, so whole strokes can be undone and redone. Eraser strokes
 * clear what was drawn under them.
 */
public class DrawView extends View {

    private static final class Stroke {
        final Path path = new Path();
        final int color;
        final int alpha;
        final float width;
        final boolean eraser;

        Stroke(int color, int alpha, float width, boolean eraser) {
            this.color = color;
            this.alpha = alpha;
            this.width = width;
            this.eraser = eraser;
        }
    }

    private final List<Stroke> strokes = new ArrayList<>();
    private final List<Stroke> undone = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PorterDuffXfermode clear = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    private int color = Color.BLACK;
    private int alpha = 255;
    private float strokeWidth = 10f;
    private boolean eraserOn;

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setStrokeWidth(float width) {
        strokeWidth = width;
    }

    /**
     * The alpha of the strokes drawn next, from 0 to 255.
     */
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void toggleEraser() {
        eraserOn = !eraserOn;
    }

    public boolean isEraserOn() {
        return eraserOn;
    }

    public void undo() {
        if (!strokes.isEmpty()) {
            undone.add(strokes.remove(strokes.size() - 1));
            invalidate();
        }
    }

    public void redo() {
        if (!undone.isEmpty()) {
            strokes.add(undone.remove(undone.size() - 1));
            invalidate();
        }
    }

    public void clearCanvas() {
        strokes.clear();
        undone.clear();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            Stroke stroke = new Stroke(color, alpha, strokeWidth, eraserOn);
            stroke.path.moveTo(x, y);
            strokes.add(stroke);
            undone.clear();
        } else if (strokes.isEmpty()) {
            return false;
        }
        strokes.get(strokes.size() - 1).path.lineTo(x, y);
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The strokes go on a layer of their own, so the eraser clears only strokes, not what the
        // view lies over.
        int layer = canvas.saveLayer(null, null);
        for (Stroke stroke : strokes) {
            paint.setColor(stroke.color);
            paint.setAlpha(stroke.alpha);
            paint.setStrokeWidth(stroke.width);
            paint.setXfermode(stroke.eraser ? clear : null);
            canvas.drawPath(stroke.path, paint);
        }
        canvas.restoreToCount(layer);
    }
}
