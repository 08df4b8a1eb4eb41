// Stand-in for BackgroundLibrary's BLView (com.noober.background.view), written from the app's calls; the library is not served.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain View, as the app's layouts and bindings use it; the library's bl_* background
 * attributes are not read.
 */
public class BLView extends View {

    public BLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
