package com.calvatro.product.business.manage.mp.product.impl;

import com.google.common.collect.Lists;
import com.calvatro.common.utils.object.JsonUtils;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.cache.PruductCacheService;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.mp.common.IProductClone;
import com.calvatro.product.business.manage.mp.common.IProductDispatchItem;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.support.event.ProductCanSaleEvent;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.DispatchProductDTO;
import com.calvatro.product.model.enums.common.SubOptTypeEnum;
import com.calvatro.product.model.po.mp.MpPurchaseControlPO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.OffSaleStoreProductInfoErrorVO;
import com.calvatro.product.model.vo.ProductResultVO;
import com.calvatro.project.message.Messages;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.BU;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.model.dto.AuthStoreDTO;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.StoreQueryStoreStatusByOrgIdRequest;
import ody.soa.merchant.request.StoreQueryStoreStatusInfoByStoreIdsRequest;
import ody.soa.merchant.response.StoreQueryStoreStatusByOrgIdResponse;
import ody.soa.merchant.response.StoreQueryStoreStatusInfoByStoreIdsResponse;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;

@Service("productManage")
public class ProductManageImpl extends OdyEntityService<ProductPO, ProductPO, PageQueryArgs, QueryArgs, ProductMapper> implements ProductManage, IProductDispatchItem, IProductClone {

	private static final Logger logger = LoggerFactory.getLogger(ProductManageImpl.class);
	@Resource
	PruductCacheService pruductCacheService;

    @Resource
    private ProductMapper productMapper;

    @Resource
    private NewMerchantProductMapper newMerchantProductMapper;

    @Resource
    private ApplicationEventPublisher publisher;

    /**
     * An empty input returns an empty list without querying. Only id, merchantProductId, refId and
     * firstShelfTime are loaded for the children.
     */
    private List<ProductPO> getChildProductIdList(List<Long> multiplyProductIdList) {
        List<ProductPO> childList = Lists.newArrayList();
        if(CollectionUtils.isNotEmpty(multiplyProductIdList)) {
            childList = productMapper.list(new Q().selects("id", "merchantProductId","refId","firstShelfTime").in("parentId", multiplyProductIdList));
        }
        return childList;
    }

