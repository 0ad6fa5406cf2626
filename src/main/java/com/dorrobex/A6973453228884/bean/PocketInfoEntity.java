/*
 * Stores ten String values, each with a plain setter and getter and no logic between them.
 * Settlement.DataEntity declares its own nested class with the same simple name and the same
 * fields. Inside DataEntity that nested class shadows this one, so Settlement data never holds an
 * instance of this type.
 */
package com.dorrobex.A6973453228884.bean;

public class PocketInfoEntity {

	private String uid_type;

	private String total;

	private String checking;

	private String success;

	private String yue;

	/**
	 * total2, checking2 and yue2 are independent fields; nothing keeps them in step with total,
	 * checking and yue.
	 */
	private String total2;

	private String checking2;

	private String yue2;

	private String lastcurd;

	private String totalyue;

	public void setUid_type(String uid_type) {
		this.uid_type = uid_type;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public void setChecking(String checking) {
		this.checking = checking;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

	public void setYue(String yue) {
		this.yue = yue;
	}

	public void setTotal2(String total2) {
		this.total2 = total2;
	}

	public void setChecking2(String checking2) {
		this.checking2 = checking2;
	}

	public void setYue2(String yue2) {
		this.yue2 = yue2;
	}

	public void setLastcurd(String lastcurd) {
		this.lastcurd = lastcurd;
	}

	public void setTotalyue(String totalyue) {
		this.totalyue = totalyue;
	}

	public String getUid_type() {
		return uid_type;
	}

	public String getTotal() {
		return total;
	}

	public String getChecking() {
		return checking;
	}

	public String getSuccess() {
		return success;
	}

	public String getYue() {
		return yue;
	}

	public String getTotal2() {
		return total2;
	}

	public String getChecking2() {
		return checking2;
	}

	public String getYue2() {
		return yue2;
	}

	public String getLastcurd() {
		return lastcurd;
	}

	public String getTotalyue() {
		return totalyue;
	}
	
}
