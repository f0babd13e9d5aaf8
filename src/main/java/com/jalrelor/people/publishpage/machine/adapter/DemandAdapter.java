/*
 * Binds a list of DemandBean rows in two layouts. Type 1 is an add row whose label depends on the
 * current category. Type 2 is a demand row with a title and a FlowTextView of order details. The
 * category field selects the title format and the getOrderInfos code that each demand row uses, so
 * it must be set through setCategory before rows are bound. The subtract and delete views of every
 * demand row are registered as child click targets, so the owner's item child click listener
 * receives those taps.
 */
package com.jalrelor.people.publishpage.machine.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.people.R;
import com.jalrelor.people.publishpage.machine.bean.DemandBean;
import com.jalrelor.toolslib.view.flow.FlowTextView;

import java.util.List;

public class DemandAdapter extends BaseMultiItemQuickAdapter<DemandBean, DemandAdapter.DemandViewHolder> {
    public static final String MECHANICAL = "mechanical";
    public static final String WORKERS = "workers";
    public static final String PRODUCE = "produce";
    /**
     * Reused across WORKERS bindings to build the title, and emptied before each use so text never
     * carries over from a previously bound row.
     */
    private StringBuilder specBuilder;
    /**
     * Rows bind as machinery demands until setCategory changes this.
     */
    private String category = MECHANICAL;
    public DemandAdapter(List<DemandBean> input) {
        super(input);
        // The view type is read from each DemandBean's item type. Only types 1 and 2 have layouts.
        addItemType(1, R.layout.item_demand_add);
        addItemType(2, R.layout.item_demand_item);
    }
    @Override
    protected void convert(@NonNull DemandViewHolder helper, DemandBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                // Any category other than MECHANICAL and WORKERS, including PRODUCE, gets the
                // third label.
                helper.setText(R.id.addName, category.equals(MECHANICAL) ? "添加机械需求" : category.equals(WORKERS) ? "添加工人/匠人需求" : "添加采购需求");
                break;
            case 2:
                switch (category) {
                    case MECHANICAL:
                        // The title is species and specifications joined by a hyphen. The info
                        // code is 1 for priceType 2, 2 for priceType 1 and 6 for any other
                        // priceType.
                        if (item.getPriceType() == 2) {
                            helper.addOnClickListener(R.id.im_subtract, R.id.tv_delete)
                                    .setText(R.id.tv_title, String.format("%s-%s", item.getSpecies(), item.getSpecifications()));
                            ((FlowTextView) helper.getView(R.id.flowTextView)).setTexts(item.getOrderInfos(1));
                        } else if (item.getPriceType() == 1) {
                            helper.addOnClickListener(R.id.im_subtract, R.id.tv_delete)
                                    .setText(R.id.tv_title, String.format("%s-%s", item.getSpecies(), item.getSpecifications()));
                            ((FlowTextView) helper.getView(R.id.flowTextView)).setTexts(item.getOrderInfos(2));
                        } else {
                            helper.addOnClickListener(R.id.im_subtract, R.id.tv_delete)
                                    .setText(R.id.tv_title, String.format("%s-%s", item.getSpecies(), item.getSpecifications()));
                            ((FlowTextView) helper.getView(R.id.flowTextView)).setTexts(item.getOrderInfos(6));
                        }
                        break;
                    case WORKERS:
                        // Created lazily on the first WORKERS row and cleared on every later one.
                        if (specBuilder == null) {
                            specBuilder = new StringBuilder();
                        } else {
                            specBuilder.delete(0, specBuilder.length());
                        }
                        // For useType 3 up to three trimmed specs are joined with "/". A part is
                        // skipped when it equals the part before it. For example, "A","B","B"
                        // gives "A/B". "A","A","C" gives just "A", because the third part is only
                        // checked after the second has differed.
                        if (item.getUseType() == 3) {
                            String spec = item.getSpecifications().trim();
                            String specTwo = item.getSpecificationsTwo().trim();
                            String specThree = item.getSpecificationsThree().trim();
                            specBuilder.append(spec);
                            if (!TextUtils.equals(spec, specTwo)) {
                                specBuilder.append("/").append(specTwo);
                                if (!TextUtils.equals(specTwo, specThree)) {
                                    specBuilder.append("/").append(specThree);
                                }
                            }
                        } else {
                            // Other use types show specifications alone when specificationsTwo is
                            // null or empty. Otherwise the two are joined by a full-width colon.
                            specBuilder.append(TextUtils.isEmpty(item.getSpecificationsTwo()) ? item.getSpecifications() : String.format("%s：%s", item.getSpecifications(), item.getSpecificationsTwo()));
                        }
                        helper.addOnClickListener(R.id.im_subtract, R.id.tv_delete)
                                .setText(R.id.tv_title, specBuilder.toString());
                        // The info code is 3 for priceType 2, 4 for priceType 1 and 7 otherwise.
                        if (item.getPriceType() == 2) {
                            ((FlowTextView) helper.getView(R.id.flowTextView)).setTexts(item.getOrderInfos(3));
                        } else if (item.getPriceType() == 1) {
                            ((FlowTextView) helper.getView(R.id.flowTextView)).setTexts(item.getOrderInfos(4));
                        } else {
                            ((FlowTextView) helper.getView(R.id.flowTextView)).setTexts(item.getOrderInfos(7));
                        }
                        break;
                    // Produce rows show the produce name as the title and use info code 5. A
                    // category matching none of the three constants binds nothing on a demand row.
                    case PRODUCE:
                        helper.addOnClickListener(R.id.im_subtract, R.id.tv_delete)
                                .setText(R.id.tv_title, item.getProduceName());
                        ((FlowTextView) helper.getView(R.id.flowTextView)).setTexts(item.getOrderInfos(5));
                        break;
                }
                break;
        }
    }

    /**
     * This only stores the value. Rows already on screen keep their old text until the list is
     * refreshed.
     */
    public void setCategory(String category) {
        this.category = category;
    }

    class DemandViewHolder extends BaseViewHolder {
        public DemandViewHolder(View view) {
            super(view);
        }
    }
}
