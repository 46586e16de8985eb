/*
 * Shows the items of one buy section as a list under a header whose gradient depends on the
 * section. The section code travels as a string in the fragment arguments and is turned back into
 * an enum when the view is created; onCreateView then builds the adapter and sends the first
 * request, and pull-to-refresh repeats that same request. Each response replaces the whole list,
 * and tapping an item that has a sales id opens its detail screen.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.buy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.bus.RxBus;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.v2.model.buy.BuyCategoryItem;
import com.dorvotec.zeropoint8liter.v2.model.buy.BuyCategoryList;
import com.dorvotec.zeropoint8liter.v2.network.requester.buy.BuyCategoryListRequester;
import com.dorvotec.zeropoint8liter.v2.view.pages.buy.component.BuyCategoryItemHolder;
import com.dorvotec.zeropoint8liter.v2.view.pages.common.component.RecyclerHeaderHolder;
import com.dorvotec.zeropoint8liter.view.common.adapter.CommonRecyclerViewAdapter;
import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;
import com.dorvotec.zeropoint8liter.view.common.fragment.CommonFragment;
import com.dorvotec.zeropoint8liter.view.pages.item.activity.ItemDetailActivity;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;
import com.dorvotec.zeropoint8liter.view.widget.CommonListLayout;

public class BuyCategoryListFragment extends CommonFragment {

  @BindView(R.id.list_layout)
  CommonListLayout listLayout;

  /**
   * Only the page size is set on the request and no load-more action is registered here, so a
   * single response of up to 100 items fills the list.
   */
  private final int pageSize = 100;
  private ApiEnums.SectionCode sectionCode;

  private CommonRecyclerViewAdapter<CommonRecyclerViewHolder, Object, Long, BuyCategoryItem, Object> adapter;

  public static BuyCategoryListFragment newInstance(ApiEnums.SectionCode sectionCode) {
    BuyCategoryListFragment fragment = new BuyCategoryListFragment();
    Bundle bundle = new Bundle();
    // A null section code is stored as an empty string, so the arguments always hold the key read
    // back in setupAdapter.
    bundle.putString("section_code", sectionCode != null ? sectionCode.toString() : "");
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered here and unregistered in onDestroy, so the fragment stays on the bus for its
    // whole lifetime rather than only while its view exists.
    RxBus.register(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_list_layout, container, false);
    ButterKnife.bind(this, view);
    setupAdapter();
    return view;
  }

  @Override
  public void onDestroy() {
    RxBus.unregister(this);
    super.onDestroy();
  }

  private void setupAdapter() {
    // Read before the adapter is built because both the header gradient and the request below
    // depend on it.
    sectionCode = ApiEnums.SectionCode.getEnum(getArguments().getString("section_code"));

    // Items are keyed by Long sales ids, which matches the keys passed to addItem in
    // loadCategoryList.
    adapter = new CommonRecyclerViewAdapter<CommonRecyclerViewHolder, Object, Long, BuyCategoryItem, Object>(getActivity(), listLayout.getRecyclerView(), 2) {
      @Override
      public RecyclerHeaderHolder getHeaderViewHolder(ViewGroup parent) {
        // Each of the three named sections gets its own two-colour gradient; any other section
        // code falls back to the default pair.
        int[] gradient;
        switch (sectionCode) {
          case BUY_POPULAR:
            gradient = new int[] {0xFFB7B6FF, 0xFFE6B0DC};
            break;
          case BUY_NEW:
            gradient = new int[] {0xFFE6B0DC, 0xFFFFAAA5};
            break;
          case BUY_OVERSEAS:
            gradient = new int[] {0xFFFFAAA5, 0xFF9EDEFF};
            break;
          default:
            gradient = new int[] {0xFF76BAFF, 0xFFB7B6FF};
            break;
        }
        return new RecyclerHeaderHolder(parent, gradient, 22);
      }

      @Override
      public BuyCategoryItemHolder getItemViewHolder(ViewGroup parent) {
        BuyCategoryItemHolder itemHolder = new BuyCategoryItemHolder(parent);
        itemHolder.setItemAction(item -> {
          // Items without a sales id stay in the list but do nothing when tapped.
          if (item.getSalesId() != null) {
            startActivityWithAnim2(ItemDetailActivity.newIntent(BuyCategoryListFragment.this.getActivity(), item.getSalesId()));
          }
        });
        return itemHolder;
      }
    };

    // Refresh reruns the same single request rather than paging further.
    listLayout.setRefreshAction(view1 -> loadCategoryList());
    loadCategoryList();
  }

  private void loadCategoryList() {
    // During a pull-to-refresh the refresh spinner already shows progress, so the adapter's own
    // loading row is shown only for loads that did not start from a pull.
    if (!listLayout.isRefreshing()) {
      adapter.showLoading();
    } else {
      adapter.hideLoading();
    }
    BuyCategoryListRequester requester = new BuyCategoryListRequester(getContext());
    requester.setSectionCode(sectionCode);
    requester.setPagePerUnit(pageSize);
    requestWithCallbacks(requester, result -> {
      BuyCategoryList buyCategoryList = (BuyCategoryList) result;
      // The header takes its title from the response; the list is then cleared and refilled, so a
      // refresh replaces the items instead of appending to them.
      adapter.setHeader(new RecyclerHeaderHolder.ItemData(buyCategoryList.getTitle()));
      adapter.clear();
      if (!ListUtil.isEmpty(buyCategoryList.getItems())) {
        for (int i = 0; i < buyCategoryList.getItems().size(); i++) {
          BuyCategoryItem item = buyCategoryList.getItems().get(i);
          adapter.addItem(item.getSalesId(), item, false);
        }
      }
      // Both the success and the failure path end the refresh spinner and the adapter loading
      // state, so neither stays on screen after a request finishes.
      listLayout.hideRefreshing();
      adapter.hideStopLoading();
    }, result -> {
      // The server message is shown in a dialog only when handleServerError2 reports that it did
      // not handle the error itself.
      if (!handleServerError2(result)) {
        showServerErrorDialog2(result.getErrorMessage());
      }
      listLayout.hideRefreshing();
      adapter.hideStopLoading();
    });
  }
}
