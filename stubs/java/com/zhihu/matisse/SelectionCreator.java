// Stand-in for Matisse (com.zhihu.matisse, which can't be had here), written from the app's calls.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** Collects the picker settings; forResult starts the system content picker. */
public final class SelectionCreator {
    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    private boolean countable;
    private int maxSelectable = 1;
    private boolean capture;
    private CaptureStrategy captureStrategy;
    private final List<Filter> filters = new ArrayList<>();
    private int gridExpectedSize;
    private int orientation = -1;
    private float thumbnailScale = 0.5f;
    private ImageEngine imageEngine;
    private boolean showSingleMediaType;
    private boolean originalEnable;
    private boolean autoHideToolbarOnSingleTap;
    private boolean showPreview = true;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    public SelectionCreator countable(boolean countable) {
        this.countable = countable;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        if (maxSelectable < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        }
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        this.capture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        this.captureStrategy = captureStrategy;
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        if (filter == null) {
            throw new IllegalArgumentException("filter cannot be null");
        }
        filters.add(filter);
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        this.gridExpectedSize = size;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        if (scale <= 0f || scale > 1f) {
            throw new IllegalArgumentException("Thumbnail scale must be between (0.0, 1.0]");
        }
        this.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        this.showSingleMediaType = showSingleMediaType;
        return this;
    }

    public SelectionCreator originalEnable(boolean enable) {
        this.originalEnable = enable;
        return this;
    }

    public SelectionCreator autoHideToolbarOnSingleTap(boolean enable) {
        this.autoHideToolbarOnSingleTap = enable;
        return this;
    }

    public SelectionCreator showPreview(boolean showPreview) {
        this.showPreview = showPreview;
        return this;
    }

    /** Opens the system picker (ACTION_GET_CONTENT) for the chosen types; the result comes to onActivityResult. */
    public void forResult(int requestCode) {
        Activity activity = matisse.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        boolean allImages = true;
        List<String> types = new ArrayList<>();
        for (MimeType type : mimeTypes) {
            types.add(type.toString());
            allImages &= MimeType.isImage(type.toString());
        }
        intent.setType(allImages ? "image/*" : "*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        activity.startActivityForResult(intent, requestCode);
    }
}
