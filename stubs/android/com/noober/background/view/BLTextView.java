// Stand-in for BackgroundLibrary's BLTextView (com.noober.background.view), written from the app's calls; the library is not served.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A plain TextView, as the app's layouts and bindings use it; the library's bl_* background
 * attributes are not read.
 */
public class BLTextView extends TextView {

    public BLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
