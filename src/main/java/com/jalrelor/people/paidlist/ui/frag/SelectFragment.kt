/*
 * Hosts one or two SelectChildFragment tabs, chosen by the "type" argument, and relays their
 * events to outside listeners. initData calls createTabs, which builds tab entities and child
 * fragments in the same order, and then shows the first child. A tab tap swaps the shown child and
 * reports its index through mOnSelectListener. Item taps in any child reach the same listener
 * through childSelectListener. selectedId is kept here and pushed into every child, both when the
 * child is created and on later updateSelection calls.
 */
package com.jalrelor.people.paidlist.ui.frag

import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.listeners.ClickGuardListener
import app.util.BundleUtils
import com.jalrelor.people.paidlist.R
import com.jalrelor.people.paidlist.base.BasePaidListFragment
import com.jalrelor.people.paidlist.bean.SkillsBean
import kotlinx.android.synthetic.main.plm_fragment_select.*
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener

class SelectFragment : BasePaidListFragment() {

    /**
     * The list is indexed in step with the tab list, so a tab position picks the child at the same
     * index; only createTabs fills it.
     */
    private val childFragments: ArrayList<SelectChildFragment> = ArrayList()

    private fun createTabs(): ArrayList<CustomTabEntity> {
        val tags = ArrayList<CustomTabEntity>()
        val type = arguments?.getInt(TYPE_KEY) ?: MACHINERY_TYPE
        // WORKER_TYPE adds the workman and artisan children, MERCHANT_TYPE adds the business child
        // and HOUSEHOLD_TYPE the household child. Any other value, including 0 from a bundle
        // without the key, falls to the machine child.
        when(type) {
            // 工人 匠人
            WORKER_TYPE -> {
                WorkerTabItem().run {
                    tags.add(this)
                }
                SelectChildFragment.create(SelectChildFragment.WORKMAN_TYPE, "").run {
                    // The wiring happens before the child has a view, so updateSelection only
                    // stores the id in the child, which applies it when its items are built.
                    mOnSelectListener = childSelectListener
                    updateSelection(selectedId)
                    childFragments.add(this)
                }
                ArtisanTabItem().run {
                    tags.add(this)
                }
                SelectChildFragment.create(SelectChildFragment.ARTISAN_TYPE, "").run {
                    mOnSelectListener = childSelectListener
                    updateSelection(selectedId)
                    childFragments.add(this)
                }
            }
            // 商家
            MERCHANT_TYPE -> {
                MerchantTabItem().run {
                    tags.add(this)
                }
                SelectChildFragment.create(SelectChildFragment.BUSINESS_TYPE, "").run {
                    mOnSelectListener = childSelectListener
                    updateSelection(selectedId)
                    childFragments.add(this)
                }
            }
            // 家政
            HOUSEHOLD_TYPE -> {
                HouseholdTabItem().run {
                    tags.add(this)
                }
                SelectChildFragment.create(SelectChildFragment.HOUSEHOLD_TYPE, "").run {
                    mOnSelectListener = childSelectListener
                    updateSelection(selectedId)
                    childFragments.add(this)
                }
            }
            // 仅有机械
            else -> {
                MachineryTabItem().run {
                    tags.add(this)
                }
                SelectChildFragment.create(SelectChildFragment.MACHINE_TYPE, "").run {
                    mOnSelectListener = childSelectListener
                    updateSelection(selectedId)
                    childFragments.add(this)
                }
            }
        }

        return tags
    }

    /**
     * Each tab entity supplies a fixed title and returns 0 for both icon ids.
     */
    private class MachineryTabItem : CustomTabEntity {
        override fun getTabTitle(): String {
            return "全部机械"
        }

        override fun getTabSelectedIcon(): Int {
            return 0
        }

        override fun getTabUnselectedIcon(): Int {
            return 0
        }

    }

    private class WorkerTabItem : CustomTabEntity {
        override fun getTabTitle(): String {
            return "工人"
        }

        override fun getTabUnselectedIcon(): Int {
            return 0
        }

        override fun getTabSelectedIcon(): Int {
            return 0
        }
    }

    private class ArtisanTabItem : CustomTabEntity {
        override fun getTabTitle(): String {
            return "匠人"
        }

        override fun getTabUnselectedIcon(): Int {
            return 0
        }

        override fun getTabSelectedIcon(): Int {
            return 0
        }
    }

    private class HouseholdTabItem : CustomTabEntity {
        override fun getTabTitle(): String {
            return "全部家政"
        }

        override fun getTabUnselectedIcon(): Int {
            return 0
        }

        override fun getTabSelectedIcon(): Int {
            return 0
        }
    }

    private class MerchantTabItem : CustomTabEntity {
        override fun getTabTitle(): String {
            return "全部建材商家"
        }

        override fun getTabUnselectedIcon(): Int {
            return 0
        }

        override fun getTabSelectedIcon(): Int {
            return 0
        }
    }

    private fun setClick() {
        mTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // 切换选项卡
                setNowShowFragment(R.id.fragRootView, childFragments[position])
                mOnSelectListener?.onTabSelected(position)
            }

            override fun onTabReselect(position: Int) {

            }

        })

        close.setOnClickListener(object  : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                // This uses the same guard as the child: the tap is ignored unless the inherited
                // lastViewId is positive after super.onClick.
                if (lastViewId <= 0) return
                mOnCloseListener?.onClose()
            }
        })
    }

    // 选中状态的ID
    private var selectedId: Int = -1

    /**
     * Children created later by createTabs receive selectedId at creation, so calling this before
     * initData still reaches them.
     */
    fun updateSelection(selectId: Int) {
        selectedId = selectId
        childFragments.forEach {
            it.updateSelection(selectId)
        }
    }

    override fun initData() {
        // createTabs must run before childFragments[0] is read, because it fills the list; every
        // branch adds at least one child.
        mTabLayout.setTabData(createTabs())
        mTabLayout.currentTab = 0
        setNowShowFragment(R.id.fragRootView, childFragments[0])
    }
    override fun initView() {
        // 设置背景色为透明
        view?.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.transparent, null))
        setClick()
    }
    override fun getLayoutId(): Int  = R.layout.plm_fragment_select

    interface TabSelectListener {
        fun onTabSelected(index: Int)
        fun onItemSelected(itemBean: SkillsBean.ItemBean)
    }

    interface CloseListener {
        fun onClose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    var mOnSelectListener: TabSelectListener? = null
    /**
     * mOnSelectListener is read at tap time, so a listener set after the children are created
     * still receives item taps.
     */
    private val childSelectListener = object : SelectChildFragment.ItemSelectListener {
        override fun onItemSelected(itemBean: SkillsBean.ItemBean) {
            mOnSelectListener?.onItemSelected(itemBean)
        }
    }

    var mOnCloseListener: CloseListener? = null

    companion object Factory {
        // 类型下标从1开始
        const val MACHINERY_TYPE = 1 // 全部机械
        const val WORKER_TYPE = 2    // 工人 匠人
        const val MERCHANT_TYPE = 3  // 商家
        const val HOUSEHOLD_TYPE = 4 // 家政
        const val TYPE_KEY = "type"

        /**
         * The type is stored under TYPE_KEY and read by createTabs.
         */
        fun create(type: Int) : SelectFragment {
            return SelectFragment().apply {
                arguments = BundleUtils.bundleOf(TYPE_KEY, type)
            }
        }
    }
}
