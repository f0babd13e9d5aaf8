/*
 * Helpers that turn view and touch data into camera parameters. Sizes are grouped by exact aspect
 * ratio, the group nearest the view's ratio is taken, and the size nearest the view in width plus
 * height is picked from it, preferring sizes at least as tall as the view. Touch points are mapped
 * into the camera's -1000..1000 area coordinates, and a gesture distance is mapped into zoom
 * steps. The chosen preview size is kept in a static for the recorder.
 */
package com.jalrelor.people.bank.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 摄像机的工具类
 */

public class CameraUtils {
    /**
     * 预览大小
     */
    public static Camera.Size lastPreviewSize;

    /**
     * 按宽高比把尺寸归入分组
     */
    private static void addToAspectGroup(List<List<Camera.Size>> groupSizes, Camera.Size size) {
        // Compares ratios as exact floats against each group's first size: 1920x1080 and 1280x720
        // both give 1.7777778 and share a group, while 1440x1080 starts a new one.
        float ratio = size.width / (float) size.height;
        for (List<Camera.Size> group : groupSizes) {
            float match = group.get(0).width / (float) group.get(0).height;
            if (ratio == match) {
                group.add(size);
                return;
            }
        }
        List<Camera.Size> newGroup = new ArrayList<>();
        newGroup.add(size);
        groupSizes.add(newGroup);
    }

    /**
     * 获取滑动的方向
     *
     * @param startX 开始X坐标位置
     * @param startY 开始Y坐标位置
     * @return 方向
     */
    public static int getSwipeOrientation(float startX, float startY) {
        // Horizontal needs |x| > 6 and |y| < 4, vertical the reverse; anything else, including
        // diagonals, gives -1. For example (10, 2) gives 270 and (0, -8) gives 180.
        if (Math.abs(startX) > 6 && Math.abs(startY) < 4) {
            if (startX > 6) {
                return 270;
            } else {
                return 90;
            }
        } else if (Math.abs(startY) > 6 && Math.abs(startX) < 4) {
            if (startY > 6) {
                return 0;
            } else {
                return 180;
            }
        } else {
            return -1;
        }
    }

    /**
     * 创建焦点区域
     */
    private static Rect buildFocusRect(Point previewSize, float x, float y, float coefficient) {
        // The side is 200 times the coefficient, and x is scaled by previewSize.y and y by
        // previewSize.x. For preview (1080,1920) and a touch at (540,960): left = -437 - 100 =
        // -537, top = 777 - 100 = 677, right = -337, bottom = 877. Near the edges, clamping can
        // make the rect smaller.
        int areaSize = (int) (200 * coefficient);
        int left = clamp((int) ((x / previewSize.y) * 2000 - 1000) - areaSize / 2, -1000, 1000);
        int top = clamp((int) ((y / previewSize.x) * 2000 - 1000) - areaSize / 2, -1000, 1000);
        int right = clamp(left + areaSize, -1000, 1000);
        int bottom = clamp(top + areaSize, -1000, 1000);
        return new Rect(left, top, right, bottom);
    }

    /**
     * 获取适合的viewSize,
     */
    private static Camera.Size findBestPreviewSize(Point previewSize, List<Camera.Size> choices) {
        Camera.Size result = null;
        // Returns null for an unset view size or a null list.
        if (previewSize.x <= 0 || previewSize.y <= 0 || choices == null) {
            return null;
        }
        List<List<Camera.Size>> sameRatioSizes = new ArrayList<>();
        for (Camera.Size cs : choices) {
            addToAspectGroup(sameRatioSizes, cs);
        }
        // Find the best aspect ratio
        // 查找最佳视图比
        List<Camera.Size> bestSizes = null;
        float bestRatio = Float.MAX_VALUE;
        // For example, with preview (1920,1080) and choices 1280x720, 1920x1080 and 640x480, the
        // 16:9 group wins and 1920x1080 scores 0.
        float previewRatio = previewSize.x / (float) previewSize.y;
        for (List<Camera.Size> sizes : sameRatioSizes) {
            float ratio = sizes.get(0).width / (float) sizes.get(0).height;
            Log.e("tog", Math.abs(ratio - previewRatio) + "---");
            if (Math.abs(ratio - previewRatio) < bestRatio) {
                bestSizes = sizes;
                bestRatio = Math.abs(ratio - previewRatio);
            }
        }

        // Find the best size within best aspect ratio based on size
        int bestScore;
        int minScore = Integer.MAX_VALUE;
        for (Camera.Size size : bestSizes) {
            bestScore = Math.abs(size.width - previewSize.x) +
                    Math.abs(size.height - previewSize.y);
            // The first pass only accepts sizes at least as tall as the view.
            if (size.height >= previewSize.y && bestScore < minScore) {
                result = size;
                minScore = bestScore;
            }
        }
        if (result != null) {
            return result;
        }
        // If no size was tall enough, minScore is still at its maximum, so this pass picks the
        // nearest size of any height.
        for (Camera.Size size : bestSizes) {
            bestScore = Math.abs(size.width - previewSize.x) +
                    Math.abs(size.height - previewSize.y);
            if (bestScore < minScore) {
                result = size;
                minScore = bestScore;
            }
        }
        return result;
    }

