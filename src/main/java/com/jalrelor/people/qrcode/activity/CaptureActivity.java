/*
 * Runs a camera QR scanner screen: it asks for camera permission until a grant is remembered in
 * preferences, opens the camera once the preview surface exists, and creates a ScanDecodeHandler
 * that drives decoding. A decoded text arrives through handleDecodeResult, which returns it under
 * RESULT_KEY with RESULT_OK and finishes. Camera state is shared through the CameraManager
 * singleton: initCamera opens it, and onPause stops the handler and closes it. The hasSurface flag
 * decides whether onResume opens the camera at once or waits for surfaceCreated. decodeQrFromFile
 * decodes a QR code from an image file instead of the camera.
 */
package com.jalrelor.people.qrcode.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.utils.PrefsUtils;
import com.jalrelor.people.qrcode.R;
import com.jalrelor.people.qrcode.camera.CameraManager;
import com.jalrelor.people.qrcode.decoding.ScanDecodeHandler;
import com.jalrelor.people.qrcode.decoding.InactivityTimer;
import com.jalrelor.people.qrcode.decoding.BitmapLuminanceSource;
import com.jalrelor.people.qrcode.view.ViewfinderView;
import com.jalrelor.toolslib.dialog.SimpleDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Scans a QR code with the camera and returns the decoded text as the activity result.
 */
@Route(path = "/QrCode/CapturePage")
public class CaptureActivity extends BaseStateBarActivity implements SurfaceHolder.Callback {

    /**
     * Extras key under which the scanned text is returned to the calling activity.
     */
    public final static String RESULT_KEY = "qr_scan_result";

    private static final long VIBRATE_MS = 200L;

    private InactivityTimer inactivityTimer;
    /**
     * True between surfaceCreated and surfaceDestroyed, which lets onResume reuse a surface that
     * survived a pause.
     */
    private boolean hasSurface;
    private boolean vibrateEnabled;
    /**
     * Null until initCamera succeeds and again after onPause, so getHandler can return null.
     */
    private ScanDecodeHandler captureHandler;

