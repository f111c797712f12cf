/*
 * Wraps a call to the promo fragment's showView for one view as a Runnable that can be posted and
 * run later; instances come only from create.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.view.View;

final class ShowPromoRunnable implements Runnable {
    private final KioskPromoFragment fragment;
    private final View view;

    private ShowPromoRunnable(final KioskPromoFragment fragment, final View view) {
        this.fragment = fragment;
        this.view = view;
    }

    public static Runnable create(final KioskPromoFragment fragment, final View view) {
        return new ShowPromoRunnable(fragment, view);
    }

    @Override
    public void run() {
        fragment.showView(view);
    }
}
