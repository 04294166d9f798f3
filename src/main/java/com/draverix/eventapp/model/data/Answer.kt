/*
 * Holds an answer text keyed by id and implements Parcelable by hand so it can travel in Intents
 * and Bundles. Fields are written and read in the same order: id first, then answer.
 */
package com.draverix.eventapp.model.data

import android.os.Parcel
import android.os.Parcelable

data class Answer(val id: String, var answer: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(answer)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Answer> {
        override fun createFromParcel(parcel: Parcel): Answer {
            // The !! throws if the parceled id is null, while answer stays nullable.
            return Answer(parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<Answer?> {
            return arrayOfNulls(size)
        }
    }
}
