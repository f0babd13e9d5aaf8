/*
 * Presenter for the friends publish screen. Each view-facing method subscribes to one
 * FriendsContentModel request, hands its Disposable to addDisposable, and routes the outcome to a
 * matching PublishContentView callback. The method names do not match the requests they make, so
 * the model call in each body is the guide. The second half builds a multi-select dialog of
 * AllWorkerTypeBean items: showSelectDialog fills a RecyclerView, sets the header text and close
 * button, and wires a confirm button that collects the chosen items. Selection state lives only in
 * each bean's isSelect flag, which the toggle logic, the item binder and the confirm listener all
 * read or write.
 */
package com.privedex.friendsmodule.mvp.presenter.impl

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.friends.view.FriendsStatusView
import app.friends.view2.PublishContentView
import app.listeners.ClickGuardListener
import app.network.RequestParams
import app.util.SharedPrefs
import com.alibaba.fastjson.JSON
import com.privedex.friendsmodule.R
import com.privedex.friendsmodule.bean.AllWorkerTypeBean
import com.privedex.friendsmodule.bean.FriendsLookDetailsBean
import com.privedex.friendsmodule.bean.PublishContentBean
import com.privedex.friendsmodule.bean.ShareIssueInitBean
import com.privedex.friendsmodule.bean.TotalCityBean
import com.privedex.friendsmodule.mvp.model.impl.FriendsContentModel
import com.jalrelor.common.base.adapter.BaseMultiAdapter
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.toolslib.dialog.CustomViewDialog
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import display.DensityUtils
import imageurl.ImageUrls
import io.reactivex.disposables.Disposable
import net.evrirex.custom.component.SubmitButton

/**
 * Implements FriendsStatusView's operations on BasePresenter; model, mView, context and
 * addDisposable used below come from the supertypes.
 */
class FriendsLookForBaseFragPresenterImpl : BasePresenter<PublishContentView, FriendsContentModel>(), FriendsStatusView {

    /**
     * Each call returns a new FriendsContentModel instance.
     */
    override fun createModel(): FriendsContentModel {
        return FriendsContentModel()
    }

