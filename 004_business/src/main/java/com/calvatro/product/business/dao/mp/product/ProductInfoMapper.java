/*
 * MyBatis mapper over ProductInfoPO rows and related views: lookups by reference id, by id and by
 * third product code, deleted-product monitoring with count and page queries, category-based
 * counts and lists, a batch disease-symptom update by code, a standard-product query with nextId
 * and pageSize, and a generic SQL-to-map query. A method whose single argument has no @Param
 * exposes that object's properties to the statement directly.
 */
package com.calvatro.product.business.dao.mp.product;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;
import com.calvatro.product.model.dto.DeletedProductMonitorDTO;
import com.calvatro.product.model.dto.mp.MdtQueryStandardProductWithBizPropertyResponseDto;
import com.calvatro.product.model.dto.mp.soa.MdtQueryStandardProductWithBizPropertyDto;
import com.calvatro.product.model.po.BackCategoryMpInfoPO;
import com.calvatro.product.model.po.ChainErpQueryGoodsPO;
import com.calvatro.product.model.po.ErpWarehouseStockPO;
import com.calvatro.product.model.vo.ChainErpQueryGoodsVO;
import com.calvatro.product.model.vo.DeletedProductMonitorVO;
import com.calvatro.product.model.vo.PlatformProductSyncVO;
import com.calvatro.product.model.vo.mp.base.CategoryVO;
import java.util.Map;

/**
 * <p>
 * 扩展表 Mapper 接口
 * </p>
 *
 */
@Repository
public interface ProductInfoMapper extends BaseJdbcMapper<ProductInfoPO, Long> {

    List<ProductInfoPO> getByRefId(@Param("ids") Set<Long> ids);

    /**
     * Returns ids as List<Long>, the same shape updateIsDeletedByIds accepts, so the two can be
     * chained to flag products found by code.
     */
    List<Long> queryDeletedProductId(@Param("codeList") List<String> codeList);

    int updateIsDeletedByIds(@Param("productInfoIdList") List<Long> productInfoIdList);

    /**
     * Takes the same DeletedProductMonitorDTO as listDeletedProductByPage, so one filter object
     * gives both the total and the page.
     */
    int countDeletedProductByParam(DeletedProductMonitorDTO dto);

    List<DeletedProductMonitorVO> listDeletedProductByPage(DeletedProductMonitorDTO dto);

    DeletedProductMonitorVO queryDeletedProductInfoByCode(@Param("code") String code);

    List<Map<String,Object>> queryDeletedProductInfoMap(@Param("vos") List<PlatformProductSyncVO> vos);

    Long countMpInfoByCategoryId(CategoryVO category);

    List<BackCategoryMpInfoPO> queryMpInfoByCategoryId(CategoryVO category);

    /**
     * Single-row result: null when no row matches, and MyBatis throws TooManyResultsException when
     * more than one does.
     */
    ProductInfoPO queryInfoByThirdProductCode(@Param("thirdProductCode") String thirdProductCode);

    List<ErpWarehouseStockPO> queryInfoByThirdProductCodeList(@Param("thirdProductCodeList") List<String> thirdProductCodeList);

    int updateDiseaseSymptomsByCode(@Param("poList") List<ProductInfoPO> poList);

    List<MdtQueryStandardProductWithBizPropertyResponseDto> selectStandarProductWithBizProperty(@Param("mdtQueryStandardProductWithBizPropertyDto") MdtQueryStandardProductWithBizPropertyDto mdtQueryStandardProductWithBizPropertyDto, @Param("nextId") Long nextId, @Param("pageSize") Integer pageSize);

    List<Map<String,Object>> listMapBySql(@Param("selectSql") String selectSql, @Param("parameters") Map<String, Object> parameters);

    List<ProductInfoPO> batchSelectById(@Param("refIdAll") List<Long> refIdAll);

    List<ChainErpQueryGoodsPO> selectChainErpPlatformProductByPage(ChainErpQueryGoodsVO reqVO);
}
