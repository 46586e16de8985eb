/*
 * Shows the members who follow one brand as a four-column grid of profile images, loaded in pages.
 * initView reads the brand id, wires up the list and adapter, and loads the first page.
 * Pull-to-refresh asks for entries newer than the first member shown, and scrolling to the end
 * asks for entries older than the last, both through loadMembers. Each response updates
 * totalCount, which gates further paging, and either inserts members at the top (newer) or appends
 * them (older). Tapping the container hides the count banner for the rest of the screen's life.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.util.ServiceUtil;
import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.mypage.FollowerMember;
import com.dorvotec.zeropoint8liter.network.model.mypage.FollowerMemberList;
import com.dorvotec.zeropoint8liter.network.requester.mypage.FollowerListRequester;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.utils.CommonUtil;
import com.dorvotec.zeropoint8liter.view.widget.CommonListView;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;

public class FollowerBrandListActivity extends BaseActivity
{
    public static final String EXTRA_BRAND_ID = "EXTRA_BRAND_ID";

    @BindView(R.id.action_bar) SubActionBar actionBar;
    @BindView(R.id.common_list_view) CommonListView commonListView;

    private FollwerListAdapter adapter;
    private String brandId;
    /**
     * Total number of members reported by the latest response; onLoadMore stops requesting once
     * the adapter holds this many.
     */
    private int totalCount;

    @BindView(R.id.v_count_cont) View vCountCont;
    @BindView(R.id.tv_count) TextView tvCount;
    /**
     * Set to false by hideContainer; later responses then leave both the title and the count
     * banner alone.
     */
    private boolean countVisible = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        AppStartTrace.setLauncherActivityOnCreateTime("com.dorvotec.zeropoint8liter.view.pages.mypage.activity.FollowerBrandListActivity");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followerlist);
        ButterKnife.bind(this);
        initView();
    }

    @OnClick(R.id.container)
    public void hideContainer()
    {
        countVisible = false;
        vCountCont.setVisibility(View.GONE);
    }

    private void initView()
    {
        showLoading();
        // Any action bar interaction closes the screen, whatever index it reports.
        actionBar.setSubActionBarInteraction(actionbar_idx -> { finishWithAnim(); });

        Intent intent = getIntent();

        if(intent != null)
        {
            brandId = intent.getStringExtra(EXTRA_BRAND_ID);
        }

        adapter = new FollwerListAdapter(memberInfo -> {
            // The tapped member's id is checked by CommonUtil.checkMyMemberId; only ids it rejects
            // open a detail screen.
            Long memberId = Long.valueOf(memberInfo.getMemberId());

            if(!CommonUtil.checkMyMemberId(this, memberId))
            {
                startActivityWithAnim(MemberDetailActivity.newIntent(this, memberId));
            }
        });

        // Four columns, matching the quarter-width cells the adapter creates.
        commonListView.setLayoutManager(new GridLayoutManager(this, 4));

        commonListView.setOnCommonListViewListener(new CommonListView.ICommonListViewListener()
        {
            @Override
            public void onListRefresh()
            {
                // The first shown member's follow id is the reference point for newer entries. On
                // an empty list it is null, so the request goes out without a reference id.
                FollowerMember followerMember = adapter.getFirst();

                String standardId = followerMember == null ? null : followerMember.getFollowMemberId();

                loadMembers(standardId, ApiEnums.OrderType.NEW);
            }

            @Override
            public void onTopClicked()
            {
            	// 없음
            }

            @Override
            public void onLoadMore(int bottomShowingIdx)
            {
                // Example: with totalCount 250 and 200 items shown, another page is requested;
                // once 250 are shown, nothing is sent.
                if(adapter.getItemCount() < totalCount)
                {
                    FollowerMember followerMember = adapter.getLast();

                    String standardId = followerMember == null ? null : followerMember.getFollowMemberId();

                    loadMembers(standardId, ApiEnums.OrderType.OLD);
                }
            }
        });

        commonListView.setAdapter(adapter);

        // The initial load has no reference id and uses OLD order, so its members are appended.
        loadMembers(null, ApiEnums.OrderType.OLD);
    }

    private void loadMembers(String standardId, ApiEnums.OrderType order)
    {
        FollowerListRequester requester = new FollowerListRequester(this);

        // Without a brand id, no brand filter is sent, and the title becomes a fixed string
        // instead of the brand name.
        if(brandId != null && !brandId.isEmpty())
        {
            requester.setBrandId(brandId);
        }
        else
        {
            actionBar.setTitle(getString(R.string.selected_products));
        }

        // Each page asks for up to 100 members.
        requester.setPagePerUnit(100);

        if(!TextUtils.isEmpty(standardId))
        {
            requester.setStandardId(standardId);
        }

        requester.setType(order);

        requestApi(requester, data -> {

            // Both the refresh spinner and the loading indicator are hidden before the page is
            // processed.
            commonListView.hideRefreshing();
            hideLoading();

            FollowerMemberList memberList = (FollowerMemberList)data;

            totalCount = memberList.getTotalUnit();

            if(countVisible)
            {
                if(brandId != null && !brandId.isEmpty())
                {
                    actionBar.setTitle(((FollowerMemberList)data).getBrandName());
                    // The count text comes from the response total after ServiceUtil.parsePrice
                    // formats it.
                    tvCount.setText(String.format(getString(R.string.format_count), ServiceUtil.parsePrice(Integer.valueOf(((FollowerMemberList)data).getTotalUnit()))));
                }

                vCountCont.setVisibility(View.VISIBLE);
            }

            // For NEW pages, each member is inserted at index 0 in turn, so the page lands
            // reversed at the top: members A, B, C end up as C, B, A above the old first item.
            Observable.from(memberList.getMembers())
                    .subscribe(memberInfo -> {
                        if(order == ApiEnums.OrderType.NEW)
                        {
                            adapter.addItem(0, memberInfo);
                        }
                        else
                        {
                            adapter.addItem(memberInfo);
                        }
                    });
        }, data -> {
            // On error, the refresh spinner always stops. The dialog appears only when
            // handleServerError does not take the error, and closing it finishes the screen only
            // if nothing has been loaded.
            commonListView.hideRefreshing();
            if(!handleServerError(data))
            {
                hideLoading();

                showServerErrorDialog(this, data.getErrorMessage(), view -> {

                    if(adapter.getItemCount() <= 0)
                    {
                        finishWithAnim();
                    }
                });
            }
        });
    }

    /**
     * Holds members in display order and notifies a full data-set change after every single
     * insertion, so a page of n members triggers n full refreshes.
     */
    public class FollwerListAdapter extends RecyclerView.Adapter<FollwerListAdapter.FollowerListHolder>
    {
        private ArrayList<FollowerMember> members;
        private Action1<FollowerMember> memberClickListener;

        public FollwerListAdapter(
                Action1<FollowerMember> memberClickListener)
        {
            setHasStableIds(false);
            this.members = new ArrayList<>();
            this.memberClickListener = memberClickListener;
        }

        /**
         * pst must lie between 0 and the current size, or ArrayList.add throws
         * IndexOutOfBoundsException.
         */
        public void addItem(int pst, FollowerMember followerMember)
        {
            this.members.add(pst, followerMember);
            notifyDataSetChanged();
        }

        public void addItem(FollowerMember followerMember)
        {
            this.members.add(followerMember);
            notifyDataSetChanged();
        }

        /**
         * Returns null on an empty list, which callers turn into a request without a reference id.
         */
        public FollowerMember getFirst()
        {
            return members.size() > 0 ? members.get(0) : null;
        }

        public FollowerMember getLast()
        {
            return members.size() > 0 ? members.get(members.size() - 1) : null;
        }

        @Override
        public FollowerListHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Cells are square, a quarter of the parent's width; for example, a 1080-pixel-wide
            // list gives 270-pixel squares.
            imageView.setLayoutParams(new RecyclerView.LayoutParams(parent.getWidth() / 4, parent.getWidth() / 4));
            return new FollowerListHolder(imageView);
        }

        @Override
        public void onBindViewHolder(FollowerListHolder holder, int position)
        {
            FollowerMember followerMember = members.get(position);

            // A null or empty url shows the default profile drawable; otherwise that drawable
            // serves as the placeholder for the remote image.
            if(TextUtils.isEmpty(followerMember.getUrl()))
            {
                ImageWrapper.load(getApplicationContext(), R.drawable.profile_circle, holder.imageView);
            }
            else
            {
                ImageWrapper.load(getApplicationContext(), followerMember.getUrl(),
                        holder.imageView, R.drawable.profile_circle);
            }

            // The listener is set again on every bind, so a reused view reports the member now at
            // its position.
            holder.imageView.setOnClickListener(view -> {
                memberClickListener.call(followerMember);
            });
        }

        @Override
        public void onViewRecycled(FollowerListHolder holder)
        {
            // The image load is cleared and the drawable removed, so a reused cell starts without
            // the previous member's picture.
            if(holder != null)
            {
                ImageWrapper.clear(holder.imageView);
                holder.imageView.setImageDrawable(null);
            }
            super.onViewRecycled(holder);
        }

        @Override
        public long getItemId(int position)
        {
            return super.getItemId(position);
        }

        @Override
        public int getItemViewType(int position)
        {
            return position;
        }

        @Override
        public int getItemCount()
        {
            return members == null ? 0 : members.size();
        }

        public class FollowerListHolder extends RecyclerView.ViewHolder
        {
            public ImageView imageView;

            public FollowerListHolder(View itemView)
            {
                super(itemView);
                // The item view is itself the ImageView built in onCreateViewHolder, so this cast
                // always matches.
                imageView = (ImageView)itemView;
            }
        }
    }

    @Override
    protected void onResume()
    {
        // Launch-timing hook matching the one in onCreate, recorded before the superclass runs.
        AppStartTrace.setLauncherActivityOnResumeTime("com.dorvotec.zeropoint8liter.view.pages.mypage.activity.FollowerBrandListActivity");
        super.onResume();
    }

    @Override
    protected void onStart()
    {
        AppStartTrace.setLauncherActivityOnStartTime("com.dorvotec.zeropoint8liter.view.pages.mypage.activity.FollowerBrandListActivity");
        super.onStart();
    }
}
