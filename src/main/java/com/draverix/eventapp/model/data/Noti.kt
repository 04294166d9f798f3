/*
 * Models a notification with text, an optional date, images, a mutable visited flag and an
 * optional list of RelatedLinks, and makes it Parcelable. writeToParcel and createFromParcel share
 * one field order; the boolean goes as 1 or 0, and the link list is prefixed by a presence flag
 * and a count so that null and empty lists survive the round trip as distinct values.
 */
package com.draverix.eventapp.model.data

import android.os.Parcel
import android.os.Parcelable

data class Noti(
    val id: Int,
    val title: String,
    val description: String,
    val date: String?,
    val image: String,
    val listImage: String,
    var isVisited: Boolean,
    val relatedLinks: List<RelatedLinks>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(date)
        parcel.writeString(image)
        parcel.writeString(listImage)
        // Stored as 1 or 0; createFromParcel treats any nonzero value as true.
        parcel.writeInt(if (isVisited) 1 else 0)
        // A leading flag tells whether the list is present at all
        if (relatedLinks == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(relatedLinks.size)
            relatedLinks.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Noti> {
            override fun createFromParcel(parcel: Parcel): Noti {
                val id = parcel.readInt()
                val title = parcel.readString()
                val description = parcel.readString()
                val date = parcel.readString()
                val image = parcel.readString()
                val listImage = parcel.readString()
                val isVisited = parcel.readInt() != 0
                // Flag 0 restores null; an empty list was written as flag 1 and size 0, so it
                // comes back as an empty list.
                val relatedLinks = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<RelatedLinks>(size)
                    repeat(size) {
                        list.add(RelatedLinks.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
                // The !! checks assume writeToParcel stored non-null strings for these fields;
                // date stays nullable.
                return Noti(
                    id,
                    title!!,
                    description!!,
                    date,
                    image!!,
                    listImage!!,
                    isVisited,
                    relatedLinks
                )
            }

            override fun newArray(size: Int): Array<Noti?> {
                return arrayOfNulls(size)
            }
        }
    }

}
