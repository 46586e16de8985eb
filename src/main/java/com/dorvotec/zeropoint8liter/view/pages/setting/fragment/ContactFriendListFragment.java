/*
 * Shows friends matched from the phone's contacts, gated by a server-side contact consent check
 * and the READ_CONTACTS permission. On the first visible load, loadData either joins a contact
 * sync already in progress or starts the consent check. With consent, the permission prompt leads
 * to a ContactManager sync (when no upload time is stored) or straight to the first page of
 * friends. Load-more appends pages of pageSize, and follow taps update a row at once, then
 * broadcast the server's outcome over RxBus, which this fragment also receives. needRetry decides
 * what the empty view's button does.
 */
package com.dorvotec.zeropoint8liter.view.pages.setting.fragment;

import android.Manifest;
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
import com.dorvotec.zeropoint8liter.model.manager.PreferenceManager;
import com.dorvotec.zeropoint8liter.model.permission.Permission;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.error.ErrorType;
import com.dorvotec.zeropoint8liter.network.error.ServerResultCode;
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
import com.dorvotec.zeropoint8liter.view.pages.mypage.activity.MemberDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.setting.activity.FriendInviteActivity;
import com.dorvotec.zeropoint8liter.view.pages.setting.adapter.FindFriendListAdapter;
import com.dorvotec.zeropoint8liter.view.pages.setting.component.FindFriendHolder;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;
import com.dorvotec.zeropoint8liter.view.utils.CommonUtil;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;
import com.dorvotec.zeropoint8liter.view.widget.CommonListLayout;

public class ContactFriendListFragment extends CommonFragment {
    @BindView(R.id.listLayout)
    CommonListLayout listLayout;

    private CommonHeaderHolder.ItemData headerItem;
    private CommonFooterHolder.ItemData footerItem;
    private FindFriendListAdapter adapter;
    /**
     * Sent as unitPerPage with every list request, and passed again to adapter.hideLoading along
     * with each page of returned friends.
     */
    private final int pageSize = 20;

    /**
     * Makes the first load run once per view; whichever of setUserVisibleHint or setupViews first
     * sees the page visible sets it before calling loadData.
     */
    private boolean loaded;
    /**
     * True after a failure that leaves the empty view showing (consent check error or denied
     * permission), so the empty view's button re-runs the consent check. Paths that show the empty
     * view because consent is missing set it false, so the button asks for consent instead.
     */
    private boolean needRetry;

    public ContactFriendListFragment() {
    }

    public static ContactFriendListFragment newInstance() {
        return new ContactFriendListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets onMemberFollowChangedEvent receive follow changes, including the
        // ones this fragment sends itself; onDestroy unregisters.
        RxBus.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_contact_friend_list, container, false);
        ButterKnife.bind(this, rootView);

