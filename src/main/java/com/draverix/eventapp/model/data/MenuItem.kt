/*
 * Describes one menu entry with its content sources, color, icon, order and type, and makes it
 * Parcelable. Fields are written and read in declaration order; color alone may be null, so only
 * it is read back without !!.
 */
package com.draverix.eventapp.model.data

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

data class MenuItem(
    val id: Int,
    val name: String,
    val html: String,
    val url: String,
    val pdf: String,
    val color: String?,
    val icon: String,
    val sequence: Int,
    val menuType: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(html)
        parcel.writeString(url)
        parcel.writeString(pdf)
        parcel.writeString(color)
        parcel.writeString(icon)
        parcel.writeInt(sequence)
        parcel.writeString(menuType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A blank or null color gives Color.TRANSPARENT; otherwise Color.parseColor decodes it, for
     * example "#FF0000" to opaque red, and throws IllegalArgumentException on a string it does not
     * recognise.
     */
    fun getColorInt(): Int {
        return parse(color)
    }

    private fun parse(str: String?): Int {
        return if (str.isNullOrBlank()) Color.TRANSPARENT else Color.parseColor(str)
    }

    /**
     * The match ignores case, so "Gallery" or "GALLERY" also count.
     */
    val isGallery get() = menuType.equals("gallery", ignoreCase = true)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MenuItem> {
            override fun createFromParcel(parcel: Parcel): MenuItem {
                // The argument order must mirror the write order in writeToParcel.
                return MenuItem(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<MenuItem?> {
                return arrayOfNulls(size)
            }
        }
    }

}
