/*
 * A camera preview widget that inflates its own layout and drives the shared CameraManager from
 * surface callbacks, touch gestures, button clicks and accelerometer updates. It reports outcomes
 * to one CameraListener. The camera opens when the surface reports its size and again in onResume
 * if the surface already exists; onPause releases it and stops sensor updates, so the host must
 * forward its own pause and resume. Taps focus with an animated marker, pinches zoom, and tilting
 * the device rotates the switch icon and sets the capture rotation offset. type 0 is photo mode,
 * the only mode in which the capture button acts.
 */
package com.jalrelor.people.bank.camera;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.bank.R;

public class CameraVideoView extends FrameLayout implements SensorEventListener, View.OnClickListener {
    private SurfaceView surfaceView;
    private FocusView focusView;
    private ImageView switchView, flashView;
    private Chronometer timer;
    private CircleMediaProgress recordButton;
    private SensorManager sensorManager;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    private CameraManager camera;
    /**
     * Holds the last orientation accepted from the accelerometer, starting at 0; it is also the
     * start angle for the next switch-icon animation.
     */
    private int orientation;
    /**
     * True only between surfaceCreated and surfaceDestroyed; onResume checks it so the camera is
     * never opened without a surface.
     */
    private boolean surfaceReady;
    /**
     * 0 means photo mode, and setType refuses to change it while a recording is in progress.
     */
    private int type;//拍照或者录视频
    private CameraListener listener;
    private Context context;

    public CameraVideoView(@NonNull Context context) {
        this(context, null);
    }

    public CameraVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public Camera getCamera() {
        return camera.getCamera();
    }

