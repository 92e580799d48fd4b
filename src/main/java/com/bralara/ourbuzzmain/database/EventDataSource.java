/*
 * Keeps events in the dbo_Events table and converts between rows and EventModel objects. Three
 * readers return all events, one event by EventID, or the events of one lister. One writer inserts
 * or replaces a batch in a single transaction, and two deleters clear all rows or one lister's
 * rows. The model's lister title is stored in the AltListerTitle column and read back from it, and
 * the alternative-location flag is stored as an integer. Each method opens the database through
 * the base class and closes it before returning.
 */
package com.bralara.ourbuzzmain.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bralara.ourbuzzmain.models.EventModel;

import java.util.ArrayList;
import java.util.List;

public class EventDataSource extends DataSource {

    /**
     * Row count from the most recent delete; it starts at 0 and each delete call overwrites it.
     */
    int deletedEvents = 0;

    public EventDataSource() { }

    // get all events
    public List<EventModel> getAllEvents() {
        // Builds one EventModel per row by looking up each column by name, so every name here,
        // including ShareUrl and EventImage, must match the table's spelling exactly.
        List<EventModel> eventsList = new ArrayList<>();
        openWithReadPermission();
        Cursor cur = null;
        try {
            cur = database.rawQuery("SELECT * FROM dbo_Events", null);
            // moveToFirst is called before the count check, so on an empty table it simply returns
            // false, the loop is skipped and the list stays empty.
            cur.moveToFirst();
            if (cur.getCount() > 0) {
                eventsList = new ArrayList<>();
                int i = 0;
                int no = cur.getCount();

                // The loop runs exactly getCount() times; each pass reads the current row and then
                // advances the cursor, so the final moveToNext moves past the end and that
                // position is never read.
                while (i < no) {
                    EventModel events = new EventModel();
                    events.setAltAddress1(cur.getString(cur.getColumnIndex("AltAddress1")));
                    events.setAltAddress2(cur.getString(cur.getColumnIndex("AltAddress2")));
                    events.setAltGoogleMap(cur.getString(cur.getColumnIndex("AltGoogleMap")));
                    // The model's lister title comes from the AltListerTitle column, the same
                    // column createEvents writes it to.
                    events.setListerTitle(cur.getString(cur.getColumnIndex("AltListerTitle")));
                    events.setAltPostcode(cur.getString(cur.getColumnIndex("AltPostcode")));
                    events.setAltTown(cur.getString(cur.getColumnIndex("AltTown")));
                    // The flag is stored as an integer; any non-zero value is true, and null or 0
                    // becomes false.
                    events.setAlternativeLocation(cur.getInt(cur.getColumnIndex("AlternativeLocation")) != 0);
                    events.setContactAddress(cur.getString(cur.getColumnIndex("ContactAddress")));
                    events.setContactName(cur.getString(cur.getColumnIndex("ContactName")));
                    events.setContactPhone(cur.getString(cur.getColumnIndex("ContactPhone")));
                    events.setDescription(cur.getString(cur.getColumnIndex("Description")));
                    events.setEventTitle(cur.getString(cur.getColumnIndex("EventTitle")));
                    events.setEndDate(cur.getString(cur.getColumnIndex("EndDate")));
                    events.setStartDate(cur.getString(cur.getColumnIndex("StartDate")));
                    // Integer identifiers are read with getInt, while the dates are kept as the
                    // stored strings with no parsing.
                    events.setEventDisplayID(cur.getInt(cur.getColumnIndex("EventDisplayID")));
                    events.setEventID(cur.getInt(cur.getColumnIndex("EventID")));
                    events.setStatusID(cur.getInt(cur.getColumnIndex("StatusID")));
                    events.setEventTypeID(cur.getInt(cur.getColumnIndex("EventTypeID")));
                    events.setListerID(cur.getInt(cur.getColumnIndex("ListerID")));
                    events.setEventURL(cur.getString(cur.getColumnIndex("EventURL")));
                    events.setShareUrl(cur.getString(cur.getColumnIndex("ShareUrl")));
                    events.setImage(cur.getString(cur.getColumnIndex("EventImage")));
                    eventsList.add(events);
                    cur.moveToNext();
                    i++;
                }
            }
        }
        finally {
            // The cursor is closed before the helper, and because there is no catch block, a query
            // error reaches the caller only after both are released.
            if (cur != null) cur.close();
            close();
        }
        return eventsList;
    }

