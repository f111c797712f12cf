/*
 * A view holder whose item view may be a TouchProxyView that forwards touches to a chosen target.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class TouchProxyViewHolder extends RecyclerView.ViewHolder {

    TouchProxyViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * If the item view is not a TouchProxyView, the target is silently ignored. Passing null
     * clears forwarding.
     */
    public void setTouchTarget(View touchTarget) {
        if (this.itemView instanceof TouchProxyView) {
            ((TouchProxyView) this.itemView).setTargetView(touchTarget);
        }
    }
}
