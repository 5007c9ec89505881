// Stand-in for LianSuoErpQueryStockResponse, a client class of the third-party ERP auth and stock/price service.
package com.calvatro.third.auth.service.auth.api.response.liansuo;

import java.util.List;

public class LianSuoErpQueryStockResponse {

    private String message;
    private Integer totalCount;
    private List<StockInfo> balance;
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

    public List<StockInfo> getBalance() {
        return balance;
    }

    public void setBalance(List<StockInfo> balance) {
        this.balance = balance;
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

    public static class StockInfo {

        private String orgId;
        private String goodsId;
        private String goodsCode;
        private String storNum;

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

        public String getStorNum() {
            return storNum;
        }

        public void setStorNum(String storNum) {
            this.storNum = storNum;
        }
    }
}
