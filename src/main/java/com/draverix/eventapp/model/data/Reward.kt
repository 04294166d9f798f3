/*
 * Parcelable reward with an id, name, image string and price. The four values are written and read
 * back in that same order.
 */
package com.draverix.eventapp.model.data

import android.os.Parcel
import android.os.Parcelable

data class Reward(
    val id: Int,
    val name: String,
    val image: String,
    val price: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(image)
        parcel.writeInt(price)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Reward> {
            override fun createFromParcel(parcel: Parcel): Reward {
                // The name and image are read with !!, so a null in either slot throws. The read
                // order must match writeToParcel exactly.
                return Reward(parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readInt())
            }

            override fun newArray(size: Int): Array<Reward?> {
                return arrayOfNulls(size)
            }
        }
    }

}
