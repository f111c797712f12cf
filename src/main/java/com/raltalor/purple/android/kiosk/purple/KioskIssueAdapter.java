/*
 * Feeds a RecyclerView with a flattened list of issues behind up to two fixed rows: an optional
 * promo row at position 0 and a gap row at promoOffset. These are followed by the issues or, when
 * there are none, a single no-issues placeholder. View types are layout resource ids, so
 * onCreateViewHolder inflates the type directly. setPromo toggles promoOffset between 0 and 1, and
 * updateIssues diffs a new issue list against the current one, each sending matching notify calls.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltalor.purple.android.app.purple.R;
import com.raltalor.purple.android.commons.ResultListener;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class KioskIssueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final KioskFragment fragment;

    private final ResultListener listener;

    private final KioskSpanSizeLookup contentHelper;

    private final LayoutInflater inflater;

    private final List<Issue> issues;

    private boolean empty;

    private int columnCount;

    private boolean footerVisible;

    private int promoHeight;

    private View promoView;

    /**
     * 0 or 1: whether the promo row is in the list; issues start at promoOffset + 1.
     */
    private int promoOffset;

    public KioskIssueAdapter(KioskFragment fragment, ResultListener listener, List<Publication> publications) {
        this.fragment = fragment;
        this.listener = listener;
        inflater = LayoutInflater.from(fragment.getContext());
        issues = IssueUtils.flattenIssues(publications);
        empty = issues.isEmpty();
        contentHelper = new KioskSpanSizeLookup(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        View inflated = inflater.inflate(layoutId, parent, false);
        return createViewHolder(layoutId, inflated);
    }

    private RecyclerView.ViewHolder createViewHolder(int viewType, View inflated) {
        RecyclerView.ViewHolder result;
        // Gap and no-issues rows share a holder with no binding; the promo row gets its height
        // from promoHeight when its holder is created.
        if (viewType == R.layout.list_item_kiosk_gap || viewType == R.layout.list_item_kiosk_no_issues) {
            result = new PlaceholderViewHolder(inflated);
        } else if (viewType == R.layout.list_item_kiosk_promo) {
            result = new TouchProxyViewHolder(inflated);
            ViewGroup.LayoutParams params = inflated.getLayoutParams();
            params.height = promoHeight;
        } else {
            result = new IssueViewHolder(inflated, listener, fragment);
        }
        return result;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof IssueViewHolder) {
            // Example: promoOffset 1 puts promo at 0 and gap at 1, so position 2 binds
            // issues.get(0).
            int issuesPosition = position - promoOffset - 1; // subtract promo and gap if available
            Issue issue = issues.get(issuesPosition);
            ((IssueViewHolder) holder).bind(issue, issuesPosition);
        } else if (holder instanceof TouchProxyViewHolder) {
            ((TouchProxyViewHolder) holder).setTouchTarget(promoView);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Example: promoOffset 1 with 3 issues gives 5 rows; with no issues the placeholder
        // replaces them, giving promoOffset + 2.
        return empty ? promoOffset + 1 + 1 : issues.size() + promoOffset + 1;
    }

    @Override
    @LayoutRes
    public int getItemViewType(int position) {
        int viewType;
        // The gap check comes first because with promoOffset 0 the gap sits at position 0, where
        // the promo check would otherwise match.
        if (position == promoOffset) {
            viewType = R.layout.list_item_kiosk_gap;
        } else if (position == 0) {
            viewType = R.layout.list_item_kiosk_promo;
        } else if (empty) {
            viewType = R.layout.list_item_kiosk_no_issues;
        } else {
            int issuesPosition = position - promoOffset - 1; // subtract promo and gap if available
            boolean multicolumn = columnCount > 1;
            // The first issue becomes a big tile only while the footer is hidden and there is more
            // than one column; with one column every issue uses the line layout.
            boolean firstItem = issuesPosition == 0 && !footerVisible;
            if (firstItem) {
                viewType = multicolumn ? R.layout.list_item_kiosk_tile_big : R.layout.list_item_kiosk_line;
            } else {
                viewType = multicolumn ? R.layout.list_item_kiosk_tile : R.layout.list_item_kiosk_line;
            }
        }
        return viewType;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof IssueViewHolder) {
            ((IssueViewHolder) holder).onSelected();
        }
    }

    public void setPublications(List<Publication> publications, boolean footerVisible) {
        List<Issue> updated = IssueUtils.flattenIssues(publications);
        updateIssues(updated, footerVisible);
    }

    public void setColumnCount(int columnCount) {
        // Does not notify, so rows already laid out keep their view type and span until they are
        // rebound.
        this.columnCount = columnCount;
    }

    public boolean isFooterVisible() {
        return footerVisible;
    }

    public void setPromo(int promoHeight, View view) {
        promoView = view;
        boolean currentlyPromoInList = promoOffset == 1;
        boolean promoControllerHasPromo = promoHeight > 0;
        this.promoHeight = promoHeight;
        // Same state on both sides only refreshes row 0; otherwise the promo row is inserted or
        // removed there. promoHeight is stored before notifying so a newly created promo holder
        // picks it up. Example: promoOffset 0 and height 300 set promoOffset to 1 and insert row
        // 0.
        if (currentlyPromoInList == promoControllerHasPromo) {
            notifyItemChanged(0);
        } else if (promoControllerHasPromo) {
            promoOffset = 1;
            notifyItemInserted(0);
        } else {
            promoOffset = 0;
            notifyItemRemoved(0); // this removes promo
        }
    }

    public KioskSpanSizeLookup getContentHelper() {
        return contentHelper;
    }

    public int getSpanSize(int position) {
        int spanSize = 1;
        // When empty, every row, the placeholder included, spans all columns.
        if (position == promoOffset || position == 0 || empty) {
            spanSize = columnCount;
        } else {
            int issuesPosition = position - promoOffset - 1; // subtract promo and gap if available
            boolean firstItem = issuesPosition == 0 && !footerVisible;
            if (firstItem && columnCount > 1) {
                // Example: columnCount 3 with the footer hidden makes the first issue span 2
                // columns and later issues 1.
                spanSize = 2;
            }
        }
        return spanSize;
    }

    private void updateIssues(List<Issue> updated, boolean footerVisible) {
        int gapAndFooterItemCount = promoOffset + 1;
        // Compares the old empty flag with the new one while assigning it, so this branch runs
        // only when the list switches between empty and non-empty, swapping the placeholder row
        // for the issue rows or back.
        if (empty != (empty = updated.isEmpty())) {
            if (empty) {
                int oldSize = issues.size();
                notifyItemRangeRemoved(gapAndFooterItemCount, oldSize);
                notifyItemInserted(gapAndFooterItemCount);
            } else {
                notifyItemRemoved(gapAndFooterItemCount);
                notifyItemRangeInserted(gapAndFooterItemCount, updated.size());
            }
            issues.clear();
            issues.addAll(updated);
        } else {
            Collection<Issue> updatedCopy = new ArrayList<>(updated);
            updatedCopy.retainAll(issues);
            // No issue in common by Issue.equals, so the whole range is replaced at once.
            if (updatedCopy.isEmpty()) {
                int oldSize = issues.size();
                notifyItemRangeRemoved(gapAndFooterItemCount, oldSize);
                notifyItemRangeInserted(gapAndFooterItemCount, updated.size());
                issues.clear();
                issues.addAll(updated);
            } else {
                Collection<Issue> toInsert = new ArrayList<>(updated);
                Collection<Issue> toRemove = new ArrayList<>(issues);
                toInsert.removeAll(issues);
                toRemove.removeAll(updated);
                // Each removal and insertion changes issues before its notify call so list indices
                // and notified rows agree. Example: issues [A,B,C], updated [B,C,D], promoOffset
                // 1: A is removed at row 2, then D goes in at index 2 of issues, row 4.
                for (Issue issue : toRemove) {
                    int index = issues.indexOf(issue);
                    issues.remove(index);
                    notifyItemRemoved(index + gapAndFooterItemCount);
                }
                for (Issue issue : toInsert) {
                    int indexIssues = updated.indexOf(issue);
                    issues.add(indexIssues, issue);
                    notifyItemInserted(indexIssues + gapAndFooterItemCount);
                }
            }
        }
        // The first issue's layout depends on footerVisible, so its row is refreshed when that
        // flag flips; the new value is stored only after this comparison.
        if (!issues.isEmpty() && this.footerVisible != footerVisible) {
            notifyItemChanged(gapAndFooterItemCount);
        }
        this.footerVisible = footerVisible;
    }
}
