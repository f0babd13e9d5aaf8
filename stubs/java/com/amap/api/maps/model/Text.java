// Stand-in for the AMap (Gaode) map SDK (which can't be had here), written from the app's calls.
package com.amap.api.maps.model;

/** A text label on the map. */
public final class Text {
    private final Runnable onRemove;
    private LatLng position;
    private String text;
    private boolean visible;
    private boolean removed;

    public Text(TextOptions options, Runnable onRemove) {
        this.onRemove = onRemove;
        this.position = options.getPosition();
        this.text = options.getText();
        this.visible = options.isVisible();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            if (onRemove != null) {
                onRemove.run();
            }
        }
    }
}
