/*
 * Uploads the not-yet-uploaded entries of a list one at a time as multipart image requests.
 * start() selects entries with a blank id, reports the starting position and posts an iterator to
 * a main-thread Handler. Each message sends one file, and its response posts the same iterator
 * again, so uploads run strictly in sequence. Progress, failures and a per-step permission check
 * go through UpdateListener. cancel() or a failed upload stops the chain, and a later start()
 * creates a new iterator; only that iterator's responses are acted on.
 */
package com.cydetec.alliance.common.template;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cydetec.alliance.common.model.UploadResultVo;
import com.cydetec.alliance.common.service.BasicApi;
import com.cydetec.alliance.common.util.UriUtil;
import com.cydetec.common.utils.base.StringUtil;
import com.cydetec.lib.network.callback.LinkCallbackAdapter;
import com.cydetec.lib.network.model.Result;
import com.cydetec.lib.network.service.ServiceGenerator;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

public class UploadFileTask {
    private Context mContext;
    /**
     * Cleared by cancel, including after a failure; checked before each send and in each response.
     */
    private boolean mCanUpload = true;
    private String mUrl;
    private List<UploadEntity> mFileList;
    private UpdateListener mUpdateListener;
    private BasicApi mUploadService;
    private Handler mHandler;
    /**
     * Counts entries uploaded before this run plus each success in it.
     */
    private int mUploadedCount;
    /**
     * Marks the current run, so responses carrying an older iterator are ignored.
     */
    private Iterator<UploadEntity> mCurrentIterator;

    public UploadFileTask(Context context, String url, List<UploadEntity> fileList, UpdateListener updateListener) {
        mContext = context;
        mUrl = url;
        mFileList = fileList;
        mUpdateListener = updateListener;
        mUploadService = ServiceGenerator.createProgressService(BasicApi.class, null);
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                final Iterator<UploadEntity> iterator = ((Iterator) msg.obj);
                // After the last entry the chain simply ends; the final onUpdate is the only sign
                // of completion.
                if (!iterator.hasNext()) {
                    return;
                }
                // The task flag and the listener must both allow the step. If either refuses, the
                // chain stops with no callback.
                if (mCanUpload && mUpdateListener.canContinue(UploadFileTask.this)) {
                    final UploadEntity entity = iterator.next();
                    mUploadService
                            .uploadFile(UriUtil.getLinkUriBase() + mUrl, getMultipartBody(entity.getPath()), entity.getQueryList())
                            .enqueue(new LinkCallbackAdapter<Result<UploadResultVo>>(mContext) {
                        @Override
                        public void onResponse(Result<UploadResultVo> data, Response<?> response, Throwable fail) {
                            super.onResponse(data, response, fail);
                            if (!mCanUpload || iterator != mCurrentIterator) {
                                return;
                            }
                            if (this.dataCorrect) {
                                mUploadedCount++;
                                // With 5 files of which 2 already had ids, the count starts at 2,
                                // so the first success reports 3 of 5.
                                mUpdateListener.onUpdate(entity, data.data, mUploadedCount, mFileList.size());
                            } else {
                                mUpdateListener.onFailed(UploadFileTask.this, entity, data, fail);
                                cancel();
                            }
                            // The next message is posted after a failure too; it then sends
                            // nothing, because cancel has cleared mCanUpload.
                            Message msg = mHandler.obtainMessage();
                            msg.obj = iterator;
                            mHandler.sendMessage(msg);
                        }
                    });

                }
            }

        };
    }

    public void start() {
        List<UploadEntity> localList = getLocalList(mFileList);
        // With nothing left to upload, no listener method is called and no message is posted.
        if (localList != null && localList.size() > 0) {
            // With 5 files and 3 local, the count becomes 2 and onStart receives 5 and 3.
            mUploadedCount = mFileList.size() - localList.size();
            mUpdateListener.onStart(mFileList.size(), mUploadedCount + 1);
            mCanUpload = true;
            Message msg = mHandler.obtainMessage();
            mCurrentIterator = localList.iterator();
            msg.obj = mCurrentIterator;
            mHandler.sendMessage(msg);
        }
    }

    public void cancel() {
        mCanUpload = false;
    }

    public static interface UpdateListener {
        boolean canContinue(UploadFileTask uploadFileTask);

        void onStart(int total, int current);

        void onUpdate(UploadEntity entity, UploadResultVo uploadResultVo, int uploadCount, int totalCount);

        void onFailed(UploadFileTask uploadFileTask, UploadEntity entity, Result data, Throwable fail);
    }


    public static List<UploadEntity> getLocalList(List<UploadEntity> fileList) {
        List<UploadEntity> localList = new ArrayList<>();
        for (UploadEntity entity : fileList) {
            // A blank id means the entry has not been uploaded yet.
            if (StringUtil.isBlanks(entity.getId())) {
                localList.add(entity);
            }
        }
        return localList;
    }

    private static MultipartBody.Part getMultipartBody(String path) {
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        return body;
    }
}
