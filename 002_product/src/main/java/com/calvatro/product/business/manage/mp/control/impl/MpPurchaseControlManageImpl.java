/*
 * Manages purchase-control rows for merchant products: a paged search over order start quantity
 * and order multiple settings, bulk changes to the sale flag, creation of a control row with
 * defaults, edits to the start and multiple values, and argument-checked reads passed straight to
 * the mapper. The paged search joins merchant product, product info and control rows, then adds a
 * dictionary type name, a merchant name and a main picture to each row. Each sale-flag update
 * splits its ids into a group written as 1 and a group written as 0. Most of these updates then
 * clear the product cache and send an update-time message for the linked product ids. The only
 * shared state is the injected mappers, the cache service and the product manager.
 */
package com.calvatro.product.business.manage.mp.control.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.google.common.collect.Lists;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.db.mybatis.Filter;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.cache.PruductCacheService;
import com.calvatro.product.business.common.mp.MpProducerMq;
import com.calvatro.product.business.dao.mp.MerchantProdMediaMapper;
import com.calvatro.product.business.dao.mp.StoreMpMapper;
import com.calvatro.product.business.dao.mp.control.MpPurchaseControlMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.facade.merchant.dto.MerchantOrgOutDTO;
import com.calvatro.product.business.manage.mp.control.MpPurchaseControlManage;
import com.calvatro.product.business.manage.mp.product.impl.ProductManageImpl;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.common.UpdateTimeDTO;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.UpdatePurchaseControlCanSaleReq;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.po.mp.MerchantProductBaseDTO;
import com.calvatro.product.model.po.mp.MerchantProductControlPO;
import com.calvatro.product.model.po.mp.MpPurchaseControlPO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.mp.MpOrderStartNumVO;
import com.calvatro.product.model.vo.mp.MpPurchaseControlVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.db.UF;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.cache.DictUtils;
import com.calvatro.project.support.session.SessionHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import com.calvatro.product.model.dto.mp.MpPurchaseControlInDTO;
import com.calvatro.product.model.dto.mp.MpPurchaseControlOutDTO;

/**
 * <p>
 * MpPurchaseControl 服务实现类
 * </p>
 */
