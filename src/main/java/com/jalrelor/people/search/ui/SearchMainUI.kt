/*
 * Search landing screen: it shows hot-search words, and history for logged-in users. Typing in the
 * search field schedules a debounced prompt request to the presenter, and the results fill a
 * suggestion list. A submitted query, a tapped suggestion, a hot word or a history word opens
 * SearchResultUI, while the four category buttons open SearchAddressUI with a map type. Presenter
 * callbacks switch the history group and the suggestion list on or off. One Handler holds the
 * pending prompt request; each text change and onDestroy clear it.
 */
package com.jalrelor.people.search.ui

import app.search.adapter.SearchTipsAdapter
import android.content.Intent
import android.os.Handler
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.common.utils.KeyboardUtils
import com.jalrelor.people.search.R
import com.jalrelor.toolslib.dialog.CommonDialog
import com.jalrelor.toolslib.view.flow.FlowTextView
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.LoginService
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import kotlinx.android.synthetic.main.sm_ui_search_main.*
import net.evrirex.custom.ClearEditText

@Route(path = "/search/SearchMainUI")
class SearchMainUI : SearchBaseActivity(), View.OnClickListener {

    override fun getLayoutId(): Int = R.layout.sm_ui_search_main

    /**
     * 选中地址类别
     */
    var selectedType: Int = 0

    /**
     * Built in initData, so it is null until then; callers use ?. for that reason.
     */
    var tipsAdapter: JacenMultiAdapter<String>? = null
    /**
     * Row binder for suggestions. Its keyword is set to the typed text just before each prompt
     * request.
     */
    var searchHistory: SearchTipsAdapter? = null
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, the main
     * thread, so delayed prompt requests run on the UI thread.
     */
    val handler: Handler = Handler()

    /**
     * Launches the picker for a result, using requestCode 10001.
     */
    private fun openAddressPicker(mapType: Int) {
        val intent = Intent(this, SearchAddressUI::class.java)
        intent.putExtra("mapType", mapType)
        startActivityForResult(intent, this.requestCode)
    }

    /**
     * The query travels in the "searchWords" extra, and nothing is read back.
     */
    private fun openSearchResult(searchWords: String) {
        val intent = Intent(this, SearchResultUI::class.java)
        intent.putExtra("searchWords", searchWords)
        startActivity(intent)
    }

    /**
     * The adapter is built with no data and the searchHistory binder before bindListeners runs,
     * because the listeners use both.
     */
    override fun initData() {
        // The string is parsed as HTML so that its markup renders in the TextView.
        mSearchAddressTv.text = Html.fromHtml(resources.getString(R.string.sm_search_address))
        val texts = resources.getStringArray(R.array.sm_search_hot_text)
        mHotSearchFlowTextView.setTexts(texts.asList())
        searchHistory = SearchTipsAdapter()
        tipsAdapter = JacenMultiAdapter(this, null, searchHistory)
        mSearchTipsRecyclerView.adapter = tipsAdapter
        bindListeners()
    }

