package com.garnelin.permission;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A permission request result (request code, permissions, grant results) that can travel in a
 * Bundle or Intent.
 */
public class PermissionParcelable implements Parcelable {

    public static final Parcelable.Creator CREATOR = new PermissionResultCreator();

    public final int requestCode;
    public final String[] permissions;
    public final int[] grantResults;

    /**
     * Fields are read in the same order writeToParcel writes them: request code, permissions,
     * grant results. Changing one order without the other breaks unparcelling.
     */
    public PermissionParcelable(Parcel source) {
        requestCode = source.readInt();
        permissions = source.createStringArray();
        grantResults = source.createIntArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(requestCode);
        dest.writeStringArray(permissions);
        dest.writeIntArray(grantResults);
    }
}
