/*
 * Shows one paged list of messages, either news or following as chosen by the TYPE argument. Three
 * places start a load: onResume fetches older messages while the adapter is empty, a load-more
 * event fetches older ones while fewer rows are held than the server's total, and pull-to-refresh
 * fetches newer ones. Each fetch anchors on the id of the adapter's last or first message and adds
 * the results at that end.
 */
package com.dorvotec.zeropoint8liter.view.pages.message.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.mypage.Message;
import com.dorvotec.zeropoint8liter.network.model.mypage.MessageList;
import com.dorvotec.zeropoint8liter.network.requester.mypage.MessageListRequester;
import com.dorvotec.zeropoint8liter.view.common.fragment.CommonFragment;
import com.dorvotec.zeropoint8liter.view.pages.message.adapter.MessageListAdapter;
import com.dorvotec.zeropoint8liter.view.widget.CommonListView;

import java.util.ArrayList;

import rx.Observable;

public class MessageListFragment extends CommonFragment{
    public static final int TYPE_NEWS = 1;
    public static final int TYPE_FOLLOWING = 2;

    @BindView(R.id.commonListView)
    CommonListView commonListView;

    private int type;
    private MessageListAdapter adapter;
    /**
     * Server-reported total from the latest non-empty response; it stays 0 until then, which
     * blocks load-more.
     */
    private int totalCount;

    public static MessageListFragment newInstance(int type) {
        MessageListFragment frag = new MessageListFragment();
        Bundle args = new Bundle();
        args.putInt("TYPE", type);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads the TYPE that newInstance put in the arguments.
        type = getArguments().getInt("TYPE");
        View view = inflater.inflate(R.layout.fragment_message_list, container, false);
        ButterKnife.bind(this, view);
        setupList();
        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Only an empty adapter starts a load here, so returning to the screen does not fetch the
        // first page again.
        if (adapter.getItemCount() <= 0)
            loadMessages(ApiEnums.OrderType.OLD);
    }

    /**
     * Called from onCreateView, so the adapter exists before onResume reads its count.
     */
    private void setupList() {
        showLoading(true, true, false);
        adapter = new MessageListAdapter();
        commonListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        commonListView.setAdapter(adapter);
        commonListView.setShowTopButton(false);
        commonListView.setOnCommonListViewListener(new CommonListView.ICommonListViewListener() {
            @Override
            public void onTopClicked() {

            }

            @Override
            public void onLoadMore(int loadCnt) {
                    // For example, with 100 rows held and a total of 250 another older page is
                    // requested; at 250 rows nothing is.
                    if (adapter.getItemCount() < totalCount)
                        loadMessages(ApiEnums.OrderType.OLD);
            }

            @Override
            public void onListRefresh() {
                loadMessages(ApiEnums.OrderType.NEW);
            }
        });
    }

    private void loadMessages(ApiEnums.OrderType orderType) {

        MessageListRequester requester = new MessageListRequester(getContext());
        if (type == TYPE_NEWS)
            requester.setNewsMessageList(true);
        else if (type == TYPE_FOLLOWING)
            requester.setFollowMessageList(true);
        requester.setOrderType(orderType);
        // Without an anchor message, meaning an empty adapter, no messageId is set on the request.
        if (orderType == ApiEnums.OrderType.OLD && adapter.getLast() != null)
            requester.setMessageId(adapter.getLast().getMessageId());
        else if (orderType == ApiEnums.OrderType.NEW && adapter.getFirst() != null)
            requester.setMessageId(adapter.getFirst().getMessageId());
        requester.setUnit(100);

        requestWithCallbacks(requester, res -> {
                    hideLoading();
                    MessageList messageList = (MessageList) res;
                    ArrayList<Message> messages = messageList.getMessages();
                    if (messages != null && messages.size() > 0) {
                        Observable.from(messages)
                                .subscribe(item -> adapter.addItem(item, orderType == ApiEnums.OrderType.NEW));
                        totalCount = messageList.getTotalUnit();
                    }

                    commonListView.hideRefreshing();
                },
                error -> {
                    // When handleServerError2 returns true, this callback leaves the loading and
                    // refreshing states as they are.
                    if (!handleServerError2(error)) {
                        hideLoading();
                        showServerErrorDialog2(error.getErrorMessage());
                        commonListView.hideRefreshing();
                    }
                });


    }

}
