/*
 * Holds fixed int identifiers for raw entries as public static final int fields, with no methods.
 * All are constant expressions except purple_app_js_interface, which the static initializer
 * assigns at class initialization.
 */
package com.raltalor.purple.android.commons;

public final class RawResources {

    public static final int gpl_20_full = 2131099672;

    /**
     * Blank final assigned in the static block, so readers see it at run time rather than as a
     * compiled-in copy. It cannot be used as a switch case label.
     */
    public static final int purple_app_js_interface;

    /**
     * Like the other constants here, this value is copied into reading classes at compile time, so
     * changing it requires recompiling them.
     */
    public static final int asl_20_full = 2131099653;

    public static final int notices = 2131099699;

    public static final int bsd2_full = 2131099655;

    public static final int bsd3_full = 2131099657;

    public static final int ccand_30_full = 2131099659;

    public static final int ccbysa_30_full = 2131099661;

    public static final int gpl_30_full = 2131099674;

    public static final int isc_full = 2131099677;

    public static final int lgpl_21_full = 2131099679;

    public static final int lgpl_3_full = 2131099681;

    public static final int licenses_app_base = 2131099683;

    public static final int licenses_kiosk_base = 2131099687;

    public static final int licenses_kiosk_purple_api = 2131099689;

    public static final int licenses_presenter_base = 2131099690;

    public static final int licenses_purple_commons = 2131099691;

    public static final int mit_full = 2131099695;

    public static final int mpl_11_full = 2131099697;

    public static final int sil_ofl_11_full = 2131099703;

    public static final int asl_20_summary = 2131099654;

    public static final int bsd2_summary = 2131099656;

    public static final int bsd3_summary = 2131099658;

    public static final int ccand_30_summary = 2131099660;

    public static final int ccbysa_30_summary = 2131099662;

    public static final int gpl_20_summary = 2131099673;

    public static final int gpl_30_summary = 2131099675;

    public static final int isc_summary = 2131099678;

    public static final int lgpl_21_summary = 2131099680;

    public static final int lgpl_3_summary = 2131099682;

    public static final int mit_summary = 2131099696;

    public static final int mpl_11_summary = 2131099698;

    public static final int sil_ofl_11_summary = 2131099704;

    static {
        // Runs once at class initialization. Java requires this single assignment for the blank
        // final, so removing it breaks compilation.
        purple_app_js_interface = 2131099700;
    }

}
