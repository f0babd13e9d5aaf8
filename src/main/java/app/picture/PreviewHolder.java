/*
 * Holds one mutable static PreviewConfig, readable and writable anywhere.
 */
package app.picture;

import com.jalrelor.people.picture.config.preview.PreviewConfig;

public class PreviewHolder {
    public static PreviewConfig previewConfig;
}
