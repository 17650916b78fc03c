/*
 * Photo attachment field that keeps a list of PictureEntity. It opens the PhotoMainActivity
 * camera, album or sort page and receives the edited list back through mOnDataBack. startUpload
 * sends every picture to a URL with UploadFileTask and replaces each matching entity's id, path
 * and thumbnail with the server result. The item value stores pictures as semicolon-separated
 * id;scalePath;path triples: fillPicList parses them and getValue rebuilds them, while getValue
 * returns only the ids, joined by commas.
 */
package com.cydetec.alliance.common.template.input;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.dialog.DialogUtils;
import com.cydetec.alliance.common.model.MapInfoVo;
import com.cydetec.alliance.common.model.UploadResultVo;
import com.cydetec.alliance.common.template.HousePaperUpProgressDialog;
import com.cydetec.alliance.common.template.TemplateInputItemVo;
import com.cydetec.alliance.common.template.UploadEntity;
import com.cydetec.alliance.common.template.UploadFileTask;
import com.cydetec.alliance.common.util.PhoneStatusUtils;
import com.cydetec.alliance.common.util.ToastUtilWrapper;
import com.cydetec.alliance.common.util.channel.PackageChannel;
import com.cydetec.lib.network.model.Result;
import com.cydetec.photocollection.PageName;
import com.cydetec.photocollection.PhotoMainActivity;
import com.cydetec.photocollection.PictureEntity;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * 图片拍摄并上传文件的输入控件
 */
public class FileUploadInputContainer extends BaseInputContainer implements View.OnClickListener {

    /**
     * Created on the first startUpload and reused by later uploads.
     */
    private HousePaperUpProgressDialog mProgressDialog;

    /**
     * Passed to PhotoMainActivity.setWaterMarkType before the photo page opens.
     */
    public static final int WATERMARK_ALLIANCE = 0x1;
    public static final int UPLOAD_HINT_NUM = 3;
    private TextView mTvName;
    private TextView mTvSub;
    private List<PictureEntity> mPicList;
    /**
     * Passed to the photo page; it is false until setEditable is called.
     */
    private boolean mCanEditable;


    public FileUploadInputContainer(Context context, TemplateInputItemVo paperItem, ViewGroup parent) {
        super(context, paperItem, parent);
        // The whole row opens the photo flow. This happens after super because mRootView exists
        // only once the base constructor has run.
        mRootView.setOnClickListener(this);
    }

