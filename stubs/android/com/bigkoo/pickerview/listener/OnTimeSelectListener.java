// Stand-in for Android-PickerView (com.bigkoo.pickerview.listener.OnTimeSelectListener), written from the app's calls; the library is not served.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Gets the picked time, with the view the picker was shown for (null when none was given).
 */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
