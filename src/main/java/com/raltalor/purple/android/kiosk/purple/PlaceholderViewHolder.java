/*
 * A view holder with no behaviour, used for placeholder cells.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class PlaceholderViewHolder extends RecyclerView.ViewHolder {

    PlaceholderViewHolder(View itemView) {
        super(itemView);
    }
}
