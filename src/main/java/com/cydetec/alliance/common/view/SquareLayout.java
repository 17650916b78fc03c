/*
 * RelativeLayout whose measured height is forced to equal its measured width, whatever height it
 * is offered.
 */
package com.cydetec.alliance.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout，无论其子视图大小，其测量高度永远==宽度
 */
public class SquareLayout extends RelativeLayout {

    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec ) {
        // getDefaultSize with 0 takes the spec size for EXACTLY and AT_MOST and 0 for UNSPECIFIED;
        // the provisional size is recorded so getMeasuredWidth can be read below.
        final int width = getDefaultSize( 0, widthMeasureSpec );
        final int height = getDefaultSize( 0, heightMeasureSpec );
        setMeasuredDimension( width, height );

        final int childWidthSize = getMeasuredWidth();
        widthMeasureSpec = MeasureSpec.makeMeasureSpec( childWidthSize, MeasureSpec.EXACTLY );
        // Reusing the width spec for height makes children measure inside a square; an exact 300px
        // width with any height spec ends as 300 by 300.
        heightMeasureSpec = widthMeasureSpec;

        super.onMeasure( widthMeasureSpec, heightMeasureSpec );
    }

}
