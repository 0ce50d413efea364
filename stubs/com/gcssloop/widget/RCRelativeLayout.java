/*
 * Stand-in for the rounded-corner layout library, which no registry serves: a plain
 * RelativeLayout, enough to lay out and render the card.
 */
package com.gcssloop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Clips no rounded corners, unlike the library's layout.
 */
public class RCRelativeLayout extends RelativeLayout {

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
