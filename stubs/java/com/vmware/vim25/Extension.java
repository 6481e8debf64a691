/*
 * Stand-in for the vSphere web-service client library (com.vmware.vim25), which no reachable
 * registry serves: only what this tool calls, sent as SOAP by the JAX-WS runtime.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * An extension registered on vCenter under its key.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Extension {

    /** The description. */
    private Description description;

    /** The key. */
    private String key;

    /** The company. */
    private String company;

    /** The version. */
    private String version;

    /** The subject name. */
    private String subjectName;

    /** The servers. */
    private List<ExtensionServerInfo> server = new ArrayList<>();

    /** The clients. */
    private List<ExtensionClientInfo> client = new ArrayList<>();

    /** The privileges. */
    private List<ExtensionPrivilegeInfo> privilegeList = new ArrayList<>();

    /** The last heartbeat time. */
    private XMLGregorianCalendar lastHeartbeatTime;

    /**
     * Sets the description.
     *
     * @param description the new description
     */
    public void setDescription(Description description) {
        this.description = description;
    }

    /**
     * Gets the key.
     *
     * @return the key
     */
    public String getKey() {
        return key;
    }

    /**
     * Sets the key.
     *
     * @param key the new key
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Sets the company.
     *
     * @param company the new company
     */
    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * Gets the version.
     *
     * @return the version
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the version.
     *
     * @param version the new version
     */
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Sets the subject name.
     *
     * @param subjectName the new subject name
     */
    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    /**
     * Gets the servers, a live list.
     *
     * @return the servers
     */
    public List<ExtensionServerInfo> getServer() {
        return server;
    }

    /**
     * Gets the clients, a live list.
     *
     * @return the clients
     */
    public List<ExtensionClientInfo> getClient() {
        return client;
    }

    /**
     * Gets the privileges, a live list.
     *
     * @return the privileges
     */
    public List<ExtensionPrivilegeInfo> getPrivilegeList() {
        return privilegeList;
    }

    /**
     * Sets the last heartbeat time.
     *
     * @param lastHeartbeatTime the new last heartbeat time
     */
    public void setLastHeartbeatTime(XMLGregorianCalendar lastHeartbeatTime) {
        this.lastHeartbeatTime = lastHeartbeatTime;
    }
}
