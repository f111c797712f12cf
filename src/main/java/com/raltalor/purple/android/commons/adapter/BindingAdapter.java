/*
 * Base list adapter that reuses the recycled row view when the list supplies one and otherwise
 * asks the subclass to create it; either way the subclass then binds the row's data.
 */
package com.raltalor.purple.android.commons.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class BindingAdapter extends BaseAdapter {

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            view = createView(position, parent);
        }
        else {
            view = convertView;
        }
        bindView(position, view);
        return view;
    }

    abstract protected View createView(int position, ViewGroup parent);

    abstract protected void bindView(int position, View convertView);

}
