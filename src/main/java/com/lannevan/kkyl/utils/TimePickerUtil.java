/*
 * Shows pickerview time-picker dialogs at different levels of detail (year only, year and month,
 * date, date with hour and minute, full date-time, or hour and minute) and delivers the user's
 * choice. Each method builds an OnTimeSelectListener, then builds a TimePickerView with a column
 * mask, labels, an optional range and an optional starting date, and shows it at once. On
 * confirmation the listener formats the Date through StaticDataUtil, writes the text into the
 * given TextView, and then passes a string to the optional TimeBack. No state is kept between
 * calls, and every call creates a new picker.
 */
package com.lannevan.kkyl.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 弹出时间选择器
 */
public class TimePickerUtil {

    /**
     * 选择出生年份
     *
     * @param ageTv
     */
    public static void getAgeData(Context context, String title, final TextView ageTv, final TimeBack timeBack) {

        // These are the bounds for the birth-year wheel. Calendar months are zero-based and
        // lenient, so set(1960, 1, 1) is 1 February 1960 and set(2020, 12, 31) rolls month 12 over
        // to 31 January 2021. The time-of-day fields keep the current time.
        Calendar startDate = Calendar.getInstance();
        startDate.set(1960, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2020, 12, 31);
        // The listener runs when the user confirms. ageTv must be non-null, because setText is
        // called before the null check on timeBack.
        OnTimeSelectListener listener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Turns the picked year into an age by subtracting it from the current year, so a
                // year five below the current one gives "5". The string from
                // StaticDataUtil.getYear must parse as an integer, or Integer.valueOf throws
                // NumberFormatException inside the callback.
                String age =(Calendar.getInstance().get(Calendar.YEAR)-Integer.valueOf(StaticDataUtil.getYear(date)))+"";
                // Both the TextView and TimeBack receive the age with the 岁 suffix, not the year
                // that was picked.
                ageTv.setText(age+"岁");
                if (timeBack != null)
                    timeBack.getSelectTime(age+"岁");
            }
        };
        // The column mask is in year, month, day, hour, minute, second order, and here only the
        // year wheel is shown. The six labels passed to setLabel follow the same order.
        boolean[] type = {true, false, false, false, false, false};
        // setRangDate limits the wheel to the bounds above. setDate is not called, so the starting
        // position is left to the library.
        TimePickerView pvTime = new TimePickerBuilder(context, listener)
                .setContentTextSize(22).setTitleText(title).setLabel("年", "", "", "", "", "")
                .isCenterLabel(false).setDividerColor(Color.GRAY).setRangDate(startDate, endDate).setType(type)
                .build();
        // Shows the dialog right away; the result arrives later through the listener.
        pvTime.show();
    }

    /**
     * 选择出生年份
     *
     * @param yearTv
     */
    public static void getYearBetween(Context context, String title, final TextView yearTv, Calendar startDate, Calendar endDate, final TimeBack timeBack) {
        // The caller supplies the range. The listener writes StaticDataUtil.getYear output to both
        // yearTv and TimeBack, so the view and the callback carry the same string.
        OnTimeSelectListener listener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                yearTv.setText(StaticDataUtil.getYear(date));
                if (timeBack != null)
                    timeBack.getSelectTime(StaticDataUtil.getYear(date));
            }
        };
        boolean[] type = {true, false, false, false, false, false};
        // This is the same year-only wheel as getAgeData, but it uses the caller's startDate and
        // endDate and reports the year itself rather than an age.
        TimePickerView pvTime = new TimePickerBuilder(context, listener)
                .setContentTextSize(22).setTitleText(title).setLabel("年", "", "", "", "", "")
                .isCenterLabel(false).setDividerColor(Color.GRAY)
                .setRangDate(startDate, endDate).setType(type)
                .build();
        pvTime.show();
    }

    /**
     * 选择出生年份
     *
     * @param yearTv
     */
    public static void getYearBetween(Context context, String title, final TextView yearTv, final TimeBack timeBack) {
        // These are fixed bounds. With zero-based lenient months they resolve to 1 February 1900
        // and 31 January 2022.
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2021, 12, 31);
        OnTimeSelectListener listener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                yearTv.setText(StaticDataUtil.getYear(date));
                if (timeBack != null)
                    timeBack.getSelectTime(StaticDataUtil.getYear(date));
            }
        };
        boolean[] type = {true, false, false, false, false, false};
        TimePickerView pvTime = new TimePickerBuilder(context, listener)
                .setContentTextSize(22).setTitleText(title).setLabel("年", "", "", "", "", "")
                .isCenterLabel(false).setDividerColor(Color.GRAY)
                .setRangDate(startDate, endDate).setType(type)
                .build();
        pvTime.show();
    }

    /**
     * 选择年份
     *
     * @param yearTv
     */
    public static void getYearData(Context context, String title, final TextView yearTv, final TimeBack timeBack) {
        OnTimeSelectListener listener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                yearTv.setText(StaticDataUtil.getYear(date));
                if (timeBack != null)
                    timeBack.getSelectTime(StaticDataUtil.getYear(date));
            }
        };
        boolean[] type = {true, false, false, false, false, false};
        // No range is set here. setDate(Calendar.getInstance()) only places the wheel on the
        // current year when the dialog opens.
        TimePickerView pvTime = new TimePickerBuilder(context, listener)
                .setContentTextSize(22).setTitleText(title).setLabel("年", "", "", "", "", "")
                .isCenterLabel(false).setDividerColor(Color.GRAY)
                .setDate(Calendar.getInstance()).setType(type)
                .build();
        pvTime.show();
    }

    /**
     * 选择日期
     *
     * @param dateTv
     */
    public static void getDateBetween(Context context, String title, final TextView dateTv, Calendar startDate, Calendar endDate, final TimeBack timeBack) {

        OnTimeSelectListener listener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                dateTv.setText(StaticDataUtil.getDate(date));
                if (timeBack != null)
                    timeBack.getSelectTime(StaticDataUtil.getDate(date));

            }
        };
        // Shows the year, month and day wheels. The labels give 年, 月 and 日 for those three and
        // blanks for the hidden columns.
        boolean[] type = {true, true, true, false, false, false};
        TimePickerView pvTime = new TimePickerBuilder(context, listener)
                .setContentTextSize(22).setTitleText(title).setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false).setDividerColor(Color.GRAY).setRangDate(startDate, endDate).setType(type)
                .build();
        pvTime.show();
    }

    /**
     * 选择日期
     *
     * @param dateTv
     */
    public static void getDateBetween(Context context, String title, final TextView dateTv, final TimeBack timeBack) {
        // Unlike the overload above, this one sets neither a range nor a starting date, so both
        // come from the library.
        OnTimeSelectListener listener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                dateTv.setText(StaticDataUtil.getDate(date));
                if (timeBack != null)
                    timeBack.getSelectTime(StaticDataUtil.getDate(date));
            }
        };
        boolean[] type = {true, true, true, false, false, false};
        // The output goes through StaticDataUtil.getDate, the same as in the ranged overload.
        TimePickerView pvTime = new TimePickerBuilder(context, listener)
                .setContentTextSize(22).setTitleText(title).setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false).setDividerColor(Color.GRAY).setType(type)
                .build();
        pvTime.show();
    }

    /**
     * 选择时间
     *
     * @param dateTv
     */
    public static void getDateDataBetween(Context context, String title, final TextView dateTv, final TimeBack timeBack) {
        // The lower bound is the present moment, so the user cannot pick a past time. setTimeZone
        // switches the calendar to GMT+8 but keeps the instant it holds, so the bound is still
        // now; only its fields are read in that zone.
        Calendar startDate = Calendar.getInstance();
        startDate.setTimeZone((TimeZone.getTimeZone("GMT+8:00")));
        Calendar endDate = Calendar.getInstance();
        // Month 12 rolls over, which makes 31 January 2051 the upper bound.
        endDate.set(2050, 12, 31);
        OnTimeSelectListener listener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                // StaticDataUtil.getTimeFormat supplies both the displayed text and the callback
                // string.
                dateTv.setText(StaticDataUtil.getTimeFormat(date));
                if (timeBack != null)
                    timeBack.getSelectTime(StaticDataUtil.getTimeFormat(date));
            }
        };
        // Five wheels, from year to minute; seconds are hidden.
        boolean[] type = {true, true, true, true, true, false};
        // setDate(now) opens the wheels at the lower bound, because the range also starts at the
        // current moment.
        TimePickerView pvTime = new TimePickerBuilder(context, listener)
                .setContentTextSize(22).setTitleText(title).setLabel("年", "月", "日", "时", "分", "")
                .isCenterLabel(false).setDividerColor(Color.GRAY).setRangDate(startDate, endDate).setDate(Calendar.getInstance()).setType(type)
                .build();
        pvTime.show();
    }

    /**
     * 选择时间
     *
     * @param dateTv
     */
    public static void getDateData(Context context, String title, final TextView dateTv, final TimeBack timeBack) {

        OnTimeSelectListener listener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                dateTv.setText(StaticDataUtil.getTimeFormat(date));
                if (timeBack != null)
                    timeBack.getSelectTime(StaticDataUtil.getTimeFormat(date));
            }
        };
        boolean[] type = {true, true, true, true, true, false};
        // This is the same year-to-minute picker as getDateDataBetween but with no range; the
        // wheels simply open on the current time.
        TimePickerView pvTime = new TimePickerBuilder(context, listener)
                .setContentTextSize(22).setTitleText(title).setLabel("年", "月", "日", "时", "分", "")
                .isCenterLabel(false).setDividerColor(Color.GRAY).setDate(Calendar.getInstance()).setType(type)
                .build();
        pvTime.show();
    }

    /**
     * 选择时间
     *
     * @param dateTv
     */
    public static void getDateTimeData(Context context, String title, final TextView dateTv, final TimeBack timeBack) {

        OnTimeSelectListener listener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                dateTv.setText(StaticDataUtil.getDateTimeFormat(date));
                if (timeBack != null)
                    timeBack.getSelectTime(StaticDataUtil.getDateTimeFormat(date));
            }
        };
        // All six wheels are shown, including seconds, and the output goes through
        // StaticDataUtil.getDateTimeFormat instead of getTimeFormat.
        boolean[] type = {true, true, true, true, true, true};
        TimePickerView pvTime = new TimePickerBuilder(context, listener)
                .setContentTextSize(22).setTitleText(title).setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false).setDividerColor(Color.GRAY).setDate(Calendar.getInstance()).setType(type)
                .build();
        pvTime.show();
    }

    /**
     * 选择时间范围
     *
     * @param timeTv
     */
    public static void getTimeBetween(Context context, String title, final TextView timeTv, Calendar startDate, Calendar endDate, final TimeBack timeBack) {
        OnTimeSelectListener listener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                timeTv.setText(StaticDataUtil.getTime(date));
                if (timeBack != null)
                    timeBack.getSelectTime(StaticDataUtil.getTime(date));

            }
        };
        boolean[] type = {true, true, true, true, true, true};
        // A full six-column picker limited to the caller's range, which reports
        // StaticDataUtil.getTime output.
        TimePickerView pvTime = new TimePickerBuilder(context, listener)
                .setContentTextSize(22).setTitleText(title).setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false).setDividerColor(Color.GRAY).setRangDate(startDate, endDate).setType(type)
                .build();
        pvTime.show();
    }

    /**
     * 选择时间范围
     *
     * @param timeTv
     */
    public static void getTimeBetween(Context context, String title, final TextView timeTv, final TimeBack timeBack) {
        // Zero-based lenient months make these bounds 1 February 1900 and 31 January 2020.
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2019, 12, 31);
        OnTimeSelectListener listener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                timeTv.setText(StaticDataUtil.getTime(date));
                if (timeBack != null)
                    timeBack.getSelectTime(StaticDataUtil.getTime(date));
            }
        };
        boolean[] type = {true, true, true, true, true, true};
        TimePickerView pvTime = new TimePickerBuilder(context, listener)
                .setContentTextSize(22).setTitleText(title).setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false).setDividerColor(Color.GRAY).setRangDate(startDate, endDate).setType(type)
                .build();
        pvTime.show();
    }

    /**
     * 选择时间
     *
     * @param timeTv
     */
    public static void getTimeData(Context context, String title, final TextView timeTv, final TimeBack timeBack) {
        OnTimeSelectListener listener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                timeTv.setText(StaticDataUtil.getTime(date));
                if (timeBack != null)
                    timeBack.getSelectTime(StaticDataUtil.getTime(date));
            }
        };
        boolean[] type = {true, true, true, true, true, true};
        // Six wheels that open at the current moment, with no bounds.
        TimePickerView pvTime = new TimePickerBuilder(context, listener)
                .setContentTextSize(22).setTitleText(title).setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false).setDividerColor(Color.GRAY).setDate(Calendar.getInstance()).setType(type)
                .build();
        pvTime.show();
    }

    /**
     * 选择出生年份
     */
    public void getAgeData(Context context, String title, final TextView ageTv, Calendar startDate, Calendar endDate, final TimeBack timeBack) {

        // This is the only non-static method in the class, so calling it needs a TimePickerUtil
        // instance. Otherwise it matches the static getAgeData but uses caller-supplied bounds,
        // and the age is still measured from the current year whatever those bounds are.
        OnTimeSelectListener listener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String age =(Calendar.getInstance().get(Calendar.YEAR)-Integer.valueOf(StaticDataUtil.getYear(date)))+"";
                ageTv.setText(age+"岁");
                if (timeBack != null)
                    timeBack.getSelectTime(age+"岁");
            }
        };
        boolean[] type = {true, false, false, false, false, false};
        TimePickerView pvTime = new TimePickerBuilder(context, listener)
                .setContentTextSize(22).setTitleText(title).setLabel("年", "", "", "", "", "")
                .isCenterLabel(false).setDividerColor(Color.GRAY).setRangDate(startDate, endDate).setType(type)
                .build();
        pvTime.show();
    }

    /**
     * 选择出生年月
     *
     * @param monthTv
     */
    public static void getMonthBetween(Context context, String title, final TextView monthTv, final TimeBack timeBack) {
        OnTimeSelectListener listener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                monthTv.setText(StaticDataUtil.getMonth(date));
                if (timeBack != null)
                    timeBack.getSelectTime(StaticDataUtil.getMonth(date));

            }
        };
        // Shows only the year and month wheels, with no range and no starting date. The output is
        // StaticDataUtil.getMonth.
        boolean[] type = {true, true, false, false, false, false};
        TimePickerView pvTime = new TimePickerBuilder(context, listener)
                .setContentTextSize(22).setTitleText(title).setLabel("年", "月", "", "", "", "")
                .isCenterLabel(false).setDividerColor(Color.GRAY).setType(type)
                .build();
        pvTime.show();
    }

    /**
     * 选择时间
     *
     * @param timeTv
     */
    public static void getHourData(Context context, String title, final TextView timeTv, final TimeBack timeBack) {
        OnTimeSelectListener listener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                // The view and the callback get different strings here: the TextView shows
                // StaticDataUtil.getTime, while TimeBack receives StaticDataUtil.getHour.
                timeTv.setText(StaticDataUtil.getTime(date));
                if (timeBack != null)
                    timeBack.getSelectTime(StaticDataUtil.getHour(date));
            }
        };
        // Only the hour and minute wheels are visible, and the labels for the hidden columns are
        // blank.
        boolean[] type = {false, false, false, true, true, false};
        TimePickerView pvTime = new TimePickerBuilder(context, listener)
                .setContentTextSize(22).setTitleText(title).setLabel("", "", "", "时", "分", "")
                .isCenterLabel(false).setDividerColor(Color.GRAY).setDate(Calendar.getInstance()).setType(type)
                .build();
        pvTime.show();
    }

    /**
     * 选择时间
     *
     * @param timeTv
     */
    public static void getHourTwoData(Context context, String title, final TextView timeTv, String defaultTime, final TimeBack timeBack) {
        OnTimeSelectListener listener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                // As in getHourData, the view shows getTime while TimeBack gets getHour.
                timeTv.setText(StaticDataUtil.getTime(date));
                if (timeBack != null)
                    timeBack.getSelectTime(StaticDataUtil.getHour(date));
            }
        };
        boolean[] type = {false, false, false, true, true, false};
        TimePickerView pvTime = new TimePickerBuilder(context, listener)
                .setContentTextSize(22).setTitleText(title).setLabel("", "", "", "时", "分", "")
                .isCenterLabel(false).setDividerColor(Color.GRAY).setType(type)
                .build();
        // The starting position is set after build, on the view itself. TextUtils.isEmpty treats
        // both null and "" as empty, and either one opens on the current time. Otherwise the
        // calendar comes from DataFlageUtil.getIntervalCalendar, called with the fixed arguments 5
        // and 55 and the given string.
        if (TextUtils.isEmpty(defaultTime))
            pvTime.setDate(Calendar.getInstance());
        else
            pvTime.setDate(DataFlageUtil.getIntervalCalendar(5, 55, defaultTime));
        pvTime.show();
    }

    /**
     * Callback for a confirmed selection. It receives a formatted string: the displayed text in
     * most methods, but getHour output in the two hour pickers. Callers may pass null to skip it.
     */
    public interface TimeBack {
        void getSelectTime(String time);
    }

}
