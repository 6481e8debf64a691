/*
 * Supplies the fixed registration data for the Redfish plug-in: extension key, display name,
 * version, zip file name and the register and unregister banner images. Its privileges come from
 * RedfishPrivileges, so a constant added or reordered there changes what this class hands out,
 * with no edit here.
 */
package com.velvera.plugin.vspherewebclient.register.share.plugin;

import com.velvera.plugin.vspherewebclient.register.share.enume.PluginType;
import com.velvera.plugin.vspherewebclient.register.share.plugin.privileges.RedfishPrivileges;
import com.velvera.plugin.vspherewebclient.register.share.utility.ShareUtil;
import com.vmware.vim25.ExtensionPrivilegeInfo;

import java.util.ArrayList;
import java.util.List;

public class Redfish implements Plugin {

	public PluginType getType() {
		return PluginType.REDFISH;
	}

	public String getKey() {
		return "smci-redfish-vsphere-client-plugin-for-html5";
	}

	public String getMainName() {
		return "Velvera Management";
	}

	/**
	 * No build date is set for this plug-in, so callers receive null.
	 */
	public String getBuildDate() {
		return null;
	}

	public String getVersion() {
		return "2.4.0";
	}

	public String getFileName() {
		return "vcplugin.zip";
	}

	/**
	 * Builds a new list on each call, with one entry per RedfishPrivileges constant in declaration
	 * order, each made from the group "SMCRedfish3" and that constant's key.
	 */
	public List<ExtensionPrivilegeInfo> getPrivileges() {
		List<ExtensionPrivilegeInfo> privilegesList = new ArrayList<>();

		for (RedfishPrivileges priv : RedfishPrivileges.values()) {
			privilegesList.add(ShareUtil.getvCenterPrivilege(RedfishPrivileges.getGroup(), priv.getKey()));
		}
		return privilegesList;
	}

	public String getRegisterBanner() {
		return "banner-redfish-register.png";
	}

	public String getUnregisterBanner() {
		return "banner-redfish-unregister.png";
	}
}
