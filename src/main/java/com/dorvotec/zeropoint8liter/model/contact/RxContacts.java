package com.dorvotec.zeropoint8liter.model.contact;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.dorvotec.zeropoint8liter.model.manager.MemberManager;
import com.dorvotec.zeropoint8liter.network.model.member.ContactItem;
import com.dorvotec.zeropoint8liter.view.utils.CommonUtil;

import rx.Observable;
import rx.Subscriber;

/**
 * Reads every phone number from the device contacts and emits each one as a ContactItem, with the
 * number encrypted using the member's service token.
 */
public class RxContacts {

    private static final String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER};

    private Context context;
    private ContentResolver resolver;

    /**
     * Each subscription builds its own reader and queries synchronously on the subscribing thread,
     * then completes once the cursor is exhausted.
     */
    public static Observable<ContactItem> fetch(Context context) {
        return Observable.create(new Observable.OnSubscribe<ContactItem>() {
            @Override
            public void call(Subscriber<? super ContactItem> subscriber) {
                new RxContacts(context)
                        .emitContacts(subscriber)
                ;
            }
        });
    }

    private RxContacts(Context context) {
        this.context = context;
        this.resolver = context.getContentResolver();
    }

    private void emitContacts(Subscriber<? super ContactItem> subscriber) {
        final Cursor c = queryContacts();
        // The projection holds only the phone number, so this is the single column read per row.
        final int phoneIdx = c.getColumnIndex(projection[0]);
        String token = MemberManager.getInstance(context).getServiceToken();
        // An empty result emits nothing and goes straight to onCompleted.
        if (c.moveToFirst()) {
            do {
                ContactItem contactItem = new ContactItem();
                // If encryption fails, the item is still emitted, only without a phone set.
                try {
                    contactItem.setPhone(CommonUtil.encrypt(c.getString(phoneIdx), token).trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                subscriber.onNext(contactItem);
            } while (c.moveToNext());
        }
        // The cursor is closed before onCompleted, so downstream work that starts on completion
        // never runs while it is open.
        c.close();
        subscriber.onCompleted();
    }

    private Cursor queryContacts() {
        return resolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, null, null, null
        );
    }
}
