/*
 * Checks the update that the main screen offers after login. The tests follow it from the dialog
 * through the storage permission request and the download to the intent that installs the package.
 * Storage permissions are granted before each test, and one test takes them away just before the
 * tap to reach the permission path. A second test drives DownloadHelper directly with a URL the
 * server answers as not found. It records the listener's outcome in an array, because the
 * anonymous listener can only write through an effectively final holder.
 */
package com.meldafen.hychatapp.account;

import static com.meldafen.hychatapp.AppDriver.login;
import static com.meldafen.hychatapp.AppDriver.toast;
import static com.meldafen.hychatapp.AppDriver.waitUntil;
import static com.meldafen.hychatapp.account.Screens.click;
import static com.meldafen.hychatapp.account.Screens.startedNow;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.meldafen.hychatapp.common.callback.SimpleDownloadListener;
import com.meldafen.hychatapp.utils.DownloadHelper;
import com.meldafen.hychatapp.utils.SharePrefHelper;
import com.meldafen.hychatapp.view.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Job 8: the update check when the main screen starts, the download and the install intent.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /**
     * The order matters: the permission request is compared to this array element by element.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Before
    public void setUp() {
        SharePrefHelper.getDefault().clear();
        SharePrefHelper.getSettings().clear();
        // With storage granted, the update flow does not stop for a permission request unless a
        // test denies it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
    }

    private static AlertDialog latestAlert() {
        // Returns null when no dialog has been shown yet or when the latest one is not an
        // AlertDialog, since instanceof is false for null.
        return ShadowDialog.getLatestDialog() instanceof AlertDialog ? (AlertDialog) ShadowDialog.getLatestDialog() : null;
    }

    @Test
    public void newVersionDownloadedAndInstalled() throws Exception {
        MainActivity main = login("13800000001", "abc123");
        waitUntil(() -> latestAlert() != null && latestAlert().isShowing());
        AlertDialog first = latestAlert();
        // Storage was taken away before the tap: the update asks for it, and its grant brings the update back.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        click(first, DialogInterface.BUTTON_POSITIVE);
        // The tap must ask for exactly the two storage permissions, in this order.
        assertArrayEquals(STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // The grant is delivered by calling the callback with the request's own code. new int[2]
        // holds two zeros, and zero equals PERMISSION_GRANTED, so both permissions count as
        // granted.
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode, STORAGE, new int[2]);
        // The grant shows a new update dialog, a different object from the first.
        waitUntil(() -> latestAlert() != first && latestAlert().isShowing());
        AlertDialog dialog = latestAlert();
        assertEquals("1. 对话回复更快\n2. 修复已知问题",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Drains earlier starts, so the first activity started from here on is the installer.
        startedNow();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // A one-element array lets the lambda hand the intent it took back to the test.
        Intent[] install = new Intent[1];
        waitUntil(() -> {
            install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return install[0] != null;
        });
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("content", install[0].getData().getScheme());
        // The file is shared through a content URI under this authority, with read permission
        // granted to the app that opens it.
        assertEquals("com.meldafen.hychatapp.installapkdemo", install[0].getData().getAuthority());
        assertTrue((install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(install[0].getData().getPath().endsWith("/lianshangzhiren/update.apk"));
        // The downloaded file must match the stub server's update.apk byte for byte. The path is
        // resolved against the test's working directory.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/data/update.apk")), Files.readAllBytes(
                new File(Environment.getExternalStorageDirectory(), "lianshangzhiren/update.apk").toPath()));
    }

    @Test
    public void downloadAnsweredNotFoundFails() {
        MainActivity main = login("13800000001", "abc123");
        File target = new File(Environment.getExternalStorageDirectory(), "lianshangzhiren/missing.apk");
        String[] outcome = new String[1];
        DownloadHelper helper = new DownloadHelper(main, target.getPath(), "http://update.example/download/missing.apk");
        helper.setListener(new SimpleDownloadListener<File>() {
            @Override
            public void onSuccess(File file) {
                outcome[0] = "success";
            }

            @Override
            public void onFail(CharSequence msg, Throwable e) {
                outcome[0] = "fail";
            }
        });
        helper.download();
        waitUntil(() -> outcome[0] != null);
        assertEquals("fail", outcome[0]);
        assertEquals("下载文件失败~", toast());
        // A failed download must leave no file at the target path.
        assertFalse(target.exists());
    }
}
