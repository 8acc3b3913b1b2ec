/*
 * Holds an ad payload that can be passed between Android components as a Parcelable: an error
 * flag, a list of AdData, a privacy string and an optional ChangeStatus. The write and read sides
 * must handle fields in the same order.
 */
package com.common.module.model

import android.os.Parcel
import android.os.Parcelable

class AdDataResponse() : Parcelable {
    var changeStatus: ChangeStatus? = null
    var privacyUrl: String? = ""
    var isError: Boolean = false
    var data: ArrayList<AdData>? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isError) 1 else 0)
        parcel.writeTypedList(data)
        parcel.writeString(privacyUrl)
        parcel.writeParcelable(changeStatus, flags)
    }

    override fun describeContents(): Int = 0

    /**
     * Reads in exactly the order writeToParcel wrote them (flag, list, string, nested object);
     * reordering either side shifts every later field.
     */
    constructor(parcel: Parcel) : this() {
        isError = parcel.readByte() != 0.toByte()
        data = parcel.createTypedArrayList(AdData.CREATOR)
        privacyUrl = parcel.readString()
        changeStatus = parcel.readParcelable(ChangeStatus::class.java.classLoader)
    }

    companion object CREATOR : Parcelable.Creator<AdDataResponse> {
        override fun createFromParcel(parcel: Parcel): AdDataResponse {
            return AdDataResponse(parcel)
        }

        override fun newArray(size: Int): Array<AdDataResponse?> {
            return arrayOfNulls(size)
        }
    }
}
