/*
 * Builds three dialogs on CustomViewDialog's builder: a text-entry dialog for naming a
 * construction site, and two detail cards for a machine marker and a craftsman marker. In each,
 * the view-created callback finds views in the inflated layout and fills them from the passed
 * bean. It then attaches one ClickGuardListener that branches on the clicked view id. The card
 * actions open chat, dial a number, open a detail screen or show a map-app chooser, and each one
 * dismisses the card afterwards. MapNavigationListener handles the chooser's selection and opens
 * the chosen map app at the machine's coordinates.
 */
package com.jalrelor.people.site.other

import android.graphics.Rect
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ClickGuard
import app.listeners.ClickGuardListener
import app.navigation.MapNavigator
import app.util.BundleUtils
import app.util.KeyboardUtils
import app.util.MapBuilder
import bridge.ServiceRegistry
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.people.customdialog.DialogUtils
import com.jalrelor.people.site.R
import com.jalrelor.people.site.bean.MachineDetailsBean
import com.jalrelor.people.site.bean.SiteCraftsmanDetailBean
import com.jalrelor.people.site.ui.SiteMachineDetailUI
import com.jalrelor.toolslib.dialog.CustomViewDialog
import com.jalrelor.toolslib.view.TextColorSpanView
import com.evrirex.arouter.NavigationHelper
import display.DensityUtils
import display.IntentUtils
import imageurl.ImageUrls
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import net.evrirex.custom.RatingBar
import net.evrirex.custom.component.SubmitButton
import java.util.concurrent.TimeUnit

/**
 * Holds no state. Each call builds a new dialog, hosts it in the given AppCompatActivity and shows
 * it under a fixed fragment tag, so the three dialogs keep separate tags.
 */
object CAMDialogs {

