/*
 * Pairs a numeric id with an image string and makes it Parcelable, writing id then image and
 * reading them back in that order.
 */
package com.draverix.eventapp.model.data

import android.os.Parcel
import android.os.Parcelable

data class Image(
    val id: Int,
    val image: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(image)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Image> {
            override fun createFromParcel(parcel: Parcel): Image {
                // The !! relies on writeToParcel having stored a non-null image string.
                return Image(parcel.readInt(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Image?> {
                return arrayOfNulls(size)
            }
        }
    }

}
