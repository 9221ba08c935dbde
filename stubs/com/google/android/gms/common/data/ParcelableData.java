package com.google.android.gms.common.data;

import android.os.*;

/** Stand-in base of Play services' data types, passed as intent extras within this process only. */
public abstract class ParcelableData implements Parcelable {
  @Override public int describeContents() { return 0; }
  @Override public void writeToParcel(Parcel out, int flags) { }
}
