// Stand-in for BackgroundLibrary's BLLinearLayout (com.noober.background.view), written from the app's calls; the library is not served.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A plain LinearLayout, as the app's layouts and bindings use it; the library's bl_* background
 * attributes are not read.
 */
public class BLLinearLayout extends LinearLayout {

    public BLLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
