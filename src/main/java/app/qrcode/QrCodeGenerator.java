/*
 * Renders text into a square QR code Bitmap using ZXing's QRCodeWriter. Four convenience methods
 * fix UTF-8, level L and margin "0", then call encodeQrCode. encodeQrCode builds encoding hints,
 * maps each BitMatrix cell to a pixel colour, and can hand the result to overlayLogo to draw a
 * centred logo. Empty text, a non-positive width or a WriterException all yield null.
 */
package app.qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeGenerator {

  /**
   * Passed as a string hint, which the writer parses into the quiet-zone width in modules; "0"
   * leaves no border around the code.
   */
  private static final String marginHint = "0";

  /**
   * L is the lowest error-correction level, so a given text needs the fewest modules.
   */
  private static final String errorCorrectionLevel = "L";

  @Nullable
  private static Bitmap overlayLogo(@Nullable Bitmap bitmap, @Nullable Bitmap logo, float logoRatio) {
    if (bitmap == null) {
      return null;
    }
    if (logo == null) {
      return bitmap;
    }
    if (logoRatio < 0f || logoRatio > 1f) {
      logoRatio = 0.2f;
    }
    int qrCodeWidth = bitmap.getWidth();
    int qrCodeHeight = bitmap.getHeight();
    int logoWidth = logo.getWidth();
    int logoHeight = logo.getHeight();
    Bitmap bmpWithBorder = Bitmap.createBitmap(qrCodeWidth, qrCodeHeight, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bmpWithBorder);
    canvas.drawBitmap(bitmap, 0, 0, null);
    int qrCodeCX = qrCodeWidth / 2;
    int qrCodeCY = qrCodeHeight / 2;
    float scaledWidth = qrCodeWidth * logoRatio;
    float scaledHeight = qrCodeHeight * logoRatio;
    // The x and y scales are computed separately, so a non-square logo is stretched to cover the
    // same fraction of both axes.
    float sx = scaledWidth / logoWidth;
    float sy = scaledHeight / logoHeight;
    // The canvas is scaled about the centre, so a logo drawn at its unscaled centred origin stays
    // centred. With a 400px QR, ratio 0.2 and a 100px logo: sx is 0.8, the logo is drawn at 150,
    // and it maps to 200+(150-200)*0.8=160, so it spans 160..240.
    canvas.scale(sx, sy, qrCodeCX, qrCodeCY);
    canvas.drawBitmap(logo, qrCodeCX - logoWidth / 2, qrCodeCY - logoHeight / 2, null);
    return bmpWithBorder;
  }

  /**
   * 生成二维码
   *
   * @param text                 需要生成二维码的文字、网址等
   * @param width                需要生成二维码的大小
   * @param characterSet         字符编码
   * @param errorCorrectionLevel 容错率 L：7% M：15% Q：25% H：35%
   * @param margin               边框距
   * @param onColor              黑色的色值
   * @param offColor             白色的色值
   * @param backgroundDrawable   背景图
   * @param logo                 logo图
   * @param logoRatio            logo占View的百分比（1为100%）
   * @return Bitmap bitmap
   */
  @Nullable
  public static Bitmap encodeQrCode(
      @Nullable String text,
      int width,
      @Nullable String characterSet,
      @Nullable String errorCorrectionLevel,
      @Nullable String margin,
      @ColorInt int onColor,
      @ColorInt int offColor,
      @Nullable Bitmap backgroundDrawable,
      @Nullable Bitmap logo,
      float logoRatio) {

    // Null or empty text returns null before any encoding work.
    if (TextUtils.isEmpty(text)) {
      return null;
    }
    if (width <= 0) {
      return null;
    }
    try {
      Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
      // Each hint is added only when non-empty, so an omitted value leaves the writer's own
      // default in place.
      if (!TextUtils.isEmpty(characterSet)) {
        hints.put(EncodeHintType.CHARACTER_SET, characterSet);
      }
      if (!TextUtils.isEmpty(errorCorrectionLevel)) {
        hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel);
      }
      if (!TextUtils.isEmpty(margin)) {
        hints.put(EncodeHintType.MARGIN, margin);
      }

      QRCodeWriter writer = new QRCodeWriter();
      // The matrix is requested at width×width; the loops below read only that many cells.
      BitMatrix matrix = writer.encode(text, BarcodeFormat.QR_CODE, width, width, hints);
      Bitmap bgDrawable = null;
      if (backgroundDrawable != null) {
        // The background is scaled to exactly width×width, so getPixel(x, y) stays in range for
        // every cell. Filtering is off.
        bgDrawable = Bitmap.createScaledBitmap(backgroundDrawable, width, width, false);
      }
      // The pixel array is row-major with index y*width+x, matching the stride of width passed to
      // setPixels.
      int[] pixels = new int[width * width];
      for (int y = 0; y < width; y++) {
        for (int x = 0; x < width; x++) {
          // Set modules take the background pixel, or onColor when there is no background. Unset
          // modules always take offColor, so a background shows only through the dark modules.
          if (matrix.get(x, y)) {
            if (bgDrawable != null) {
              pixels[y * width + x] = bgDrawable.getPixel(x, y);
            } else {
              // 设置二维码颜色
              pixels[y * width + x] = onColor;
            }
          } else {
            // 设置二维码背景
            pixels[y * width + x] = offColor;
          }
        }
      }
      Bitmap bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
      bitmap.setPixels(pixels, 0, width, 0, 0, width, width);
      // Only createQrBitmapWithLogo passes a logo, so the other helpers skip this step.
      if (logo != null) {
        bitmap = overlayLogo(bitmap, logo, logoRatio);
      }
      return bitmap;
    } catch (WriterException e) {
      e.printStackTrace();
    }
    return null;
  }

  @Nullable
  public static Bitmap createQrBitmap(@Nullable String text, int width) {
    // Black on white, UTF-8, level L, no margin, with no background or logo.
    return encodeQrCode(text, width, "UTF-8", errorCorrectionLevel, marginHint, Color.BLACK,
        Color.WHITE, null, null, 0.0f);
  }

  public static Bitmap createQrBitmapWithColors(String text, int width, @ColorInt int onColor,
      @ColorInt int offColor) {
    // Same fixed settings as createQrBitmap, with caller-chosen colours for set and unset modules.
    return encodeQrCode(text, width, "UTF-8", errorCorrectionLevel, marginHint, onColor,
        offColor, null, null, 0.0f);
  }

  @Nullable
  public static Bitmap createQrBitmapWithBackground(String text, int width, Bitmap background) {
    // The background image fills the dark modules, and light modules stay white.
    return encodeQrCode(text, width, "UTF-8", errorCorrectionLevel, marginHint, Color.BLACK,
        Color.WHITE, background, null, 0.0f);
  }

  @Nullable public static Bitmap createQrBitmapWithLogo(String text, int width, @Nullable Bitmap logo,
      float logoRatio) {
    // logoRatio is the fraction of the QR size the logo covers; a value outside 0..1 becomes 0.2
    // in overlayLogo.
    return encodeQrCode(text, width, "UTF-8", errorCorrectionLevel, marginHint, Color.BLACK,
        Color.WHITE, null, logo, logoRatio);
  }
}
