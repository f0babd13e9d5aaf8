/*
 * Drives one legacy Android Camera for preview, focus, zoom, torch, still capture and
 * MediaRecorder video, as a single shared instance built from the application context. Camera
 * tasks are posted to a private HandlerThread and run there in posting order, and their results
 * are posted back to the main thread through ResultCallback. The fields camera, state, cameraId,
 * surfaceHolder and previewSize link the steps. setPreviewSurface must come before
 * openCameraAsync, because opening gives up when no surface is set. Focus, zoom and capture tasks
 * do nothing unless state is OPENED. Sizes are chosen by CameraUtils, which also keeps the preview
 * size that configureRecorder later uses as the video size.
 */
package com.jalrelor.people.bank.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.jalrelor.common.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 摄像头管理工具类
 */

public class CameraManager implements Camera.PreviewCallback {

    /**
     * Set to true or false by turnOnTorch and turnOffTorch only when a camera is open; it is not
     * reset when the camera is released.
     */
    public boolean torchOn;

    /**
     * 相机状态
     */
    private enum CameraState {
        /**
         * IDLE after releaseCamera, OPENED once startPreview succeeds, SHOOTING from takePicture
         * until its callback releases the camera.
         */
        STATE_IDLE, STATE_OPENED, STATE_SHOOTING
    }

    /**
     * The async methods always invoke this on the main thread, by posting through mainHandler.
     */
    public interface ResultCallback<T> {
        void onResult(T result);
    }

    /**
     * Created on the first getInstance call and reused afterwards, so later context arguments are
     * ignored.
     */
    private static CameraManager sInstance;

    /**
     * 后置相机ID
     */
    private int backCameraId = -1;
    /**
     * 前置相机ID
     */
    private int frontCameraId = -1;

    /**
     * Extra degrees added to the display orientation when rotating captured photos in takePicture.
     */
    private int rotationOffset;
    /**
     * Preview Size
     */
    private Point previewSize = new Point();

    /**
     * Holds the application context rather than the caller's, so the long-lived singleton does not
     * keep an activity; checkInitialized tests it.
     */
    private Context appContext;
    /**
     * 摄像头状态
     */
    private CameraState state;
    /**
     * openCamera returns without opening anything while this is null.
     */
    private SurfaceHolder surfaceHolder;
    /**
     * The last parameters read by the torch methods.
     */
    private Camera.Parameters parameters;
    private Camera camera;
    /**
     * -1 until openCamera falls back to the back camera; switchCamera flips it between the ids
     * from collectCameraIds.
     */
    private int cameraId;
    private RecordState recordState = RecordState.RELEASED;
    private MediaRecorder mediaRecorder;
    public RecordListener listener;
    private File outputFile;
    private Timer timer;
    /**
     * Seconds counted by the recording timer task.
     */
    private int elapsedSeconds;
    /**
     * 录制视频时长
     */
    private int maxDurationSeconds = 60;
    private int recordCount;
    private int maxRetryCount = 3;
    /**
     * Reference to the newest preview buffer, replaced on every preview frame.
     */
    private byte[] lastFrame;
    /**
     * 操作的主线程Handler
     */
    private Handler mainHandler;
    /**
     * Runs every camera task on one background thread, so open, focus, zoom, switch and release
     * never overlap one another.
     */
    private Handler workHandler;

    /**
     * The HandlerThread is started here and camera ids are read once, so they stay fixed for the
     * life of the instance.
     */
    private CameraManager(Context context) {
        appContext = context.getApplicationContext();
        cameraId = -1;
        mainHandler = new Handler(Looper.getMainLooper());
        HandlerThread thread = new HandlerThread("manager Thread");
        thread.start();
        workHandler = new Handler(thread.getLooper());
        collectCameraIds();
    }

