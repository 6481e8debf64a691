/*
 * Supplies the fixed registration data for the CIM provider plug-in: extension key, display name,
 * version, zip file name and the register and unregister banner images. Its privilege list comes
 * from CIMPrivileges, so a constant added there becomes a privilege here with no change to this
 * class.
 */
package com.velvera.plugin.vspherewebclient.register.share.plugin;

import com.velvera.plugin.vspherewebclient.register.share.enume.PluginType;
import com.velvera.plugin.vspherewebclient.register.share.plugin.privileges.CIMPrivileges;
import com.velvera.plugin.vspherewebclient.register.share.utility.ShareUtil;
import com.vmware.vim25.ExtensionPrivilegeInfo;

import java.util.ArrayList;
import java.util.List;

public class CIM implements Plugin {

	public PluginType getType() {
		return PluginType.CIM;
	}

	public String getKey() {
		return "com.velvera.smccimui.cimwebplugin";
	}

	public String getMainName() {
		return "Velvera CIM Provider";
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
		return "smcicimvsphereclientpluginforhtml5.zip";
	}

	/**
	 * Builds a new list on each call, with one entry per CIMPrivileges constant in declaration
	 * order, each made from the shared group and that constant's dotted key.
	 */
	public List<ExtensionPrivilegeInfo> getPrivileges() {
		List<ExtensionPrivilegeInfo> privilegesList = new ArrayList<>();

		for (CIMPrivileges priv : CIMPrivileges.values()) {
			privilegesList.add(ShareUtil.getvCenterPrivilege(CIMPrivileges.getGroup(), priv.getKey()));
		}
		return privilegesList;
	}

	public String getRegisterBanner() {
		return "banner-cim-register.png";
	}

	public String getUnregisterBanner() {
		return "banner-cim-unregister.png";
	}
}
