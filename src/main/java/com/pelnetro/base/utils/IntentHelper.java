/*
 * Builds Intents for the camera, the gallery picker and package installation, picks folders for
 * temporary files, maps content Uris back to file paths, and asks the media scanner to index new
 * files. Folder choice goes through getAvailablePath, which the picture and download helpers call
 * with a standard directory type. Uri-to-path lookups branch on API level and Uri kind, and each
 * database query ends in getDataColumn. File Uris handed to other apps come from getFileProvider.
 */
package com.pelnetro.base.utils;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.SDCardUtils;
import com.pelnetro.base.exception.MobileException;

import java.io.File;

public class IntentHelper {
    public static final int UPLOAD_FILE_SIZE_KB = 512;//定义图片大小

    public static final String cacheDirName = "image";//定义图片文件夹名称

    //获取图片文件夹
    public static File getPicCacheDir(Context context) {
        return getAvailablePath(context, Environment.DIRECTORY_PICTURES);
    }

    //获取文件夹
    public static File getFileCacheDir(Context context) {
        return getAvailablePath(context, Environment.DIRECTORY_DOWNLOADS);
    }

    //获取可用路径
    public static File getAvailablePath(Context context, final String type) {
        // When external storage is available, the app's own external folder for the type is used.
        // Otherwise a folder with the type's name is created on demand under internal files; mkdir
        // makes one level, which is enough because its parent is the internal files directory.
        if (SDCardUtils.isSDCardEnableByEnvironment()) {
            return context.getExternalFilesDir(type);
        } else {
            if (!TextUtils.isEmpty(type)) {
                File typeFile = new File(context.getFilesDir().getAbsolutePath() + File.separator + type);
                if (!typeFile.exists()) {
                    typeFile.mkdir();
                }
                return typeFile;
            } else {
                // A null or empty type returns the root of internal files itself.
                return context.getFilesDir();
            }
        }
    }

    //获取随机的图片文件
    public static File generateTempPicFile(Context context) {
        // The name is the current millisecond, so two calls within the same millisecond return the
        // same file.
        return new File(IntentHelper.getPicCacheDir(context),
                System.currentTimeMillis() + ".jpg");
    }

    //在文件缓存目录下获取指定名称的文件
    public static File generateTempFile(Context context, String suffix) {
        // The suffix argument is used as the whole file name inside the downloads cache folder.
        return new File(IntentHelper.getFileCacheDir(context),
                suffix);
    }

    //获取外部存储文件夹
    public static File getExternalDir(Context context) {
        // Points under the root of shared external storage, not the app-specific folder, and skips
        // the availability check made by getAvailablePath.
        return new File(Environment.getExternalStorageDirectory(), "lwzz");
    }

    //随机生成文件名
    public static String randomFileName(String suffix) {
        // The long timestamp and the random 0–999 value are added as numbers before any string
        // concatenation. For example, 5000 ms with a random 0.25 gives 5000 + 250 = 5250, and
        // suffix "png" gives "5250.png". A null or empty suffix adds no dot.
        return System.currentTimeMillis() + (int) (Math.random() * 1000)
                + (TextUtils.isEmpty(suffix) ? "" : ("." + suffix));
    }

