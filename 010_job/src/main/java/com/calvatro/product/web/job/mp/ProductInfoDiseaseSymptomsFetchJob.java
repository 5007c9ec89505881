/*
 * Fetches drug-to-disease and drug-to-symptom relations from the CDSS service and writes them into
 * product info records. The job reads every page of rows that have a general medical name before
 * it changes anything. For each page it then builds a JSON body of those names, posts it to the
 * configured URL, joins the returned targets per drug with a caret, and batch-updates the disease
 * and symptom fields. Without the parameter update, only rows missing a disease or a symptom are
 * selected.
 */
package com.calvatro.product.web.job.mp;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.calvatro.application.common.util.HttpUtils;
import com.calvatro.common.utils.CollectionUtil;
import com.calvatro.common.utils.object.JsonUtils;
import com.calvatro.db.mybatis.Filter;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.query.PageVO;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.ProductInfoManage;
import com.calvatro.product.model.enums.mp.AtlasModelEnum;
import com.calvatro.product.model.enums.mp.RelationShipEnum;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;
import com.xxl.job.core.log.XxlJobLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 药品和适应症抓取
 *
 */
@JobHandler(value="productInfoDiseaseSymptomsFetchJob")
@Service
public class ProductInfoDiseaseSymptomsFetchJob extends XxlJobHandler<String> {

	private static final Logger logger = LoggerFactory.getLogger(ProductInfoDiseaseSymptomsFetchJob.class);

	protected static final String DEFAULT_CHART_SET = "UTF-8";

	@Resource
	private ProductInfoManage productInfoManage;

	/**
	 * Must be set: a blank value throws a business exception before any query is made.
	 */
	@Value("${product.cdss.interfaceUrl}")
	private String interfaceUrl;
	/**
	 * Separator placed between several disease or symptom names stored in one field.
	 */
	private final String split = "^";

	@Override
	public void doExecuteOnCompanyId(Long companyId,String param, int modTotal, int modIndex) {
		XxlJobLogger.log(this.getTaskName(null) + "开始,param:" + param, new Object[0]);
		logger.info(this.getTaskName(null));
		if (StringUtils.isBlank(interfaceUrl)) {
			throw OdyExceptionFactory.businessException("100007");
		}
		QueryParam queryParam = new QueryParam().notNvl("medicalGeneralName");
		if (null == param || !"update".equalsIgnoreCase(param.trim())) {//传了update时处理全部数据，否则只处理疾病或症状为空的数据
			queryParam = queryParam.orBracket(Filter.nvl("medicalDisease"),Filter.nvl("medicalSymptom"));
		}
		// Pages are numbered from 1 with 100 rows each. Because the do-while checks after each
		// query, a totalPages of 3 means pages 1 through 4 are queried, and fetchCDSSData skips
		// any page whose list is empty.
		int currentPage = 0;
		int limit = 100;
		PageVO<ProductInfoPO> pageVO ;
		List<PageVO<ProductInfoPO>> pageList = Lists.newArrayList();
		do {
			currentPage++;
			XxlJobLogger.log("开始查询第" + currentPage + "页，每页" + limit + "条", new Object[0]);
			pageVO = productInfoManage.listPage(queryParam,currentPage,limit);
			pageList.add(pageVO);
		} while (currentPage <= (pageVO.getTotalPages()));
		// No update is written until all pages have been read. The default filter selects rows
		// whose disease or symptom is null, so updating while paging could drop the updated rows
		// from the query and shift the later pages.
		pageList.forEach(this::fetchCDSSData);
		XxlJobLogger.log(this.getTaskName(null) + "结束", new Object[0]);
	}


