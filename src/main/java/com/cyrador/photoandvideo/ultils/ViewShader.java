/*
 * Draws a horizontal bar filled with an orange-to-yellow linear gradient across part of the view's
 * width. onMeasure records the measured size, sets up the bar rectangle and builds the gradient
 * paint. setProgress stores a percentage and asks for a redraw. onDraw then sizes the bar to that
 * share of the width.
 */
package com.cyrador.photoandvideo.ultils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cyrador.photoandvideo.R;

public class ViewShader extends View {
    private Paint paint;
    private Rect rect;
    private int width;
    private int height;
    private int progress;


    public ViewShader(Context context) {
        super(context);
        initV(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = View.MeasureSpec.getSize(widthMeasureSpec);
        height = View.MeasureSpec.getSize(heightMeasureSpec);
        // On a remeasure the existing top edge is kept, and only the width and bottom are
        // refreshed.
        if(rect != null) {
            rect = new Rect(0, rect.top, width, height);
        }else {
            rect = new Rect(0, 0, width, height);
        }
        // The paint is rebuilt on every measure so the gradient spans the current width; onDraw
        // relies on this having run, as paint and rect start out null.
        paint = new Paint();
        LinearGradient linearGradient = new LinearGradient(0, 0,width, getHeight(),getContext().getResources().getColor(R.color.color_f7971e),getContext().getResources().getColor(R.color.color_ffd101) , Shader.TileMode.MIRROR);
        paint.setDither(true);
        paint.setShader(linearGradient);
        paint.setStrokeWidth(6.0f);
        paint.setColor(Color.BLACK);
        paint.setTextSize(20.0f);
    }


    /**
     * invalidate() schedules onDraw, which reads the new value.
     */
    public void setProgress(int progess){
        this.progress = progess;
        invalidate();
    }


    public ViewShader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initV(context);
    }

    public ViewShader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initV(context);
    }

    private void initV(Context context){

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // fill the view horizontally up to the progress percentage
        rect.right = progress * width/100;
        // With the right edge set above, width 400 and progress 25 give 25*400/100 = 100.
        // Multiplying before dividing avoids losing the percentage to integer division.
        canvas.drawRect(rect, paint);
        canvas.drawRoundRect(new RectF(rect.left, rect.top, rect.right, rect.bottom), 20.0f, 20.0f, paint);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_MOVE:
                invalidate();
                break;
        }
        // Returning true claims the gesture so move events keep arriving; each move only redraws
        // and leaves progress unchanged.
        return true;
    }
}