    //从file解析出后缀名
    public static String parseImageSuffix(File imageFile) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the header is decoded, so no pixel memory is allocated; the mime type is left
            // in options.outMimeType.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
            String imageType = options.outMimeType;
            int index = imageType.indexOf("/");
            // "image/png" gives "png". If the file cannot be decoded, the mime type is null and
            // the resulting exception is turned into an empty string.
            return index >= 0 ? imageType.substring(index + 1)
                    : imageType;
        } catch (Exception e) {
            return "";
        }
    }

    //生成Intent 打开相机
    public static Intent takePhotoByCamera(Context context, File imageFile)
            throws MobileException {
        File dir = imageFile.getParentFile();
        // The camera app needs the target folder to exist, so it is created first. If creation
        // fails, a message-less MobileException is thrown before any Intent is built.
        if (!dir.exists() || !dir.isDirectory()) {
            if (!dir.mkdirs()) {
                throw new MobileException();
            }
        }
        // The output Uri comes from getFileProvider so the camera app can reach the file. The
        // read-permission flag grants the receiving app access to that Uri.
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra("return-data", true)
                .putExtra(MediaStore.EXTRA_OUTPUT, getFileProvider(context, imageFile.getAbsolutePath()))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    //生成Intent 打开相机
    public static Intent takePhotoByCamera(Context context, String imageFile)
            throws MobileException {
        return takePhotoByCamera(context, new File(imageFile));
    }

    //生成Intent 打开相册
    public static Intent takePhotoByAlbum() {
        // Picks from the external images table. The returned Uri can be turned into a path with
        // getRealPathFromUri.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    /**
     * 安装指定文件路径下安装包
     * 参数：
     * 文件完整路径
     */
    public static Intent installApk(Context context, final File file) {
        Intent intent = new Intent();
        // NEW_TASK lets the Intent be started from a non-activity Context, such as an application
        // or service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(getFileProvider(context, file.getAbsolutePath()),
                "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    //FileProvider获取兼容性
    public static Uri getFileProvider(Context context, String path) {
        Uri photoUri;
        // From API 24 (anything above M), a content Uri is issued under the authority packageName
        // + ".fileprovider". Older versions get a plain file Uri.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            photoUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        } else {
            photoUri = Uri.fromFile(new File(path));
        }
        return photoUri;
    }

    /**
     * 根据Uri获取文件绝对路径 兼容Android4.4
     */
    public static String getRealPathFromUri(final Context context, final Uri uri) {

        // Document Uris only exist from API 19, so older versions go straight to a _data query on
        // the Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// api >= 19
            return getRealPathFromUriAboveApi19(context, uri);
        } else {// api < 19
            return getRealPathFromUriBelowAPI19(context, uri);
        }
    }

    /**
     * 适配api19以下(不包括api19),根据uri获取图片的绝对路径
     */
    private static String getRealPathFromUriBelowAPI19(Context context, Uri uri) {
        return getDataColumn(context, uri, null, null);
    }

    /**
     * 适配api19及以上,根据uri获取图片的绝对路径
     */
    @SuppressLint("NewApi")
    private static String getRealPathFromUriAboveApi19(Context context, Uri uri) {
        String filePath = null;

        // A media document id has the form "type:number". The part after the colon is looked up by
        // _ID in the external images table; for example, "image:42" queries _ID = 42.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // 如果是document类型的uri, 则通过document id来进行处理
            String documentId = DocumentsContract.getDocumentId(uri);

            if (isMediaDocument(uri)) {
                // 使用':'分割
                String id = documentId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=?";
                String[] selectionArgs = {id};
                filePath = getDataColumn(context,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        selection, selectionArgs);
            } else if (isDownloadsDocument(uri) && documentId.matches("\\d+")) {
                // Only a numeric downloads document id is looked up; other ids, such as the prefixed
                // ones of newer devices, and Document Uris from other authorities return null.
                Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"),
                        Long.parseLong(documentId));
                filePath = getDataColumn(context, contentUri, null, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // 如果是 content 类型的 Uri
            filePath = getDataColumn(context, uri, null, null);
        } else if ("file".equals(uri.getScheme())) {
            // 如果是 file 类型的 Uri,直接获取图片对应的路径
            filePath = uri.getPath();
        }

        // Null when no branch matched, or when the lookup found no row.
        return filePath;
    }

    /**
     * 获取数据库表中的 _data 列,返回 Uri 对应的文件路径
     */
    private static String getDataColumn(Context context, Uri uri,
                                        String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            // Only the first row's _data value is returned. A null cursor, an empty result, a
            // missing column or any query exception all give null, and the finally block closes
            // the cursor in every case.
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndexOrThrow(projection[0]);
                return cursor.getString(index);
            }
        } catch (Exception e) {
            // 查询失败时返回 null
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * MediaProvider
     */
    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * DownloadsProvider
     */
    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * 通过广播通知媒体库扫描文件
     */
    private static void scanByBroadcast(Context context, File tempFile) {
        Intent intent = new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The broadcast carries a plain file Uri, and it is only used up to API 18.
        Uri uri = Uri.fromFile(tempFile);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    // 通过MediaScannerConnection按文件路径扫描文件
    private static void scanByScanner(Context context, File tempFile) {
        // The completion listener is empty, so scanning is fire-and-forget and callers are not
        // told when it finishes.
        MediaScannerConnection
                .scanFile(
                        context,
                        new String[] {tempFile.getAbsolutePath()},
                        null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });
    }
    // 判断当前系统版本
    public static void scanFile(Context context, File tempFile) {
        // Up to API 18 uses the broadcast and API 19 onward uses the scanner connection, so the
        // two branches cover every API level.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            scanByBroadcast(context, tempFile);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            scanByScanner(context, tempFile);
        }
    }
}
