/*
 * Builds one list of contact-provider insert operations, three per customer, and applies them in a
 * single batch through the context's content resolver. A failure is logged and not rethrown. An
 * empty list yields an empty batch.
 */
package com.meldafen.hychatapp.utils;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;

import com.meldafen.hychatapp.model.bean.WtSbDhMobileInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes customers into the phone contacts, so they can be found and added on WeChat.
 */
public class TkzUtil {
    private static final String TAG = "TkzUtil";

    /**
     * Adds one contact per customer in a single batch: its name (the mobile when it has none) and
     * its mobile number.
     */
    public static void BatchAddContactByDhMobile(List<WtSbDhMobileInfo> list, Context context) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        for (WtSbDhMobileInfo info : list) {
            // The index the coming raw-contact insert will have in ops; the customer's two data
            // rows point at it by back reference. For example, the second customer starts when ops
            // already holds three operations, so back is 3.
            int back = ops.size();
            // With a null account type and name, the raw contact is not tied to any sync account
            // and stays on the device.
            ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                    .build());
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, back)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, TextUtils.isEmpty(info.getName()) ? info.getMobile() : info.getName())
                    .build());
            // The number is stored with the mobile phone type.
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, back)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, info.getMobile())
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                    .build());
        }
        try {
            // This runs only once, after every customer has been queued. Writing contacts needs
            // the WRITE_CONTACTS permission. Without it the call throws, and that exception is
            // caught below.
            context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
        } catch (Exception e) {
            // Any failure, including a missing permission, is only logged, so the caller cannot
            // tell whether any contact was added.
            Log.i(TAG, "add contacts failed: " + e);
        }
    }
}
