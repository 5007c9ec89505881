// Stand-in for GetB2cGoodsStockRequest, a client class of the third-party ERP auth and stock/price service.
package com.calvatro.third.auth.service.auth.api.response.jiuzhou;

import java.util.List;
import java.util.Objects;

public class GetB2cGoodsStockRequest {

    private List<WarehouseGoodsCode> warehouseGoodsCodeList;

    public List<WarehouseGoodsCode> getWarehouseGoodsCodeList() {
        return warehouseGoodsCodeList;
    }

    public void setWarehouseGoodsCodeList(List<WarehouseGoodsCode> warehouseGoodsCodeList) {
        this.warehouseGoodsCodeList = warehouseGoodsCodeList;
    }

    public static class WarehouseGoodsCode {

        private String outWarehouseCode;
        private String thirdMerchantProductCode;

        public WarehouseGoodsCode() {
        }

        public WarehouseGoodsCode(String outWarehouseCode, String thirdMerchantProductCode) {
            this.outWarehouseCode = outWarehouseCode;
            this.thirdMerchantProductCode = thirdMerchantProductCode;
        }

        public String getOutWarehouseCode() {
            return outWarehouseCode;
        }

        public void setOutWarehouseCode(String outWarehouseCode) {
            this.outWarehouseCode = outWarehouseCode;
        }

        public String getThirdMerchantProductCode() {
            return thirdMerchantProductCode;
        }

        public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
            this.thirdMerchantProductCode = thirdMerchantProductCode;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof WarehouseGoodsCode)) {
                return false;
            }
            WarehouseGoodsCode other = (WarehouseGoodsCode) o;
            return Objects.equals(outWarehouseCode, other.outWarehouseCode) && Objects.equals(thirdMerchantProductCode, other.thirdMerchantProductCode);
        }

        @Override
        public int hashCode() {
            return Objects.hash(outWarehouseCode, thirdMerchantProductCode);
        }
    }
}
