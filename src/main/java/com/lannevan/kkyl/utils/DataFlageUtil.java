package com.lannevan.kkyl.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;

import com.lannevan.kkyl.R;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

import lecho.lib.hellocharts.model.AxisValue;

/**
 * Small checks and conversions of server values for display.
 */
public class DataFlageUtil {
    /**
     * Earth's equatorial radius in metres; the earth is treated as a sphere.
     */
    private static final double EARTH_RADIUS = 6378137.0;

    /**
     * null becomes "", anything else its string form.
     */
    public static String getStringValue(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * null or a value that is not a whole number becomes 0.
     */
    public static int getIntValue(Object value) {
        if (value == null) return 0;
        // Numbers are truncated (3.9 gives 3). Text such as "3.5" fails to parse and gives 0.
        if (value instanceof Number) return ((Number) value).intValue();
        try {
            return Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Full address of an image: a relative path gets the image host in front, an absolute URL is
     * kept, empty stays "".
     */
    public static String getImgUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) return "";
        // Any text starting with "http", https included, counts as absolute.
        if (url.startsWith("http")) return url;
        // The relative path is appended as is, so any slash between host and path must come from
        // one of them.
        return context.getString(R.string.service_host_img_address) + url;
    }

    /**
     * Address of an uploaded file from the key the upload returned.
     */
    public static String getImgFile(Context context, String key) {
        return getImgUrl(context, key);
    }

    /**
     * Battery icon for a level in percent; "-1" means charging. Text that is not a number shows
     * the icon as full.
     */
    public static void flageDeviceCell(String level, ImageView imageView) {
        int percent;
        try {
            // Decimals are truncated: "45.8" gives 45. A null level throws here and is also shown
            // as full.
            percent = (int) Double.parseDouble(level.trim());
        } catch (Exception e) {
            percent = 100;
        }
        // -1 is tested before clamping, so charging is drawn full. Other negative values are drawn
        // empty.
        boolean charging = percent == -1;
        if (charging || percent > 100) percent = 100;
        if (percent < 0) percent = 0;
        // Green while charging, red at 20% or less, grey otherwise.
        int color = charging ? Color.parseColor("#33B15A") : percent <= 20 ? Color.parseColor("#F23C3C") : Color.parseColor("#555555");

        float density = imageView.getResources().getDisplayMetrics().density;
        GradientDrawable frame = new GradientDrawable();
        // The outline is at least 1 px wide even on low-density screens.
        frame.setStroke(Math.max(1, (int) density), color);
        frame.setCornerRadius(2 * density);
        // The outline is 22 by 11 dp.
        frame.setSize((int) (22 * density), (int) (11 * density));
        GradientDrawable fill = new GradientDrawable();
        fill.setColor(color);
        ClipDrawable clip = new ClipDrawable(fill, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        // ClipDrawable levels run from 0 to 10000, hence percent * 100: 45% gives 4500, which
        // shows the left 45% of the fill.
        clip.setLevel(percent * 100);
        LayerDrawable battery = new LayerDrawable(new Drawable[]{frame, clip});
        int inset = (int) (2 * density);
        // The fill sits 2 dp inside the outline on every side.
        battery.setLayerInset(1, inset, inset, inset, inset);
        imageView.setImageDrawable(battery);
    }

    /**
     * True when the text holds only letters, digits, Chinese characters and ordinary punctuation;
     * false when it holds emoji or other pictographs. Empty text passes.
     */
    public static boolean flageHaveHzzmsz(String content) {
        if (content == null) return true;
        // Walks code points, so an emoji above U+FFFF, stored as two chars, is tested as one
        // character. Anything outside the ranges below passes.
        for (int i = 0; i < content.length(); ) {
            int cp = content.codePointAt(i);
            if (isEmojiCharacter(cp)) return false;
            i += Character.charCount(cp);
        }
        return true;
    }

    private static boolean isEmojiCharacter(int cp) {
        return (cp >= 0x1F000 && cp <= 0x1FAFF)            // emoji and pictographs
                || (cp >= 0xE0000 && cp <= 0xE007F)        // emoji tag characters
                || (cp >= 0x2300 && cp <= 0x23FF)          // technical symbols (watch, hourglass...)
                || (cp >= 0x2600 && cp <= 0x27BF)          // miscellaneous symbols and dingbats
                || (cp >= 0x2B00 && cp <= 0x2BFF)          // arrows and stars drawn as emoji
                || (cp >= 0xE000 && cp <= 0xF8FF)          // private use
                || (cp >= 0xFE00 && cp <= 0xFE0F)          // variation selectors
                || cp == 0x200D || cp == 0x20E3
                || cp == 0x3030 || cp == 0x303D || cp == 0x3297 || cp == 0x3299;
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only fills in the number; the user still has to place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    /**
     * Starting time of a time picker. A stored time ("HH:mm" or "HH:mm:ss") gives today at that
     * time; without one it is the next full interval-minute mark after now, where a mark past
     * maxMinute goes on to the next hour.
     */
    public static Calendar getIntervalCalendar(int interval, int maxMinute, String time) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (!TextUtils.isEmpty(time)) {
            try {
                // "8" gives 08:00 and "08:30" gives today 08:30:00. Text that is not a number
                // falls through to the interval path. The lenient Calendar rolls values out of
                // range, so hour 25 becomes 01:00 the next day.
                String[] parts = time.trim().split(":");
                int hour = Integer.parseInt(parts[0].trim());
                int minute = parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0;
                int second = parts.length > 2 ? Integer.parseInt(parts[2].trim()) : 0;
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, second);
                return calendar;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // The result is always after now. With interval 15: 10:07 gives 10:15, and 10:15 gives
        // 10:30. At 10:50 the mark is 60; with maxMinute 45 it becomes 11:00. With maxMinute 60 or
        // more, minute 60 is set and the Calendar rolls it into the next hour.
        int minute = (calendar.get(Calendar.MINUTE) / interval + 1) * interval;
        if (minute > maxMinute) {
            calendar.add(Calendar.HOUR_OF_DAY, 1);
            minute = 0;
        }
        calendar.set(Calendar.MINUTE, minute);
        return calendar;
    }

    /**
     * Step between x-axis labels so that at most 10 keep their text; 0 keeps them all.
     */
    public static int get10IntervalByXValues(List<AxisValue> values) {
        return getIntervalByCount(values, 10);
    }

    /**
     * Step between x-axis labels so that at most 24 keep their text; 0 keeps them all.
     */
    public static int get24IntervalByXValues(List<AxisValue> values) {
        return getIntervalByCount(values, 24);
    }

    private static int getIntervalByCount(List<AxisValue> values, int maxLabels) {
        if (values == null || values.size() <= maxLabels) return 0;
        // Rounds up: 25 values with at most 10 labels give a step of 3.
        return (values.size() + maxLabels - 1) / maxLabels;
    }

    /**
     * Great-circle distance in metres between two points given in degrees.
     */
    public static double getDistanceOfTwoPoints(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        // Haversine formula on a sphere of EARTH_RADIUS.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS;
    }

    /**
     * Metres for display: "850米" below a kilometre, else "1.25公里".
     */
    public static String getDistanceData(String metres) {
        double distance;
        try {
            distance = Double.parseDouble(metres);
        } catch (Exception e) {
            // Text that is not a number, or null, is returned unchanged.
            return metres;
        }
        if (distance < 1000) {
            // Math.round rounds halves up: 849.5 gives "850米".
            return Math.round(distance) + "米";
        }
        // Two decimals are always kept: 1000 gives "1.00公里" and 1234 gives "1.23公里". new
        // BigDecimal(double) uses the exact binary value, so a half may round down.
        return new BigDecimal(distance / 1000).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "公里";
    }

    /**
     * Prefix of the push alias, which the user id follows: the app's short name and "_".
     */
    public static String getJPushAliasName(Context context) {
        String packageName = context.getPackageName();
        // The last segment of the package name: "com.lannevan.kkyl" gives "kkyl_".
        return packageName.substring(packageName.lastIndexOf('.') + 1) + "_";
    }
}
