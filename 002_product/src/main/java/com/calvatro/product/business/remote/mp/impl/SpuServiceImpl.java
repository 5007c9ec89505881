/*
 * Exposes SPU operations as a registered SOA service. It forwards an SPU update to a remote
 * endpoint and records it, maps SKU codes to their SPU records, and pages SPU specs with
 * dictionary labels filled in. update validates the request and posts the request data as JSON to
 * the configured domain plus a fixed path. It then maps the outcome to a pending or rejected
 * status and inserts a request_report row before returning. mdtQuerySpuListBySkuIds reads product
 * rows by code, then reads spec rows by their spuId, and joins the two in memory. querySpuPage
 * runs a list query and a count query on one copied DTO, then passes each row through SpuMqDTO to
 * pick up dictionary translations.
 */
package com.calvatro.product.business.remote.mp.impl;

import com.alibaba.fastjson.JSON;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.SpuSpecsMapper;
import com.calvatro.product.business.dao.mp.product.RequestReportPOBaseMapper;
import com.calvatro.product.business.manage.mp.SkuDictDetailService;
import com.calvatro.product.business.mqsync.ProductStandardConvert;
import com.calvatro.product.business.utils.HttpUtils;
import com.calvatro.product.business.utils.OutputUtil;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.dto.SpuSpecDTO;
import com.calvatro.product.model.dto.SpuSpecPageQueryDTO;
import com.calvatro.product.model.enums.common.NewSpuApplyProcessEnum;
import com.calvatro.product.model.mqdto.SpuMqDTO;
import com.calvatro.product.model.po.product.SpuSpecsPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.RequestReportPO;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaServiceRegister;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.product.backend.SpuService;
import ody.soa.product.backend.request.MdtQuerySpuRequest;
import ody.soa.product.backend.request.SpuPageQueryRequest;
import ody.soa.product.backend.request.SpuUpdateRequest;
import ody.soa.product.backend.response.MdtQuerySpuResponse;
import ody.soa.product.backend.response.SpuPageQueryResponse;
import ody.soa.product.backend.response.SpuUpdateResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
@SoaServiceRegister(interfaceClass = SpuService.class)
public class SpuServiceImpl implements SpuService {
    private final Logger logger =
            LoggerFactory.getLogger(SpuServiceImpl.class);

    /**
     * 接口中心域名配置
     */
    @Value("${push.syncProductLog.url}")
    private String apiCenterDomain;

    @Resource
    private ProductInfoMapper productInfoMapper;

    @Resource
    private SpuSpecsMapper spuSpecsMapper;

    @Resource
    private SkuDictDetailService skuDictDetailService;
    /**
     * 接口中心标品保存接口
     */
    private static final String API_CENTER_SPU_UPDATE_URL = "/datacenter/spu/apiCenter/save";

    /**
     * Injected through the constructor, while the other dependencies are field-injected; update
     * uses it to write the request_report row.
     */
    private final RequestReportPOBaseMapper  requestReportPOBaseMapper;

    @Autowired
    public SpuServiceImpl(RequestReportPOBaseMapper requestReportPOBaseMapper) {
        this.requestReportPOBaseMapper = requestReportPOBaseMapper;
    }

