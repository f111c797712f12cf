// Stand-in written for this project: the in-app billing helper (pay-me) is not served by any registry. No store is behind it: it answers "unpaid".
package com.github.jberkel.pay.me;

/**
 * Outcome of a billing call: a response code and a message.
 */
public class IabResult {

    private final Response response;

    private final String message;

    public IabResult(Response response, String message) {
        this.response = response;
        this.message = message;
    }

    public Response getResponse() {
        return response;
    }

    public boolean isSuccess() {
        return response == Response.OK;
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response: " + response + ")";
    }
}
