/*
 * Copies picture, category and description data from a sub product into combine products that hold
 * exactly one sub product, and keeps those combines' main pictures in step with it.
 * addCombineInfoFromSub fills gaps in incoming combine DTOs before they are saved. updateReuseFlag
 * uses isReuse to decide whether an edited combine keeps reusing its sub product's picture.
 * imageChange reacts to picture changes either by updating reuse flags or by queueing a reuse
 * message through sendMediaReuseMq. mediaReuse takes the same DTO type that message carries and
 * writes sub pictures into the combines' main media rows, with getSubProduct as the shared lookup
 * for sub product pictures and descriptions.
 */
package com.calvatro.product.business.manage.mp.combine.impl;

import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.product.business.dao.mp.MerchantProdDescribeMapper;
import com.calvatro.product.business.dao.mp.MerchantProdMediaMapper;
import com.calvatro.product.business.dao.mp.ProductCombineGroupMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.mp.SyncThirdProductManage;
import com.calvatro.product.business.manage.mp.combine.SingleCombineManage;
import com.calvatro.product.business.manage.mp.product.impl.StoreProductManageImpl;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.newCache.event.StoreProductInfoEvent;
import com.calvatro.product.business.support.event.ProductMediaChangeEvent;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.mp.SingCombineQueryDTO;
import com.calvatro.product.model.dto.mp.SingCombineSubDTO;
import com.calvatro.product.model.dto.mp.soa.CombineProductEditDTO;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.mqdto.CombineMediaReuseDTO;
import com.calvatro.product.model.po.mp.MerchantProdDescribePO;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.po.mp.ProductCombineGroupPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.product.backend.request.CombineProductDTO;
import ody.soa.product.backend.request.MerchantProdDescribeDTO;
import ody.soa.product.backend.request.ProductMediaDTO;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationManager;

@Service
public class SingleCombineManageImpl implements SingleCombineManage {

	private final Logger logger = LoggerFactory.getLogger(StoreProductManageImpl.class);

	@Resource
	private MerchantProdMediaMapper merchantProdMediaMapper;

	@Resource
	private ProductMapper productMapper;

	@Resource
	private MerchantProdDescribeMapper merchantProdDescribeMapper;

	@Resource
	private ProductCombineGroupMapper productCombineGroupMapper;

	@Resource
	private ApplicationEventPublisher publisher;

	@Resource
	private SyncThirdProductManage syncThirdProductManage;

