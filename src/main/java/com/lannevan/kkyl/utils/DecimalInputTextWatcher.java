/*
 * Attached to an EditText, afterTextChanged rebuilds the whole text with cleanDecimal or
 * cleanInteger according to type. It writes the result back only when it differs, then passes the
 * cleaned text to the listener set by setInputClick, if there is one.
 */
package com.lannevan.kkyl.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a number field to a valid amount while typing: for decimals, one point with at most
 * `number` digits after it, "." typed first becomes "0.", and no leading zeros; for integers, at
 * most `number` digits. The cleaned text is then reported.
 */
public class DecimalInputTextWatcher implements TextWatcher {
    private final EditText editText;
    private final Type type;
    private final int number;
    private InputChangeInterface inputChange;

    public DecimalInputTextWatcher(EditText editText, Type type, int number) {
        this.editText = editText;
        this.type = type;
        this.number = number;
    }

    public void setInputClick(InputChangeInterface inputChange) {
        this.inputChange = inputChange;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        String clean = type == Type.decimal ? cleanDecimal(text) : cleanInteger(text);
        if (!clean.equals(text)) {
            // The watcher is detached during the replace so the edit does not call
            // afterTextChanged again from inside itself and report the text twice.
            editText.removeTextChangedListener(this);
            editable.replace(0, editable.length(), clean);
            editText.setSelection(editable.length());
            editText.addTextChangedListener(this);
        }
        if (inputChange != null) {
            inputChange.afterInputChanged(clean);
        }
    }

    private String cleanDecimal(String text) {
        int point = text.indexOf('.');
        String integerPart = point == -1 ? text : text.substring(0, point);
        integerPart = stripLeadingZeros(integerPart);
        if (point == -1) return integerPart;
        // Any further points are dropped and the digits after the first point are cut to number.
        // With number 2, "007.12.34" yields integer part "7" and decimal part "12", so the result
        // is "7.12".
        String decimalPart = text.substring(point + 1).replace(".", "");
        if (decimalPart.length() > number) {
            decimalPart = decimalPart.substring(0, number);
        }
        if (integerPart.isEmpty()) integerPart = "0";
        return integerPart + "." + decimalPart;
    }

    private String cleanInteger(String text) {
        // Points are removed and the digits joined, then cut to number digits; with number 3,
        // "0012.5" gives "125".
        text = stripLeadingZeros(text.replace(".", ""));
        return text.length() > number ? text.substring(0, number) : text;
    }

    private static String stripLeadingZeros(String digits) {
        // The loop stops one short of the end, so an all-zero string keeps a single "0"; an empty
        // string stays empty.
        int i = 0;
        while (i < digits.length() - 1 && digits.charAt(i) == '0') i++;
        return digits.substring(i);
    }

    public enum Type {
        integer,
        decimal
    }

    public interface InputChangeInterface {
        void afterInputChanged(String s);
    }
}
