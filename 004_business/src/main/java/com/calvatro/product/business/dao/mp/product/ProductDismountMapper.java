package com.calvatro.product.business.dao.mp.product;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.mp.base.ProductDismountPO;
import com.calvatro.product.model.vo.product.ProductDismountVO;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 单品拆单拆分上限商品 Mapper 接口
 * </p>
 *
 */
public interface ProductDismountMapper extends BaseJdbcMapper<ProductDismountPO, Long> {
    /**
     * @Description: 根据商品编码批量查询单品拆单限制商品数量
     * @Param: Set<String> codeList  商品code
     * @Param: Long merchantId  商家ID
     * @return: 商品编码和上限值
     *
     */
    List<ProductDismountVO> listDismountNumByCode(@Param("codeList") Set<String> codeList, @Param("merchantId") Long merchantId);

    /**
     * @Description: 根据商品ID批量查询单品拆单限制商品数量
     * @Param: List<Long> productIds  商品ID
     * @return: 拆单上限记录
     *
     */
    List<ProductDismountPO> listDismountNumByProductId(@Param("productIdList") List<Long> productIds);

}
