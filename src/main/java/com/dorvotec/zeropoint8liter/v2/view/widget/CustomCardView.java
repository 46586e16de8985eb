package com.dorvotec.zeropoint8liter.v2.view.widget;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

public class CustomCardView extends CardView {

    public CustomCardView(Context context) {
        this(context, null);
    }

    public CustomCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // This runs after super, so these settings override any card attributes given in XML.
        // Every constructor chains here.
        applyCardStyle();
    }

    private void applyCardStyle() {
        this.setMaxCardElevation(0f);  // 최대 그림자 레벨 0 으로 설정
        this.setPreventCornerOverlap(false); // 컨텐츠와 카드의 경계 선 사이 패딩 없음
        this.setUseCompatPadding(true);  // 모든 API 레벨에서 그림자 영역만큼 패딩을 줌
    }

}
