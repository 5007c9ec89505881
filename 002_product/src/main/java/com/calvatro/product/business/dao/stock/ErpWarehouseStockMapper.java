/*
 * Reads ERP warehouse stock: lists by code, B2C goods stock records with a count, warehouse and
 * combine product ids by store, and single stock rows by warehouse and goods code.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.B2cGoodsStockDTO;
import com.calvatro.product.model.dto.B2cGoodsStockReq;
import com.calvatro.product.model.dto.stock.ErpWarehouseStockDTO;
import com.calvatro.product.model.po.ErpWarehouseStockPO;
import com.calvatro.product.model.vo.stock.ErpGoodsCodeSyncRequest;
import com.calvatro.product.model.vo.stock.ErpWarehouseStockVO;
import java.util.List;
import java.util.Map;
import org.apache.ibatis.annotations.Param;

public interface ErpWarehouseStockMapper extends BaseJdbcMapper<ErpWarehouseStockPO, Long> {

    /**
     * Takes two separate string lists, codeList and list, each iterated under its own name beside
     * sysSource.
     */
    List<ErpWarehouseStockVO> listErpStock(@Param("sysSource") String sysSource, @Param("codeList") List<String> codeList, @Param("list") List<String> list);

    /**
     * Takes the same request as getB2cGoodsStockRecord, so the count and the records must apply
     * the same conditions.
     */
    Long countB2cGoodsStockRecord(B2cGoodsStockReq req);

    List<B2cGoodsStockDTO> getB2cGoodsStockRecord(B2cGoodsStockReq req);

    List<Long> listWarehouseProduct(@Param("storeIdList") List<Long> storeIdList, @Param("warehouseIdList") List<Long> warehouseIdList);

    List<Long> listWarehouseCombineProduct(@Param("storeIdList") List<Long> storeIdList);

    /**
     * The list of POs is bound under the short name p, which the mapping must use.
     */
    List<ErpWarehouseStockPO> listPageByWarehouseAndWarehouseId(@Param("p") List<ErpWarehouseStockPO> p);

    /**
     * Returns one PO, so a warehouse and goods code pair must match at most one row or MyBatis
     * throws.
     */
    ErpWarehouseStockPO getErpWarehouseStockByCodeAndWarehouseId(@Param("warehouseId") Long warehouseId, @Param("erpGoodsCode") String erpGoodsCode);

    ErpWarehouseStockVO getErpTotalStock(@Param("thirdProductCode") String thirdProductCode);

    /**
     * Filter keys are read from the map bound as filters.
     */
    List<ErpWarehouseStockVO> listPage(@Param("filters") Map<String, Object> filters);

    List<ErpWarehouseStockDTO> listPageByWarehouseAndGoodsCode(@Param("erpGoodsCodeSyncRequestList") List<ErpGoodsCodeSyncRequest> erpGoodsCodeSyncRequestList);

    List<ErpWarehouseStockVO> getListByParam(@Param("storeId") Long storeId, @Param("thirdMerchantProductCode") String thirdMerchantProductCode);
}
