package com.dorvotec.zeropoint8liter.model.manager;

import android.Manifest;
import android.content.Context;
import android.os.Looper;

import com.dorvotec.zeropoint8liter.model.contact.RxContacts;
import com.dorvotec.zeropoint8liter.model.permission.Permission;
import com.dorvotec.zeropoint8liter.network.NetworkBridge;
import com.dorvotec.zeropoint8liter.network.model.member.ContactItem;
import com.dorvotec.zeropoint8liter.network.model.member.ContactList;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.requester.member.ContactFriendRequester;

import java.util.ArrayList;

import rx.Observer;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Sends the device contacts to the server for friend matching, either on request or automatically
 * once a day.
 */
public class ContactManager {

    private static ContactManager instance = null;
    private boolean processing;
    private boolean autoProcessing;

    private NetworkBridge bridge;
    private Action1<ContactList> successAction;
    private Action1<? super CommonResult> failureAction;

    public boolean isProcessing() {
        return this.processing;
    }

    public ContactManager setAction(Action1<ContactList> successAction, Action1<? super CommonResult> failureAction) {
        this.successAction = successAction;
        this.failureAction = failureAction;
        return this;
    }

    /**
     * On the main thread this returns one shared instance; any other thread gets a new instance on
     * every call, so state set there is not shared.
     */
    public static synchronized ContactManager getInstance() {
        ContactManager instance;
        if (Looper.getMainLooper() != Looper.myLooper()) {
            instance = new ContactManager();
        } else {
            if (ContactManager.instance == null) {
                ContactManager.instance = new ContactManager();
            }
            instance = ContactManager.instance;
        }
        return instance;
    }

    public synchronized void destroy() {
        if (bridge != null) {
            bridge.clear();
            bridge = null;
        }
        // Clearing the actions keeps late network callbacks from reaching a destroyed screen.
        this.successAction = null;
        this.failureAction = null;
    }

    private synchronized NetworkBridge requestBridge() {
        if (bridge == null) {
            bridge = new NetworkBridge();
        }
        return bridge;
    }

    public void update(final Context context) {

        // Only one manual update runs at a time; a second call while busy is ignored without any
        // callback.
        if (processing) {
            return;
        }

        final ContactList contacts = new ContactList();
        contacts.setItems(new ArrayList<>());

        processing = true;

        // Contacts are gathered into one list on the io scheduler, and the whole list is sent in a
        // single request after reading completes.
        RxContacts.fetch(context)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<ContactItem>() {
                    @Override
                    public void onCompleted() {
                        final ContactFriendRequester requester = ContactFriendRequester.getInstance(context);
                        requester.setParams(contacts);

                        requestBridge().request(requester,
                                result -> {
                                    // 성공
                                    PreferenceManager.getInstance(context)
                                            .put(PreferenceManager.PreferenceKey.ContactUpdateTime, System.currentTimeMillis());
                                    // processing is reset on every terminal path, which are server
                                    // success, server failure, and a contact read error, so a
                                    // later update can start.
                                    ContactManager.this.processing = false;
                                    if (successAction != null) {
                                        // The success action receives the contacts that were sent,
                                        // not the server's result.
                                        successAction.call(contacts);
                                    }
                                },
                                result -> {
                                    // 실패
                                    ContactManager.this.processing = false;
                                    if (failureAction != null) {
                                        failureAction.call(result);
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        ContactManager.this.processing = false;
                        if (failureAction != null) {
                            // A local read error passes null to the failure action; server
                            // failures pass the CommonResult.
                            failureAction.call(null);
                        }
                    }

                    @Override
                    public void onNext(ContactItem contactItem) {
                        contacts.getItems().add(contactItem);
                    }
                })
        ;
    }

    /**
     * Runs only after some earlier update stored a time (lastUpdateTime > 0), only when at least a
     * day has passed, and only with contacts permission.
     */
    public void autoUpdate(final Context context) {
        final PreferenceManager preferenceManager = PreferenceManager.getInstance(context);
        long lastUpdateTime = preferenceManager.getLong(PreferenceManager.PreferenceKey.ContactUpdateTime, 0);

        if (lastUpdateTime > 0) {
            long delta = (System.currentTimeMillis() - lastUpdateTime) / 1000;
            // delta is in seconds; 24 * 60 * 60 = 86,400, which is one day.
            if (delta >= 24 * 60 * 60) {
                if (Permission.isPermission(context, Manifest.permission.READ_CONTACTS)) {

                    // Uses its own flag, so an automatic run and a manual update do not block each
                    // other.
                    if (autoProcessing) {
                        return;
                    }

                    final ContactList contacts = new ContactList();
                    contacts.setItems(new ArrayList<>());

                    autoProcessing = true;

                    RxContacts.fetch(context)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe(new Observer<ContactItem>() {
                                @Override
                                public void onCompleted() {
                                    final ContactFriendRequester requester = ContactFriendRequester.getInstance(context);
                                    requester.setParams(contacts);

                                    requestBridge().request(requester,
                                            result -> {
                                                // 성공
                                                preferenceManager.put(PreferenceManager.PreferenceKey.ContactUpdateTime, System.currentTimeMillis());
                                                autoProcessing = false;
                                            },
                                            result -> {
                                                // 실패
                                                autoProcessing = false;
                                            });
                                }

                                @Override
                                public void onError(Throwable e) {
                                    autoProcessing = false;
                                }

                                @Override
                                public void onNext(ContactItem contactItem) {
                                    contacts.getItems().add(contactItem);
                                }
                            })
                    ;
                }
            }
        }
    }
}
