package com.google.android.gms.common.data;

import android.os.*;

/** Stand-in for Play services' data types. */
public abstract class ParcelableData implements Parcelable {
  @Override public int describeContents() { return 0; }
  @Override public void writeToParcel(Parcel out, int flags) { }
}
