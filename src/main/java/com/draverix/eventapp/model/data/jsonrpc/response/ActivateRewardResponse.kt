/*
 * Carries a success flag, income and points, and can be written to and rebuilt from a Parcel.
 * writeToParcel and CREATOR must handle the same three ints in the same order.
 */
package com.draverix.eventapp.model.data.jsonrpc.response

import android.os.Parcel
import android.os.Parcelable

data class ActivateRewardResponse (

        val success: Boolean,
        val income: Int,
        val points: Int

) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivateRewardResponse> = object : Parcelable.Creator<ActivateRewardResponse> {
            // Reads the fields in the order writeToParcel writes them; any nonzero first int
            // becomes true.
            override fun createFromParcel(parcel: Parcel): ActivateRewardResponse = ActivateRewardResponse(parcel.readInt() != 0, parcel.readInt(), parcel.readInt())
            override fun newArray(size: Int): Array<ActivateRewardResponse?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {

        out.run {
            // The Boolean is stored as the int 1 or 0 to match the nonzero test in
            // createFromParcel.
            writeInt(if (success) 1 else 0)
            writeInt(income)
            writeInt(points)
        }

    }

}
