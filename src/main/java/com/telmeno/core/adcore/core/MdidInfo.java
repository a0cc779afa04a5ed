package com.telmeno.core.adcore.core;

/**
 * The device's advertising identifiers: OAID (from the system's MSA service) and CDID (from the Shuzilm query).
 */
public class MdidInfo {
    private String oaid;
    private String cdid;

    public MdidInfo() {
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getCdid() {
        return cdid;
    }

    public void setCdid(String cdid) {
        this.cdid = cdid;
    }
}
