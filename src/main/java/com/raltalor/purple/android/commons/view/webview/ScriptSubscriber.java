/*
 * Receives script text from a loader stream and runs each emitted script in its PurpleWebView
 * through runJavascript.
 */
package com.raltalor.purple.android.commons.view.webview;

import com.raltalor.purple.android.commons.UnhandledErrorObserver;

class ScriptSubscriber extends UnhandledErrorObserver<String> {

    final PurpleWebView webView;

    ScriptSubscriber(PurpleWebView webView) {this.webView = webView;}

    @Override
    public void onNext(String o) {
        evaluate(o);
    }

    public void evaluate(final String script) {
        webView.runJavascript(script);
    }
}