	@Override
	public List<Long> updateStoreMpCanSaleByMpInfoWithTx(DispatchProductDTO dispatchProductDTO, List<AuthStoreDTO> authStoreDTOList, List<Long> authMerchantIdList) {
		//根据入参,获取本次规则需要更新的所有商品Id
		List<Long> allProductIdList = Lists.newArrayList();
		//处理mpCodeList的情况
		if (CollectionUtils.isNotEmpty(dispatchProductDTO.getMpCodeList())) {
			// The code list is size-checked before any query, so oversized input fails without
			// touching the database.
			if(dispatchProductDTO.getMpCodeList().size() > MpCommonConstant.MAX_SPUCODE_SIZE) {
				throw OdyExceptionFactory.businessException("100154");
			}
			List<MerchantProductPO> productList = newMerchantProductMapper.list(new Q().selects("id", "code").in("code", dispatchProductDTO.getMpCodeList()));
			if (CollectionUtils.isEmpty(productList)) {
				throw OdyExceptionFactory.businessException("100155");
			}
			Set<String> codeSet = productList.stream().map(MerchantProductPO::getCode).collect(Collectors.toSet());
			// Every requested code must resolve. The first missing one aborts the whole batch, and
			// repeated codes in the input pass the set check.
			for (String code : dispatchProductDTO.getMpCodeList()) {
				if(!codeSet.contains(code)) {
					throw OdyExceptionFactory.businessException("100132", Messages.getMsg("product.code.is.not.exists", new Object[] {code}));
				}
			}
			// This replaces any mpIdList already on the caller's DTO with the ids resolved from
			// the codes. The caller sees the change.
			dispatchProductDTO.setMpIdList(productList.stream().map(MerchantProductPO::getId).collect(Collectors.toList()));
		}
		//处理MpIdList
		if(CollectionUtils.isNotEmpty(dispatchProductDTO.getMpIdList())) {
			EntityQueryParam sp =  new EQ(ProductResultVO.class, "sp").eq("dataType", 3);
            EntityQueryParam pr = new EQ(MerchantProductPO.class, "pr").in("parentId", dispatchProductDTO.getMpIdList());
            EntityQueryParam info = new EQ(ProductInfoPO.class, "info");
            sp.selects("id", "code", "storeId", "dataType", "typeOfProduct", "merchantId", "canSale", "canSaleType", "channelCode","firstShelfTime");
            info.select("medicalType");
            sp.join(pr).on("merchantProductId", "id");
            sp.join(info).on("refId","id");
            //返回所有有的待修改的商品
            EntityQueryParam mpc = new EQ(MpPurchaseControlPO.class, "mpc");
            mpc.eq("dataType", 3);
            sp.join(mpc).on("id", "merchantProductId");
            // The purchase-control join keeps only rows in the opposite state to the requested
            // one, so products already in the target state are left out and an empty result means
            // nothing would change.
            if(Objects.equals(1, dispatchProductDTO.getCanSale())) {
                mpc.eq("canSale", 0);
            } else {
                mpc.eq("canSale", 1);
            }
            List<ProductResultVO> productList = productMapper.listForEntity(sp);
            if (CollectionUtils.isEmpty(productList)) {
                if(Objects.equals(dispatchProductDTO.getCanSale(), 0)) {
                    throw OdyExceptionFactory.businessException("100162");
                } else {
                    throw OdyExceptionFactory.businessException("100163");
                }
            }
            // When putting products on sale, a single force-down product fails the whole batch
            // before anything is written.
            if(Objects.equals(dispatchProductDTO.getCanSale(), 1)) {
                for (ProductResultVO productResultVO : productList) {
                    if (Objects.equals(productResultVO.getCanSaleType(), MpCommonConstant.MERCHANT_PRODUCT_CAN_SALE_TYPE_FORCE)) {
                        throw OdyExceptionFactory.businessException("100132", Messages.getMsg("product.is.force.down", new Object[]{productResultVO.getCode()}));
                    }
                }
            }
            List<Long> multiplyProductIdList = Lists.newArrayList();
            for (ProductResultVO productResultVO : productList) {
                allProductIdList.add(productResultVO.getId());
                // Products with typeOfProduct 3 also pull in their child products by parentId. The
                // children are updated without the state and force-down checks applied to the
                // joined rows.
                if(Objects.equals(productResultVO.getTypeOfProduct(), 3)) {
                    multiplyProductIdList.add(productResultVO.getId());
                }
            }
            List<ProductPO> childProductIdList = getChildProductIdList(multiplyProductIdList);
            if (CollectionUtils.isNotEmpty(childProductIdList)) {
                allProductIdList.addAll(childProductIdList.stream().map(ProductPO::getId).collect(Collectors.toList()));
            }
            List<Long> miStoreId = productList.stream().map(ProductResultVO::getStoreId).collect(Collectors.toList());
            if (dispatchProductDTO.getCanSale() == 1 && miStoreId.size() > 0 && isPrescription(productList)){
                StoreQueryStoreStatusByOrgIdRequest request = new StoreQueryStoreStatusByOrgIdRequest();
                request.setOrgId(miStoreId);
                List<StoreQueryStoreStatusByOrgIdResponse> invoke = SoaSdk.invoke(request);
                List<Integer> status = invoke.stream().map(StoreQueryStoreStatusByOrgIdResponse::getPrescriptionStatus).collect(Collectors.toList());
                // Placing prescription products on sale needs a status for at least one store and
                // no store reporting prescription status 0.
                if (Objects.equals(status,null) || Objects.equals(status.size(), 0) || status.contains(0)){
                    throw OdyExceptionFactory.businessException("100304");
                }
            }
            // Collectors.toMap rejects null values and duplicate keys. Null first-shelf times are
            // filtered out here, and each product id must appear only once in the joined result.
            Map<Long, Date> productFirstShelfTimeMap = productList.stream().filter(p-> p.getFirstShelfTime() !=null)
                    .collect(Collectors.toMap(ProductResultVO::getId, ProductResultVO::getFirstShelfTime));
			//获取所有商品更新对象
            //更新所有信息
    		List<ProductPO> updateList = getUpdateList(allProductIdList, dispatchProductDTO, productFirstShelfTimeMap);
    		// Only canSale, updateTime and firstShelfTime are written, matched by id.
    		productMapper.batchUpdateByJdbc(new BU(updateList).withUpdateFields("canSale", "updateTime", "firstShelfTime").eqField("id"));
            if(Objects.equals(dispatchProductDTO.getCanSale(), 1)) {
                // The prescription can-sale-type update runs only when putting on sale, after the
                // field update, and on the same ids.
                productMapper.batchUpdateCanSaleTypeByPrescription(updateList.stream().map(ProductPO::getId).collect(Collectors.toList()));
            }
			//清除缓存
    		pruductCacheService.clearProductCacheProduct(updateList);
    		//发送上下架事件
    		Set<ProductCanSaleEvent.CanSaleItem> canSaleItems = updateList.stream()
                    .map(item -> new ProductCanSaleEvent.CanSaleItem(item.getId(), item.getCanSale()))
                    .collect(Collectors.toSet());
            publisher.publishEvent(new ProductCanSaleEvent(3, canSaleItems));
        }
		// An empty list is returned when neither mpCodeList nor mpIdList is given.
		return allProductIdList;
	}

