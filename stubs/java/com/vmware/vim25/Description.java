/*
 * Stand-in for the vSphere web-service client library (com.vmware.vim25), which no reachable
 * registry serves: only what this tool calls, sent as SOAP by the JAX-WS runtime.
 */
package com.vmware.vim25;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * A label and a summary.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Description {

    /** The label. */
    private String label;

    /** The summary. */
    private String summary;

    /**
     * Sets the label.
     *
     * @param label the new label
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Sets the summary.
     *
     * @param summary the new summary
     */
    public void setSummary(String summary) {
        this.summary = summary;
    }
}
