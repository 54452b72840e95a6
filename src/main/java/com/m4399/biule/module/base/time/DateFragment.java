/*
 * Shows a date picker dialog seeded from an int date argument and reports the chosen date as a
 * PickedDate event on the main bus. newInstance stores the date under an argument key.
 * onCreateDialog reads that value back, splits it into year, month and day through TimeFormatter,
 * replaces out-of-range parts, and caps the picker at the current time. onInitWindow makes the
 * window full width and picks its background from an SDK check.
 */
package com.m4399.biule.module.base.time;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;

import com.m4399.biule.R;
import com.m4399.biule.app.BaseFragment;
import com.m4399.biule.event.Buses;
import com.m4399.biule.util.SdkVersionUtils;
import com.m4399.biule.util.TimeFormatter;

import java.util.Date;

public class DateFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener {
    public DateFragment() {
        initName("page.date");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int date = getArgument("com.m4399.biule.extra.DATE", 0);
        int year = TimeFormatter.getYearOf(date);
        int month = TimeFormatter.getMonthOf(date);
        int day = TimeFormatter.getDayOf(date);
        // Fallbacks for a missing or partial date argument (the default is 0): any non-positive
        // year becomes 2000, a negative month becomes 0, and a day below 1 becomes 1.
        if (year <= 0) year = 2000;
        if (month < 0) month = 0;
        if (day < 1) day = 1;
        DatePickerDialog dialog = new DatePickerDialog(getContext(), this, year, month, day);
        // The maximum is the current moment, so dates after today cannot be selected.
        dialog.getDatePicker().setMaxDate(new Date().getTime());
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The event is posted only while the picker view is still shown, so a callback that
        // arrives after the dialog is hidden sends nothing.
        if (view.isShown()) {
            Buses.postToMainBus(new PickedDate(year, monthOfYear, dayOfMonth));
        }
    }

    @Override
    public void onInitWindow(Window window) {
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        if (SdkVersionUtils.shouldShowDivider()) {
            window.setBackgroundDrawableResource(R.drawable.app_inset_12dp_divider);
        } else {
            window.setBackgroundDrawableResource(R.drawable.app_inset_12dp_transparent);
        }
    }

    public static DateFragment newInstance(int date) {
        DateFragment fragment = new DateFragment();
        fragment.setArgument("com.m4399.biule.extra.DATE", date);
        return fragment;
    }
}
