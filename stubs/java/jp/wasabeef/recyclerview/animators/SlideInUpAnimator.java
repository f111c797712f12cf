// Replacement written for this project: recyclerview-animators (jp.wasabeef) is not served by any registry.
package jp.wasabeef.recyclerview.animators;

import android.view.View;

/**
 * Added items slide up into place from below.
 */
public class SlideInUpAnimator extends BaseItemAnimator {

    @Override
    protected void preAnimateAdd(View view) {
        // The library uses the item's height alone, even when zero.
        view.setTranslationY(view.getHeight() > 0 ? view.getHeight() : view.getRootView().getHeight());
    }
}
