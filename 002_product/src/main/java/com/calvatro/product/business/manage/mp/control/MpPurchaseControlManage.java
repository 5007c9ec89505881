/*
 * Declares the service for merchant-product purchase controls, built on the generic base service.
 * Methods whose names end in WithTx save or update, either one product or many at once, including
 * batch changes to sale status. The read methods list controls by merchant product ids, by store,
 * or through an input DTO, and also return paged order-start numbers.
 */
package com.calvatro.product.business.manage.mp.control;

import com.github.pagehelper.Page;
import com.calvatro.product.model.po.mp.MpPurchaseControlPO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.mp.MpOrderStartNumVO;
import com.calvatro.product.model.vo.mp.MpPurchaseControlVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.List;
import java.util.Set;
import com.calvatro.product.model.dto.mp.MpPurchaseControlInDTO;
import com.calvatro.product.model.dto.mp.MpPurchaseControlOutDTO;

/**
 * IBaseService type arguments: a Long key, MpPurchaseControlPO as the entity, MpPurchaseControlVO
 * as the view, and paged and plain query args.
 */
public interface MpPurchaseControlManage extends
        IBaseService<Long, MpPurchaseControlPO, IEntity, MpPurchaseControlVO, PageQueryArgs, QueryArgs> {

    void saveWithTx(MerchantProductVO merchantProductVO) ;

    void batchUpdateCanSaleByParamWithTx(MerchantProductVO q);

    void batchUpdateCanSaleNoDeleteCacheByParamWithTx(MerchantProductVO q);

    /**
     * Returns a PageHelper Page, which is an ArrayList subclass that also carries paging totals.
     */
    Page<MpOrderStartNumVO> listPage(MpOrderStartNumVO vo) ;

    /**
     * Takes a List, so duplicate ids can reach the implementation, unlike the Set-based lookup
     * below.
     */
    List<MpPurchaseControlPO> listMpPurchaseControlListByMpIds(List<Long> merchantProductIds) ;

    /**
     * Of all the writes here, only this one declares a checked Exception, so callers must catch it
     * or rethrow it.
     */
    void updateWithTx(MpOrderStartNumVO vo) throws Exception;

    void batchUpdateMerchantProductCanSaleWithTx(MerchantProductVO mp) ;

    /**
     * A Set parameter means duplicate merchant product ids are already merged before the call.
     */
    List<MpPurchaseControlVO> listMpPurchaseControlInfoWithNewTx(Integer storeId, Set<Long> merchantProductIds);

    /**
     * 查询商品购买控制条件
     */
    List<MpPurchaseControlOutDTO> listMpPurchaseControlInfoByParam(MpPurchaseControlInDTO dto);

    /**
     * 根据商品id查询商品购买控制条件
     */
    MpPurchaseControlOutDTO getMpPurchaseControlInfoByMpId(MpPurchaseControlInDTO dto);

    /**
     * 判断当前商品是否可购买,生效时间/失效时间/可购买商家/可购买用户等条件的判断
     */
    List<MpPurchaseControlOutDTO> listMpCanPurchaseInfoByParam(MpPurchaseControlInDTO dto);
}