    /**
     * These two fields are private and only ever set to null in this class, so ScanDecodeHandler
     * always receives a null format list and a null character set.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private LinearLayout tipLayout;
    private TextView tipTitleView;
    private TextView tipLabelView;
    private ImageView lightButton;

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return captureHandler;
    }

    private ViewfinderView viewfinderView;

    /**
     * Holds the last image decoded by decodeQrFromFile.
     */
    private Bitmap scanBitmap;
    private RxPermissions permissionRequester;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q_c_activity_scanner;
    }

    @Override
    protected void initView() {
        viewfinderView = findViewById(R.id.viewfinder_content);
        lightButton = findViewById(R.id.light);
        tipLayout = findViewById(R.id.tipLayout);
        tipTitleView = findViewById(R.id.tipTitleTv);
        tipLabelView = findViewById(R.id.tipLabelTv);
        tipTitleView.setText("将二维码放入框内即可");
        tipLabelView.setText("扫描智能云盒设备正面二维码");
        inactivityTimer = new InactivityTimer(this);
        hasSurface = false;
        // Used later by onPermissionDialogClick to check and request the camera permission.
        permissionRequester = new RxPermissions(this);
        //是否需要请求拍照及录制视频权限
        if (!isCameraPermissionSaved()) {
            SimpleDialog.create(this, "拍照及录制视频权限申请", "需要您授权相机权限才可以扫码哦,请允许使用相关权限", "允许", "取消", false, this::onPermissionDialogClick).show();
        }
        //初始化摄像头
        CameraManager.init(getApplication());
        // Toggles the torch and swaps the icon to match the new state; does nothing if
        // CameraManager has no instance.
        lightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CameraManager mCameraManager = CameraManager.get();
                if (mCameraManager == null) {
                    return;
                }
                if (mCameraManager.isLightOn()) {
                    mCameraManager.closeLight();
                    lightButton.setImageResource(R.mipmap.q_c_light_open);
                } else {
                    mCameraManager.openLight();
                    lightButton.setImageResource(R.mipmap.q_c_light_close);
                }
            }
        });
        // Positions the tip and light views once the framing rectangle exists; it runs again after
        // a permission grant.
        scheduleTipLayout();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping and dropping the handler makes the next initCamera build a fresh one; the
        // camera is then released.
        if (captureHandler != null) {
            captureHandler.stopDecoding();
            captureHandler = null;
        }
        CameraManager mCameraManager = CameraManager.get();
        if (mCameraManager != null) {
            mCameraManager.closeCamera();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView scanPreview = findViewById(R.id.scanner_view);
        SurfaceHolder surfaceHolder = scanPreview.getHolder();
        if (hasSurface) {
            // activity在暂停时但不会停止，所以surface任然存在；surfaceCreated()不会调用，因此在这里激活照相机
            initCamera(surfaceHolder);
        } else {

            // 重置callback，等待激活
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        // The reset only affects handlers built later, for example from surfaceCreated, because a
        // direct initCamera above has already run.
        decodeFormats = null;
        characterSet = null;

        vibrateEnabled = true;

    }

    private boolean isCameraPermissionSaved() {
        // Reads the flag that onPermissionResult stores as true after a camera grant.
        Object obj = PrefsUtils.getPrefsValue(this, "app_camera_state", false);
        return ((Boolean) obj);
    }

    private void onPermissionResult(Permission permissionResult) throws Exception {
        // A denial shows a toast and closes the screen; a grant is remembered so later launches
        // skip the dialog, and the layout pass is scheduled again.
        if (!permissionResult.granted) {
            ToastUtils.showGrayMessage("小匠需要相机权限才能扫码哦");
            finish();
        } else {
            PrefsUtils.putPrefsValue(this, "app_camera_state", true);
            scheduleTipLayout();
        }
    }

    private void onPermissionDialogClick(int requestCode, int value) {
        // Value 1 starts the system permission request unless camera access is already granted;
        // any other value shows a toast and finishes.
        if (value == 1) {
            if (!permissionRequester.isGranted(Manifest.permission.CAMERA)) {
                //进入到这里代表没有权限.
                addDisposable(permissionRequester.requestEach(Manifest.permission.CAMERA).subscribe(this::onPermissionResult));
            }
        } else {
            ToastUtils.showGrayMessage("小匠需要相机权限才能扫码哦");
            finish();
        }
    }

    private void scheduleTipLayout() {
        // The 300 ms delay gives the views time to be measured, because the callback reads
        // tipLayout.getHeight().
        lightButton.postDelayed(this::layoutTipAndLight, 300);
    }

    private void layoutTipAndLight() {
        // Skipped while the activity is closing, since the delayed callback can fire after finish.
        if (isFinishing()) return;
        FrameLayout.LayoutParams lightLP = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lightLP.gravity = Gravity.CENTER_HORIZONTAL;
        Rect screenRect = CameraManager.get().getFramingRect();
        // Without a framing rectangle the tip and light keep their current layout and visibility.
        if (null == screenRect) return;
        FrameLayout.LayoutParams tipLP = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipLP.topMargin = screenRect.bottom;
        tipLayout.setLayoutParams(tipLP);
        // Example: a framing bottom of 800 px and a tip height of 60 px give a light top margin of
        // 800 + 90 = 890 px, half a tip height below the tip.
        lightLP.topMargin = (int) (screenRect.bottom + tipLayout.getHeight() * 1.5);
        lightButton.setLayoutParams(lightLP);
        tipLayout.setVisibility(View.VISIBLE);
        lightButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps a repeated callback from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * 激活相机和启动绘制预览
     *
     * @param surfaceHolder 获得视频帧的Surface抓图控件
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        // If opening the camera throws, the method returns before any handler exists, so no
        // decoding starts.
        try {
            CameraManager.get().openCamera(surfaceHolder);
            // The light button is shown only when the camera reports torch support, with its icon
            // matching the current torch state.
            if (CameraManager.get().isLightSupported()) {
                lightButton.setVisibility(View.VISIBLE);
                if (CameraManager.get().isLightOn()) {
                    lightButton.setImageResource(R.mipmap.q_c_light_close);
                } else {
                    lightButton.setImageResource(R.mipmap.q_c_light_open);
                }
            } else {
                lightButton.setVisibility(View.GONE);
            }
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // An existing handler is kept, so calling this again with a live handler does not start a
        // second one.
        if (captureHandler == null) {
            captureHandler = new ScanDecodeHandler(this, decodeFormats, characterSet);
        }
    }

    /**
     * Clears the result bitmap shown in the viewfinder.
     */
    public void refreshViewfinder() {
        viewfinderView.removeResultBitmap();
    }

    /**
     * 接受扫描结果
     *
     * @param rawResult   返回结果，成功的话里面保护二维码内容
     * @param barcode 生成新的bitmap图片对象
     */
    public void handleDecodeResult(Result rawResult, Bitmap barcode) {
        // Resets the inactivity timer and vibrates before returning the text; an empty text shows
        // a toast and finishes without setting a result, so the caller gets the default result.
        inactivityTimer.onActivity();
        vibrateIfEnabled();
        String resultString = rawResult.getText();
        if (TextUtils.isEmpty(resultString)) {
            Toast.makeText(CaptureActivity.this, "Scan failed!", Toast.LENGTH_SHORT).show();
        } else {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString(RESULT_KEY, resultString);
            resultIntent.putExtras(bundle);
            this.setResult(Activity.RESULT_OK, resultIntent);
        }
        CaptureActivity.this.finish();
    }

    private void vibrateIfEnabled() {
        // vibrateEnabled becomes true in each onResume and is false only before the first one.
        if (vibrateEnabled) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_MS);
        }
    }

    /**
     * 播放完成后回到开头
     */
    private final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };


    /**
     * 扫描图片二维码
     *
     * @param path 图片路径
     * @return 解析结果，失败时为 null
     */
    public Result decodeQrFromFile(String path) {
        // Returns null for an empty path, an unreadable image or a failed decode, so callers must
        // check for null.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Result result;
        Hashtable<DecodeHintType, String> hints = new Hashtable<>();
        hints.put(DecodeHintType.CHARACTER_SET, "UTF8"); // 设置二维码内容的编码
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 先获取原大小
        options.inJustDecodeBounds = true;
        // This bounds-only pass fills outHeight without loading pixels.
        scanBitmap = BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false; // 获取新的大小
        // Aims for an image about 200 px tall: a 1000 px tall image gives 1000 / 200 = 5, and an
        // image under 200 px gives 0, clamped to 1 for no downscaling.
        int sampleSize = (int) (options.outHeight / (float) 200);
        if (sampleSize <= 0) {
            sampleSize = 1;
        }
        options.inSampleSize = sampleSize;
        scanBitmap = BitmapFactory.decodeFile(path, options);
        if (scanBitmap == null) {
            return null;
        }
        // The pixels are binarized with HybridBinarizer and read by a QR-only reader with a UTF-8
        // character-set hint.
        BitmapLuminanceSource source = new BitmapLuminanceSource(scanBitmap);
        BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();
        try {
            result = reader.decode(bitmap1, hints);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
