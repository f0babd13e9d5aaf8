// Stand-in for the AMap (Gaode) map SDK (which can't be had here), written from the app's calls.
package com.amap.api.maps.model;

public final class TextOptions {
    private LatLng position;
    private String text;
    private int fontSize = 20;
    private int fontColor = 0xFF000000;
    private int backgroundColor = 0xFFFFFFFF;
    private float zIndex;
    private boolean visible = true;

    public TextOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public TextOptions text(String text) {
        this.text = text;
        return this;
    }

    public TextOptions fontSize(int size) {
        this.fontSize = size;
        return this;
    }

    public TextOptions fontColor(int color) {
        this.fontColor = color;
        return this;
    }

    public TextOptions backgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    /**
     * This stub ignores both alignment values, unlike the AMap SDK, which stores them and uses
     * them to place the text relative to its position.
     */
    public TextOptions align(int alignX, int alignY) {
        return this;
    }

    public TextOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public TextOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getText() {
        return text;
    }

    public int getFontSize() {
        return fontSize;
    }

    public int getFontColor() {
        return fontColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public float getZIndex() {
        return zIndex;
    }

    public boolean isVisible() {
        return visible;
    }
}
