/*
 * Connects a WorkerCertificationFragment to its inflated layout. The constructor looks up each
 * required child of source by id, casts it to the expected widget type and stores it in the
 * matching fragment field. It also wires three of those views to the fragment's onViewClicked
 * through debounced click listeners. unbind reverses this by clearing each fragment field and
 * detaching the three listeners. Both methods share target and the three listener-owning view
 * fields, so unbind must run at most once and only after the constructor has finished; a second
 * call throws.
 */
package com.jalrelor.people.minepage.identity_certification.worker.certification.craftsmanfragment.workercertificationfragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.people.R;
import com.jalrelor.people.common.ui.view.EditTextWithScrollView;

/**
 * 工匠认证
 */
public class WorkerCertificationFragment_ViewBinding implements Unbinder {

    /**
     * Fragment being bound. The constructor sets it and unbind nulls it, and unbind uses that null
     * to detect a repeated call.
     */
    private WorkerCertificationFragment target;

    /**
     * These three views carry click listeners and are kept only so unbind can remove them. Each
     * listener's anonymous class captures the fragment, so a listener left on its view would keep
     * the fragment reachable from that view.
     */
    private View craftTypeRlView;
    private View capacityRlView;
    private View certificationMaterialView;

    /**
     * Must run on the main thread. If an id listed here is missing from source, or its view is not
     * of the named class, the lookup throws with the quoted description naming the field, so the
     * layout and this list must change together.
     */
    @UiThread
    public WorkerCertificationFragment_ViewBinding(final WorkerCertificationFragment fragment, View source) {
        this.target = fragment;

        fragment.capacityText2 = Utils.findRequiredViewAsType(source, R.id.capacity_text2, "field 'capacityText2'", TextView.class);
        fragment.commonWorker = Utils.findRequiredViewAsType(source, R.id.common_worker, "field 'commonWorker'", RelativeLayout.class);
        fragment.craftTypeText = Utils.findRequiredViewAsType(source, R.id.craft_type_text, "field 'craftTypeText'", TextView.class);
        // Clickable views are fetched untyped first, so the same View reference can be cast into
        // the fragment field, saved for unbind and given the listener.
        View craftTypeRlView = Utils.findRequiredView(source, R.id.craftTypeRl, "field 'craftTypeRl' and method 'onViewClicked'");
        fragment.craftTypeRl = Utils.castView(craftTypeRlView,R.id.craftTypeRl, "field 'craftTypeRl'", RelativeLayout.class);
        this.craftTypeRlView = craftTypeRlView;
        // The debounced listener forwards the clicked view to onViewClicked. All three clickable
        // views call this same fragment method with their own view, so any dispatch there has to
        // go by that view.
        craftTypeRlView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClicked(p0);
            }
        });

        fragment.capacityText = Utils.findRequiredViewAsType(source, R.id.capacity_text, "field 'capacityText'", TextView.class);
        View capacityRlView = Utils.findRequiredView(source, R.id.capacityRl, "field 'capacityRl' and method 'onViewClicked'");
        fragment.capacityRl = Utils.castView(capacityRlView, R.id.capacityRl, "field 'capacityRl'", RelativeLayout.class);
        this.capacityRlView = capacityRlView;
        capacityRlView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClicked(p0);
            }
        });

        fragment.specializedWorker = Utils.findRequiredViewAsType(source, R.id.specialized_worker, "field 'specializedWorker'", LinearLayout.class);
        // costText must be an EditText, unlike the TextView labels above, so changing it to a
        // plain TextView in the layout would fail the type check here.
        fragment.costText = Utils.findRequiredViewAsType(source, R.id.cost_text, "field 'costText'", EditText.class);
        // Six numbered picture images, picture containers and picture close views follow, with six
        // matching image ones. Each index from 1 to 6 has its own id, so another slot needs a new
        // id, a field, a binding line here and a clearing line in unbind.
        fragment.pictureImg1 = Utils.findRequiredViewAsType(source, R.id.picture_img1, "field 'pictureImg1'", ImageView.class);
        fragment.pictureImg2 = Utils.findRequiredViewAsType(source, R.id.picture_img2, "field 'pictureImg2'", ImageView.class);
        fragment.pictureImg3 = Utils.findRequiredViewAsType(source, R.id.picture_img3, "field 'pictureImg3'", ImageView.class);
        fragment.pictureImg4 = Utils.findRequiredViewAsType(source, R.id.picture_img4, "field 'pictureImg4'", ImageView.class);
        fragment.pictureImg5 = Utils.findRequiredViewAsType(source, R.id.picture_img5, "field 'pictureImg5'", ImageView.class);
        fragment.pictureImg6 = Utils.findRequiredViewAsType(source, R.id.picture_img6, "field 'pictureImg6'", ImageView.class);
        fragment.pictureLiLayout2 = Utils.findRequiredViewAsType(source, R.id.pictureLiLayout2, "field 'pictureLiLayout2'", LinearLayout.class);
        View certificationMaterialView = Utils.findRequiredView(source, R.id.certification_material, "field 'certificationMaterial' and method 'onViewClicked'");
        fragment.certificationMaterial = Utils.castView(certificationMaterialView, R.id.certification_material, "field 'certificationMaterial'", Button.class);
        this.certificationMaterialView = certificationMaterialView;
        certificationMaterialView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClicked(p0);
            }
        });
        fragment.publishRelate = Utils.findRequiredViewAsType(source, R.id.publish_relate, "field 'publishRelate'", RelativeLayout.class);
        fragment.imageImg1 = Utils.findRequiredViewAsType(source, R.id.image_img1, "field 'imageImg1'", ImageView.class);
        fragment.imageImg2 = Utils.findRequiredViewAsType(source, R.id.image_img2, "field 'imageImg2'", ImageView.class);
        fragment.imageImg3 = Utils.findRequiredViewAsType(source, R.id.image_img3, "field 'imageImg3'", ImageView.class);
        fragment.imageImg4 = Utils.findRequiredViewAsType(source, R.id.image_img4, "field 'imageImg4'", ImageView.class);
        fragment.imageImg5 = Utils.findRequiredViewAsType(source, R.id.image_img5, "field 'imageImg5'", ImageView.class);
        fragment.imageImg6 = Utils.findRequiredViewAsType(source, R.id.image_img6, "field 'imageImg6'", ImageView.class);
        fragment.imageLiLayout2 = Utils.findRequiredViewAsType(source, R.id.imageLiLayout2, "field 'imageLiLayout2'", LinearLayout.class);
        fragment.pictureLayImg1 = Utils.findRequiredViewAsType(source, R.id.pictureLayImg1, "field 'pictureLayImg1'", RelativeLayout.class);
        fragment.pictureLayImg2 = Utils.findRequiredViewAsType(source, R.id.pictureLayImg2, "field 'pictureLayImg2'", RelativeLayout.class);
        fragment.pictureLayImg3 = Utils.findRequiredViewAsType(source, R.id.pictureLayImg3, "field 'pictureLayImg3'", RelativeLayout.class);
        fragment.pictureLayImg4 = Utils.findRequiredViewAsType(source, R.id.pictureLayImg4, "field 'pictureLayImg4'", RelativeLayout.class);
        fragment.pictureLayImg5 = Utils.findRequiredViewAsType(source, R.id.pictureLayImg5, "field 'pictureLayImg5'", RelativeLayout.class);
        fragment.pictureLayImg6 = Utils.findRequiredViewAsType(source, R.id.pictureLayImg6, "field 'pictureLayImg6'", RelativeLayout.class);
        fragment.imageImgLay1 = Utils.findRequiredViewAsType(source, R.id.imageImgLay1, "field 'imageImgLay1'", RelativeLayout.class);
        fragment.imageImgLay2 = Utils.findRequiredViewAsType(source, R.id.imageImgLay2, "field 'imageImgLay2'", RelativeLayout.class);
        fragment.imageImgLay3 = Utils.findRequiredViewAsType(source, R.id.imageImgLay3, "field 'imageImgLay3'", RelativeLayout.class);
        fragment.imageImgLay4 = Utils.findRequiredViewAsType(source, R.id.imageImgLay4, "field 'imageImgLay4'", RelativeLayout.class);
        fragment.imageImgLay5 = Utils.findRequiredViewAsType(source, R.id.imageImgLay5, "field 'imageImgLay5'", RelativeLayout.class);
        fragment.imageImgLay6 = Utils.findRequiredViewAsType(source, R.id.imageImgLay6, "field 'imageImgLay6'", RelativeLayout.class);
        // infoEdit is typed as the app's EditTextWithScrollView, so the layout must declare that
        // class for the cast to succeed.
        fragment.infoEdit = Utils.findRequiredViewAsType(source, R.id.info_edit, "field 'infoEdit'", EditTextWithScrollView.class);
        fragment.pictureClose1 = Utils.findRequiredViewAsType(source, R.id.picture_close1, "field 'pictureClose1'", ImageView.class);
        fragment.pictureClose2 = Utils.findRequiredViewAsType(source, R.id.picture_close2, "field 'pictureClose2'", ImageView.class);
        fragment.pictureClose3 = Utils.findRequiredViewAsType(source, R.id.picture_close3, "field 'pictureClose3'", ImageView.class);
        fragment.pictureClose4 = Utils.findRequiredViewAsType(source, R.id.picture_close4, "field 'pictureClose4'", ImageView.class);
        fragment.pictureClose5 = Utils.findRequiredViewAsType(source, R.id.picture_close5, "field 'pictureClose5'", ImageView.class);
        fragment.pictureClose6 = Utils.findRequiredViewAsType(source, R.id.picture_close6, "field 'pictureClose6'", ImageView.class);
        fragment.imageClose1 = Utils.findRequiredViewAsType(source, R.id.image_close1, "field 'imageClose1'", ImageView.class);
        fragment.imageClose2 = Utils.findRequiredViewAsType(source, R.id.image_close2, "field 'imageClose2'", ImageView.class);
        fragment.imageClose3 = Utils.findRequiredViewAsType(source, R.id.image_close3, "field 'imageClose3'", ImageView.class);
        fragment.imageClose4 = Utils.findRequiredViewAsType(source, R.id.image_close4, "field 'imageClose4'", ImageView.class);
        fragment.imageClose5 = Utils.findRequiredViewAsType(source, R.id.image_close5, "field 'imageClose5'", ImageView.class);
        fragment.imageClose6 = Utils.findRequiredViewAsType(source, R.id.image_close6, "field 'imageClose6'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkerCertificationFragment fragment = this.target;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulling target before clearing the fields means a second call fails at the check above
        // instead of clearing an already cleared fragment.
        this.target = null;

        // Every field set by the constructor is cleared here, so the fragment holds no views after
        // unbind. A field bound above but not cleared here would keep its view alive.
        fragment.capacityText2 = null;
        fragment.commonWorker = null;
        fragment.craftTypeText = null;
        fragment.craftTypeRl = null;
        fragment.capacityText = null;
        fragment.capacityRl = null;
        fragment.specializedWorker = null;
        fragment.costText = null;
        fragment.pictureImg1 = null;
        fragment.pictureImg2 = null;
        fragment.pictureImg3 = null;
        fragment.pictureImg4 = null;
        fragment.pictureImg5 = null;
        fragment.pictureImg6 = null;
        fragment.pictureLiLayout2 = null;
        fragment.certificationMaterial = null;
        fragment.publishRelate = null;
        fragment.imageImg1 = null;
        fragment.imageImg2 = null;
        fragment.imageImg3 = null;
        fragment.imageImg4 = null;
        fragment.imageImg5 = null;
        fragment.imageImg6 = null;
        fragment.imageLiLayout2 = null;
        fragment.pictureLayImg1 = null;
        fragment.pictureLayImg2 = null;
        fragment.pictureLayImg3 = null;
        fragment.pictureLayImg4 = null;
        fragment.pictureLayImg5 = null;
        fragment.pictureLayImg6 = null;
        fragment.imageImgLay1 = null;
        fragment.imageImgLay2 = null;
        fragment.imageImgLay3 = null;
        fragment.imageImgLay4 = null;
        fragment.imageImgLay5 = null;
        fragment.imageImgLay6 = null;
        fragment.infoEdit = null;
        fragment.pictureClose1 = null;
        fragment.pictureClose2 = null;
        fragment.pictureClose3 = null;
        fragment.pictureClose4 = null;
        fragment.pictureClose5 = null;
        fragment.pictureClose6 = null;
        fragment.imageClose1 = null;
        fragment.imageClose2 = null;
        fragment.imageClose3 = null;
        fragment.imageClose4 = null;
        fragment.imageClose5 = null;
        fragment.imageClose6 = null;

        // Removing each listener drops the view's reference to the fragment captured by the
        // anonymous class. The field is then nulled so this binding holds no view either.
        this.craftTypeRlView.setOnClickListener(null);
        this.craftTypeRlView = null;
        this.capacityRlView.setOnClickListener(null);
        this.capacityRlView = null;
        this.certificationMaterialView.setOnClickListener(null);
        this.certificationMaterialView = null;
    }
}
