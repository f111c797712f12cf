/*
 * Shows a content bundle's table of contents in a focusable popup and turns a tapped entry into a
 * page jump. The constructor sets up the window, inflates the popup layout, connects a TocAdapter
 * to the list and shows the bundle at once, so the list is filled before the popup appears. A tap
 * looks up the node's target URL in the bundle index, posts an STJumpToPageAction with the found
 * page's UUID on the event bus and dismisses the popup. The content view is registered with
 * ViewServer on creation and removed again on dismiss.
 */
package com.raltalor.purple.android.presenter.storytelling.toc;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.android.debug.hv.ViewServer;
import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.commons.bundle.Content;
import com.raltalor.purple.android.commons.bundle.ContentBundle;
import com.raltalor.purple.android.commons.bundle.NavigationNode;
import com.raltalor.purple.android.commons.util.AppUtils;
import com.raltalor.purple.android.commons.view.ViewUtils;
import com.raltalor.purple.android.content.ContentProvider;
import com.raltalor.purple.storytellingengine.android.widget.action.STJumpToPageAction;

import de.psdev.asyncotto.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TocPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {

    private static final Logger log = LoggerFactory.getLogger(TocPopupWindow.class);

    private final TocAdapter adapter;

    private final ContentBundle contentBundle;

    private final ContentProvider contentProvider;

    private final EventBus eventBus;

    private final ProgressBar progressBar;

    private final ListView listView;

    private final View emptyView;

    public TocPopupWindow(Context context,
        final ContentBundle contentBundle,
        final ContentProvider contentProvider,
        final EventBus eventBus) {
        super(context);

        this.contentBundle = contentBundle;
        this.contentProvider = contentProvider;
        this.eventBus = eventBus;

        setAnimationStyle(android.R.style.Animation_Dialog);

        // Together with the background drawable set below, these let a touch outside the popup
        // dismiss it, and focus lets the list take key input.
        setOutsideTouchable(true);
        setFocusable(true);

        // setElevation exists only from API 21 on; 24dp is converted to pixels for the display
        // density.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(AppUtils.dpToPx(context, 24.0F));
        }

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        // inflate menu
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent because the popup has no parent view yet, so the root's
        // layout params are ignored.
        View menuView = inflater.inflate(LayoutIds.popup_presenter_storytelling_toc, null);

        // set view
        setContentView(menuView);

        // find views within layout
        progressBar = ViewUtils.findView(menuView, ViewIds.progress_toc_loading);
        listView = ViewUtils.findView(menuView, ViewIds.list_toc);
        emptyView = ViewUtils.findView(menuView, ViewIds.txt_toc_empty);

        // create adapter
        adapter = new TocAdapter(this.contentProvider, context);

        // set click listener and adapter
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);

        // show bundle
        showBundle(contentBundle);

        // Registered under a fixed name; dismiss unregisters the same content view.
        ViewServer.get(context).addWindow(getContentView(), "TocPopupWindow");
    }
    @Override
    public void dismiss() {
        super.dismiss();
        // The content view is still set after the base dismiss, so the same view that was
        // registered can be unregistered here.
        ViewServer.get(getContentView().getContext()).removeWindow(getContentView());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        log.debug("onItemClick[parent={}, view={}, position={}, id={}", parent, view, position, id);
        NavigationNode node = adapter.getNode(position);

        // local destination
        String destination = node.getTargetUrl();
        // A node without a target URL, an unset bundle, or a URL with no matching page is ignored,
        // and the popup stays open.
        if (destination != null) {
            // find the page for the destination
            ContentBundle contentBundle = adapter.getContentBundle();
            if (contentBundle != null) {
                // The adapter's bundle is the one the constructor passed through showBundle.
                Content page = contentBundle.getIndex().findContentByUrl(destination);
                if (page != null) {
                    // The jump goes out on the event bus as a page UUID; the popup is dismissed
                    // only after a page is found.
                    eventBus.post(new STJumpToPageAction(page.getUuid()));

                    // dismiss popup window
                    dismiss();
                }
            }
        }
    }

    /**
     * Called once from the constructor. The progress bar is hidden straight away because the
     * bundle is already at hand. The empty view is attached only if none is set yet, and the list
     * is made visible only after the adapter holds the bundle.
     */
    private void showBundle(ContentBundle contentBundle) {
        // hide progress bar
        progressBar.setVisibility(View.GONE);

        // show empty view
        if (listView.getEmptyView() == null) {
            listView.setEmptyView(emptyView);
        }

        adapter.setContentBundle(contentBundle);

        // show content
        listView.setVisibility(View.VISIBLE);
    }

}