    @Override
    public OutputDTO<SpuUpdateResponse> update(InputDTO<SpuUpdateRequest> inputDTO) {
        // The validator returns a message for bad input and null when the input is valid, so a
        // blank result means the request can proceed.
        String validator  = spuUpdateRequestValidator(inputDTO);
        if (StringUtils.isNotBlank(validator)){
            return OutputUtil.fail(validator);
        }
        SpuUpdateResponse spuUpdateResponse;
        // Any exception from posting or parsing is caught and turned into an exception response.
        // This lets the report row below still be written when the remote side fails.
        try {
            String response = HttpUtils.sendPostWithJson(
                    apiCenterDomain + API_CENTER_SPU_UPDATE_URL,JSON.toJSONString(inputDTO.getData())
            );
            spuUpdateResponse = JSON.parseObject(response,SpuUpdateResponse.class);
        } catch (Exception e) {
            logger.info("调用主数据异常" + e.getMessage(), e);
            spuUpdateResponse = SpuUpdateResponse.exception(e.getMessage());
        }
        //接口成功，待审核；接口失败，审核失败
        Integer status = (spuUpdateResponse != null && Boolean.TRUE.equals(spuUpdateResponse.getSuccess())) ?
                NewSpuApplyProcessEnum.NEW_SPU_APPLY_RESULT_WAIT_DEAL.getCode() :
                NewSpuApplyProcessEnum.NEW_SPU_APPLY_RESULT_UNAPPROVE.getCode();
        //组装request_report入库数据
        RequestReportPO requestReportPO = assembleRequestReport(
                inputDTO.getData(),
                NewSpuApplyProcessEnum.NEW_SPU_APPLY_TYPE_UPDATE.getCode(),status,
                JSON.toJSONString(spuUpdateResponse));
        // The report is inserted whatever the remote result. Status is WAIT_DEAL only when the
        // response is non-null and its success flag is TRUE; otherwise it is UNAPPROVE. The remark
        // holds the response as JSON.
        requestReportPOBaseMapper.insertRequestReportPO(requestReportPO);
        // Success is returned even when the remote call failed, so callers must read the success
        // flag inside SpuUpdateResponse.
        return OutputUtil.success(spuUpdateResponse);
    }

    /**
     * 入参验证
     * @param inputDTO input参数
     * @return 验证结果
     */
    private String spuUpdateRequestValidator(InputDTO<SpuUpdateRequest> inputDTO) {
        // Only id and source are required. sourceId is not checked, so the report row may carry a
        // null sourceId.
        if (Objects.isNull(inputDTO) || Objects.isNull(inputDTO.getData())) {
            return "入参不能为空!";
        }
        SpuUpdateRequest data = inputDTO.getData();
        if (Objects.isNull(data.getId())||Objects.isNull(data.getSource())){
            return "必填参数不能为空";
        }
        return null;
    }

    /**
     * 组装request_report
     * @return RequestReportPO
     */
    private RequestReportPO assembleRequestReport(SpuUpdateRequest req,Integer type,Integer status,String remark){
        RequestReportPO requestReportPO = new RequestReportPO();
        // Every report row gets a new UUID, so repeated updates of one SPU produce separate rows.
        requestReportPO.setId(UuidUtils.getUuid());
        requestReportPO.setType(type);
        requestReportPO.setStatus(status);
        requestReportPO.setSource(req.getSource());
        requestReportPO.setSourceId(req.getSourceId());
        // The full request is stored as JSON alongside the derived type and status, which keeps
        // the original input for later inspection.
        requestReportPO.setRequestData(JSON.toJSONString(req));
        requestReportPO.setRemark(remark);
        return requestReportPO;
    }

    /**
     * 根据中台sku编码,返回主标品信息
     */
    @Override
    public OutputDTO<MdtQuerySpuResponse> mdtQuerySpuListBySkuIds(InputDTO<MdtQuerySpuRequest> inputDTO) {
        String validator  = spuQueryRequestValidator(inputDTO);
        if (StringUtils.isNotBlank(validator)){
            return OutputUtil.fail(validator);
        }
        List<String> skuIds = inputDTO.getData().getZtSkuCodeList();
        // Only id, code and spuId are selected, so other fields on these rows stay unset.
        List<ProductInfoPO> productInfoPOS = productInfoMapper.list(
                new EQ<>(ProductInfoPO.class, "sp")
                        .selects("id", "code", "spuId")
                        .in("code", skuIds));
        // Collecting into a set removes repeated spuIds. The set is empty when no product row
        // matches any of the given codes.
        Set<Long> spuIds = productInfoPOS.stream().map(ProductInfoPO::getSpuId).collect(Collectors.toSet());
        if(CollectionUtils.isEmpty(spuIds)){
            return OutputUtil.fail("未查到主数据标品");
        }
        List<SpuSpecsPO> spuSpecsPOS = spuSpecsMapper.list(new Q().in("id", spuIds));
        if(CollectionUtils.isEmpty(spuSpecsPOS)){
            return OutputUtil.fail("spuId匹配失败");
        }
        MdtQuerySpuResponse spuRespData = new MdtQuerySpuResponse();
        List<MdtQuerySpuResponse.SpuSkuResp> spuSkuResps = new ArrayList<>();
        // Specs are keyed by id; on a duplicate id the first spec wins.
        Map<Long, SpuSpecsPO> spuSpecsMap = spuSpecsPOS.stream().collect(Collectors.toMap(BaseEntity::getId, Function.identity(), (k1, k2) -> k1));
        // Output follows the order of the product rows, with one entry per product that has a
        // matching spec. For example, codes A and B both on spu 7 give two entries, each with
        // mainSpuId 7.
        for (ProductInfoPO productInfoPO : productInfoPOS) {
            if (productInfoPO.getSpuId() == null) {
                continue;
            }
            SpuSpecsPO spuSpecsPO = spuSpecsMap.get(productInfoPO.getSpuId());
            // 未匹配到标品的sku跳过
            if (spuSpecsPO == null) {
                continue;
            }
            MdtQuerySpuResponse.SpuSkuResp resp = new MdtQuerySpuResponse.SpuSkuResp();
            resp.setMainSpuId(spuSpecsPO.getId());
            resp.setZtSkuCode(productInfoPO.getCode());
            resp.setSourceId(spuSpecsPO.getSourceId());
            spuSkuResps.add(resp);
        }
        spuRespData.setSpuSkuList(spuSkuResps);
        return OutputUtil.success(spuRespData);
    }

