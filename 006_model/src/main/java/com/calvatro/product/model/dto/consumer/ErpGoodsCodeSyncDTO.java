/*
 * Carries a warehouseType with a list of CodeInfo entries, each pairing a code with a
 * lastModifiedTime. Serializing the outer object also serializes the list, which is why both
 * classes implement Serializable.
 */
package com.calvatro.product.model.dto.consumer;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ErpGoodsCodeSyncDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<ErpGoodsCodeSyncDTO.CodeInfo> codeInfoList;
    private Integer warehouseType;

    public List<ErpGoodsCodeSyncDTO.CodeInfo> getCodeInfoList() {
        return codeInfoList;
    }

    public void setCodeInfoList(List<ErpGoodsCodeSyncDTO.CodeInfo> codeInfoList) {
        this.codeInfoList = codeInfoList;
    }

    public Integer getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }

    /**
     * Static, so an entry holds no reference to an outer instance and can be created and
     * serialized on its own. If it were not Serializable, serializing a non-empty list would throw
     * NotSerializableException.
     */
    public static class CodeInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        private String code;
        private Date lastModifiedTime;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public Date getLastModifiedTime() {
            return lastModifiedTime;
        }

        public void setLastModifiedTime(Date lastModifiedTime) {
            this.lastModifiedTime = lastModifiedTime;
        }
    }
}
