/*
 * Checks that ShareUtil.getPlugin maps each PluginType to a Plugin with the expected extension key
 * and privileges. The helper asserts that every privilege belongs to the plug-in's group, then
 * returns the privilege ids in list order. The test can then compare the count, the first id or
 * membership for each type.
 */
package com.velvera.plugin.vspherewebclient.register.share.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velvera.plugin.vspherewebclient.register.share.enume.PluginType;
import com.velvera.plugin.vspherewebclient.register.share.plugin.Plugin;
import com.vmware.vim25.ExtensionPrivilegeInfo;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * Job 4: each plug-in type gives its own plug-in and privileges.
 */
class ShareUtilTest {

    private static List<String> privilegeIds(Plugin plugin, String group) {
        List<ExtensionPrivilegeInfo> privileges = plugin.getPrivileges();
        // An empty privilege list passes this check, because allMatch is true on an empty stream,
        // so the size checks in the test are what catch a missing list.
        assertTrue(privileges.stream().allMatch(p -> group.equals(p.getPrivGroupName())));
        return privileges.stream().map(ExtensionPrivilegeInfo::getPrivID).collect(Collectors.toList());
    }

    @Test
    void eachPluginTypeGivesItsKeyAndPrivileges() {
        Plugin cim = ShareUtil.getPlugin(PluginType.CIM);
        assertEquals("com.velvera.smccimui.cimwebplugin", cim.getKey());
        List<String> cimIds = privilegeIds(cim, "Velvera CIM Provider");
        // The first-id check pins the order that getPrivileges returns for CIM, while the Redfish
        // and SSM checks use contains, so their order is not pinned.
        assertEquals(6, cimIds.size());
        assertEquals("Velvera CIM Provider.View", cimIds.get(0));

        Plugin redfish = ShareUtil.getPlugin(PluginType.REDFISH);
        assertEquals("smci-redfish-vsphere-client-plugin-for-html5", redfish.getKey());
        List<String> redfishIds = privilegeIds(redfish, "SMCRedfish3");
        assertEquals(30, redfishIds.size());
        assertTrue(redfishIds.contains("SMCRedfish3.MANGER.Reboot BMC"));

        Plugin ssm = ShareUtil.getPlugin(PluginType.SSM);
        assertEquals("com.velvera.vwcplugin", ssm.getKey());
        List<String> ssmIds = privilegeIds(ssm, "SSM Plug-in");
        assertEquals(26, ssmIds.size());
        assertTrue(ssmIds.containsAll(List.of("SSM Plug-in.Firmware Update.Schedules", "SSM Plug-in.Multi-Updates.Schedules")));
    }
}
