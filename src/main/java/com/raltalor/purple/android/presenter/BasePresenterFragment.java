package com.raltalor.purple.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.raltalor.purple.android.app.IntentHandler;

import java.util.Map;

import javax.annotation.Nonnull;

/**
 * Base of the fragment a {@link ContentPresenter} shows its content in. It lives in a
 * {@link PresenterActivity}, which created it with the launching intent's extras as arguments and
 * forwards new intents, fragments to show and sharing requests to it.
 */
public abstract class BasePresenterFragment extends Fragment implements IntentHandler {

    /**
     * Copies the extras of the intent into a new bundle, to be used as the fragment's arguments.
     *
     * @param intent the intent that launched the presenter activity
     * @return a new bundle with all extras of the intent; empty if it has none
     */
    @Nonnull
    public static Bundle copyIntentExtras(Intent intent) {
        // getExtras gives null for an intent without extras. The copy means later changes to the
        // arguments leave the intent's extras untouched.
        final Bundle extras = intent.getExtras();
        return extras != null ? new Bundle(extras) : new Bundle();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The presenter context comes from the activity, so any other host is rejected at once.
        if (!(context instanceof PresenterActivity)) {
            throw new IllegalStateException(String.format("%s must be attached to an Activity that implements %s",
                    getClass().getSimpleName(), PresenterActivity.class.getSimpleName()));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // saveState runs after super, so subclasses write into the same bundle the framework
        // filled.
        saveState(outState);
    }

    @Override
    public void onDestroyView() {
        // Released before super, while the fragment's views still exist.
        releasePresenter();
        super.onDestroyView();
    }

    /**
     * Called by the activity with an intent it received while this fragment is shown, e.g. one
     * carrying a bookmark to open.
     */
    public void handleNewIntent(Intent intent) {
        handleIntent(intent);
    }

    /**
     * Shows the fragment on top of the presented content.
     */
    public void showFragment(Fragment fragment) {
        attachChildFragment(fragment);
    }

    /**
     * @return the activity this fragment is attached to
     */
    public PresenterActivity getPresenterActivity() {
        // The cast holds because onAttach rejects other hosts. getActivity gives null before
        // attach and after detach, so callers must be attached.
        return (PresenterActivity) getActivity();
    }

    /**
     * @return the presenter context of the hosting activity
     */
    public PresenterContext getPresenterContext() {
        return getPresenterActivity().getPresenterContext();
    }

    /**
     * @return the presenter context, used to open other content (e.g. a bookmark) from here
     */
    public PresenterContext getContentOpener() {
        // Identical to getPresenterContext.
        return getPresenterContext();
    }

    /**
     * Adds the fragment as a child on top of the presented content.
     */
    public abstract void attachChildFragment(Fragment fragment);

    /**
     * @return parameters describing the currently presented content, e.g. for share tracking
     */
    public abstract Map<String, String> getParameters();

    /**
     * Writes the state of the fragment into the bundle; called from onSaveInstanceState.
     */
    protected abstract void saveState(Bundle outState);

    /**
     * Lets go of the views kept for the presenter; called before the view is destroyed.
     */
    protected abstract void releasePresenter();
}
