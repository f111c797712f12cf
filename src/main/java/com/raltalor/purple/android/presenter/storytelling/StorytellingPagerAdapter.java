package com.raltalor.purple.android.presenter.storytelling;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.raltalor.purple.android.commons.bundle.Content;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Pager adapter of the {@link IssuePagerFragment}: one {@link StorytellingFragment} per page of
 * the issue. It keeps the page fragments that currently exist, so the pager can talk to the engine
 * of a shown page.
 */
class StorytellingPagerAdapter extends FragmentStatePagerAdapter {

    private final StorytellingFragmentFactory factory;

    private final List<Content> contents = new ArrayList<>();

    /**
     * This is keyed by pager position and holds a fragment only between its instantiateItem and
     * destroyItem.
     */
    private final SparseArray<StorytellingFragment> fragments = new SparseArray<>();

    StorytellingPagerAdapter(FragmentManager fragmentManager, StorytellingFragmentFactory factory) {
        super(fragmentManager);
        this.factory = factory;
    }

    @Override
    public Fragment getItem(int position) {
        // The loading indicator is shown while a page's engine loads.
        return factory.createFragment(new StorytellingFragmentArguments(contents.get(position), true));
    }

    @Override
    public int getCount() {
        return contents.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super may return a fragment restored from saved state rather than one from getItem, so
        // fragments are recorded here.
        final Object item = super.instantiateItem(container, position);
        // Fragments of any other type are returned but not tracked, so getFragment gives null for
        // them.
        if (item instanceof StorytellingFragment) {
            fragments.put(position, (StorytellingFragment) item);
        }
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is removed before super runs, so getFragment never returns a fragment that is
        // being destroyed.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages of a replaced content list are recreated unless their content is still there at the
        // same position.
        if (object instanceof StorytellingFragment) {
            final Content content = ((StorytellingFragment) object).getContent();
            final int position = indexOf(content);
            // If a page moves from position 2 to 0, indexOf gives 0, but fragments.get(0) is a
            // different object. POSITION_NONE is then returned and the page is recreated.
            if (position >= 0 && fragments.get(position) == object) {
                return position;
            }
        }
        return POSITION_NONE;
    }

    /**
     * Replaces the pages shown.
     */
    public void setContents(List<Content> newContents) {
        contents.clear();
        contents.addAll(newContents);
        // This makes the pager call getItemPosition for each existing fragment against the new
        // list.
        notifyDataSetChanged();
    }

    /**
     * @return the pages, read-only
     */
    public List<Content> getContents() {
        return Collections.unmodifiableList(contents);
    }

    @Nullable
    public Content getContent(int position) {
        // An out-of-range position returns null instead of throwing.
        return position >= 0 && position < contents.size() ? contents.get(position) : null;
    }

    /**
     * Finds a page by its uuid, so a page read back from saved state is found as well.
     *
     * @return the position of the page, or -1 if it is not paged
     */
    public int indexOf(@Nullable Content content) {
        if (content != null) {
            for (int i = 0; i < contents.size(); i++) {
                final Content page = contents.get(i);
                // Matching by uuid finds a different instance of the same page. A page with a null
                // uuid matches only the same instance.
                if (page == content || (page.getUuid() != null && page.getUuid().equals(content.getUuid()))) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * @return the fragment of the page at the position, or null if it does not exist right now
     */
    @Nullable
    public StorytellingFragment getFragment(int position) {
        return fragments.get(position);
    }
}
