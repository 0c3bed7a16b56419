/*
 * Immutable record of eight strings that crosses process boundaries as a Parcelable. writeToParcel
 * writes the fields in constructor order, and CREATOR reads them back in that same order through
 * the constructor. A field that is added or moved must therefore change in both places
 * identically, or every field after it lands in the wrong slot.
 */
package com.lorvitro.mobilepolice.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What IMobilePoliceService.readCardInfo returns: the text a resident ID card carries.
 */
public class IDCardInformation implements Parcelable {
	/**
	 * Any field may be null: Parcel.writeString accepts null and readString gives it back, so null
	 * survives the trip.
	 */
	private final String name;
	private final String sex;
	private final String nation;
	private final String birthday;
	private final String address;
	private final String idNumber;
	private final String authority;
	private final String validity;

	public IDCardInformation(String name, String sex, String nation, String birthday,
			String address, String idNumber, String authority, String validity) {
		this.name = name;
		this.sex = sex;
		this.nation = nation;
		this.birthday = birthday;
		this.address = address;
		this.idNumber = idNumber;
		this.authority = authority;
		this.validity = validity;
	}

	public String getName() {
		return name;
	}

	public String getSex() {
		return sex;
	}

	public String getNation() {
		return nation;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getAddress() {
		return address;
	}

	public String getIdNumber() {
		return idNumber;
	}

	public String getAuthority() {
		return authority;
	}

	public String getValidity() {
		return validity;
	}

	@Override
	public int describeContents() {
		// Returns 0 because no field is a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(sex);
		dest.writeString(nation);
		dest.writeString(birthday);
		dest.writeString(address);
		dest.writeString(idNumber);
		dest.writeString(authority);
		dest.writeString(validity);
	}

	public static final Creator<IDCardInformation> CREATOR = new Creator<IDCardInformation>() {
		@Override
		public IDCardInformation createFromParcel(Parcel in) {
			// Java evaluates arguments left to right, so the eight readString calls consume the
			// parcel in written order, name first and validity last.
			return new IDCardInformation(in.readString(), in.readString(), in.readString(),
					in.readString(), in.readString(), in.readString(), in.readString(),
					in.readString());
		}

		@Override
		public IDCardInformation[] newArray(int size) {
			return new IDCardInformation[size];
		}
	};

	@Override
	public String toString() {
		return "IDCardInformation [name=" + name + ", sex=" + sex + ", nation=" + nation
				+ ", birthday=" + birthday + ", address=" + address + ", idNumber=" + idNumber
				+ ", authority=" + authority + ", validity=" + validity + "]";
	}
}