    @Override
    protected ViewGroup createRootView(LayoutInflater inflater, ViewGroup parent) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.view_input_click_item, parent, false);
        mTvName = (TextView) rootView.findViewById(R.id.tv_name);
        mTvSub = (TextView) rootView.findViewById(R.id.tv_sub_title);
        return rootView;
    }

    @Override
    protected void fillView(TemplateInputItemVo paperItem) {
        mTvName.setText(paperItem.name);
        if (!TextUtils.isEmpty(mPaperItem.displayValue)) {
            mTvSub.setText(mPaperItem.displayValue);
        } else {
            // With no displayValue the subtitle shows the import prompt.
            mTvSub.setText(R.string.house_please_import);
        }
        fillPicList(paperItem.value);
    }

    private void fillPicList(String value) {
        // Always leaves mPicList non-null, even for an empty value, and later code calls size() on
        // it without a null check.
        if (mPicList == null) {
            mPicList = new ArrayList<>();
        }
        if (TextUtils.isEmpty(value)) {
            return;
        }
        // Example: "a;s1;p1;b;s2;p2" gives two entities (a,s1,p1) and (b,s2,p2), with i cycling 0,
        // 1, 2. An incomplete last group such as "a;s1;p1;b" creates an entity for b that is never
        // added.
        String[] values = value.split(";");
        int i = 0;
        PictureEntity pictureEntity = null;
        for (String v : values) {
            switch (i) {
                case 0:
                    pictureEntity = new PictureEntity();
                    pictureEntity.setId(v);
                    break;
                case 1:
                    pictureEntity.setScalePath(v);
                    break;
                case 2:
                    pictureEntity.setPath(v);
                    mPicList.add(pictureEntity);
                    break;
                default:
                    break;
            }
            i = ++i % 3;
        }
    }

    @Override
    public boolean validate() {
        // A required field fails when no picture is present.
        if (mPaperItem.limit.required && (mPicList == null || mPicList.size() == 0)) {
            ToastUtilWrapper.toast(mContext.getString(R.string.house_please_import) + "照片");
            return false;
        }
        // limit.max is cast to int, and a value of 0 or less means no upper bound. With max 9 and
        // 10 pictures, validation fails.
        int max = (int) mPaperItem.limit.max;
        if (max > 0) {
            if (mPicList.size() > max) {
                ToastUtilWrapper.toast("您选择的图片不得多于" + max + "张");
                return false;
            }
        }
        return true;
    }

    @Override
    public Pair<String, String> getValue() {
        // With no pictures the item value is cleared and null is returned instead of a pair, so
        // callers must handle null.
        if (mPicList == null || mPicList.size() == 0) {
            mPaperItem.value = null;
            return null;
        }
        StringBuilder localBuilder = new StringBuilder();
        StringBuilder entiBuilder = new StringBuilder();
        for (PictureEntity p : mPicList) {
            // Pictures without an id are left out of both outputs.
            if (TextUtils.isEmpty(p.getId())) {
                continue;
            }
            localBuilder.append(p.getId()).append(",");
            // Example: pictures (a,s1,p1) and (b,s2,p2) set the item value to "a;s1;p1;b;s2;p2"
            // and return "a,b". The trailing separator is trimmed from each builder.
            entiBuilder.append(p.getId()).append(";").append(p.getScalePath()).append(";").append(p.getPath()).append(";");
        }
        mPaperItem.value = entiBuilder.length() > 0 ? entiBuilder.substring(0, entiBuilder.length() - 1) : "";
        return new Pair<>(mPaperItem.key, localBuilder.length() > 0 ? localBuilder.substring(0, localBuilder.length() - 1) : "");
    }

    @Override
    public void setEditable(boolean editable) {
        mCanEditable = editable;
    }

    @Override
    public void onClick(View v) {
        if (1 == AnalyticsEventsBridge.onViewClick(v, this)) return;
        final int max = (int) mPaperItem.limit.max;
        // With no pictures a list dialog offers camera, album and cancel; cancel is position 2 and
        // has no case, so nothing happens. With pictures present the sort page opens directly.
        if (mPicList.size() == 0) {
            List<String> buttonTextList = new ArrayList<>();
            buttonTextList.add(mContext.getString(R.string.photograph));
            buttonTextList.add(mContext.getString(R.string.select_from_album));
            buttonTextList.add(mContext.getString(R.string.cancel));
            DialogUtils.showListDialog(mContext, buttonTextList, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (1 == AnalyticsEventsBridge.onItemClick(parent, view, position, id)) return;
                    switch (position) {
                        case 0:
                            // mContext is cast to Activity, so this container must be built with
                            // an Activity context or the cast throws ClassCastException.
                            Intent intent1 = PhotoMainActivity.getStartActivityIntent((ArrayList) mPicList,
                                    PageName.CameraPage, max, 0, (Activity) mContext, mCanEditable, mOnDataBack);
                            // The watermark type is set before the activity starts, so the photo
                            // page opens with it already in place.
                            setWaterMarkOfPhoto();
                            mContext.startActivity(intent1);
                            break;
                        case 1:
                            Intent intent2 = PhotoMainActivity.getStartActivityIntent((ArrayList) mPicList,
                                    PageName.AlbumPage, max, 0, (Activity) mContext, mCanEditable, mOnDataBack);
                            setWaterMarkOfPhoto();
                            mContext.startActivity(intent2);
                            break;
                    }
                }
            });
        } else {
            Intent intent = PhotoMainActivity.getStartActivityIntent((ArrayList) mPicList,
                    PageName.SortPage, max, 0, (Activity) mContext, mCanEditable, mOnDataBack);
            setWaterMarkOfPhoto();
            mContext.startActivity(intent);
        }
    }

    private void setWaterMarkOfPhoto() {
        // The LINK channel skips setting the watermark type.
        if (!PackageChannel.LINK.isCurrentChannel()) {
            PhotoMainActivity.setWaterMarkType(WATERMARK_ALLIANCE);
        }
    }

    /**
     * Replaces mPicList with the list the photo page returns, turning null into an empty list,
     * then shows either the import prompt or a count on the subtitle.
     */
    private PhotoMainActivity.OnDataBack mOnDataBack = new PhotoMainActivity.OnDataBack() {
        @Override
        public void onDataBack(List<PictureEntity> pictureEntities) {
            mPicList = pictureEntities;
            if (mPicList == null) {
                mPicList = new ArrayList<>();
            }
            if (mPicList.size() == 0) {
                mTvSub.setText(mContext.getString(R.string.house_please_import));
            } else {
                mTvSub.setText(mContext.getString(R.string.house_import_already, mPicList.size()));
            }
        }
    };

    public List<PictureEntity> getPicList() {
        return mPicList;
    }

    /**
     * Builds one UploadEntity per picture, each carrying the same multipart form fields built from
     * params; a null params list adds no fields.
     */
    public void startUpload(String url, List<MapInfoVo<String, String>> params, final OnUploadListener uploadListener) {
        List<UploadEntity> uploadEntities = new ArrayList<>();
        for (PictureEntity entity : mPicList) {
            UploadEntity uploadEntity = new UploadEntity(entity);
            List<MultipartBody.Part> parts = new ArrayList<>();
            if (params != null) {
                for (MapInfoVo<String, String> param : params) {
                    parts.add(MultipartBody.Part.createFormData(param.key, param.val));
                }
            }
            uploadEntity.setQueryList(parts);
            uploadEntities.add(uploadEntity);
        }
        if (mProgressDialog == null) {
            mProgressDialog = new HousePaperUpProgressDialog(mContext);
        }
        final UploadFileTask uploadTask = new UploadFileTask(mContext, url, uploadEntities, new UploadFileTask.UpdateListener() {

            @Override
            public void onStart(int total, int current) {
                // Shows the progress dialog and sets its current and total counts as the task
                // starts.
                mProgressDialog.show();
                mProgressDialog.setCurrentProgress(current);
                mProgressDialog.setTotalProgress(total);
            }

            @Override
            public void onUpdate(UploadEntity uploadEntity, UploadResultVo result, int uploadCount, int totalCount) {
                // Matches the finished file by its local path and swaps in the server id, URL and
                // thumbnail.
                updateFile2Url(uploadEntity.getPath(), result);
                // The last file dismisses the dialog and notifies the listener. Otherwise progress
                // shows uploadCount plus one, so after 2 of 5 it shows 3.
                if (uploadCount == totalCount) {
                    mProgressDialog.dismiss();
                    if (uploadListener != null) {
                        uploadListener.onSuccess();
                    }
                } else {
                    mProgressDialog.setCurrentProgress(++uploadCount);
                }
            }

            @Override
            public void onFailed(final UploadFileTask task, UploadEntity uploadEntity,
                                 Result result, Throwable t) {
                // Any failure closes the dialog. Only an IOException offers a confirm dialog,
                // which restarts the same task; other failures end without notifying the listener.
                mProgressDialog.dismiss();
                if (t instanceof IOException) {
                    DialogUtils.showComfirmDialog(mContext, mContext.getString(R.string.paper_upload_failed_hint),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (1 == AnalyticsEventsBridge.onDialogButtonClick(dialog, which)) return;
                                    task.start();
                                }
                            });
                }
            }

            @Override
            public boolean canContinue(UploadFileTask task) {
                // Three or fewer pictures always continue. Larger batches defer to
                // PhoneStatusUtils, and the dialog is closed when it says to stop.
                if (mPicList.size() <= 3) {
                    return true;
                }
                boolean isValid = PhoneStatusUtils.canContinue(mContext, task);
                if (!isValid) {
                    mProgressDialog.dismiss();
                }
                return isValid;
            }
        });
        // The progress dialog's cancel button cancels the running task.
        mProgressDialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (1 == AnalyticsEventsBridge.onViewClick(v, this)) return;
                uploadTask.cancel();
            }
        });
        uploadTask.start();
    }

    /**
     * Updates only the first entity whose path equals file and reports whether one was found; an
     * empty file matches nothing.
     */
    private boolean updateFile2Url(String file, UploadResultVo result) {
        if (TextUtils.isEmpty(file)) {
            return false;
        }
        for (PictureEntity e : mPicList) {
            if (file.equals(e.getPath())) {
                e.setId(result.id);
                e.setPath(result.url);
                e.setScalePath(result.thumbnail);
                return true;
            }
        }
        return false;
    }

    @Override
    public String getDisplayValue() {
        return mTvSub.getText().toString();
    }

    /**
     * Called once every file in a startUpload batch has uploaded.
     */
    public interface OnUploadListener {
        void onSuccess();
    }
}
