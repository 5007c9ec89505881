// Stand-in for the maker's data-task framework: a task record that also names the merchant and platform it belongs to.
package com.calvatro.project.support.data.task;

public class XDataTask extends DataTask {

    private static final long serialVersionUID = 1L;

    private Long merchantId;

    private Integer platformType;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Integer getPlatformType() {
        return platformType;
    }

    public void setPlatformType(Integer platformType) {
        this.platformType = platformType;
    }
}
