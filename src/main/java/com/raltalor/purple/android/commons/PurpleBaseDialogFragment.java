package com.raltalor.purple.android.commons;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import de.psdev.stabbedandroid.Injector;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PurpleBaseDialogFragment extends DialogFragment {

    protected final AtomicBoolean callbackDelivered = new AtomicBoolean();

    /**
     * determines whether the dialog automatically dispatches injection when
     * being attached to its (parent) activity
     */
    protected boolean autoDispatch = true;

    /**
     * if {@code true} the parent fragment will receive the injection dispatch call
     * instead of the parent activity
     */
    protected boolean preferParentFragment;

    /**
     * indicates whether the dialog has been cancelled before being dismissed
     */
    protected boolean cancelled;

    /**
     * flag indicating whether the view has destroyed
     */
    protected boolean viewDestroyed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cancelled = false;
        preferParentFragment = true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The compareAndSet delivers injection only once per instance, even if the activity is
        // recreated.
        if (autoDispatch && callbackDelivered.compareAndSet(false, true)) {
            // Set to true in onCreate, so by default the parent fragment wins over the activity.
            if (preferParentFragment && getParentFragment() instanceof Injector) {
                ((Injector) getParentFragment()).inject(this);
            } else if (getActivity() instanceof Injector) {
                ((Injector) getActivity()).inject(this);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        viewDestroyed = false;
    }

    @Override
    public void onDestroyView() {
        // keeps a retained dialog from being dismissed together with its view
        final Dialog dialog = getDialog();
        // Clearing the dismiss message stops the dialog from sending its dismiss callback while
        // its view is torn down.
        if (dialog != null && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }
        // Set before super, which may dismiss the dialog, so onDismiss sees the flag and reports
        // nothing.
        viewDestroyed = true;
        super.onDestroyView();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Marks the dialog as cancelled so the onDismiss that follows does not also report -1.
        cancelled = true;

        // The parent fragment gets priority; the activity is used only when the parent is not a
        // listener.
        if (getParentFragment() != null && getParentFragment() instanceof OnDialogFragmentListener) {
            ((OnDialogFragmentListener) getParentFragment()).onDialogResult(this, 0);
        } else if (getActivity() instanceof OnDialogFragmentListener) {
            ((OnDialogFragmentListener) getActivity()).onDialogResult(this, 0);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // only report a result if the dialog was neither cancelled nor dismissed by destroying its view
        if (cancelled || dialog == null || viewDestroyed) {
            return;
        }

        if (getParentFragment() != null && getParentFragment() instanceof OnDialogFragmentListener) {
            ((OnDialogFragmentListener) getParentFragment()).onDialogResult(this, -1);
        } else if (getActivity() instanceof OnDialogFragmentListener) {
            ((OnDialogFragmentListener) getActivity()).onDialogResult(this, -1);
        }
    }
}