	/**
	 * 按页抓取数据
	 * @param pageVO
	 */
	private void fetchCDSSData(PageVO<ProductInfoPO> pageVO) {

		// Each page becomes one request. An empty page or an empty body ends the page without
		// calling the service.
		List<ProductInfoPO> dataList = pageVO.getList();
		if (CollectionUtils.isEmpty(dataList)) {
			logger.info("没有需要更新的数据");
			return ;
		}
		String body = this.buildRequestBody(dataList);
		if (StringUtils.isBlank(body)) {
			logger.info("构建出来的请求参数为空不发起请求");
			return;
		}
		logger.info("开始请求CDSS,url:{},size:{}", interfaceUrl, dataList.size());
		logger.debug("请求CDSS参数body:{}", body);
		String resStr = HttpUtils.sendBodyRequest(interfaceUrl, null, body);
		logger.debug("CDSS响应返回response:{}", resStr);
		logger.info("请求CDSS成功");
		// A blank response leaves the page's records untouched.
		if (StringUtils.isNotBlank(resStr)) {
			List<ProductInfoPO> updateList = this.responseHandle(resStr,dataList);
			if (!updateList.isEmpty()){
				productInfoManage.batchUpdateFieldsByIdWithTx(updateList,"medicalDisease",new String[] {"medicalSymptom"});
				logger.info("更新疾病症状{}", updateList.size());
			}else {
				logger.info("没有实际要更新的数据,请求接口的参数:{}",body);
			}
		}
	}

	/**
	 * Returns null for a null or empty list, which the caller treats as nothing to send. Otherwise
	 * the body has modelKey drugs, relationShipKey with both the drug-to-disease and
	 * drug-to-symptom keys, and rangeNames.
	 */
	protected String buildRequestBody(List<ProductInfoPO> poList) {
		if (CollectionUtil.isNotEmpty(poList)) {
			Map<String, Object> requestParam = new HashMap<>();
			requestParam.put("modelKey","drugs");
			requestParam.put("relationShipKey",new String[] {"drugs_to_disease","drugs_to_symptom"});
			List<String> generalNameList = Lists.newArrayList();
			// Blank general names are left out, so rangeNames can be shorter than the page, or
			// empty, while the body is still sent.
			poList.forEach(po -> {
				if (StringUtils.isNotBlank(po.getMedicalGeneralName())) {
					generalNameList.add(po.getMedicalGeneralName());
				}
			});
			requestParam.put("rangeNames",generalNameList);
			return JsonUtils.objectToJsonString(requestParam);
		}
		return null;
	}

	private String buildParameterUrl(List<ProductInfoPO> poList) throws UnsupportedEncodingException {
		StringBuffer bufferUrl = new StringBuffer();
		appendUrlParam(bufferUrl,"modelKey",AtlasModelEnum.DRUGS_MODEL.getKey());
		appendUrlParam(bufferUrl,"relationShipKey",RelationShipEnum.DRUGS_MODEL_TO_DISEASE_MODEL.getKey());
		appendUrlParam(bufferUrl,"relationShipKey",RelationShipEnum.DRUGS_MODEL_TO_SYMPTOM_MODEL.getKey());
		if (CollectionUtil.isNotEmpty(poList)) {
			poList.forEach(po -> {
				if (StringUtils.isNotBlank(po.getMedicalGeneralName())) {
					try {
						appendUrlParam(bufferUrl,"rangeNames",po.getMedicalGeneralName());
					} catch (UnsupportedEncodingException e) {
						logger.info("拼接url异常:{}", e);
					}
				}
			});
			// 接口地址不带参数时，把第一个&换成?
			if (StringUtils.isNotBlank(interfaceUrl) && interfaceUrl.indexOf("?") == -1) {
				bufferUrl.deleteCharAt(0);
				bufferUrl.insert(0, "?");
			}
			bufferUrl.insert(0, interfaceUrl);
		}
		return bufferUrl.toString();
	}

	private StringBuffer appendUrlParam(StringBuffer bufferUrl, String key, String value) throws UnsupportedEncodingException {
		if (null == bufferUrl) {
			bufferUrl = new StringBuffer();
		}
		bufferUrl.append("&")
				.append(null == key ? "" : URLEncoder.encode(key,DEFAULT_CHART_SET))
				.append("=")
				.append(null == value ? "" : URLEncoder.encode(value,DEFAULT_CHART_SET));
		return bufferUrl;
	}

