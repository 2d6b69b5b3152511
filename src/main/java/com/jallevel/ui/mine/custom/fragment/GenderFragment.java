/*
 * First screen of the customization flow: two images choose male or female, and the choice moves
 * CustomActivity to the matching category grid. It calls the activity through the static instance
 * field, so that field must be set before a tap.
 */
package com.jallevel.ui.mine.custom.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallevel.R;
import com.jallevel.common.base.BaseFragment;
import com.jallevel.ui.mine.custom.CustomActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GenderFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.id_img_male)
    ImageView idImgMale;
    @BindView(R.id.id_img_female)
    ImageView idImgFemale;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1877, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_gender);
    }

    @OnClick({R.id.id_img_male, R.id.id_img_female})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1878, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Male maps to type 1 and female to type 2 of gotoFragment; any other id does nothing.
        switch (view.getId()) {
            case R.id.id_img_male:
                CustomActivity.instance.gotoFragment(1);
                break;
            case R.id.id_img_female:
                CustomActivity.instance.gotoFragment(2);
                break;

        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1879, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
        // Releases the ButterKnife bindings of the two images, and is skipped when unbinder is
        // null.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
