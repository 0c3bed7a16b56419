/*
 * Holds three unchecked strings, each null until set; time stays the text given and is never
 * parsed. The fields are package-private, so code in this package can bypass the setters.
 */
package com.lorvitro.policesdk;

/**
 * One reminder that PoliceService.addRemind writes to the host's reminder table.
 */
public class RemindEntity {
	String content;
	String packagename;
	String time;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPackagename() {
		return packagename;
	}

	public void setPackagename(String packagename) {
		this.packagename = packagename;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
