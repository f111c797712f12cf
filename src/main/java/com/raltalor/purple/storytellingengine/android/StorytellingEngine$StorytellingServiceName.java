package com.raltalor.purple.storytellingengine.android;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a constant {@link String} that denotes a storytelling service name.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface StorytellingEngine$StorytellingServiceName {
}
