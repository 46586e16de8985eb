/*
 * Shows the app members found through the user's Facebook friends, with follow buttons, paging, a
 * total-count header and an invite footer. The first load starts once the page is visible. It then
 * runs loadAfterContacts, checkLinkageAndLoad (is Facebook linked?), checkProvisionAndLoad (has
 * the user agreed?) and checkPermissions (public_profile, user_friends), and finally either
 * updateFacebookFriends, which syncs and then loads, or loadFriends directly. A failure at any
 * step clears the list and shows either the empty view or a linkage dialog. The needsLinkage flag
 * decides what the empty view's button does next, and follow changes reach the adapter as
 * MemberFollowChangedEvent over RxBus.
 */
package com.dorvotec.zeropoint8liter.view.pages.setting.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.bus.RxBus;
import com.dorvotec.zeropoint8liter.model.bus.annotation.Event;
import com.dorvotec.zeropoint8liter.model.bus.event.LinkageStateChangedEvent;
import com.dorvotec.zeropoint8liter.model.bus.event.MemberFollowChangedEvent;
import com.dorvotec.zeropoint8liter.model.manager.ContactManager;
import com.dorvotec.zeropoint8liter.model.manager.FacebookFriendManager;
import com.dorvotec.zeropoint8liter.model.manager.PreferenceManager;
import com.dorvotec.zeropoint8liter.model.manager.SnsLinkageManager;
import com.dorvotec.zeropoint8liter.model.snslinker.facebook.FacebookLinker;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.error.ErrorType;
import com.dorvotec.zeropoint8liter.network.error.ServerResultCode;
import com.dorvotec.zeropoint8liter.network.model.SnsLinkageInfo;
import com.dorvotec.zeropoint8liter.network.model.member.FindFriendItem;
import com.dorvotec.zeropoint8liter.network.model.member.FindFriendList;
import com.dorvotec.zeropoint8liter.network.model.member.Follow;
import com.dorvotec.zeropoint8liter.network.model.member.ProvisionAgree;
import com.dorvotec.zeropoint8liter.network.requester.member.FindFriendRequester;
import com.dorvotec.zeropoint8liter.network.requester.member.ProvisionAgreeCheckRequester;
import com.dorvotec.zeropoint8liter.network.requester.member.ProvisionAgreeRequester;
import com.dorvotec.zeropoint8liter.network.requester.mypage.FollowMemberRequester;
import com.dorvotec.zeropoint8liter.view.common.component.CommonFooterHolder;
import com.dorvotec.zeropoint8liter.view.common.component.CommonHeaderHolder;
import com.dorvotec.zeropoint8liter.view.common.fragment.CommonFragment;
import com.dorvotec.zeropoint8liter.view.dialog.CommonAlertDialog;
import com.dorvotec.zeropoint8liter.view.pages.mypage.activity.MemberDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.setting.activity.FriendInviteActivity;
import com.dorvotec.zeropoint8liter.view.pages.setting.adapter.FindFriendListAdapter;
import com.dorvotec.zeropoint8liter.view.pages.setting.component.FindFriendHolder;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;
import com.dorvotec.zeropoint8liter.view.utils.CommonUtil;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;
import com.dorvotec.zeropoint8liter.view.widget.CommonListLayout;

import rx.functions.Action0;
import rx.functions.Action1;

public class FacebookFriendListFragment extends CommonFragment {

    @BindView(R.id.list_layout)
    CommonListLayout listLayout;

    private FindFriendListAdapter adapter;

    /**
     * Reused on every first-page load; its title is reset each time to the connected-friends count
     * from the server.
     */
    private CommonHeaderHolder.ItemData headerItem;
    /**
     * Attached only when the adapter reports no next page; its button opens the friend invite
     * screen.
     */
    private CommonFooterHolder.ItemData footerItem;

    /**
     * Set by showLinkageDialog and cleared once agreement succeeds; while it is non-null, becoming
     * visible shows this dialog again instead of starting a load.
     */
    private CommonAlertDialog alertDialog;

    /**
     * Ensures the first load starts only once per view. It can be started from setupList when the
     * page is already visible, or from setUserVisibleHint when the page becomes visible later.
     */
    private boolean initialLoadStarted;
    /**
     * When true, the empty view's button reruns the whole linkage check; when false, it asks for
     * agreement and then a Facebook login. It is set true after a failed provision check or a
     * failed or cancelled login.
     */
    private boolean needsLinkage;

