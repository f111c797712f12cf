/*
 * Holds a spinner row's title and icon views and rebinds them with title text and an icon drawable
 * tinted by a colour resource. It registers itself as an attach-state listener on the row, so
 * detaching the row calls recycle, whose body is empty.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.commons.util.ColorUtils2;

class PublicationSpinnerViewHolder implements View.OnAttachStateChangeListener {

    private final TextView titleView;
    private final ImageView iconView;

    protected PublicationSpinnerViewHolder(final View view) {
        titleView = (TextView) view.findViewById(ViewIds.txt_spinner_item_publication_text);
        iconView = (ImageView) view.findViewById(ViewIds.img_spinner_item_publication_image);
        view.addOnAttachStateChangeListener(this);
    }

    @Override
    public void onViewAttachedToWindow(final View view) {
        // do nothing yet
    }

    @Override
    public void onViewDetachedFromWindow(final View view) {
        recycle();
    }

    public void recycle() {
        // do nothing yet
    }

    public void bind(final CharSequence title, final int indicatorDrawable, @ColorRes final int indicatorColor) {
        // A null title keeps whatever text the view already shows, which for a recycled row is the
        // previous row's title.
        if (title != null) {
            titleView.setText(title);
        }

        final Context context = iconView.getContext();
        // mutate gives this drawable its own state, so tinting it does not change other drawables
        // loaded from the same resource.
        final Drawable dr = ContextCompat.getDrawable(context, indicatorDrawable).mutate();
        final Drawable tiedDrawable = ColorUtils2.tintDrawable(context, dr, indicatorColor);
        iconView.setImageDrawable(tiedDrawable);
    }
}