	/**
	 * Changes the given DTOs in place and returns nothing. Only combines whose combine list holds
	 * exactly one entry with a non-null sub product id are touched. Sub product data is loaded in
	 * one batch through getSubProduct, and a field is filled only when the combine left it empty.
	 */
	@Override
	public void addCombineInfoFromSub(List<CombineProductDTO> combineProductDTOList) {
		// Every exception is logged and swallowed, so a failure part way through can leave some
		// DTOs filled and others not, and the caller is never told.
		try {
			if (CollectionUtils.isEmpty(combineProductDTOList)) {
				return;
			}
			// 子品ID
			Set<Long> subIdSet = Sets.newHashSet();
			// 需获取描述的子品id
			Set<Long> describeSet = Sets.newHashSet();
			// 找到所有单品组合子品id
			for (CombineProductDTO combineProductDTO : combineProductDTOList) {
				// The size == 1 test is what marks a single combine here. Combines with zero or
				// several sub products are skipped in both loops.
				if (CollectionUtils.isNotEmpty(combineProductDTO.getProductCombineDTOList()) && combineProductDTO.getProductCombineDTOList().size() == 1) {
					Long subProductId = combineProductDTO.getProductCombineDTOList().get(0).getSubProductId();
					if (subProductId == null) {
						continue;
					}
					subIdSet.add(subProductId);
					// 组合品未填写描述时需获取子品描述
					if (isDescribeDTOEmpty(combineProductDTO.getMerchantProdDescribeDTOList())) {
						describeSet.add(subProductId);
					}
				}
			}

			if (CollectionUtils.isEmpty(subIdSet)) {
				return;
			}
			// 查询子品的信息
			Map<Long, SingCombineSubDTO> subProductMap = getSubProduct(subIdSet, describeSet, false);

			for (CombineProductDTO combineProductDTO : combineProductDTOList) {
				//填充子品的品类信息 和图片信息
				if (CollectionUtils.isNotEmpty(combineProductDTO.getProductCombineDTOList()) && combineProductDTO.getProductCombineDTOList().size() == 1) {
					Long subProductId = combineProductDTO.getProductCombineDTOList().get(0).getSubProductId();
					// A sub product id missing from the map means productMapper returned no row
					// for it, so this combine is left unchanged.
					if (subProductId == null || !subProductMap.containsKey(subProductId)) {
						continue;
					}
					SingCombineSubDTO subProduct = subProductMap.get(subProductId);
					// 分类码
					if (combineProductDTO.getCategoryCode() == null) {
						combineProductDTO.setCategoryCode(subProduct.getCategoryCode());
						combineProductDTO.setCategoryId(subProduct.getCategoryId());
					}

					// 图片
					if (combineProductDTO.getProductMediaDTO() == null || StringUtils.isEmpty(combineProductDTO.getProductMediaDTO().getPictureUrl())) {
						combineProductDTO.setReuseMediaFlag(1);

						if (StringUtils.isNotEmpty(subProduct.getPictureUrl())) {
							ProductMediaDTO productMediaDTO = new ProductMediaDTO();
							productMediaDTO.setType(0);
							productMediaDTO.setPictureUrl(subProduct.getPictureUrl());
							productMediaDTO.setPicType(1);
							combineProductDTO.setProductMediaDTO(productMediaDTO);
						}
					}

					//填充子品描述信息
					if (isDescribeDTOEmpty(combineProductDTO.getMerchantProdDescribeDTOList()) && CollectionUtils.isNotEmpty(subProduct.getDescribePOList())) {
						List<MerchantProdDescribeDTO> dtoList = Lists.newArrayList();
						for (MerchantProdDescribePO describePO : subProduct.getDescribePOList()) {
							MerchantProdDescribeDTO dto = new MerchantProdDescribeDTO();
							BeanUtils.copyProperties(describePO, dto);
							dtoList.add(dto);
						}
						combineProductDTO.setMerchantProdDescribeDTOList(dtoList);
					}

				}
			}
		} catch (Exception e) {
			logger.error("填充组合品单品数据异常 , param : {}", JSONObject.toJSONString(combineProductDTOList), e);
		}
	}

