/*
 * Places a call through a chosen SIM slot: callIntent builds an ACTION_CALL intent for the number,
 * and call starts it. Below API 23 the slot is written into many vendor-specific extras at once.
 * From API 23 the slot indexes the call-capable phone accounts from TelecomManager, which are read
 * only when READ_PHONE_STATE is granted.
 */
package com.meldafen.hychatapp.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.ReflectUtils;

import java.util.Collections;
import java.util.List;

public class CallSlotUtil {

    /**
     * Each key gets the same slot value, so whichever key a given dialler reads receives it.
     */
    private static final String[] dualSimTypes = new String[]{"extra_asus_dial_use_dualsim", "com.android.phone.extra.slot",
            "slot", "simslot", "sim_slot", "subscription", "Subscription", "phone", "com.android.phone.DialingMode",
            "simSlot", "slot_id", "simId", "simnum", "phone_type", "slotId", "slotIdx"
    };

    private CallSlotUtil() {
        throw new IllegalAccessError();
    }

    public static boolean call(Context context, String phone, int slot) {
        Intent intent = callIntent(context, phone, slot);
        if (intent != null) {
            // Starting ACTION_CALL requires the CALL_PHONE permission; without it, startActivity
            // throws SecurityException.
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    public static Intent callIntent(Context context, String phone, int slot) {
        Intent intent = new Intent(Intent.ACTION_CALL,
                Uri.parse("tel:" + phone));
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            intent.putExtra("com.android.phone.force.slot", true);
            intent.putExtra("Cdma_Supp", true);
            for (String s : dualSimTypes) {
                intent.putExtra(s, slot);
            }
        } else {
            // The handle is null when the slot is out of range or the permission is missing, and
            // the extra is then set to null.
            PhoneAccountHandle handle = getPhoneAccountHandle(context, slot);
            intent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, handle);
        }
        return intent;
    }

    @SuppressLint({"MissingPermission"})
    @RequiresApi(api = Build.VERSION_CODES.M)
    private static PhoneAccountHandle getPhoneAccountHandle(final Context context, final int slot) {
        List<PhoneAccountHandle> phoneAccountHandleList = getCallCapablePhoneAccounts(context);
        PhoneAccountHandle handle = null;
        if (phoneAccountHandleList != null) {
            // The slot is a zero-based index. For example, with two accounts, slot 1 picks the
            // second and slot 2 yields null.
            if (!phoneAccountHandleList.isEmpty() && phoneAccountHandleList.size() > slot) {
                handle = phoneAccountHandleList.get(slot);
            }
        }
        return handle;
    }

    @SuppressLint({"MissingPermission"})
    private static List<PhoneAccountHandle> getCallCapablePhoneAccounts(Context context) {
        // TelecomManager does not exist below API 21, so an empty list is returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return Collections.emptyList();
        } else {
            TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
            boolean granted = PermissionChecker.isPermissionGranted(context, Manifest.permission.READ_PHONE_STATE);
            if (!granted) {
                return Collections.emptyList();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return telecomManager.getCallCapablePhoneAccounts();
                } else {
                    // On API 21 and 22 the method is reached through reflection, and its result is
                    // taken as the list type unchecked.
                    return ReflectUtils.reflect(telecomManager).method("getCallCapablePhoneAccounts").get();
                }
            }
        }
    }

    public static int getCallCapablePhoneCount(Context context) {
        // Returns 0 below API 21 or when READ_PHONE_STATE is not granted, since both paths give an
        // empty list.
        return getCallCapablePhoneAccounts(context).size();
    }

    public static boolean hasSimCard(Context context) {
        if (PermissionChecker.isPermissionGranted(context, Manifest.permission.READ_PHONE_STATE)) {
            TelephonyManager mgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Only a READY state counts; absent, locked or other states, or a missing permission,
            // give false.
            if (mgr.getSimState() == TelephonyManager.SIM_STATE_READY) {
                return true;
            }
        }
        return false;
    }
}
