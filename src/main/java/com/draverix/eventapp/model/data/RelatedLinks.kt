/*
 * Parcelable link with an optional name and a required URL, written and read back name first.
 */
package com.draverix.eventapp.model.data

import android.os.Parcel
import android.os.Parcelable

data class RelatedLinks(
    val name: String?,
    val url: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RelatedLinks> {
            override fun createFromParcel(parcel: Parcel): RelatedLinks {
                // The URL is read with !!, so a null URL in the parcel throws
                // NullPointerException.
                return RelatedLinks(parcel.readString(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<RelatedLinks?> {
                return arrayOfNulls(size)
            }
        }
    }

}
