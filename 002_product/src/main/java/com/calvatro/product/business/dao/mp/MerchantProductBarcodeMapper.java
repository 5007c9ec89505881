/*
 * A second mapper over the same MerchantProductBarCodePO and key type as
 * MerchantProductBarCodeMapper, adding merchant and platform existence checks as counts or lists,
 * a SKU bar code lookup and a bulk update by product ids.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.mp.MerchantProductBarCodeDTO;
import com.calvatro.product.model.po.mp.MerchantProductBarCodePO;
import java.util.List;
import org.apache.ibatis.annotations.Param;

public interface MerchantProductBarcodeMapper extends BaseJdbcMapper<MerchantProductBarCodePO, Long> {

    List<MerchantProductBarCodePO> existMerchantBarCodeList(MerchantProductBarCodeDTO barCodeDTO);

    List<MerchantProductBarCodePO> existPlatformSkuBarCodes(@Param("skus") List<String> skus);

    long updateIsDeletedByProductId(@Param("subList") List<Long> subList);

    /**
     * Returns an int rather than rows, unlike existMerchantBarCodeList, which takes the same DTO
     * type.
     */
    int existMerchantBarCodeByParam(MerchantProductBarCodeDTO barCodeDTO);

    int existPlatformBarCodeByParam(MerchantProductBarCodeDTO barCodeDTO);

    List<MerchantProductBarCodePO> existPlatformBarCodeList(MerchantProductBarCodeDTO queryParam);
}
