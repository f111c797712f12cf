/*
 * Gson-mapped server reply that holds an access token and a list of role names.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LoginResponse {
    @SerializedName("accessToken")
    private final String accessToken;
    @SerializedName("roles")
    private final List<String> roles;

    public LoginResponse(String accessToken, List<String> roles) {
        this.accessToken = accessToken;
        // Copies the caller's list, so later changes to it do not show up here; a null list
        // becomes an empty one.
        this.roles = roles != null ? new ArrayList(roles) : new ArrayList();
    }

    /**
     * May be null; the logged-out refresh path builds one with a null token.
     */
    public String getAccessToken() {
        return this.accessToken;
    }

    /**
     * Returns a read-only view, so callers cannot change the stored roles.
     */
    public List<String> getRoles() {
        // Gson fills the fields without the constructor, so a reply without roles leaves them null.
        return this.roles != null ? Collections.unmodifiableList(this.roles) : Collections.<String>emptyList();
    }
}
