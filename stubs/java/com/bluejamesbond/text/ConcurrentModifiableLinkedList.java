// Replacement written for this project (not the original TextJustify-Android library): only what the app uses.
package com.bluejamesbond.text;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * List that may be changed while other threads iterate over it: every iteration works on the
 * contents as they were when it began.
 */
public class ConcurrentModifiableLinkedList<T> extends CopyOnWriteArrayList<T> {
}
