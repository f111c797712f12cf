/*
 * Rebuilds STTransformation instances from a Parcel and allocates typed arrays of them, delegating
 * to the protected Parcel constructor.
 */
package com.raltalor.purple.storytellingengine.android.widget.animation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class used to create an instance of {@code STTransformation} from a {@link Parcel}.
 */
final class STTransformationCreator implements Parcelable.Creator {

  @Override
  @SuppressWarnings("deprecation")
  public Object createFromParcel(final Parcel source) {
    // The raw Creator signature returns Object, while the typed helpers below return
    // STTransformation directly.
    return createTransformation(source);
  }

  @Override
  public Object[] newArray(final int size) {
    return newTransformationArray(size);
  }

  public STTransformation createTransformation(final Parcel source) {
    return new STTransformation(source);
  }

  public STTransformation[] newTransformationArray(final int size) {
    return new STTransformation[size];
  }
}
