/*
 * Bundles an id, title, url, Thumbnail and YouTube id into a Parcelable. The Thumbnail is written
 * inline in the middle of the other fields, so reading must follow the same order.
 */
package com.draverix.eventapp.model.data.video

import android.os.Parcel
import android.os.Parcelable

data class Video (
        val id: Int,
        val title: String,
        val url: String,
        val thumbnail: Thumbnail,
        val youtubeId: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Video> = object : Parcelable.Creator<Video> {
            // Thumbnail.CREATOR reads its own fields at the position where writeToParcel placed
            // them, between url and youtubeId.
            override fun createFromParcel(parcel: Parcel): Video = Video(parcel.readInt(), parcel.readString(), parcel.readString(), Thumbnail.CREATOR.createFromParcel(parcel), parcel.readString())
            override fun newArray(size: Int): Array<Video?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(id)
            writeString(title)
            writeString(url)
            // No class name is written for the Thumbnail, so createFromParcel must call
            // Thumbnail.CREATOR directly rather than a generic Parcelable read.
            thumbnail.writeToParcel(this, flags)
            writeString(youtubeId)
        }
    }

}
