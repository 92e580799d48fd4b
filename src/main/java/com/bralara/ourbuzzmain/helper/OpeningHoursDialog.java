/*
 * Modal dialog that shows either a weekly opening-hours table or one block of free text. Callers
 * set the title and text values through the setters, then call show(), which reads them at that
 * moment. A title of "Relevant Times" selects the free-text view. Any other title fills the seven
 * day rows and the closed-hours line, hides rows whose value is null and highlights today's row in
 * the region background color. The constructor sizes the window, binds all views and applies the
 * shared font before any of this can run.
 */
package com.bralara.ourbuzzmain.helper;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralara.ourbuzzmain.R;

import java.util.Calendar;

public class OpeningHoursDialog extends Dialog {

    Context context;
    public LinearLayout opening_dialog_wrapper;
    LinearLayout opening_wrapper;
    TextView relevent_times;
    public TextView opening_dialog_title;

    LayoutInflater inflater;

    /**
     * Each weekday has the same trio: a row wrapper that is hidden when the day's value is null, a
     * name label and a time label. All three are bound in initializeResources and are public so
     * callers can reach them.
     */
    public LinearLayout mon_wrapper;
    public TextView mon_name;
    public TextView mon_time;

    public LinearLayout tue_wrapper;
    public TextView tue_name;
    public TextView tue_time;

    public LinearLayout wed_wrapper;
    public TextView wed_name;
    public TextView wed_time;

    public LinearLayout thu_wrapper;
    public TextView thu_name;
    public TextView thu_time;

    public LinearLayout fri_wrapper;
    public TextView fri_name;
    public TextView fri_time;

    public LinearLayout sat_wrapper;
    public TextView sat_name;
    public TextView sat_time;

    public LinearLayout sun_wrapper;
    public TextView sun_name;
    public TextView sun_time;

    /**
     * Label for the closed-hours text, hidden by setHoursData when hourClosed is null.
     */
    public TextView hour_closed;

    /**
     * Raw display strings for each day and for the closed line. Null means the matching row is
     * hidden, while any non-null value, even an empty one, is shown as given.
     */
    String monday, tuesday, wednesday, thursday, friday, saturday, sunday, hourClosed;

    String title;
    /**
     * Text used only in the "Relevant Times" mode; null leaves the label's current text in place.
     */
    String RelevantTimesString;

