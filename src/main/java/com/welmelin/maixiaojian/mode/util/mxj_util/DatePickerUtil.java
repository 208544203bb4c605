/*
 * Shows a wheel date picker titled for a birth date, with a range from a fixed start in 1950 up to
 * today and today preselected. The chosen year, month and day reach the callback as strings.
 */
package com.welmelin.maixiaojian.mode.util.mxj_util;

import android.app.Activity;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.wheelpicker.picker.DatePicker;
import com.welmelin.maixiaojian.mode.wheelpicker.util.ConvertUtils;

import java.util.Calendar;

public class DatePickerUtil {

    public static void showDatePickerDialog(Activity activity, IPickerDateCallback callback) {
        Calendar ca = Calendar.getInstance();
        int mYear = ca.get(Calendar.YEAR);
        // Calendar months are zero-based, so mMonth gets +1 wherever it goes to the picker, which
        // takes one-based months.
        int mMonth = ca.get(Calendar.MONTH);
        int mDay = ca.get(Calendar.DAY_OF_MONTH);
        DatePicker picker = new DatePicker(activity);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setContentPadding(ConvertUtils.toPx(activity, 10), ConvertUtils.toPx(activity, 5));
        picker.setTopPadding(ConvertUtils.toPx(activity, 10));
        picker.setRangeStart(1950, 1, 1);//年月日
        // Ending the range at today keeps future dates out of the wheels.
        picker.setRangeEnd(mYear, mMonth + 1, mDay);
        picker.setSelectedItem(mYear, mMonth + 1, mDay);
        picker.setResetWhileWheel(false);
        picker.setTextSizeAutoFit(true);
        picker.setTitleText(UIUtils.getString(R.string.select_birth));
        // callback is used without a null check, so passing null fails only at the moment a date
        // is picked.
        picker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) (year, month, day) -> {
            callback.callback(year, month, day);
        });

        picker.setLineSpaceMultiplier(2.5f);
        picker.setTextColor(0xFF000000);
        picker.setTopLineColor(UIUtils.getColor(R.color.gray));
        picker.setDividerColor(UIUtils.getColor(R.color.gray));
        picker.setLabelTextColor(0xFF000000);
        picker.setCancelTextColor(0xFF000000);
        picker.setSubmitTextColor(0xFF000000);
        picker.show();
    }

    public interface IPickerDateCallback{
        void callback(String year, String month, String day);
    }
}
