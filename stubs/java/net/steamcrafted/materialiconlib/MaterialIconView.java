/*
 * Stand-in for the material icon library (net.steamcrafted.materialiconlib), which no registry
 * here serves: an ImageView that shows a solid circle in its colour with its icon's name (or,
 * before an icon is set, its content description) as the word.
 */
package net.steamcrafted.materialiconlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MaterialIconView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.WHITE;

    public MaterialIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setIcon(MaterialDrawableBuilder.IconValue icon) {
        setContentDescription(icon.name());
        invalidate();
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f;
        float y = getHeight() / 2f;
        paint.setColor(color);
        canvas.drawCircle(x, y, Math.min(x, y) * 0.9f, paint);
        paint.setColor(color == Color.BLACK ? Color.WHITE : Color.BLACK);
        CharSequence word = getContentDescription();
        if (word != null) canvas.drawText(word.toString(), x, y - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
