/*
 * Declares the can-sale operations for merchant products. They cover changing the purchase-control
 * sellable flag for a set of products, saving can-sale records built from product results and
 * error messages, listing those records paged or whole, applying sellable and unsellable id sets,
 * and running a batch can-sale request for a user name.
 */
package com.calvatro.product.business.manage.cansale;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.model.dto.mp.StoreProductCanSaleRequest;
import com.calvatro.product.model.vo.ProductErrorMessageVO;
import com.calvatro.product.model.vo.ProductResultVO;
import com.calvatro.product.model.vo.mp.MerchantProductCansaleRecordVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.List;
import java.util.Set;

/**
 * @description: 不可售商品接口
 */
public interface ProductCanSaleManage {

    /**
     * 修改采控可售状态
     */
    void updateProductControlStatus( Integer type,
                                     Set<Long> merchantProductIds,
                                     Integer canSaleTag );


    /**
     * Successes and errors arrive as two separate lists, together with a source code and a company
     * id.
     */
    void batchSaveOrUpdateMerchantProductCansaleRecordWithTx( List<ProductResultVO> result, List<ProductErrorMessageVO> errorMessageList, Integer source, Long companyId );

    PageVO<MerchantProductCansaleRecordVO> listMerchantProductCanSaleRecordPage( PageQueryArgs args );

    List<MerchantProductCansaleRecordVO> listMerchantProductCanSaleRecord( QueryArgs args );

    void processProductCanSaleStatus(Set<Long> canSaleIds, Set<Long> notCanSaleIds );

    Long batchCanSale(StoreProductCanSaleRequest request, String username);
}
