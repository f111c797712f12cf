/*
 * Rx action that puts each emitted drawable into one image view; bindIssue uses it when an issue
 * has no thumbnail URL, so the placeholder becomes the final image.
 */
package com.raltalor.purple.android.kiosk.purple.channels.article;

import android.graphics.drawable.Drawable;

import com.raltalor.purple.android.commons.view.PercentageCropImageView;

import rx.functions.Action1;

final class DrawableSetter implements Action1 {

    private final PercentageCropImageView view;

    private DrawableSetter(final PercentageCropImageView view) {
        this.view = view;
    }

    public static Action1 create(final PercentageCropImageView view) {
        return new DrawableSetter(view);
    }

    @Override
    public void call(final Object object) {
        // The raw Action1 casts every item, so anything other than a Drawable throws
        // ClassCastException.
        view.setImageDrawable((Drawable) object);
    }
}
