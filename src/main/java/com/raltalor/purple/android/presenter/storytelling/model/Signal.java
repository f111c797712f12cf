/*
 * Empty class with no fields or methods; instances carry only their type.
 */
package com.raltalor.purple.android.presenter.storytelling.model;

public class Signal {
}
