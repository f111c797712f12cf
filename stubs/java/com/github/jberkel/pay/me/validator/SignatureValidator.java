// Stand-in written for this project: the in-app billing helper (pay-me) is not served by any registry. No store is behind it: it answers "unpaid".
package com.github.jberkel.pay.me.validator;

/**
 * Checks a purchase's signed data against its signature; a purchase is only reported when this
 * accepts it.
 */
public interface SignatureValidator {

    boolean validate(String signedData, String signature);
}
