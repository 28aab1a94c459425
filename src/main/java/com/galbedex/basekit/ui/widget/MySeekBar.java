/*
 * A SeekBar that, after the normal drawing, paints a black numeric label that follows the thumb.
 * The label shows the current progress plus the offset ext, which callers set through setExt.
 */
package com.galbedex.basekit.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class MySeekBar extends SeekBar{

    public MySeekBar(Context context) {
        super(context);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int ext = 0;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The horizontal position is the progress fraction scaled to the view width, e.g. progress
        // 25 of max 100 on a 400-pixel view gives x = 100.
        int xPos = (int) ((getProgress()/(double)getMax())*(getWidth()));
        // The text baseline sits on the bottom edge of the view.
        float ypos = getHeight();
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(20f);
        // The label adds the offset to the progress, e.g. progress 5 with ext 10 draws "15".
        canvas.drawText(""+(getProgress() + ext), xPos, ypos, paint);
    }

    public void setExt(int exts){
        this.ext = exts;
    }
}
