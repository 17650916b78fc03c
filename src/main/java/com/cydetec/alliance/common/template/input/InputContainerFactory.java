/*
 * Builds one input view per template item, keeps them in creation order, and turns the finished
 * form into a query map. createInput maps item.input (and, for text, item.type) to a container
 * class. It also records each select's key, name and value, so selects built later can look up
 * their parents while being constructed. getUploadData is the submit path. It gathers pictures
 * from the file containers and uploads those lacking an id one container at a time, sometimes
 * after a mobile-data size prompt, and only then validates and passes getQueryMap to the listener.
 * clear resets both collections before a new form is built.
 */
package com.cydetec.alliance.common.template.input;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ViewGroup;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.dialog.MyAlertDialog;
import com.cydetec.alliance.common.model.MapInfoVo;
import com.cydetec.alliance.common.template.TemplateInputItemVo;
import com.cydetec.alliance.common.util.FileCacheUtil;
import com.cydetec.alliance.common.util.MathUtils;
import com.cydetec.alliance.common.util.PhoneStatusUtils;
import com.cydetec.alliance.common.util.ToastUtilWrapper;
import com.cydetec.common.utils.base.NetworkUtil;
import com.cydetec.photocollection.PictureEntity;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InputContainerFactory {

    /**
     * Maps each select's key to its (name, value) as given when that select was created; later
     * user changes are never written back here, they travel by SelectChangeEvent.
     */
    private Map<String, Pair<String, String>> mSelectMap;

    private Context mContext;

    /**
     * Every container createInput built, in creation order; validate, getQueryMap and the upload
     * pass all iterate this list.
     */
    List<BaseInputContainer> mInputContainers;

    /**
     * Chooses the upload endpoint in doUpload: "contract" versus anything else, and any other
     * value is also sent as the type parameter.
     */
    private String mType;

    public InputContainerFactory(Context context, String type) {
        mContext = context;
        mInputContainers = new ArrayList<>();
        mSelectMap = new HashMap<>();
        mType = type;
    }

    public void clear() {
        // Both collections are emptied together, so a rebuilt form neither validates stale
        // containers nor resolves parents against old select values.
        mInputContainers.clear();
        mSelectMap.clear();
    }

    public BaseInputContainer createInput(Context context, TemplateInputItemVo item, ViewGroup parent) {
        BaseInputContainer base;
        int type = -1;
        // Unknown input kinds leave type at -1, so the default branch returns null and nothing is
        // registered.
        switch (item.input) {
            case "text":
                type = 0;
                break;
            case "select":
                type = 1;
                break;
            case "textarea":
                type = 2;
                break;
            case "file":
                type = 3;
                break;
        }
        switch (type) {
            case 0: {
                // Text inputs split further on item.type; any type other than date or datetime
                // gets a plain text field.
                if ("date".equals(item.type)) {
                    base = new DateInputContainer(context, item, parent);
                } else if ("datetime".equals(item.type)) {
                    base = new DateTimeInputContainer(context, item, parent);
                } else {
                    base = new TextInputContainer(context, item, parent);
                }
                break;
            }
            case 1: {
                // Recorded before the container is built, so a select finds parents that appear
                // earlier in the template through the listener below; a parent created later is
                // not yet in the map.
                mSelectMap.put(item.key, new Pair<>(item.name, item.value));
                base = new SelectInputContainer(context, item, parent, new OnSelectInitListener() {
                    @Override
                    public Pair<String, String> getParentNameValue(String parentKey) {
                        // Returns null for keys never registered, which SelectInputContainer
                        // treats as an absent parent.
                        if (mSelectMap.containsKey(parentKey)) {
                            return mSelectMap.get(parentKey);
                        }
                        return null;
                    }
                });
                break;
            }
            case 2: {
                base = new TextAreaInputContainer(context, item, parent);
                break;
            }
            case 3: {
                base = new FileUploadInputContainer(context, item, parent);
                break;
            }
            default: {
                return null;
            }
        }
        mInputContainers.add(base);
        return base;
    }

    /**
     * 先上传图片，再获取数据进行上传
     */
    public void getUploadData(final OnDataPreparedListener listener) {
        // Collects pictures from every file container, uploaded or not, so the count threshold
        // below includes pictures that already have an id.
        List<PictureEntity> allPicList = new ArrayList<>();
        final List<FileUploadInputContainer> uploadInputContainers = new ArrayList<>();
        //1.区分出需要上传的图片
        for (BaseInputContainer input : mInputContainers) {
            if (input instanceof FileUploadInputContainer) {
                FileUploadInputContainer uploadInput = (FileUploadInputContainer) input;
                allPicList.addAll(uploadInput.getPicList());
                uploadInputContainers.add(uploadInput);
            }
        }
        //2.判断是否需要上传图片
        boolean needUpload = false;
        // A picture counts as pending only while its id is empty; one pending picture is enough to
        // take the upload path.
        for (PictureEntity entity : allPicList) {
            if (TextUtils.isEmpty(entity.getId())) {
                needUpload = true;
                break;
            }
        }
        //3.如果无需上传图片，直接验证其他输入项
        if (!needUpload) {
            // validate stops at the first failing container, so the listener is not called while
            // any input is invalid.
            if (validate()) {
                listener.onDataPrepared(getQueryMap());
            }
            return;
        }
        //4.如果需要上传图片，且超过3张才进行提醒，否则直接上传
        if (allPicList.size() > 3) {
            // The prompt applies only when there are more than three pictures in total and Wi-Fi
            // is off; with Wi-Fi a hint toast is shown and the upload starts at once.
            boolean isWifi = NetworkUtil.isWifiConnected(mContext);
            if (!isWifi) {
                float fileSize = 0;
                String size;
                for (PictureEntity pictureEntity : allPicList) {
                    File file = new File(pictureEntity.getPath());
                    fileSize += FileCacheUtil.calFileSize(file);
                }
                // The summed size is treated as kilobytes: 3072 becomes 3, passed to
                // MathUtils.getNumber with 0 before "MB" is appended, while 512 stays a float and
                // prints as "512.0KB".
                if (fileSize > 1024) {
                    size = MathUtils.getNumber(fileSize / 1024, 0) + "MB";
                } else {
                    size = fileSize + "KB";
                }
                new MyAlertDialog(mContext).setMessage(
                    mContext.getString(R.string.house_paper_size_hint, size)).setNegativeButton(R.string.abandon, null).
                    setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // When the analytics bridge returns 1 the click goes no further;
                            // otherwise confirming allows 4G upload and starts the chain, and
                            // abandoning does nothing.
                            if (1 == AnalyticsEventsBridge.onDialogButtonClick(dialog, which)) {
                                return;
                            }
                            ToastUtilWrapper.toast(R.string.paper_upload_failed_hint);
                            PhoneStatusUtils.setCanUploadOn4G();
                            doUpload(uploadInputContainers, listener);
                        }
                    }).
                    show();
                return;
            } else {
                ToastUtilWrapper.toast(R.string.house_paper_upload_hint);
            }
        }
        // Reached with Wi-Fi on, or with three or fewer pictures, without any prompt.
        doUpload(uploadInputContainers, listener);
    }

    private void doUpload(List<FileUploadInputContainer> uploadInputContainers, final OnDataPreparedListener listener) {
        // Every file container holding a picture with an empty id is started, one after another.
        // The list cannot be empty here, because needUpload requires such a picture and pictures
        // only come from file containers.
        final List<FileUploadInputContainer> pending = new ArrayList<>();
        for (FileUploadInputContainer candidate : uploadInputContainers) {
            for (PictureEntity entity : candidate.getPicList()) {
                if (TextUtils.isEmpty(entity.getId())) {
                    pending.add(candidate);
                    break;
                }
            }
        }
        FileUploadInputContainer.OnUploadListener uploadListener = new FileUploadInputContainer.OnUploadListener() {
            @Override
            public void onSuccess() {
                // Runs only after the last pending container reports success, so the query map is
                // read once the uploads are done.
                if (validate()) {
                    listener.onDataPrepared(getQueryMap());
                }
            }
        };
        String url;
        List<MapInfoVo<String, String>> params = null;
        // "contract" posts to the contract endpoint with no parameters; any other type posts to
        // the papers endpoint with a single "type" parameter holding mType.
        switch (mType) {
            case "contract":
                url = "contract/file/create.json";
                break;
            default:
                url = "secondhand/house/papers/upload.json";
                params = new ArrayList<>();
                MapInfoVo<String, String> typeVo = new MapInfoVo<>();
                typeVo.key = "type";
                typeVo.val = mType;
                params.add(typeVo);
                break;
        }
        startNextUpload(pending, 0, url, params, uploadListener);
    }

    private void startNextUpload(final List<FileUploadInputContainer> containers, final int index, final String url,
                                 final List<MapInfoVo<String, String>> params,
                                 final FileUploadInputContainer.OnUploadListener last) {
        // Chains uploads through callbacks: the last container gets the caller's listener, and
        // each earlier one gets a listener that starts the next index. With three pending, 0
        // starts 1 on success, 1 starts 2, and 2's success triggers validation. The chain advances
        // only from onSuccess.
        if (index == containers.size() - 1) {
            containers.get(index).startUpload(url, params, last);
            return;
        }
        containers.get(index).startUpload(url, params, new FileUploadInputContainer.OnUploadListener() {
            @Override
            public void onSuccess() {
                startNextUpload(containers, index + 1, url, params, last);
            }
        });
    }

    public boolean validate() {
        // Checks in creation order and returns at the first failure, so only that input's toast
        // appears.
        for (BaseInputContainer container : mInputContainers) {
            if (!container.validate()) {
                return false;
            }
        }
        return true;
    }

    public Map<String, Pair<String, String>> getQueryMap() {
        Map<String, Pair<String, String>> query = new HashMap<>();
        for (BaseInputContainer container : mInputContainers) {
            Pair<String, String> entity = container.getValue();
            // Containers returning null are left out; entries map key to (submitted value,
            // displayed text), and a later container with the same key replaces an earlier one.
            if (entity != null) {
                query.put(entity.first, new Pair<>(entity.second, container.getDisplayValue()));
            }
        }
        return query;
    }

    public interface OnDataPreparedListener {
        void onDataPrepared(Map<String, Pair<String, String>> query);
    }

}
