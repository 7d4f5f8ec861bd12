package com.norsalix.art.activity

import android.os.Parcel
import android.os.Parcelable

/**
 * A store item as the hints store hands it back: how many hints it holds and whether it can be
 * bought; amount is what it brings in its own kind (the diamonds of a diamond pack, else the hints).
 */
class Merchandise @JvmOverloads constructor(
    @JvmField val hintCount: Int,
    @JvmField val purchasable: Boolean,
    @JvmField val amount: Int = hintCount
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(hintCount)
        dest.writeInt(if (purchasable) 1 else 0)
        dest.writeInt(amount)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Merchandise> {
        override fun createFromParcel(source: Parcel): Merchandise = Merchandise(source.readInt(), source.readInt() == 1, source.readInt())
        override fun newArray(size: Int): Array<Merchandise?> = arrayOfNulls(size)
    }
}
