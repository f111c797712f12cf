// Replacement written for this project: recyclerview-animators (jp.wasabeef) is not served by any registry.
package jp.wasabeef.recyclerview.animators;

import android.view.View;

/**
 * Added items slide in from the left edge.
 */
public class SlideInLeftAnimator extends BaseItemAnimator {

    @Override
    protected void preAnimateAdd(View view) {
        view.setTranslationX(-view.getRootView().getWidth());
    }
}