    /**
     * Sent as the page size of each request and passed to adapter.hideLoading together with the
     * returned friends.
     */
    private final int pageSize = 20;

    /**
     * Called with null when the linkage dialog's second callback fires; it may be unset, so the
     * call is guarded.
     */
    private Action1<Void> linkageCancelAction;

    public void setLinkageCancelAction(Action1<Void> linkageCancelAction) {
        this.linkageCancelAction = linkageCancelAction;
    }

    public FacebookFriendListFragment() {
    }

    public static FacebookFriendListFragment newInstance() {
        return new FacebookFriendListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps events flowing across view
        // recreation, so the event handler must tolerate a null adapter.
        RxBus.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.facebook_friend_list_fragment, container, false);
        ButterKnife.bind(this, view);

        setupList();
        return view;
    }

    @Override
    public void onDestroyView() {
        // The rebuilt view gets a new, empty adapter, so the first load must run again.
        initialLoadStarted = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        RxBus.unregister(this);
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        // The loads need an attached activity for their context and dialogs; a pending linkage
        // dialog takes priority over loading.
        if(isVisibleToUser && getActivity() != null) {
            if (alertDialog != null) {
                alertDialog.show();
            } else if (!initialLoadStarted) {
                initialLoadStarted = true;
                loadAfterContacts();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Event(MemberFollowChangedEvent.class)
    public void onMemberFollowChangedEvent(MemberFollowChangedEvent event){
        // Both this fragment's own follow requests and events sent from other screens update the
        // matching row.
        if(adapter != null) adapter.followChanged(event.getMemberId(), event.isFollow(), true);
    }

    private void setupList(){
        headerItem = new CommonHeaderHolder.ItemData();
        headerItem.setImageResId(R.drawable.empty_follow);
        headerItem.setSubTitle(getString(R.string.setting_friend_search_facebook));

        footerItem = new CommonFooterHolder.ItemData();
        footerItem.setTitle(getString(R.string.common_more));
        footerItem.setSubTitle(getString(R.string.setting_sns_list_facebook_footer_subtitle));
        footerItem.setButtonText(getString(R.string.setting_friend_facebook_invite_share));

        adapter = new FindFriendListAdapter(getActivity(), listLayout.getRecyclerView()){

            @Override
            public FindFriendHolder getItemViewHolder(ViewGroup parent) {
                FindFriendHolder holder = new FindFriendHolder(parent);

                holder.setItemAction(t -> {
                    // Tapping a row opens that member's detail screen unless the row is the user's
                    // own member id.
                    if(!CommonUtil.checkMyMemberId(getContext(), t.getMemberId())) {
                        startActivityWithAnim2(MemberDetailActivity.newIntent(getActivity(), t.getMemberId()));
                    }
                });

                // The row flips at once, before the request is sent. On success the event carries
                // the new follower count. On failure the row reverts (tapping follow leaves status
                // false), except that a server DUPLICATIOM error sets it to true. If
                // handleServerError2 handles the error, the duplicate check is skipped and the
                // revert stands.
                holder.setFollowAction((memberId, isFollowing) -> {
                    adapter.followChanged(memberId, isFollowing, false);

                    FollowMemberRequester followMemberRequester = new FollowMemberRequester(getContext());
                    followMemberRequester.setMemberId(memberId);
                    followMemberRequester.setFollow(isFollowing);
                    requestWithCallbacks(followMemberRequester, commonResult -> {
                        Follow result = (Follow) commonResult;
                        RxBus.send(new MemberFollowChangedEvent(memberId, isFollowing, result.getFollowerCount()));
                    }, result -> {
                        boolean status = !isFollowing;
                        if (!handleServerError2(result)) {
                            showServerErrorDialog2(result.getErrorMessage());
                            if(result.getErrorType().equals(ErrorType.SERVER) && result.getErrorCode().equals(ServerResultCode.DUPLICATIOM.toString())) {
                                status = true;
                            }
                        }
                        RxBus.send(new MemberFollowChangedEvent(memberId, status));
                    });
                });

                return holder;
            }

            @Override
            public CommonHeaderHolder getHeaderViewHolder(ViewGroup parent) {
                return new CommonHeaderHolder(parent);
            }

            @Override
            public CommonFooterHolder getFooterViewHolder(ViewGroup parent) {
                CommonFooterHolder holder = new CommonFooterHolder(parent);

                holder.setButtonAction(view -> {
                    startActivityWithAnim2(FriendInviteActivity.newIntent(getActivity()));
                });

                return holder;
            }
        };

        // Scrolling to the end requests the PREV page keyed by the adapter's last key.
        adapter.setLoadMoreAction((firstPosition, lastPosition) -> loadFriends(ApiEnums.OrderType.PREV));

        // Pull-to-refresh restarts from the linkage check rather than only reloading the list.
        listLayout.setRefreshAction(v -> checkLinkageAndLoad());
        listLayout.setvEmptyHeaderText(getString(R.string.common_empty_text), getString(R.string.setting_sns_empty_subtitle), getString(R.string.setting_friend_facebook_connect), (v) -> {
            // needsLinkage is cleared before the rerun, so a second failure must set it again for
            // this branch to be taken again.
            if(needsLinkage){
                checkLinkageAndLoad();
                needsLinkage = false;
            } else {
                AlertUtil.show(getActivity(),
                        R.string.setting_provision_title,
                        R.string.setting_sns_list_facebook_provision_desc,
                        R.string.common_dlg_cancel,
                        R.string.common_agree,
                        null,
                        dialog -> {
                            // A cancelled or failed login is ignored and the empty view stays. A
                            // linked result clears the list and hides the empty view before the
                            // agreement request is sent.
                            SnsLinkageManager.getInstance(getContext())
                                    .linkWithSnsLogin(ApiEnums.SnsCode.FACEBOOK, getActivity(), canceled -> {})
                                    .subscribe(snsLinkageInfo -> {
                                        if(SnsLinkageManager.isLinkaged(snsLinkageInfo)){
                                            adapter.clear();
                                            adapter.setHeader(null);
                                            adapter.setFooter(null);
                                            needsLinkage = false;
                                            listLayout.setEmptyVisibled(false);
                                            agreeProvision();
                                        }
                                    },
                                    throwable -> {});
                        },
                        null);
            }
        });


        // setupList runs from onCreateView, so a page that is already visible starts its load
        // here; the flag keeps setUserVisibleHint from starting it a second time.
        if(getUserVisibleHint() && !initialLoadStarted){
            initialLoadStarted = true;
            loadAfterContacts();
        }
    }

    private void loadAfterContacts(){
        // While ContactManager is processing, the Facebook friend sync runs straight away and the
        // linkage and provision checks are skipped.
        if (ContactManager.getInstance().isProcessing()) {
            updateFacebookFriends();
        } else {
            checkLinkageAndLoad();
        }
    }

    private void checkLinkageAndLoad(){
        // The full-screen loading is shown only when neither the pull-to-refresh indicator nor
        // another loading indicator is active, so the two never appear together.
        if(!listLayout.isRefreshing() && !isLoading()){
            showLoading(true, true, false);
        }

        // Shared by the not-linked and error paths. With needsLinkage false, the empty view's
        // button leads to agreement and login.
        Action0 onNonLinkage = () -> {
            hideLoading();
            adapter.clear();
            adapter.setHeader(null);
            adapter.setFooter(null);
            needsLinkage = false;
            listLayout.setEmptyVisibled(true);
            listLayout.hideRefreshing();
        };

        SnsLinkageManager.getInstance(getContext()).getSnsLinkageInfo(ApiEnums.SnsCode.FACEBOOK)
                .subscribe((SnsLinkageInfo snsLinkageInfo) -> {
                    if(SnsLinkageManager.isLinkaged(snsLinkageInfo)) {
                        checkProvisionAndLoad();
                    } else {
                        onNonLinkage.call();
                    }
                }, (Throwable throwable) -> {
                    onNonLinkage.call();
                });
    }

    private void checkProvisionAndLoad(){
        if(!listLayout.isRefreshing() && !isLoading()){
            showLoading(true, true, false);
        }

        ProvisionAgreeCheckRequester requester = new ProvisionAgreeCheckRequester(getContext());
        requester.setCode(ApiEnums.ProvisionAgreeCode.FACEBOOK);
        requestWithCallbacks(requester,
                result -> {
                    ProvisionAgree r = (ProvisionAgree) result;
                    if(r.isAgree()){
                        // A stored update time of 0 (none saved yet) selects
                        // checkPermissions(true), which syncs friends before loading; otherwise
                        // the list loads without a sync.
                        boolean forcePermissionCheck = PreferenceManager.getInstance(getContext()).getLong(PreferenceManager.PreferenceKey.FacebookFriendUpdateTime, 0L) == 0L;
                        if(forcePermissionCheck) {
                            checkPermissions(true);
                        } else {
                            checkPermissions(false);
                        }
                    } else {
                        // Agreement not given: both indicators stop and the linkage dialog asks
                        // for consent.
                        hideLoading();
                        listLayout.hideRefreshing();
                        showLinkageDialog();

                    }
                }, result -> {
                    // The check request failed: the empty view appears with needsLinkage true, so
                    // its button reruns the checks.
                    hideLoading();
                    adapter.clear();
                    adapter.setHeader(null);
                    adapter.setFooter(null);
                    needsLinkage = true;
                    listLayout.setEmptyVisibled(true);
                    listLayout.hideRefreshing();
                    if (!handleServerError2(result)) {
                        showServerErrorDialog2(result.getErrorMessage());
                    }
        });
    }

    /**
     * On success, clearing alertDialog stops visibility changes from reshowing it, then a
     * permission check with sync runs and linkage is broadcast as true. A failure broadcasts
     * false.
     */
    private void agreeProvision(){
        showLoading();

        ProvisionAgreeRequester requester = new ProvisionAgreeRequester(getContext());
        requester.setCode(ApiEnums.ProvisionAgreeCode.FACEBOOK);
        requester.setAgree(true);
        requestWithCallbacks(requester,
                result -> {
                    hideLoading();
                    alertDialog = null;

                    checkPermissions(true);

                    RxBus.send(new LinkageStateChangedEvent(ApiEnums.LinkageType.FACEBOOK,true));
                }, result -> {
                    hideLoading();
                    RxBus.send(new LinkageStateChangedEvent(ApiEnums.LinkageType.FACEBOOK,false));
                    if (!handleServerError2(result)) {
                        showServerErrorDialog2(result.getErrorMessage());
                    }
                });
    }

    /**
     * The flag chooses what follows a successful permission check: true runs the friend sync and
     * then loads, false loads directly. Missing permissions or an error prompt a Facebook login. A
     * cancel, failure or unlinked result shows the empty view with needsLinkage true.
     */
    private void checkPermissions(boolean updateFriendsOnError){
        FacebookLinker.getInstance(getContext()).checkPermissons((error, result) -> {
            if(error == null && result) {
                if (updateFriendsOnError) {
                    updateFacebookFriends();
                } else {
                    loadFriends(null);
                }
            } else {
                hideLoading();
                listLayout.hideRefreshing();

                SnsLinkageManager.getInstance(getContext())
                        .linkWithSnsLogin(ApiEnums.SnsCode.FACEBOOK, getActivity(), canceled -> {
                            needsLinkage = true;
                            listLayout.setEmptyVisibled(true);
                        })
                        .subscribe(snsLinkageInfo -> {
                            if(SnsLinkageManager.isLinkaged(snsLinkageInfo)){
                                if (updateFriendsOnError) {
                                    updateFacebookFriends();
                                } else {
                                    loadFriends(null);
                                }
                            } else {
                                needsLinkage = true;
                                listLayout.setEmptyVisibled(true);
                            }
                        }, throwable -> {
                            needsLinkage = true;
                            listLayout.setEmptyVisibled(true);
                        });
            }
        }, "public_profile", "user_friends");
    }

    /**
     * A null pagingType loads the first page and replaces the list. NEXT is keyed by the adapter's
     * first key and PREV by its last key. Any other value sends the request without paging fields.
     */
    private void loadFriends(final ApiEnums.OrderType pagingType) {
        FindFriendRequester requester = new FindFriendRequester(getContext());
        requester.setLinkageType(ApiEnums.LinkageType.FACEBOOK);
        requester.setUnitPerPage(pageSize);

        if(pagingType == null){
            if(!listLayout.isRefreshing() && !isLoading()){
                showLoading(true, true, false);
            }
            // Without a paging type and index the request is for the first page.
            requester.setPagingType(null);
        } else if(pagingType == ApiEnums.OrderType.NEXT) {
            requester.setPagingType(pagingType);
            requester.setIndexObjectId(adapter.getFirstKey());
        } else if(pagingType == ApiEnums.OrderType.PREV) {
            requester.setPagingType(pagingType);
            requester.setIndexObjectId(adapter.getLastKey());
        }

        requestWithCallbacks(requester,
                result -> {
                    FindFriendList r = (FindFriendList) result;
                    // A non-empty first page clears the list and sets the header title to the
                    // server's total count before rows are added.
                    if (!ListUtil.isEmpty(r.getFriends())) {
                        if (pagingType == null) {
                            adapter.clear();
                            headerItem.setTitle(String.format(getString(R.string.setting_sns_list_connected), r.getTotalCount()));
                            adapter.setHeader(headerItem);
                            needsLinkage = false;
                            listLayout.setEmptyVisibled(false);
                        }

                        for (int i = 0; i < r.getFriends().size(); i++) {
                            FindFriendItem source = r.getFriends().get(i);
                            FindFriendHolder.ItemData target = new FindFriendHolder.ItemData();
                            source.clone(target);
                            // Each server item is copied into a new holder item and keyed by
                            // member id; the last argument is true only for NEXT pages.
                            adapter.addItem(source.getMemberId(), target, pagingType == ApiEnums.OrderType.NEXT);
                        }
                    } else {
                        // An empty first page still shows the header with 0 and hides the empty
                        // view, so a linked user with no matches sees the header rather than the
                        // connect prompt.
                        if (pagingType == null) {
                            adapter.clear();
                            headerItem.setTitle(String.format(getString(R.string.setting_sns_list_connected), 0));
                            adapter.setHeader(headerItem);
                            needsLinkage = false;
                            listLayout.setEmptyVisibled(false);
                        }
                    }

                    hideLoading();
                    listLayout.hideRefreshing();
                    adapter.hideLoading(r.getFriends(), pageSize);
                    // The footer is attached only when no further page is reported, so the invite
                    // button sits at the true end of the list.
                    if (!adapter.isHasNextPage()) {
                        adapter.setFooter(footerItem);
                    } else {
                        adapter.setFooter(null);
                    }
                }, result -> {
                    hideLoading();
                    listLayout.hideRefreshing();
                    // Only first-page failures branch on server codes: 4301 shows the linkage
                    // dialog, 4302 reruns the permission check with sync, and any other error
                    // shows a dialog. A failed page fetch only stops the adapter's loading row.
                    if(pagingType == null) {
                        adapter.hideLoading();
                        if (!handleServerError2(result)) {
                            if (result.getErrorType().equals(ErrorType.SERVER)) {
                                if ("4301".equals(result.getErrorCode())) {
                                    showLinkageDialog();
                                } else if ("4302".equals(result.getErrorCode())) {
                                    checkPermissions(true);
                                } else {
                                    showServerErrorDialog2(result.getErrorMessage());
                                }
                            } else {
                                showServerErrorDialog2(result.getErrorMessage());
                            }
                        }
                    } else {
                        adapter.hideStopLoading();
                    }
                });
    }

    /**
     * The loading indicator shows the contact-loading text. A successful sync loads the first
     * page; a failure stops both indicators and shows a dialog only when the result is non-null
     * and not handled by handleServerError2.
     */
    private void updateFacebookFriends() {
        showLoading(true, false, true, R.color.base_black, R.color.base_white, getString(R.string.loading_contacts));
        FacebookFriendManager.getInstance()
                .setAction(v -> loadFriends(null), result -> {
                    hideLoading();
                    listLayout.hideRefreshing();
                    if (result != null) {
                        if (!handleServerError2(result)) {
                            showServerErrorDialog2(result.getErrorMessage());
                        }
                    }
                }).update(getContext());
    }

    /**
     * The list is cleared and the empty view hidden, so only the dialog is shown. The dialog is
     * kept so it can be shown again when the page becomes visible. Its first callback sends the
     * agreement; its second calls linkageCancelAction.
     */
    private void showLinkageDialog() {
        adapter.clear();
        adapter.setHeader(null);
        adapter.setFooter(null);
        needsLinkage = false;
        listLayout.setEmptyVisibled(false);

        alertDialog = AlertUtil.show(getActivity(), getString(R.string.setting_sns_connect_status), getString(R.string.setting_sns_connect_detail), v -> {
            agreeProvision();
        }, dialog -> {
            if (linkageCancelAction != null) linkageCancelAction.call(null);
        });
    }

}
