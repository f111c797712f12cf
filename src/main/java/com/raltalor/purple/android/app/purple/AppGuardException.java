/*
 * Checked exception that carries the app guard response behind a failure, so code that catches it
 * can read the response code.
 */
package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.app.purple.status.AppGuardResponse;

public class AppGuardException extends Exception {

    private static final long serialVersionUID = -3963230552087059565L;

    private final AppGuardResponse response;

    AppGuardException(AppGuardResponse response) {
        this.response = response;
    }

    public AppGuardResponse getResponse() {
        return response;
    }

}
