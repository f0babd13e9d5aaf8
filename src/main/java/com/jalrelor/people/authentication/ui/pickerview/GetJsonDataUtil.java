/*
 * Reads a whole asset file into a single string for the picker view's data.
 */
package com.jalrelor.people.authentication.ui.pickerview;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil {

    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();

            // The try-with-resources block closes the reader even when a read fails. readLine
            // strips line breaks, so lines are joined with no separator.
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {

            String line;

            while ((line = bf.readLine()) != null) {

                stringBuilder.append(line);

            }
            }

        } catch (IOException e) {
            // A missing or unreadable asset is only logged, and the caller gets whatever was read
            // so far, often an empty string, instead of an exception.
            Log.d("GetJsonDataUtil", "getJson: IOException");

        }
        return stringBuilder.toString();
    }


}
