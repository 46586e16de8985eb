/*
 * A developer-only screen built on one list whose adapter is swapped between three item lists: a
 * main menu, a tools list and a dialog-preview list. The mode field records which list is showing,
 * so each click is routed to the matching handler and Back returns to the menu. The menu picks the
 * server, dumps stored preferences and opens the other two lists. Tools check a storage
 * permission, open app settings, post local test notifications (sendPushTest to
 * sendNotificationFromBundle to ExternalActionHelper) and send a Facebook agreement withdrawal
 * through a NetworkBridge created on first use and cleared in onDestroy. The lifecycle callbacks
 * report start times to AppStartTrace.
 */
package com.dorvotec.zeropoint8liter.dev;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.dorvotec.zeropoint8liter.Features;
import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.bus.RxBus;
import com.dorvotec.zeropoint8liter.model.bus.event.LinkageStateChangedEvent;
import com.dorvotec.zeropoint8liter.model.manager.PreferenceManager;
import com.dorvotec.zeropoint8liter.model.permission.Permission;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.NetworkBridge;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.requester.member.ProvisionAgreeRequester;
import com.dorvotec.zeropoint8liter.view.dialog.FindPasswordDialog;
import com.dorvotec.zeropoint8liter.view.dialog.OptionSelectDialog;
import com.dorvotec.zeropoint8liter.view.dialog.ProtectAccountDialog;
import com.dorvotec.zeropoint8liter.view.dialog.ShareSnsDialog;
import com.dorvotec.zeropoint8liter.view.dialog.SizeSettingDialog;
import com.dorvotec.zeropoint8liter.view.dialog.WebLayerNotiDialog;
import com.dorvotec.zeropoint8liter.view.pages.main.ExternalActionHelper;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public class DevActivity extends ListActivity {

    /**
     * Holds the dialog from the most recent showLoading call, so that hideLoading can dismiss it.
     * Each call to showLoading replaces it.
     */
    private ProgressDialog progressDialog;
    /**
     * Null until the Facebook withdrawal tool first runs. After that it is reused for later
     * requests, and onDestroy clears it and sets it back to null.
     */
    private NetworkBridge networkBridge;

    /**
     * These mode values decide which handler onListItemClick calls. A click position is read as an
     * index into the list that the current mode's adapter shows.
     */
    private final int MODE_MENU = 0;
    private final int MODE_TOOLS = 1;
    private final int MODE_DIALOGS = 2;

    /**
     * Starts at MODE_MENU because initLists installs the menu list as the first adapter.
     */
    private int mode = MODE_MENU;

    /**
     * Each handler's case numbers depend on the order items are added in initLists. For example,
     * tools position 2 is "Push Test", so reordering a list without changing its handler runs the
     * wrong action.
     */
    private ArrayList<String> menuItems;
    private ArrayList<String> toolItems;
    private ArrayList<String> dialogNames;
    /**
     * Set whenever the mode changes. initLists installs the first menu adapter directly and does
     * not store it here.
     */
    private ArrayAdapter<String> adapter;

    /**
     * The strings shown in the Push Test picker. The picked index reads the same array back, so
     * the label the user taps is exactly the code passed to sendPushTest.
     */
    private String[] messageCodes = new String[]{
            ApiEnums.MessageCode.EDITOR.toString(),
            ApiEnums.MessageCode.NOTREVIEW.toString(),
            ApiEnums.MessageCode.VIOLREVIEW.toString(),
            ApiEnums.MessageCode.SETBLACK.toString(),
            ApiEnums.MessageCode.RELBLACK.toString(),
            ApiEnums.MessageCode.NOTCOMPREVIEW.toString(),
            ApiEnums.MessageCode.ASK.toString(),
            ApiEnums.MessageCode.DELIVERY.toString(),
            ApiEnums.MessageCode.BRANDTRY.toString(),
            ApiEnums.MessageCode.BRANDITEM.toString(),
            ApiEnums.MessageCode.ETC.toString(),
            ApiEnums.MessageCode.WRITE_REVIEW_WARNING.toString(),
            ApiEnums.MessageCode.RESTRICTION_BLACKLIST.toString(),
            ApiEnums.MessageCode.PROMOTION.toString(),
            ApiEnums.MessageCode.REVIEW_LIKE.toString(),
            ApiEnums.MessageCode.REVIEW_COMMENT.toString(),
            ApiEnums.MessageCode.REVIEW_REPLY.toString(),
            ApiEnums.MessageCode.EXCHANGE_REFUND.toString(),
            ApiEnums.MessageCode.FOLLOWER.toString(),
            ApiEnums.MessageCode.INVITE_JOIN.toString(),
            ApiEnums.MessageCode.FOLLOWING_EDITOR_REVIEW_WRITE.toString()
    };

    /**
     * Reports the create time to AppStartTrace before calling super, then turns off the opening
     * transition so the screen appears without animation.
     */
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.dorvotec.zeropoint8liter.dev.DevActivity");
        super.onCreate(savedInstanceState);

        overridePendingTransition(0, 0);

        setContentView(R.layout.activity_dev);

        ListView lv = (ListView) findViewById(android.R.id.list);

        initLists();
    }

    /**
     * Builds the three item lists once per creation and shows the menu list, which matches the
     * initial MODE_MENU.
     */
    private void initLists() {
        this.menuItems = new ArrayList<>();
        this.menuItems.add("Connect Server");
        this.menuItems.add("SP Data - Package Name");
        this.menuItems.add("SP Data - Default");
        // The handlers go by position, not by label. Position 3 ("Common mode") opens the tools
        // list and position 4 ("Ian mode") opens the dialog list.
        this.menuItems.add("Common mode");
        this.menuItems.add("Ian mode");

        this.toolItems = new ArrayList<>();
        this.toolItems.add("Permission Check");
        this.toolItems.add("Permission Setting");
        this.toolItems.add("Push Test");
        // Position 3 asks for confirmation, then sends a request that withdraws the Facebook
        // agreement.
        this.toolItems.add("페이스북 친구 연결 동의 해제");

        this.dialogNames = new ArrayList<>();
        this.dialogNames.add("FindPasswordDialog");
        this.dialogNames.add("OptionSelectDialog");
        this.dialogNames.add("ProtectAccountDialog");
        this.dialogNames.add("QuantitySettingDialog");
        this.dialogNames.add("ShareSnsDialog");
        this.dialogNames.add("SizeSettingDialog");
        this.dialogNames.add("WebLayerNotiDialog");
        this.dialogNames.add("CommonAlertDialog");

        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, menuItems));
    }

    @Override
    public void finish() {
        // The transition is turned off after super.finish so closing matches the unanimated
        // opening in onCreate.
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        // The bridge exists only if the Facebook tool was used. Nulling it means a later request
        // would have to build a new one.
        if (networkBridge != null) {
            networkBridge.clear();
            networkBridge = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // From the tools or dialog list, Back builds a fresh menu adapter and resets mode instead
        // of closing. Only from the menu does Back leave the activity.
        if (mode != MODE_MENU) {
            adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, menuItems);
            setListAdapter(adapter);
            mode = MODE_MENU;
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // Dispatches on mode so the same position means different actions. For example, position 3
        // opens the tools list from the menu but runs the Facebook tool from the tools list.
        super.onListItemClick(l, v, position, id);

        switch (mode) {
            case MODE_MENU:
                handleMenuClick(position);
                break;
            case MODE_TOOLS:
                handleToolClick(position);
                break;
            case MODE_DIALOGS:
                handleDialogClick(position);
                break;
        }
    }

    private void handleMenuClick(int position) {
        switch (position) {
            //Connect server
            case 0:
                // Index 0 is the default server and index 1 is QA. The dialog's "which" value uses
                // the same indices.
                final String[] _servers = new String[]{"운영", "QA"};
                String _currConnectServerTitle = "";

                String _currConnectServer = PreferenceManager.getInstance(DevActivity.this)
                        .get(PreferenceManager.PreferenceKey.ConnectServer, "");
                // The title names QA only when the stored value equals the QA enum name. An empty,
                // missing or different value shows the default label.
                if (_currConnectServer.equals(Features.ConnectServer.QA.name())) {
                    _currConnectServerTitle = "Connect Server : " + _servers[1];
                } else {
                    _currConnectServerTitle = "Connect Server : " + _servers[0];
                }

                AlertDialog.Builder _connectSeverSelectbuilder = new AlertDialog.Builder(this);
                _connectSeverSelectbuilder.setTitle(_currConnectServerTitle);
                // Choosing index 0 removes the key, so the empty default applies. Choosing index 1
                // stores the QA name. finishAffinity then closes this activity and the ones below
                // it in the task. For QA this happens only when put reports success; otherwise the
                // dialog just closes.
                _connectSeverSelectbuilder.setItems(_servers, (dialog, which) -> {
                    if (which == 0) {
                        // 운영 서버 선택
                        PreferenceManager.getInstance(DevActivity.this).remove(PreferenceManager.PreferenceKey.ConnectServer);
                        finishAffinity();
                    } else {
                        // QA 서버 선택
                        boolean isSuccess = PreferenceManager.getInstance(DevActivity.this).put(PreferenceManager.PreferenceKey.ConnectServer, Features.ConnectServer.QA.name());
                        if (isSuccess) {
                            finishAffinity();
                        }

                    }
                });
                _connectSeverSelectbuilder.show();

                break;
            //SP Data 동적 :::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::
            case 1:
                // Each entry becomes "key[Type]: value". For example, an Integer 3 under "count"
                // becomes "count[Integer]: 3". The array is sized from the map, so every entry
                // fills one slot.
                Map<String, ?> all = PreferenceManager.getInstance(this).getAll();
                String[] items = new String[all.size()];
                int idx = 0;
                for (Map.Entry entry : all.entrySet()) {
                    String key = (String) entry.getKey();
                    Object value = entry.getValue();
                    items[idx] = key + "[" + value.getClass().getSimpleName() + "]: " + value;
                    idx++;
                }
                // Sorting is by the whole string, so entries are ordered by key text first.
                Arrays.sort(items);

                AlertDialog.Builder builder;

                builder = new AlertDialog.Builder(this);
                builder.setTitle("SP Data");
                // The click listener is null, so tapping an entry only closes the list.
                builder.setItems(items, null);
                builder.show();
                break;

            case 2:
                // Works the same as case 1 but reads the platform's default SharedPreferences
                // instead of the app's PreferenceManager. The two dialogs share the same title.
                Map<String, ?> allds = android.preference.PreferenceManager.getDefaultSharedPreferences(this).getAll();
                String[] itemsds = new String[allds.size()];
                int idxds = 0;
                for (Map.Entry entry : allds.entrySet()) {
                    String key = (String) entry.getKey();
                    Object value = entry.getValue();
                    itemsds[idxds] = key + "[" + value.getClass().getSimpleName() + "]: " + value;
                    idxds++;
                }
                Arrays.sort(itemsds);

                AlertDialog.Builder builderds;

                builderds = new AlertDialog.Builder(this);
                builderds.setTitle("SP Data");
                builderds.setItems(itemsds, null);
                builderds.show();
                break;
            //SP Data 동적 :::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::

            case 3:
                // Swaps the list contents in place. onBackPressed later restores the menu adapter.
                adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, toolItems);
                setListAdapter(adapter);
                mode = MODE_TOOLS;
                break;
            case 4:
                adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, dialogNames);
                setListAdapter(adapter);
                // From here, clicks go to handleDialogClick until Back is pressed.
                mode = MODE_DIALOGS;
                break;
        }
    }

    private void handleToolClick(int position) {
        switch (position) {
            case 0:
                // Checks WRITE_EXTERNAL_STORAGE through the Permission helper. The action callback
                // shows a toast once the permission is granted.
                Permission.with(this).setActions(permission ->
                        Toast.makeText(DevActivity.this, "Permission Granted", Toast.LENGTH_LONG).show()
                ).setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).check();
                break;
            case 1:
                // Opens this app's own details page in system settings. If no activity handles
                // that intent, it falls back to the general applications settings screen.
                try {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    anfe.printStackTrace();
                    startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
                }
                break;
            case 2:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Push Text");
                // The picker shows messageCodes directly, so which always indexes a valid code in
                // that array.
                builder.setItems(this.messageCodes, (dialog, which) -> {
                    sendPushTest(this.messageCodes[which]);
                });
                builder.show();
                break;
            case 3:
                // Shows a confirmation dialog. The lambda passed here does the work: it shows the
                // loading dialog and builds a ProvisionAgreeRequester with code FACEBOOK and agree
                // set to false.
                AlertUtil.show(DevActivity.this, "페이스북 연결 동의 해제", "테스트를 위해서 제공됩니다.", R.style.DialogTheme_Black
                        , view -> {
                            showLoading();
                            ProvisionAgreeRequester _requester = new ProvisionAgreeRequester(DevActivity.this);
                            _requester.setCode(ApiEnums.ProvisionAgreeCode.FACEBOOK);
                            _requester.setAgree(false);

                            // The bridge is created on first use and kept for later taps, so
                            // repeated withdrawals share one instance until onDestroy.
                            if (networkBridge == null) {
                                networkBridge = new NetworkBridge();
                            }

                            // On success, posts a LinkageStateChangedEvent on RxBus so listeners
                            // see the Facebook link as off, deletes the stored friend-update time,
                            // then hides the loading dialog. The failure callback only hides the
                            // loading dialog and leaves the link state and preferences as they
                            // were.
                            networkBridge.request(_requester, response -> {
                                // 페이스북 연동 상태 해제
                                RxBus.send(new LinkageStateChangedEvent(ApiEnums.LinkageType.FACEBOOK, false));
                                PreferenceManager.getInstance(DevActivity.this).remove(PreferenceManager.PreferenceKey.FacebookFriendUpdateTime);
                                hideLoading();
                            }, (CommonResult model) -> {
                                hideLoading();
                            });

                        }, null);
                break;
        }
    }

    /**
     * The cases follow the order of dialogNames. Each tap builds a new dialog instance, so no
     * dialog state carries over between taps.
     */
    private void handleDialogClick(int position) {
        switch (position) {
            case 0:
                new FindPasswordDialog(DevActivity.this).show();
                break;

            case 1:
                OptionSelectDialog optionSelectDialog = new OptionSelectDialog(DevActivity.this);
                // The option labels come from a string-array resource rather than from code.
                optionSelectDialog.setItems(getResources().getStringArray(R.array.info_cancel_options));
                optionSelectDialog.show();
                break;
            case 2:
                new ProtectAccountDialog(DevActivity.this).show();
                break;
            case 3:
                break;
            case 4:
                new ShareSnsDialog(DevActivity.this).show();
                break;
            case 5:
                new SizeSettingDialog(DevActivity.this).show();
                break;
            case 6:
                new WebLayerNotiDialog(DevActivity.this).show();
                break;
            case 7:
                // Shows a one-message alert through AlertUtil to preview the shared alert style.
                AlertUtil.show(this, "테스트");
                break;
        }
    }

    /**
     * Turns a code string back into its enum and builds one or more Bundles holding messageCode,
     * an optional actionId and alert text, each passed to sendNotificationFromBundle. Codes that
     * match no case fall to default and post nothing.
     */
    private void sendPushTest(String _messageCode) {
        ApiEnums.MessageCode _code = ApiEnums.MessageCode.getEnum(_messageCode);

        switch (_code) {
            case EDITOR:
                Bundle bundle004 = new Bundle();
                bundle004.putString("messageCode", _messageCode);
                // actionId is sent as a string. Which page reads it depends on the target that
                // messageCodeToTargetPage picks from the message code.
                bundle004.putString("actionId", "1425");
                bundle004.putString("alert", "[에디터 확인]축하합니다! 130:1의 경쟁률을 뚫고, VANT36.5CC CUSHION 에디터로 선정되셨습니다");
                sendNotificationFromBundle(bundle004);
                break;
            case NOTREVIEW:
                Bundle bundle001 = new Bundle();
                bundle001.putString("messageCode", _messageCode);
                bundle001.putString("actionId", "2105552");
                bundle001.putString("alert", "[리뷰 쓰기][누적 경고 1회] 작성 기한 내 리뷰를 작성하지 않아, 경고 처리되었습니다. 00일 까지 리뷰를 작성해주세요.");
                sendNotificationFromBundle(bundle001);
                break;
            case VIOLREVIEW:
                Bundle bundle002 = new Bundle();
                bundle002.putString("messageCode", _messageCode);
                // No actionId is stored here, so sendNotificationFromBundle passes null, because
                // Bundle.getString returns null for a missing key.
                bundle002.putString("alert", "[블랙리스트] [누적 경고 0회]에디터 운영 정책을 위반하셨습니다. 지금 바로 확인하세요.");
                sendNotificationFromBundle(bundle002);
                break;
            case SETBLACK:
                Bundle bundle003 = new Bundle();
                bundle003.putString("messageCode", _messageCode);
                bundle003.putString("alert", "[블랙리스트] 경고 3회가 누적되어 블랙리스트 처리되었습니다. 00일까지 에디터 신청이 제한됩니다.");
                sendNotificationFromBundle(bundle003);
                break;
            case RELBLACK:
                Bundle bundle005 = new Bundle();
                bundle005.putString("messageCode", _messageCode);
                bundle005.putString("alert", "[블랙리스트] 신청 제한이 해제되었습니다. 다시 한번 경고를 받으시면 에디터 신청 제한이 다시 시작됩니다. , 리뷰 작성 기간을 엄수해주세요!");
                sendNotificationFromBundle(bundle005);
                break;
            case NOTCOMPREVIEW:
                Bundle bundle006 = new Bundle();
                bundle006.putString("messageCode", _messageCode);
                bundle006.putString("actionId", "2105552");
                bundle006.putString("alert", "[리뷰 쓰기] 0.8L에 리뷰가 등록되었으나, SNS에 리뷰가 정상적으로 올라갔는지 확인이 필요합니다. 아래 버튼을 눌러 링크를 제출해주세요!");
                sendNotificationFromBundle(bundle006);
                break;
            case ASK:
                Bundle bundle007 = new Bundle();
                bundle007.putString("messageCode", _messageCode);
                bundle007.putString("actionId", "16844");
                bundle007.putString("alert", "[1:1 펼치기] 고객님의 1:1 문의에 대한 답변이 도착하였습니다.");
                sendNotificationFromBundle(bundle007);
                break;
            case DELIVERY:
                Bundle bundle008 = new Bundle();
                bundle008.putString("messageCode", _messageCode);
                bundle008.putString("alert", "[배송정보] VANT 36.5 CC CUSHION의 발송이 시작되었습니다.");
                sendNotificationFromBundle(bundle008);
                break;
            case BRANDTRY:
                Bundle bundle009 = new Bundle();
                bundle009.putString("messageCode", _messageCode);
                bundle009.putString("actionId", "1444");
                bundle009.putString("alert", "[TRY 상세]ㅇㅇㅇ상품의 에디터 모집이 시작되었습니다. 지금 참여하세요!");
                sendNotificationFromBundle(bundle009);
                break;
            case BRANDITEM:
                Bundle bundle0010 = new Bundle();
                bundle0010.putString("messageCode", _messageCode);
                bundle0010.putString("actionId", "100");
                bundle0010.putString("alert", "[BUY 상세]OOO상품을 체험한 에디터의 솔직한 리뷰를 확인해보세요!");
                sendNotificationFromBundle(bundle0010);
                break;
            case ETC:
                //[url]
                Bundle bundle0011 = new Bundle();
                bundle0011.putString("messageCode", _messageCode);
                bundle0011.putString("actionId", "http://www.shop.example");
                bundle0011.putString("alert", "[URL]");
                sendNotificationFromBundle(bundle0011);

                //[uri]
                Bundle bundle00111 = new Bundle();
                bundle00111.putString("messageCode", _messageCode);
                bundle00111.putString("actionId", "market://details?id=com.dorvotec.zeropoint8liter");
                bundle00111.putString("alert", "[URI]");
                sendNotificationFromBundle(bundle00111);

                //[URL ERROR]
                Bundle bundle00112 = new Bundle();
                bundle00112.putString("messageCode", _messageCode);
                bundle00112.putString("actionId", "1");
                bundle00112.putString("alert", "[URL ERROR]");
                sendNotificationFromBundle(bundle00112);

                //[URL null]
                Bundle bundle00113 = new Bundle();
                bundle00113.putString("messageCode", _messageCode);
                bundle00113.putString("alert", "[URL null]");
                sendNotificationFromBundle(bundle00113);
                break;
            case WRITE_REVIEW_WARNING:
                Bundle bundle0012 = new Bundle();
                bundle0012.putString("messageCode", _messageCode);
                // Only alert text is sent, with no actionId, to test a message-only notification.
                bundle0012.putString("alert", "[Msg Only]");
                sendNotificationFromBundle(bundle0012);
                break;
            case RESTRICTION_BLACKLIST:
                Bundle bundle0013 = new Bundle();
                bundle0013.putString("messageCode", _messageCode);
                bundle0013.putString("alert", "[Msg Only] [이용제한해제] 이용제한이 해제되었습니다. 리뷰는 SNS에 한달간 전체 공개로 공유해 주시기 바랍니다.");
                sendNotificationFromBundle(bundle0013);
                break;
            case PROMOTION:
                Bundle bundle0014 = new Bundle();
                bundle0014.putString("messageCode", _messageCode);
                bundle0014.putString("actionId", "46");
                bundle0014.putString("alert", "[프로모션 상세]");
                sendNotificationFromBundle(bundle0014);
                break;
            case REVIEW_LIKE:
                Bundle bundle0015 = new Bundle();
                bundle0015.putString("messageCode", _messageCode);
                bundle0015.putString("actionId", "146860");
                bundle0015.putString("alert", "테스터님이 회원님의 리뷰를 좋아합니다.");
                sendNotificationFromBundle(bundle0015);
                break;
            case REVIEW_COMMENT:
                Bundle bundle0016 = new Bundle();
                bundle0016.putString("messageCode", _messageCode);
                bundle0016.putString("actionId", "146860");
                bundle0016.putString("alert", "테스터님이 회원님의 리뷰에 댓글을 달았습니다.");
                sendNotificationFromBundle(bundle0016);
                break;
            case REVIEW_REPLY:
                Bundle bundle0017 = new Bundle();
                bundle0017.putString("messageCode", _messageCode);
                bundle0017.putString("actionId", "146860");
                bundle0017.putString("alert", "테스터님이 회원님의 댓글에 답글을 달았습니다.");
                sendNotificationFromBundle(bundle0017);
                break;
            case EXCHANGE_REFUND:
                Bundle bundle0018 = new Bundle();
                bundle0018.putString("messageCode", _messageCode);
                bundle0018.putString("actionId", "37560");
                bundle0018.putString("alert", "회원님의 교환/환불요청이 접수되었습니다.");
                sendNotificationFromBundle(bundle0018);
                break;
            case FOLLOWER:
                Bundle bundle0019 = new Bundle();
                bundle0019.putString("messageCode", _messageCode);
                bundle0019.putString("actionId", "375677");
                bundle0019.putString("alert", "테스터님이 회원님을 팔로우 했습니다.");
                sendNotificationFromBundle(bundle0019);
                break;
            case INVITE_JOIN:
                Bundle bundle0020 = new Bundle();
                bundle0020.putString("messageCode", _messageCode);
                bundle0020.putString("actionId", "375677");
                bundle0020.putString("alert", "테스터님이 회원님의 초대로 가입을 했습니다.");
                sendNotificationFromBundle(bundle0020);
                break;
            case FOLLOWING_EDITOR_REVIEW_WRITE:
                Bundle bundle0021 = new Bundle();
                bundle0021.putString("messageCode", _messageCode);
                bundle0021.putString("actionId", "146860");
                bundle0021.putString("alert", "테스터님이 리뷰를 작성했습니다. 확인해보세요!");
                sendNotificationFromBundle(bundle0021);
                break;
            default:
                break;
        }
    }

    /**
     * Reads four keys and hands them to ExternalActionHelper with the application context.
     * sendPushTest never sets subActionId, so that value is null for every test notification. The
     * target page is derived from messageCode, not passed in directly.
     */
    private void sendNotificationFromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        String messageCode = bundle.getString("messageCode");
        String actionId = bundle.getString("actionId");
        String subActionId = bundle.getString("subActionId");
        String alert = bundle.getString("alert");

        ExternalActionHelper.sendNotification(
                getApplicationContext(),
                ExternalActionHelper.messageCodeToTargetPage(messageCode),
                actionId,
                subActionId,
                alert
        );
    }

    /**
     * Shows an indeterminate progress dialog with an empty title. Each call creates a new dialog
     * and overwrites the field.
     */
    private void showLoading() {
        progressDialog = ProgressDialog.show(this, "",
                "로딩 중입니다. 잠시 기다려주세요", true);
    }

    /**
     * Does nothing if showLoading was never called. The field is not cleared after dismissing, so
     * a second call dismisses the same dialog again.
     */
    private void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        // Reports the resume time to AppStartTrace before super, matching how onCreate and onStart
        // report theirs.
        AppStartTrace.setLauncherActivityOnResumeTime("com.dorvotec.zeropoint8liter.dev.DevActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        // Reports the start time to AppStartTrace before super.onStart.
        AppStartTrace.setLauncherActivityOnStartTime("com.dorvotec.zeropoint8liter.dev.DevActivity");
        super.onStart();
    }
}
