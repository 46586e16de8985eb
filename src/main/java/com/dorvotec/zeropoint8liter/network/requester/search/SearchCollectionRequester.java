/*
 * Builds the collection search call: callers set the keyword, search type, category, sort order
 * and paging window through the setters, and createCall then passes all six fields, as they stand
 * at that moment, to the API's searchCollection method in a fixed order.
 */
package com.dorvotec.zeropoint8liter.network.requester.search;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import retrofit2.Call;

public class SearchCollectionRequester extends PayAbstractRequester {
    //검색어
    private String keyword;
    //검색 유형
    private ApiEnums.SearchCollectionType type;
    //카테고리 아이디
    private Long categoryId;
    //정렬
    private ApiEnums.SearchSort sort;
    //조회시작인덱스
    private Integer startIndex;
    //페이지당조회개수
    private Integer unitPerPage;

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSort(ApiEnums.SearchSort sort) {
        this.sort = sort;
    }

    public void setStartIndex(Integer startIndex) {
        this.startIndex = startIndex;
    }

    public void setType(ApiEnums.SearchCollectionType type) {
        this.type = type;
    }

    public void setUnitPerPage(Integer unitPerPage) {
        this.unitPerPage = unitPerPage;
    }

    @Override
    public String toString() {
        return "SearchCollectionRequester(keyword=" + this.keyword + ", type=" + this.type + ", categoryId=" + this.categoryId + ", sort=" + this.sort + ", startIndex=" + this.startIndex + ", unitPerPage=" + this.unitPerPage + ")";
    }

    public SearchCollectionRequester(Context context) {
        super(context);
    }

    @Override
    protected Call createCall() {
        // Enum fields are sent by their toString value, and a null enum becomes null instead of
        // throwing; unset Long and Integer fields are passed as null too, so every filter is
        // optional here.
        return payManager.getApi().searchCollection(keyword,
                null == type ? null : type.toString(),
                categoryId,
                null == sort ? null : sort.toString(),
                startIndex,
                unitPerPage);
    }
}
