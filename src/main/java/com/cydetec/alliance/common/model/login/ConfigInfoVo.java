/*
 * Holds app configuration from the server: a sign string, nested config items, feature flags, page
 * URLs, poster templates, view switches, switch modes and titles, a switch list and watermark
 * settings. It is Parcelable; the Parcel constructor reads fields in the exact order writeToParcel
 * writes them, and the switchView map is sent as a count followed by key and value pairs.
 */
package com.cydetec.alliance.common.model.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigInfoVo implements Parcelable {

    public static final String IS_NEW_IM = "IS_NEW_IM";

    public String sign; // 0-6 位数字
    public ConfigItemList config;
    public boolean traffic;
    public boolean customerUnscramble;
    public String cameramanH5Url;// 发现拍什好图
    public String activityH5Url;// 活动页面
    public List<TemplateVo> activityTemplateList;// 广场海报模板列表
    public String loginManageUrl; // 页面置灰和跳转h5地址
    public Map<String, Boolean> switchView;
    public boolean needSwitchMode;
    public List<SwitchModeItemVo> switchMode;
    public List<SwitchTitle> switchTitle;
    /**
     * The JSON key is "switch", a Java keyword, so the field needs another name and this mapping.
     */
    @SerializedName("switch")
    public SwitchVoList switchVoList;
    public WatermarkParameterMap watermarkParameterMap;

    public ConfigInfoVo() {
    }

    protected ConfigInfoVo(Parcel in) {
        sign = in.readString();
        config = in.readParcelable(ConfigItemList.class.getClassLoader());
        traffic = in.readByte() != 0;
        customerUnscramble = in.readByte() != 0;
        cameramanH5Url = in.readString();
        activityH5Url = in.readString();
        activityTemplateList = in.createTypedArrayList(TemplateVo.CREATOR);
        loginManageUrl = in.readString();
        // A null map is written as size 0, so it comes back as an empty HashMap, not null; a map
        // with 2 entries is read back as 2 key/value pairs.
        int size = in.readInt();
        switchView = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String entryKey = in.readString();
            // readValue returns null for a null value written by writeValue, so entries whose
            // value is null survive the round trip.
            Boolean entryValue = (Boolean) in.readValue(Boolean.class.getClassLoader());
            switchView.put(entryKey, entryValue);
        }
        switchVoList = in.readParcelable(SwitchVoList.class.getClassLoader());
        watermarkParameterMap = in.readParcelable(WatermarkParameterMap.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sign);
        dest.writeParcelable(config, flags);
        dest.writeByte((byte) (traffic ? 1 : 0));
        dest.writeByte((byte) (customerUnscramble ? 1 : 0));
        dest.writeString(cameramanH5Url);
        dest.writeString(activityH5Url);
        dest.writeTypedList(activityTemplateList);
        dest.writeString(loginManageUrl);
        // Writes the entry count first, so the reader knows how many key/value pairs follow.
        if (switchView != null) {
            dest.writeInt(switchView.size());
            for (Map.Entry<String, Boolean> entry : switchView.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeValue(entry.getValue());
            }
        } else {
            dest.writeInt(0);
        }
        // needSwitchMode, switchMode and switchTitle are not written, so they are false and null
        // after unparcelling.
        dest.writeParcelable(switchVoList, flags);
        dest.writeParcelable(watermarkParameterMap, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ConfigInfoVo> CREATOR = new Creator<ConfigInfoVo>() {
        @Override
        public ConfigInfoVo createFromParcel(Parcel in) {
            return new ConfigInfoVo(in);
        }

        @Override
        public ConfigInfoVo[] newArray(int size) {
            return new ConfigInfoVo[size];
        }
    };
}
