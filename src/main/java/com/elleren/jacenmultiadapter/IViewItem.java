package com.elleren.jacenmultiadapter;

/**
 * A list item that tells a multi-type adapter which kind of row it is. The adapter matches the
 * returned type against its view types (or, without them, uses it as the renderer index).
 */
public interface IViewItem {
    int getIViewItemType();
}
