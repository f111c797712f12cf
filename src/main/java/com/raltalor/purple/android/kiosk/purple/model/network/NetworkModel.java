/*
 * Declares an empty interface with no methods, so implementing it adds only a type.
 */
package com.raltalor.purple.android.kiosk.purple.model.network;

public interface NetworkModel {
}
