/*
 * Pairs an element id with an optional alignment for a jump to that element.
 */
package com.raltalor.purple.android.presenter.storytelling;

import android.text.TextUtils;

import com.raltalor.purple.storytellingengine.android.widget.stage.JumpToElementAlignment;

import javax.annotation.Nullable;

public class JumpTarget {

    private final String text;
    private final JumpToElementAlignment alignment;

    @Nullable
    public static JumpTarget create(@Nullable String elementId, @Nullable JumpToElementAlignment alignment) {
        return TextUtils.isEmpty(elementId) ? null : new JumpTarget(elementId, alignment);
    }

    private JumpTarget(String text, JumpToElementAlignment alignment) {
        this.text = text;
        this.alignment = alignment;
    }

    public String getText() {
        return text;
    }

    public JumpToElementAlignment getAlignment() {
        return alignment;
    }
}
