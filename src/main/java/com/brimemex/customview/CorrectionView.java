/*
 * An ImageView that draws a small filled white dot over its image, at a point given through
 * setPoint. Each constructor runs initialize, so the dot's Paint exists before the first onDraw.
 * Until setPoint is called, the dot sits at the view's top-left corner, since both coordinates
 * start at zero.
 */
package com.brimemex.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CorrectionView extends ImageView {

    protected Paint mPaintCircle;
    protected Paint mPaintPoint;

    //this is dimension
    protected int mRadius;
    //graphic values
    protected int COLOR_POINT_DEFAULT = 0xFFFFFFFF;
    protected int mColorPoint = 0xFFFFFFFF;

    protected int mRadiusPoint = 8;


    //coordinate point
    protected float mXpoint;
    protected float mYpoint;

    public CorrectionView(Context context) {
        super(context);
        initialize();
    }

    public CorrectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public CorrectionView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    public void setPoint(Point point) {
        this.mXpoint = point.x;
        this.mYpoint = point.y;
        // invalidate schedules onDraw, so the dot moves on the next frame.
        this.invalidate();
    }

    private void initialize() {
        mPaintPoint = new Paint();
        mPaintPoint.setColor(COLOR_POINT_DEFAULT);
        mPaintPoint.setAntiAlias(true);
        mPaintPoint.setDither(true);
        mPaintPoint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The image is drawn first so the dot lands on top of it; the radius is 8 pixels, not
        // scaled for screen density.
        super.onDraw(canvas);
        canvas.drawCircle(mXpoint, mYpoint, mRadiusPoint, mPaintPoint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        int contentWidth = w - getPaddingLeft() - getPaddingRight();

        // Half the width inside the padding: for example, w=200 with 10 px padding on each side
        // gives 180 / 2 = 90.
        mRadius = (int) (contentWidth / 2f);

        invalidate();

    }

}
