/*
 * Describes one image folder with its name, cover image and contained images, and makes it
 * Parcelable so that Event can nest it. The Parcel constructor reads the id, name, cover and image
 * list in the same order writeToParcel writes them.
 */
package com.draverix.eventapp.model.data

import android.os.Parcel
import android.os.Parcelable

data class Folder(
    val folderId: Int,
    val folderName: String,
    val folderImage: String,
    val folderImages: List<Image>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        mutableListOf<Image>().apply {
            // The count written by writeToParcel says how many Image objects to read next; a
            // mismatch would misalign every later read.
            repeat(parcel.readInt()) {
                add(Image.CREATOR.createFromParcel(parcel))
            }
        })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(folderId)
        parcel.writeString(folderName)
        parcel.writeString(folderImage)
        parcel.writeInt(folderImages.size)
        folderImages.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Folder> = object : Parcelable.Creator<Folder> {
            override fun createFromParcel(parcel: Parcel): Folder = Folder(parcel)

            override fun newArray(size: Int): Array<Folder?> = arrayOfNulls(size)
        }
    }
}
