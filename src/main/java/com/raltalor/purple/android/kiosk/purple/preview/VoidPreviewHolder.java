package com.raltalor.purple.android.kiosk.purple.preview;

import android.view.View;

/**
 * A holder for items with a payload of type <code>Void</code>.
 */
class VoidPreviewHolder extends IssuePreviewListBaseHolder {

    /**
     * Used for items that carry no data; binding does nothing.
     */
    VoidPreviewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindItem(Object item) {
        bindVoid((Void) item);
    }

    public void bindVoid(Void item) {
        // NOP
    }

}
