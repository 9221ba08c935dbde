package com.google.android.gms.common.data;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in base of Play services' data types, which travel as intent extras within this process. */
public abstract class ParcelableData implements Parcelable {
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
  }
}
