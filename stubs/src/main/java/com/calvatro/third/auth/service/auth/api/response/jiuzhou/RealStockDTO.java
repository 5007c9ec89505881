// Stand-in for RealStockDTO, a client class of the third-party ERP auth and stock/price service.
package com.calvatro.third.auth.service.auth.api.response.jiuzhou;

import java.util.List;

public class RealStockDTO {

    private String code;
    private List<ThirdMerchantCodeDTO> thirdMerchantCodeList;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<ThirdMerchantCodeDTO> getThirdMerchantCodeList() {
        return thirdMerchantCodeList;
    }

    public void setThirdMerchantCodeList(List<ThirdMerchantCodeDTO> thirdMerchantCodeList) {
        this.thirdMerchantCodeList = thirdMerchantCodeList;
    }
}