    /**
     * Fetches the share-issue init data for the given type and caches it as JSON under the key
     * friends_release_auxiliary. The view is never told the result, and a failure gets only the
     * base observer's handling.
     */
    override fun selectType(type: Int) {
        model.getShareIssueInit(type)
            .subscribe(object :DefaultApiObserver<BaseResp<ShareIssueInitBean>>(){
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Every observer in this class passes its Disposable to addDisposable right
                    // after the base onSubscribe. Leaving this out would keep that request out of
                    // the presenter's tracked subscriptions.
                    addDisposable(d)
                }

                override fun onNext(t: BaseResp<ShareIssueInitBean>) {
                    // Nothing is written unless the reply passes isSuccessWithData and its data is
                    // non-null, so on any other reply the stored value is left untouched.
                    if(isSuccessWithData(t)){
                        val auxiliaryData = t.data
                        //json the data for shared prefs
                        if(auxiliaryData != null){
                            SharedPrefs.putString2(context,"friends_release_auxiliary",JSON.toJSONString(auxiliaryData))
                        }
                    }
                }

                override fun onFailure(e: ApiException) {
                    super.onFailure(e)
                }
            })
    }

    /**
     * Sends the map as a JSON body to updateContent. A success flag reports onPublishUpdated,
     * while both a failed flag and a transport error report showPublishFailed with the message.
     */
    override fun showResult(map: Map<String, Any>) {
        val body = RequestParams.toJsonRequestBody(map)
        model.updateContent(body)
            .subscribe(object :DefaultApiObserver<BaseResp<PublishContentBean>>(){
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onNext(t: BaseResp<PublishContentBean>) {
                    if(isSuccess(t)){
                        mView.onPublishUpdated(t.data)
                    }else{
                        mView.showPublishFailed(t.msg)
                    }
                }

                override fun onFailure(e: ApiException) {
                    super.onFailure(e)
                    mView.showPublishFailed(e.msg)
                }

            })
    }

    /**
     * Loads the details for the given id and shows them. It checks isSuccessWithData rather than
     * isSuccess, so any reply that fails that check goes to showError.
     */
    override fun removeItem(id: String) {
        model.getFriendLookDetails(id)
            .subscribe(object :DefaultApiObserver<BaseResp<FriendsLookDetailsBean>>(){
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onNext(t: BaseResp<FriendsLookDetailsBean>) {
                    if(isSuccessWithData(t)){
                        mView.showLookDetails(t.data)
                    }else{
                        mView.showError(t.msg)
                    }
                }

                override fun onFailure(e: ApiException) {
                    super.onFailure(e)
                    mView.showError(e.msg)
                }
            })
    }

    /**
     * Publishes the map through publishContent. Failures from this call, whether server or
     * transport, go to showCityError.
     */
    override fun updateData(map: Map<String, Any>) {
        val body = RequestParams.toJsonRequestBody(map)
        model.publishContent(body)
            .subscribe(object :DefaultApiObserver<BaseResp<PublishContentBean>>(){
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onNext(t: BaseResp<PublishContentBean>) {
                    if(isSuccess(t)){
                        mView.onPublished(t.data)
                    }else{
                        mView.showCityError(t.msg)
                    }
                }

                override fun onFailure(e: ApiException) {
                    super.onFailure(e)
                    mView.showCityError(e.msg)
                }
            })
    }

    /**
     * Loads worker types for type and passes the requested type back to the view alongside the
     * list.
     */
    override fun updateType(type: Int) {
        model.getWorkerTypes(type)
            .subscribe(object :DefaultApiObserver<BaseResp<List<AllWorkerTypeBean>>>(){
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onNext(t: BaseResp<List<AllWorkerTypeBean>>) {
                    if(isSuccess(t)){
                        mView.showWorkerTypes(t.data,type)
                    }else{
                        mView.showWorkerError(t.msg)
                    }
                }

                override fun onFailure(e: ApiException) {
                    super.onFailure(e)
                    mView.showWorkerError(e.msg)
                }

            })
    }

    /**
     * Saves the map as a draft via saveDraft. Success goes to onPublishSaved, and any failure goes
     * to showPublishError.
     */
    override fun showDetail(map: Map<String, Any>)  {
        val body = RequestParams.toJsonRequestBody(map)
        model.saveDraft(body)
            .subscribe(object :DefaultApiObserver<BaseResp<PublishContentBean>>(){
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onNext(t: BaseResp<PublishContentBean>) {
                    if(isSuccess(t)){
                        mView.onPublishSaved(t.data)
                    }else{
                        mView.showPublishError(t.msg)
                    }
                }

                override fun onFailure(e: ApiException) {
                    super.onFailure(e)
                    mView.showPublishError(e.msg)
                }
            })

    }

    /**
     * Loads the full city list. A loading indicator is shown from subscription until either onNext
     * or onFailure dismisses it.
     */
    override fun showEmpty()  {

        model.getTotalCities()
            .subscribe(object :DefaultApiObserver<BaseResp<List<TotalCityBean>>>(){
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                    mView?.showLoading()
                }

                override fun onNext(t: BaseResp<List<TotalCityBean>>) {
                    // Dismissing before branching clears the indicator on success and on a
                    // server-side failure alike.
                    this@FriendsLookForBaseFragPresenterImpl.mView?.dismissLoading()
                    if(isSuccess(t)){
                        mView.showCities(t.data)
                    }else{
                        mView.showLookError(t.msg)
                    }
                }

                override fun onFailure(e: ApiException) {
                    super.onFailure(e)
                    this@FriendsLookForBaseFragPresenterImpl.mView?.dismissLoading()
                    mView.showLookError(e.msg)
                }
            })
    }

    /**
     * The adapter must be set on R.id.recyclerView before a confirm click, because
     * ConfirmClickListener reads the adapter back from the recycler at click time instead of
     * holding a reference.
     */
    fun showSelectDialog(dialog: CustomViewDialog, rootView: View, maxSelectCount:Int, datas: List<AllWorkerTypeBean>, confirmListening: (ArrayList<AllWorkerTypeBean>)->Unit){
        setupRecyclerView(dialog, rootView, datas, maxSelectCount)
        setupHeader(dialog, rootView,maxSelectCount)
        setupConfirmButton(dialog, rootView, confirmListening)
    }

    private fun setupConfirmButton(dialog: CustomViewDialog,rootView:View,confirmListening:(ArrayList<AllWorkerTypeBean>)->Unit) {
        rootView.findViewById<SubmitButton>(R.id.confirm).apply {
            // isConfirmEnabled always returns true, so the condition given to the button is always
            // true.
            setConditionListener { isConfirmEnabled() }
            setOnClickListener(ConfirmClickListener(rootView, confirmListening,dialog))
        }
    }

    private fun setupRecyclerView(dialog: CustomViewDialog,rootView:View,datas: List<AllWorkerTypeBean>,maxSelectCount:Int) {
        rootView.findViewById<RecyclerView>(R.id.recyclerView).apply {
            addItemDecoration(MechanicalItemDecoration())
            // The adapter starts with an empty list and receives datas only after it is attached.
            val selectAdapter = createAdapter(maxSelectCount)
            adapter = selectAdapter
            selectAdapter.setData(datas)
        }
    }

    private fun setupHeader(dialog: CustomViewDialog,rootView:View,maxSelectCount:Int){
        // The label embeds maxSelectCount, the same limit that toggleItemSelection enforces.
        rootView.findViewById<TextView>(R.id.limit).text = "（最多可选择${maxSelectCount}种车型）"
        // 关闭按钮
        rootView.findViewById<View>(R.id.close).setOnClickListener(CloseClickListener(dialog))

    }

    /**
     * Builds the adapter with an empty list and links SelectableTypeAdapter back to it through
     * setAdapter. Each item click toggles that item's selection against maxSelectCount.
     */
    private fun createAdapter(maxSelectCount: Int): JacenMultiAdapter<AllWorkerTypeBean> {
        val multiTypeAdapter = SelectableTypeAdapter()
        return JacenMultiAdapter<AllWorkerTypeBean>(context, ArrayList(), multiTypeAdapter)
            .apply {
                multiTypeAdapter.setAdapter(this)
                setOnClickListener { view, position ->
                    toggleItemSelection(this, maxSelectCount, view, position)
                }
            }
    }

    /**
     * Gathers every item whose isSelect is true, in list order, passes them to confirmListening,
     * then dismisses the dialog. With nothing selected, the callback still runs with an empty
     * list.
     */
    private class ConfirmClickListener(
        private val rootView: View,
        private val confirmListening: (ArrayList<AllWorkerTypeBean>) -> Unit,
        private val dialog: CustomViewDialog
    ) : ClickGuardListener() {
        override fun onClick(v: View?) {
            super.onClick(v)
            // The base click guard runs first. When lastViewId is not positive afterward, the
            // click is dropped with no callback and no dismiss.
            if (lastViewId <= 0) return
            @Suppress("UNCHECKED_CAST")
            val adapter = rootView.findViewById<RecyclerView>(R.id.recyclerView).adapter
                    as JacenMultiAdapter<AllWorkerTypeBean>
            val selectedItems = ArrayList<AllWorkerTypeBean>().apply {
                adapter.getList().forEach { if (it.isSelect) add(it) }
            }
            confirmListening(selectedItems)
            dialog.dismiss()
        }
    }

    /**
     * Dismisses without calling confirmListening, so choices are not reported, though their
     * isSelect flags remain set on the beans.
     */
    private class CloseClickListener(
        private val dialog: CustomViewDialog
    ) : ClickGuardListener() {
        override fun onClick(v: View?) {
            super.onClick(v)
            if (lastViewId <= 0) return
            dialog.dismiss()
        }
    }

    private companion object {
        fun isConfirmEnabled(): Boolean = true

        // Toggles an item, refusing to select more than maxSelectCount items
        fun toggleItemSelection(adapter: JacenMultiAdapter<AllWorkerTypeBean>,maxSelectCount: Int, view:View?, position: Int) {
            // Deselecting is always allowed, while selecting first counts the current selections.
            // With maxSelectCount 3 and three items selected, tapping a fourth shows the toast and
            // returns before notifyDataSetChanged, so nothing redraws. With maxSelectCount 0, no
            // item can ever be selected.
            val selectType = adapter.getItem(position) as AllWorkerTypeBean
            if (selectType.isSelect) {
                selectType.isSelect = false
            } else {
                if (adapter.getList().count { it.isSelect } >= maxSelectCount) {
                    ToastUtils.showGrayMessage("最多可选择${maxSelectCount}种车型")
                    return
                }
                selectType.isSelect = true
            }
            // A full refresh rebinds every row, so each background color follows its item's
            // current flag.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Binds each type as a name plus an image whose URL is sized to itemWidth, and colors the row
     * background by isSelect.
     */
    private class SelectableTypeAdapter : BaseMultiAdapter<AllWorkerTypeBean, BaseViewHolder>() {
        private var selectedColor: Int = 0
        private var normalColor: Int = 0
        private var itemWidth: Int = 0

        override fun getViewHolderLayoutId(): Int = R.layout.item_dialog_mechanical_type_select
        override fun onBindViewHolder(
                holder: BaseViewHolder,
                data: AllWorkerTypeBean,
                position: Int
        ) {
            holder.getView<TextView>(R.id.name).text = data.name
            GlideUtils.loadImage(
                    null,
                    ImageUrls.getWidthUrl(itemWidth, data.iocPath),
                    holder.getView(R.id.src)
            )

            holder.itemView.run {
                setBackgroundColor(if (data.isSelect) selectedColor else normalColor)
            }
        }

        override fun onCreateViewHolder(context: Context?, parent: ViewGroup?): BaseViewHolder {
            // Colors and width are resolved once, on the first holder created, with selectedColor
            // still 0 marking that this has not happened. The context must be non-null and an
            // Activity, or the !! and the cast throw.
            if (selectedColor == 0) {
                selectedColor = ResourcesCompat.getColor(
                        context!!.resources, R.color.color_f5f5f5, null
                )
                normalColor = ResourcesCompat.getColor(
                        context.resources, R.color.transparent, null
                )
                // A quarter of the screen width, matching the four columns the decoration lays
                // out. For example, a 1080 px wide screen gives 270.
                itemWidth = DensityUtils.getScreenWidth((context as Activity)) / 4
            }
            return super.onCreateViewHolder(context, parent)
        }
    }

    /**
     * Draws 1dp dividers for a four-column grid: a right line after columns 0 to 2 and a bottom
     * line under every item.
     */
    private class MechanicalItemDecoration() : RecyclerView.ItemDecoration() {
        private val dividerPaint: Paint = Paint()
        private var lineSize = 0

        override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // lineSize and the paint color are set on the first offset request using the view's
            // context. onDraw reads both values, which are filled in here during layout.
            if (lineSize == 0) {
                lineSize = DensityUtils.dp2px(view.context, 1f)
                dividerPaint.color = ResourcesCompat.getColor(
                        view.context.resources,
                        R.color.color_e5e5e5,
                        null
                )
            }
            outRect.run {
                // The column is the adapter position modulo 4. Position 6 gives 2 and gets a right
                // offset, while position 7 gives 3 and gets none.
                val spanIndex = parent.getChildAdapterPosition(view) % 4
                if (spanIndex == 0 || spanIndex == 1 || spanIndex == 2) {
                    right = lineSize
                }
                bottom = lineSize
            }
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)
            for (i in 0 until parent.childCount) {
                val view = parent.getChildAt(i)
                val left = view.left.toFloat()
                val right = view.right.toFloat()
                val top = view.top.toFloat()
                val bottom = view.bottom.toFloat()
                // Here the column comes from the child's index among the attached views, not from
                // the adapter position used for offsets.
                val spanIndex = i % 4

                when (spanIndex) {
                    // For the first three columns, the bottom line extends lineSize past right, so
                    // it also fills the corner below the vertical divider.
                    0, 1, 2 -> {
                        // 右侧分割线
                        c.drawRect(right, top, (right + lineSize), bottom, dividerPaint)
                        // 底部分割线
                        c.drawRect(left, bottom, (right + lineSize), (bottom + lineSize), dividerPaint)
                    }
                    else -> {
                        // 底部分割线
                        c.drawRect(left, bottom, right, (bottom + lineSize), dividerPaint)
                    }
                }
            }
        }
    }
}
