/*
 * Stateless mapper that turns a Kiosk into the result of the fragment's static single method.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.Kiosk;

import rx.functions.Func1;

final class KioskSingleIssueMapper implements Func1 {

    /**
     * One shared instance is enough, because call depends only on its argument.
     */
    private static final KioskSingleIssueMapper INSTANCE = new KioskSingleIssueMapper();

    private KioskSingleIssueMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object kiosk) {
        return PurpleSingleIssueKioskFragment.single((Kiosk) kiosk);
    }
}
