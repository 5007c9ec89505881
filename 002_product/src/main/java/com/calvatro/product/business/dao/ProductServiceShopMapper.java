/*
 * MyBatis mapper for product service shop rows: it counts and pages shops by a ServiceShopInfoVO
 * filter, lists links by input criteria, reads address codes per mpId and runs the upDeleted
 * update.
 */
package com.calvatro.product.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.ProductServiceShopPO;
import com.calvatro.product.model.product.InputProductServiceShopVo;
import com.calvatro.product.model.dto.ProductServiceShopDTO;
import com.calvatro.product.model.product.ShopAddressCode;
import com.calvatro.product.model.vo.ServiceShopInfoVO;
import java.util.List;
import org.apache.ibatis.annotations.Param;
import com.calvatro.product.model.product.ProductServiceShopVo;

public interface ProductServiceShopMapper extends BaseJdbcMapper<ProductServiceShopPO, Long> {

    /**
     * Takes the same filter type as listPage, so passing one object to both keeps the total and
     * the page rows drawn from one filter.
     */
    int getTotal(ServiceShopInfoVO u);

    List<ServiceShopInfoVO> listPage(ServiceShopInfoVO u);

    List<ServiceShopInfoVO> queryPage(ServiceShopInfoVO u);

    List<ProductServiceShopDTO> listProductServiceShopByParam(InputProductServiceShopVo inputProductServiceShopVo);

    List<ShopAddressCode> getshopAddressCodeList(@Param("mpId") Long mpId);

    int upDeleted(ProductServiceShopVo u);
}
