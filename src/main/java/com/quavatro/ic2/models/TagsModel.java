/*
 * Pairs a tag string with an animation flag. The constructor sets both together, and each can be
 * changed later through its setter.
 */
package com.quavatro.ic2.models;

public class TagsModel {
    private boolean isAnimated;
    private String tag;

    public TagsModel(boolean isAnimated, String tag) {
        this.isAnimated = isAnimated;
        this.tag = tag;
    }

    public boolean isAnimated() {
        return isAnimated;
    }

    public void setAnimated(boolean animated) {
        isAnimated = animated;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
