/*
 * Shows one review's comments in a paged list where each top-level comment can expand to load its
 * replies, and posts a new comment or reply from a single input field. onCreate binds the views
 * and calls initialize, which wires the action bar, pull-to-refresh, the input watchers and the
 * adapter's callbacks, then loads the first page through loadComments. Reply mode is state shared
 * between those callbacks: parentCommentId and replyPrefix are set together when a comment's reply
 * action fires, and clickRegister checks parentCommentId to choose submitReply or submitComment.
 * Successful first-page and first-reply loads send a CommentChangedEvent on RxBus with the
 * server's comment count.
 */
package com.dorvotec.zeropoint8liter.view.pages.review.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.bus.RxBus;
import com.dorvotec.zeropoint8liter.model.bus.event.CommentChangedEvent;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.review.Comment;
import com.dorvotec.zeropoint8liter.network.model.review.CommentList;
import com.dorvotec.zeropoint8liter.network.requester.review.ReviewCommentSubmissionRequester;
import com.dorvotec.zeropoint8liter.network.requester.review.ReviewCommentsRequester;
import com.dorvotec.zeropoint8liter.v2.model.review.ReviewCommentItem;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.activity.MemberDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.review.adapter.ReviewCommentAdapter;
import com.dorvotec.zeropoint8liter.view.pages.review.component.ReviewCommentHolder;
import com.dorvotec.zeropoint8liter.view.pages.review.component.ReviewReplyHolder;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;
import com.dorvotec.zeropoint8liter.view.utils.CommonUtil;
import com.dorvotec.zeropoint8liter.view.utils.LongUtil;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReviewCommentActivity extends BaseActivity
{
    /**
     * initialize reads the "review_id" and "title" extras back under these same keys, so the two
     * must stay in step.
     */
    public static Intent newIntent(Context context, Long reviewId, String title)
    {
        Intent intent = new Intent(context, ReviewCommentActivity.class);
        intent.putExtra("review_id", reviewId);
        intent.putExtra("title", title);
        return intent;
    }
    // end of static section

    @BindView(R.id.actionBar)
    SubActionBar actionBar;
    @BindView(R.id.v_refresh)
    SwipeRefreshLayout vRefresh;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.tv_none_items)
    TextView tvNoneItems;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_register)
    TextView tvRegister;

    /**
     * Review whose comments are listed; every requester built in this class is given it.
     */
    private Long reviewId;
    private String title;
    private ReviewCommentAdapter adapter;

    /**
     * parentCommentId and replyPrefix are set and cleared together, so a non-null parentCommentId
     * means the input holds a reply that starts with replyPrefix. They are cleared after a reply
     * is sent, after a send fails, or when an edit reaches into the prefix.
     */
    private Long parentCommentId;
    private String replyPrefix;

