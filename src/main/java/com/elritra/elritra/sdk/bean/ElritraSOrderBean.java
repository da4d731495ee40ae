/*
 * Carries the SDK server's reply to an order request. CHSysPayOrderVerify builds it from the
 * reply's data: the constructor takes the order number, extension and product ID, and the setters
 * fill the optional fields afterwards. Those fields stay null, or 0 for iDStatus, when the reply
 * leaves them out.
 */
package com.elritra.elritra.sdk.bean;

/**
 * The SDK server's answer to an order request.
 */
public class ElritraSOrderBean {
    private String order;
    private String extension;
    private String proudctId;
    private String others;
    private int iDStatus;
    private String bindUrl;
    private String flag;
    private String checkY;
    private String un18Msg;

    /**
     * The parser requires the order number, while extension and proudctId arrive as empty strings
     * when the reply lacks them.
     */
    public ElritraSOrderBean(String order, String extension, String proudctId) {
        this.order = order;
        this.extension = extension;
        this.proudctId = proudctId;
    }

    public String getOrder() {
        return order;
    }

    public String getExtension() {
        return extension;
    }

    public String getProudctId() {
        return proudctId;
    }

    public String getOthers() {
        return others;
    }

    public void setOthers(String others) {
        this.others = others;
    }

    public int getIDStatus() {
        return iDStatus;
    }

    public void setIDStatus(int iDStatus) {
        this.iDStatus = iDStatus;
    }

    public String getBindUrl() {
        return bindUrl;
    }

    public void setBindUrl(String bindUrl) {
        this.bindUrl = bindUrl;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getCheckY() {
        return checkY;
    }

    public void setCheckY(String checkY) {
        this.checkY = checkY;
    }

    public String getUn18Msg() {
        return un18Msg;
    }

    public void setUn18Msg(String un18Msg) {
        this.un18Msg = un18Msg;
    }
}
