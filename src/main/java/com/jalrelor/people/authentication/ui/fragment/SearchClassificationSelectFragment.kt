/*
 * Runs a debounced text search over classification data and shows the results in one RecyclerView.
 * Callers pass text to requestSearch. It saves the text in mContent, removes any pending search
 * and queues message 2, then posts message 1 after a delay. Message 1 carries the text and the
 * loading flags as a JSONObject. When message 1 runs, the handler sets the loading state and asks
 * the presenter for a brand search when mType is 3, or a craftsman query otherwise. The matching
 * success or error callback then fills the adapter or shows an empty or error state. Taps on a row
 * go to mOnClassificationSelectItemClickListener.
 */
package com.jalrelor.people.authentication.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Handler
import android.os.Message
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.classify.ClassifySelectListener
import com.alibaba.fastjson.JSONObject
import com.jalrelor.common.base.BaseMvpFragment
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.ClassificationSelectSearchBean
import com.jalrelor.people.authentication.item.ClassificationSearchAdapter
import com.jalrelor.people.authentication.mvp.classfication.ClassificationContract2
import com.jalrelor.people.authentication.mvp.classfication.ClassificationPresenterImpl2
import com.elleren.jacenmultiadapter.JacenMultiAdapter

class SearchClassificationSelectFragment : BaseMvpFragment<ClassificationPresenterImpl2>(),
    ClassificationContract2.ClassificationView {

    /**
     * Set by the host. Each row tap passes the tapped bean to it, and while it is null taps do
     * nothing.
     */
    var mOnClassificationSelectItemClickListener: ClassifySelectListener? = null
    private var mType = 0      // 分类类型：3 机械（按机械品牌搜索），其他值作为参数传给工种查询
    private var mContent: String? = null
    /**
     * Read from the "mechanicalId" argument and used only by the brand search that runs when mType
     * is 3.
     */
    internal var mMechanicalId: String = ""

    /**
     * When there are no arguments, or a key is missing, the current field values stay as they are
     * (mType keeps 0).
     */
    private fun configParameter() {
        arguments?.let {
            mType = it.getInt("type", mType)
            mMechanicalId = it.getString("mechanicalId", "")
        }
    }

    override fun initView() {
        // Arguments must be read before the adapter is built, because ClassificationSearchAdapter
        // copies mType into selectedType only once, when it is created.
        configParameter()
        configRecyclerView()
    }


    private fun configRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.searchRecyclerView).run {
            adapter = createAdapter()
        }
    }

    private fun createAdapter(): JacenMultiAdapter<*> {
        val adapter = JacenMultiAdapter<ClassificationSelectSearchBean>(
            context,
            ArrayList(),
            ClassificationSearchAdapter().apply { this.selectedType = mType })

        adapter.setOnClickListener { view, index ->
            mOnClassificationSelectItemClickListener?.onItemClick(adapter.getItem(index))
        }
        return adapter
    }

    override fun createPresenter(): ClassificationPresenterImpl2 = ClassificationPresenterImpl2()
    override fun getLayoutId(): Int = R.layout.auth_layout_frag_search_classification_select

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * A requestSearch call made before the view existed still saved its text in mContent. That
     * search is replayed here, with no loading indicator.
     */
    override fun initData() {
        mContent?.let {
            requestSearch(it, false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears every queued message, so a delayed search cannot reach the presenter after the
        // fragment is destroyed.
        mSearchHandler?.removeCallbacksAndMessages(null)
    }

    override fun onRetryData() {
        super.onRetryData()
        // Reruns the last text at once (delay 0), with the loading indicator on a white
        // background.
        requestSearch(mContent, true, true, 0)
    }


    /**
     * A null or empty list clears the rows from the previous query before the empty hint is shown,
     * so old results do not remain behind it.
     */
    override fun craftsmanQuerySuccess(list: List<ClassificationSelectSearchBean>?) {
        val adapter = requireView().findViewById<RecyclerView>(R.id.searchRecyclerView).adapter
        (adapter as JacenMultiAdapter<ClassificationSelectSearchBean>).run {
            if (list.isNullOrEmpty()) {
                getList().clear()
                notifyDataSetChanged()
                setNetLoadingBackgroundColor(Color.WHITE)
                showNetLoadEmpty("没有找到您想要的结果\n您可以尝试“更换搜索词”", R.mipmap.empty_eight, false)
            } else {
                setData(list)
            }
        }
    }

    /**
     * Existing rows are not cleared here. Only the error state with the network-error image is
     * shown.
     */
    override fun craftsmanQueryError(msg: String?) {
        setNetLoadingBackgroundColor(Color.WHITE)
        showNetLoadEmpty(msg, R.mipmap.net_error, true)
    }

    /**
     * Result of the brand search used when mType is 3. It is handled the same way as
     * craftsmanQuerySuccess.
     */
    override fun searchMachineBrandSuccess(list: List<ClassificationSelectSearchBean>?) {
        val adapter = requireView().findViewById<RecyclerView>(R.id.searchRecyclerView).adapter
        (adapter as JacenMultiAdapter<ClassificationSelectSearchBean>).run {
            if (list.isNullOrEmpty()) {
                getList().clear()
                notifyDataSetChanged()
                setNetLoadingBackgroundColor(Color.WHITE)
                showNetLoadEmpty("没有找到您想要的结果\n您可以尝试“更换搜索词”", R.mipmap.empty_eight, false)
            } else {
                setData(list)
            }
        }
    }

    override fun searchMachineBrandError(msg: String?) {
        setNetLoadingBackgroundColor(Color.WHITE)
        showNetLoadEmpty(msg, R.mipmap.net_error, true)
    }

    fun requestSearch(
        content: String?,
        isShowLoading: Boolean = false,
        isShowLoadingBg: Boolean = false,
        delayMillis: Long = 500
    ) {
        // Saved before the view check, so initData and onRetryData can rerun this text even when
        // the search itself is skipped.
        this@SearchClassificationSelectFragment.mContent = content

        // view is null before the view is created and after it is destroyed. In that case only
        // mContent is updated.
        val recyclerView = view?.findViewById<RecyclerView>(R.id.searchRecyclerView)
        if (recyclerView?.adapter == null) {
            return
        }
        // 先移除之前的发送消息，然后再关闭正在进行的网络请求
        mSearchHandler?.run {
            removeMessages(1)
            // Message 2 is queued ahead of the delayed message 1, so the cancel runs before the
            // new search.
            sendEmptyMessage(2)

            // Null content only cancels. Example: typing "a" and then "ab" within 500 ms removes
            // the first message 1, so only "ab" is searched.
            content?.let {
                // 搜索需要有人输入间隔，为了避免频繁无效的网络请求，必须加上延迟
                val message = Message.obtain()
                message.what = 1
                val jsonData = JSONObject()
                jsonData.put("isShowLoading", isShowLoading)
                jsonData.put("isShowLoadingBg", isShowLoadingBg)
                jsonData.put("content", it)
                message.obj = jsonData
                sendMessageDelayed(message, delayMillis)
            }
        }
    }

    /**
     * Requires the view to exist. It leaves mContent unchanged, so a later retry searches the old
     * text again.
     */
    fun closeRequestSearch() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.searchRecyclerView)
        (recyclerView?.adapter as JacenMultiAdapter<*>?)?.let {
            it.getList().clear()
            it.notifyDataSetChanged()
        }

        mSearchHandler.removeMessages(1)
        mSearchHandler.sendEmptyMessage(2)
    }

    /**
     * The no-argument Handler runs on the looper of the thread that builds the fragment. Message 1
     * starts a search and message 2 cancels one.
     */
    private val mSearchHandler = @SuppressLint("HandlerLeak")
    object :
        Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    (msg.obj as JSONObject).let {
                        val content = it.getString("content")
                        val showLoading = it.getBoolean("isShowLoading")
                        val showLoadingBg = it.getBoolean("isShowLoadingBg")
                        // The loading background is white or transparent, depending on the flag.
                        // Without loading, any earlier loading or empty state is cleared instead.
                        if (showLoading) {
                            showNetLoading()
                            setNetLoadingBackgroundColor(
                                ResourcesCompat.getColor(
                                    resources,
                                    if (showLoadingBg) R.color.white else R.color.transparent,
                                    null
                                )
                            )
                        } else {
                            showNetLoadSuccess()
                        }

                        // Type 3 searches brands within mMechanicalId. Every other type is passed
                        // as a string to queryCraftsman.
                        if (mType == 3) {
                            mPresenter.searchMachineBrand(mMechanicalId, content)
                        } else {
                            mPresenter.queryCraftsman(
                                content,
                                mType.toString()
                            )
                        }
                    }
                }

                2 -> {
                    showNetLoadSuccess()
                    // Cancels the work through the presenter after clearing the visible loading or
                    // empty state.
                    mPresenter.cancelRequests()
                }
            }
        }
    }
}
