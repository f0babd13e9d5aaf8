/*
 * Manages a grid of up to six nameplate photos held in the shared mechanical bean, shown only
 * while the bean has no gpsCode. initView must run after mMechanicalSharedBean is assigned: it
 * installs the spacing decoration and the adapter, then fills the grid from nameplateImages with a
 * trailing add tile. Tapping the add tile opens the image picker with NAMEPLATE_SELECT_CODE, and
 * addPic inserts a returned URL. Tapping a photo previews every photo, and its delete button
 * removes it. After each add or delete, resetNameplateImages copies the photo URLs back into the
 * shared bean, which is the state this grid shares with other sections.
 */
package com.jalrelor.people.authentication.ui.component

import android.app.Activity
import android.graphics.Rect
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.jalrelor.common.utils.KeyboardUtils
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.CertificationPeopleBean
import com.jalrelor.people.authentication.bean.MechanicalSharedBean
import com.jalrelor.people.authentication.item.CertificationPicAdapter
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.RouterService
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import display.DensityUtils
import imageurl.ImageUrls
import app.listeners.ClickGuardListener
import bridge.ServiceRegistry
import app.util.MapBuilder

/**
 * Function：铭牌
 */
class MechanicalEditNameplate(val rootView: View) {


	private val mNamePlateRecyclerView = rootView.findViewById<RecyclerView>(R.id.namePlateRecyclerView)

	private val mContext by lazy { rootView.context }

	/**
	 * Must be assigned before initView; its nameplateImages list is rebuilt by
	 * resetNameplateImages after every change.
	 */
	internal lateinit var mMechanicalSharedBean: MechanicalSharedBean


	internal fun initView() {
		configRecyclerView()
		initData()
	}

	internal fun updateData() {

		// findViewById gives a platform type, so this stops when the layout has no
		// namePlateRecyclerView.
		mNamePlateRecyclerView ?: return

		// With a GPS code the section is hidden and the grid is not reloaded.
		if (mMechanicalSharedBean.gpsCode.isNullOrEmpty()) {
			rootView.visibility = View.VISIBLE
			(mNamePlateRecyclerView.adapter as JacenMultiAdapter<CertificationPeopleBean.PicBean>).setData(createInitPics())

		} else {
			rootView.visibility = View.GONE
		}
	}


	internal fun initData() {
		updateData()
	}

	private fun configRecyclerView() {

		mNamePlateRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {

			private var mDip2px10 = 0

			private var mDip2px6 = 0

				override fun getItemOffsets(
					outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
				) {
					super.getItemOffsets(
						outRect, view, parent, state)

					// Pixel sizes are computed once from the first view's context, with 0 meaning
					// not yet computed.
					if (mDip2px10 == 0) {
						mDip2px10 = DensityUtils.dip2px(
							view.context, 10f)
						mDip2px6 = DensityUtils.dip2px(
							view.context, 6f)
					}

					outRect.top = mDip2px10

					// Views without a tag_nine position keep only the top offset.
					val position = view.getTag(R.id.tag_nine) as Int? ?: return

					// Offsets depend on position % 3. Position 0 gets 12dp on the right, 2 gets
					// 12dp on the left, and 1 gets 6dp on each side.
					when (position % 3) {
						0 -> outRect.right = mDip2px6 * 2
						1 -> {
							outRect.right = mDip2px6
							outRect.left = mDip2px6
						}
						else -> outRect.left = mDip2px6 * 2
					}
				}
			})