@Service
public class MpPurchaseControlManageImpl
        extends OdyEntityService<MpPurchaseControlPO, MpPurchaseControlVO, PageQueryArgs, QueryArgs, MpPurchaseControlMapper>
        implements MpPurchaseControlManage {

    /**
     * 订单1、2 1 已设置  2 未设置
     */
    private static final Integer NOT_SET_UP = 2;
    private static final Integer SET_UP = 1;
    /**
     * Only 1 and 2 are tested in listPage, so any other tabType, including 0, adds neither the set
     * nor the unset filter and lists both kinds of rows.
     */
    private static final Integer SET_ALL = 0;


    /**
     * Cleared after the sale-flag and save writes so that later reads do not return stale control
     * data.
     */
    @Resource
    PruductCacheService pruductCacheService;
    /**
     * Returned by getMapper, so the inherited helpers used in updateWithTx (getPOById,
     * updateFieldsByParamWithTx, updateFieldsByIdWithTx) run against this same table.
     */
    @Autowired
    private MpPurchaseControlMapper mpPurchaseControlMapper;
    @Autowired
    private StoreMpMapper storeMpMapper;

    @Autowired
    private ProductMapper productMapper;
    @Autowired
    private NewMerchantProductMapper newMerchantProductMapper;

    @Autowired
    private MerchantProdMediaMapper merchantProdMediaMapper;

    /**
     * Used for merchant-name lookup in listPage and for finding linked product ids in
     * updateWithTx.
     */
    @Autowired
    private ProductManageImpl productManage;

    @Override
    protected MpPurchaseControlMapper getMapper() {
        return mpPurchaseControlMapper;
    }

    /**
     * Builds one query joining three aliases: p (merchant product), pi (product info, joined on
     * p.refId = pi.id) and mpc (control, joined on p.id = mpc.merchantProductId). Every alias is
     * restricted to the caller's company.
     */
    @Override
    public Page<MpOrderStartNumVO> listPage(MpOrderStartNumVO mpOrderStartNum) {
        Long companyId = SystemContext.getCompanyId();
        List<Long> merchantIds = null;
        // Platform 1 sees every merchant. Any other platform is limited to the session's merchant
        // ids, and an empty list returns an empty page without querying, so the search never runs
        // unrestricted.
        if (!Objects.equals(SessionHelper.getPlatformId(), 1)) {
            merchantIds = SessionHelper.getMerchantIds();
            if (CollectionUtils.isEmpty(merchantIds)) {
                return new Page<>();
            }
        }
        //参与查询的商品类型
        List<Integer> typeOfProductList = Lists.newArrayList();
        // Only merchant products whose typeOfProduct is 0, 2 or 4 are listed.
        typeOfProductList.add(0);
        typeOfProductList.add(2);
        typeOfProductList.add(4);
        // Aliases p.id to merchantProductId and p.code to mpCode on the result. The distinct
        // guards against the joins repeating a merchant product. The requested merchantId filter
        // applies on top of any session merchant list added below.
        EntityQueryParam p = new EQ(MerchantProductPO.class, "p").withResultClass(MpOrderStartNumVO.class)
                .select("id", "merchantProductId").select("code", "mpCode")
                .selects("storeId", "merchantId", "dataType").withSkipNullValueFilter(true).eq("code", mpOrderStartNum.getMpCode())
                .in("typeOfProduct", typeOfProductList)
                .eq("companyId", companyId).eq("merchantId",mpOrderStartNum.getMerchantId()).distinct();
        // Platform 1 leaves merchantIds null, which adds no merchant restriction.
        if (CollectionUtils.isNotEmpty(merchantIds)) {
            p.in("merchantId", merchantIds);
        }
        EntityQueryParam pi = new EQ(ProductInfoPO.class, "pi").select("id", "productInfoId")
                .select("chineseName", "mpName").withSkipNullValueFilter(true)
                .selects("artNo", "type")
                .like("chineseName", mpOrderStartNum.getMpName()).eq("companyId", companyId);
        p.join(pi).on("refId", "id");

        //传输绝对值 ，界面交互相对值
        EntityQueryParam mpc = new EQ(MerchantProductControlPO.class, "mpc")
                .selects("id", "orderStartNum", "orderMultipleNum").withSkipNullValueFilter(true)
               .gte("orderStartNum", mpOrderStartNum.getOrderStartNumMin())
                .lte("orderStartNum", mpOrderStartNum.getOrderStartNumMax())
                .gte("orderMultipleNum", mpOrderStartNum.getOrderMultipleNumMin())
                .lte("orderMultipleNum", mpOrderStartNum.getOrderMultipleNumMax()).eq("companyId", companyId);
        //设置（1、2） 1 已设置  2 未设置
        Integer tabType = mpOrderStartNum.getTabType();
        // tabType 2 keeps rows whose orderStartNum is null or an empty string, and tabType 1 keeps
        // rows where it is not null. For example, with tabType 2 a row whose orderStartNum is 5 is
        // excluded.
        if (Objects.equals(NOT_SET_UP, tabType)) {
            mpc.andBracket(Filter.nvl("orderStartNum"), Filter.eq("orderStartNum", ""));
        } else if (Objects.equals(SET_UP, tabType)) {
            mpc.notNvl("orderStartNum");
        }

        p.join(mpc).on("id", "merchantProductId");

        // PageHelper pages only the next query run on this thread, so nothing may query between
        // this call and listForEntity. The cast works because that paged call returns a Page.
        PageHelper.startPage(mpOrderStartNum.getCurrentPage(), mpOrderStartNum.getItemsPerPage());
        Page<MpOrderStartNumVO> page = (Page) newMerchantProductMapper.listForEntity(p);

        // Enrichment costs three lookups per page and is skipped when the page is empty.
        if (CollectionUtils.isNotEmpty(page)) {
            List<Long> productInfoIds = page.stream().map(MpOrderStartNumVO::getProductInfoId).collect(Collectors.toList());
            List<Long> merchantIdList  = page.stream().map(MpOrderStartNumVO::getMerchantId).collect(Collectors.toList());
            // Media rows are matched by merchantProdId against the page's productInfoId values,
            // and only main pictures are fetched.
            List<MerchantProdMediaPO> url = merchantProdMediaMapper.list(new Q().selects("merchantProdId", "pictureUrl").in("merchantProdId", productInfoIds)
                    .eq("isMainPicture",MpCommonConstant.YES));

            Map<Long, MerchantOrgOutDTO> merchantMap = productManage.getMerchantInfo(merchantIdList);

            for (MpOrderStartNumVO row : page) {
                row.setTypeName(DictUtils.getName("PRODUCT_TYPE", row.getType()));
                // The merchant name stays null when the merchant lookup has no entry for the row's
                // merchantId.
                row.setMerchantName(merchantMap.get(row.getMerchantId())==null?null:merchantMap.get(row.getMerchantId()).getMerchantName());
                // Linear scan, so the first matching main picture wins and the cost is rows times
                // pictures.
                for (int i = 0; i < url.size(); i++) {
                    if (Objects.equals(url.get(i).getMerchantProdId(), row.getProductInfoId())) {
                        row.setPictureUrl(url.get(i).getPictureUrl());
                        break;
                    }
                }
            }
        }

        return page;
    }


    /**
     * 根据商品id列表查询商品控制列表
     *
     * @param mpIds 商品id列表
     */
    @Override
    public List<MpPurchaseControlPO> listMpPurchaseControlListByMpIds(List<Long> mpIds) {

        // A null or empty id list returns this empty mutable list without querying, so callers
        // never get null. Only the four invoice-related columns and the key are loaded.
        List<MpPurchaseControlPO> mpPurchaseControlPOList = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(mpIds)) {
            mpPurchaseControlPOList = mpPurchaseControlMapper.list(new Q().selects("merchantProductId","isInvoice","isForceInvoice","isVatInvoice")
                    .in("merchantProductId", mpIds));
        }
        return mpPurchaseControlPOList;
    }

    /**
     * Applies the single canSale value in param to every id, so only one of the two id groups is
     * ever filled. param.getCanSale() must be non-null because it is unboxed in the comparison.
     * Any value other than 1 is written to the database as 0.
     */
    @Override
    public void batchUpdateMerchantProductCanSaleWithTx(MerchantProductVO param) {
        if (CollectionUtils.isNotEmpty(param.getIds())) {
            List<MpPurchaseControlPO> updateList = Lists.newArrayList();
            List<Long> canSaleIds = Lists.newArrayList();
            List<Long> noCanSaleIds = Lists.newArrayList();

            for (Long merchantProductId : param.getIds()) {
                MpPurchaseControlPO mpPurchaseControlPO = new MpPurchaseControlPO();
                mpPurchaseControlPO.setMerchantProductId(merchantProductId);
                mpPurchaseControlPO.setCanSale(param.getCanSale());
                updateList.add(mpPurchaseControlPO);
                if (param.getCanSale() == 1) {
                    canSaleIds.add(merchantProductId);
                } else {
                    noCanSaleIds.add(merchantProductId);
                }
            }
            if (CollectionUtils.isNotEmpty(canSaleIds)) {
                mpPurchaseControlMapper.updateCanSaleByMerchantProductIds(new UpdatePurchaseControlCanSaleReq(canSaleIds, 1,3));
            }

            if (CollectionUtils.isNotEmpty(noCanSaleIds)) {
                mpPurchaseControlMapper.updateCanSaleByMerchantProductIds(new UpdatePurchaseControlCanSaleReq(noCanSaleIds, 0,3));
            }


            // The cache-clearing entries carry the caller's canSale value, one per id, including
            // duplicate ids.
            pruductCacheService.clearProductCacheMpPurchaseControl(updateList);
        }
    }

    /**
     * A null argument raises business error 100007. A missing storeId, channelCode, canPurchase,
     * canBatchCtrl or canSequenceCtrl falls back to DEFAULT_ID, "-1", 0, NO and NO. canSale is set
     * (to 0) only when the data type matches MERCHANT_PRODUCT_DATA_TYPE_3; otherwise it stays
     * unset on the saved row.
     */
    @Override
    public void saveWithTx(MerchantProductVO merchantProductVO) {
        if (merchantProductVO == null) {
            throw OdyExceptionFactory.businessException("100007");
        }

        MpPurchaseControlPO mpPurchaseControl = new MpPurchaseControlPO();
        mpPurchaseControl.setId(UuidUtils.getUuid());
        mpPurchaseControl.setMerchantId(merchantProductVO.getMerchantId());
        mpPurchaseControl.setStoreId(merchantProductVO.getStoreId()==null? MpCommonConstant.DEFAULT_ID:merchantProductVO.getStoreId());
        mpPurchaseControl.setChannelCode(merchantProductVO.getChannelCode()==null? "-1":merchantProductVO.getChannelCode());
        mpPurchaseControl.setProductId(merchantProductVO.getProductId());
        // The control row is keyed to the merchant product through the VO's own id, and the same
        // id is used for cache clearing below.
        mpPurchaseControl.setMerchantProductId(merchantProductVO.getId());
        mpPurchaseControl.setDataType(merchantProductVO.getDataType());
        mpPurchaseControl.setCanPurchase(merchantProductVO.getCanPurchase()==null? 0:merchantProductVO.getCanPurchase().intValue());
        mpPurchaseControl.setCanBatchCtrl(merchantProductVO.getCanBatchCtrl()==null? MpCommonConstant.NO:merchantProductVO.getCanBatchCtrl());
        mpPurchaseControl.setCanSequenceCtrl(merchantProductVO.getCanSequenceCtrl()==null? MpCommonConstant.NO:merchantProductVO.getCanSequenceCtrl());
        mpPurchaseControl.setOrderMultipleNum(merchantProductVO.getOrderMultipleNum());
        mpPurchaseControl.setOrderStartNum(merchantProductVO.getOrderStartNum());

        if (Objects.equals(merchantProductVO.getDataType(), MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode())) {
            mpPurchaseControl.setCanSale(0);
        }
        mpPurchaseControlMapper.save(mpPurchaseControl);
        pruductCacheService.clearProductCacheProductIds(Lists.newArrayList(merchantProductVO.getId()));

    }

    /**
     *  批量刷新商品可售，并清除缓存
     * @param param 商品参数
     */
    @Override
    public void batchUpdateCanSaleByParamWithTx(MerchantProductVO param) {
        // Does nothing unless at least one of productIds, ids or itemIds is non-empty. Unlike
        // batchUpdateMerchantProductCanSaleWithTx, each product's target canSale comes from
        // listCanSaleByParam, so the two groups can both be filled. Each returned canSale must be
        // non-null. Example: rows (id 7, canSale 1) and (id 8, canSale 0) lead to one update
        // setting 7 to 1 and one setting 8 to 0.
        if (CollectionUtils.isNotEmpty(param.getProductIds()) || CollectionUtils.isNotEmpty(param.getIds())
                || CollectionUtils.isNotEmpty(param.getItemIds())) {
            List<MerchantProductVO> merchantProductList = storeMpMapper.listCanSaleByParam(param);
            if (CollectionUtils.isNotEmpty(merchantProductList)) {
                //需要更新时间的关联商品id
                Set<Long> refIds = merchantProductList.stream().map(MerchantProductBaseDTO::getRefId).collect(Collectors.toSet());
                List<MpPurchaseControlPO> updateList = Lists.newArrayList();
                List<Long> canSaleIds = Lists.newArrayList();
                List<Long> noCanSaleIds = Lists.newArrayList();
                for (MerchantProductVO merchantProduct : merchantProductList) {
                    MpPurchaseControlPO mpPurchaseControlPO = new MpPurchaseControlPO();
                    mpPurchaseControlPO.setMerchantProductId(merchantProduct.getId());
                    mpPurchaseControlPO.setCanSale(merchantProduct.getCanSale());
                    updateList.add(mpPurchaseControlPO);
                    if (merchantProduct.getCanSale() == 1) {
                        canSaleIds.add(merchantProduct.getId());
                    } else {
                        noCanSaleIds.add(merchantProduct.getId());
                    }
                }
                if (CollectionUtils.isNotEmpty(canSaleIds)) {
                    mpPurchaseControlMapper.updateCanSaleByMerchantProductIds(new UpdatePurchaseControlCanSaleReq(canSaleIds, 1,3));
                }

                if (CollectionUtils.isNotEmpty(noCanSaleIds)) {
                    mpPurchaseControlMapper.updateCanSaleByMerchantProductIds(new UpdatePurchaseControlCanSaleReq(noCanSaleIds, 0,3));
                }
                pruductCacheService.clearProductCacheMpPurchaseControl(updateList);

                // The message is sent only after both updates and the cache clearing, and only
                // when listCanSaleByParam returned rows.
                mpInfoUpdateTime(refIds);
            }
        }
    }

    /**
     *  批量刷新商品可售，不清除缓存
     * @param param 商品参数
     */
    @Override
    public void batchUpdateCanSaleNoDeleteCacheByParamWithTx(MerchantProductVO param) {
        // Same steps as batchUpdateCanSaleByParamWithTx, except that no cache is cleared:
        // updateList is built but never passed on. Cached control data may therefore lag until it
        // is cleared elsewhere.
        if (CollectionUtils.isNotEmpty(param.getProductIds()) || CollectionUtils.isNotEmpty(param.getIds())
                || CollectionUtils.isNotEmpty(param.getItemIds())) {
            List<MerchantProductVO> merchantProductList = storeMpMapper.listCanSaleByParam(param);
            if (CollectionUtils.isNotEmpty(merchantProductList)) {
                //需要更新时间的关联商品id
                Set<Long> refIds = merchantProductList.stream().map(MerchantProductBaseDTO::getRefId).collect(Collectors.toSet());
                List<MpPurchaseControlPO> updateList = Lists.newArrayList();
                List<Long> canSaleIds = Lists.newArrayList();
                List<Long> noCanSaleIds = Lists.newArrayList();
                for (MerchantProductVO merchantProduct : merchantProductList) {
                    MpPurchaseControlPO mpPurchaseControlPO = new MpPurchaseControlPO();
                    mpPurchaseControlPO.setMerchantProductId(merchantProduct.getId());
                    mpPurchaseControlPO.setCanSale(merchantProduct.getCanSale());
                    updateList.add(mpPurchaseControlPO);
                    if (merchantProduct.getCanSale() == 1) {
                        canSaleIds.add(merchantProduct.getId());
                    } else {
                        noCanSaleIds.add(merchantProduct.getId());
                    }
                }
                if (CollectionUtils.isNotEmpty(canSaleIds)) {
                    mpPurchaseControlMapper.updateCanSaleByMerchantProductIds(new UpdatePurchaseControlCanSaleReq(canSaleIds, 1,3));
                }

                if (CollectionUtils.isNotEmpty(noCanSaleIds)) {
                    mpPurchaseControlMapper.updateCanSaleByMerchantProductIds(new UpdatePurchaseControlCanSaleReq(noCanSaleIds, 0,3));
                }
                mpInfoUpdateTime(refIds);
            }
        }
    }

    /**
     * Sends no message for a null or empty set. Otherwise the ids are copied into a list, logged
     * through the base class's logger and published through MpProducerMq.updateTime.
     */
    private void mpInfoUpdateTime(Set<Long> ids) {
        if (CollectionUtils.isEmpty(ids)) {
            return;
        }
        UpdateTimeDTO updateTimeDTO = new UpdateTimeDTO();
        updateTimeDTO.setIds(new ArrayList<>(ids));
        logger.info("更新商品开始发送消息,{}", updateTimeDTO);
        MpProducerMq.updateTime(updateTimeDTO);
    }

    /**
     * When isdelete equals YES, both values are nulled first, so the linked rows and this row are
     * cleared rather than left unchanged.
     */
    @Override
    public void updateWithTx(MpOrderStartNumVO mpOrderStartNum) throws Exception {
        if (Objects.equals(mpOrderStartNum.getIsdelete(), MpCommonConstant.YES)) {
            //删除时清空起订量和倍数
            mpOrderStartNum.setOrderMultipleNum(null);
            mpOrderStartNum.setOrderStartNum(null);
        }

        //同步更新该商家商品下数据类型为3的控销数据
        MpPurchaseControlPO control = getPOById(mpOrderStartNum.getId());
        if (control != null && control.getMerchantProductId() != null) {
            // Products whose merchantProductId equals this control's merchantProductId are found,
            // and their ids are then matched as merchantProductId on control rows of dataType 3.
            // Example: control for merchant product 10, products 101 and 102 linked to it, so
            // dataType-3 control rows for 101 and 102 receive the new values.
            List<ProductPO> pos = productManage.listPO(new Q().select("id")
                    .eq("merchantProductId", control.getMerchantProductId()));
            if (CollectionUtils.isNotEmpty(pos)) {
                List<Long> ids = pos.stream().map(BaseEntity::getId).collect(Collectors.toList());
                updateFieldsByParamWithTx(new UF().update("orderStartNum", mpOrderStartNum.getOrderStartNum())
                        .update("orderMultipleNum", mpOrderStartNum.getOrderMultipleNum())
                        .in("merchantProductId", ids)
                        .eq("dataType", 3));
            }
        }

        //更新当前控销数据
        updateFieldsByIdWithTx(mpOrderStartNum, "orderStartNum", "orderMultipleNum");
    }


    /**
     * @param dataType   数据类型
     * @param productIds 商品Id
     */
    @Override
    public List<MpPurchaseControlVO> listMpPurchaseControlInfoWithNewTx(Integer dataType, Set<Long> productIds) {
        // A null or empty id set throws IllegalArgumentException before any query. dataType is
        // passed to the mapper unchanged, even when null.
        if (CollectionUtils.isEmpty(productIds)) {
            throw new IllegalArgumentException("productIds 参数不能为空");
        }
        return mpPurchaseControlMapper.listMpPurchaseControlInfo(dataType, productIds);
    }


	/**
	 * A null DTO raises business error 105005; otherwise the DTO goes straight to the mapper.
	 */
	@Override
	public List<MpPurchaseControlOutDTO> listMpPurchaseControlInfoByParam(MpPurchaseControlInDTO mpPurchaseControlInDTO) {
		//参数校验
		if(mpPurchaseControlInDTO == null) {
			throw OdyExceptionFactory.businessException("105005", new Object[]{});
		}
		return mpPurchaseControlMapper.listMpPurchaseControlInfoByParam(mpPurchaseControlInDTO);
	}

	/**
	 * 获取购买限制-通过mpId
	 */
	@Override
	public MpPurchaseControlOutDTO getMpPurchaseControlInfoByMpId(MpPurchaseControlInDTO mpPurchaseControlInDTO) {
		//参数校验
		if(mpPurchaseControlInDTO == null) {
			throw OdyExceptionFactory.businessException("105005", new Object[]{});
		}
		// A null DTO gives error 105005 and a null merchantProductId gives error 105017, both
		// before any query.
		if(mpPurchaseControlInDTO.getMerchantProductId() == null) {
			throw OdyExceptionFactory.businessException("105017", new Object[]{}); //脏数据、商家商品id不允许为空
		}
		// A missing dataType is defaulted to the MERCHANT_MP code on the caller's own DTO, so the
		// caller sees that value after the call.
		if(mpPurchaseControlInDTO.getDataType() == null) {
			mpPurchaseControlInDTO.setDataType(MpTypeEnum.MERCHANT_MP.getCode());
		}
		return mpPurchaseControlMapper.getMpPurchaseControlInfoByMpId(mpPurchaseControlInDTO);
	}

	/**
	 * 读取可以购买的商家商品-通过线下门店Id
	 */
	@Override
	public List<MpPurchaseControlOutDTO> listMpCanPurchaseInfoByParam(MpPurchaseControlInDTO mpPurchaseControlInDTO) {
		//参数校验
		if(mpPurchaseControlInDTO == null) {
			throw OdyExceptionFactory.businessException("105005", new Object[]{});
		}
		
		// A null DTO has already raised error 105005 above; any other DTO is passed to the mapper
		// unchanged.
		return mpPurchaseControlMapper.listMpCanPurchaseInfoByParam(mpPurchaseControlInDTO);
	}
}
