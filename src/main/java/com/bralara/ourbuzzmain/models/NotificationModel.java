package com.bralara.ourbuzzmain.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A push notification to open: the id of a category or lister and which of the two it is.
 * Parcelable so a list of them can travel in an Intent.
 */
public class NotificationModel implements Parcelable {

    private int id;
    /**
     * Says whether id names a category or a lister; its values are chosen by the code that builds
     * the model.
     */
    private int type;

    public NotificationModel(int id, int type) {
        this.id = id;
        this.type = type;
    }

    /**
     * Fields must be read in the order writeToParcel writes them, id then type; swapping the order
     * mixes them up silently.
     */
    protected NotificationModel(Parcel in) {
        id = in.readInt();
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags.
        return 0;
    }

    /**
     * Android finds the Creator through this public static field named CREATOR.
     */
    public static final Creator<NotificationModel> CREATOR = new Creator<NotificationModel>() {
        @Override
        public NotificationModel createFromParcel(Parcel in) {
            return new NotificationModel(in);
        }

        @Override
        public NotificationModel[] newArray(int size) {
            return new NotificationModel[size];
        }
    };

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }
}