    /**
     * 获取屏幕大小
     */
    public static Point getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return new Point(outMetrics.widthPixels, outMetrics.heightPixels);
    }

    /**
     * 获取屏幕的width,
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Applies focus/metering area to camera parameters
     */
    public static void applyFocusArea(Point previewSize, Camera.Parameters params, float x, float y) {
        // Returns without changes for an unset view size or null parameters.
        if (previewSize.x <= 0 || previewSize.y <= 0 || params == null) {
            return;
        }

        if (params.getMaxNumFocusAreas() > 0) {
            Rect focusRect = buildFocusRect(previewSize, x, y, 1f);
            List<Camera.Area> focusAreas = new ArrayList<>(1);
            // One area with weight 800; metering uses a rect 1.5 times larger around the same
            // point.
            focusAreas.add(new Camera.Area(focusRect, 800));
            params.setFocusAreas(focusAreas);
        }

        if (params.getMaxNumMeteringAreas() > 0) {
            Rect meteringRect = buildFocusRect(previewSize, x, y, 1.5f);
            List<Camera.Area> meteringAreas = new ArrayList<>(1);
            meteringAreas.add(new Camera.Area(meteringRect, 800));
            params.setMeteringAreas(meteringAreas);
        }

        // Auto mode is set even if the device reports no focus areas.
        params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
    }

    /**
     * 配置预览视图
     */
    public static void configurePreview(Point previewSize, Camera.Parameters params) {
        // The same ratio-then-distance choice is used for both preview and picture sizes;
        // lastPreviewSize changes only when a preview size is found.
        if (previewSize.x <= 0 || previewSize.y <= 0 || params == null) {
            return;
        }
        Camera.Size bestPreviewSize = findBestPreviewSize(previewSize, params.getSupportedPreviewSizes());
        if (bestPreviewSize != null) {
            params.setPreviewSize(bestPreviewSize.width, bestPreviewSize.height);
            lastPreviewSize = bestPreviewSize;
        }
        Camera.Size matchingPictureSize = findBestPreviewSize(previewSize, params.getSupportedPictureSizes());
        if (matchingPictureSize != null) {
            params.setPictureSize(matchingPictureSize.width, matchingPictureSize.height);
        }
        List<String> supportedFocusModes = params.getSupportedFocusModes();
        if (supportedFocusModes != null && supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        List<Integer> formats = params.getSupportedPictureFormats();
        if (formats != null) {
            // Full JPEG quality is set only when the device lists JPEG as a picture format.
            if (formats.contains(ImageFormat.JPEG)) {
                params.setPictureFormat(ImageFormat.JPEG);
                params.setJpegQuality(100);
            }
        }
    }

    /**
     * 调整相机焦距
     */
    public static boolean applyZoom(Point previewSize, Camera.Parameters params, float distance) {
        if (previewSize.x <= 0 || previewSize.y <= 0 || params == null) {
            return false;
        }
        boolean ret = false;
        int maxZoom = params.getMaxZoom();
        if (maxZoom <= 0) {
            return false;
        }
        // One zoom step equals max(1, y / 5 / maxZoom) pixels in integer division, and the result
        // truncates toward zero. For y = 1920 and maxZoom = 99 a step is 3, so a distance of 30
        // adds 10 steps; a distance under one step changes nothing.
        float delta = distance / Math.max(1, previewSize.y / 5 / maxZoom);
        int value = (int) delta;
        int zoom = params.getZoom();
        int newZoom = clamp(value + zoom, 0, maxZoom);
        params.setZoom(newZoom);
        // True only when clamping still leaves a different value, so the caller can skip
        // setParameters.
        if (zoom != newZoom) {
            ret = true;
        }
        return ret;
    }

    private static int clamp(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds half up: 10 dp at density 2.625 gives 26.75, so 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
