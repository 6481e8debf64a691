/*
 * Supplies the fixed registration data for the server manager plug-in: extension key, display
 * name, build date, version, zip file name and two banner images. Its privileges come from
 * SSMPrivileges, so a constant added there becomes a privilege here with no change to this class.
 */
package com.velvera.plugin.vspherewebclient.register.share.plugin;

import com.velvera.plugin.vspherewebclient.register.share.enume.PluginType;
import com.velvera.plugin.vspherewebclient.register.share.plugin.privileges.SSMPrivileges;
import com.velvera.plugin.vspherewebclient.register.share.utility.ShareUtil;
import com.vmware.vim25.ExtensionPrivilegeInfo;

import java.util.ArrayList;
import java.util.List;

public class SSM implements Plugin {

	public PluginType getType() {
		return PluginType.SSM;
	}

	public String getKey() {
		return "com.velvera.vwcplugin";
	}

	public String getMainName() {
		return "Velvera Server Manager";
	}

	public String getBuildDate() {
		return "170412";
	}

	public String getVersion() {
		return "2.4.0";
	}

	public String getFileName() {
		return "ssmplugin.zip";
	}

	/**
	 * Builds a new list on each call, with one entry per SSMPrivileges constant in declaration
	 * order, each made from the group "SSM Plug-in" and that constant's key.
	 */
	public List<ExtensionPrivilegeInfo> getPrivileges() {
		List<ExtensionPrivilegeInfo> privilegesList = new ArrayList<>();

		for (SSMPrivileges priv : SSMPrivileges.values()) {
			privilegesList.add(ShareUtil.getvCenterPrivilege(SSMPrivileges.getGroup(), priv.getKey()));
		}
		return privilegesList;
	}

	public String getRegisterBanner() {
		return "banner-ssm-register.png";
	}

	public String getUnregisterBanner() {
		return "banner-ssm-unregister.png";
	}
}
