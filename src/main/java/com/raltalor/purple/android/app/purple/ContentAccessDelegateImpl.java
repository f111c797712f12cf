/*
 * Forwards access checks to a ContentAccessCheck that can be replaced at any time. While none is
 * set, checkAccess returns false and denyAccess does nothing.
 */
package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.app.ContentAccessCheck;
import com.raltalor.purple.android.app.ContentAccessCheckDelegate;

public class ContentAccessDelegateImpl implements ContentAccessCheckDelegate {

    private ContentAccessCheck checker;

    @Override
    public void setAccessCheck(ContentAccessCheck accessChecker) {
        checker = accessChecker;
    }

    @Override
    public boolean checkAccess(String folder) {
        if (checker != null) {
            return checker.checkAccess(folder);
        }
        return false;
    }

    @Override
    public void denyAccess(String folder) {
        if (checker != null) {
            checker.denyAccess(folder);
        }
    }

}
