/*
 * Screen for entering subscription codes. It has a text field, an add button, a list of codes
 * already stored by the purchases manager, and a loading overlay. Submitting a code, by button,
 * IME send or Enter, upper-cases it and rejects empty or duplicate codes with a shake; otherwise
 * it asks the purchases manager to restore the code and shows the overlay. The result arrives
 * later in SubscriptionCodeCallback, which reads and changes this fragment's package-private
 * fields. Deleting a code opens a confirmation dialog, and its answer comes back through
 * onDialogResult.
 */
package com.raltalor.purple.android.kiosk.purple.subscriptions.print;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.CycleInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.raltalor.purple.android.app.purple.Color2;
import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.commons.ConnectivityService;
import com.raltalor.purple.android.commons.NetworkListener;
import com.raltalor.purple.android.commons.NetworkType;
import com.raltalor.purple.android.commons.OnDialogFragmentListener;
import com.raltalor.purple.android.commons.persistence.PersistentDataService;
import com.raltalor.purple.android.commons.util.ActivityUtils;
import com.raltalor.purple.android.commons.util.ColorUtils2;
import com.raltalor.purple.android.commons.view.ViewUtils;
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;
import com.raltalor.purple.android.kiosk.purple.FragmentCallback;
import com.raltalor.purple.android.kiosk.purple.KioskConfigurationManager;
import com.raltalor.purple.android.kiosk.purple.KioskDeleteSubscriptionCodeDialogFragment;
import com.raltalor.purple.android.kiosk.purple.PurpleKioskBaseFragment;
import com.raltalor.purple.android.kiosk.purple.PurpleKioskManager;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

import java.util.Locale;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A fragment that allows the user to enter and manage the purchased subscription codes.
 */
public class KioskSubscriptionCodesFragment extends PurpleKioskBaseFragment implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener, TextView.OnEditorActionListener, OnDialogFragmentListener, NetworkListener {
    /**
     * Package-visible and static; SubscriptionCodeCallback logs through it.
     */
    static final Logger logger = LoggerFactory.getLogger(KioskSubscriptionCodesFragment.class);

    @Inject
    PurpleKioskManager kioskManager;

    @Inject
    KioskConfigurationManager configurationManager;

    /**
     * May be null. Listener registration checks for that, but validateAndAddCode, refreshCodes,
     * removeCode and the callback use it directly.
     */
    @Nullable
    @Inject
    KioskPurchasesManager purchasesManager;

    @Inject
    PersistentDataService persistentDataService;

    @Inject
    KioskContext kioskContext;

    @Inject
    ConnectivityService connectivityService;

    /**
     * The main container view of this fragment.
     */
    private ViewGroup containerView;

    /**
     * The view hosting all previously added subscription codes.
     */
    private ViewGroup codesContainer;

    private ImageView icon;

    /**
     * Package-private like addButton, loadingOverlay, ignoreCallback and pendingCode, because
     * SubscriptionCodeCallback and ButtonToggleListener read or change them.
     */
    EditText codeEditText;

    Button addButton;

    View loadingOverlay;

    /**
     * Set true when the user taps the loading overlay away. The next result callback is then
     * swallowed and resets the flag to false. An add-button click also resets it to false.
     */
    boolean ignoreCallback;

    private LayoutInflater inflater;

    /**
     * Code of the last removal request. The activation callback treats a non-empty value as a
     * finished removal rather than an add, then sets it back to null.
     */
    String pendingCode;

    /**
     * Null when no issue was passed in. In that case the print check in onActivityCreated counts
     * the content as print-enabled.
     */
    private Issue issue;

    /**
     * Kept as a single instance so the same object can be registered in onActivityCreated and
     * unregistered in onDestroyView.
     */
    private final SubscriptionCodeCallback callback = new SubscriptionCodeCallback(this);

