package com.raltalor.purple.android.commons.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

/**
 * Provides a default implementation of a list adapter that uses view holder.
 *
 * @param <T>
 *            the type of data that is represented by this list adapter
 */
public abstract class ViewHolderArrayAdapter<T> extends ArrayAdapter<T> {

    /** The LayoutInflater used to create new views. */
    protected final LayoutInflater inflater;

    /** The resource id of the layout to use for the row. */
    private final int layoutResource;

    /**
     * Constructs a new ViewHolderArrayAdapter.
     *
     * @param context
     *            The context where the ListView associated with this adapter is running
     */
    public ViewHolderArrayAdapter(Context context) {
        // Delegates with layout id 0, so a subclass using this constructor must override
        // createView, because the default would inflate resource 0.
        this(context, 0);
    }

    /**
     * Constructs a new ViewHolderArrayAdapter.
     *
     * @param context
     *            The context where the ListView associated with this adapter is running
     * @param layoutResource
     *            The resource id of the layout to use for the row
     */
    public ViewHolderArrayAdapter(Context context, int layoutResource) {
        // The resource passed to ArrayAdapter is 0 because getView is final here and never lets
        // ArrayAdapter inflate; the row layout is held separately in layoutResource.
        super(context, 0);
        this.layoutResource = layoutResource;
        // The inflater is taken once from the context and reused for every row.
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Final so that every row goes through the create-holder-then-bind sequence; a subclass
     * customizes only createView, createViewHolder and the holder's bind.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // The holder is created and attached as the tag only for a freshly inflated view; a
        // recycled view already carries the holder from its first creation.
        if (convertView == null) {
            view = createView(position, parent);
            ViewHolder<T> viewHolder = createViewHolder(view, position);
            view.setTag(viewHolder);
        }
        else {
            view = convertView;
        }
        // Binding runs for new and recycled views alike, so the holder must overwrite every field
        // it shows and leave nothing from the previous item.
        bindView(position, view);
        return view;
    }

    /**
     * Creates the view for a given position. The default implementation inflates the layout resource given to the constructor.
     *
     * @param position
     *            The position of the item in list
     * @param parent
     *            The view that this new view will eventually be associated with
     * @return the view for a given position
     */
    protected View createView(int position, ViewGroup parent) {
        // Passing the parent with attachToRoot false applies the parent's layout params without
        // adding the view; the adapter's caller attaches it.
        return this.inflater.inflate(this.layoutResource, parent, false);
    }

    /**
     * Creates the view holder for a given position.
     *
     * @param view
     *            The view this view holder will be mapped to
     * @param position
     *            The position of the item in list
     * @return the created view holder
     */
    protected abstract ViewHolder<T> createViewHolder(View view, int position);

    /**
     * Binds the view with the view holder.
     *
     * @param position
     *            The position of the item in list
     * @param view
     *            The view to be bound
     */
    @SuppressWarnings("unchecked")
    protected final void bindView(int position, View view) {
        // A view whose tag is not a ViewHolder, such as one from an overridden createView that
        // never got a holder tag, is silently left unbound.
        Object tag = view.getTag();
        if (tag instanceof ViewHolder<?>) {
            T content = getItem(position);
            // The unchecked cast holds because getView only ever tags views with holders from
            // createViewHolder, typed to T.
            ViewHolder<T> viewHolder = (ViewHolder<T>) tag;
            viewHolder.bind(content, position);
        }
    }

}
