/*
 * Holds the user account record parsed by Gson, where SerializedName maps capitalised JSON keys
 * onto lower-case properties. It is Parcelable, so it can be carried in an Intent or a Bundle. The
 * Parcel constructor reads the fields in exactly the order writeToParcel writes them, and CREATOR
 * rebuilds instances from a Parcel.
 */
package com.evrarel.boolwallet.utils

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserInfoEntity(
        val BTCAddr: String?,
        val ETHAddr: String?,
        val Email: String?,
        val ID: String?,
        val IsBindEmail: Boolean,
        val IsBindGoogleAuth: Boolean,
        val IsBindPayPassword: Boolean,
        @SerializedName("Mobile") val mobile: String?,
        @SerializedName("Name") var name: String?,
        val Status: Int,
        val TRONAddr: String?,
        @SerializedName("Token") val token: String?,
        val IMPriKey: String?,
        val IMPubKey: String?,
        @SerializedName("CountryCode") val countryCode:String?,
        val IMStatus: Int,
        val IMAccID: String?
) : Parcelable {
    /**
     * The reads must match writeToParcel field for field and type for type. Adding, removing or
     * reordering a property without changing both methods shifts every later value. Any non-zero
     * byte reads back as true.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(BTCAddr)
        parcel.writeString(ETHAddr)
        parcel.writeString(Email)
        parcel.writeString(ID)
        // Each boolean takes one byte, for example IsBindEmail true is written as 1 and read back
        // as true.
        parcel.writeByte(if (IsBindEmail) 1 else 0)
        parcel.writeByte(if (IsBindGoogleAuth) 1 else 0)
        parcel.writeByte(if (IsBindPayPassword) 1 else 0)
        parcel.writeString(mobile)
        parcel.writeString(name)
        // The two Int fields use writeInt, matching the readInt calls at the same positions in the
        // constructor.
        parcel.writeInt(Status)
        parcel.writeString(TRONAddr)
        parcel.writeString(token)
        parcel.writeString(IMPriKey)
        parcel.writeString(IMPubKey)
        parcel.writeString(countryCode)
        parcel.writeInt(IMStatus)
        parcel.writeString(IMAccID)
    }

    /**
     * Returning 0 declares that the contents hold no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<UserInfoEntity> {
        override fun createFromParcel(parcel: Parcel): UserInfoEntity {
            return UserInfoEntity(parcel)
        }

        /**
         * Returns a null-filled array of the requested size, which the framework fills when
         * unparcelling arrays.
         */
        override fun newArray(size: Int): Array<UserInfoEntity?> {
            return arrayOfNulls(size)
        }
    }
}