	/**
	 * The function receives the disabled store ids returned by the store service, or an empty list
	 * when no store ids are given or none are disabled. When it was given disabled ids and returns
	 * nothing, business error 130153 is thrown.
	 */
	private <T> List<T> filterDisabledStores(List<Long> storeIdList, Function<List<Long>, List<T>> func) {
		// 入参为空时不查询禁用店铺
		if (CollectionUtils.isEmpty(storeIdList)) { return func.apply(Lists.newArrayList()); }
		StoreQueryStoreStatusInfoByStoreIdsRequest disableStoreRequest = new StoreQueryStoreStatusInfoByStoreIdsRequest();
		disableStoreRequest.setStoreId(storeIdList);
		logger.info("调用soa查询禁用店铺入参：{}", storeIdList);
		List<StoreQueryStoreStatusInfoByStoreIdsResponse> disableStoreResponseList = SoaSdk
				.invoke(disableStoreRequest);
		logger.info("调用soa查询禁用店铺出参：{}", JsonUtils.objectToJsonString(disableStoreResponseList));
		// 返回的结果对象集合中过滤掉禁用店铺的商品
		if (CollectionUtils.isNotEmpty(disableStoreResponseList)) {
			List<Long> disableStoreIdList = disableStoreResponseList.stream()
					.map(item -> item.getStoreId())
					.collect(Collectors.toList());
			List<T> retList = func.apply(disableStoreIdList);
			if(CollectionUtils.isEmpty(retList)) { throw OdyExceptionFactory.businessException("130153");}
			return retList;
		} else {
			return func.apply(Lists.newArrayList());
		}
	}

