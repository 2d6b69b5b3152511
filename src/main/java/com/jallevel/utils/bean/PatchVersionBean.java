/*
 * Data holder for a hot patch reply; its fields keep the reply's snake_case key names, and so do
 * their accessors, such as getStatic_url.
 */
package com.jallevel.utils.bean;

/**
 * Hot patch reply: version such as "231.1", static_url ending with "/".
 */
public class PatchVersionBean {
    private String version;
    private String static_url;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getStatic_url() {
        return static_url;
    }

    public void setStatic_url(String static_url) {
        this.static_url = static_url;
    }
}
