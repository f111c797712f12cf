/*
 * Five public static final int constants with consecutive values 2131034112 to 2131034116,
 * declared in name order; being compile-time constants, their values are copied into every class
 * that reads them.
 */
package com.raltalor.purple.android.app.purple;

public final class AnimIds
{

    public static final int change_image_transform = 2131034112;

    public static final int kiosk_to_preview_enter = 2131034113;

    public static final int kiosk_to_preview_return = 2131034114;

    public static final int kiosk_to_preview_shared_elements_enter = 2131034115;

    public static final int kiosk_to_preview_shared_elements_return = 2131034116;

}
