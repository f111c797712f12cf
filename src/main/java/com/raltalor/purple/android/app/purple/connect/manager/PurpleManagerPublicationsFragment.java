/*
 * Lists the publications of a manager session, with an account spinner above the list. On first
 * creation it builds both adapters and restores accounts and publications from saved state when
 * present. It fetches accounts from the backend only when none were restored, and the results
 * reach an AccountsSubscriber on the main thread. Each time the activity is created, the spinner
 * and list get their adapters if data exists, the saved spinner position is applied again and an
 * AccountSelectionListener is attached. onSaveInstanceState writes both lists and the selected
 * index back.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.PurpleAppBaseFragment;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.app.purple.connect.manager.model.Account;
import com.raltalor.purple.android.app.purple.connect.manager.model.PublicationEntry;
import com.raltalor.purple.android.commons.persistence.PersistentDataService;
import com.raltalor.purple.android.commons.view.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fragment that displays a list of all Publications.
 */
public class PurpleManagerPublicationsFragment extends PurpleAppBaseFragment {

    static final Logger logger = LoggerFactory.getLogger(PurpleManagerPublicationsFragment.class);

    private static final String ARG_SESSION_ID = "manager_session_id";

    private static final String STATE_SPINNER_SELECTION = "state_spinner_selection";

    private static final String STATE_ACCOUNTS = "state_accounts";

    private static final String STATE_PUBLICATIONS = "state_publications";

    private TextView emailView;

    String sessionId;

    ListView publicationsList;

    private View emptyView;

    ProgressBar progressBar;

    Spinner accountSpinner;

    AccountSpinnerAdapter accountAdapter;

    PublicationListAdapter publicationAdapter;

    List<Account> accounts;

    /**
     * Read from the spinner at the end of first creation, replaced from saved state in
     * onActivityCreated and always written to the bundle.
     */
    int selectedAccountIndex;

    Account selectedAccount;

    List<PublicationEntry> publications;

    @Inject
    ManagerBackendAPI backendApi;

    @Inject
    PersistentDataService persistentDataService;

    /**
     * Returns a new instance of this fragment for the given session id.
     *
     * @param sessionId The session id to use for authentication
     */
    public static PurpleManagerPublicationsFragment newInstance(final String sessionId) {
        final Bundle args = new Bundle();
        args.putString(ARG_SESSION_ID, sessionId);

        final PurpleManagerPublicationsFragment fragment = new PurpleManagerPublicationsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        sessionId = args.getString(ARG_SESSION_ID);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_purple_manager_publications, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emailView = ViewUtils.findView(view, ViewIds.txt_user_email);
        publicationsList = ViewUtils.findView(view, ViewIds.list_publications);
        emptyView = ViewUtils.findView(view, ViewIds.emptyElement);

        // setEmptyView shows the empty view at once because no adapter is set yet; the next line
        // hides it until an adapter is attached.
        publicationsList.setEmptyView(emptyView);
        emptyView.setVisibility(View.GONE);

        accountSpinner = ViewUtils.findView(view, ViewIds.spinner_accounts);
        progressBar = ViewUtils.findView(view, ViewIds.progress_list_loading);

    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set on every view creation, so the view recreated on back shows the e-mail too.
        emailView.setText(persistentDataService.getString("manager_email", ""));

        // The spinner gets its adapter only when accounts exist; with no accounts the selection is
        // not restored either.
        if (accounts != null) {
            accountSpinner.setAdapter(accountAdapter);

            if (savedInstanceState != null) {
                // onSaveInstanceState always writes this key, so a restored bundle contains it; if
                // it were absent, getInt would return 0.
                selectedAccountIndex = savedInstanceState.getInt(STATE_SPINNER_SELECTION);
                accountSpinner.setSelection(selectedAccountIndex);
            }
        }

        // Publications are attached separately because they can be present without accounts, or
        // absent while accounts are present.
        if (publications != null) {
            publicationsList.setAdapter(publicationAdapter);
        }

        // The listener is attached last, after any restored selection has been applied.
        accountSpinner.setOnItemSelectedListener(new AccountSelectionListener(this));
    }

    @Override
    public void onFirstActivityCreated(final Bundle savedInstanceState) {
        super.onFirstActivityCreated(savedInstanceState);
        accountAdapter = new AccountSpinnerAdapter(getActivity());
        publicationAdapter = new PublicationListAdapter(getActivity());

        // Each list is checked separately because onSaveInstanceState writes a key only when that
        // list was non-null.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(STATE_ACCOUNTS)) {
                accounts = savedInstanceState.getParcelableArrayList(STATE_ACCOUNTS);
                accountAdapter.addAll(accounts);
            }
            if (savedInstanceState.containsKey(STATE_PUBLICATIONS)) {
                publications = savedInstanceState.getParcelableArrayList(STATE_PUBLICATIONS);
                publicationAdapter.addAll(publications);
            }
        }

        // Only accounts are requested here; restored accounts skip the request, and publications
        // are never fetched by this method.
        if (accounts == null) {
            progressBar.setVisibility(View.VISIBLE);
            backendApi.getAccounts(sessionId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new AccountsSubscriber(this));
        }

        // If the spinner has no adapter or items yet, this gives AdapterView.INVALID_POSITION,
        // which is -1.
        selectedAccountIndex = accountSpinner.getSelectedItemPosition();
    }

    @Override
    protected void saveState(final Bundle bundle) {
    }

    /**
     * View references are cleared so the fragment does not hold a destroyed hierarchy; the lists,
     * adapters and selection stay for the next view.
     */
    @Override
    protected void onReleaseViews() {
        emailView = null;
        publicationsList = null;
        emptyView = null;
        accountSpinner = null;
        progressBar = null;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        if (accounts != null) {
            // Copied into an ArrayList because putParcelableArrayList accepts only that type; this
            // also requires Account and PublicationEntry to be Parcelable.
            outState.putParcelableArrayList(STATE_ACCOUNTS, new ArrayList<Parcelable>(accounts));
        }

        if (publications != null) {
            outState.putParcelableArrayList(STATE_PUBLICATIONS, new ArrayList<Parcelable>(publications));
        }

        outState.putInt(STATE_SPINNER_SELECTION, selectedAccountIndex);
    }

}
