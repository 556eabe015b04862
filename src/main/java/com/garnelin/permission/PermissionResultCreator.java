/*
 * Parcelable creator that rebuilds PermissionParcelable objects from a Parcel and makes
 * PermissionParcelable arrays of the requested size.
 */
package com.garnelin.permission;

import android.os.Parcel;
import android.os.Parcelable;

public final class PermissionResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new PermissionParcelable(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PermissionParcelable[size];
    }
}
