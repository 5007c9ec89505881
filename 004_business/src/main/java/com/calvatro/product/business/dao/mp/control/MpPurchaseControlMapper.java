/*
 * MyBatis mapper for MpPurchaseControlPO rows; each method resolves to the mapped statement whose
 * id is this interface's name plus the method name. Reads take an MpPurchaseControlInDTO, or a
 * dataType plus a set of product ids, and return out DTOs or VOs. Writes cover a batch
 * deleted-flag update, a can-sale update driven by a request object, a single save and an update
 * built from a passed SQL string.
 */
package com.calvatro.product.business.dao.mp.control;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.mp.MpPurchaseControlInDTO;
import com.calvatro.product.model.dto.mp.MpPurchaseControlOutDTO;
import com.calvatro.product.model.po.mp.MpPurchaseControlPO;
import com.calvatro.product.model.vo.mp.MpPurchaseControlVO;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Param;
import com.calvatro.product.model.dto.UpdatePurchaseControlCanSaleReq;
import java.util.Map;

/**
 * <p>
 * 销售控制表 Mapper 接口
 * </p>
 *
 */
public interface MpPurchaseControlMapper extends BaseJdbcMapper<MpPurchaseControlPO, Long> {

    /**
     * 批量查询售卖限制信息
     * @param purchaseControlInDTO
     * @return
     */
    List<MpPurchaseControlOutDTO> listMpPurchaseControlInfoByParam(MpPurchaseControlInDTO purchaseControlInDTO);
    /**
     * 查询售卖限制信息
     * @param inDTO
     * @return
     */
    MpPurchaseControlOutDTO getMpPurchaseControlInfoByMpId(MpPurchaseControlInDTO inDTO);

    /**
     * 批量查询售卖门店的限制购买信息
     * @param purchaseControlInDTO
     */
    List<MpPurchaseControlOutDTO> listMpCanPurchaseInfoByParam(MpPurchaseControlInDTO purchaseControlInDTO);

    /**
     *
     * 查询商品关联门店类型信息
     * @param dataType
     * @param merchantProducts
     * @return
     */
    List<MpPurchaseControlVO>  listMpPurchaseControlInfo(@Param("dataType") Integer dataType, @Param("productIds") Set<Long> merchantProducts);

    long updateIsDeletedByProductId(@Param("subList") List<Long> subList);

    int updateCanSaleByMerchantProductIds(UpdatePurchaseControlCanSaleReq updatePurchaseControlCanSaleReq);

    int save(MpPurchaseControlPO mpPurchaseControl);

    /**
     * Both arguments are bound by the names updateSql and item, and the mapped statement refers to
     * them only through those names.
     */
    int updateBySQL(@Param("updateSql") String updateSql, @Param("item") Map<String, Object> item);
}
