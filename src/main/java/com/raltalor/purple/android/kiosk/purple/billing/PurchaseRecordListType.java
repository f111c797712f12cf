package com.raltalor.purple.android.kiosk.purple.billing;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Type token describing a list of purchase records for Gson.
 */
public class PurchaseRecordListType extends TypeToken<ArrayList<PurchaseRecord>> {

    /**
     * Computed once when the class loads and reused for every deserialization of the stored list.
     */
    private final static Type listType;

    static {
        listType = new PurchaseRecordListType().getType();
    }

    public static Type getListType() {
        return listType;
    }

}
