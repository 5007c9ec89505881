/*
 * MyBatis mapper for merchant product bar codes over MerchantProductBarCodePO with a Long key: it
 * finds existing bar codes for a DTO filter, looks rows up by bar code or store mpId, and lists
 * rows for product ids.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.mp.MerchantProductBarCodeDTO;
import com.calvatro.product.model.po.mp.MerchantProductBarCodePO;
import java.util.List;
import org.apache.ibatis.annotations.Param;

public interface MerchantProductBarCodeMapper extends BaseJdbcMapper<MerchantProductBarCodePO, Long> {

    List<MerchantProductBarCodePO> existMerchantBarCodeList(MerchantProductBarCodeDTO barCodeDTO);

    List<MerchantProductBarCodeDTO> getMpBarCodeByBarCode(MerchantProductBarCodeDTO merchantProductBarcodeDTO);

    List<MerchantProductBarCodeDTO> getMpBarCodeByStoreMpId(MerchantProductBarCodeDTO merchantProductBarcodeDTO);

    List<MerchantProductBarCodePO> getMpBarCodeByProductId(@Param("productIdList") List<Long> productIdList);
}
