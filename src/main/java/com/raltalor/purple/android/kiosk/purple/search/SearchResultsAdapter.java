/*
 * Shows issue hits, page hits and a channel header in one list, and each item class gets its own
 * cell layout and view holder. getItemViewType maps the item class to a number from 0 to 2.
 * createView and createViewHolder both switch on that number, so all three methods must stay in
 * step. An item of any other class throws IllegalStateException.
 */
package com.raltalor.purple.android.kiosk.purple.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.raltalor.purple.android.app.menu.AppMenuManager;
import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.commons.ResultListener;
import com.raltalor.purple.android.commons.adapter.ViewHolder;
import com.raltalor.purple.android.commons.adapter.ViewHolderArrayAdapter;
import com.raltalor.purple.android.kiosk.purple.model.network.IssuePageResult;
import com.raltalor.purple.android.kiosk.purple.model.network.IssueSearchResult;
import com.raltalor.purple.android.kiosk.purple.model.network.NetworkModel;

public class SearchResultsAdapter extends ViewHolderArrayAdapter<NetworkModel> {

    private final AppMenuManager menuManager;

    private final ResultListener cellListener;

    public SearchResultsAdapter(Context context, AppMenuManager menuManager, ResultListener cellListener) {
        super(context);

        this.menuManager = menuManager;
        this.cellListener = cellListener;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the type ids getItemViewType returns, 0 to 2, since Android list views expect
        // every view type to be below this count.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the item's class decides the type, not its contents; for example every
        // IssuePageResult uses the page cell.
        NetworkModel item = getItem(position);
        final int resultType;
        if (item instanceof IssueSearchResult) {
            resultType = 0;
        } else if (item instanceof IssuePageResult) {
            resultType = 1;
        } else if (item instanceof ChannelHeaderItem) {
            resultType = 2;
        } else {
            throw new IllegalStateException("Unknown view type");
        }
        return resultType;
    }

    @Override
    protected View createView(int position, ViewGroup parent) {
        int viewType = getItemViewType(position);
        final View result;
        switch (viewType) {
            case 0:
                // Inflating with attachToRoot false gives the cell the parent's layout params
                // without adding it to the parent.
                result = inflater.inflate(LayoutIds.kiosk_search_result_issue_cell, parent, false);
                break;
            case 1:
                result = inflater.inflate(LayoutIds.kiosk_search_result_page_cell, parent, false);
                break;
            case 2:
                result =
                        inflater.inflate(LayoutIds.kiosk_search_result_channel_header_cell, parent, false);
                break;
            default:
                throw new IllegalStateException("Unknown view type");
        }
        return result;
    }

    @Override
    protected ViewHolder createViewHolder(View convertView, int position) {
        int viewType = getItemViewType(position);
        final ViewHolder result;
        switch (viewType) {
            case 0:
                // The listener receives each issue cell when its holder is created, not on every
                // bind. Page and header cells never reach it.
                cellListener.onResult(convertView);
                result = new IssueResultViewHolder(convertView);
                break;
            case 1:
                result = new PageResultViewHolder(convertView);
                break;
            case 2:
                result = new ChannelHeaderViewHolder(convertView, menuManager);
                break;
            default:
                throw new IllegalStateException("unknown view type");
        }

        return result;
    }
}
