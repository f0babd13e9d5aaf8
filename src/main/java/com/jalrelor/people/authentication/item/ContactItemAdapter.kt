/*
 * Shows one editable contact-name field per row and writes every edit back into the matching bean
 * in list. A ContactNameWatcher is attached once per holder at creation; each bind first tags the
 * field with its position under tag_nine and then sets the text, so the watcher fired by setText
 * writes the same name back to the correct bean. Rows whose bean disallows editing are made
 * non-focusable and disabled.
 */
package com.jalrelor.people.authentication.item

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.jalrelor.common.base.adapter.BaseMultiAdapter
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.CertificationPeopleBean
import com.elleren.jacenmultiadapter.BaseViewHolder

class ContactItemAdapter : BaseMultiAdapter<CertificationPeopleBean.ContactBean, BaseViewHolder>() {

    override fun getViewHolderLayoutId(): Int {
        return R.layout.auth_item_contact_people
    }


    override fun onCreateViewHolder(context: Context?, parent: ViewGroup?): BaseViewHolder {
        val viewHolder = super.onCreateViewHolder(context, parent)
        val nameView = viewHolder.getView(R.id.edit) as TextView
        // Attached once here rather than in bind, so recycled holders never stack several watchers
        // on one field.
        nameView.addTextChangedListener(ContactNameWatcher(nameView, this))
        return viewHolder
    }


    override fun onBindViewHolder(holder: BaseViewHolder?, data: CertificationPeopleBean.ContactBean?, position: Int) {

        data!!
        if (holder != null) {
            val view = holder.getView(R.id.edit) as EditText
            // Must precede setText: the watcher fired by setText resolves its bean through this
            // tag.
            view.setTag(R.id.tag_nine, position)
            view.setText(data.name)
            setEditable(view, data.isAllowEdit)
        }

    }

    /**
     * All three flags change together; disabling alone would still let the field take focus, and
     * focus alone would leave it enabled.
     */
    private fun setEditable(editView: EditText, isAllowEdit: Boolean) {
        if (!isAllowEdit) {
            editView.isFocusableInTouchMode = false
            editView.isEnabled = false
            editView.isFocusable = false
        } else {
            editView.isFocusableInTouchMode = true
            editView.isEnabled = true
            editView.isFocusable = true
        }
    }

    class ContactNameWatcher(private val textView: TextView, private val contactAdapter: ContactItemAdapter) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Before the first bind the field has no tag, so text changes are ignored instead of
            // indexing list.
            textView.getTag(R.id.tag_nine) ?: return
            val tag = textView.getTag(R.id.tag_nine) as Int
            // The index is the position from the most recent bind of this field.
            val bean = contactAdapter.list[tag]
            bean.name = s.toString()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }

}