// ******************* initialize calls ********************** //

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_comment);
        // Stretches the window's layout attributes to the full screen width and height.
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().height = WindowManager.LayoutParams.MATCH_PARENT;
        ButterKnife.bind(this);
        initialize();
    }

    @Override
    protected void onDestroy()
    {
        // The bound field is checked for null before it is used during teardown.
        if(etInput != null)
        {
            CommonUtil.hideKeyPad(etInput);
        }
        super.onDestroy();
    }

    @Override
    public void finishWithAnim()
    {
        super.finishWithAnim();
        CommonUtil.hideKeyPad(etInput);
    }

    @OnClick(R.id.tv_register)
    public void clickRegister()
    {
        // Reply mode decides which request is sent.
        if(parentCommentId != null)
        {
            submitReply();
        }
        else
        {
            submitComment();
        }
        // This must run after the submit call, because both submit methods read the input text
        // synchronously to build their request.
        etInput.setText("");
        CommonUtil.hideKeyPad(etInput);
    }

    private void initialize()
    {
        // A missing extra falls back to -1 before it is converted by LongUtil.valueOf.
        reviewId = LongUtil.valueOf(getIntent().getLongExtra("review_id", -1l));
        title = getIntent().getStringExtra("title");

        actionBar.setTitle(title);
        // Action code 1 closes the screen; any other code is ignored.
        actionBar.setSubActionBarInteraction(action ->
        {
            switch(action)
            {
                case 1:
                    finishWithAnim();
                    break;
            }
        });

        // Clears the adapter, sets it on the RecyclerView again, and reloads the first page. A
        // null order type skips showLoading here because the refresh spinner is already visible.
        vRefresh.setOnRefreshListener(() ->
        {
            adapter.clear();
            recyclerView.setAdapter(adapter);
            loadComments(null, false);
        });

        etInput.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // An edit that starts at the prefix's last index is taken as the user deleting
                // into the prefix, so reply mode is left and the field is emptied. For example,
                // "@kim " has length 5, so backspacing its trailing space at index 4 triggers
                // this.
                if(replyPrefix != null && start == replyPrefix.length()-1)
                {
                    etInput.setText("");
                    parentCommentId = null;
                    replyPrefix = null;
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });

        // Enables the register button only when there is text beyond the reply prefix. With prefix
        // "@kim ", the input "@kim hi" trims to length 7, which is more than 5, so "hi" remains
        // and the button is enabled. The input "@kim " trims to "@kim" with length 4, so the input
        // becomes empty and the button is disabled.
        RxTextView.textChanges(etInput).subscribe(e ->
        {
            String input = etInput.getText().toString().trim();
            if(parentCommentId != null)
            {
                if(input.length() > replyPrefix.length())
                {
                    input = input.substring(replyPrefix.length(), input.length()).trim();
                }
                else
                {
                    input = "";
                }
            }
            tvRegister.setEnabled(!TextUtils.isEmpty(input));
        });

        // Parent holders get the profile, reply-write, load-earlier, expand and collapse
        // callbacks; child holders get only the profile callback.
        adapter = new ReviewCommentAdapter()
        {
            @Override
            public ReviewCommentHolder onCreateParentViewHolder(ViewGroup parent, int viewType)
            {
                ReviewCommentHolder holder = new ReviewCommentHolder(parent);
                holder.setProfileAction((memberId) ->
                {
                    // The member detail screen opens only for profiles that are not the current
                    // member's.
                    if(!CommonUtil.checkMyMemberId(ReviewCommentActivity.this, memberId))
                    {
                        startActivityWithAnim(MemberDetailActivity.newIntent(ReviewCommentActivity.this, memberId));
                    }
                });
                // Scrolls to the tapped comment after a 200 ms delay, with the result delivered on
                // the main thread. It then enters reply mode with a prefix of "@" plus the
                // nickname plus a space, puts the cursor after the prefix and opens the keypad.
                holder.setReplyWriteAction((data, position) ->
                {
                    // scroll to position
                    Observable.timer(200, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(pos -> recyclerView.scrollToPosition(position));

                    parentCommentId = data.getId();
                    replyPrefix = String.format("@%s ", data.getNickname());
                    // The text watcher sees this replacement with start 0. Because the prefix is
                    // at least two characters long, that is never its last index, so reply mode
                    // survives.
                    etInput.setText(replyPrefix);
                    etInput.setSelection(replyPrefix.length());
                    CommonUtil.showKeyPad(etInput);
                });
                // Loads older replies anchored on the first child currently shown; a non-null
                // index makes loadReplies page with PREV. Notification payload 1 goes with each
                // isReplyLoading change in this class.
                holder.setReplyBeforeAction((data) ->
                {
                    data.isReplyLoading = true;
                    adapter.notifyParentChanged(data, 1);

                    List<ReviewReplyHolder.ItemData> children = data.getChildList();
                    Long indexCommentId = children.size() > 0 ? children.get(0).getId() : null;
                    loadReplies(data.getId(), indexCommentId, false);
                });
                // Expands the comment and fetches the newest page of replies, since a null index
                // makes loadReplies page with NEXT.
                holder.setReplyExpandAction((data) ->
                {
                    adapter.expandParent(data);
                    data.isReplyLoading = true;
                    adapter.notifyParentChanged(data, 1);
                    loadReplies(data.getId(), null, false);
                });
                // The children are cleared so that the next expand rebuilds the reply list from a
                // fresh load.
                holder.setReplyCollapseAction((data) ->
                {
                    adapter.collapseParent(data);
                    data.getChildList().clear();
                    data.isReplyLoading = false;
                    adapter.notifyParentChanged(data, 1);
                });
                return holder;
            }

            @Override
            public ReviewReplyHolder onCreateChildViewHolder(ViewGroup parent, int viewType)
            {
                ReviewReplyHolder holder = new ReviewReplyHolder(parent);
                holder.setProfileAction((memberId) ->
                {
                    if(!CommonUtil.checkMyMemberId(ReviewCommentActivity.this, memberId))
                    {
                        startActivityWithAnim(MemberDetailActivity.newIntent(ReviewCommentActivity.this, memberId));
                    }
                });
                return holder;
            }
        };
        // Load-more fetches older top-level comments with PREV, anchored on the adapter's last
        // parent key.
        adapter.setLoadMoreAction((e) ->
        {
            loadComments(ApiEnums.OrderType.PREV, false);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        loadComments(null, false);
    }

// ********************* Network calls *********************//

    private void loadComments(ApiEnums.OrderType orderType, boolean isWriteAction)
    {
        // A null orderType means a first load: 30 comments paged NEXT with no index. NEXT anchors
        // on the first parent key and PREV on the last. On success, every returned comment is
        // added with an empty reply list, and the flag passed to addItem is true only for NEXT.
        // Both the success and error paths stop all three loading indicators.
        ReviewCommentsRequester requester = new ReviewCommentsRequester(this, reviewId);
        requester.setUnitPerPage(30);
        if(orderType == null)
        {
            if(!vRefresh.isRefreshing())
            {
                showLoading();
            }
            requester.setPagingType(ApiEnums.OrderType.NEXT);
        }
        else if(orderType == ApiEnums.OrderType.NEXT)
        {
            requester.setPagingType(orderType);
            requester.setIndexCommentId(adapter.getParentFirstKey());
        }
        else if(orderType == ApiEnums.OrderType.PREV)
        {
            requester.setPagingType(orderType);
            requester.setIndexCommentId(adapter.getParentLastKey());
        }
        requestApi(requester, (result) ->
        {
            CommentList reviewCommentsData = (CommentList) result;
            if(orderType == null)
            {
                // The total count and the product-name title fallback come only from the first
                // page.
                adapter.setTotalCount(reviewCommentsData.getTotalUnit());
                if(title == null || title.length() == 0)
                    actionBar.setTitle(reviewCommentsData.getProductName());
            }

            ArrayList<Comment> commentList = reviewCommentsData.getComments();
            if(commentList != null && commentList.size() > 0)
            {
                if(orderType == null)
                {
                    // comment count 를 바뀌었을때 event
                    Comment topComment = commentList.get(0);
                    // The first comment of the page is sent as the summary item in the event.
                    ReviewCommentItem item = new ReviewCommentItem();
                    item.setNickname(topComment.getNickname());
                    item.setComment(topComment.getContent());
                    RxBus.send(new CommentChangedEvent(reviewId, reviewCommentsData.getCommentCountPerReview(), isWriteAction, item));
                }

                for(Comment comment : commentList)
                {
                    ReviewCommentHolder.ItemData data = new ReviewCommentHolder.ItemData();
                    comment.clone(data);
                    // Replies start empty and are filled by loadReplies when the comment is
                    // expanded.
                    data.setReplys(new ArrayList<>());
                    adapter.addItem(data, orderType == ApiEnums.OrderType.NEXT);
                }

                // Shows the list again if an earlier empty first page had hidden it.
                if(vRefresh.getVisibility() == View.GONE)
                {
                    tvNoneItems.setVisibility(View.GONE);
                    vRefresh.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                // none items
                if(orderType == null)
                {
                    // An empty first page opens the keypad and swaps the list for the empty-state
                    // text. An empty later page changes nothing.
                    CommonUtil.showKeyPad(etInput);

                    vRefresh.setVisibility(View.GONE);
                    tvNoneItems.setVisibility(View.VISIBLE);
                }
            }
            hideLoading();
            adapter.hideLoading();
            vRefresh.setRefreshing(false);
            if(orderType == null)
            {
                // Only a first load resets the scroll position to the top.
                recyclerView.scrollToPosition(0);
            }
        }, (result) ->
        {
            // The generic dialog is shown only when handleServerError returns false.
            if(!handleServerError(result))
            {
                showServerErrorDialog(this, result.getErrorMessage());
            }
            hideLoading();
            adapter.hideLoading();
            vRefresh.setRefreshing(false);
        });
    }

    /**
     * Fetches up to 20 replies of one comment. A non-null indexCommentId pages PREV from that
     * reply; a null one pages NEXT for the newest. The parent is looked up by id when the response
     * arrives, and if it is no longer in the adapter the result is dropped.
     */
    private void loadReplies(Long parentCommentId, Long indexCommentId, boolean isWriteAction)
    {
        ReviewCommentsRequester requester = new ReviewCommentsRequester(this, reviewId);
        requester.setUnitPerPage(20);
        if(parentCommentId != null)
            requester.setCommentId(parentCommentId);

        if(indexCommentId != null)
        {
            requester.setPagingType(ApiEnums.OrderType.PREV);
            requester.setIndexCommentId(indexCommentId);
        }
        else
        {
            requester.setPagingType(ApiEnums.OrderType.NEXT);
        }

        requestApi(requester, (result) ->
        {
            ReviewCommentHolder.ItemData parentItem = adapter.getParentItem(parentCommentId);
            if(parentItem != null)
            {
                CommentList replyCommentList = (CommentList) result;
                if(!adapter.isParentExpandable(parentItem))
                {
                    adapter.expandParent(parentItem);
                }

                // The event and the reply-count refresh (payload 2) happen only on a load without
                // an index, not on load-earlier.
                if(indexCommentId == null)
                {
                    RxBus.send(new CommentChangedEvent(reviewId, replyCommentList.getCommentCountPerReview(), isWriteAction, null));
                    // update total count reply
                    parentItem.setCommentCountPerComment(replyCommentList.getTotalUnit());
                    adapter.notifyParentChanged(parentItem, 2);
                }

                ArrayList<Comment> commentList = replyCommentList.getComments();
                if(commentList != null && commentList.size() > 0)
                {
                    // Walks the page backwards and inserts each reply at index 0, so the page
                    // keeps the server's order ahead of the replies already shown. For example, a
                    // page [a, b, c] inserts c, then b, then a, giving [a, b, c, ...existing].
                    for(int i = (commentList.size()-1); i >= 0; i--)
                    {
                        Comment comment = commentList.get(i);
                        ReviewReplyHolder.ItemData data = new ReviewReplyHolder.ItemData();
                        comment.clone(data);
                        parentItem.getChildList().add(0, data);
                        adapter.notifyChildInserted(parentItem, 0);
                    }
                }

                parentItem.isReplyLoading = false;
                adapter.notifyParentChanged(parentItem, 1);
            }
        }, (error) ->
        {
            // The loading flag is cleared even on failure, so the spinner on that comment stops.
            ReviewCommentHolder.ItemData parentItem = adapter.getParentItem(parentCommentId);
            if(parentItem != null)
            {
                parentItem.isReplyLoading = false;
                adapter.notifyParentChanged(parentItem, 1);
            }
            if(!handleServerError(error))
            {
                showServerErrorDialog(this, error.getErrorMessage());
            }
        });
    }

    /**
     * Sends the trimmed input as a top-level comment. On success it clears the list and reloads
     * the first page with isWriteAction true, which is carried into the CommentChangedEvent.
     */
    private void submitComment()
    {
        showLoading();
        String writeComment = etInput.getText().toString().trim();
        requestApi(new ReviewCommentSubmissionRequester(this, reviewId, writeComment), (result) ->
        {
            hideLoading();
            adapter.clear();
            recyclerView.setAdapter(adapter);
            loadComments(null, true);
            Toast.makeText(this, R.string.complete_register_review_comment, Toast.LENGTH_LONG).show();
        }, (error) ->
        {
            if(!handleServerError(error))
            {
                AlertUtil.show(this, R.string.error_register_review_comment);
            }
            hideLoading();
        });
    }

    private void submitReply()
    {
        showLoading();
        String writeReply = etInput.getText().toString();
        writeReply = writeReply.substring(replyPrefix.length(), writeReply.length()).trim();

        ReviewCommentSubmissionRequester requester = new ReviewCommentSubmissionRequester(this, reviewId, writeReply);
        requester.setParentCommentId(parentCommentId);
        requestApi(requester, (result) ->
        {
            // recover origin exposure replys
            ReviewCommentHolder.ItemData parent = adapter.getParentItem(parentCommentId);
            // before load replys
            adapter.collapseParent(parent);
            // The parent's replies are rebuilt from a fresh newest page so that the new reply
            // appears; isWriteAction true is passed into the event.
            parent.getChildList().clear();
            parent.isReplyLoading = true;
            adapter.notifyParentChanged(parent, 1);
            loadReplies(parent.getId(), null, true);

            // Reply mode is left on success here, and on failure in the error handler, since the
            // input was already cleared.
            parentCommentId = null;
            replyPrefix = null;
            Toast.makeText(this, R.string.complete_register_reply, Toast.LENGTH_LONG).show();
            hideLoading();
        }, (error) ->
        {
            if(!handleServerError(error))
            {
                AlertUtil.show(this, R.string.error_register_reply);
            }
            parentCommentId = null;
            replyPrefix = null;
            hideLoading();
        });
    }
}
