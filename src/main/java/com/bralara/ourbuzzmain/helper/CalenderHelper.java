/*
 * Adds events to the device calendar through the calendar content provider. alertForAddToCalender
 * asks the user to confirm and converts the EventModel's start and end strings to epoch
 * milliseconds with getTimeInMillis. It then inserts the event with addAppointmentsToCalender and
 * shows a success dialog from successfullyAddedToCalender. addAppointmentsToCalender writes an
 * event row and, when asked, a reminder row and an attendee row keyed by the new event's id.
 */
package com.bralara.ourbuzzmain.helper;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bralara.ourbuzzmain.models.EventModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalenderHelper {
    private static final String DEBUG_TAG = "CalendarActivity";

    /**
     * Returns the id of the inserted event. The event always goes to calendar_id 1 with hasAlarm
     * set, and startDate and endDate are epoch milliseconds stored as dtstart and dtend.
     */
    public static long addAppointmentsToCalender(Activity activity, String title, String desc, String place,
                                                 int status, long startDate, long endDate,
                                                 boolean needReminder, boolean needMailService) {
        /***************** Event: note(without alert) *******************/

        String eventUriString = "content://com.android.calendar/events";
        ContentValues eventValues = new ContentValues();
        eventValues.put("calendar_id", 1); // id, We need to choose from our mobile for ex :1
        eventValues.put("title", title);
        eventValues.put("description", desc);
        eventValues.put("eventLocation", place);

        eventValues.put("dtstart", startDate);
        eventValues.put("dtend", endDate);

        eventValues.put("eventStatus", status); // This information is
        // sufficient for most
        // entries tentative (0),
        // confirmed (1) or canceled
        // (2):
        eventValues.put("eventTimezone", "UTC/GMT");

        eventValues.put("hasAlarm", 1); // 0 for false, 1 for true

        // Insert event to calendar
        Uri eventUri = activity.getApplicationContext().getContentResolver()
                .insert(Uri.parse(eventUriString), eventValues);
        // The provider answers the insert with the new row's URI. Its last path segment is the
        // numeric event id that the reminder and attendee rows below use to link to the event.
        long eventID = Long.parseLong(eventUri.getLastPathSegment());

        if (needReminder) {
            /***************** Event: Reminder(with alert) Adding reminder to event *******************/

            String reminderUriString = "content://com.android.calendar/reminders";

            ContentValues reminderValues = new ContentValues();

            reminderValues.put("event_id", eventID);
            reminderValues.put("minutes", 5); // Default value of the system. Minutes is a integer
            reminderValues.put("method", 1); // Alert Methods: Default(0), Alert(1), Email(2),
            // SMS(3)

            Uri reminderUri = activity.getApplicationContext().getContentResolver()
                    .insert(Uri.parse(reminderUriString), reminderValues);
        }
        /***************** Event: Attendees(without alert) *******************/

        if (needMailService) {
            /********
             * To add multiple attendees need to insert ContentValues multiple
             * times
             ***********/
            ContentValues attendeesValues = new ContentValues();

            attendeesValues.put("event_id", eventID);
            attendeesValues.put("attendeeName", "xxxxx"); // Attendees name
            attendeesValues.put("attendeeEmail", "yyyy@gmail.com");// Attendee
            // E
            // mail
            // id
            attendeesValues.put("attendeeRelationship", 0); // Relationship_Attendee(1),
            // Relationship_None(0),
            // Organizer(2),
            // Performer(3),
            // Speaker(4)
            attendeesValues.put("attendeeType", 0); // None(0), Optional(1),
            // Required(2), Resource(3)
            attendeesValues.put("attendeeStatus", 0); // NOne(0), Accepted(1),
            // Decline(2),
            // Invited(3),
            // Tentative(4)

            Uri attendeuesesUri = Uri.parse("content://calendar/events");

            Uri attendees = activity.getApplicationContext().getContentResolver()
                    .insert(attendeuesesUri, attendeesValues);
        }
        return eventID;
    }

    public static void alertForAddToCalender(Activity context, EventModel eventModel) {
        new AlertDialog.Builder(context)

                .setTitle("Add to Calender?")
                .setMessage("")

                .setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // requestPermissions only starts the system prompt and returns at
                            // once; the result reaches the activity later with request code 1. So
                            // the insert below runs now, with or without the permission.
                            if (ContextCompat.checkSelfPermission(context,
                                    Manifest.permission.WRITE_CALENDAR)
                                    != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(context,
                                        new String[]{Manifest.permission.WRITE_CALENDAR},
                                        1);
                            }

                            // Dates must be in dd/MM/yyyy HH:mm:ss form; a string that fails to
                            // parse becomes 0, the epoch.
                            long startDate = getTimeInMillis(eventModel.getStartDate());
                            long endDate = getTimeInMillis(eventModel.getEndDate());
                            // Status 1 marks the event confirmed. The lister title and the
                            // description share one field, separated by a newline, and no reminder
                            // or attendee rows are added.
                            CalenderHelper.addAppointmentsToCalender(context,
                                    eventModel.getEventTitle(),
                                    eventModel.getListerTitle() + "\n" + eventModel.getDescription(),
                                    eventModel.getAltAddress1(),
                                    1, startDate,
                                    endDate,
                                    false, false
                            );
                            // Reached only when the insert did not throw, so the success dialog
                            // never follows a failure.
                            CalenderHelper.successfullyAddedToCalender(context);
                        } catch (Exception e) {
                            // A provider write without the permission throws an exception whose
                            // text contains "Permission Denial". Only that case gets a toast;
                            // every other failure is just printed.
                            if (e.toString().contains("Permission Denial")) {
                                Toast.makeText(context, "Need permission to write calender.", Toast.LENGTH_SHORT).show();
                            }
                            e.printStackTrace();
                        }
                    }
                })

                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing
                    }
                })
                .show();
    }

    public static void successfullyAddedToCalender(Activity context) {
        new AlertDialog.Builder(context)

                .setTitle("Calender Updated")
                .setMessage("Event Successfully added to your calender")

                .setPositiveButton("Done", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing
                    }
                })
                .show();
    }


    /**
     * Parses with the device's default time zone and locale, so the same string gives different
     * millisecond values on devices set to different zones. Returns 0 when the string does not
     * match the pattern.
     */
    public static long getTimeInMillis(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");


        long timeInMilliseconds = 0;

        try {
            Date mDate = sdf.parse(date);

            // Loading the parsed Date into a Calendar and reading it back gives the same instant
            // as the Date itself.
            Calendar cal = Calendar.getInstance();
            cal.setTime(mDate);
            timeInMilliseconds = cal.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeInMilliseconds;
    }
}
