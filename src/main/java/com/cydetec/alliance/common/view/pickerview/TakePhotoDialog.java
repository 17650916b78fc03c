/*
 * Shows a bottom sheet with three choices: take a photo, pick pictures or cancel. onClick hands
 * each choice to a custom listener when one is set. Otherwise it starts the camera with request
 * code 1 or the gallery with request code 2. It then dismisses the dialog. The static
 * onActivityResult turns either request's result into a list of ImageItem for the caller.
 * createImageFile and getUri are standalone helpers for making a picture file and for mapping a
 * file URI to its MediaStore content URI.
 */
package com.cydetec.alliance.common.view.pickerview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.ke.ljplugin.LjPlugin;
import com.ke.ljplugin.loader.p.PluginProviderClient;
import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.bus.CommonMethodRouterUtil;
import com.cydetec.alliance.common.dialog.BottomSheetDialog;
import com.cydetec.alliance.common.gallery.GalleryActivity;
import com.cydetec.alliance.common.model.ImageItem;
import com.cydetec.alliance.common.util.IntentUtils;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TakePhotoDialog extends BottomSheetDialog implements View.OnClickListener {
    /**
     * Used to launch the camera and gallery, so their results arrive in this activity's
     * onActivityResult.
     */
    protected Activity activity;

    /**
     * Absolute path of the last file made by createImageFile; it is left unchanged when creation
     * fails.
     */
    private String filePath;

    //自定义点击事件
    private onClickListener onClickListener;

    public TakePhotoDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_take_photo);
        bindClickListeners();
    }

    private void bindClickListeners() {
        View.OnClickListener listener = this;
        findViewById(R.id.tv_take_photo).setOnClickListener(listener);
        findViewById(R.id.tv_select_pic).setOnClickListener(listener);
        findViewById(R.id.tv_cancel).setOnClickListener(listener);
    }

    @Override
    public void onClick(View v) {
        // A return of 1 consumes the click: nothing is launched and the dialog stays open.
        if (1 == AnalyticsEventsBridge.onViewClick(v, this)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_take_photo) {//拍照
            if (null != onClickListener) {
                onClickListener.takePhoto();
            } else {
                // Request code 1 is the one onActivityResult treats as a camera result carrying a
                // single path.
                CommonMethodRouterUtil.startContractCameraActivityForResult(activity, 1);
            }
        } else if (id == R.id.tv_select_pic) {
            if (null != onClickListener) {
                onClickListener.selectPic();
            } else {
                // Extras for the gallery screen: an int under "data", a count of 10 under
                // "maxSize" and the accepted formats under "typeLimit". Their meaning is defined
                // by GalleryActivity.
                Bundle bundle = new Bundle();
                bundle.putInt("data", 25);
                bundle.putInt("maxSize", 10);
                ArrayList<String> typeLimit = new ArrayList<>();
                typeLimit.add("PNG");
                typeLimit.add("JPG");
                typeLimit.add("JPEG");
                typeLimit.add("GIF");
                bundle.putStringArrayList("typeLimit", typeLimit);
                //图片选择照片
                IntentUtils.goToActivityForResult(activity, GalleryActivity.class, bundle, 2);
            }
        } else if (id == R.id.tv_cancel) {//取消关闭
            // With no listener, cancel only dismisses the dialog.
            if (null != onClickListener) {
                onClickListener.cancel();
            }
        }
        dismiss();
    }


    public File createImageFile() {
        // Create an image file name 相机拍摄保存文件名为“HOMELINK”+时间
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "HOMELINK_" + timeStamp;
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File image = null;
        try {
            image = File.createTempFile(imageFileName, ".jpg", storageDir);
            filePath = image.getAbsolutePath();
        } catch (IOException e) {
        }
        // Returns null if the file could not be created.
        return image;
    }

    public static List<ImageItem> onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns null for any other request code or a non-OK result, so a caller can tell "not
        // ours" apart from "ours but empty".
        if (resultCode == Activity.RESULT_OK && (requestCode == 2 || requestCode == 1)) {
            List<ImageItem> imageList = new ArrayList<>();
            // An OK result with no Intent gives an empty list, not null.
            if (data != null) {
                if (requestCode == 2) {
                    // The gallery returns a serialized list; a missing extra becomes an empty
                    // list.
                    List<ImageItem> mData = (ArrayList<ImageItem>) data.getSerializableExtra("data");
                    imageList = mData != null ? mData : imageList;
                } else {
                    // The camera returns one path string; the item is added even if that path is
                    // null.
                    String path = data.getStringExtra("data");
                    ImageItem item = new ImageItem();
                    item.setImagePath(path);
                    imageList.add(item);
                }
            }
            return imageList;
        }
        return null;
    }

    public void setOnClickListener(onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface onClickListener {
        void takePhoto();

        void selectPic();

        void cancel();
    }

    /**
     * Reads the DATA column of the first row for a content URI through the plugin provider client.
     * It returns null when the query gives no cursor.
     */
    private static String getFilePathFromContentUri(Uri selectedVideoUri, Context mContext) {
        String filePath;
        String[] filePathColumn = {MediaStore.MediaColumns.DATA};

        Cursor cursor = PluginProviderClient.query(LjPlugin.getPluginContext(), selectedVideoUri, filePathColumn, null, null, null);

        if (cursor == null) return null;
        cursor.moveToFirst();
        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        filePath = cursor.getString(columnIndex);
        cursor.close();
        return filePath;
    }

    public Uri getUri(Intent intent) {
        Uri uri = intent.getData();
        String type = intent.getType();
        if (uri.getScheme().equals("file") && (type == null || type.contains("image/"))) {
            String path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                // Builds the selection "(_data=?)" so the path is passed as a bound argument
                // rather than spliced into the SQL.
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=")
                        .append("?")
                        .append(")");
                Cursor cur = PluginProviderClient.query(LjPlugin.getPluginContext(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID}, buff.toString(), new String[]{path}, null);
                if (cur == null) {
                    return uri;
                }
                // 0 means no match was found. When several rows match, the loop keeps the last
                // one's _id.
                int index = 0;
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    // set _id value
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                }
                cur.close();
                if (index != 0) {
                    Uri u = Uri.parse("content://media/external/images/media/" + index);
                    if (u != null) {
                        uri = u;
                    }
                }
            }
        }
        return uri;
    }
}
