/*
 * Wraps a PictureEntity so it can be uploaded with extra multipart parts. Id and path reads and
 * writes go to the wrapped picture, so setting an id here also sets it on that picture.
 * UploadFileTask treats an entity with a blank id as not yet uploaded.
 */
package com.cydetec.alliance.common.template;

import com.cydetec.photocollection.PictureEntity;

import java.util.List;

import okhttp3.MultipartBody;

public class UploadEntity extends PictureEntity {
    private PictureEntity mPictureEntity;
    /**
     * Extra multipart parts sent alongside the file.
     */
    private List<MultipartBody.Part> mQueryList;

    public UploadEntity(PictureEntity pictureEntity) {
        mPictureEntity = pictureEntity;
    }

    public List<MultipartBody.Part> getQueryList() {
        return mQueryList;
    }

    public void setQueryList(List<MultipartBody.Part> queryList) {
        this.mQueryList = queryList;
    }

    @Override
    public String getId() {
        return mPictureEntity.getId();
    }

    @Override
    public void setId(String id) {
        mPictureEntity.setId(id);
    }

    @Override
    public String getPath() {
        return mPictureEntity.getPath();
    }

    @Override
    public void setPath(String path) {
        mPictureEntity.setPath(path);
    }


}