	/**
	 * Nothing happens unless at least one of codeSet or productIdSet is non-empty. The query is
	 * narrowed to rows whose reuse flag is 1, so combines with a custom picture are never
	 * overwritten here.
	 */
	@Override
	public void mediaReuse(CombineMediaReuseDTO reuseDTO) {
		logger.info("图片复用入参 , param : {}", JSONObject.toJSONString(reuseDTO));
		if (CollectionUtils.isEmpty(reuseDTO.getCodeSet()) && CollectionUtils.isEmpty(reuseDTO.getProductIdSet())) {
			logger.info("图片复用入参为空");
			return;
		}

		SingCombineQueryDTO singCombineQueryDTO = new SingCombineQueryDTO();
		BeanUtils.copyProperties(reuseDTO, singCombineQueryDTO);
		singCombineQueryDTO.setReuseMediaFlag(1);

		// 需要复用图片的单品组合品数据
		List<SingCombineSubDTO> singleCombineList = productCombineGroupMapper.listSingleCombine(singCombineQueryDTO);
		if (CollectionUtils.isEmpty(singleCombineList)) {
			logger.info("未查询到复用图片的单品组合品数据");
			return;
		}

		// 过滤出单品组合品数据
		Set<Long> combineProductIds = singleCombineList.stream().map(SingCombineSubDTO::getCombineProductId).collect(Collectors.toSet());
		// This second query keeps only those combine products that the mapper confirms as single
		// combines. For example, if the first query returns combines 5 and 6 but only 5 comes back
		// here, rows for 6 are dropped.
		Set<Long> singleCombineIds = productCombineGroupMapper.listSingleCombineByCombineProductId(combineProductIds);
		singleCombineList = singleCombineList.stream().filter(item -> singleCombineIds.contains(item.getCombineProductId())).collect(Collectors.toList());
		if (CollectionUtils.isEmpty(singleCombineList)) {
			logger.info("未查询到复用图片的单品组合品数据");
			return;
		}

		List<MerchantProdMediaPO> mediaPOList = Lists.newArrayList();
		// 获取子品的图片信息
		Map<Long, SingCombineSubDTO> map = getSubProduct(singleCombineList.stream().map(SingCombineSubDTO::getProductId).collect(Collectors.toSet()), null, true);

		logger.info("单品组合品子品图片数据 : {}", JSONObject.toJSONString(singleCombineList));
		for (SingCombineSubDTO combine : singleCombineList) {
			if (map.containsKey(combine.getProductId())) {
				String url = map.get(combine.getProductId()).getPictureUrl();
				// A sub product without a picture URL produces no media row, so its combine keeps
				// whatever main picture it already has.
				if (StringUtils.isNotEmpty(url)) {
					// 组装成组合品图片
					MerchantProdMediaPO mediaPO = generateMediaPO(combine, url);
					mediaPOList.add(mediaPO);
				}
			}
		}

		// 更新或新增图片信息
		if (CollectionUtils.isNotEmpty(mediaPOList)) {
			Set<Long> pictureIds = mediaPOList.stream().map(MerchantProdMediaPO::getMerchantProdId).collect(Collectors.toSet());
			// 查询组合品原有的主图片
			List<MerchantProdMediaPO> mediaInDB = merchantProdMediaMapper.list(new Q().selects("merchantProdId", "id").in("merchantProdId", pictureIds).eq("isMainPicture", MpCommonConstant.YES).eq("type", 0));
			Map<Long, MerchantProdMediaPO> mediaDBMap = mediaInDB.stream().collect(Collectors.toMap(MerchantProdMediaPO::getMerchantProdId, Function.identity(), (a, b) -> b));

			List<MerchantProdMediaPO> addList = Lists.newArrayList();
			List<MerchantProdMediaPO> updateList = Lists.newArrayList();
			List<Long> storeProductIdList = Lists.newArrayList();

			// The HashSet drops repeated change items for the same product, while
			// storeProductIdList keeps every entry, duplicates included.
			HashSet<ProductMediaChangeEvent.MediaChangeItem> chengItemList = new HashSet<>();
			for (MerchantProdMediaPO mediaPO : mediaPOList) {
				if (mediaDBMap.containsKey(mediaPO.getMerchantProdId())) {
					mediaPO.setId(mediaDBMap.get(mediaPO.getMerchantProdId()).getId());
					updateList.add(mediaPO);
				} else {
					addList.add(mediaPO);
				}
				storeProductIdList.add(mediaPO.getMerchantProdId());
				chengItemList.add(new ProductMediaChangeEvent.MediaChangeItem(mediaPO.getMerchantProdId(),1));

			}
			if (CollectionUtils.isNotEmpty(addList)) {
				merchantProdMediaMapper.batchAdd(new BatchInsertParam(addList));
			}
			if (CollectionUtils.isNotEmpty(updateList)) {
				// Updates match on id and write only pictureUrl, updateUsername and updateTime.
				// The other fields set by generateMediaPO are used only for inserted rows.
				merchantProdMediaMapper.batchUpdate(new BatchUpdateParam(updateList).withUpdateFields("pictureUrl", "updateUsername", "updateTime").eqField("id"));
			}
			logger.info("修改主图的组合品id :{}", JSONObject.toJSONString(storeProductIdList));
			// The local Spring event, the StoreProductInfoEvent and the third-party sync all
			// receive the same combine product ids that were just written.
			publisher.publishEvent(new ProductMediaChangeEvent(3,chengItemList));

            EventUtil.sendEvent(new StoreProductInfoEvent().setStoreProductIdList(storeProductIdList));

			//复用店铺商品图片 修改店铺商品中自定义图片标识
			productMapper.updateField(new UpdateFieldParam().update("customMediaFlag", 1).in("id", storeProductIdList));
			syncThirdProductManage.syncThirdMp(storeProductIdList, 3, 0);
		}

	}