    /**
     * The publication is stored under its own key, and onCreate sets it back onto the restored
     * issue. With a null issue the bundle stays empty and the fragment works without an issue.
     */
    public static KioskSubscriptionCodesFragment newInstance(@Nullable Issue issue) {
        KioskSubscriptionCodesFragment fragment = new KioskSubscriptionCodesFragment();
        Bundle arguments = new Bundle();
        if (issue != null) {
            arguments.putParcelable("issue", issue);
            arguments.putParcelable("publication", issue.getPublication());
        }
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept for addCodeView, which inflates one row per stored code.
        inflater = LayoutInflater.from(getActivity());
        Bundle arguments = getArguments();
        // The issue is restored only if both keys are present, so that setPublication never gets a
        // missing value.
        if (arguments.containsKey("issue") && arguments.containsKey("publication")) {
            Issue i = arguments.getParcelable("issue");
            i.setPublication(arguments.getParcelable("publication"));
            issue = i;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_kiosk_subscription_codes, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        containerView = ViewUtils.findView(view, ViewIds.container_subscription_codes);
        codesContainer = ViewUtils.findView(view, ViewIds.container_subscription_codes_list);

        icon = ViewUtils.findView(view, ViewIds.img_subscription_codes_icon);
        // The drawable is replaced by a tinted one in the configured foreground colour before it
        // is set back on the icon.
        Drawable drawable = icon.getDrawable();
        drawable = ColorUtils2.tintDrawable(getContext(), drawable, Color2.kiosk_subscription_codes_icon_foreground_color);
        icon.setImageDrawable(drawable);

        codeEditText = ViewUtils.findView(view, ViewIds.edit_subscription_code);
        codeEditText.addTextChangedListener(this);
        codeEditText.setOnEditorActionListener(this);
        codeEditText.setOnFocusChangeListener(this);
        // Upper-cases text as it is typed; validateAndAddCode upper-cases again, so pasted or IME
        // text is normalised as well.
        codeEditText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        addButton = ViewUtils.findView(view, ViewIds.btn_add_subscription_code);
        addButton.setOnClickListener(this);
        // Starts disabled; onTextChanged enables it once there is non-blank text and a connection.
        addButton.setEnabled(false);

        loadingOverlay = ViewUtils.findView(view, ViewIds.overlay_loading);
        // Tapping the overlay dismisses it and makes the pending result be ignored (see onClick).
        loadingOverlay.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Registers for code activation and failure results only when a purchases manager was
        // injected.
        if (purchasesManager != null) {
            purchasesManager.addStateListener(callback);
        }

        // Visibility is worked out as follows. With no issue, or a print-enabled publication, the
        // issue counts as print. The module is active if print subscriptions are configured and
        // the issue is print. The section shows if normal subscriptions are enabled or the module
        // is active. For example, subscriptions off, print on and a publication without print
        // gives false, so the container is hidden.
        boolean isPrintIssue = issue == null || issue.getPublication().isPrintSubscriptionEnabled();
        boolean isModuleActive = configurationManager.isPrintSubscriptionEnabled() && isPrintIssue;
        boolean visible = configurationManager.isSubscriptionEnabled() || isModuleActive;

        containerView.setVisibility(visible ? View.VISIBLE : View.GONE);

        Fragment parentFragment = getParentFragment();
        // Lets an enclosing fragment react to whether this section is shown.
        if (parentFragment instanceof FragmentCallback) {
            ((FragmentCallback) parentFragment).onFragmentChanged(this, visible);
        }

        // display current subscription codes
        refreshCodes();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The network listener is attached only while resumed, so network events never update the
        // button of a paused fragment.
        connectivityService.addNetworkListener(this);
    }

    @Override
    public void onPause() {
        // Removed before super.onPause, mirroring the order used in onResume.
        connectivityService.removeNetworkListener(this);

        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Unregistered here, together with the views, so results do not reach a fragment whose
        // views are being torn down.
        if (purchasesManager != null) {
            purchasesManager.removeStateListener(callback);
        }

        super.onDestroyView();
    }

    @Override
    protected void saveState(Bundle state) {
        // empty
    }

    /**
     * Drops the view references and their listeners so the released views are not kept alive by
     * this fragment.
     */
    @Override
    protected void onReleaseViews() {
        containerView = null;
        codesContainer = null;
        icon = null;
        if (codeEditText != null) {
            codeEditText.addTextChangedListener(null);
            codeEditText.setOnEditorActionListener(null);
            codeEditText.setOnFocusChangeListener(null);
            codeEditText = null;
        }
        if (addButton != null) {
            addButton.setOnClickListener(null);
            addButton = null;
        }
        if (loadingOverlay != null) {
            loadingOverlay.setOnClickListener(null);
            loadingOverlay = null;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.btn_add_subscription_code) {
            // A fresh add request cancels any earlier overlay dismissal, so its result is handled
            // normally.
            ignoreCallback = false;
            validateAndAddCode(codeEditText.getText().toString().trim());
        } else if (id == ViewIds.overlay_loading) {
            // Hides the overlay without cancelling the request. Its eventual callback is skipped
            // once because of this flag.
            ignoreCallback = true;
            loadingOverlay.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString().trim();
        // Enabled only for non-blank text while connected; typing only spaces keeps it disabled.
        addButton.setEnabled(!TextUtils.isEmpty(text) && connectivityService.isConnected());
    }

    @Override
    public void afterTextChanged(Editable s) {
        // do nothing
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean ret = false;
        // Only the key-up of Enter counts, so one key press triggers one submission rather than
        // two. IME send also triggers it, and true consumes the action.
        boolean enterHit = event != null && event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
        if ((actionId == EditorInfo.IME_ACTION_SEND) || enterHit) {
            validateAndAddCode(v.getText().toString());
            ret = true;
        }

        return ret;
    }

    @Override
    public void onDialogResult(DialogFragment dialog, @OnDialogFragmentListener.DialogResult int result) {
        // Only a confirmed delete dialog removes the code. Its row is then found by the tag that
        // addCodeView set to the code, and the list is hidden if it is now empty.
        if (dialog instanceof KioskDeleteSubscriptionCodeDialogFragment && result == Activity.RESULT_OK) {
            String code = ((KioskDeleteSubscriptionCodeDialogFragment) dialog).getSubscriptionCode();
            removeCode(code);

            View view = codesContainer.findViewWithTag(code);
            if (view != null) {
                codesContainer.removeView(view);
                updateListVisibility();
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // Hides the soft keyboard when the code field loses focus.
            ActivityUtils.hideKeyboard(getActivity(), v);
        }
    }

    @Override
    public void onNetworkChanged(NetworkType networkType) {
        // Any network change re-enables the button based only on whether the trimmed text is
        // non-empty.
        String text = codeEditText.getText().toString().trim();
        addButton.setEnabled(!TextUtils.isEmpty(text));
    }

    @Override
    public void onNetworkLost() {
        addButton.setEnabled(false);
    }

    /**
     * Handle text input.
     *
     * @param code The subscription code
     */
    private void validateAndAddCode(@Nonnull String code) {
        // The English locale makes upper-casing independent of the device language; for example "
        // abc1 " becomes "ABC1". An empty code shakes, an unknown code starts a restore with the
        // overlay shown, and a code already stored shakes and shows a duplicate toast.
        code = code.toUpperCase(Locale.ENGLISH).trim();

        if (StringUtils.isEmpty(code)) {
            shakeInput();
        } else if (!purchasesManager.getSubscriptionCodes().contains(code)) {
            purchasesManager.restoreSubscription(code);
            loadingOverlay.setVisibility(View.VISIBLE);
        } else {
            shakeInput();
            Toast.makeText(getContext(), PurpleResourceIds.subscription_code_duplicate, Toast.LENGTH_SHORT).show();
        }
    }

    final void refreshCodes() {
        // Rebuilds the list from the purchases manager each time, so rows never pile up or go
        // stale after an add or removal.
        codesContainer.removeAllViews();

        for (String code : purchasesManager.getSubscriptionCodes()) {
            addCodeView(code);
        }

        updateListVisibility();
    }

    private void updateListVisibility() {
        // Hides the list area whenever it has no rows.
        codesContainer.setVisibility(codesContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Adds the given code to the list of shown codes.
     *
     * @param code A subscription code string
     */
    private void addCodeView(String code) {
        // Inflated without attaching, then added explicitly. The code tag is what onDialogResult
        // uses to find the row.
        View view = inflater.inflate(LayoutIds.inc_kiosk_subscription_code, codesContainer, false);
        view.setTag(code);

        TextView codeView = ViewUtils.findView(view, ViewIds.txt_subscription_code);
        codeView.setText(code);

        ImageButton deleteButton = ViewUtils.findView(view, ViewIds.btn_delete_subscription_code);
        deleteButton.setOnClickListener(SubscriptionCodeDeleteListener.create(this, code));

        codesContainer.addView(view);
    }

    /**
     * Only asks for confirmation; the real removal happens in onDialogResult once the dialog
     * returns OK.
     */
    void deleteCode(String code, View v) {
        KioskDeleteSubscriptionCodeDialogFragment dialog = KioskDeleteSubscriptionCodeDialogFragment.newInstance(code);
        dialog.show(getChildFragmentManager(), KioskDeleteSubscriptionCodeDialogFragment.TAG);
    }

    /**
     * Removes a subscription code with the given name.
     *
     * @param code A subscription code string
     */
    private void removeCode(String code) {
        // pendingCode is set before the removal request so the activation callback can tell this
        // removal apart from an add.
        pendingCode = code;
        purchasesManager.removeSubscription(code);
    }

    /**
     * Shake animation of the input, triggered when the entered subscription code is rejected.
     */
    final void shakeInput() {
        // CycleInterpolator(4) maps progress t to sin(2π·4·t), so the 10 px shift swings between
        // +10 and −10 px four times over 600 ms, one cycle every 150 ms, and ends at the starting
        // offset.
        float times = 4f;
        codeEditText.animate()
            .setInterpolator(new CycleInterpolator(times))
            .translationXBy(10)
            .setDuration(600)
            .setListener(new ButtonToggleListener(this))
            .start();
    }
}
