/*
 * Holds one news item as delivered by a JSON source with capitalized keys, and lets it travel
 * between Android components as a Parcelable. Gson fills the private fields through their
 * SerializedName keys, and the getters and setters read and change them. writeToParcel and the
 * Parcel constructor turn the same fields into a flat byte stream and back. Both methods share one
 * fixed field order and one null encoding, so any field that is added, removed or reordered must
 * change in both. CREATOR is the entry point Android uses to rebuild instances.
 */
package com.bralara.ourbuzzmain.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewsModel implements Parcelable {

    /**
     * Each SerializedName gives the exact JSON key, so Java field names may differ from the keys.
     * Expose only matters if the Gson instance is built to exclude unannotated fields. Boxed
     * Integer and Boolean types let an absent or null value stay null rather than become 0 or
     * false. For that reason the Parcel code writes a presence byte for each of them.
     */
    @SerializedName("ItemID")
    @Expose
    private Integer itemID;
    @SerializedName("RegionID")
    @Expose
    private Integer regionID;
    @SerializedName("NewsCatID")
    @Expose
    private Integer newsCatID;
    @SerializedName("StatusID")
    @Expose
    private Integer statusID;
    @SerializedName("Approved")
    @Expose
    private Boolean approved;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("DescriptionShort")
    @Expose
    private String descriptionShort;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("PostedBy")
    @Expose
    private String postedBy;
    @SerializedName("NewsDate")
    @Expose
    private String newsDate;
    @SerializedName("URLLink")
    @Expose
    private String uRLLink;
    @SerializedName("URLPhotos")
    @Expose
    private String uRLPhotos;
    @SerializedName("URLVideo")
    @Expose
    private String uRLVideo;
    @SerializedName("ApprovedBy")
    @Expose
    private String approvedBy;
    @SerializedName("LastEditedBy")
    @Expose
    private String lastEditedBy;
    @SerializedName("LastEdited")
    @Expose
    private String lastEdited;
    @SerializedName("ContactName")
    @Expose
    private String contactName;
    @SerializedName("ContactAddress")
    @Expose
    private String contactAddress;
    @SerializedName("ContactPhone")
    @Expose
    private String contactPhone;
    @SerializedName("ContactEmail")
    @Expose
    private String contactEmail;
    @SerializedName("RejectReason")
    @Expose
    private String rejectReason;
    @SerializedName("Image")
    @Expose
    private String image;
    @SerializedName("ShareUrl")
    @Expose
    private String shareUrl;


    /**
     * No-argument constructor for Gson and for code that builds an item through the setters; every
     * field starts null.
     */
    public NewsModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel has no keys, so a
     * single mismatch in order or type shifts every later value onto the wrong field.
     */
    protected NewsModel(Parcel in) {
        // A leading byte of 0 means writeToParcel saw null and wrote no int, so none may be read.
        // Any other byte is followed by the int: itemID 42 arrives as byte 1 then int 42.
        if (in.readByte() == 0) {
            itemID = null;
        } else {
            itemID = in.readInt();
        }
        if (in.readByte() == 0) {
            regionID = null;
        } else {
            regionID = in.readInt();
        }
        if (in.readByte() == 0) {
            newsCatID = null;
        } else {
            newsCatID = in.readInt();
        }
        if (in.readByte() == 0) {
            statusID = null;
        } else {
            statusID = in.readInt();
        }
        // Three-state byte: 0 gives null, 1 gives true, and any other value gives false. A stored
        // false was written as 2, which is not 0, and 2 == 1 fails, so it reads back as false.
        byte tmpApproved = in.readByte();
        approved = tmpApproved == 0 ? null : tmpApproved == 1;
        // Strings need no presence byte, because readString returns null for a null written with
        // writeString.
        title = in.readString();
        descriptionShort = in.readString();
        description = in.readString();
        postedBy = in.readString();
        newsDate = in.readString();
        uRLLink = in.readString();
        uRLPhotos = in.readString();
        uRLVideo = in.readString();
        approvedBy = in.readString();
        lastEditedBy = in.readString();
        lastEdited = in.readString();
        contactName = in.readString();
        contactAddress = in.readString();
        contactPhone = in.readString();
        contactEmail = in.readString();
        rejectReason = in.readString();
        image = in.readString();
        shareUrl = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild NewsModel objects from a
     * Parcel, such as one carried in an Intent or Bundle. createFromParcel hands the whole parcel
     * to the protected constructor.
     */
    public static final Creator<NewsModel> CREATOR = new Creator<NewsModel>() {
        @Override
        public NewsModel createFromParcel(Parcel in) {
            return new NewsModel(in);
        }

        @Override
        public NewsModel[] newArray(int size) {
            // Only allocates an array of nulls of the requested size, for when Android unparcels
            // arrays of this type.
            return new NewsModel[size];
        }
    };

    public Integer getItemID() {
        return itemID;
    }

    public void setItemID(Integer itemID) {
        this.itemID = itemID;
    }

    public Integer getRegionID() {
        return regionID;
    }

    public void setRegionID(Integer regionID) {
        this.regionID = regionID;
    }

    public Integer getNewsCatID() {
        return newsCatID;
    }

    public void setNewsCatID(Integer newsCatID) {
        this.newsCatID = newsCatID;
    }

    public Integer getStatusID() {
        return statusID;
    }

    public void setStatusID(Integer statusID) {
        this.statusID = statusID;
    }

    /**
     * Returns null when the source omitted Approved, so callers unboxing to boolean must check for
     * null first.
     */
    public Boolean getApproved() {
        return approved;
    }

    public void setApproved(Boolean approved) {
        this.approved = approved;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescriptionShort() {
        return descriptionShort;
    }

    public void setDescriptionShort(String descriptionShort) {
        this.descriptionShort = descriptionShort;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPostedBy() {
        return postedBy;
    }

    public void setPostedBy(String postedBy) {
        this.postedBy = postedBy;
    }

    public String getNewsDate() {
        return newsDate;
    }

    public void setNewsDate(String newsDate) {
        this.newsDate = newsDate;
    }

    public String getURLLink() {
        return uRLLink;
    }

    public void setURLLink(String uRLLink) {
        this.uRLLink = uRLLink;
    }

    public String getURLPhotos() {
        return uRLPhotos;
    }

    public void setURLPhotos(String uRLPhotos) {
        this.uRLPhotos = uRLPhotos;
    }

    public String getURLVideo() {
        return uRLVideo;
    }

    public void setURLVideo(String uRLVideo) {
        this.uRLVideo = uRLVideo;
    }

    public String getApprovedBy() {
        return approvedBy;
    }

    public void setApprovedBy(String approvedBy) {
        this.approvedBy = approvedBy;
    }

    public String getLastEditedBy() {
        return lastEditedBy;
    }

    public void setLastEditedBy(String lastEditedBy) {
        this.lastEditedBy = lastEditedBy;
    }

    public String getLastEdited() {
        return lastEdited;
    }

    public void setLastEdited(String lastEdited) {
        this.lastEdited = lastEdited;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Returns 0 because no field holds a file descriptor, so no special content flags apply.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument i is not consulted. Every field is written unconditionally, in the order
     * the Parcel constructor reads it.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each nullable Integer is written as a lone byte 0 for null, or byte 1 followed by the
        // int. This keeps null and 0 distinct after the round trip.
        if (itemID == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(itemID);
        }
        if (regionID == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(regionID);
        }
        if (newsCatID == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(newsCatID);
        }
        if (statusID == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(statusID);
        }
        // Encodes approved as 0 for null, 1 for true and 2 for false. False cannot use 0, since
        // the reader treats 0 as null.
        parcel.writeByte((byte) (approved == null ? 0 : approved ? 1 : 2));
        // writeString accepts null and the matching readString restores it, so these eighteen
        // strings are written directly in declaration order.
        parcel.writeString(title);
        parcel.writeString(descriptionShort);
        parcel.writeString(description);
        parcel.writeString(postedBy);
        parcel.writeString(newsDate);
        parcel.writeString(uRLLink);
        parcel.writeString(uRLPhotos);
        parcel.writeString(uRLVideo);
        parcel.writeString(approvedBy);
        parcel.writeString(lastEditedBy);
        parcel.writeString(lastEdited);
        parcel.writeString(contactName);
        parcel.writeString(contactAddress);
        parcel.writeString(contactPhone);
        parcel.writeString(contactEmail);
        parcel.writeString(rejectReason);
        parcel.writeString(image);
        parcel.writeString(shareUrl);
    }
}
