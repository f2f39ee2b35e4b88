/*
 * FrameLayout whose onInterceptTouchEvent returns the block flag, so while blocking is on its
 * children stop getting touch events; createMatchParent builds one that fills its parent.
 */
package com.ixtanix.me.presenters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** FrameLayout that can intercept/eat touch events if necessary.
 *
 */
public final class BlockingLayout extends FrameLayout {
    private boolean block;

    public BlockingLayout(Context context) {
        super(context);
    }

    public BlockingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static BlockingLayout createMatchParent(Context context) {
        BlockingLayout view = new BlockingLayout(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return view;
    }

    public void setBlocking(boolean block) {
        this.block = block;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends the gesture to this layout's own onTouchEvent instead of its
        // children; false leaves normal dispatch.
        return block;
    }
}