    /**
     * prepare the MediaRecorder
     */
    private void prepareRecorder() throws Exception {
        // Unlocks the camera so MediaRecorder can take it over through setCamera.
        camera.unlock();
        // The first call creates a recorder; later calls reset the existing one so it can be
        // configured again.
        if (recordState == RecordState.RELEASED) {
            recordState = RecordState.INITIAL;
            mediaRecorder = new MediaRecorder();
        } else {
            mediaRecorder.reset();
        }
        if (camera != null) {
            mediaRecorder.setCamera(camera);
        }
        // Uses the same angle as the preview, so the recorded video plays back upright like the
        // preview.
        mediaRecorder.setOrientationHint(calculateDisplayOrientation());
        // Audio and video sources are set here, before configureRecorder sets the output format
        // and encoders, as MediaRecorder requires.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        if (surfaceHolder != null) {
            mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
        }
        mediaRecorder.setOutputFile(outputFile.getAbsolutePath());
        configureRecorder();
        // An IOException from prepare is logged and rethrown; a failing start propagates to record.
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException t) {
            t.printStackTrace();
            LogUtils.logError(t);
            throw t;
        }
    }

    /**
     * Opens a camera with approximately requested resolution.
     */
    private void openCamera() {
        // Releases any camera already held first, so reopening, for example from switchCamera,
        // does not hold two cameras.
        releaseCamera();
        if (surfaceHolder == null) {
            return;
        }
        // With no camera chosen, the back camera is the default.
        if (cameraId < 0 && backCameraId >= 0) {
            cameraId = backCameraId;
        }
        // No usable camera: state stays IDLE, so callers see false.
        if (cameraId < 0) {
            return;
        }
        try {
            camera = Camera.open(cameraId);
            Camera.Parameters parameters = camera.getParameters();
            // Picks the preview and picture sizes nearest previewSize and stores the chosen
            // preview size in CameraUtils.lastPreviewSize.
            CameraUtils.configurePreview(previewSize, parameters);
            camera.setParameters(parameters);
            camera.setDisplayOrientation(calculateDisplayOrientation());
            camera.setPreviewDisplay(surfaceHolder);
            // Routes each preview frame to onPreviewFrame, which keeps it in lastFrame.
            camera.setPreviewCallback(this);
            camera.startPreview();
            setState(CameraState.STATE_OPENED);
        } catch (Throwable t) {
            t.printStackTrace();
            LogUtils.logError(t);
        }
    }


    /**
     * 生成录像用的相机参数
     */
    public static Camera.Parameters applyRecordingParameters(@NonNull Camera camera) {
        // Returns the adjusted parameters without applying them; the caller must pass them to
        // setParameters.
        Camera.Parameters params = camera.getParameters();
        // Set focus mode.
        List<String> focusModes = params.getSupportedFocusModes();
        // Prefers continuous video focus, then continuous picture focus, and falls back to auto
        // focus.
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        List<Camera.Size> sizeList = params.getSupportedPreviewSizes();
        // Takes the first supported preview size and leaves the loop at once.
        for (Camera.Size size : sizeList) {
            // 选择第一个预览尺寸
            params.setPreviewSize(size.width, size.height);
            break;
        }
        params.setRecordingHint(true);
        if (params.isVideoStabilizationSupported()) {
            params.setVideoStabilization(true);
        }
        return params;
    }

    /**
     * Must run after the sources are set and before prepare. The video size is the last chosen
     * preview size, or 1280x720 when none was chosen. The max duration is in milliseconds (60 s
     * gives 60000), and the video bitrate is 1024*1024*32 = 33,554,432 bits per second.
     */
    public void configureRecorder() {
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setAudioChannels(1);
        mediaRecorder.setMaxDuration(maxDurationSeconds * 1000);
        mediaRecorder.setAudioEncodingBitRate(22050);
        mediaRecorder.setVideoEncodingBitRate(1024 * 1024 * 32);
        int videoWidth = 1280;
        int videoHeight = 720;
        if (CameraUtils.lastPreviewSize != null) {
            videoWidth = CameraUtils.lastPreviewSize.width;
            videoHeight = CameraUtils.lastPreviewSize.height;
        }
        mediaRecorder.setVideoSize(videoWidth, videoHeight);
    }

    /**
     * Uses the highest of 1080p, 720p and 480p the device has a profile for; with none of them,
     * the recorder is left unchanged.
     */
    private void applyCamcorderProfile() {
        CamcorderProfile profile = null;
        if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_1080P)) {
            profile = CamcorderProfile.get(CamcorderProfile.QUALITY_1080P);
        } else if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_720P)) {
            profile = CamcorderProfile.get(CamcorderProfile.QUALITY_720P);
        } else if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_480P)) {
            profile = CamcorderProfile.get(CamcorderProfile.QUALITY_480P);
        }

        if (profile != null) {
            mediaRecorder.setProfile(profile);
        }
    }

    public static CameraManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CameraManager(context);
        }
        return sInstance;
    }

    /**
     * Guards every public async entry point before anything is posted to the worker.
     */
    private void checkInitialized() {
        if (appContext == null) {
            throw new IllegalStateException("camera manager is not initialize");
        }
    }

    /**
     * Disconnects and releases the Camera object resources.
     * <p>
     * It is important for the Camera resources to be released as soon as it's not needed.
     */
    private synchronized void releaseCamera() {
        // Preview is stopped before release, and the field is nulled so isCameraOpen becomes
        // false.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (state != CameraState.STATE_IDLE) {
            setState(CameraState.STATE_IDLE);
        }
    }

    /**
     * Any camera not facing back is counted as front, and a later id of the same facing overwrites
     * an earlier one: ids 0 back, 1 front, 2 back give back 2 and front 1.
     */
    private void collectCameraIds() {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                backCameraId = i;
            } else {
                frontCameraId = i;
            }
        }
    }

    /**
     * 在工作线程打开相机，结果回调到主线程
     */
    public void openCameraAsync(final ResultCallback<Boolean> callback) {
        checkInitialized();
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                openCamera();
                // State is read on the worker right after openCamera, and only the resulting
                // boolean is passed to the main thread.
                final boolean opened = state == CameraState.STATE_OPENED;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(opened);
                    }
                });
            }
        });
    }

    /**
     * Turn on the torch
     * 打开闪光
     */
    public synchronized void turnOnTorch() {
        // Reads the current parameters first so other settings survive the flash change.
        if (isCameraOpen()) {
            parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameters);
            torchOn = true;
        }
    }

    /**
     * 停止录制并释放全部资源
     */
    public void shutdown() {
        // Stops recording and the timer, frees the recorder, then queues camera release on the
        // worker.
        stopRecorderAndTimer();
        releaseRecorder();
        releaseCameraAsync();
    }

    /**
     * 释放录制器资源
     */
    public void releaseRecorder() {
        // Marks the recorder released and drops the reference, so the next prepareRecorder builds
        // a new MediaRecorder; errors from release are only printed.
        recordState = RecordState.RELEASED;
        if (mediaRecorder != null) {
            mediaRecorder.setOnErrorListener(null);
            try {
                mediaRecorder.release();
            } catch (Exception t) {
                t.printStackTrace();
            }
        }
        mediaRecorder = null;
    }

    /**
     * 聚焦到指定点
     */
    public void focusOnPoint(float focusX, float focusY, final ResultCallback<Boolean> callback) {
        checkInitialized();
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                if (state != CameraState.STATE_OPENED) {
                    return;
                }
                // Cancels any running autofocus before new areas are set.
                camera.cancelAutoFocus();
                Camera.Parameters params = camera.getParameters();
                // Also switches the focus mode to auto, which autoFocus needs in order to use the
                // new areas.
                CameraUtils.applyFocusArea(previewSize, params, focusX, focusY);
                camera.setParameters(params);
                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(final boolean success, Camera camera) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onResult(success);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Set the camera view surface holder
     * 设置相机视图
     *
     * @param holder surface holder
     */
    public void setPreviewSurface(SurfaceHolder holder, int previewHeight, int previewWidth) {
        // The arguments arrive as height then width but are stored as x = width, y = height; all
        // CameraUtils math reads previewSize that way.
        surfaceHolder = holder;
        previewSize.set(previewWidth, previewHeight);
    }

    /**
     * 调整相机焦距
     */
    public void setZoom(final float distance) {
        checkInitialized();
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                if (state != CameraState.STATE_OPENED) {
                    return;
                }
                Camera.Parameters parameters = camera.getParameters();
                if (parameters.isZoomSupported()) {
                    // setParameters is called only when the zoom value actually changed.
                    if (CameraUtils.applyZoom(previewSize, parameters, distance)) {
                        camera.setParameters(parameters);
                    }
                }
            }
        });
    }

    /**
     * 停止录制,走保存流
     */
    public void stopRecording() {
        // Stops first, then reports the output path to the listener, then frees the recorder and
        // queues camera release.
        stopRecorderAndTimer();
        if (listener != null) {
            listener.onRecordStop(outputFile.getAbsolutePath());
        }
        releaseRecorder();
        releaseCameraAsync();
    }

    /**
     * Queued on the worker, so it runs after camera tasks posted earlier.
     */
    public void releaseCameraAsync() {
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                releaseCamera();
            }
        });
    }

    /**
     * 停止视频录制
     */
    public void stopRecorderAndTimer() {
        // Cancels the timer and detaches the error listener and preview display before stop; an
        // exception from stop is logged and not rethrown.
        if (timer != null) {
            timer.cancel();
        }
        if (mediaRecorder != null) {
            mediaRecorder.setOnErrorListener(null);
            mediaRecorder.setPreviewDisplay(null);
            try {
                mediaRecorder.stop();
            } catch (Exception t) {
                t.printStackTrace();
                LogUtils.logError(t);
            }
        }
        throw new RuntimeException("404 自己实现去");
    }

    /**
     * 切换摄像头
     */
    public void switchCamera(final ResultCallback<Boolean> callback) {
        checkInitialized();
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                // With one camera or fewer, nothing changes and no callback is made.
                if (!hasMultipleCameras()) {
                    return;
                }
                // Front switches to back and back to front; any other id, such as -1, falls back
                // to back.
                if (cameraId == backCameraId) {
                    cameraId = frontCameraId;
                } else if (cameraId == frontCameraId) {
                    cameraId = backCameraId;
                } else {
                    cameraId = backCameraId;
                }
                openCamera();
                final boolean opened = state == CameraState.STATE_OPENED;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(opened);
                        }
                    }
                });
            }
        });
    }

    public void takePicture(final ResultCallback<Bitmap> callback) {
        checkInitialized();
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                if (state != CameraState.STATE_OPENED) {
                    return;
                }
                // SHOOTING makes later focus, zoom and capture tasks return early until the camera
                // is released.
                setState(CameraState.STATE_SHOOTING);
                camera.takePicture(null, null, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera camera) {
                        // The camera is released as soon as the JPEG arrives, so the caller must
                        // reopen it before the preview can continue.
                        releaseCamera();
                        final Bitmap cropBitmap;
                        if (data != null && data.length > 0) {
                            Bitmap original = BitmapFactory.decodeByteArray(data, 0, data.length);
                            Matrix matrix = new Matrix();
                            // Rear images are rotated by this angle; front images are rotated by
                            // its complement and then mirrored horizontally. With orientation 90
                            // and offset 0, a rear shot turns 90 degrees and a front shot turns
                            // 270 then flips.
                            int orientation = calculateDisplayOrientation() + rotationOffset;
                            if (cameraId == backCameraId) {
                                matrix.setRotate(orientation);
                            } else {
                                matrix.setRotate((360 - orientation) % 360);
                                matrix.postScale(-1, 1);
                            }
                            cropBitmap = Bitmap.createBitmap(original, 0, 0,
                                    original.getWidth(), original.getHeight(), matrix, true);
                        } else {
                            // Empty or missing image data gives the callback a null bitmap.
                            cropBitmap = null;
                        }
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onResult(cropBitmap);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Turn off the torch
     * 关闭闪光
     */
    public synchronized void turnOffTorch() {
        if (isCameraOpen()) {
            // Reads the current parameters so other settings are kept.
            parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
            torchOn = false;
        }
    }

    /**
     * Start video recording
     * 开始录制
     *
     * @param listener callback
     */
    public void record(RecordListener listener) {
        this.listener = listener;
        unsupportedOperation();
        try {
            if (!isCameraOpen()) {
                openCamera();
            }
            prepareRecorder();
            recordState = RecordState.RECORDING;
            if (listener != null) {
                listener.onRecordStart();
            }
            elapsedSeconds = 0;
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (CameraManager.this.listener != null) {
                        listener.onProgress(elapsedSeconds, maxDurationSeconds);
                    }
                    elapsedSeconds++;
                    if (elapsedSeconds == maxDurationSeconds) {
                        stopRecording();
                    }
                }
            }, 0, 1000);
        } catch (Exception t) {
            t.printStackTrace();
            recordState = RecordState.RELEASED;
            if (mediaRecorder != null) {
                mediaRecorder.release();
            }
            releaseCameraAsync();
        }
    }

    /**
     * 获取相机
     *
     * @return Camera对象
     */
    public Camera getCamera() {
        // If the camera is closed, it opens it synchronously on the calling thread; the result is
        // still null when there is no surface or no camera.
        if (isCameraOpen()) {
            return camera;
        } else {
            openCamera();
            return camera;
        }
    }

    /**
     * 根据屏幕旋转计算相机的显示方向
     *
     * @return 显示方向角度
     */
    public int calculateDisplayOrientation() {
        // Combines the sensor mounting angle of cameraId with the screen rotation. Rear:
        // (orientation - degrees + 360) % 360, so 90 at rotation 0 gives 90. Front: (orientation +
        // degrees) % 360, then (360 - x) % 360 to offset the mirror, so 270 at rotation 0 gives
        // 270, then 90.
        Camera.CameraInfo camInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, camInfo);
        WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        int rotation = wm.getDefaultDisplay().getRotation();
        int degrees = 0;
        // A rotation value outside the four constants leaves degrees at 0.
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        int result;
        if (camInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (camInfo.orientation + degrees) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        } else {  // 后置
            result = (camInfo.orientation - degrees + 360) % 360;
        }
        return result;
    }

    private void setState(CameraState state) {
        this.state = state;
    }

    private void unsupportedOperation() {
        throw new RuntimeException("404 自己实现去");
    }

    public RecordState getRecordState() {
        return recordState;
    }

    public int getElapsedSeconds() {
        return elapsedSeconds;
    }

    /**
     * Is device has multiple camera
     *
     * @return result
     */
    public boolean hasMultipleCameras() {
        return Camera.getNumberOfCameras() > 1;
    }

    /**
     * Is camera open
     *
     * @return result
     */
    public boolean isCameraOpen() {
        // Needs both a camera object and a non-idle state, so SHOOTING still counts as open.
        return camera != null && state != CameraState.STATE_IDLE;
    }

    /**
     * 设置录像限制时长
     */
    public void setMaxDuration(int durationSeconds) {
        // Read when the recorder is next configured and by the recording timer.
        this.maxDurationSeconds = durationSeconds;
    }

    public void setRotationOffset(int rotationOffset) {
        this.rotationOffset = rotationOffset;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Keeps only a reference to the newest buffer.
        this.lastFrame = data;
    }

    /**
     * Null until the first preview frame arrives.
     */
    public byte[] getLastFrame() {
        return lastFrame;
    }
}