	/**
	 * Products in a disabled store are reported in errorMessages and dropped, and the rest are
	 * returned in their original order. An empty store id list returns an empty list even when
	 * products are given.
	 */
	private List<ProductPO> filterDisabledStores(List<Long> storeIdList, List<ProductPO> products, List<OffSaleStoreProductInfoErrorVO> errorMessages) {
		List<ProductPO> filteredStoreProducts = Lists.newArrayList();
		// 入参为空时直接返回空集合
		if (CollectionUtils.isEmpty(storeIdList)) { return Lists.newArrayList(); }
		StoreQueryStoreStatusInfoByStoreIdsRequest disableStoreRequest = new StoreQueryStoreStatusInfoByStoreIdsRequest();
		disableStoreRequest.setStoreId(storeIdList);
		logger.info("调用soa查询禁用店铺入参：{}", storeIdList);
		List<StoreQueryStoreStatusInfoByStoreIdsResponse> disableStoreResponseList = SoaSdk
				.invoke(disableStoreRequest);
		logger.info("调用soa查询禁用店铺出参：{}", JsonUtils.objectToJsonString(disableStoreResponseList));
		// 返回的结果对象集合中过滤掉禁用店铺的商品
		Map<Long, String> disableStoreIdMap = new HashMap<>();
		if (CollectionUtils.isNotEmpty(disableStoreResponseList)) {
			// If a store id is reported twice, the later name wins. The error's storeCode field
			// receives the store name.
			disableStoreIdMap = disableStoreResponseList.stream()
					.collect(Collectors.toMap(StoreQueryStoreStatusInfoByStoreIdsResponse::getStoreId,
							StoreQueryStoreStatusInfoByStoreIdsResponse::getStoreName, (v1, v2) -> v2));
		}
		for (ProductPO po : products) {
			if(disableStoreIdMap.containsKey(po.getStoreId())) {
				String storeCode = disableStoreIdMap.get(po.getStoreId());
				OffSaleStoreProductInfoErrorVO message = new OffSaleStoreProductInfoErrorVO();
				message.setCode(po.getCode());
				message.setStoreCode(storeCode);
				message.setErrorMessage("店铺已禁用不能进行下架操作");
				errorMessages.add(message);
			} else {
				filteredStoreProducts.add(po);
			}
		}
		return filteredStoreProducts;
	}

