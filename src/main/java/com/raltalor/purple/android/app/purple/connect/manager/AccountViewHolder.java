/*
 * Shows an account's name in the single text view of a platform spinner row.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import android.view.View;
import android.widget.TextView;

import com.raltalor.purple.android.app.purple.connect.manager.model.Account;
import com.raltalor.purple.android.commons.adapter.ViewHolder;
import com.raltalor.purple.android.commons.view.ViewUtils;

class AccountViewHolder extends ViewHolder<Account> {

    private final TextView nameView;

    protected AccountViewHolder(View itemView) {
        super(itemView);
        // Both simple_spinner_item and simple_spinner_dropdown_item use android.R.id.text1, so
        // this holder works for either row type.
        nameView = ViewUtils.findView(itemView, android.R.id.text1);
    }

    @Override
    public void bind(Account entry, int position) {
        nameView.setText(entry.getName());
    }
}
