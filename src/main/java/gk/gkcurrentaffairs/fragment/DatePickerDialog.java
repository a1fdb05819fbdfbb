/*
 * Wraps the platform date picker. show opens it on today, limits it to the range from minimumDate
 * to today, and on a pick formats the day as yyyy-MMM-dd in the US locale. The pick goes to
 * onSelectDatePDFClick with the Calendar when isPdf is set, and otherwise to onSelectDateClick
 * with the Date.
 */
package gk.gkcurrentaffairs.fragment;

import android.app.Activity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Picks a day from the minimum date ("yyyy-MMM-dd") to today and hands it on in that form; for
 * categories with PDFs of the day (isPdf) it goes to the PDF callback.
 */
public class DatePickerDialog {
    private final Activity activity;
    private final String minimumDate;
    private final boolean isPdf;
    private final DateSelectListener listener;

    public interface DateSelectListener {
        void onSelectDateClick(Date date, String dates);

        void onSelectDatePDFClick(Calendar c, String dates);
    }

    private DatePickerDialog(Activity activity, String minimumDate, boolean isPdf, DateSelectListener listener) {
        this.activity = activity;
        this.minimumDate = minimumDate;
        this.isPdf = isPdf;
        this.listener = listener;
    }

    public static DatePickerDialog newInstance(Activity activity, String minimumDate, int catId, boolean isPdf, DateSelectListener listener) {
        return new DatePickerDialog(activity, minimumDate, isPdf, listener);
    }

    public void show() {
        // The same format both parses minimumDate and formats the picked day, so the minimum must
        // be written in this form with an English short month name.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MMM-dd", Locale.US);
        Calendar today = Calendar.getInstance();
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(activity, (view, year, month, dayOfMonth) -> {
            Calendar calendar = Calendar.getInstance();
            // Only the date is set; the hour and minute stay those of the moment of picking.
            calendar.set(year, month, dayOfMonth);
            String dates = format.format(calendar.getTime());
            if (isPdf) {
                listener.onSelectDatePDFClick(calendar, dates);
            } else {
                listener.onSelectDateClick(calendar.getTime(), dates);
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        // The maximum is the moment the dialog opens, so later days cannot be chosen.
        dialog.getDatePicker().setMaxDate(today.getTimeInMillis());
        try {
            // If minimumDate does not parse, the error is printed and the picker keeps no lower
            // limit.
            dialog.getDatePicker().setMinDate(format.parse(minimumDate).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        dialog.show();
    }
}
