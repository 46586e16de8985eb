package com.dorvotec.zeropoint8liter.view.common.adapter.expandablerecyclerview.model;

import java.util.List;

/**
 * Base wrapper for a parent item.
 *
 * 그룹 아이템 - 부모 정보 Interface
 *
 * @param <C> 부모의 자식 정보 모델 타입
 */
public interface Parent<C> {

    /**
     * 초기 펼침 기본 값
     */
    boolean isInitiallyExpanded();

    /**
     * 부모가 가지고 있는 자식 정보 List
     * @return 부모가 가지고 있는 자식 모델 List
     */
    List<C> getChildList();
}
