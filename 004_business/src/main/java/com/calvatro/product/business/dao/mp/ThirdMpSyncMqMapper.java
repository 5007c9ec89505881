/*
 * Declares the MyBatis reads and writes over third-party MP sync relations. It covers batch
 * selects of product, price, stock and saleable data, lookups of categories, images and store ids,
 * and writes for callback results and sync logs. Its BaseJdbcMapper row type, ThirdMpSyncPO, is
 * the same one ThirdMpSyncMapper uses.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.third.ThirdMpSyncBaseDTO;
import com.calvatro.product.model.dto.third.ThirdMpSyncCallBackDTO;
import com.calvatro.product.model.dto.third.ThirdMpSyncCanSaleDTO;
import com.calvatro.product.model.dto.third.ThirdMpSyncParamDTO;
import com.calvatro.product.model.dto.third.ThirdMpSyncPriceDTO;
import com.calvatro.product.model.dto.third.ThirdMpSyncProductDTO;
import com.calvatro.product.model.dto.third.ThirdMpSyncStockDTO;
import com.calvatro.product.model.po.mp.ThirdMpSyncPO;
import com.calvatro.product.model.po.sync.ThirdMpSyncLog;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;
import com.calvatro.product.model.dto.third.ThirdMpSyncJobDTO;
import com.calvatro.product.model.dto.third.ThirdMpSyncProductCategoryDTO;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;

/**
 * MP三方同步关系表Mapper接口
 */
@Repository
public interface ThirdMpSyncMqMapper extends BaseJdbcMapper<ThirdMpSyncPO, Long> {

	/**
	 * Takes the same ThirdMpSyncParamDTO as the price, stock and saleable selects below, so one
	 * parameter object can drive all four batch reads.
	 */
	List<ThirdMpSyncProductDTO> batchPopSyncProductInfo(ThirdMpSyncParamDTO paramDTO);

	List<ThirdMpSyncPriceDTO> batchSelectThirdMpPrice(ThirdMpSyncParamDTO paramDTO);

	List<ThirdMpSyncStockDTO> batchSelectThirdMpStock(ThirdMpSyncParamDTO paramDTO);

	List<ThirdMpSyncCanSaleDTO> batchSelectThirdMpCanSale(ThirdMpSyncParamDTO paramDTO);

	/**
	 * updateFail and updateSuccess take the same ThirdMpSyncCallBackDTO, and each returns the
	 * affected row count, where 0 means no row matched.
	 */
	int updateFail(ThirdMpSyncCallBackDTO callBackDTO);

	int updateSuccess(ThirdMpSyncCallBackDTO callBackDTO);

	List<ThirdMpSyncBaseDTO> listThirdMpSyncByProductId(@Param("productIds") List<Long> productIds);

	int batchInsertThirdSyncLog(List<ThirdMpSyncLog> insertLogs);

	/**
	 * productIdList is a Set, so duplicate ids are already collapsed before they are bound.
	 */
	List<ThirdMpSyncPO> listByTypeAndProductId(@Param("type") Integer type, @Param("productIdList") Set<Long> productIdList);

	/**
	 * 根据id集合查询三方同步关系
	 *
	 * @param ids ids
	 * @return List
	 */
	List<ThirdMpSyncPO> listThirdMpSync(@Param("ids") Collection<Long> ids);

    /**
     * Uses the same ThirdMpSyncParamDTO type as batchSelectThirdMpPrice and returns the same
     * ThirdMpSyncPriceDTO rows.
     */
    List<ThirdMpSyncPriceDTO> getAllThirdMpPrice(ThirdMpSyncParamDTO thirdMpSyncParam);

    List<ThirdMpSyncProductCategoryDTO> getCategoryByProductIds(@Param("merchantProductIdSet") Set<Long> merchantProductIdSet);

    List<MerchantProdMediaPO> getImageListByMerchantProductIds(@Param("mediaIdSet") Set<Long> mediaIdSet);

    List<ThirdMpSyncStockDTO> getAllThirdMpStock(ThirdMpSyncParamDTO thirdMpSyncParam);

    /**
     * getStoreIdList and getStoreProductIdList both take a ThirdMpSyncJobDTO and return bare Long
     * ids, not row objects.
     */
    List<Long> getStoreIdList(ThirdMpSyncJobDTO param);

    List<Long> getStoreProductIdList(ThirdMpSyncJobDTO param);
}
