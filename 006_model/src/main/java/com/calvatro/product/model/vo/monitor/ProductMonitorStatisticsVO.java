/*
 * Groups four success/failure tallies for product monitoring: one each for standard products,
 * merchant products, store products and third-party sync. Each field starts as an empty
 * StatisticsVO with zero counts and a zero ratio. A caller can fill only some of them, and the
 * rest still serialize as zeros rather than null.
 */
package com.calvatro.product.model.vo.monitor;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class ProductMonitorStatisticsVO implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Each group is replaced wholesale through its setter, and passing null there removes the zero
     * default for that group.
     */
    @ApiModelProperty("标品统计")
    private StatisticsVO standardProduct = new StatisticsVO();
    @ApiModelProperty("商家商品统计")
    private StatisticsVO merchantProduct = new StatisticsVO();
    @ApiModelProperty("店铺商品统计")
    private StatisticsVO storeProduct = new StatisticsVO();
    @ApiModelProperty("三方同步统计")
    private StatisticsVO thirdMpSync = new StatisticsVO();

    public StatisticsVO getStandardProduct() {
        return standardProduct;
    }

    public void setStandardProduct(StatisticsVO standardProduct) {
        this.standardProduct = standardProduct;
    }

    public StatisticsVO getMerchantProduct() {
        return merchantProduct;
    }

    public void setMerchantProduct(StatisticsVO merchantProduct) {
        this.merchantProduct = merchantProduct;
    }

    public StatisticsVO getStoreProduct() {
        return storeProduct;
    }

    public void setStoreProduct(StatisticsVO storeProduct) {
        this.storeProduct = storeProduct;
    }

    public StatisticsVO getThirdMpSync() {
        return thirdMpSync;
    }

    public void setThirdMpSync(StatisticsVO thirdMpSync) {
        this.thirdMpSync = thirdMpSync;
    }
}
