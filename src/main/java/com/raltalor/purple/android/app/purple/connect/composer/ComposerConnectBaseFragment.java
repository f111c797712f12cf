/*
 * Base class for composer connect fragments, with access to the host activity and short toasts.
 */
package com.raltalor.purple.android.app.purple.connect.composer;

import android.widget.Toast;

import com.raltalor.purple.android.app.purple.PurpleAppBaseFragment;

public abstract class ComposerConnectBaseFragment extends PurpleAppBaseFragment {

    /**
     * The cast assumes the host is a ComposerConnectActivity.
     */
    protected ComposerConnectActivity getComposerActivity() {
        return (ComposerConnectActivity) getActivity();
    }

    protected void showToast(final CharSequence text) {
        // Skips the toast when the fragment is detached.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