	/**
	 * The whole method is wrapped in a try block that logs and swallows failures, because an error
	 * in picture handling is not allowed to reach the caller.
	 */
	@Override
	public void imageChange(CombineMediaReuseDTO reuseDTO, Integer reuseFlag) {
		try {
			logger.info("imageChange入参 , {}", JSONObject.toJSONString(reuseDTO));
			// 按自定义图片标识区分处理
			if (ObjectUtil.equal(reuseDTO.getCustomMediaFlag(), 0)) {
				if (CollectionUtils.isNotEmpty(reuseDTO.getCodeSet())) {
					// The whole incoming DTO is forwarded as the message, and nothing is sent when
					// codeSet is empty.
					sendMediaReuseMq(reuseDTO);
				}
			} else {
				// 只需修改图片,修改完成后重新复用图片
				if (CollectionUtils.isNotEmpty(reuseDTO.getProductIdSet())) {
					// 查询改变商品类型
					List<ProductPO> productPOList = productMapper.list(new Q().selects("id , typeOfProduct").in("id", reuseDTO.getProductIdSet()));
					// Products are split on typeOfProduct. Rows with 4 have their group reuse flag
					// updated, rows with 0 trigger a reuse message, and any other value is
					// ignored.
					List<ProductPO> combines = productPOList.stream().filter(item -> ObjectUtil.equal(item.getTypeOfProduct(), 4)).collect(Collectors.toList());
					List<ProductPO> products = productPOList.stream().filter(item -> ObjectUtil.equal(item.getTypeOfProduct(), 0)).collect(Collectors.toList());

					// 修改reuse图片标识
					if (CollectionUtils.isNotEmpty(combines) && reuseFlag != null) {
						logger.info("更新组合品复用图片标识 , {}", JSONObject.toJSONString(combines));
						List<ProductCombineGroupPO> groupList = combines.stream().map(item -> {
							ProductCombineGroupPO group = new ProductCombineGroupPO();
							group.setProductId(item.getId());
							group.setReuseMediaFlag(reuseFlag);
							return group;
						}).collect(Collectors.toList());
						productCombineGroupMapper.batchUpdate(new BatchUpdateParam(groupList, true).eqField("productId"));
					}

					// 修改单品组合品的图片
					if (CollectionUtils.isNotEmpty(products)) {
						logger.info("单品图片变更 , {}", JSONObject.toJSONString(products));
						CombineMediaReuseDTO combineMediaReuseDTO = new CombineMediaReuseDTO();
						Set<Long> productIdSet = products.stream().map(BaseEntity::getId).collect(Collectors.toSet());
						combineMediaReuseDTO.setProductIdSet(productIdSet);
						// The new message carries only the ids of the changed type 0 products, not
						// the codes from the incoming DTO.
						sendMediaReuseMq(combineMediaReuseDTO);
					}
				}

			}
		} catch (Exception e) {
			logger.error("处理图片变更异常 ,param : {} ", JSONObject.toJSONString(reuseDTO), e);
		}
	}

	@Override
	public void updateReuseFlag(CombineProductEditDTO editDTO) {
		Integer reuseFlag = isReuse(editDTO);
		if (reuseFlag != null) {
			productCombineGroupMapper.updateField(new UpdateFieldParam().update("reuseMediaFlag", reuseFlag).eq("productId", editDTO.getId()));
		}
	}

