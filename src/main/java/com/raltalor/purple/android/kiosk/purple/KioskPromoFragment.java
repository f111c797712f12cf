package com.raltalor.purple.android.kiosk.purple;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltalor.purple.android.app.ActionUrlManager;
import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.commons.util.ActivityUtils;
import com.raltalor.purple.android.kiosk.purple.model.database.PromoContent;
import com.raltalor.purple.android.presenter.storytelling.StorytellingFragmentFactory;
import com.raltalor.purple.storytellingengine.android.BundleWrapper;
import com.raltalor.purple.storytellingengine.android.widget.action.STOpenAction;
import com.raltalor.purple.storytellingengine.android.widget.action.StorytellingAction;

import dagger.ObjectGraph;
import de.psdev.asyncotto.EventBus;
import de.psdev.stabbedandroid.Injector;

import javax.inject.Inject;
import javax.inject.Named;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shows the promo content of the kiosk, a storytelling page, above the issue grid. Links in the
 * promo are opened as action URLs, or in the browser when the link asks for it.
 */
public class KioskPromoFragment extends Fragment implements Injector {

    private static final Logger logger = LoggerFactory.getLogger(KioskPromoFragment.class);

    private static final String ARG_PROMO_CONTENT = "ARG_PROMO_CONTENT";

    private static final String TAG_STORYTELLING = "promoStorytelling";

    @Inject
    @Named("StorytellingPresenterEventBus")
    EventBus eventBus;

    @Inject
    StorytellingFragmentFactory storytellingFragmentFactory;

    @Inject
    ActionUrlManager actionUrlManager;

    private ObjectGraph objectGraph;

    private PromoContent promoContent;

    private final StorytellingActionSubscriber actionSubscriber = new StorytellingActionSubscriber(this);

    public static KioskPromoFragment newInstance(PromoContent promoContent) {
        final KioskPromoFragment fragment = new KioskPromoFragment();
        final Bundle args = new Bundle();
        args.putParcelable(ARG_PROMO_CONTENT, promoContent);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        promoContent = getArguments().getParcelable(ARG_PROMO_CONTENT);
        if (promoContent == null) {
            throw new IllegalStateException("Promo content cannot be null");
        }
        // The promo's graph is the kiosk graph of the hosting fragment plus the promo module.
        final Fragment parent = getParentFragment();
        if (!(parent instanceof Injector)) {
            throw new IllegalStateException("KioskPromoFragment must be a child of an injecting fragment");
        }
        objectGraph = ((Injector) parent).getObjectGraph().plus(new PromoContentModule(promoContent));
        objectGraph.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_kiosk_promo, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hidden until laid out, so a half drawn promo never shows.
        view.setVisibility(View.INVISIBLE);
        if (getChildFragmentManager().findFragmentByTag(TAG_STORYTELLING) == null) {
            final Bundle arguments = IssueUtils.createIssueArguments(promoContent, null, true);
            getChildFragmentManager().beginTransaction()
                    .add(ViewIds.container_promo_storytelling,
                            storytellingFragmentFactory.createFragment(new BundleWrapper(arguments)), TAG_STORYTELLING)
                    .commit();
        }
        view.post(ShowPromoRunnable.create(this, view));
    }

    @Override
    public void onStart() {
        super.onStart();
        eventBus.register(actionSubscriber);
    }

    @Override
    public void onStop() {
        eventBus.unregister(actionSubscriber);
        super.onStop();
    }

    void showView(View view) {
        if (isAdded()) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
            view.animate().alpha(1f).setDuration(200).start();
        }
    }

    /**
     * Open actions of the promo go to the action URL handlers; the browser opens them when they
     * ask for it or nobody handles them.
     */
    void handleStorytellingAction(StorytellingAction action) {
        if (action instanceof STOpenAction) {
            final String url = ((STOpenAction) action).getUrl();
            if (url == null || getActivity() == null) {
                return;
            }
            final boolean external = ((STOpenAction) action).isOpensExternally();
            if (external || !actionUrlManager.handleActionUrl(url)) {
                if (!ActivityUtils.openUrl(getActivity(), url)) {
                    logger.warn("Promo link was not handled: {}", url);
                }
            }
        }
    }

    @Override
    public void inject(Object target) {
        objectGraph.inject(target);
    }

    @Override
    public ObjectGraph getObjectGraph() {
        return objectGraph;
    }
}
