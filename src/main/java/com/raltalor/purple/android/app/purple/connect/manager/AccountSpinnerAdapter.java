/*
 * Supplies Account rows to the account spinner, using the platform's simple spinner layouts for
 * both the closed view and the drop-down list. The closed view goes through the base adapter's
 * createView and createViewHolder hooks. Drop-down rows go through this class's own inflate,
 * holder and bind steps. Each row keeps its AccountViewHolder in the view tag, so it can be
 * reused.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.raltalor.purple.android.app.purple.connect.manager.model.Account;
import com.raltalor.purple.android.commons.adapter.ViewHolder;
import com.raltalor.purple.android.commons.adapter.ViewHolderArrayAdapter;

class AccountSpinnerAdapter extends ViewHolderArrayAdapter<Account> {

    AccountSpinnerAdapter(final Context context) {
        super(context);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    protected View createView(final int position, final ViewGroup parent) {
        return inflater.inflate(android.R.layout.simple_spinner_item, parent, false);
    }

    /**
     * A new drop-down row gets a holder stored as its tag. A recycled convertView keeps the holder
     * it already has, so only binding runs again.
     */
    @Override
    public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
        View createdView;
        if (convertView == null) {
            createdView = createDropDownView(position, parent);
            final ViewHolder<Account> holder = createHolder(createdView, position);
            createdView.setTag(holder);
        } else {
            createdView = convertView;
        }
        bindDropDownView(position, createdView);
        return createdView;
    }

    private View createDropDownView(final int position, final ViewGroup parent) {
        return inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
    }

    protected ViewHolder<Account> createHolder(final View view, final int position) {
        return new AccountViewHolder(view);
    }

    /**
     * If the tag is not a ViewHolder, binding is skipped and the row keeps whatever text it last
     * showed.
     */
    protected final void bindDropDownView(final int position, final View createdView) {
        final Object viewHolder = createdView.getTag();
        if (viewHolder instanceof ViewHolder) {
            final Account item = getItem(position);
            ((ViewHolder<Account>)viewHolder).bind(item, position);
        }
    }

    /**
     * Hook for the closed spinner view. It builds the same holder type as createHolder, since both
     * layouts carry the same text1 view.
     */
    @Override
    protected ViewHolder<Account> createViewHolder(View view, int position) {
        return new AccountViewHolder(view);
    }

}