	/**
	 * Returns 0, 1 or null, and may also change editDTO by clearing its category code and its
	 * media DTO. The stored single-combine rows for this combine id are compared with the one sub
	 * product named in the edit.
	 */
	private Integer isReuse(CombineProductEditDTO editDTO) {
		// 复用图片标识 0 不复用图片 ； 1复用图片
		int REUSE_MEDIA_FLAG_YES = 1;
		int REUSE_MEDIA_FLAG_NO = 0;

		// 获取单品组合品的子品信息
		SingCombineQueryDTO queryDTO = new SingCombineQueryDTO();
		queryDTO.setCombineProductId(editDTO.getId());
		List<SingCombineSubDTO> singleCombineList = productCombineGroupMapper.listSingleCombine(queryDTO);

		// The sub product counts as changed when exactly one row is stored but with a different
		// product id, or when more than one row is stored. For example, if row productId is 10 and
		// the edit names 20, the category code is set to null. This happens before the imageChange
		// check below, so it takes effect even when 0 is returned.
		if (CollectionUtils.isNotEmpty(editDTO.getProductCombineDTOList()) && editDTO.getProductCombineDTOList().size() == 1
				&& (singleCombineList.size() == 1 && !singleCombineList.get(0).getProductId().equals(editDTO.getProductCombineDTOList().get(0).getSubProductId())
				|| singleCombineList.size() > 1)) {
			// 修改子品
			editDTO.setCategoryCode(null); // 填充分类信息
		}
		// An explicit image change overrides every other rule and returns 0, whatever the stored
		// rows say.
		if (ObjectUtil.equal(editDTO.getImageChange(), 1)) { // 标识为自定义图片，即不复用
			return REUSE_MEDIA_FLAG_NO;
		}

		// Edits that do not name exactly one sub product fall through to null.
		if (CollectionUtils.isNotEmpty(editDTO.getProductCombineDTOList()) && editDTO.getProductCombineDTOList().size() == 1) { // 单品组合品逻辑
			if (editDTO.getProductMediaDTO() != null && !StringUtils.isEmpty(editDTO.getProductMediaDTO().getPictureUrl())) {// 是否存在自定义图片

				// An empty result means no single-combine row is stored yet. A combine that
				// arrives with its own picture then starts with reuse switched off.
				if (CollectionUtils.isEmpty(singleCombineList)) { // 原先不是单品组合品转换成组合品的情况
					return REUSE_MEDIA_FLAG_NO;
				} else {
					Integer oldReuseMediaFlag = singleCombineList.get(0).getReuseMediaFlag();
					if (ObjectUtil.equal(oldReuseMediaFlag, 0)) {  // 原先是自定义图片
						return REUSE_MEDIA_FLAG_NO;
					} else if (singleCombineList.size() == 1 && !singleCombineList.get(0).getProductId().equals(editDTO.getProductCombineDTOList().get(0).getSubProductId()) || singleCombineList.size() > 1) {
						editDTO.setProductMediaDTO(null);  // 图片复用逻辑
					}
					return REUSE_MEDIA_FLAG_YES;
				}
			} else {
				return REUSE_MEDIA_FLAG_YES;
			}
		}
		return null;
	}


