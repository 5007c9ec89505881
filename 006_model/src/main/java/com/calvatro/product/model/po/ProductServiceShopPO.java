/*
 * Links a mall product id to a service shop id, with a soft-delete flag, through plain getters and
 * setters.
 */
package com.calvatro.product.model.po;

import com.calvatro.db.annotation.Column;
import com.calvatro.project.support.base.model.BasePO;

public class ProductServiceShopPO extends BasePO {
  /**
   * Only mpId carries a Column annotation, which names it mpId explicitly. serviceShopId and
   * isDeleted have no such annotation.
   */
  @Column("mpId")
  private Long mpId;
  private Long serviceShopId;

    /**
     * 是否删除 0否 1是
     */
    private Integer isDeleted;

  public Long getMpId() {
    return mpId;
  }

  public void setMpId(Long mpId) {
    this.mpId = mpId;
  }

  public Long getServiceShopId() {
    return serviceShopId;
  }

  public void setServiceShopId(Long serviceShopId) {
    this.serviceShopId = serviceShopId;
  }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }
}
