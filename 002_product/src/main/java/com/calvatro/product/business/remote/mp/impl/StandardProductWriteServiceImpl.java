/*
 * Saves a batch of service-type standard products, inserting codes that have no product row yet
 * and updating the ones that do. It sets the company id in SystemContext, validates the batch and
 * loads categories for the given codes. It then splits the items by whether their code exists and
 * hands each part to ServiceStandardProductManage, which returns per-item failures. Only added
 * items are reported on the product-info monitor topic. Any failure turns the whole response into
 * a failure listing code:message pairs, even though the other items were saved.
 */
package com.calvatro.product.business.remote.mp.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.base.category.CategoryMapper;
import com.calvatro.product.business.manage.mp.ServiceStandardProductManage;
import com.calvatro.product.business.utils.OutputUtil;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.model.constant.mp.MpTypeConstant;
import com.calvatro.product.model.dto.monitor.ProductInfoMonitorDTO;
import com.calvatro.product.model.dto.monitor.ProductMonitorMsg;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaServiceRegister;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import ody.soa.product.backend.StandardProductWriteService;
import ody.soa.product.backend.request.ProductMediaDTO;
import ody.soa.product.backend.request.ServiceStandardProductDTO;
import ody.soa.product.backend.response.FailDataDTO;
import ody.soa.product.backend.response.StandardProductCreateResponse;
import ody.soa.util.CommonConstant;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description: 服务商品标品同步Service实现类
 *
 **/
@Service
@SoaServiceRegister(interfaceClass = StandardProductWriteService.class)
public class StandardProductWriteServiceImpl implements StandardProductWriteService {
	private final Logger logger = LoggerFactory.getLogger(StandardProductWriteServiceImpl.class);

	private final ProductInfoMapper productInfoMapper;

	private final CategoryMapper categoryMapper;

	private final ServiceStandardProductManage serviceStandardProductManage;

	@Autowired
    public StandardProductWriteServiceImpl(ProductInfoMapper productInfoMapper, CategoryMapper categoryMapper, ServiceStandardProductManage serviceStandardProductManage) {
        this.productInfoMapper = productInfoMapper;
        this.categoryMapper = categoryMapper;
        this.serviceStandardProductManage = serviceStandardProductManage;
    }

    @Override
	public OutputDTO<StandardProductCreateResponse> saveOrUpdateServiceStandardProduct(InputDTO<List<ServiceStandardProductDTO>> inputDTO) {
		// The company id is set before validation and every lookup, so the mapper and manage calls
		// on this thread see it.
		SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
		logger.info("服务商品标品同步入参:{}", JSON.toJSONString(inputDTO));
		String message = preCheck(inputDTO);
		if (StringUtils.isNotBlank(message)){
			return OutputUtil.fail(message);
		}
		List<ServiceStandardProductDTO> data = inputDTO.getData();

		Set<String> categoryCodes = data.stream().map(ServiceStandardProductDTO::getCategoryCode).collect(Collectors.toSet());
		// Only category types 1 and CATEGORY_TYPE_8 are looked up. The call fails here when none
		// are found; items whose category is missing go on to add or update, which fail them.
		List<CategoryPO> categoryPOS = categoryMapper.listCategoryByCodes(categoryCodes, Arrays.asList(1, MpTypeConstant.CATEGORY_TYPE_8));
		if (CollectionUtils.isEmpty(categoryPOS)){
			return OutputUtil.fail("服务商品类目为空,同步标品失败!");
		}
		// On duplicate category codes the first category is kept; the map is passed to both the
		// add and update steps.
		Map<String, CategoryPO> categoryPOMap = categoryPOS.stream().collect(Collectors.toMap(CategoryPO::getCategoryCode, Function.identity(), (k1, k2) -> k1));

		// Duplicated codes are rejected in preCheck, so no merge function is needed here.
		Map<String, ServiceStandardProductDTO> dataMap = data.stream().collect(Collectors.toMap(ServiceStandardProductDTO::getCode, Function.identity()));
		// Looks up existing rows by code. The same list is also passed to the update step.
		List<ProductInfoPO> poList = productInfoMapper.list(new Q().in("code",dataMap.keySet()));

		List<String> codes = CollectionUtils.isNotEmpty(poList) ? poList.stream().map(ProductInfoPO::getCode).collect(Collectors.toList()) : Lists.newArrayList();

		//根据标品id进行分组 更新 ,不存在进行新增
		List<ServiceStandardProductDTO> addList = Lists.newArrayList();
		List<ServiceStandardProductDTO> updateList = Lists.newArrayList();
		// Each code goes into exactly one list. For example, with codes X and Y and only X in the
		// table, X is updated and Y is added.
		dataMap.keySet().stream().forEach(e ->{
			boolean boo = codes.contains(e) ? updateList.add(dataMap.get(e)) : addList.add(dataMap.get(e));
		});
		List<FailDataDTO> failData = Lists.newArrayList();
		//新增标品
		if (CollectionUtils.isNotEmpty(addList)){
			// Only adds trigger the monitor message; updates send none.
			List<FailDataDTO> addFailData = serviceStandardProductManage.saveServiceStandardProductWithTx(addList,categoryPOMap);
			sendMonitorMq(addFailData, addList);
			failData.addAll(addFailData);
		}
		//修改标品
		if (CollectionUtils.isNotEmpty(updateList)){
			failData.addAll(serviceStandardProductManage.updateServiceStandardProductWithTx(updateList,categoryPOMap, poList));
		}
		// The other items are saved; the failed ones are answered with their codes and reasons.
		if (CollectionUtils.isNotEmpty(failData)){
			// Failures are joined as skuId:message pairs separated by semicolons, for example
			// "S1:m1;S2:m2".
			return OutputUtil.fail(failData.stream().map(e -> e.getSkuId() + ":" + e.getMessage()).collect(Collectors.joining(";")));
		}
		return OutputUtil.success();
	}

