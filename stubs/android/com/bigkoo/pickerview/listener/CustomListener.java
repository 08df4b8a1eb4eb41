// Stand-in for Android-PickerView (com.bigkoo.pickerview.listener.CustomListener), written from the app's calls; the library is not served.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Gets the picker's view made from the app's own layout (TimePickerBuilder.setLayoutRes), before
 * the wheels are put in.
 */
public interface CustomListener {

    void customLayout(View v);
}
