/*
 * Lists the SSM plug-in's privileges as section-and-label ids under four sections: Info, Firmware
 * Update, Multi-Updates and Setting. getKey prefixes the group "SSM Plug-in". The SSM plug-in
 * class registers one vCenter privilege per constant in declaration order, so adding or reordering
 * constants changes what is registered.
 */
package com.velvera.plugin.vspherewebclient.register.share.plugin.privileges;

public enum SSMPrivileges {

	/**
	 * The private getters are used in place of the constants below, which cannot be named here
	 * before their declaration; they return the right text during enum setup because each field is
	 * a compile-time constant.
	 */
	PRIV_INFO_SYSTEM(getInfo() + getDot() + "System"), 
	PRIV_INFO_ASSET(getInfo() + getDot() + "Asset"),
	PRIV_INFO_SERVICE(getInfo() + getDot() + "Service"), 
	PRIV_INFO_EVENT(getInfo() + getDot() + "Event"),
	PRIV_INFO_COMPUTER_SYSTEMS(getInfo() + getDot() + "Computer Systems"), 
	PRIV_INFO_OS(getInfo() + getDot() + "OS"),
	PRIV_INFO_PROCESSORS(getInfo() + getDot() + "Processors"), 
	PRIV_INFO_MEMORY(getInfo() + getDot() + "Memory"),
	PRIV_INFO_DISK_DRIVES(getInfo() + getDot() + "Disk Drives"), 
	PRIV_INFO_NETWORKS(getInfo() + getDot() + "Networks"),
	PRIV_INFO_BIOS(getInfo() + getDot() + "BIOS"), 
	PRIV_INFO_IPMI(getInfo() + getDot() + "IPMI"),
	PRIV_INFO_BASEBOARDS(getInfo() + getDot() + "Baseboard"), 
	PRIV_INFO_LICENSE(getInfo() + getDot() + "License"),
	PRIV_UPDATE_BMC(getUpd() + getDot() + "BMC"), 
	PRIV_UPDATE_BIOS(getUpd() + getDot() + "BIOS"),
	/**
	 * This label matches PRIV_SCHEDULES_INFORMATION's "Schedules", but the sections differ, so the
	 * two keys stay distinct.
	 */
	PRIV_UPDATE_HOST_SCHEDULES(getUpd() + getDot() + "Schedules"), 
	PRIV_SCHEDULES_INFORMATION(getMsupd() + getDot() + "Schedules"),
	PRIV_SCHEDULES_CREATE(getMsupd() + getDot() + "New Schedule"),
	PRIV_SCHEDULES_EDIT(getMsupd() + getDot() + "Edit Schedule"),
	PRIV_SCHEDULES_DELETE(getMsupd() + getDot() + "Delete Schedule"),
	PRIV_SETTING_RESTORE(getSetting() + getDot() + "Restore"),
	PRIV_SETTING_SYSTEM(getSetting() + getDot() + "System Setting"), 
	PRIV_SETTING_REFRESH(getSetting() + getDot() + "Refreshing Data"), 
	PRIV_SETTING_CLEAN_ALARM(getSetting() + getDot() + "Cleaning Alarms"),
	PRIV_SETTING_CONCURRENT_SIZE(getSetting() + getDot() + "Concurrent Size");

	private final static String GROUP = "SSM Plug-in";
	private final static String DOT = ".";
	private final static String INFO = "Info";
	private final static String UPD = "Firmware Update";
	private final static String MSUPD = "Multi-Updates";
	private final static String SETTING = "Setting";

	private String id;

	SSMPrivileges(String id) {
		this.id = id;
	}

	/**
	 * For example, PRIV_SCHEDULES_CREATE gives "SSM Plug-in.Multi-Updates.New Schedule".
	 */
	public String getKey() {
		return GROUP + DOT + id;
	}

	public final static String getGroup() {
		return GROUP;
	}

	private final static String getDot() {
		return DOT;
	}

	private final static String getInfo() {
		return INFO;
	}

	private final static String getUpd() {
		return UPD;
	}

	private final static String getMsupd() {
		return MSUPD;
	}

	private final static String getSetting() {
		return SETTING;
	}

}
