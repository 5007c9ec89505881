/*
 * One goods code in a real stock sync. It carries the total and available stock sums, plus the
 * third-party product codes listed under that code. The sums are carried as given, and nothing
 * here checks one against the other or against the code list.
 */
package com.calvatro.product.model.vo.stock;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class SyncRealStockDTO  implements Serializable {
    /**
     * 商家系统商品编码
     */
    private String code;
    /**
     * 库存总数
     */
    private BigDecimal sumStockNum;
    /**
     * 可用库存总数
     */
    private BigDecimal sumAvailableStockNum;
    /**
     * 第三方商品Code列表
     */
    private List<SyncThirdMerchantCodeDTO> thirdMerchantCodeList;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The sums arrive ready-made, and nothing in this class adds them up from per-code values.
     */
    public BigDecimal getSumStockNum() {
        return sumStockNum;
    }

    public void setSumStockNum(BigDecimal sumStockNum) {
        this.sumStockNum = sumStockNum;
    }

    /**
     * The getter returns the stored list reference itself, which stays null until it is set.
     */
    public List<SyncThirdMerchantCodeDTO> getThirdMerchantCodeList() {
        return thirdMerchantCodeList;
    }

    public void setThirdMerchantCodeList(List<SyncThirdMerchantCodeDTO> thirdMerchantCodeList) {
        this.thirdMerchantCodeList = thirdMerchantCodeList;
    }

    public BigDecimal getSumAvailableStockNum() {
        return sumAvailableStockNum;
    }

    public void setSumAvailableStockNum(BigDecimal sumAvailableStockNum) {
        this.sumAvailableStockNum = sumAvailableStockNum;
    }
}