	@Override
	public List<Long> offSaleStoreMpCanSaleByMpInfoWithTx(DispatchProductDTO dispatchProductDTO, List<AuthStoreDTO> authStoreDTOList, List<Long> authMerchantIdList, List<Long> storeIdList, List<OffSaleStoreProductInfoErrorVO> errorMessages) {
		//根据入参,获取本次规则需要更新的所有商品Id
		List<Long> allProductIdList = Lists.newArrayList();
		//处理mpCodeList的情况
		if (CollectionUtils.isNotEmpty(dispatchProductDTO.getMpCodeList())) {
			if(dispatchProductDTO.getMpCodeList().size() > MpCommonConstant.MAX_SPUCODE_SIZE) {
				throw OdyExceptionFactory.businessException("100154");
			}
			List<MerchantProductPO> productList = newMerchantProductMapper.list(new Q().selects("id", "code").in("code", dispatchProductDTO.getMpCodeList()));
			if (CollectionUtils.isEmpty(productList)) {
				throw OdyExceptionFactory.businessException("100155");
			}
			Set<String> codeSet = productList.stream().map(MerchantProductPO::getCode).collect(Collectors.toSet());
			for (String code : dispatchProductDTO.getMpCodeList()) {
				if(!codeSet.contains(code)) {
					throw OdyExceptionFactory.businessException("100132", Messages.getMsg("product.code.is.not.exists", new Object[] {code}));
				}
			}
			dispatchProductDTO.setMpIdList(productList.stream().map(MerchantProductPO::getId).collect(Collectors.toList()));
		}
		//处理MpIdList
		if(CollectionUtils.isNotEmpty(dispatchProductDTO.getMpIdList())) {
			EntityQueryParam sp =  new EQ(ProductPO.class, "sp").eq("dataType", 3);
			// Store ids narrow the off-sale to those stores only when given. Otherwise products in
			// all stores are considered.
			if(CollectionUtils.isNotEmpty(storeIdList)) {
				sp.in("storeId", storeIdList);
			}
			EntityQueryParam pr = new EQ(MerchantProductPO.class, "pr").in("id", dispatchProductDTO.getMpIdList());
			EntityQueryParam info = new EQ(ProductInfoPO.class, "info");
			sp.selects("id","refId", "code", "storeId", "dataType", "typeOfProduct", "merchantId", "canSale", "canSaleType", "channelCode","firstShelfTime");
			sp.join(pr).on("merchantProductId", "id");
			sp.join(info).on("refId","id");
			//返回所有待修改的,并且是上架的商品
			EntityQueryParam mpc = new EQ(MpPurchaseControlPO.class, "mpc");
			mpc.eq("dataType", 3);
			// Off-sale only touches products whose purchase control is currently on sale, so an
			// empty result means there is nothing to take down.
			mpc.eq("canSale", 1);
			sp.join(mpc).on("id", "merchantProductId");
			List<ProductPO> productList = productMapper.listForEntity(sp);
			if (CollectionUtils.isEmpty(productList)) {
				throw OdyExceptionFactory.businessException("100162");
			}
			// distinct keeps each store id once in the store-status request.
			List<Long> pStoreIdList = productList.stream().map(ProductPO::getStoreId).distinct().collect(Collectors.toList());
			//过滤掉禁用的店铺
            List<ProductPO> finalProductList = filterDisabledStores(pStoreIdList, productList,errorMessages);
            // When every product sits in a disabled store, nothing is updated and only
            // errorMessages carries the outcome.
            if(CollectionUtils.isEmpty(finalProductList)) {
                return new ArrayList<>();
            }
            List<Long> multiplyProductIdList = Lists.newArrayList();
            for (ProductPO productResultVO : finalProductList) {
                allProductIdList.add(productResultVO.getId());
				if(Objects.equals(productResultVO.getTypeOfProduct(), 3)) {
                    multiplyProductIdList.add(productResultVO.getId());
                }
			}
            List<ProductPO> childProductIdList = getChildProductIdList(multiplyProductIdList);
            if (CollectionUtils.isNotEmpty(childProductIdList)) {
                allProductIdList.addAll(childProductIdList.stream().map(ProductPO::getId).collect(Collectors.toList()));
            }
            List<Long> miStoreId = finalProductList.stream().filter(a->"110003".equals(a.getChannelCode()) || "110001".equals(a.getChannelCode())).map(ProductPO::getStoreId).collect(Collectors.toList());
            Map<Long, Date> productFirstShelfTimeMap = finalProductList.stream().filter(p-> p.getFirstShelfTime() !=null)
                    .collect(Collectors.toMap(ProductPO::getId, ProductPO::getFirstShelfTime));
            //更新所有信息
            List<ProductPO> updateList = getUpdateList(allProductIdList, dispatchProductDTO, productFirstShelfTimeMap);
			//实际上没有更新则不清除缓存
			if(CollectionUtils.isNotEmpty(updateList)) {
				productMapper.batchUpdate(new BU(updateList).withUpdateFields("canSale", "updateTime", "firstShelfTime").eqField("id"));
				//清除缓存
				pruductCacheService.clearProductCacheProduct(updateList);
				//发送上下架事件
				Set<ProductCanSaleEvent.CanSaleItem> canSaleItems = updateList.stream()
						.map(item -> new ProductCanSaleEvent.CanSaleItem(item.getId(), item.getCanSale()))
						.collect(Collectors.toSet());
				publisher.publishEvent(new ProductCanSaleEvent(3, canSaleItems));
				// The log records allProductIdList, including child products, and needs a
				// logged-in user from EmployeeContainer.
				saveOptLog(allProductIdList, dispatchProductDTO.getCanSale(), EmployeeContainer.getUserInfo().getUsername(), SubOptTypeEnum.WEB_MERCHANT_PAGE_STORE_PRODUCT_BATCH_CANSALE.getOptType());
			}
		}
		return allProductIdList;
	}

}
