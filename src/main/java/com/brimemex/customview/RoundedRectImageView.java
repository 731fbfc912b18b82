/*
 * An image view from the RoundedImageView library whose height is half its measured width once it
 * has a drawable, giving a 2:1 shape. Without a drawable, the parent's measuring is kept.
 */
package com.brimemex.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.makeramen.roundedimageview.RoundedImageView;

public class RoundedRectImageView  extends RoundedImageView {

    public RoundedRectImageView(Context context) {
        super(context);
    }

    public RoundedRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getDrawable() != null) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // Integer division, so a width of 301 gives a height of 150.
            int height = width / 2;
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
