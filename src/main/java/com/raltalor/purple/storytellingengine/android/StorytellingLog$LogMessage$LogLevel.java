package com.raltalor.purple.storytellingengine.android;

public enum StorytellingLog$LogMessage$LogLevel {
    DEBUG, INFO, WARN, ERROR
}
