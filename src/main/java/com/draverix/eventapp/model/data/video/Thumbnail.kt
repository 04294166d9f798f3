/*
 * Describes one image by size label, url, width and height, and flattens it to a Parcel so Video
 * can embed it inline.
 */
package com.draverix.eventapp.model.data.video

import android.os.Parcel
import android.os.Parcelable

data class Thumbnail (
        val size: String,
        val url: String,
        val width: Int,
        val height: Int
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Thumbnail> = object : Parcelable.Creator<Thumbnail> {
            // Reads two strings and then two ints in writeToParcel's order; a string written as
            // null makes !! throw here.
            override fun createFromParcel(parcel: Parcel): Thumbnail = Thumbnail(parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.readInt())
            override fun newArray(size: Int): Array<Thumbnail?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(size)
            writeString(url)
            writeInt(width)
            writeInt(height)
        }
    }

}
