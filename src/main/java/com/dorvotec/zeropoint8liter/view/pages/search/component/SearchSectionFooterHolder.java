/*
 * Shows the footer below a search results section. It is either a "more" view that passes the
 * section's collection type to a callback when tapped, or, when there is no collection type, an
 * optional divider. bind stores the ItemData that clickItem later reads, so bind must run before a
 * tap is handled. setMoreAction may be called at any time, and while it is null, taps do nothing.
 */
package com.dorvotec.zeropoint8liter.view.pages.search.component;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.ApiEnums;

import lombok.Data;
import rx.functions.Action1;

public class SearchSectionFooterHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.vMore)
    View vMore;

    @BindView(R.id.vDivider)
    View vDivider;

    /**
     * The last item passed to bind; clickItem reads its collection type.
     */
    private ItemData itemData;

    public SearchSectionFooterHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself; inflating against
        // parent still applies its layout params.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_search_section_footer, parent, false));
        ButterKnife.bind(this, itemView);
    }

    private Action1<ApiEnums.SearchCollectionType> moreAction;

    public void setMoreAction(Action1<ApiEnums.SearchCollectionType> moreAction) {
        this.moreAction = moreAction;
    }

    @OnClick(R.id.vMore)
    public void clickItem(){
        // With no callback set, taps on vMore are ignored.
        if (moreAction != null){
            moreAction.call(itemData.getSearchCollectionType());
        }
    }


    public void bind(ItemData itemData) {
        this.itemData = itemData;

        // A non-null collection type shows vMore and hides the divider. A null one hides vMore and
        // lets the divider flag decide, so divider true gives a plain divider line.
        if (itemData.getSearchCollectionType() != null) {
            vMore.setVisibility(View.VISIBLE);
            vDivider.setVisibility(View.GONE);
        }else{
            vMore.setVisibility(View.GONE);
            vDivider.setVisibility(itemData.isDivider()? View.VISIBLE : View.GONE);
        }
    }


    @Data
    public static class ItemData {
        private ApiEnums.SearchCollectionType searchCollectionType;
        private boolean divider;
    }

    public void unbind() {

    }

    /**
     * Lets a caller implement only onMore and pass itself to setMoreAction, since the default call
     * forwards the type to onMore.
     */
    public interface SearchSectionFooterInteraction extends Action1<ApiEnums.SearchCollectionType> {
        void onMore(ApiEnums.SearchCollectionType type);

        default void call(ApiEnums.SearchCollectionType type) { onMore(type); }
    }
}
