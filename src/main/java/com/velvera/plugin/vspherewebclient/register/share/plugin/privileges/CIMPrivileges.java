package com.velvera.plugin.vspherewebclient.register.share.plugin.privileges;

public enum CIMPrivileges {

	PRIV_VIEW("View"), PRIV_BMC_RESET("BMC Reset"), PRIV_CLEAR_CHASSIS_INTRUSION("Clear Chassis Intrusion"),
	PRIV_UID_CONTROL("UID Control"), PRIV_FAN_SPEED_CONTROL("Fan Speed Control"), PRIV_USER_LIST("User List");

	private String id;

	private final static String GROUP = "Velvera CIM Provider";
	private final static String DOT = ".";

	CIMPrivileges(String id) {
		this.id = id;
	}

	/**
	 * Joins the group and the label with a dot. For example, PRIV_BMC_RESET gives "Velvera CIM
	 * Provider.BMC Reset".
	 */
	public String getKey() {
		return GROUP + DOT + id;
	}

	public final static String getGroup() {
		return GROUP;
	}
}