    @Override
    public OutputDTO<SpuPageQueryResponse> querySpuPage(InputDTO<SpuPageQueryRequest> inputDTO){
        if (Objects.isNull(inputDTO)||Objects.isNull(inputDTO.getData())){
            return OutputUtil.fail("入参不能为空!");
        }
        // The dictionary is fetched on each call through a cached getter, before input checks
        // beyond null. It is later used to translate codes in every row.
        Map<Integer, Map<String, String>> dict = skuDictDetailService.getDictDetailWithCache();
        SpuPageQueryRequest data = inputDTO.getData();
        // A generic name is required only when a medical standard filter is given.
        if (StringUtils.isNotBlank(data.getMedicalStandard())){
            if (StringUtils.isBlank(data.getMedicalGeneralName())){
                return OutputUtil.fail("通用名必须填写");
            }
        }

        SpuSpecPageQueryDTO dto = new SpuSpecPageQueryDTO();
        // Copies same-named properties from the request into the query DTO; request fields without
        // a matching name do not reach the query.
        BeanUtils.copyProperties(data,dto);
        List<SpuSpecDTO> spuSpecDTOS = spuSpecsMapper.querySpuPage(dto);
        // The total comes from a separate count query on the same DTO, not from the size of the
        // returned page.
        Long total = spuSpecsMapper.countSpuPage(dto);
        List<SpuPageQueryResponse.SpuSpec> specList = spuSpecDTOS.stream().map(item -> {
            SpuMqDTO spuMqDTO = new SpuMqDTO();
            BeanUtils.copyProperties(item, spuMqDTO);
            // Fills the dictionary-derived fields on spuMqDTO from the codes copied out of the
            // row.
            ProductStandardConvert.spuDictDetailAssembly(spuMqDTO, dict);
            SpuPageQueryResponse.SpuSpec spuSpec = new SpuPageQueryResponse.SpuSpec();
            BeanUtils.copyProperties(item, spuSpec);
            // The order matters: copying spuMqDTO after the raw row lets the dictionary-filled
            // values overwrite same-named fields.
            BeanUtils.copyProperties(spuMqDTO, spuSpec);
            return spuSpec;
        }).collect(Collectors.toList());
        SpuPageQueryResponse response = new SpuPageQueryResponse();
        response.setData(specList);
        response.setTotal(total);
        return OutputUtil.success(response);

    }

    /**
     * 入参验证
     * @param inputDTO input参数
     * @return 验证结果
     */
    private String spuQueryRequestValidator(InputDTO<MdtQuerySpuRequest> inputDTO) {
        if (Objects.isNull(inputDTO) || Objects.isNull(inputDTO.getData())) {
            return "入参不能为空!";
        }
        MdtQuerySpuRequest data = inputDTO.getData();
        // Only a null list is rejected; an empty list passes and goes on to the product query.
        if (Objects.isNull(data.getZtSkuCodeList())){
            return "必填参数不能为空";
        }
        return null;
    }
}
