/*
 * Contract for putting the image at a path or URL into an ImageView.
 */
package com.jalrelor.toolslib.view.nine;

import android.widget.ImageView;

public interface ImageLoader2 {

    void load(ImageView view, String url);
}
