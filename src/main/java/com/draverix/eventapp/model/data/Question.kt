/*
 * Parcelable question with a non-null id and title, an optional icon, a changeable answer, and a
 * type and min/max bound as ints. writeToParcel writes the seven values in constructor order, and
 * CREATOR reads them back in that same order, so both must change together.
 */
package com.draverix.eventapp.model.data

import android.os.Parcel
import android.os.Parcelable

data class Question(
    val id: String,
    val type: Int,
    val title: String,
    val icon: String?,
    var answer: String?,
    val min: Int,
    val max: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(type)
        parcel.writeString(title)
        parcel.writeString(icon)
        // Writes the answer's current value, since answer is a var and may have been filled in
        // after construction.
        parcel.writeString(answer)
        parcel.writeInt(min)
        parcel.writeInt(max)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Question> {
            override fun createFromParcel(parcel: Parcel): Question {
                // The id and title are read with !!, so a parcel holding null there throws
                // NullPointerException. The icon and answer may come back null.
                return Question(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Question?> {
                return arrayOfNulls(size)
            }
        }
    }

}