	/**
	 * Returns every record of the page, filled where possible, only when the response has code
	 * 200, success true and non-empty data. Otherwise it returns an empty list and the caller
	 * skips the update.
	 */
	private List<ProductInfoPO> responseHandle(String resStr,List<ProductInfoPO> dataList) {
		List<ProductInfoPO> updateList = Lists.newArrayList();
		JSONObject jsonObject = JsonUtils.stringToJsonObject(resStr);
		// success is read as a string and parsed with Boolean.parseBoolean, so any casing of true
		// passes and a missing key fails.
		if ("200".equals(jsonObject.getString("code")) &&
		null != jsonObject.getString("success") &&
		Boolean.TRUE.equals(Boolean.parseBoolean(jsonObject.getString("success")))) {
			logger.info("请求cdss正常返回200,success");
			JSONArray dataArr = jsonObject.getJSONArray("data");
			if (CollectionUtil.isNotEmpty(dataArr)) {
				logger.info("请求cdss正常返回记录行数{}", dataArr.size());
				// Two maps from source drug name to its joined target names, one for diseases and
				// one for symptoms. Rows with any other relationship value are ignored.
				Map<String,StringBuffer> mapsourceRangeNameDisease = new HashMap<>();
				Map<String,StringBuffer> mapsourceRangeNameSymptom = new HashMap<>();
				for (int i=0; i < dataArr.size(); i++) {
					JSONObject d = dataArr.getJSONObject(i);
					String relationShip = d.getString("relationShip");
					String sourceRangeName = d.getString("sourceRangeName");
					String targetRangeName = d.getString("targetRangeName");
					if (RelationShipEnum.DRUGS_MODEL_TO_DISEASE_MODEL.getKey().equals(relationShip)) {
						if (null == mapsourceRangeNameDisease.get(sourceRangeName)) {
							mapsourceRangeNameDisease.put(sourceRangeName,new StringBuffer());
						}
						// Each target is prefixed with the separator, so drug A with diseases X
						// and Y builds ^X^Y.
						mapsourceRangeNameDisease.get(sourceRangeName).append(split).append(targetRangeName);
					} else if (RelationShipEnum.DRUGS_MODEL_TO_SYMPTOM_MODEL.getKey().equals(relationShip)) {
						if (null == mapsourceRangeNameSymptom.get(sourceRangeName)) {
							mapsourceRangeNameSymptom.put(sourceRangeName,new StringBuffer());
						}
						mapsourceRangeNameSymptom.get(sourceRangeName).append(split).append(targetRangeName);
					}
				}

				dataList.forEach(data -> {
					// Existing non-blank values are kept. A blank field is filled from the map,
					// matched by exact general name, with the leading separator dropped, so ^X^Y
					// becomes X^Y. A name with no match sets the field to null.
					if (StringUtils.isBlank(data.getMedicalDisease())) {
						StringBuffer stringBuffer = mapsourceRangeNameDisease.get(data.getMedicalGeneralName());
						if (null != stringBuffer && stringBuffer.length() > 1) {
							stringBuffer = new StringBuffer(stringBuffer.substring(1));
						}
						data.setMedicalDisease(stringBuffer == null ? null : stringBuffer.toString());
					}
					if (StringUtils.isBlank(data.getMedicalSymptom())) {
						StringBuffer stringBuffer = mapsourceRangeNameSymptom.get(data.getMedicalGeneralName());
						if (null != stringBuffer && stringBuffer.length() > 1) {
							stringBuffer = new StringBuffer(stringBuffer.substring(1));
						}
						data.setMedicalSymptom(stringBuffer == null ? null : stringBuffer.toString());
					}
					// Every record is added even when neither field changed, so the later update
					// covers the whole page.
					updateList.add(data);
				});
			}
		} else {
			logger.info("请求失败或返回数据为空:{}",resStr);
		}
		return updateList;
	}

	@Override
    protected String parseParam(String param) {
        return param;
    }

    @Override
    protected String getTaskName(String param) {
        return "CDSS获取疾病和症状更新至标品";
    }
}
