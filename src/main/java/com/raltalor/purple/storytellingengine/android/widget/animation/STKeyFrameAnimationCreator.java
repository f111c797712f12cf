/*
 * Rebuilds STKeyFrameAnimation instances from a Parcel and allocates typed arrays of them,
 * delegating to the protected Parcel constructor.
 */
package com.raltalor.purple.storytellingengine.android.widget.animation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class used to create an instance of {@code STKeyFrameAnimation} from a {@link Parcel}.
 */
final class STKeyFrameAnimationCreator implements Parcelable.Creator {

  @Override
  @SuppressWarnings("deprecation")
  public Object createFromParcel(final Parcel source) {
    // The raw Creator signature returns Object, while the typed helpers below return
    // STKeyFrameAnimation directly.
    return createKeyFrameAnimation(source);
  }

  @Override
  public Object[] newArray(final int size) {
    return newKeyFrameAnimationArray(size);
  }

  public STKeyFrameAnimation createKeyFrameAnimation(final Parcel source) {
    return new STKeyFrameAnimation(source);
  }

  public STKeyFrameAnimation[] newKeyFrameAnimationArray(final int size) {
    return new STKeyFrameAnimation[size];
  }
}
