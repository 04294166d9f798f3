/*
 * Holds one event's data, filled from JSON by Gson (the SerializedName annotations map long JSON
 * keys to shorter fields) and passed between Android components as a Parcelable. The colour
 * strings stay private and are exposed as Android colour ints through parse. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them. Each nested list is
 * written as a count followed by its items, and questions also carries a leading flag so that null
 * survives the round trip.
 */
package com.draverix.eventapp.model.data

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.draverix.eventapp.model.data.video.Video
import com.google.gson.annotations.SerializedName

data class Event(
    val id: Int,
    val identifier: String?,
    val company: String,
    val companyIcon: String?,
    val startTime: String,
    val endTime: String,
    val place: String,
    val freePlaces: Int,
    val invitationPicture: String,
    private val mainMenuStripeColor: String?,
    @SerializedName("mainMenuBackgroundAndButtonAndOtherScreensHeadersColor")
    private val mainColor: String?,
    @SerializedName("menuPointsAndOtherScreensBackBtnColor")
    private val secondaryColor: String?,
    private val otherScreensHeaderColor: String?,
    private val mainMenuMenuPointsColor: String?,
    private val otherScreensBackButtonColor: String?,
    val statusbarColor : Boolean,
    val menuColumnNum : Int,
    var menus: List<MenuItem>,
    @SerializedName("images")
    val folders: List<Folder>,
    val videos: List<Video>,
    var questions: List<Question>?
) : Parcelable {

    fun getMainMenuStripeColor(): Int = parse(mainMenuStripeColor)

    fun getMainColor(): Int = parse(mainColor)

    fun getSecondaryColor(): Int = parse(secondaryColor)

    /**
     * Returns the raw main colour text rather than a parsed int; when mainColor is null, Kotlin's
     * toString gives the text "null".
     */
    val color
        get() = mainColor.toString()

    // Falls back to 0 when the color is blank or cannot be parsed
    private fun parse(color: String?): Int {
        // The safe call plus == true sends both null and blank strings to the else branch, so
        // parseColor never sees them.
        return if (color?.isNotBlank() == true) {
            try {
                // For example "#FF0000" gives 0xFFFF0000 (-65536); text that parseColor cannot
                // read throws IllegalArgumentException, which lands in the catch.
                Color.parseColor(color)
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
        } else {
            0
        }
    }

    /**
     * Argument order must match writeToParcel field for field; the !! reads throw if a required
     * string comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(), parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()  != 0,
        parcel.readInt(),
        mutableListOf<MenuItem>().apply {
            // Reads the item count written by writeToParcel, then that many MenuItem objects from
            // the same parcel position.
            repeat(parcel.readInt()) { add(MenuItem.CREATOR.createFromParcel(parcel)) }
        },
        mutableListOf<Folder>().apply {
            repeat(parcel.readInt()) { add(Folder.CREATOR.createFromParcel(parcel)) }
        },
        mutableListOf<Video>().apply {
            repeat(parcel.readInt()) { add(Video.CREATOR.createFromParcel(parcel)) }
        },

        when (parcel.readInt()) {
            0 -> null

            else -> {
                mutableListOf<Question>().apply {
                    repeat(parcel.readInt()) { add(Question.CREATOR.createFromParcel(parcel)) }
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(identifier)
        parcel.writeString(company)
        parcel.writeString(companyIcon)
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        parcel.writeString(place)
        parcel.writeInt(freePlaces)
        parcel.writeString(invitationPicture)
        parcel.writeString(mainMenuStripeColor)
        parcel.writeString(mainColor)
        parcel.writeString(secondaryColor)
        parcel.writeString(otherScreensHeaderColor)
        parcel.writeString(mainMenuMenuPointsColor)
        parcel.writeString(otherScreensBackButtonColor)
        // Parcel has no boolean field here, so it is stored as 1 or 0 and read back with != 0.
        parcel.writeInt(if (statusbarColor)  1 else 0)
        parcel.writeInt(menuColumnNum)

        parcel.writeInt(menus.size)
        menus.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeInt(folders.size)
        folders.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeInt(videos.size)
        videos.forEach { it.writeToParcel(parcel, flags) }



        // A non-null list writes flag 1, its size, then its items. An empty list writes 1, 0 and
        // comes back empty rather than null, while null writes only 0.
        questions?.run {
            parcel.writeInt(1)
            parcel.writeInt(size)
            forEach { it.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Event> = object : Parcelable.Creator<Event> {
            override fun createFromParcel(parcel: Parcel): Event = Event(parcel)

            override fun newArray(size: Int): Array<Event?> = arrayOfNulls(size)
        }
    }
}
