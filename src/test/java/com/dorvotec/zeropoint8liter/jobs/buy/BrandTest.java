package com.dorvotec.zeropoint8liter.jobs.buy;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.pages.item.activity.ItemDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.activity.BrandActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.activity.FollowerBrandListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import backend.BuySeed;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BrandTest extends BuyBase {

    /** Opens a brand's shop as the brand ranking does (the id as a string extra). */
    private void openBrand(long brandId) {
        host.start(new Intent(host.app, BrandActivity.class).putExtra("EXTRA_BRAND_ID", String.valueOf(brandId)));
    }

    /** The brand shop lists its products, following it reaches the backend and its followers list shows the new follower. */
    @Test
    public void brandShopFollowsAndListsFollowers() {
        openBrand(1);
        View header = row(R.id.rvCommonList, 0);
        assertEquals("0", ((TextView) header.findViewById(R.id.tv_follower_count)).getText().toString());

        header.findViewById(R.id.tb_follow).performClick();
        host.settle();
        assertEquals(Collections.singletonList(memberId), BuySeed.brandFollowers(host.backend, 1));
        header = row(R.id.rvCommonList, 0);
        assertEquals("1", ((TextView) header.findViewById(R.id.tv_follower_count)).getText().toString());

        header.findViewById(R.id.ll_follower).performClick();
        host.settle();
        assertEquals(FollowerBrandListActivity.class, host.front().getClass());
        assertEquals(1, ((android.support.v7.widget.RecyclerView) view(R.id.rvCommonList)).getAdapter().getItemCount());
    }

    /** A product of the brand shop opens its item detail. */
    @Test
    public void brandProductOpensItsDetail() {
        openBrand(1);
        row(R.id.rvCommonList, 1).performClick();
        host.settle();
        assertEquals(ItemDetailActivity.class, host.front().getClass());
    }
}