		mNamePlateRecyclerView.adapter = createAdapter()
	}

	private fun createAdapter(): JacenMultiAdapter<CertificationPeopleBean
	.PicBean> {

		val picAdapter = CertificationPicAdapter()

		val adapter = JacenMultiAdapter<CertificationPeopleBean.PicBean>(
			mContext, arrayListOf(),
			intArrayOf(
				7),
			picAdapter)

		picAdapter.mPicOnClickListener = object : ClickGuardListener() {
			override
			fun onClick(view: View?) {
				super.onClick(view)

				if (lastViewId <= 0) return

				view ?: return

				// The tag_nine position is used directly as the adapter index.
				val position = view.getTag(R.id.tag_nine) as Int? ?: return

				val certificationPicBean =
					adapter.getItem(position)

				if (certificationPicBean.isAdd) {

					KeyboardUtils.hideSoftInput(mContext as Activity)
					NavigationHelper.getService(RouterService::class.java)
						.openImagePicker(mContext as Activity, true, 2,
							NAMEPLATE_SELECT_CODE)

				}
				else {

					//跳转大图
					val previewImageUrls = arrayListOf<Map<String,
							String>>()

					val maxWidth = DensityUtils.getScreenWidth(mContext as AppCompatActivity)

					// Only photo tiles go into the preview, and url and smallUrl get the same
					// screen-width URL. The add tile is always last, so the tapped index is also
					// the photo's index in this list.
					adapter.list.forEach {

						if (!it.isAdd) {

							previewImageUrls.add(MapBuilder.stringMapOf("url",
								ImageUrls.getWidthUrl(maxWidth, it.imageUrl),
							"smallUrl", ImageUrls.getWidthUrl(maxWidth, it.imageUrl)))
						}
					}

					ServiceRegistry.activityBridge.showPopup(
						view, previewImageUrls, position)
				}
			}
		}

		picAdapter.mDeleteOnClickListener = object : ClickGuardListener() {
			override
			fun onClick(view: View?) {
				super.onClick(view)

				if (lastViewId <= 0) return

				view ?: return
				val position = view.getTag(R.id.tag_nine) as Int? ?: return

				val list = adapter.list ?: return

				// A full grid of six photos has no add tile, so one is appended before removing.
				// Six photos, delete one, gives five photos plus the add tile.
				if (!list.last().isAdd) {

					list.add(CertificationPeopleBean.PicBean().apply {
						isAdd = true
					})

				}

				adapter.removeItem(position)

				// Writes the remaining photo URLs back to the shared bean.
				resetNameplateImages()
			}
		}

		return adapter
	}

	private fun createInitPics(): ArrayList<CertificationPeopleBean.PicBean> {

		// A null nameplateImages gives an empty list, so the grid shows only the add tile.
		var picBeans = mMechanicalSharedBean.nameplateImages?.map {

			CertificationPeopleBean.PicBean().apply {

				imageUrl = it
			}
		} as? ArrayList<CertificationPeopleBean.PicBean> ?: arrayListOf()

		// The add tile appears only below six photos. Four images give five tiles, and six images
		// give six tiles with no add tile.
		if (picBeans.size < 6) {

			picBeans.add(CertificationPeopleBean.PicBean().apply {
				isAdd = true
			})
		}

		return picBeans
	}

	/**
	 * Expects the add tile to be the last item. With five photos plus the add tile, addPosition is
	 * 6, so the photo goes to index 5 and the add tile shifts to index 6.
	 */
	fun addPic(ossUrl: String) {

		val adapter = mNamePlateRecyclerView.adapter as
		JacenMultiAdapter<CertificationPeopleBean.PicBean>

		val addPosition = adapter.itemCount

		adapter.insertItem(CertificationPeopleBean.PicBean().apply {

			imageUrl = ossUrl

		}, addPosition - 1)

		// After six photos are reached, the add tile now at index addPosition is dropped. With two
		// photos, addPosition 3 keeps it.
		if(addPosition > 5){
			adapter.removeItem(addPosition)
		}

		resetNameplateImages()
	}

	/**
	 * @title: 图片更新
	 */
	private fun resetNameplateImages() {

		val adapter = mNamePlateRecyclerView?.adapter ?: return

		adapter as JacenMultiAdapter<CertificationPeopleBean.PicBean>

		if (mMechanicalSharedBean.nameplateImages == null) {

			mMechanicalSharedBean.nameplateImages = mutableListOf()
		}

		// Rebuilds the list in adapter order, skipping the add tile.
		mMechanicalSharedBean.nameplateImages.clear()

		adapter.list.forEach {

			if (!it.isAdd) {

				mMechanicalSharedBean.nameplateImages.add(it.imageUrl)
			}
		}
	}

	companion object {
		const val NAMEPLATE_SELECT_CODE = 1003
	}
}