    /**
     * 入参验证
     * @param inputDTO input参数
     * @return 验证结果
     */
    private String preCheck(InputDTO<List<ServiceStandardProductDTO>> inputDTO) {
        // Checks run in order and the first failing check's message is returned. Required fields
        // are checked before duplicates, type and media.
        if (Objects.isNull(inputDTO) || CollectionUtils.isEmpty(inputDTO.getData())) {
            return "入参不能为空!";
        }
		List<ServiceStandardProductDTO> dataDtos = inputDTO.getData();
		List<ServiceStandardProductDTO> dataFilter = dataDtos.stream().filter(e -> StringUtils.isBlank(e.getCode()) || StringUtils.isBlank(e.getMedicalName())
				|| StringUtils.isBlank(e.getCategoryCode()) || Objects.isNull(e.getType()) ).collect(Collectors.toList());
		if (CollectionUtils.isNotEmpty(dataFilter)){
			return "[名称、类目、类型、标品id]必填参数不能为空";
		}
		// Fewer distinct codes than items means a repeat. For example, [A, A, B] gives 2 < 3 and
		// is rejected.
		if (dataDtos.stream().map(ServiceStandardProductDTO::getCode).distinct().count() < dataDtos.size()){
			return "标品id重复";
		}
		// Every item must carry the MERCHANT_PRODUCT_TYPE_SERVICE_40 type code; a single other
		// type rejects the whole batch.
		List<ServiceStandardProductDTO> typeFilter = dataDtos.stream().filter(e -> !Objects.equals(e.getType(), MpTypeEnum.MERCHANT_PRODUCT_TYPE_SERVICE_40.getCode())).collect(Collectors.toList());
		if (CollectionUtils.isNotEmpty(typeFilter)){
			return "商品类型错误";
		}
		for (ServiceStandardProductDTO dataDto : dataDtos) {
			// The media list is optional, but when it is present each entry needs isMainPicture,
			// pictureUrl and picType.
			if (CollectionUtils.isNotEmpty(dataDto.getMediaDTOList())){
				List<ProductMediaDTO> filterList = dataDto.getMediaDTOList().stream().filter(e -> Objects.isNull(e.getIsMainPicture())
						|| StringUtils.isBlank(e.getPictureUrl()) || Objects.isNull(e.getPicType())).collect(Collectors.toList());
				if (CollectionUtils.isNotEmpty(filterList)){
					return "图片参数不全";
				}
			}
		}
        return null;
    }

	/**
	 * 服务商品标品同步 mq监控
	 */
	private void sendMonitorMq(List<FailDataDTO> addFailData, List<ServiceStandardProductDTO> addList){
		List<ProductInfoMonitorDTO> detail = Lists.newArrayList();
		try {
			// Failures are keyed by skuId, and the later one wins on duplicates. The key is
			// matched against each added product's code.
			Map<String, FailDataDTO> dataMap = addFailData.stream().collect(Collectors.toMap(FailDataDTO::getSkuId, Function.identity(), (a, b) -> b));
			for (ServiceStandardProductDTO productDTO : addList) {
				ProductInfoMonitorDTO monitorDTO = new ProductInfoMonitorDTO();
				monitorDTO.setCode(productDTO.getCode());
				// Status 1 marks an added item. Items found in the failure map get status 2, plus
				// their request body and failure message.
				monitorDTO.setStatus(1);
				if (dataMap.containsKey(productDTO.getCode())) {
					monitorDTO.setStatus(2);
					monitorDTO.setRequestBody(JSONObject.toJSONString(productDTO));
					monitorDTO.setFailedMessage(dataMap.get(productDTO.getCode()).getMessage());
				}
				detail.add(monitorDTO);
			}
		}catch (Exception e){
			// An assembly error is logged only; any detail already built is still sent.
			logger.error("标品同步组装监控mq数据异常", e);
		}
		if (CollectionUtils.isNotEmpty(detail)) {
			ProductMonitorMsg<ProductInfoMonitorDTO> msg = new ProductMonitorMsg<>();
			msg.setDetail(detail);
			try {
				ProduceUtil.sendMq(MqProduceTopicEnum.PRODUCT_INFO_MONITOR_TOPIC, msg);
			} catch (Exception e) {
				// A send failure is logged and swallowed, so monitoring never changes the sync
				// result.
				logger.error("发送标品同步监控mq异常 , msg : {}", JSONObject.toJSONString(msg), e);
			}
		}
	}
}
