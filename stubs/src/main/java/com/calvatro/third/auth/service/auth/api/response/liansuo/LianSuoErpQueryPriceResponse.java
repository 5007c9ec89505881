// Stand-in for LianSuoErpQueryPriceResponse, a client class of the third-party ERP auth and stock/price service.
package com.calvatro.third.auth.service.auth.api.response.liansuo;

import java.math.BigDecimal;
import java.util.List;

public class LianSuoErpQueryPriceResponse {

    private String message;
    private Integer totalCount;
    private List<PriceInfo> retailP;
    private String code;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public List<PriceInfo> getRetailP() {
        return retailP;
    }

    public void setRetailP(List<PriceInfo> retailP) {
        this.retailP = retailP;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isOK() {
        return "OK".equalsIgnoreCase(code) || "0".equals(code);
    }

    public static class PriceInfo {

        private String orgId;
        private String goodsId;
        private String goodsCode;
        private BigDecimal retailP;

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsCode() {
            return goodsCode;
        }

        public void setGoodsCode(String goodsCode) {
            this.goodsCode = goodsCode;
        }

        public BigDecimal getRetailP() {
            return retailP;
        }

        public void setRetailP(BigDecimal retailP) {
            this.retailP = retailP;
        }
    }
}