    /**
     * The caller gets the fragment and the raw entered text through confirmListener. This dialog
     * never dismisses itself on confirm, so closing it after a successful create is up to the
     * caller. A non-null name fills the field in advance, for example when editing an existing
     * name.
     */
    fun showCreateSiteDialog(
        activity: AppCompatActivity,
        name: String?,
        confirmListener: (DialogFragment, String) -> Unit
    ) {

        // Counts any character as text, so a value made only of spaces still enables the confirm
        // button. The text is not trimmed here or before it is passed on.
        fun hasText(text: EditText) = text.text.length > 0

        // A tap outside the dialog does not close it, but the back key is not blocked. So the
        // dialog can still be left without going through the close button, and then the
        // keyboard-hiding step below does not run.
        CustomViewDialog.CustomViewBuilder()
            .setLayoutRes(R.layout.cam_dialog_create_site)
            .setCancelableOnTouchOutside(false)
            .setBackKeyBlocked(false)
            .setViewCreatedListener { dialog, view ->

                val edit = view.findViewById<EditText>(R.id.edit)
                val confirm = view.findViewById<SubmitButton>(R.id.confirm)

                // Hides the keyboard before dismissing, because the field may still have focus
                // with the keyboard open when the dialog goes away.
                view.findViewById<View>(R.id.close).setOnClickListener {
                    KeyboardUtils.hideKeyboard(edit, activity)
                    dialog.dismiss()
                }

                // Makes the button's enabled state depend on whether the field has text. The
                // watcher below calls updateState so the button re-checks this rule on each edit.
                confirm.setConditionListener { hasText(edit) }
                // The prefill happens before the watcher is attached, so setting the name here
                // does not go through that watcher. Placing the selection at name.length puts the
                // cursor after the last character, ready for more typing.
                if (name != null) {
                    edit.setText(name)
                    edit.setSelection(name.length)
                }


                // Only afterTextChanged does any work. The other two callbacks are required by
                // TextWatcher and are left empty.
                edit.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        confirm.updateState()
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) = Unit

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) = Unit
                })


                // lastViewId comes from the ClickGuardListener base class after super.onClick. The
                // handler only acts when it is positive; otherwise the click is ignored.
                confirm.setOnClickListener(object : ClickGuardListener() {
                    override fun onClick(v: View?) {
                        super.onClick(v)
                        if (lastViewId <= 0) return
                        KeyboardUtils.hideKeyboard(edit, activity)
                        // Passes the untrimmed text to the caller together with the dialog, after
                        // closing the keyboard.
                        confirmListener(dialog, edit.text.toString())
                    }
                })


                // show the keyboard a moment after the dialog has come up
                Observable.timer(300L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<Long> {
                        // Holds the timer's subscription, captured in onSubscribe, so that
                        // onComplete can dispose of it.
                        var disposable: Disposable? = null

                        // Delivered on the main thread because of observeOn. The keyboard is only
                        // requested if the fragment's inner Dialog is still showing, so a dialog
                        // closed within the 300 ms never pulls up the keyboard.
                        override fun onNext(value: Long) {
                            dialog?.run {
                                if (this.dialog?.isShowing == true) {
                                    edit.requestFocus()
                                    KeyboardUtils.showKeyboard(edit, activity)
                                }
                            }
                        }

                        // A timer emits once and then completes, so this disposes of the
                        // subscription right after the single onNext.
                        override fun onComplete() = disposable?.dispose() ?: Unit
                        override fun onSubscribe(d: Disposable) {
                            disposable = d
                        }

                        // Errors are dropped without action, so if the timer fails the keyboard
                        // simply is not opened.
                        override fun onError(e: Throwable) = Unit
                    })
            }
            .createForActivity(activity)
            .showWithTag("create_construction_site")
    }

    /**
     * Handles a selection from the map chooser shown in showCarMarkerClickDialog. It opens the
     * selected app with the machine bean's lat, lon and address as the destination. The start
     * point is passed as 0.0, 0.0 with an empty name.
     */
    class MapNavigationListener(
        private val activity: AppCompatActivity,
        private val bean: MachineDetailsBean.MachineBean
    ) : ClickGuard() {

        /**
         * Cases 0, 1 and 2 match the order of the three labels in the chooser list. Any other
         * viewId does nothing.
         */
        override fun checkClick(v: View?, position: Int) {
            super.checkClick(v, position)
            when (viewId) {
                0 -> {
                    if (MapNavigator.isAmapInstalled()) {
                        // Each branch first checks that its app is installed. If it is not, only a
                        // gray toast asking the user to install that app is shown, and nothing is
                        // opened.
                        MapNavigator.openAmap(
                            activity,
                            0.0,
                            0.0,
                            "",
                            bean.lat,
                            bean.lon,
                            bean.address
                        )
                    } else {
                        ToastUtils.showGrayMessage("请下载安装高德地图")
                    }
                }

                1 -> {
                    if (MapNavigator.isBaiduMapInstalled()) {
                        MapNavigator.openBaiduMap(
                            activity,
                            0.0,
                            0.0,
                            "",
                            bean.lat,
                            bean.lon,
                            bean.address
                        )
                    } else {
                        ToastUtils.showGrayMessage("请下载安装百度地图")
                    }
                }

                2 -> {
                    if (MapNavigator.isTencentMapInstalled()) {
                        MapNavigator.openTencentMap(
                            activity,
                            0.0,
                            0.0,
                            "",
                            bean.lat,
                            bean.lon,
                            bean.address
                        )
                    } else {
                        ToastUtils.showGrayMessage("请下载安装腾讯地图")
                    }
                }
            }
        }
    }

    /**
     * Shows a machine card for a map marker, with the driver's avatar, name, rating, machine type,
     * distance, busy and certification badges, a description text and an optional picture strip.
     * siteId must parse as a Long, because tapping the description calls siteId.toLong().
     */
    fun showCarMarkerClickDialog(
        activity: AppCompatActivity,
        siteId: String,
        bean: MachineDetailsBean
    ) {
        // This card uses the builder's defaults for cancelling and the back key. This differs from
        // the create-site dialog, which turns off closing on an outside tap.
        CustomViewDialog.CustomViewBuilder()
            .setLayoutRes(R.layout.cam_dialog_car_details)
            .setViewCreatedListener { dialog, view ->
                val driver = bean.driver
                val machine = bean.machine

                // 头像
                view.findViewById<ImageView>(R.id.head).let {
                    // The avatar URL asks for an image the width of 60 dp in pixels, and the head
                    // placeholder is shown until it loads.
                    GlideUtils.loadImageWithPlaceholder(
                        activity,
                        ImageUrls.getWidthUrl(
                            DensityUtils.dpToPx(
                                activity,
                                60f
                            ), driver.headImg
                        ),
                        it,
                        R.mipmap.icon_head
                    )
                }

                // 昵称
                view.findViewById<TextView>(R.id.name).apply {
                    val driverNickname = driver.nickname
                    // When realName is empty the nickname is shown as it is. Otherwise only its
                    // first character is kept, followed by the honorific suffix: a realName of "Li
                    // Ming" becomes "L" plus the suffix. The empty check means substring always
                    // has a first character to take.
                    if (TextUtils.isEmpty(driver.realName)) {
                        text = driverNickname
                    } else {
                        val realName = driver.realName
                        val name = realName.substring(0, 1) + "师傅"
                        text = name
                    }
                }


                // The stars are always set from grade. The numeric grade and the review count
                // below are shown only when assess is greater than 0, so with zero reviews the
                // grade text is hidden even if grade is non-zero.
                view.findViewById<RatingBar>(R.id.mRatingBar).setStar(driver.grade)

                view.findViewById<TextView>(R.id.mGradeTextTv).let {
                    if (driver.assess > 0) {
                        it.text = driver.grade.toString() + "分"
                        it.visibility = View.VISIBLE
                    } else {
                        it.visibility = View.GONE
                    }
                }

                view.findViewById<TextView>(R.id.mCommentTextTv).let {
                    if (driver.assess > 0) {
                        it.text = driver.assess.toString() + "条评价"
                        it.visibility = View.VISIBLE
                    } else {
                        it.visibility = View.GONE
                    }
                }

                // 具体设备型号类型
                view.findViewById<TextView>(R.id.typeName).let {
                    // Joins the type and model names with a dash, for example "Excavator" and
                    // "20t" give "Excavator-20t".
                    it.text = bean.typeName + "-" + bean.modelTypeName
                }

                // 距离
                view.findViewById<TextView>(R.id.distance).let {
                    it.text = machine.distance.toString()
                }

                // 是否忙碌
                view.findViewById<TextView>(R.id.status).let {
                    // Only isBusy == 1 counts as busy. Any other value, including 0 or an
                    // unexpected code, shows the idle label in green.
                    if (machine.isBusy == 1) {
                        it.text = "忙碌"
                        it.setBackgroundResource(R.drawable.corners_1ae64338_solid5)
                        it.setTextColor(
                            ResourcesCompat.getColor(
                                activity.resources, R.color.color_e64338, null
                            )
                        )
                    } else {
                        it.text = "空闲"
                        it.setBackgroundResource(R.drawable.corners_e5f8f1_solid5)
                        it.setTextColor(
                            ResourcesCompat.getColor(
                                activity.resources, R.color.color_ff01ba72, null
                            )
                        )
                    }
                }

                // 是否认证
                view.findViewById<TextView>(R.id.certificationStatus).let {
                    val isGpsInt = machine.isGps
                    // isGps is compared as the string "1", so only that exact value shows the
                    // certified badge. Everything else, including null, shows the uncertified
                    // style.
                    if (isGpsInt == "1") {
                        it.text = "已认证"
                        it.setBackgroundResource(R.drawable.corners_0a7efc_stroke_solid2)
                        it.setTextColor(
                            ResourcesCompat.getColor(
                                activity.resources, R.color.color_0a7efc, null
                            )
                        )
                    } else {
                        it.text = "未认证"
                        it.setBackgroundResource(R.drawable.corners_eeeeee_solid3)
                        it.setTextColor(
                            ResourcesCompat.getColor(
                                activity.resources, R.color.color_666666, null
                            )
                        )
                    }
                }

                // Builds up to four lines: the ID, brand and model, expected price, and intro.
                // Each part is added only when its source is non-empty.
                view.findViewById<TextColorSpanView>(R.id.content).apply {
                    val builder = StringBuilder()

                    if (!TextUtils.isEmpty(machine.authenticationCode)) {
                        builder.append("(ID：")
                            .append(machine.authenticationCode)
                            .append(")")
                    }

                    if (!TextUtils.isEmpty(machine.brandName)) {
                        // A newline is added only when something is already in the builder. This
                        // keeps a leading blank line out even when the earlier parts are missing.
                        if (builder.isNotEmpty()) {
                            builder.append("\n")
                        }
                        builder.append("品牌型号：")
                            .append(machine.brandName)
                        if (!TextUtils.isEmpty(machine.modelName)) {
                            builder.append("-")
                                .append(machine.modelName)
                        }
                    }

                    // startIndex records where the price digits begin, just after the label. With
                    // no earlier lines, the 7-character label gives startIndex 7. A price of "120"
                    // then takes offsets 7 to 9, and the unit after it is not coloured.
                    var startIndex = -1
                    if (!TextUtils.isEmpty(machine.manHourCost)) {
                        if (builder.isNotEmpty()) {
                            builder.append("\n")
                        }
                        builder.append("期望服务价格：")
                        startIndex = builder.length
                        builder.append(machine.manHourCost)
                            .append("元/小时")
                    }

                    if (!TextUtils.isEmpty(machine.intro)) {
                        if (builder.isNotEmpty()) {
                            builder.append("\n")
                        }
                        builder.append("简介：")
                            .append(machine.intro)
                    }

                    // When a price line exists, only the price text itself (length
                    // manHourCost.toString().length from startIndex) is drawn in #cc0000.
                    // Otherwise the whole text is set plain.
                    if (startIndex >= 0) {
                        setRangeColorText(
                            builder.toString(),
                            startIndex,
                            machine.manHourCost.toString().length,
                            "#cc0000",
                            false
                        )
                    } else {
                        text = builder.toString()
                    }
                }

                // 展示图片
                val width90Dp = DensityUtils.dpToPx(activity, 90f)
                // The strip and its divider lineTwo are shown together only when thumbs is
                // non-null and non-empty. Both are hidden otherwise.
                val thumbs = machine.thumbs
                view.findViewById<RecyclerView>(R.id.showPic).let {
                    val line2 = view.findViewById<View>(R.id.lineTwo)
                    if (!thumbs.isNullOrEmpty()) {
                        it.visibility = View.VISIBLE
                        line2.visibility = View.VISIBLE
                        // Every picture gets 15 dp on its left, top and bottom, and only the last
                        // one also gets 15 dp on its right. With three pictures the gaps are 15 dp
                        // before each picture and 15 dp after the third.
                        it.addItemDecoration(object : RecyclerView.ItemDecoration() {
                            val spacing15Dp = DensityUtils.dpToPx(activity, 15f)

                            override fun getItemOffsets(
                                outRect: Rect,
                                view: View,
                                parent: RecyclerView,
                                state: RecyclerView.State
                            ) {
                                super.getItemOffsets(outRect, view, parent, state)
                                outRect.left = spacing15Dp
                                outRect.top = outRect.left
                                outRect.bottom = outRect.left
                                // The last item is found by comparing the adapter position with
                                // itemCount - 1. A missing adapter counts as zero items.
                                if ((parent.adapter?.itemCount ?: 0) - 1 == parent.getChildAdapterPosition(
                                        view
                                    )
                                ) {
                                    outRect.right = outRect.left
                                }
                            }
                        })

                        // A minimal adapter over the thumbs list captured above. The list size
                        // fixes the item count, and each item's view type is not used.
                        it.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                                // Each picture is requested at the pixel width of 90 dp. The cast
                                // requires the root of cam_dialog_car_pic_item to be an ImageView.
                                GlideUtils.loadImageWithPlaceholder(
                                    activity,
                                    ImageUrls.getWidthUrl(width90Dp, thumbs[position]),
                                    holder.itemView as ImageView,
                                    R.mipmap.icon_placeholder
                                )
                            }

                            override fun onCreateViewHolder(
                                parent: ViewGroup,
                                viewType: Int
                            ): RecyclerView.ViewHolder {
                                val pictureItem = LayoutInflater.from(activity)
                                    .inflate(R.layout.cam_dialog_car_pic_item, parent, false)
                                // An empty anonymous holder is enough because the binding step
                                // reads the view from itemView directly.
                                return object : RecyclerView.ViewHolder(pictureItem) {}
                            }

                            override fun getItemCount() = thumbs.size
                        }
                    } else {
                        it.visibility = View.GONE
                        line2.visibility = View.GONE
                    }
                }

                // One listener serves all five clickable views and branches on lastViewId. Every
                // action except close first starts something else and then dismisses the card.
                val clickListener = object : ClickGuardListener() {
                    override fun onClick(v: View?) {
                        super.onClick(v)

                        if (lastViewId <= 0) return
                        when (lastViewId) {
                            R.id.navigation -> { // 导航
                                // Opens the three-option chooser with a MapNavigationListener for
                                // this machine, then closes the card. The chooser outlives the
                                // card because it is a separate dialog.
                                DialogUtils.showListDialog(
                                    activity,
                                    arrayListOf("高德地图", "百度地图", "腾讯地图"),
                                    MapNavigationListener(activity, machine)
                                ).show()
                                dialog.dismiss()
                            }

                            R.id.message -> { // 聊天
                                // Chat is handed to the registered action handler with a map of
                                // the driver's nickname as "name" and userUnique as "id".
                                ServiceRegistry.actionHandler.handle(
                                    activity,
                                    MapBuilder.build("name", driver.nickname, "id", driver.userUnique)
                                )
                                dialog.dismiss()
                            }

                            R.id.phone -> { // 电话
                                IntentUtils.dialPhone(activity, driver.mobile)
                                dialog.dismiss()
                            }

                            R.id.close -> dialog.dismiss()

                            // Opens the machine detail screen from the numeric site id and the
                            // machine id. A siteId that is not a number makes toLong throw before
                            // the card is dismissed.
                            R.id.content -> {
                                // 车辆详情
                                SiteMachineDetailUI.start(activity, siteId.toLong(), bean.machine.id.toLong())
                                dialog.dismiss()
                            }
                        }
                    }
                }

                // These lookups happen after the listener is built. The same listener instance is
                // set on every button, and the tap on the description text also opens the details.
                val navigation = view.findViewById<TextView>(R.id.navigation)
                val message = view.findViewById<TextView>(R.id.message)
                val phone = view.findViewById<TextView>(R.id.phone)
                val close = view.findViewById<ImageView>(R.id.close)
                val content = view.findViewById<TextColorSpanView>(R.id.content)

                navigation.setOnClickListener(clickListener)
                message.setOnClickListener(clickListener)
                phone.setOnClickListener(clickListener)
                close.setOnClickListener(clickListener)
                content.setOnClickListener(clickListener)
            }
            .createForActivity(activity)
            .showWithTag("show_marker_car_details")
    }

    /**
     * Shows a craftsman card for a map marker. It follows the same layout steps as the machine
     * card, but shows trade names and skill instead of machine data and has no navigation action.
     * The note on its own layout is not needed for the rules below, since the flow is the same.
     */
    fun showWorkerMarkerClickDialog(
        activity: AppCompatActivity,
        siteId: String,
        bean: SiteCraftsmanDetailBean,
    ) {
        // This card uses its own layout but reuses the machine card's picture item layout further
        // down.
        CustomViewDialog.CustomViewBuilder()
            .setLayoutRes(R.layout.cam_dialog_worker_details)
            .setViewCreatedListener { dialog, view ->

                // 头像
                view.findViewById<ImageView>(R.id.head).let {
                    GlideUtils.loadImageWithPlaceholder(
                        activity,
                        ImageUrls.getWidthUrl(
                            DensityUtils.dpToPx(
                                activity,
                                60f
                            ), bean.headImg
                        ),
                        it,
                        R.mipmap.icon_head
                    )
                }

                // 昵称
                view.findViewById<TextView>(R.id.name).let {
                    // An empty craftsmanName shows the honorific suffix alone. A non-empty one
                    // keeps only its first character in front of the suffix.
                    if (TextUtils.isEmpty(bean.craftsmanName)) {
                        it.text = "师傅"
                    } else {
                        val realName = bean.craftsmanName
                        val name = realName.substring(0, 1) + "师傅"
                        it.text = name
                    }
                }


                // As on the machine card, the stars always show grade, while the grade number and
                // review count appear only when assess is above 0.
                view.findViewById<RatingBar>(R.id.mRatingBar).setStar(bean.grade)

                view.findViewById<TextView>(R.id.mGradeTextTv).let {
                    if (bean.assess > 0) {
                        it.text = bean.grade.toString() + "分"
                        it.visibility = View.VISIBLE
                    } else {
                        it.visibility = View.GONE
                    }
                }

                view.findViewById<TextView>(R.id.mCommentTextTv).let {
                    if (bean.assess > 0) {
                        it.text = bean.assess.toString() + "条评价"
                        it.visibility = View.VISIBLE
                    } else {
                        it.visibility = View.GONE
                    }
                }

                // 一级工种  二级工种
                view.findViewById<TextView>(R.id.typeName).let {
                    // TextUtils.equals treats two nulls as equal, so matching names (or two
                    // missing ones) show one value. Different names are joined as "first:last",
                    // for example "Carpentry:Formwork".
                    if (TextUtils.equals(bean.firstTypeName, bean.lastTypeName)) {
                        it.text = bean.firstTypeName
                    } else {
                        it.text = "${bean.firstTypeName}:${bean.lastTypeName}"
                    }
                }

                view.findViewById<TextColorSpanView>(R.id.content).apply {
                    val builder = StringBuilder()

                    // The skill line appears when capacity is non-empty, and the text it shows is
                    // capacityValue. Because it is always first when present, it needs no leading
                    // newline.
                    if (!TextUtils.isEmpty(bean.capacity)) {
                        builder.append("熟练度：")
                        builder.append(bean.capacityValue)
                    }

                    // Same offset rule as the machine card. With no skill line, startIndex is 7,
                    // the length of the price label, and only the price digits are coloured.
                    var startIndex = -1
                    if (!TextUtils.isEmpty(bean.manHourCost)) {
                        if (builder.isNotEmpty()) {
                            builder.append("\n")
                        }
                        builder.append("期望服务价格：")
                        startIndex = builder.length
                        builder.append(bean.manHourCost)
                            .append("元/小时")
                    }

                    if (!TextUtils.isEmpty(bean.intro)) {
                        if (builder.isNotEmpty()) {
                            builder.append("\n")
                        }
                        builder.append("简介：")
                            .append(bean.intro)
                    }

                    if (startIndex >= 0) {
                        setRangeColorText(
                            builder.toString(),
                            startIndex,
                            bean.manHourCost.toString().length,
                            "#cc0000",
                            false
                        )
                    } else {
                        text = builder.toString()
                    }
                }

                // 展示图片
                val width90Dp = DensityUtils.dpToPx(activity, 90f)
                val imgs = bean.imgs
                view.findViewById<RecyclerView>(R.id.showPic).let {
                    val line2 = view.findViewById<View>(R.id.lineTwo)
                    // The picture strip follows the same rules as the machine card: hidden
                    // together with lineTwo when imgs is null or empty, 15 dp gaps, and pictures
                    // requested at the width of 90 dp.
                    if (!imgs.isNullOrEmpty()) {
                        it.visibility = View.VISIBLE
                        line2.visibility = View.VISIBLE
                        it.addItemDecoration(object : RecyclerView.ItemDecoration() {
                            val spacing15Dp = DensityUtils.dpToPx(activity, 15f)

                            override fun getItemOffsets(
                                outRect: Rect,
                                view: View,
                                parent: RecyclerView,
                                state: RecyclerView.State
                            ) {
                                super.getItemOffsets(outRect, view, parent, state)
                                outRect.left = spacing15Dp
                                outRect.top = outRect.left
                                outRect.bottom = outRect.left
                                if ((parent.adapter?.itemCount ?: 0) - 1 == parent.getChildAdapterPosition(
                                        view
                                    )
                                ) {
                                    outRect.right = outRect.left
                                }
                            }
                        })

                        // The adapter captures imgs, so the number of items is fixed by the list
                        // as it was when the card was built.
                        it.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                                GlideUtils.loadImageWithPlaceholder(
                                    activity,
                                    ImageUrls.getWidthUrl(width90Dp, imgs[position]),
                                    holder.itemView as ImageView,
                                    R.mipmap.icon_placeholder
                                )
                            }

                            override fun onCreateViewHolder(
                                parent: ViewGroup,
                                viewType: Int
                            ): RecyclerView.ViewHolder {
                                val pictureItem = LayoutInflater.from(activity)
                                    .inflate(R.layout.cam_dialog_car_pic_item, parent, false)
                                return object : RecyclerView.ViewHolder(pictureItem) {}
                            }

                            override fun getItemCount() = imgs.size
                        }
                    } else {
                        it.visibility = View.GONE
                        line2.visibility = View.GONE
                    }
                }

                // Dispatches four actions. Chat and dial use the bean's nickName, userUnique and
                // mobile, and each action dismisses the card after it starts.
                val clickListener = object : ClickGuardListener() {
                    override fun onClick(v: View?) {
                        super.onClick(v)
                        if (lastViewId <= 0) return
                        when (lastViewId) {
                            R.id.message -> { // 聊天
                                ServiceRegistry.actionHandler.handle(
                                    activity,
                                    MapBuilder.build("name", bean.nickName, "id", bean.userUnique)
                                )
                                dialog.dismiss()
                            }

                            R.id.phone -> { // 电话
                                IntentUtils.dialPhone(activity, bean.mobile)
                                dialog.dismiss()
                            }

                            R.id.close -> dialog.dismiss()

                            // Opens the worker detail route with role "a", siteId passed as a
                            // string and craftsmanId turned into a string. Unlike the machine
                            // card, nothing here parses siteId as a number.
                            R.id.content -> {
                                // 师傅详情
                                NavigationHelper.startActivityWithBundle(
                                    activity,
                                    "/site/workerDetailAB",
                                    BundleUtils.bundleOf(
                                        "role", "a",
                                        "siteId", siteId,
                                        "workerId", bean.craftsmanId.toString()
                                    )
                                )
                                dialog.dismiss()
                            }
                        }
                    }
                }

                // Only four views get the listener here, since this card has no navigation button
                // wired up.
                val message = view.findViewById<TextView>(R.id.message)
                val phone = view.findViewById<TextView>(R.id.phone)
                val close = view.findViewById<ImageView>(R.id.close)
                val content = view.findViewById<TextColorSpanView>(R.id.content)

                message.setOnClickListener(clickListener)
                phone.setOnClickListener(clickListener)
                close.setOnClickListener(clickListener)
                content.setOnClickListener(clickListener)
            }
            .createForActivity(activity)
            .showWithTag("show_marker_worker_details")
    }
}