    public byte[] getData() {
        return camera.getLastFrame();

    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // 0xff000000 is opaque black, shown behind the preview before frames arrive.
        setBackgroundColor(0xff000000);
        LayoutInflater.from(getContext()).inflate(R.layout.bank_post_camera_video_layout, this, true);
        surfaceView = findViewById(R.id.cameraSurface);
        focusView = findViewById(R.id.cameraFocusView);
        switchView = findViewById(R.id.cameraSwitchIv);
        flashView = findViewById(R.id.cameraFlashIv);
        timer = findViewById(R.id.mediaChronometer);
        recordButton = findViewById(R.id.cameraStartIv);
        surfaceView.setOnTouchListener(touchListener);
        surfaceView.getHolder().addCallback(surfaceCallback);
        // All camera work goes through the instance that getInstance returns for this context.
        camera = CameraManager.getInstance(context);
        gestureDetector = new GestureDetector(getContext(), gestureListener);
        scaleDetector = new ScaleGestureDetector(getContext(), scaleListener);
        sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        switchView.setOnClickListener(this);
        flashView.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        surfaceView.setKeepScreenOn(true);

    }


    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The scale detector sees every event first, and while a pinch is in progress the
            // event stops there, so a two-finger zoom does not also trigger tap-to-focus.
            scaleDetector.onTouchEvent(event);
            if (scaleDetector.isInProgress()) return true;
            return gestureDetector.onTouchEvent(event);
        }
    };

    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            surfaceReady = true;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // The new surface size is handed to the manager first. A camera that is already open
            // is released, so the next open uses that size.
            camera.setPreviewSurface(holder, width, height);
            if (camera.isCameraOpen()) {
                camera.releaseCameraAsync();
            }
            camera.openCamera(new CameraManager.ResultCallback<Boolean>() {
                @Override
                public void onResult(Boolean value) {
                    if (!value && listener != null)
                        listener.onError(new Exception("open camera failed"));
                    if (value && listener != null)
                        listener.onCameraOpened();
                }
            });
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            surfaceReady = false;
        }
    };

    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent event) {
            // Returning false when the camera is closed makes the detector ignore the rest of this
            // gesture.
            if (!camera.isCameraOpen()) return false;
            // Removing and reposting the hide task restarts the 1.5 s timeout, so repeated taps
            // keep the marker visible.
            focusView.removeCallbacks(hideFocusTask);
            focusView.postDelayed(hideFocusTask, 1500);
            focusView.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) focusView.getLayoutParams();
            // Centers the marker on the touch point; a 120 px wide marker tapped at x 300 gets a
            // left margin of 240.
            params.leftMargin = (int) event.getX() - params.width / 2;
            params.topMargin = (int) event.getY() - params.height / 2;
            focusView.setLayoutParams(params);
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(focusView, "scaleX", 1f, .5f);
            animator1.setDuration(300);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(focusView, "scaleY", 1f, .5f);
            animator2.setDuration(300);
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(focusView, "alpha", 1f, .3f, 1f, .3f, 1f, .3f, 1f);
            animator3.setDuration(600);
            AnimatorSet set = new AnimatorSet();
            // The two scale animations shrink the marker together over 300 ms, and only then does
            // the alpha blink run for 600 ms.
            set.play(animator1).with(animator2).before(animator3);
            set.start();
            CameraManager.ResultCallback callback = new CameraManager.ResultCallback<Boolean>() {
                @Override
                public void onResult(Boolean value) {
                    // The tag holds the newest focus callback, so a late result from an earlier
                    // tap does not hide the marker for a later one; onFocusFinished still fires
                    // for every result.
                    if (focusView.getTag() == this && focusView.getVisibility() == View.VISIBLE)
                        focusView.setVisibility(View.INVISIBLE);
                    if (listener != null) listener.onFocusFinished();
                }
            };
            focusView.setTag(callback);
            camera.focusAt(event.getX(), event.getY(), callback);
            return true;
        }
    };

    private ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.OnScaleGestureListener() {


        /**
         * 屏幕上检测到的最后一个跨度
         */
        private float lastSpan;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Zoom is driven by the change in finger span since the previous event, not the total;
            // going from 200 to 230 px calls zoom(30).
            float span = detector.getCurrentSpan() - lastSpan;
            lastSpan = detector.getCurrentSpan();
            if (camera.isCameraOpen()) {
                camera.zoom(span);
                return true;
            } else return false;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Resets the span at the start of each pinch so the first change is not measured from
            // the previous gesture. Returning false while the camera is closed makes the detector
            // skip the pinch.
            lastSpan = detector.getCurrentSpan();
            return camera.isCameraOpen();
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            Log.d("ContentValues", "onScaleEnd");
        }

    };

    private Runnable hideFocusTask = new Runnable() {
        @Override
        @SuppressWarnings("all")
        public void run() {
            if (focusView.getVisibility() == VISIBLE){
                focusView.setVisibility(INVISIBLE);
            }

        }
    };

    /**
     * Only failure is reported; a successful switch produces no callback.
     */
    private void onSwitchResult(Boolean aBoolean) {
        if (!aBoolean && listener != null)
            listener.onError(new Exception("switch camera failed"));
    }

    private void animateSwitchIcon(int from, int to) {
        // With a single camera the switch icon is not animated.
        if (!camera.hasMultipleCameras()) return;
        int delta = to - from;
        // Normalizes the turn to the shorter direction, within -180 to 180. Going from 0 to 270
        // gives a delta of 270, which becomes -90, so the icon animates from 0 to 90 degrees, the
        // negative of the device rotation.
        if (delta > 180) delta -= 360;
        else if (delta < -180) delta += 360;
        RotateAnimation animation = new RotateAnimation(-from, -from - delta,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        switchView.startAnimation(animation);
    }

    /**
     * Releases the camera and stops accelerometer updates; the host must call this from its own
     * onPause.
     */
    public void onPause() {
        if (camera.isCameraOpen()) {
            camera.releaseCameraAsync();
        }
        sensorManager.unregisterListener(this);
    }

    public void onResume() {
        // When the surface does not exist yet, opening is left to surfaceChanged, which runs once
        // the surface is sized.
        if (!camera.isCameraOpen() && surfaceReady)
            camera.openCamera(new CameraManager.ResultCallback<Boolean>() {
                @Override
                public void onResult(Boolean value) {
                    if (!value && listener != null)
                        listener.onError(new Exception("open camera failed"));
                    if (value && listener != null)
                        listener.onCameraOpened();
                }
            });

        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        // In photo mode, the timer base and progress ring are reset on each resume.
        if (type == 0) {
            timer.setBase(SystemClock.elapsedRealtime());
            recordButton.setProgress(0);

        }
    }

    @Override
    public void onClick(View view) {
        if (view == switchView) {
            camera.switchCamera(aBoolean -> onSwitchResult(aBoolean));
        } else if (view == flashView) {
            // The torch state is read from the manager's torchOn field, and the icon is set to the
            // action the next tap will perform.
            if (!camera.torchOn) {
                camera.turnOnTorch();
                flashView.setBackgroundResource(R.mipmap.ic_flash_close);
            } else {
                flashView.setBackgroundResource(R.mipmap.ic_flash_open);
                camera.turnOffTorch();
            }
        }  else if (view == recordButton) {
                // Only photo mode captures; any other type makes the button do nothing here.
                if (type == 0) {
                    camera.takePhoto(new CameraManager.ResultCallback<Bitmap>() {
                        @Override
                        public void onResult(Bitmap value) {
                            try {
                                if (listener != null)
                                    listener.onPhotoSaved("filePath");

                            } catch (Exception e) {
                                e.printStackTrace();
                                camera.openCamera(new CameraManager.ResultCallback<Boolean>() {
                                    @Override
                                    public void onResult(Boolean value) {
                                        LogUtils.logError("图片保存失败后重新打开相机 ======>>>" + value);
                                    }
                                });
                                LogUtils.logError("图片保存失败====》》》" + e);
                                if (listener != null)
                                    listener.onPhotoFailed();
                            }
                        }
                    });
                }

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the listener means callbacks that arrive after detachment are dropped, not
        // delivered to a host that is gone.
        listener = null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) return;
        int orientation = CameraUtils.getSwipeOrientation(event.values[0], event.values[1]);
        // Negative values from getSwipeOrientation are ignored, and only a change of orientation
        // acts. The animation needs the old value, so the field is overwritten last.
        if (orientation >= 0 && orientation != this.orientation) {
            animateSwitchIcon(this.orientation, orientation);
            camera.setRotationOffset(orientation);
            this.orientation = orientation;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void setType(int type) {
        // A type change during recording is refused, and only onRecordBusy is reported.
        if (camera.getRecordState() == RecordState.RECORDING) {
            if (listener != null)
                listener.onRecordBusy();
            return;
        }
        this.type = type;
        // Photo mode resets the progress ring and hides the timer; every other type shows it.
        if (type == 0) {
            recordButton.setProgress(0);
            timer.setVisibility(GONE);
        } else {
            timer.setVisibility(VISIBLE);

        }
    }

    public void setCameraListener(CameraListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks reach the host only after setCameraListener and only until the view is detached
     * from its window.
     */
    public interface CameraListener {
        void onCameraOpened();

        void onError(Throwable error);

        void onVideoSaved(String filePath);

        void onFocusFinished();

        void onPhotoSaved(String filePath);

        void onRecordBusy();

        void onPhotoFailed();
    }
}
