package com.jalrelor.people.bank.view;

import android.graphics.Rect;

/**
 * Gives the area of the preview, in view coordinates, inside which a card is recognised.
 */
public interface FramingRectProvider {

    Rect getFramingRect();
}
