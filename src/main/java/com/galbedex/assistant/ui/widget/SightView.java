/*
 * Draws a centred crosshair: two green 300-pixel lines crossing at the view's centre, then a red
 * dot on top. Every constructor calls init to create the single Paint that onDraw recolours and
 * resizes before each shape.
 */
package com.galbedex.assistant.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class SightView extends View {
    private Paint paint;

    public SightView(Context context) {
        super(context);
        init(context);
    }

    public SightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SightView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(5);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The centre uses integer division, so a 1080x1920 view gives (540, 960) and the vertical
        // line spans y 810 to 1110.
        int w = getWidth(), h = getHeight();
        // 设置十字线的颜色为绿色
        paint.setColor(Color.GREEN);
        // 设置画笔的宽度

        paint.setStrokeWidth(5);
        canvas.drawLine(w / 2, h / 2 - 150, w / 2, h / 2 + 150, paint);
        canvas.drawLine(w / 2 - 150, h / 2, w / 2 + 150, h / 2, paint);
        // 设置点画笔的颜色为红色
        paint.setStrokeWidth(20);
        // Width 20 and a round cap turn the single point into a 20-pixel dot, drawn last so it
        // covers the crossing.
        paint.setColor(Color.RED);
        paint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawPoints(new float[]{w / 2, h / 2}, paint); // 绘制十字线的中心点
    }
}
