/*
 * Lists the Redfish plug-in's privileges, each identified by a section name, alone or joined by a
 * dot to a label. getKey prefixes the group "SMCRedfish3", and getName derives a lowercase dashed
 * form. The Redfish plug-in class turns every constant, in declaration order, into one vCenter
 * privilege, so adding or reordering constants changes what is registered.
 */
package com.velvera.plugin.vspherewebclient.register.share.plugin.privileges;

public enum RedfishPrivileges {

	/**
	 * Arguments call the static getters instead of the fields below, because naming a static field
	 * declared later here is a forward reference the compiler rejects. The getters return the
	 * right text during enum setup only because each field is a compile-time constant; a computed
	 * initializer would still be null at that point.
	 */
	PRIV_LOGIN(getLogin()), 
	PRIV_SENSOR(getSensor()), 
	PRIV_CHASSIS_INFO(getChassis() + getDot() + "Info"), 
	PRIV_CHASSIS_POWER(getChassis() + getDot() + "Power"),
	PRIV_MANAGER_INFO(getManager() + getDot() + "Info"), 
	PRIV_MANAGER_CONSOLE(getManager() + getDot() + "Console"), 
	PRIV_MANAGER_SERIAL(getManager() + getDot() + "Serial"),
	PRIV_MANAGER_PROTOCOLS(getManager() + getDot() + "Protocols"), 
	PRIV_MANAGER_ETHERNET(getManager() + getDot() + "Ethernet"), 
	PRIV_MANAGER_REBOOTBMC(getManager() + getDot() + "Reboot BMC"),
	PRIV_LOG_ATTRS(getLog() + getDot() + "Attributes"), 
	PRIV_LOG_LOGS(getLog() + getDot() + "Logs"),
	PRIV_LOG_REFRESHLOG(getLog() + getDot() + "Refresh Logs"),
	PRIV_LOG_CLEARLOG(getLog() + getDot() + "Clear Logs"), 
	PRIV_CONFIG_AD(getConfig() + getDot() + "Active Directory"), 
	PRIV_CONFIG_FANMODE(getConfig() + getDot() + "Fan Mode"),
	PRIV_CONFIG_IPAC(getConfig() + getDot() + "IP Access Control"), 
	PRIV_CONFIG_LDAP(getConfig() + getDot() + "LDAP"),
	PRIV_CONFIG_MOUSEMODE(getConfig() + getDot() + "Mouse Mode"), 
	PRIV_CONFIG_NTP(getConfig() + getDot() + "NTP"),
	PRIV_CONFIG_RADIUS(getConfig() + getDot() + "RADIUS"), 
	PRIV_CONFIG_SMCRAKP(getConfig() + getDot() + "SMCRAKP"),
	PRIV_CONFIG_SMTP(getConfig() + getDot() + "SMTP"), 
	PRIV_CONFIG_SNMP(getConfig() + getDot() + "SNMP"),
	PRIV_CONFIG_SNOOPING(getConfig() + getDot() + "Snooping"), 
	PRIV_CONFIG_SYSTEMLOG(getConfig() + getDot() + "System Log"),
	PRIV_SYSTEMS_DETAIL(getSystems() + getDot() + "Detail"), 
	PRIV_SYSTEMS_MEMORY(getSystems() + getDot() + "Memory"),
	PRIV_SYSTEMS_PROCESSOR(getSystems() + getDot() + "Processor"),
	PRIV_USER(getUser());

	private final static String GROUP = "SMCRedfish3";
	private final static String DOT = ".";
	private final static String DASH = "-";

	private final static String LOGIN = "LOGIN";
	private final static String SENSOR = "SENSOR";
	private final static String CHASSIS = "CHASSIS";
	private final static String MANAGER = "MANGER";
	private final static String LOG = "LOG";
	private final static String CONFIG = "CONFIGURATION";
	private final static String SYSTEMS = "SYSTEMS";
	private final static String USER = "USER";

	public final static String PARAM_SEPERATOR_MOUSE = "@";
	public final static String PARAM_SEPERATOR_SEMICOLON = ";";

	private String id;

	RedfishPrivileges(String id) {
		this.id = id;
	}

	/**
	 * For example, PRIV_CHASSIS_POWER gives "SMCRedfish3.CHASSIS.Power", and PRIV_LOGIN gives
	 * "SMCRedfish3.LOGIN".
	 */
	public String getKey() {
		return GROUP + DOT + id;
	}

	/**
	 * Turns every dot into a dash and lowercases the result, without the group, so
	 * PRIV_CHASSIS_POWER ("CHASSIS.Power") gives "chassis-power". replaceAll takes a regular
	 * expression, hence the escaped dot; an unescaped one would match every character.
	 */
	public String getName() {
		return id.replaceAll("\\.", DASH).toLowerCase();
	}

	public static String getGroup() {
		return GROUP;
	}

	final static String getDot() {
		return DOT;
	}

	final static String getLogin() {
		return LOGIN;
	}

	final static String getSensor() {
		return SENSOR;
	}

	final static String getChassis() {
		return CHASSIS;
	}

	final static String getManager() {
		return MANAGER;
	}

	final static String getLog() {
		return LOG;
	}

	final static String getConfig() {
		return CONFIG;
	}

	final static String getSystems() {
		return SYSTEMS;
	}

	final static String getUser() {
		return USER;
	}

}
