package com.raltalor.purple.android.commons.text.span;

import android.app.Activity;
import android.text.style.ClickableSpan;
import android.view.View;

import com.raltalor.purple.android.commons.util.ActivityUtils;

/**
 * A Html span which opens the link within a Chrome Custom Tab.
 */
public class ExternalLinkSpan extends ClickableSpan {

    private final Activity activity;

    private final String url;

    /**
     * The span keeps a strong reference to the activity, so the text holding this span should not
     * outlive that activity.
     */
    public ExternalLinkSpan(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // A failure to open is logged and reported by openUrl's return value, which is ignored
        // here, so a click on an unopenable link does nothing.
        ActivityUtils.openUrl(activity, url);
    }
}
