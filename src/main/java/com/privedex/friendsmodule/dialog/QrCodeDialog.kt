/*
 * Shows a dialog with an optional title, an image loaded by Glide, optional content text, an
 * optional code line with a tappable copy label, and a save button. onCreate binds these views
 * from the constructor values. Save asks for storage permission through the fragment. Once
 * permission is granted, ll_container is rendered to a bitmap on the main thread. An IO coroutine
 * then writes it as a PNG under DCIM, registers it with MediaStore, and returns to Main to show
 * toasts and re-enable the button.
 */
package com.privedex.friendsmodule.dialog

import android.Manifest
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.privedex.friendsmodule.R
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil

import dbconfig.DbNameHelper

import io.reactivex.functions.Consumer

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QrCodeDialog(
    context: Context,
    var fragment: Fragment,
    var title: String? = null,
    var image: String? = null,
    var content: String? = null,
    var code: String? = null
) :
    Dialog(context, R.style.showDialogTheme) {
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_qrcode)
        val attributes = window!!.attributes
        // Screen width minus 40dp in pixels; e.g. a 1080px screen at 3x density gives 1080 - 120 =
        // 960px.
        attributes.width = ScreenUtil.getScreenWidth(context) - ScreenUtil.getPxByDp(40f)
        window?.attributes = attributes
        // Title and content views are hidden when their value is null or empty.
        findViewById<View>(R.id.tv_title).also {
            (it as TextView).text = title
            it.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        Glide.with(context).load(image).into(findViewById<ImageView>(R.id.iv_qrcode))
        findViewById<View>(R.id.tv_content).also {
            (it as TextView).text = content
            it.visibility = if (content.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        findViewById<TextView>(R.id.tv_code).also {
            if (code.isNullOrEmpty()) {
                it.visibility = View.GONE
            } else {
                // The span offsets below rely on this layout: four characters, a space, three
                // characters and a space put the code at index 9, followed by a space and the
                // two-character copy label.
                val s = "群满请加 微信号 $code 复制 \n邀请您入群"
                val spannableString = SpannableStringBuilder(s)
                // Green span from index 4 to the end of the code, with an empty listener so
                // tapping it does nothing; for a 6-character code it covers [4, 15).
                spannableString.setSpan(
                    ColorClickableSpan(
                        Color.parseColor("#67C23A"),
                        View.OnClickListener { }),
                    4, 9 + code!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                ) //可点击的文本内容
                // Blue span over the space and copy label right after the code, [9+L, 12+L), e.g.
                // [15, 18) for L = 6; tapping it copies the code and shows a toast.
                spannableString.setSpan(ColorClickableSpan(
                    Color.parseColor("#409EFF"),
                    object : View.OnClickListener {
                        override fun onClick(view: View) {
                            val cmb = context.getSystemService(
                                Context.CLIPBOARD_SERVICE
                            ) as ClipboardManager
                            // Copied as unlabeled plain text; the elvis fallback matters only if
                            // code is set to null after the dialog is shown.
                            cmb.setPrimaryClip(
                                ClipData.newPlainText(
                                    null,
                                    code ?: ""
                                )
                            )
                            Toast.makeText(
                                context,
                                "已复制到粘贴板",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }),
                    9 + code!!.length, 9 + code!!.length + 3,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // highlightColor is what LinkMovementMethod's selection paints behind a tapped
                // span; here it comes from R.color.transparent.
                it.highlightColor = context.resources.getColor(R.color.transparent)
                it.text = spannableString
                it.movementMethod =
                    LinkMovementMethod.getInstance() //调用LinkMovementMethod类的实例==》事件监听
                it.visibility = View.VISIBLE
            }
        }
        findViewById<View>(R.id.btn_save).setOnClickListener { v: View? -> requestSavePermission() }
    }

    /**
     * RxPermissions emits one Boolean, true only when both storage permissions are granted.
     */
    private fun requestSavePermission() {
        RxPermissions(fragment)
            .request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .subscribe(object : Consumer<Boolean> {
                override fun accept(aBoolean: Boolean) {
                    if (aBoolean) {
                        val linearLayout = findViewById<LinearLayout>(R.id.ll_container)
                        // Stays disabled until the finally block re-enables it, so repeated taps
                        // cannot start overlapping saves.
                        findViewById<View>(R.id.btn_save).setEnabled(false)
                        // The white cache background makes transparent parts of the container come
                        // out white in the PNG.
                        linearLayout.setDrawingCacheEnabled(true)
                        linearLayout.setDrawingCacheQuality(ViewGroup.DRAWING_CACHE_QUALITY_HIGH)
                        linearLayout.setDrawingCacheBackgroundColor(Color.WHITE)
                        linearLayout.buildDrawingCache()
                        // Captured on the main thread before the coroutine starts, since the view
                        // is drawn here.
                        val bitmap: Bitmap =
                            Bitmap.createBitmap(linearLayout.getDrawingCache(false))
                        //切记修改回去
                        linearLayout.setDrawingCacheEnabled(false)
                        GlobalScope.launch(Dispatchers.IO) {
                            // Written to DCIM at the root of external storage; the millisecond
                            // timestamp gives each save its own file name.
                            val dirPath =
                                Environment.getExternalStorageDirectory().absolutePath + File.separator + Environment.DIRECTORY_DCIM + File.separator
                            val fileName = "qrcode_" + System.currentTimeMillis() + ".png"
                            var fileOutputStream: FileOutputStream? = null
                            try {
                                val file = File(dirPath + fileName)
                                fileOutputStream = FileOutputStream(file)
                                bitmap.compress(
                                    Bitmap.CompressFormat.PNG,
                                    100,
                                    fileOutputStream
                                )
                                // 把文件插入到系统图库
                                MediaStore.Images.Media.insertImage(
                                    DbNameHelper.context.getContentResolver(),
                                    bitmap,
                                    file.getPath(),
                                    null
                                )
                                // 最后通知图库更新
                                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                                val uri: Uri
                                uri = Uri.fromFile(file)
                                intent.data = uri
                                DbNameHelper.context.sendBroadcast(intent)
                                // Toasts are shown from Main, so each outcome switches back.
                                withContext(Dispatchers.Main) {
                                    Toast.makeText(
                                        linearLayout.context,
                                        "保存成功",
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            } catch (e: Exception) {
                                // Any exception from opening the file through the scan broadcast
                                // ends here with a failure toast.
                                withContext(Dispatchers.Main) {
                                    Toast.makeText(
                                        linearLayout.context,
                                        "保存失败",
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            } finally {
                                // Runs after success or failure: the stream is closed if it was
                                // opened, and the button is re-enabled on Main.
                                fileOutputStream?.close()
                                withContext(Dispatchers.Main) { findViewById<View>(R.id.btn_save).setEnabled(true) }
                            }
                        }
                    } else {
                        // On denial the button was never disabled, so only this toast is shown.
                        Toast.makeText(context, "未给予权限,无法使用此功能", Toast.LENGTH_LONG).show()
                    }
                }
            })
    }
}
