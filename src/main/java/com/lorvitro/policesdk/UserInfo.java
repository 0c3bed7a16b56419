/*
 * Holds six strings with no checks, each null until set; gis_x and gis_y stay text such as "121.5"
 * rather than numbers. The fields are package-private, so classes in com.lorvitro.policesdk can
 * fill them without the setters.
 */
package com.lorvitro.policesdk;

/**
 * The officer row that PoliceService.getUserInfo reads from the host's officer provider.
 */
public class UserInfo {
	String policeNum;
	String policeName;
	String deptId;
	String deptName;
	String gis_x;
	String gis_y;

	public String getPoliceNum() {
		return policeNum;
	}

	public void setPoliceNum(String policeNum) {
		this.policeNum = policeNum;
	}

	public String getPoliceName() {
		return policeName;
	}

	public void setPoliceName(String policeName) {
		this.policeName = policeName;
	}

	public String getDeptId() {
		return deptId;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getGis_x() {
		return gis_x;
	}

	public void setGis_x(String gis_x) {
		this.gis_x = gis_x;
	}

	public String getGis_y() {
		return gis_y;
	}

	public void setGis_y(String gis_y) {
		this.gis_y = gis_y;
	}
}
