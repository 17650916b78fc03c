/*
 * Plain holder for one grid entry: a drawable resource id for the icon, the caption text, and a
 * tag the adapter compares to choose a gray caption.
 */
package com.cydetec.alliance.common.dialog;

public class ImgListDialogVo {
    public int imgRes;
    public String describe;
    public String tag;

    public ImgListDialogVo(int imgRes, String describe, String tag) {
        this.imgRes = imgRes;
        this.describe = describe;
        this.tag = tag;
    }
}
