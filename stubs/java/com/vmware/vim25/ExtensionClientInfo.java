/*
 * Stand-in for the vSphere web-service client library (com.vmware.vim25), which no reachable
 * registry serves: only what this tool calls, sent as SOAP by the JAX-WS runtime.
 */
package com.vmware.vim25;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Where the client of an extension gets its package.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ExtensionClientInfo {

    /** The version. */
    private String version;

    /** The description. */
    private Description description;

    /** The company. */
    private String company;

    /** The type. */
    private String type;

    /** The url. */
    private String url;

    /**
     * Sets the version.
     *
     * @param version the new version
     */
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Sets the description.
     *
     * @param description the new description
     */
    public void setDescription(Description description) {
        this.description = description;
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
     * Sets the type.
     *
     * @param type the new type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Gets the url.
     *
     * @return the url
     */
    public String getUrl() {
        return url;
    }

    /**
     * Sets the url.
     *
     * @param url the new url
     */
    public void setUrl(String url) {
        this.url = url;
    }
}