    private fun bindListeners() {
        // event is null for IME actions such as the keyboard search key; for a hardware Enter only
        // ACTION_DOWN counts, so one press opens one result screen. An empty field does nothing.
        mSearchEt.setOnEditorActionListener { v, actionId, event ->
            if (event == null || (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)) {
                val keyWords = mSearchEt.text.toString()
                if (keyWords.isNotEmpty()) {
                    openSearchResult(keyWords)
                    tipsAdapter?.setData(null)
                    mSearchTipsRecyclerView.visibility = View.GONE
                }
            }
            // Returning false leaves the action unconsumed, so default handling still runs.
            return@setOnEditorActionListener false
        }
        mSearchEt.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Clearing pending posts and cancelling in-flight requests means only the latest
                // text gets prompts. For example, typing "ab" quickly drops the request scheduled
                // for "a".
                handler.removeCallbacksAndMessages(null)
                mPresenter.cancelRequests()
                val userInputText = s
                if (!TextUtils.isEmpty(s)) {
                    // A String snapshot, because the Editable can change during the 500 ms delay.
                    val tempText = userInputText.toString()
                    // debounce prompt requests while typing
                    handler.postDelayed({
                        searchHistory?.keyword = tempText
                        mPresenter.searchPrompts(tempText, 0, 20)
                    }, 500)
                } else {
                    // With the field empty, suggestions are cleared and hidden instead of
                    // requested.
                    tipsAdapter?.setData(null)
                    mSearchTipsRecyclerView.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        // Losing focus hides the list but keeps its data.
        mSearchEt.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                mSearchTipsRecyclerView.visibility = View.GONE
            }
        }
        // Clearing the field after opening results fires the TextWatcher, which empties and hides
        // the suggestion list.
        tipsAdapter?.setOnClickListener { v, pos ->
            tipsAdapter?.getItem(pos)?.let {
                openSearchResult(it)
                mSearchEt.setText("")
            }
        }
        mSearchHistoryDelIv.setOnClickListener(this)
        mCancelTv.setOnClickListener(this)
        mSearchMachineTv.setOnClickListener(this)
        mSearchWorkerTv.setOnClickListener(this)
        mSearchShopTv.setOnClickListener(this)
        mSearchHouseKeepingTv.setOnClickListener(this)
        // substring(2) drops the first two characters of a hot word, so an item of length 6
        // searches its last 4 characters; an item shorter than 2 characters throws.
        mHotSearchFlowTextView.setItemClickListener { data, position ->
            val keyWords = data.substring(2)
            openSearchResult(keyWords)
        }
        mHistoryFlowTextView.setItemClickListener { data, position ->
            openSearchResult(data)
        }
    }

    /**
     * Runs after the presenter deletes history: the flow view is emptied and the whole history
     * group hidden.
     */
    override fun onDeleteSuccess() {
        mHistoryFlowTextView.setTexts(null)
        mHistoryGroup.visibility = View.GONE
    }

    /**
     * While suggestions are showing, Back clears the field instead of leaving; the TextWatcher
     * then hides the list, so a second Back exits.
     */
    override fun onBackPressed() {
        if (mSearchTipsRecyclerView.visibility == View.VISIBLE) {
            mSearchEt.setText("")
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(v: View?) {
        // Rapid repeat clicks on any button handled here are dropped.
        if (ClickUtils.isFastClick()) {
            return
        }
        val id = v?.id
        when (id) {
            R.id.mSearchHistoryDelIv -> {
                // Only the confirm (right) button calls deleteHistory; success comes back through
                // onDeleteSuccess and failure through showDeleteError.
                CommonDialog.CommonDialogBuilder()
                        .setTitleVisible(false)
                        .setContentVisible(true)
                        .setLeftVisible(true)
                        .setRightVisible(true)
                        .setContent("确定清空历史搜索吗？")
                        .setRightText("确认")
                        .setLeftText("取消")
                        .setRightListener {
                            mPresenter.deleteHistory()
                        }.createForActivity(this).showWithTag("no_cancel_online_to_line")

            }
            R.id.mCancelTv -> {
                // Same rule as Back, and the keyboard is also hidden.
                if (mSearchTipsRecyclerView.visibility == View.VISIBLE) {
                    mSearchEt.setText("")
                    KeyboardUtils.hideKeyboard(mSearchEt, this)
                } else {
                    finish()
                }
            }
            R.id.mSearchMachineTv -> {
                // Each category button stores its type and sends the same value, 0 to 3, as
                // mapType.
                selectedType = 0
               openAddressPicker(mapType = 0)
            }
            R.id.mSearchWorkerTv -> {
                selectedType = 1
                openAddressPicker(mapType =  1)
            }
            R.id.mSearchShopTv -> {
                selectedType = 2
                openAddressPicker(mapType = 2)
            }
            R.id.mSearchHouseKeepingTv -> {
                selectedType = 3
                openAddressPicker(mapType = 3)
            }
        }
    }

    override fun onDestroy() {
        // Removes a pending prompt post so that it cannot run after destruction.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideKeyboard(mSearchEt, this)
    }

    override fun onStart() {
        super.onStart()
        // History reloads on every onStart for logged-in users, so coming back from results
        // refreshes it; without login no request is made.
        val loginService = NavigationHelper.getService(LoginService::class.java)
        if (loginService.isLogin()) {
            mPresenter.loadHistory()
        }
    }

    override fun showHistory(data: List<String>?) {
        // Null or empty data changes nothing, so a group shown earlier stays visible with its old
        // texts.
        if (data != null && !data.isEmpty()) {
            mHistoryFlowTextView.setTexts(data)
            mHistoryGroup.visibility = View.VISIBLE
        }
    }

    override fun showPrompts(data: List<String>?) {
        // The list is shown even when data is null or empty.
        tipsAdapter?.setData(data)
        mSearchTipsRecyclerView.visibility = View.VISIBLE
    }

    override fun showHistoryError(msg: String?) {
        mHistoryGroup.visibility = View.GONE
    }

    override fun showPromptError(msg: String?) {
        // Delegates to the empty base body, so prompt errors leave the UI unchanged.
        super.showPromptError(msg)
    }

    override fun showDeleteError(msg: String?) {
        ToastUtils.show(msg)
    }

    /**
     * Request code sent with the address picker launch.
     */
    val requestCode: Int = 10001
}