    public OpeningHoursDialog(Context context) {
        super(context);
        this .context = context;

        // The no-title feature must be requested before setContentView, because Android rejects
        // window feature requests once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.opening_hours_dialog);

        // sets dialog dimensions relative to the device screen
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Copying the current attributes first means only width and height change; for example, a
        // 1080 by 1920 pixel screen gives a 918 by 1344 window.
        params.copyFrom(getWindow().getAttributes());
        params.width = (int) (UtilHelpers.getDeviceWidth(context) * 0.85);
        params.height = (int) (UtilHelpers.getDeviceHeight(context) * 0.7);
        getWindow().setAttributes(params);

        // Tapping the outer wrapper view dismisses the dialog.
        findViewById(R.id.opening_dialog_wrapper).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OpeningHoursDialog.this .dismiss();
                    }
                });

        // Views must be bound before fonts are applied, because setTextViewTypeFaces dereferences
        // every bound field.
        initializeResources();
        setTextViewTypeFaces();
    }

    private void initViews(){
    }

    /**
     * Applies the one shared font from UtilHelpers to every label; setCurrentDay later reapplies
     * it in bold for today's row.
     */
    private void setTextViewTypeFaces(){
        opening_dialog_title.setTypeface(UtilHelpers.getFont());

        relevent_times.setTypeface(UtilHelpers.getFont());

        mon_name.setTypeface(UtilHelpers.getFont());
        mon_time.setTypeface(UtilHelpers.getFont());

        tue_name.setTypeface(UtilHelpers.getFont());
        tue_time.setTypeface(UtilHelpers.getFont());

        wed_name.setTypeface(UtilHelpers.getFont());
        wed_time.setTypeface(UtilHelpers.getFont());

        thu_name.setTypeface(UtilHelpers.getFont());
        thu_time.setTypeface(UtilHelpers.getFont());

        fri_name.setTypeface(UtilHelpers.getFont());
        fri_time.setTypeface(UtilHelpers.getFont());

        sat_name.setTypeface(UtilHelpers.getFont());
        sat_time.setTypeface(UtilHelpers.getFont());

        sun_name.setTypeface(UtilHelpers.getFont());
        sun_time.setTypeface(UtilHelpers.getFont());

        hour_closed.setTypeface(UtilHelpers.getFont());
    }

    /**
     * Binds each view field from the layout set in the constructor, so it only works after
     * setContentView has run.
     */
    private void initializeResources(){
        opening_dialog_wrapper = (LinearLayout) findViewById(R.id.opening_dialog_wrapper);
        opening_wrapper = (LinearLayout) findViewById(R.id.opening_wrapper);
        relevent_times = (TextView) findViewById(R.id.relevent_times);
        opening_dialog_title = (TextView) findViewById(R.id.opening_dialog_title);

        mon_wrapper = (LinearLayout) findViewById(R.id.mon_wrapper);
        mon_name = (TextView) findViewById(R.id.mon_name);
        mon_time = (TextView) findViewById(R.id.mon_time);

        tue_wrapper = (LinearLayout) findViewById(R.id.tue_wrapper);
        tue_name = (TextView) findViewById(R.id.tue_name);
        tue_time = (TextView) findViewById(R.id.tue_time);

        wed_wrapper = (LinearLayout) findViewById(R.id.wed_wrapper);
        wed_name = (TextView) findViewById(R.id.wed_name);
        wed_time = (TextView) findViewById(R.id.wed_time);

        thu_wrapper = (LinearLayout) findViewById(R.id.thu_wrapper);
        thu_name = (TextView) findViewById(R.id.thu_name);
        thu_time = (TextView) findViewById(R.id.thu_time);

        fri_wrapper = (LinearLayout) findViewById(R.id.fri_wrapper);
        fri_name = (TextView) findViewById(R.id.fri_name);
        fri_time = (TextView) findViewById(R.id.fri_time);

        sat_wrapper = (LinearLayout) findViewById(R.id.sat_wrapper);
        sat_name = (TextView) findViewById(R.id.sat_name);
        sat_time = (TextView) findViewById(R.id.sat_time);

        sun_wrapper = (LinearLayout) findViewById(R.id.sun_wrapper);
        sun_name = (TextView) findViewById(R.id.sun_name);
        sun_time = (TextView) findViewById(R.id.sun_time);

        hour_closed = (TextView) findViewById(R.id.hour_closed);
    }

    /**
     * Shows the window first and then fills it, so the values are read on each call and setters
     * used after show() only take effect on the next show().
     */
    @Override
    public void show(){
        super.show();
        opening_dialog_title.setText(title);

        // The exact, case-sensitive title "Relevant Times" switches to the single free-text label
        // and hides the whole hours table.
        if(title.equals("Relevant Times")){
            opening_wrapper.setVisibility(View.GONE);
            relevent_times.setVisibility(View.VISIBLE);
            if(RelevantTimesString != null){
                relevent_times.setText(RelevantTimesString);
            }
        } else {
            // Any other title shows the hours table; the rows are filled before today's row is
            // highlighted.
            opening_wrapper.setVisibility(View.VISIBLE);
            relevent_times.setVisibility(View.GONE);
            setHoursData();
            setCurrentTimeColor();
        }
    }

    /**
     * Picks today's row from the device's current calendar day. DAY_OF_WEEK runs from 1 for Sunday
     * to 7 for Saturday and every value has a case, so exactly one row is styled, even if that row
     * is hidden.
     */
    private void setCurrentTimeColor(){
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        switch (day) {
            case Calendar.SUNDAY:
                setCurrentDay(sun_name, sun_time);
                break;
            case Calendar.MONDAY:
                setCurrentDay(mon_name, mon_time);
                break;
            case Calendar.TUESDAY:
                setCurrentDay(tue_name, tue_time);
                break;
            case Calendar.WEDNESDAY:
                setCurrentDay(wed_name, wed_time);
                break;
            case Calendar.THURSDAY:
                setCurrentDay(thu_name, thu_time);
                break;
            case Calendar.FRIDAY:
                setCurrentDay(fri_name, fri_time);
                break;
            case Calendar.SATURDAY:
                setCurrentDay(sat_name, sat_time);
                break;
        }
    }

    /**
     * Marks one row as today by giving both labels the region background color and a bold version
     * of the shared font.
     */
    private void setCurrentDay(TextView dayName, TextView dayTime){
        dayName.setTextColor(RegionColorHandler.getBackgroundColor());
        dayTime.setTextColor(RegionColorHandler.getBackgroundColor());

        dayName.setTypeface(UtilHelpers.getFont(), Typeface.BOLD);
        dayTime.setTypeface(UtilHelpers.getFont(), Typeface.BOLD);
    }

    /**
     * Each day's time label gets its string, and a null string hides the entire row, name
     * included, so a day with no hours disappears instead of showing blank.
     */
    private void setHoursData() {
        if(monday != null){
            mon_time.setText(monday);
        } else {
            mon_wrapper.setVisibility(View.GONE);
        }
        if(tuesday != null){
            tue_time.setText(tuesday);
        } else {
            tue_wrapper.setVisibility(View.GONE);
        }
        if(wednesday != null){
            wed_time.setText(wednesday);
        } else {
            wed_wrapper.setVisibility(View.GONE);
        }
        if(thursday != null){
            thu_time.setText(thursday);
        } else {
            thu_wrapper.setVisibility(View.GONE);
        }
        if(friday != null){
            fri_time.setText(friday);
        } else {
            fri_wrapper.setVisibility(View.GONE);
        }
        if(saturday != null){
            sat_time.setText(saturday);
        } else {
            sat_wrapper.setVisibility(View.GONE);
        }
        if(sunday != null){
            sun_time.setText(sunday);
        } else {
            sun_wrapper.setVisibility(View.GONE);
        }
        // The closed-hours line follows the same rule but hides only its own label.
        if(hourClosed != null){
            hour_closed.setText(hourClosed);
        } else {
            hour_closed.setVisibility(View.GONE);
        }
    }

    /**
     * Plain accessors for the display values; they only change fields, so the setters must be
     * called before show().
     */
    public String getFriday() {
        return friday;
    }

    public void setFriday(String friday) {
        this .friday = friday;
    }

    public String getMonday() {
        return monday;
    }

    public void setMonday(String monday) {
        this .monday = monday;
    }

    public String getSaturday() {
        return saturday;
    }

    public void setSaturday(String saturday) {
        this .saturday = saturday;
    }

    public String getSunday() {
        return sunday;
    }

    public void setSunday(String sunday) {
        this .sunday = sunday;
    }

    public String getHourClosed() {
        return hourClosed;
    }

    public void setHourClosed(String hourClosed) {
        this .hourClosed = hourClosed;
    }

    public String getThursday() {
        return thursday;
    }

    public void setThursday(String thursday) {
        this .thursday = thursday;
    }

    public String getTuesday() {
        return tuesday;
    }

    public void setTuesday(String tuesday) {
        this .tuesday = tuesday;
    }

    public String getWednesday() {
        return wednesday;
    }

    public void setWednesday(String wednesday) {
        this .wednesday = wednesday;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The title also decides the display mode, and it must be non-null when show() runs because
     * show() calls equals on it.
     */
    public void setTitle(String title) {
        this .title = title;
    }

    public String getRelevantTimesString() {
        return RelevantTimesString;
    }

    public void setRelevantTimesString(String RelevantTimesString) {
        this .RelevantTimesString = RelevantTimesString;
    }
}
