package com.calvatro.product.business.dao.mp.product;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.mp.base.ProductThirdCodeMappingPO;
import com.calvatro.product.model.po.product.ImRealStockSyncLog;

import java.math.BigDecimal;
import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface ProductThirdCodeMappingMapper extends BaseJdbcMapper<ProductThirdCodeMappingPO,Long> {

    /**
     * 根据渠道code 商品id 第三方编码，查询第三方编码是否存在
     */
    List<ProductThirdCodeMappingPO> queryThirdProductCodeExist(@Param("sourceChannel") String sourceChannel,@Param("storeProductId") Long storeProductId,
                                                               @Param("thirdProductCodeList") List<String> thirdProductCodeList);

    /**
     * 批量新增
     */
    int batchAddPOList(@Param("mappingPOList") List<ProductThirdCodeMappingPO> mappingPOList);

    /**
     * 是否有已绑定第三方编码
     * @param sourceChannel
     * @param storeProductId
     * @return
     */
    int countUsedBySourceChannelAndStoreProductId(@Param("sourceChannel") String sourceChannel,@Param("storeProductId") Long storeProductId);

    /**
     * 启用第一条第三方编码
     * @param sourceChannel
     * @param storeProductId
     * @return
     */
    int updateFirstUsedBySourceChannelAndStoreProductId(@Param("sourceChannel") String sourceChannel,@Param("storeProductId") Long storeProductId);

    /**
     * 根据第三方编码库存流水表更新第三方编码剩余库存
     * @param imRealStockSyncLogList
     * @return
     */
    int updateProductThirdCodeNumWithTx(@Param("list") List<ImRealStockSyncLog> imRealStockSyncLogList);
    /**
     * 根据id删除药品配置
     */
    void deleteById(Long id);

    /**
     * 根据itemId将其他的所有药品配置至为已启用
     */
    int updateIsUsedByItemId(List<Long> ids);

    /**
     * 修改失效与下架
     */
    void updateByCode(List<ProductThirdCodeMappingPO> pos);

    /**
     * 根据MDS StoreProductId查找第三方SKU信息
     * @param ids 商品storeProductId列表
     */
    List<ProductThirdCodeMappingPO> selectByStoreProductId(List<Long> ids);

    /**
     * 根据商品storeProductId，获取第三方药品配置
     * @param id
     * @return
     */
    ProductThirdCodeMappingPO selectUsedProductThirdCodeByStoreProductId(@Param("id") Long id);

    /**
     * 根据商品实时库存同步消息，查询第三方编码
     */
    List<ProductThirdCodeMappingPO> selectByImRealStockSync(@Param("poList") List<ImRealStockSyncLog> poList,@Param("sourceChannelSet") Set<String> sourceChannelSet);

    /**
     * 零库存省配
     * @param index
     * @param count
     * @return
     */
    List<Long> listZeroStockId(Integer index,Integer count);

    /**
     * 更新库存冻结
     * @param stockNum 库存增量（可正可负）
     * @param code 编码
     * @param thirdProductCode 第三方商品编码
     * @return num of updates
     */
    int stockFreeze(@Param("stockNum") BigDecimal stockNum,@Param("code") String code,@Param("thirdProductCode") String thirdProductCode);

    /**
     * 更新库存解冻
     * @param stockNum 库存增量（可正可负）
     * @param code 编码
     * @param thirdProductCode 第三方商品编码
     * @return num of updates
     */
    int stockUnFreeze(@Param("stockNum") BigDecimal stockNum,@Param("code") String code,@Param("thirdProductCode") String thirdProductCode);

    /**
     * 更新库存扣减
     * @param stockNum 库存增量（可正可负）
     * @param code 编码
     * @param thirdProductCode 第三方商品编码
     * @return num of updates
     */
    int stockDeduction(@Param("stockNum") BigDecimal stockNum,@Param("code") String code,@Param("thirdProductCode") String thirdProductCode);

    /**
     * 同步更新通道库存数量
     * @param thirdProductCode
     */
    void syncUpdateChannelStock(@Param("thirdProductCode") String thirdProductCode);

    /**
     * 同步更新通道仓库可用库存数量
     * @param thirdProductCode
     * @param warehouseId
     */
    void syncUpdateChannelAvailableStock(@Param("thirdProductCode") String thirdProductCode, @Param("warehouseId") Long warehouseId);

}
