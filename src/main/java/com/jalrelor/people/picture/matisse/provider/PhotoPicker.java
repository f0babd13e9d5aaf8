/*
 * A FileProvider with no added behaviour, usable under its own class name in a manifest provider
 * entry.
 */
package com.jalrelor.people.picture.matisse.provider;

import androidx.core.content.FileProvider;

public class PhotoPicker extends FileProvider {
}
