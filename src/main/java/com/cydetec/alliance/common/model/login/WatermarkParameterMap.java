/*
 * Carries two strings, house and frame, between components as a Parcelable, writing and reading
 * them in that order.
 */
package com.cydetec.alliance.common.model.login;

import android.os.Parcel;
import android.os.Parcelable;

public class WatermarkParameterMap implements Parcelable {

	public String house;
	public String frame;

	/**
	 * The only constructor reads from a Parcel; with no no-argument constructor, code outside the
	 * package and its subclasses obtains instances through CREATOR.
	 */
	protected WatermarkParameterMap(Parcel in) {
		house = in.readString();
		frame = in.readString();
	}

	public static final Creator<WatermarkParameterMap> CREATOR = new Creator<WatermarkParameterMap>() {
		@Override
		public WatermarkParameterMap createFromParcel(Parcel in) {
			return new WatermarkParameterMap(in);
		}

		@Override
		public WatermarkParameterMap[] newArray(int size) {
			return new WatermarkParameterMap[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(house);
		dest.writeString(frame);
	}
}
