/*
 * Shows free-text experience rows with a live character count, voice input and insertion of label
 * text. Voice input first checks a stored flag: if unset, a consent dialog is shown, and only on
 * acceptance is the RECORD_AUDIO runtime permission requested; a grant sets the flag, scrolls the
 * list and opens the audio dialog, whose result is appended to the text as it was when the dialog
 * opened. Typed text is written back to the bean found through the tag_nine position. insertTag
 * always targets the holder bound most recently.
 */
package com.jalrelor.people.authentication.item

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrelor.common.base.adapter.BaseMultiAdapter
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.ActivityStackManager
import com.jalrelor.common.utils.PrefsUtils
import com.jalrelor.people.audio.AudioInputDialog
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.CertificationPeopleBean
import com.jalrelor.toolslib.dialog.SimpleDialog
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.tbruyelle.rxpermissions2.RxPermissions
import display.DensityUtils

class ExperienceItemAdapter(private val permissions: RxPermissions?, val fragmentManager: FragmentManager, val recyclerView: RecyclerView) : BaseMultiAdapter<CertificationPeopleBean.ExperienceBean, BaseViewHolder>(

) {
    /**
     * Both paddings are computed once, on the first holder creation: side 20dp, bottom four times
     * that, e.g. 40px and 160px at density 2.
     */
    private var bottomPadding = 0
    private var sidePadding = 0
    /**
     * Replaced on every bind; calling insertTag before any bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentHolder: BaseViewHolder

    override fun onCreateViewHolder(context: Context?, parent: ViewGroup?): BaseViewHolder {
        if (sidePadding == 0) {
            sidePadding = DensityUtils.dpToPx(context, 20f)
            bottomPadding = sidePadding * 4
        }
        val viewHolder: BaseViewHolder = super.onCreateViewHolder(context, parent)
        val editText = viewHolder.getView(R.id.edit) as EditText
        val editCount = viewHolder.getView(R.id.editCount) as TextView
        editText.addTextChangedListener(ExperienceTextWatcher(editText, this, editCount))
        val voice = viewHolder.getView(R.id.voiceText) as TextView
        voice.setOnClickListener {
            onVoiceInputClick(editText, it)
        }


        viewHolder.itemView.setTag(R.id.tag_eight, true)
        return viewHolder
    }

    private fun onVoiceInputClick(text: EditText, view: View) {
        // The flag defaults to false and is set true only after the runtime permission is granted,
        // so the consent dialog shows until then.
        val recordAudioPermission = PrefsUtils.getPrefsValue(ActivityStackManager.getInstance().topActivity, "app_record_audio_state", false) as Boolean

        // which equal to 1 from this dialog is treated as acceptance in onRecordDialogResult.
        if (!recordAudioPermission) { //访问权限为空或者false时，显示访问dialog
            SimpleDialog.create(ActivityStackManager.getInstance().topActivity, "录音权限申请", "要您授权录音权限才可以语音输入哦，请允许使用该权限", "允许", "取消", false) { index: Int, which: Int -> onRecordDialogResult(text, index, which) }.show()
        } else { //访问权限为true
            requestRecordPermission(text)
        }
    }

    @SuppressLint("CheckResult")
    private fun requestRecordPermission(editView: EditText) {
        // permissions must be non-null whenever voice input is used, or this throws.
        permissions!!.request(Manifest.permission.RECORD_AUDIO)
                .subscribe { granted: Boolean -> onRecordPermissionResult(editView, granted) }
    }


    private fun onRecordDialogResult(text: EditText, index: Int, which: Int) {
        if (which == 1) {
            requestRecordPermission(text)
        } else {
            ToastUtils.showGrayIfNotEmpty("小匠需要您授权录音权限才可以语音输入哦")
        }
    }

    private fun onRecordPermissionResult(editView: EditText, granted: Boolean) {
        if (granted) {
            PrefsUtils.putPrefsValue(context, "app_record_audio_state", true)
            // Scrolls the list 500px first, then opens the dialog.
            recyclerView.scrollBy(0, 500)
            showAudioInput(editView, fragmentManager)
        } else {
            ToastUtils.showGrayIfNotEmpty("小匠需要您授权录音权限才可以语音输入哦")
        }
    }

    private fun showAudioInput(editEt: EditText, fragmentManager: FragmentManager) {
        // The text is captured now, so edits made while the dialog is open are replaced by content
        // plus the recognised text.
        val content = editEt.text.toString()
        AudioInputDialog().show(context, fragmentManager) { s: String ->
            onAudioTextResult(editEt, content, s)
        }
    }

    private fun onAudioTextResult(editEt: EditText, content: String, s: String) {
        appendAudioText(editEt, content, s)

    }

    /**
     * Inserts the label followed by the separator at the cursor of the last-bound row, e.g. "ab"
     * with the cursor at 2 and tag "X" becomes "abX、".
     */
    fun insertTag(tagMessage: String) {
        val editText = currentHolder.getView(R.id.edit) as EditText
        var index = editText.selectionStart
        // selectionStart is -1 when the field has no selection; focusing and moving the cursor to
        // the end gives a valid index.
        if (index == -1) {
            editText.requestFocus()
            editText.setSelection(editText.text.length)
            index = editText.selectionStart
        }
        // If still -1, nothing is inserted.
        if (index == -1) {
            return
        }
        editText.text.insert(index, "$tagMessage、")
    }

    private class ExperienceTextWatcher(private val editText: EditText, private val experienceAdapter: ExperienceItemAdapter, private val countView: TextView) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            s?.let {
                // The counter updates on every change, including the echo from setText during bind
                // and before any tag exists.
                countView.text = "${it.length}/500"
            }
            editText.getTag(R.id.tag_nine) ?: return
            val tag = editText.getTag(R.id.tag_nine) as Int
            // Writes into list through the position tag, the same scheme as in the contact rows.
            val bean = experienceAdapter.list[tag] as CertificationPeopleBean.ExperienceBean
            bean.value = s.toString()
        }
    }


    override fun getViewHolderLayoutId(): Int {
        return R.layout.auth_item_experience_people
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: CertificationPeopleBean.ExperienceBean?, position: Int) {

        data!!
        if (holder != null) {
            currentHolder = holder
            val editText = holder.getView(R.id.edit) as EditText
            editText.setTag(R.id.tag_nine, position)
            // The tag is set first so the watcher fired here writes this same value back to the
            // right bean and refreshes the count.
            editText.setText(data.value)
            holder.setVisibility(R.id.topLine, if (data.isShowTopLine) View.VISIBLE else View.GONE)
            applyPadding(holder, data)
        }

    }

    private fun applyPadding(baseViewHolder: BaseViewHolder, data: CertificationPeopleBean.ExperienceBean) {
        // Only rows flagged isShowBottomHeight get the bottom padding and the bottom line.
        baseViewHolder.itemView.setPadding(sidePadding, 0, sidePadding, if (data.isShowBottomHeight) bottomPadding else 0)
        baseViewHolder.setVisibility(R.id.bottomLine, if (data.isShowBottomHeight) View.VISIBLE else View.GONE)
    }

    fun appendAudioText(editEt: EditText, content: String, newContent: String) {
        // Setting the whole text replaces the field's contents, and the cursor is then moved to
        // the end.
        val text = String.format("%s%s", content, newContent)
        editEt.setText(text)
        editEt.setSelection(editEt.text.length)
    }
}
