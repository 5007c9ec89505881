/*
 * Carries a link between a product id and a service shop id plus creation and update audit
 * columns. Only mpid, serviceShopId and isDeleted have accessors in this class; the remaining
 * fields have no getters or setters here.
 */
package com.calvatro.product.model.product;

import java.io.Serializable;
import java.util.Date;

public class ProductServiceShopVo implements Serializable {

    private Long id;//主键ID_pk
    private Long mpid;//商品ID


    private Long serviceShopId;//服务门店ID_pk
    private Integer isAvailable;//0禁用、1启用、2逻辑删除
    private Long isDeleted;//是否删除标志（0未删除  非0已删除）
    private Integer versionNo;//版本号，每次更新版本号+1
    private Long createUserid;//创建人ID
    private String createUsername;//创建人用户名
    private String createUserIp;//创建人IP
    private String createUserMac;//创建人MAC地址
    private Date createTime;//创建时间
    private Date createTimeDb;//数据库时间，精确到毫秒
    private Long updateUserid;//更新人ID
    private String updateUsername;//更新人用户名
    private String updateUserIp;//更新人IP
    private String updateUserMac;//更新人MAC地址
    private Date updateTime;//更新时间
    private Date updateTimeDb;//数据库时间，精确到毫秒
    private String serverIp;//服务器ip

    /**
     * The accessors are named getMpId and setMpId while the field is mpid, so property-based
     * mappers see a property called mpId.
     */
    public Long getMpId() {
        return mpid;
    }

    public void setMpId(Long mpId) {
        this.mpid = mpId;
    }

    public Long getServiceShopId() {
        return serviceShopId;
    }

    public void setServiceShopId(Long serviceShopId) {
        this.serviceShopId = serviceShopId;
    }

    /**
     * Typed Long rather than Integer, unlike isAvailable, so callers must compare it as a Long.
     */
    public Long getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Long isDeleted) {
        this.isDeleted = isDeleted;
    }
}
