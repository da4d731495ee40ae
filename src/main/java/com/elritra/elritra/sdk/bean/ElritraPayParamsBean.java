/*
 * Serializable bean that carries one purchase request's product, server, role and order
 * parameters. Each String setter first passes its value to logIfNull, which logs an error for null
 * and then lets the setter store the value anyway. The int setters store their value with no
 * check. No setter throws, so a half-filled bean can be built, and any field left unset reads back
 * as null or 0.
 */
package com.elritra.elritra.sdk.bean;

import com.elritra.elritra.sdk.utils.LogUtils;

import java.io.Serializable;

public class ElritraPayParamsBean implements Serializable{
    /**
     * Serialized forms depend on this value; changing it makes earlier serialized instances fail
     * to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 12L;
    private String productId;       //商品id
    private String productName;     //商品名称
    private String productDesc;     //商品描述
    private int price;              //商品价格
    private int buyNum;             //购买数量

    private int coinNum;            //多少元宝

    private String serverId;        //游戏内的区服id

    private String roleId;			//游戏内角色id
    private String roleName;		//游戏内角色名
    private int roleLevel;          //当前角色等级

    private String extension;       //扩展参数
    private int ratio;              //元宝比例
    private String serverName;      //游戏区服名称
    private String vip;             //角色VIP
    private String payNotifyUrl;	// 支付回调地址
    private String orderID;         //游戏交易订单号
    private String remark;          //备注
    private String type;


    /**
     * Builds a Throwable only to catch it at once and log its message, giving "error:" plus
     * strInfo, such as "error:productId is null". Nothing propagates, so the calling setter goes
     * on to store the null.
     */
    private void logIfNull(String str, String strInfo){
        try {
            if (str == null) {
                throw new Throwable("error:"+strInfo);
            }
        } catch (Throwable e) {
            LogUtils.getInstance().e(e.getMessage());
        }
    }
    public String getProductId() {
        return productId;
    }

    /**
     * A null productId is logged and still assigned; the other String setters follow this same
     * log-then-store pattern.
     */
    public void setProductId(String productId) {
        logIfNull(productId,"productId is null");
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        logIfNull(productName,"productName is null");
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        logIfNull(productDesc,"productDesc is null");
        this.productDesc = productDesc;
    }

    public int getPrice() {
        return price;
    }

    /**
     * No range check is made here, so zero or negative prices are stored as given; the same holds
     * for buyNum, coinNum, roleLevel and ratio.
     */
    public void setPrice(int price) {
        this.price = price;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public int getCoinNum() {
        return coinNum;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        logIfNull(serverId,"serverId is null");
        this.serverId = serverId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        logIfNull(roleId,"roleId is null");
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        logIfNull(roleName,"roleName is null");
        this.roleName = roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        logIfNull(extension,"extension is null");
        this.extension = extension;
    }


    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        logIfNull(serverName,"serverName is null");
        this.serverName = serverName;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        logIfNull(vip,"vip is null");
        this.vip = vip;
    }

    public String getPayNotifyUrl() {
        return payNotifyUrl;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        logIfNull(payNotifyUrl,"payNotifyUrl is null");
        this.payNotifyUrl = payNotifyUrl;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        logIfNull(orderID,"orderID is null");
        this.orderID = orderID;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        logIfNull(remark,"remark is null");
        this.remark = remark;
    }

    public String getType() {
        return type;
    }

    /**
     * The stored value is not interpreted here; only null is reported.
     */
    public void setType(String type) {
        logIfNull(type,"type is null");
        this.type = type;
    }

}
