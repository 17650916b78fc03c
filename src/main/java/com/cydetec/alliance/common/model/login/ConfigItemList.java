/*
 * Groups configured entries into named lists of ConfigItemInfoVo and parcels them as typed lists.
 * Reads and writes follow the fixed order mymenu, tab, tabmenu, msglist, box, treasurebox, banner,
 * agenttask, so both methods must change together.
 */
package com.cydetec.alliance.common.model.login;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ConfigItemList implements Parcelable {

    public ArrayList<ConfigItemInfoVo> box;
	/**
	 * Declared as List rather than ArrayList, but the Parcel constructor assigns it the ArrayList
	 * that createTypedArrayList returns.
	 */
	public List<ConfigItemInfoVo> treasurebox;
  public ArrayList<ConfigItemInfoVo> msglist;
    public ArrayList<ConfigItemInfoVo> mymenu;
    public ArrayList<ConfigItemInfoVo> tabmenu;
    public ArrayList<ConfigItemInfoVo> banner;

    public ArrayList<ConfigItemInfoVo> tab;
    public ArrayList<ConfigItemInfoVo> agenttask;

    public static final Creator<ConfigItemList> CREATOR = new Creator<ConfigItemList>() {
        @Override
        public ConfigItemList createFromParcel(Parcel in) {
            return new ConfigItemList(in);
        }

        @Override
        public ConfigItemList[] newArray(int size) {
            return new ConfigItemList[size];
        }
    };

    public ConfigItemList() {
    }

    /**
     * A list written as null comes back as null rather than empty, because writeTypedList marks
     * null with a length of -1 and createTypedArrayList returns null for it.
     */
    protected ConfigItemList(Parcel in) {
        mymenu = in.createTypedArrayList(ConfigItemInfoVo.CREATOR);
        tab = in.createTypedArrayList(ConfigItemInfoVo.CREATOR);
        tabmenu = in.createTypedArrayList(ConfigItemInfoVo.CREATOR);
		msglist = in.createTypedArrayList(ConfigItemInfoVo.CREATOR);
        box = in.createTypedArrayList(ConfigItemInfoVo.CREATOR);
		treasurebox=in.createTypedArrayList(ConfigItemInfoVo.CREATOR);
        banner = in.createTypedArrayList(ConfigItemInfoVo.CREATOR);
        agenttask = in.createTypedArrayList(ConfigItemInfoVo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each element is written through ConfigItemInfoVo.writeToParcel without its class name,
        // which is why the reader must pass ConfigItemInfoVo.CREATOR.
        dest.writeTypedList(mymenu);
        dest.writeTypedList(tab);
        dest.writeTypedList(tabmenu);
		dest.writeTypedList(msglist);
        dest.writeTypedList(box);
		dest.writeTypedList(treasurebox);
        dest.writeTypedList(banner);
        dest.writeTypedList(agenttask);
    }
}
