/*
 * Connects an image pager to its adapter and then attaches the circle indicator to that same
 * pager, all during construction.
 */
package com.dorvotec.zeropoint8liter.view.pages.item.component;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.view.widget.CircleIndicator;

/**
 * 상품 이미지 및 인디케이터 뷰 관리하는 클래스
 */
public class ItemDetailImagePresenter {

    private ViewPager pager;
    private PagerAdapter adapter;
    private CircleIndicator indicator;

    /**
     * The caller supplies all three parts and nothing is inflated here; the pager is fully set up
     * before the constructor returns.
     */
    public ItemDetailImagePresenter(ViewPager pager, PagerAdapter adapter, CircleIndicator indicator) {
        ButterKnife.bind(this, pager);
        this.pager = pager;
        this.adapter = adapter;
        this.indicator = indicator;
        bindPager();
    }

    /**
     * 뷰페이져 설정
     */
    private void bindPager() {
        pager.setAdapter(adapter);
        indicator.setViewPager(pager, false);
    }

}
