/*
 * Receives StorytellingAction events from the Otto bus and passes each one to the promo fragment's
 * handleStorytellingAction; it must be registered on a bus to receive any.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.storytellingengine.android.widget.action.StorytellingAction;
import com.squareup.otto.Subscribe;

final class StorytellingActionSubscriber {
    private final KioskPromoFragment promoFragment;

    StorytellingActionSubscriber(final KioskPromoFragment promoFragment) {
        this.promoFragment = promoFragment;
    }

    @Subscribe
    public void onStorytellingAction(final StorytellingAction action) {
        promoFragment.handleStorytellingAction(action);
    }
}
