package missingview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalrelor.common.base.MissingParamsView;
import com.jalrelor.common.base.R;
import com.jalrelor.common.base.ui.utils.StatusBarUtils;

/**
 * The screen shown instead of a page opened without the parameters it needs: a status bar strip
 * in the given colour above a short notice.
 */
public class DefaultMissingParamsView extends MissingParamsView {

    @Override
    public void inflate(Context context, int colorId) {
        view = LayoutInflater.from(context).inflate(R.layout.common_missing_params, null);
        LinearLayout stateBar = view.findViewById(R.id.basic_state_bar);
        stateBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                StatusBarUtils.getStatusBarHeight()));
        stateBar.setBackgroundResource(colorId);
    }
}
