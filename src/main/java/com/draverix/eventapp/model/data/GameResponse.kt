/*
 * Carries a points total and a list of Reward gifts across an Android Parcel; writeToParcel and
 * CREATOR must keep the same order: points, gift count, then each gift.
 */
package com.draverix.eventapp.model.data

import android.os.Parcel
import android.os.Parcelable

data class GameResponse(
    val points: Int,
    val gifts: List<Reward>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(points)
        parcel.writeInt(gifts.size)
        gifts.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GameResponse> {
            override fun createFromParcel(parcel: Parcel): GameResponse {
                val points = parcel.readInt()
                val size = parcel.readInt()
                // The list is presized from the written count, so a count of 0 yields an empty
                // list, never null.
                val gifts = ArrayList<Reward>(size)
                repeat(size) {
                    gifts.add(Reward.CREATOR.createFromParcel(parcel))
                }

                return GameResponse(points, gifts)
            }

            override fun newArray(size: Int): Array<GameResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

}