	/**
	 * When a transaction synchronization is active, sending is delayed until the transaction
	 * completes and happens only on commit, so a rollback sends nothing. Without a transaction the
	 * message goes out at once. Send failures are logged and not rethrown in either path.
	 */
	private void sendMediaReuseMq(CombineMediaReuseDTO combineMediaReuseDTO) {
		if (TransactionSynchronizationManager.isSynchronizationActive()) {
			TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronization() {
				@Override
				public void afterCompletion(int status) {
					if (status == STATUS_COMMITTED) {
						// 事务提交 发送mq
						try {
							ProduceUtil.sendMq(MqProduceTopicEnum.SINGLE_COMBINE_MEDIA_REUSE, combineMediaReuseDTO);
						} catch (Exception e) {
							logger.error("店铺商品图片复用消息发送异常 , msg : {}", JSONObject.toJSONString(combineMediaReuseDTO), e);
						}
					}
				}
			});
		} else {
			// 直接发送mq
			try {
				ProduceUtil.sendMq(MqProduceTopicEnum.SINGLE_COMBINE_MEDIA_REUSE, combineMediaReuseDTO);
			} catch (Exception e) {
				logger.error("店铺商品图片复用消息发送异常 , msg : {}", JSONObject.toJSONString(combineMediaReuseDTO), e);
			}
		}
	}

	/**
	 * Builds the main picture row for the combine product, not for the sub product, so
	 * merchantProdId comes from combineProductId. The SKU id is taken from the DTO's code.
	 */
	private MerchantProdMediaPO generateMediaPO(SingCombineSubDTO product, String url) {
		MerchantProdMediaPO media = new MerchantProdMediaPO();
		media.setPictureUrl(url);
		media.setIsMainPicture(1);
		media.setType(0);
		media.setPicType(1);
		media.setSortValue(1);
		media.setMerchantProdId(product.getCombineProductId());
		media.setCreateUsername("reuse");
		media.setUpdateUsername("reuse");
		media.setCompanyId(2915L);
		media.setClientType(1);
		media.setCreateTime(new Date());
		media.setUpdateTime(new Date());
		media.setSkuId(product.getCode());
		return media;
	}

	/**
	 * Returns sub product DTOs keyed by product id, with pictureUrl and possibly describePOList
	 * filled in. If two rows share a product id, the later one wins.
	 */
	private Map<Long, SingCombineSubDTO> getSubProduct(Collection<Long> storeProductId, Set<Long> describeSet, boolean onlyMedia) {
		List<SingCombineSubDTO> subDTOList = productMapper.listProductByIdList(storeProductId);

		Set<Long> pictureIds = Sets.newHashSet();
		Set<Long> describeIds = Sets.newHashSet();

		for (SingCombineSubDTO product : subDTOList) {
			// By default the picture is read from the referenced record. When the product's custom
			// media flag matches CUSTOM_MEDIA_FLAG_YES, its own product id is used instead. The
			// chosen id is stored on the DTO so the second loop can match it.
			Long pictureQueryId = product.getRefId();
			if (Objects.equals(product.getCustomMediaFlag(), MpTypeEnum.CUSTOM_MEDIA_FLAG_YES.getCode())) {
				pictureQueryId = product.getProductId();
			}
			pictureIds.add(pictureQueryId);
			product.setPictureQueryId(pictureQueryId);
			if (CollectionUtils.isNotEmpty(describeSet) && describeSet.contains(product.getProductId())) {
				// Descriptions are always looked up by refId, even for products whose picture
				// comes from their own id.
				describeIds.add(product.getRefId());
			}
		}

		Map<Long, String> mediaMap = new HashMap<>();
		if (CollectionUtils.isNotEmpty(pictureIds)) {
			List<MerchantProdMediaPO> medias = merchantProdMediaMapper.list(new Q().in("merchantProdId", pictureIds)
				.eq("isMainPicture", MpCommonConstant.YES)
				.eq("type", 0));
			// Only main pictures of type 0 are used. If one id has several, the later row's URL is
			// kept.
			mediaMap = medias.stream().collect(Collectors.toMap(MerchantProdMediaPO::getMerchantProdId, MerchantProdMediaPO::getPictureUrl, (a, b) -> b));
		}
		Map<Long, List<MerchantProdDescribePO>> describeMap = new HashMap<>();
		// Descriptions are loaded only when onlyMedia is false and at least one product asked for
		// them.
		if (!onlyMedia && CollectionUtils.isNotEmpty(describeIds)) {
			List<MerchantProdDescribePO> describePOS = merchantProdDescribeMapper.queryListByProdIdList(describeIds);
			describeMap = describePOS.stream().collect(Collectors.groupingBy(MerchantProdDescribePO::getMerchantProductId));
		}
		for (SingCombineSubDTO product: subDTOList) {
			if (mediaMap.containsKey(product.getPictureQueryId())) {
				product.setPictureUrl(mediaMap.get(product.getPictureQueryId()));
			}
			// A description group whose entries all lack text is not attached, so callers see no
			// description list at all.
			if (!onlyMedia && describeMap.containsKey(product.getRefId()) && !isDescribePOEmpty(describeMap.get(product.getRefId()))) {
				product.setDescribePOList(describeMap.get(product.getRefId()));
			}
		}
		return subDTOList.stream().collect(Collectors.toMap(SingCombineSubDTO::getProductId, Function.identity(), (a, b) -> b));
	}

	/**
	 * Returns true for a null or empty list, or when every entry has both content and contentLan2
	 * empty. One entry with either field set makes it false.
	 */
	private boolean isDescribeDTOEmpty(List<MerchantProdDescribeDTO> describeDTOList) {
		boolean flag = true;
		if (!CollectionUtils.isEmpty(describeDTOList)) {
			for (MerchantProdDescribeDTO merchantProdDescribeDTO : describeDTOList) {
				if (StringUtils.isNotEmpty(merchantProdDescribeDTO.getContent()) || StringUtils.isNotEmpty(merchantProdDescribeDTO.getContentLan2())) {
					flag = false;
					break;
				}
			}
		}
		return flag;
	}

	/**
	 * Applies the same rule as isDescribeDTOEmpty, but to stored description rows.
	 */
	private boolean isDescribePOEmpty(List<MerchantProdDescribePO> describePOList) {
		boolean flag = true;
		if (!CollectionUtils.isEmpty(describePOList)) {
			for (MerchantProdDescribePO merchantProdDescribeDTO : describePOList) {
				if (StringUtils.isNotEmpty(merchantProdDescribeDTO.getContent()) || StringUtils.isNotEmpty(merchantProdDescribeDTO.getContentLan2())) {
					flag = false;
					break;
				}
			}
		}
		return flag;
	}

}
