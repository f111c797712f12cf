/*
 * Holds 64 public static final int constants running from appboy_summary at 2131099648 to umaps at
 * 2131099712, declared in name order with values that rise alongside. Each step is one, except
 * between gpl_30_summary and isc_full, where it is two; so no constant here holds 2131099676, and
 * past that point a value no longer equals the start plus the position. Being compile-time
 * constants, they are copied into every class that reads them.
 */
package com.raltalor.purple.android.app.purple;

public final class RawIds
{

    public static final int appboy_summary = 2131099648;

    /**
     * These four entries hold 2131099649 to 2131099652 in name order, directly after
     * appboy_summary.
     */
    public static final int arimo = 2131099649;

    public static final int arimob = 2131099650;

    public static final int arimobi = 2131099651;

    public static final int arimoi = 2131099652;

    public static final int asl_20_full = 2131099653;

    public static final int asl_20_summary = 2131099654;

    public static final int bsd2_full = 2131099655;

    public static final int bsd2_summary = 2131099656;

    public static final int bsd3_full = 2131099657;

    public static final int bsd3_summary = 2131099658;

    /**
     * Each _full/_summary pair holds adjacent values with _full first, here 2131099659 and
     * 2131099660.
     */
    public static final int ccand_30_full = 2131099659;

    public static final int ccand_30_summary = 2131099660;

    public static final int ccbysa_30_full = 2131099661;

    public static final int ccbysa_30_summary = 2131099662;

    public static final int cmaps = 2131099663;

    public static final int cmyk_rgb = 2131099664;

    public static final int cousine = 2131099665;

    public static final int cousineb = 2131099666;

    public static final int cousinebi = 2131099667;

    public static final int cousinei = 2131099668;

    public static final int event_listener = 2131099669;

    public static final int event_listener_interceptor = 2131099670;

    public static final int facebook_summary = 2131099671;

    public static final int gpl_20_full = 2131099672;

    public static final int gpl_20_summary = 2131099673;

    public static final int gpl_30_full = 2131099674;

    public static final int gpl_30_summary = 2131099675;

    /**
     * This holds 2131099677, two above gpl_30_summary at 2131099675; from here on a value is the
     * start plus the position plus one, so umaps, the 64th constant, holds 2131099648 + 63 + 1 =
     * 2131099712.
     */
    public static final int isc_full = 2131099677;

    public static final int isc_summary = 2131099678;

    public static final int lgpl_21_full = 2131099679;

    public static final int lgpl_21_summary = 2131099680;

    public static final int lgpl_3_full = 2131099681;

    public static final int lgpl_3_summary = 2131099682;

    /**
     * The twelve licenses_ entries take the consecutive values 2131099683 through 2131099694.
     */
    public static final int licenses_app_base = 2131099683;

    public static final int licenses_app_purple = 2131099684;

    public static final int licenses_channel_presenter = 2131099685;

    public static final int licenses_content_manager = 2131099686;

    public static final int licenses_kiosk_base = 2131099687;

    public static final int licenses_kiosk_purple = 2131099688;

    public static final int licenses_kiosk_purple_api = 2131099689;

    public static final int licenses_presenter_base = 2131099690;

    public static final int licenses_purple_commons = 2131099691;

    public static final int licenses_storytelling_engine = 2131099692;

    public static final int licenses_storytelling_presenter = 2131099693;

    public static final int licenses_workspace_presenter = 2131099694;

    public static final int mit_full = 2131099695;

    public static final int mit_summary = 2131099696;

    public static final int mpl_11_full = 2131099697;

    public static final int mpl_11_summary = 2131099698;

    public static final int notices = 2131099699;

    public static final int purple_app_js_interface = 2131099700;

    public static final int purple_js_interface = 2131099701;

    public static final int rdf013 = 2131099702;

    public static final int sil_ofl_11_full = 2131099703;

    public static final int sil_ofl_11_summary = 2131099704;

    public static final int ste = 2131099705;

    public static final int symbol = 2131099706;

    public static final int tinos = 2131099707;

    public static final int tinosb = 2131099708;

    public static final int tinosbi = 2131099709;

    public static final int tinosi = 2131099710;

    public static final int tracking_config_default = 2131099711;

    public static final int umaps = 2131099712;

}
