/*
 * Exception carrying a numeric error code and a message, filled in either by the constructors or
 * by Gson from a JSON error body, and turned into user-facing text by toLocalizedString. Code 1 is
 * the generic case: the no-argument constructor uses it with an empty message.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;

public class EntitlementError extends Exception {
    private static final long serialVersionUID = -83378676346268299L;
    @SerializedName(value = "errorCode")
    private final Integer errorCode;
    @SerializedName(value = "errorMessage")
    private final String errorMessage;

    /**
     * Leaves the Throwable's own message null, unlike the other constructors, which also pass
     * errorMessage to super.
     */
    public EntitlementError() {
        this.errorCode = Integer.valueOf(1);
        this.errorMessage = "";
    }

    public EntitlementError(Integer errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public EntitlementError(Integer errorCode, String errorMessage, Throwable cause) {
        super(errorMessage, cause);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public Integer getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    /**
     * Maps the code to a string resource, and only code 1 can return the server's own message, and
     * only when that message is non-empty. Code 1 with a null or empty message gives the
     * unknown-error text, as does any code outside 1 to 8, such as 0 or 9.
     */
    public String toLocalizedString(Context context) {
        // Gson can leave the field null when the JSON omits it; that gives the unknown text.
        if (this.errorCode == null) {
            return context.getString(PurpleResourceIds.entitlement_error_unknown);
        }
        switch (this.errorCode.intValue()) {
            case 1:
                // TextUtils.isEmpty treats null and "" alike, so a code-1 error built by the
                // no-argument constructor shows the unknown-error string.
                return TextUtils.isEmpty(this.errorMessage) ? context.getString(PurpleResourceIds.entitlement_error_unknown) : this.errorMessage;
            case 2:
                return context.getString(PurpleResourceIds.entitlement_error_wrong_credentials);
            case 3:
                return context.getString(PurpleResourceIds.entitlement_error_user_deactivated);
            case 4:
                return context.getString(PurpleResourceIds.entitlement_error_authentication_error);
            case 5:
                return context.getString(PurpleResourceIds.entitlement_error_wrong_password);
            case 6:
                return context.getString(PurpleResourceIds.entitlement_error_installation_limit_exceeded);
            case 7:
                return context.getString(PurpleResourceIds.entitlement_error_system);
            case 8:
                return context.getString(PurpleResourceIds.entitlement_error_parameter);
            default:
                return context.getString(PurpleResourceIds.entitlement_error_unknown);
        }
    }
}