    /**
     * Looks up a single event by EventID and copies only the first matching row. If nothing
     * matches, the returned EventModel is a new object with no fields set; the method does not
     * return null.
     */
    public EventModel getEventsById(int Id) {
        EventModel eventInfo = new EventModel();
        openWithReadPermission();

        Cursor cur = null;
        try {
            // The id is passed as a bind argument, so it is compared to EventID as a parameter
            // rather than spliced into the SQL text.
            cur = database.rawQuery("SELECT * FROM dbo_Events WHERE EventID = ?",
                    new String[] {String.valueOf(Id)});
            cur.moveToFirst();

            if (cur.getCount() > 0) {
                eventInfo.setAltAddress1(cur.getString(cur.getColumnIndex("AltAddress1")));
                eventInfo.setAltAddress2(cur.getString(cur.getColumnIndex("AltAddress2")));
                eventInfo.setAltGoogleMap(cur.getString(cur.getColumnIndex("AltGoogleMap")));
                eventInfo.setListerTitle(cur.getString(cur.getColumnIndex("AltListerTitle")));
                eventInfo.setAltPostcode(cur.getString(cur.getColumnIndex("AltPostcode")));
                eventInfo.setAltTown(cur.getString(cur.getColumnIndex("AltTown")));
                eventInfo.setAlternativeLocation(cur.getInt(cur.getColumnIndex("AlternativeLocation")) != 0);

                eventInfo.setContactAddress(cur.getString(cur.getColumnIndex("ContactAddress")));
                eventInfo.setContactName(cur.getString(cur.getColumnIndex("ContactName")));
                eventInfo.setContactPhone(cur.getString(cur.getColumnIndex("ContactPhone")));
                eventInfo.setDescription(cur.getString(cur.getColumnIndex("Description")));
                eventInfo.setEventTitle(cur.getString(cur.getColumnIndex("EventTitle")));
                eventInfo.setEndDate(cur.getString(cur.getColumnIndex("EndDate")));
                eventInfo.setStartDate(cur.getString(cur.getColumnIndex("StartDate")));
                eventInfo.setEventDisplayID(cur.getInt(cur.getColumnIndex("EventDisplayID")));
                eventInfo.setEventID(cur.getInt(cur.getColumnIndex("EventID")));
                eventInfo.setStatusID(cur.getInt(cur.getColumnIndex("StatusID")));
                eventInfo.setEventTypeID(cur.getInt(cur.getColumnIndex("EventTypeID")));
                eventInfo.setListerID(cur.getInt(cur.getColumnIndex("ListerID")));
                eventInfo.setEventURL(cur.getString(cur.getColumnIndex("EventURL")));
                eventInfo.setShareUrl(cur.getString(cur.getColumnIndex("ShareUrl")));
                eventInfo.setImage(cur.getString(cur.getColumnIndex("EventImage")));
            }
        }
        finally {
            if (cur != null) cur.close();
            close();
        }
        return eventInfo;
    }

