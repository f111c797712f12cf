/*
 * Supplies the choices for the page status spinner. setSelectedStatus rebuilds the items from the
 * page's current status. A free or review page offers free, approved and review; an approved page
 * offers free and approved; a locked page offers only locked. Dropdown rows for locked use a
 * holder that needs the page set through setPage. The row at the selected position is disabled
 * when it is first inflated.
 */
package com.raltalor.purple.android.presenter.storytelling.workspace;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.connect.manager.model.WorkspacePage;
import com.raltalor.purple.android.commons.adapter.ViewHolder;
import com.raltalor.purple.android.commons.adapter.ViewHolderArrayAdapter;

class PageStatusSpinnerAdapter extends ViewHolderArrayAdapter<WorkspacePresenterPageStatus> {
    /**
     * Position of the status picked last; it is compared with a row's position only when a
     * dropdown view is newly inflated.
     */
    private int selectedPosition;

    private WorkspacePage page;

    PageStatusSpinnerAdapter(Context context) {
        super(context);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    protected View createView(int position, ViewGroup parent) {
        return inflater.inflate(LayoutIds.workspace_presenter_page_status_spinner_item, parent, false);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Holder creation and the disabled check run only when a new view is inflated. A recycled
        // view keeps the holder and enabled state it received at that time.
        if (convertView == null) {
            convertView = inflateView(position, parent);
            convertView.setTag(createHolder(convertView, position));
            if (selectedPosition == position) {
                convertView.setEnabled(false);
            }
        }
        bindDropDownView(position, convertView);
        return convertView;
    }

    private View inflateView(int position, ViewGroup parent) {
        return inflater.inflate(LayoutIds.workspace_presenter_page_status_spinner_item, parent, false);
    }

    protected ViewHolder<WorkspacePresenterPageStatus> createHolder(View itemView, int position) {
        // Locked rows get LockedPageStatusViewHolder, which reads the lock holder from page, so
        // setPage must be called before a locked page's dropdown is shown.
        return getItem(position).equals(WorkspacePresenterPageStatus.LOCKED) ?
                new LockedPageStatusViewHolder(itemView, page) :
                new PageStatusViewHolder(itemView);
    }

    protected final void bindDropDownView(int position, View itemView) {
        Object holder = itemView.getTag();
        // Binding is skipped when the tag holds no view holder.
        if (holder instanceof ViewHolder) {
            WorkspacePresenterPageStatus item = getItem(position);
            ((ViewHolder<WorkspacePresenterPageStatus>) holder).bind(item, position);
        }
    }

    public void setSelectedStatus(WorkspacePresenterPageStatus status) {
        clear();
        // Each call clears the items first, so the item list always matches the latest status. For
        // example, APPROVED leaves two items, FREE at 0 and APPROVED at 1.
        switch (status) {
            case FREE:
            case REVIEW:
                addAll(WorkspacePresenterPageStatus.FREE, WorkspacePresenterPageStatus.APPROVED, WorkspacePresenterPageStatus.REVIEW);
                break;
            case APPROVED:
                addAll(WorkspacePresenterPageStatus.FREE, WorkspacePresenterPageStatus.APPROVED);
                break;
            case LOCKED:
                add(WorkspacePresenterPageStatus.LOCKED);
                break;
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setPage(WorkspacePage page) {
        this.page = page;
    }

    @Override
    protected ViewHolder<WorkspacePresenterPageStatus> createViewHolder(View itemView, int position) {
        // Unlike createHolder, this always returns the plain holder, so a locked item bound
        // through it shows the generic locked text without a name.
        return new PageStatusViewHolder(itemView);
    }
}
