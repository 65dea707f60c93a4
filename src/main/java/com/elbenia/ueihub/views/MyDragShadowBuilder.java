package com.elbenia.ueihub.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import com.elbenia.ueihub.R;

public class MyDragShadowBuilder extends View.DragShadowBuilder {

    private Point mScaleFactor;
    private Drawable mBackground;

    /**
     * v must contain imgScannedTool, viewScannedTool and main, or findViewById returns null and
     * the next line throws. The first two stay hidden, and main's background cleared, until the
     * shadow is drawn.
     */
    public MyDragShadowBuilder(View v) {
        super(v);

        mBackground = getView().findViewById(R.id.main).getBackground();
        getView().findViewById(R.id.imgScannedTool).setVisibility(View.GONE);
        getView().findViewById(R.id.viewScannedTool).setVisibility(View.GONE);
        getView().findViewById(R.id.main).setBackgroundColor(getView().getContext().getResources().getColor(R.color.transparent));

    }

    @Override
    public void onDrawShadow(Canvas canvas) {
        Paint p = new Paint();
        p.setColor(Color.rgb(152, 167, 135));
        p.setStrokeWidth(5);

        // mScaleFactor is only set in onProvideShadowMetrics, so that must run first. It equals
        // the view size, so both factors are 1, for example 300/300.
        canvas.scale(
                ((float) mScaleFactor.x
                        / getView().getWidth()),
                ((float) mScaleFactor.y
                        / getView().getHeight()));

        canvas.drawRect(200, 700, 200, 700, p);

        getView().draw(canvas);

        // These are restored only after drawing, so the shadow leaves them out while the view
        // itself shows them again.
        getView().findViewById(R.id.imgScannedTool).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.viewScannedTool).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.main).setBackground(mBackground);

    }

    @Override
    public void onProvideShadowMetrics(Point size, Point touch) {
        int width;
        int height;
        // Sets the width of the shadow to the View width
        width = getView().getWidth();
        Log.d("DragShadow", " width == " + width);
        // Sets the height of the shadow to the View height
        height = getView().getHeight();

        Log.d("DragShadow", " height == " + height);

        size.set(width, height);
        Log.d("DragShadow", " shadow size == " + size);

        // Sets size parameter to member that will be used for scaling shadow image.
        mScaleFactor = size;

        // Sets the touch point's position to be in the middle of the drag
        // shadow
        touch.set(width / 2, height / 2);
        Log.d("DragShadow", " touchPoint == " + touch);

    }
}
