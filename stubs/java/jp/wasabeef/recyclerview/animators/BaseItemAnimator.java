// Replacement written for this project: recyclerview-animators (jp.wasabeef) is not served by any registry.
package jp.wasabeef.recyclerview.animators;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Item animator whose added items fade in (as with {@link DefaultItemAnimator}) while sliding in
 * from the offset the subclass gives them; removals, moves and changes are those of
 * {@link DefaultItemAnimator}.
 */
public abstract class BaseItemAnimator extends DefaultItemAnimator {

    /**
     * Moves the view to where its slide-in starts.
     */
    protected abstract void preAnimateAdd(View view);

    /**
     * Only adds are custom here; the library's animators also slide removed items out.
     */
    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        final boolean result = super.animateAdd(holder);
        final View view = holder.itemView;
        preAnimateAdd(view);
        view.animate().translationX(0).translationY(0).setDuration(getAddDuration()).start();
        return result;
    }

    @Override
    public void onAddFinished(RecyclerView.ViewHolder item) {
        // Also reached when the add animation is cancelled, so the item never stays offset.
        item.itemView.setTranslationX(0);
        item.itemView.setTranslationY(0);
    }
}
