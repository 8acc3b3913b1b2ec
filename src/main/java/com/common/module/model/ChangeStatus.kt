/*
 * Holds a status notice as a Parcelable: four optional strings and a suspended flag. writeToParcel
 * and the Parcel constructor use one fixed field order so a parcel written by one can be read back
 * by the other.
 */
package com.common.module.model

import android.os.Parcel
import android.os.Parcelable

class ChangeStatus() : Parcelable {

    var description: String? = null
    var buttonText: String? = null
    var playStoreUrl: String? = null
    var appLogo: String? = null
    var isSuspended: Boolean = false

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(buttonText)
        parcel.writeString(playStoreUrl)
        parcel.writeString(appLogo)
        // Parcel has no boolean writer here, so the flag goes out as one byte, 1 or 0; the reader
        // treats any nonzero byte as true.
        parcel.writeByte(if (isSuspended) 1.toByte() else 0)
    }

    override fun describeContents(): Int = 0

    /**
     * Must read the four strings and the byte in the same order as writeToParcel or the values
     * land in the wrong fields.
     */
    constructor(parcel: Parcel) : this() {
        description = parcel.readString()
        buttonText = parcel.readString()
        playStoreUrl = parcel.readString()
        appLogo = parcel.readString()
        isSuspended = parcel.readByte() != 0.toByte()
    }

    companion object CREATOR : Parcelable.Creator<ChangeStatus> {
        override fun createFromParcel(parcel: Parcel): ChangeStatus {
            return ChangeStatus(parcel)
        }

        override fun newArray(size: Int): Array<ChangeStatus?> {
            return arrayOfNulls(size)
        }
    }
}
