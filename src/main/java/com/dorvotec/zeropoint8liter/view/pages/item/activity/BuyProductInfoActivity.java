/*
 * Displays the purchase details handed over in the launching intent: the BuyProductInfos
 * parcelable stored under EXTRA_INFOS is given to an ItemDetailInfoPresenter built on the list
 * view group, and a tap on the back image ends the screen with finishWithAnim. Each lifecycle
 * override records its time with AppStartTrace before calling the superclass.
 */
package com.dorvotec.zeropoint8liter.view.pages.item.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.model.buy.BuyProductInfos;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.pages.item.component.ItemDetailInfoPresenter;
import com.google.firebase.perf.metrics.AppStartTrace;

public class BuyProductInfoActivity extends BaseActivity {
    /**
     * Intent key under which the caller must put a BuyProductInfos parcelable.
     */
    public final static String  EXTRA_INFOS = "EXTRA_INFOS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.dorvotec.zeropoint8liter.view.pages.item.activity.BuyProductInfoActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_product_info);
        // Binding runs after setContentView so the back image exists when its click handler is
        // attached.
        ButterKnife.bind(this);

        new ItemDetailInfoPresenter((ViewGroup) ButterKnife.findById(this, R.id.list)).setData((BuyProductInfos)getIntent().getParcelableExtra(EXTRA_INFOS));
    }

    @OnClick(R.id.backImageView)
    void clickBackButton() {
        finishWithAnim();
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.dorvotec.zeropoint8liter.view.pages.item.activity.BuyProductInfoActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.dorvotec.zeropoint8liter.view.pages.item.activity.BuyProductInfoActivity");
        super.onStart();
    }
}