        setupViews();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The rebuilt view gets a new, empty adapter, so the first load must run again.
        loaded = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Passes null for both callbacks registered in syncContacts, so they no longer point at
        // this destroyed fragment.
        ContactManager.getInstance().setAction(null, null);
        RxBus.unregister(this);
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The getActivity check skips a visibility hint that arrives before the fragment is
        // attached; setupViews then performs the load itself.
        if(isVisibleToUser && getActivity() != null && !loaded){
            loaded = true;
            loadData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Event(MemberFollowChangedEvent.class)
    public void onMemberFollowChangedEvent(MemberFollowChangedEvent event) {
        // Events can arrive before onCreateView has built the adapter, while it is still null.
        if (adapter != null)
            adapter.followChanged(event.getMemberId(), event.isFollow(), true);
    }

    private void setupViews() {
        headerItem = new CommonHeaderHolder.ItemData();
        headerItem.setImageResId(R.drawable.list_header06);
        headerItem.setSubTitle(getString(R.string.contact_header_sub));

        footerItem = new CommonFooterHolder.ItemData();
        footerItem.setTitle(getString(R.string.invite_not_contains));
        footerItem.setSubTitle(getString(R.string.invite_contact_description));
        footerItem.setButtonText(getString(R.string.common_invite3));

        adapter = new FindFriendListAdapter(getActivity(), listLayout.getRecyclerView()) {
            @Override
            public FindFriendHolder getItemViewHolder(ViewGroup parent) {
                FindFriendHolder holder = new FindFriendHolder(parent);
                holder.setItemAction(data -> {
                    // Opens member details for any row except the signed-in member's own.
                    if (!CommonUtil.checkMyMemberId(ContactFriendListFragment.this.getContext(), data.getMemberId()))
                        startActivityWithAnim2(MemberDetailActivity.newIntent(ContactFriendListFragment.this.getActivity(), data.getMemberId()));
                });

                holder.setFollowAction((memberId, follow) -> {
                    // The row flips before the request is sent; both callbacks then broadcast a
                    // MemberFollowChangedEvent that comes back through onMemberFollowChangedEvent
                    // and sets the row's final state.
                    adapter.followChanged(memberId, follow, false);

                    FollowMemberRequester requester = new FollowMemberRequester(ContactFriendListFragment.this.getContext());
                    requester.setMemberId(memberId);
                    requester.setFollow(follow);

                    requestWithCallbacks(requester, serverResultObject -> {
                        Follow result = (Follow) serverResultObject;
                        // On success the event carries the requested state plus the server's
                        // follower count.
                        RxBus.send(new MemberFollowChangedEvent(memberId, follow, result.getFollowerCount()));
                    }, serverResultObject -> {
                        // Starts as the opposite of the request, so a failed follow reverts to
                        // unfollowed and a failed unfollow to followed. When handleServerError2
                        // leaves the error unhandled and it is a SERVER error whose code equals
                        // DUPLICATIOM, true is broadcast instead, so a follow request that fails
                        // this way stays followed.
                        boolean followChanged = !follow;

                        if (!handleServerError2(serverResultObject)) {
                            showServerErrorDialog2(serverResultObject.getErrorMessage());

                            if (serverResultObject.getErrorType().equals(ErrorType.SERVER) && serverResultObject.getErrorCode().equals(ServerResultCode.DUPLICATIOM.toString()))
                                followChanged = true;
                        }

                        RxBus.send(new MemberFollowChangedEvent(memberId, followChanged));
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
                holder.setButtonAction(data -> {
                    startActivityWithAnim2(FriendInviteActivity.newIntent(ContactFriendListFragment.this.getActivity()));

                });

                return holder;
            }
        };

        // Load-more always asks with PREV, which loadFriendList indexes from adapter.getLastKey();
        // the page and count arguments are not used.
        adapter.setLoadMoreAction((page, count) -> loadFriendList(ApiEnums.OrderType.PREV));

        // Pull-to-refresh repeats the whole consent check and permission flow rather than only
        // re-fetching the list.
        listLayout.setRefreshAction(refresh -> checkProvisionAgree());
        listLayout.setvEmptyHeaderText(getString(R.string.setting_invite_friend4), getString(R.string.common_mad3), getString(R.string.setting_invite_friend5), view -> {
            // After a failure the button retries the check; otherwise it shows the consent dialog,
            // whose confirm button calls agreeProvision.
            if (needRetry) {
                checkProvisionAgree();
                needRetry = false;
            } else {
                AlertUtil.show(getActivity(), R.string.provision_contact_top, R.string.provision_agree_desc,
                        R.string.common_cancel, R.string.provision_agree, null, (dialog) -> {
                            agreeProvision();
                        }, null);
            }
        });

        // Handles a page that was already visible when its view was built, including a hint that
        // setUserVisibleHint skipped because the fragment was not yet attached.
        if(getUserVisibleHint() && !loaded){
            loaded = true;
            loadData();
        }
    }

    private void loadData() {
        // When ContactManager reports a sync in progress, syncContacts attaches this page's
        // callbacks so the list loads after the sync; otherwise the flow starts at the consent
        // check.
        if (ContactManager.getInstance().isProcessing()) {
            syncContacts();
        } else {
            checkProvisionAgree();
        }
    }

    private void checkProvisionAgree() {
        // No full-screen loader is added while pull-to-refresh is spinning or another loader is
        // already up.
        if (!listLayout.isRefreshing() && !isLoading()) {
            showLoading(true, true, false);
        }

        ProvisionAgreeCheckRequester requester = new ProvisionAgreeCheckRequester(getContext());
        requester.setCode(ApiEnums.ProvisionAgreeCode.CONTACT);
        requestWithCallbacks(requester, serverResultObject -> {
            ProvisionAgree provisionAgree = (ProvisionAgree) serverResultObject;

            if (provisionAgree.isAgree()) {
                // Zero, the default when the key is absent, means no upload is recorded, so
                // permission is followed by a sync; any other value loads the list directly.
                long contactUpdateTime = PreferenceManager.getInstance(getContext()).getLong(PreferenceManager.PreferenceKey.ContactUpdateTime, 0);
                if (contactUpdateTime == 0) {
                    requestPermission(true);
                } else {
                    requestPermission(false);
                }
            } else {
                // No consent: rows, header and footer are cleared and the empty view is shown with
                // needRetry false, so its button asks for consent.
                hideLoading();
                adapter.clear();
                adapter.setHeader(null);
                adapter.setFooter(null);
                needRetry = false;
                listLayout.setEmptyVisibled(true);
                listLayout.hideRefreshing();
            }
        }, serverResultObject -> {
            // Same empty view as the no-consent case, but needRetry is true so the button retries
            // the check; the error is then shown unless handleServerError2 handles it.
            hideLoading();
            adapter.clear();
            adapter.setHeader(null);
            adapter.setFooter(null);
            needRetry = true;
            listLayout.setEmptyVisibled(true);
            listLayout.hideRefreshing();

            if (!handleServerError2(serverResultObject))
                showServerErrorDialog2(serverResultObject.getErrorMessage());
        });
    }

    private void agreeProvision() {
        showLoading();

        ProvisionAgreeRequester requester = new ProvisionAgreeRequester(getContext());
        requester.setCode(ApiEnums.ProvisionAgreeCode.CONTACT);
        requester.setAgree(true);
        requestWithCallbacks(requester, serverResultObject -> {
            hideLoading();

            // Consent given: permission is requested with needUpdate true, so a contact sync runs
            // before the list loads.
            needRetry = false;
            listLayout.setEmptyVisibled(false);
            requestPermission(true);

            // Broadcasts the CONTACT linkage as on; the failure path below broadcasts it as off.
            RxBus.send(new LinkageStateChangedEvent(ApiEnums.LinkageType.CONTACT, true));
        }, serverResultObject -> {
            hideLoading();

            needRetry = false;
            listLayout.setEmptyVisibled(true);

            RxBus.send(new LinkageStateChangedEvent(ApiEnums.LinkageType.CONTACT, false));

            if (!handleServerError2(serverResultObject))
                showServerErrorDialog2(serverResultObject.getErrorMessage());
        });
    }

    private void requestPermission(boolean needUpdate) {
        // Granted runs either a sync or a first-page load, depending on needUpdate; denied hides
        // the loader and shows the empty view with needRetry true.
        Permission.with(getContext()).setActions(list -> {
            if (needUpdate) syncContacts();
            else loadFriendList((ApiEnums.OrderType) null);
        }, list -> {
            hideLoading();

            needRetry = true;
            listLayout.setEmptyVisibled(true);
            listLayout.hideRefreshing();
        }).setPermissions(Manifest.permission.READ_CONTACTS)
                .setDenyMessage(getString(R.string.alert_denied_message_for_permission_contact))
                .check();
    }

    /**
     * A null orderType loads the first page and replaces the list; NEXT pages from the adapter's
     * first key and PREV from its last key.
     */
    private void loadFriendList(ApiEnums.OrderType orderType) {
        FindFriendRequester requester = new FindFriendRequester(getContext());
        requester.setLinkageType(ApiEnums.LinkageType.CONTACT);
        requester.setUnitPerPage(pageSize);

        if (orderType == null) {
            if (!listLayout.isRefreshing() && !isLoading()) {
                showLoading(true, true, false);
            }
            requester.setPagingType(null);
        } else if (orderType == ApiEnums.OrderType.NEXT) {
            requester.setPagingType(orderType);
            requester.setIndexObjectId(adapter.getFirstKey());
        } else if (orderType == ApiEnums.OrderType.PREV) {
            requester.setPagingType(orderType);
            requester.setIndexObjectId(adapter.getLastKey());
        }

        requestWithCallbacks(requester, serverResultObject -> {
            FindFriendList result = (FindFriendList) serverResultObject;

            if (!ListUtil.isEmpty(result.getFriends())) {
                // Only the first page resets rows and sets the header, whose title is formatted
                // with the server's total count, e.g. 35 for a totalCount of 35.
                if (orderType == null) {
                    adapter.clear();
                    headerItem.setTitle(String.format(getString(R.string.add_friend_title1), result.getTotalCount()));
                    adapter.setHeader(headerItem);
                    needRetry = false;
                    listLayout.setEmptyVisibled(false);
                }

                for (int i = 0; i < result.getFriends().size(); i++) {
                    FindFriendItem item = result.getFriends().get(i);
                    FindFriendHolder.ItemData data = new FindFriendHolder.ItemData();
                    item.clone(data);
                    // Rows are keyed by member id, the same keys getFirstKey and getLastKey later
                    // hand back as index ids; the last argument is true only for NEXT pages.
                    adapter.addItem(item.getMemberId(), data, orderType == ApiEnums.OrderType.NEXT);
                }
            } else {
                // An empty first page still shows the header with a count of 0 and hides the empty
                // view, so the list area rather than the empty view is displayed.
                if (orderType == null) {
                    adapter.clear();
                    headerItem.setTitle(String.format(getString(R.string.add_friend_title1), 0));
                    adapter.setHeader(headerItem);
                    needRetry = false;
                    listLayout.setEmptyVisibled(false);
                }
            }

            hideLoading();
            listLayout.hideRefreshing();
            // isHasNextPage is read after hideLoading has received this page and pageSize; when it
            // reports no further page, the invite footer is placed at the end.
            adapter.hideLoading(result.getFriends(), pageSize);

            if (!adapter.isHasNextPage()) {
                adapter.setFooter(footerItem);
            } else {
                adapter.setFooter(null);
            }
        }, serverResultObject -> {
            hideLoading();
            listLayout.hideRefreshing();

            // Only first-page failures are reported to the user; a failed load-more just stops the
            // adapter's paging loader.
            if (orderType == null) {
                adapter.hideLoading();

                if (!handleServerError2(serverResultObject)) {
                    if (serverResultObject.getErrorType().equals(ErrorType.SERVER)) {
                        // Server code 4301 falls back to the consent empty view and 4302 restarts
                        // the permission and sync flow; any other code shows the server's message.
                        if ("4301".equals(serverResultObject.getErrorCode())) {
                            adapter.clear();
                            adapter.setHeader(null);
                            adapter.setFooter(null);
                            needRetry = false;
                            listLayout.setEmptyVisibled(true);
                        } else if ("4302".equals(serverResultObject.getErrorCode())) {
                            requestPermission(true);
                        } else {
                            showServerErrorDialog2(serverResultObject.getErrorMessage());
                        }
                    } else {
                        showServerErrorDialog2(serverResultObject.getErrorMessage());
                    }
                }
            } else {
                adapter.hideStopLoading();
            }
        });
    }

    private void syncContacts() {
        // Full-screen loader with contact-specific colors and text; it stays up through the
        // first-page load that the success callback starts, which hides it.
        showLoading(true, false, true, R.color.white50, R.color.loading_progress_contact, getString(R.string.common_loading_contact));

        ContactManager.getInstance()
                .setAction(list -> loadFriendList((ApiEnums.OrderType) null), (error) -> {
                    hideLoading();

                    if (error != null && !handleServerError2(error))
                        showServerErrorDialog2(error.getErrorMessage());
                })
                .update(getContext());
    }
}