    /**
     * Inserts or replaces the whole batch inside one transaction, building a fresh ContentValues
     * per event so no column carries over from the previous event. CONFLICT_REPLACE overwrites a
     * row that clashes with an existing row's unique key instead of failing.
     */
    public void createEvents(List<EventModel> listEvents) {
        openWithWritePermission();

        database.beginTransaction();
        try {
            // An empty list still opens and commits a transaction that writes nothing.
            for (EventModel event : listEvents) {
                ContentValues values = new ContentValues();
                values.put("EventID", event.getEventID());
                values.put("StatusID", event.getStatusID());
                values.put("ListerID", event.getListerID());
                values.put("EventTypeID", event.getEventTypeID());
                values.put("EventDisplayID", event.getEventDisplayID());
                values.put("EventTitle", event.getEventTitle());
                values.put("Description", event.getDescription());
                // A Boolean is stored as the integer 1 or 0, and the readers treat any non-zero
                // value as true.
                values.put("AlternativeLocation", event.getAlternativeLocation());
                values.put("AltListerTitle", event.getListerTitle());
                values.put("AltAddress1", event.getAltAddress1());
                values.put("AltAddress2", event.getAltAddress2());
                values.put("AltTown", event.getAltTown());
                values.put("AltPostcode", event.getAltPostcode());
                values.put("StartDate", event.getStartDate());
                values.put("EndDate", event.getEndDate());
                values.put("EventURL", event.getEventURL());
                values.put("ShareUrl", event.getShareUrl());
                values.put("AltGoogleMap", event.getAltGoogleMap());
                values.put("ContactName", event.getContactName());
                values.put("ContactAddress", event.getContactAddress());
                values.put("ContactPhone", event.getContactPhone());
                values.put("EventImage", event.getImage());
                database.insertWithOnConflict("dbo_Events", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            // Reached only when every event was inserted. If any insert throws, the exception is
            // logged and endTransaction discards the whole batch; for example, a failure on the
            // second of three events keeps none of them.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The transaction has to end while the database is still open; after that, the
            // database object is closed directly with database.close().
            database.endTransaction();
            database.close();
        }
    }

    /**
     * Uses the same mapping as getAllEvents, restricted to rows whose ListerID equals the bound
     * listerId; a lister with no events yields an empty list.
     */
    public List<EventModel> getEventsByListerID(int listerId) {
        List<EventModel> eventList = new ArrayList<>();
        openWithReadPermission();
        Cursor cur = null;
        try {
            cur = database.rawQuery("SELECT * FROM dbo_Events WHERE ListerID = ?",
                    new String[] {String.valueOf(listerId)});
            // moveToFirst returning false means no rows matched, so the loop is skipped.
            if (cur.moveToFirst()) {
                int i = 0;
                int no = cur.getCount();
                while (i < no) {
                    EventModel events = new EventModel();
                    events.setAltAddress1(cur.getString(cur.getColumnIndex("AltAddress1")));
                    events.setAltAddress2(cur.getString(cur.getColumnIndex("AltAddress2")));
                    events.setAltGoogleMap(cur.getString(cur.getColumnIndex("AltGoogleMap")));
                    events.setListerTitle(cur.getString(cur.getColumnIndex("AltListerTitle")));
                    events.setAltPostcode(cur.getString(cur.getColumnIndex("AltPostcode")));
                    events.setAltTown(cur.getString(cur.getColumnIndex("AltTown")));
                    events.setAlternativeLocation(cur.getInt(cur.getColumnIndex("AlternativeLocation")) != 0);
                    events.setContactAddress(cur.getString(cur.getColumnIndex("ContactAddress")));
                    events.setContactName(cur.getString(cur.getColumnIndex("ContactName")));
                    events.setContactPhone(cur.getString(cur.getColumnIndex("ContactPhone")));
                    events.setDescription(cur.getString(cur.getColumnIndex("Description")));
                    events.setEventTitle(cur.getString(cur.getColumnIndex("EventTitle")));
                    events.setEndDate(cur.getString(cur.getColumnIndex("EndDate")));
                    events.setStartDate(cur.getString(cur.getColumnIndex("StartDate")));
                    events.setEventDisplayID(cur.getInt(cur.getColumnIndex("EventDisplayID")));
                    events.setEventID(cur.getInt(cur.getColumnIndex("EventID")));
                    events.setStatusID(cur.getInt(cur.getColumnIndex("StatusID")));
                    events.setEventTypeID(cur.getInt(cur.getColumnIndex("EventTypeID")));
                    events.setListerID(cur.getInt(cur.getColumnIndex("ListerID")));
                    events.setEventURL(cur.getString(cur.getColumnIndex("EventURL")));
                    events.setShareUrl(cur.getString(cur.getColumnIndex("ShareUrl")));
                    events.setImage(cur.getString(cur.getColumnIndex("EventImage")));
                    eventList.add(events);
                    cur.moveToNext();
                    i++;
                }
            }
        }
        finally {
            if (cur != null) cur.close();
            close();
        }
        return eventList;
    }

    public void deleteAllEvents() {
        openWithWritePermission();
        // A null where clause deletes every row in dbo_Events, and the number removed is kept in
        // deletedEvents.
        deletedEvents = database.delete("dbo_Events", null, null);
        close();
    }

    public void deleteEventsbyListerID(int listerId) {
        openWithWritePermission();
        // Deletes only this lister's events, binding the id as a string, and records how many rows
        // were removed.
        deletedEvents = database.delete("dbo_Events", "ListerID = ? ", new String[] {String.valueOf(listerId)});
        close();
    }
}
