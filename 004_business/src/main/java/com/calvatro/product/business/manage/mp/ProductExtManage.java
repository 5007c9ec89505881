/*
 * Declares product extension records: a lookup by merchant product and organisation type, batch
 * adds and updates, Chinese name flags, and three list updates that take and return ProductExtVO
 * lists.
 */
package com.calvatro.product.business.manage.mp;

import com.calvatro.product.model.dto.third.ThirdMpSyncCallBackDTO;
import com.calvatro.product.model.po.ProductExtPO;

import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.ProductExtVO;
import com.calvatro.product.model.vo.mp.base.ProductVO;

import java.util.List;

public interface ProductExtManage {

    /**
     * 三方机构信息转换
     *
     * @param mpId
     * @param orgType
     * @return
     */
    ProductExtPO getProductExtByMpId(Long mpId, Integer orgType);

    /**
     * 处理妙手部分回调失败的场景
     *
     * @param thirdMpSyncCallBackMns
     */
    void batchInsertOrUpdateProductExtLog(List<ThirdMpSyncCallBackDTO> thirdMpSyncCallBackMns);

    /**
     * This overload omits the trailing Integer type argument of the next method.
     */
    void saveOrUpdateMpExtRecordWithTx(ProductVO productVO, String chineseName,Integer isExistMainImage);

    void saveOrUpdateMpExtRecordWithTx(ProductVO productVO, String chineseName, Integer isExistMainImage, Integer type);

    void batchAddMpExtRecord(List<ProductPO> addProductList);

    void batchUpdateInfoMpExtRecord(List<ProductInfoPO> productInfoPOS);

    /**
     * Returns an int rather than a boolean for a given product id.
     */
    int isViewMpExtCnName(Long productId);

    ProductExtVO saveChineseSyncFlag(Long productId, Integer syncFlag);

    /**
     * This method and the two below all take and return List<ProductExtVO>.
     */
    List<ProductExtVO> updateMerchantProductByPlatform(List<ProductExtVO> productExtList);

    List<ProductExtVO> updateStoreProductByMpProduct(List<ProductExtVO> productExtList);

    List<ProductExtVO> updateProductExtByProductId(List<ProductExtVO> productExtList);
}
