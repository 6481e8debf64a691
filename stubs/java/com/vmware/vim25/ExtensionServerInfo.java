/*
 * Stand-in for the vSphere web-service client library (com.vmware.vim25), which no reachable
 * registry serves: only what this tool calls, sent as SOAP by the JAX-WS runtime.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * The server of an extension and the thumbprint of its certificate.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ExtensionServerInfo {

    /** The company. */
    private String company;

    /** The admin emails. */
    private List<String> adminEmail = new ArrayList<>();

    /** The description. */
    private Description description;

    /** The server thumbprint. */
    private String serverThumbprint;

    /** The type. */
    private String type;

    /** The url. */
    private String url;

    /**
     * Sets the company.
     *
     * @param company the new company
     */
    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * Gets the admin emails, a live list.
     *
     * @return the admin emails
     */
    public List<String> getAdminEmail() {
        return adminEmail;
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
     * Gets the server thumbprint.
     *
     * @return the SHA-1 thumbprint of the server's certificate
     */
    public String getServerThumbprint() {
        return serverThumbprint;
    }

    /**
     * Sets the server thumbprint.
     *
     * @param serverThumbprint the SHA-1 thumbprint of the server's certificate
     */
    public void setServerThumbprint(String serverThumbprint) {
        this.serverThumbprint = serverThumbprint;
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
