/*
 * Base for electronic price tag pushes. It reads the push URL and the store mapping from page
 * configuration, picks an implementation bean by third-party name, loads a product's store-level
 * price data, and posts JSON to the remote endpoint. Callers obtain an implementation through the
 * static route and then call handleWithTx. The shown HS subclass calls getConfig, then
 * getStoreMpInfo, then reqEptInterface once for each matching store.
 */
package com.calvatro.product.business.manage.third.price.ept.common;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.price.NormalPriceManage;
import com.calvatro.product.model.dto.price.MpPriceEptDTO;
import com.calvatro.product.model.enums.third.price.ept.ThirdPriceEptEnum;
import com.calvatro.product.model.vo.third.price.ept.dto.ElectronicPriceTagDTO;
import com.calvatro.product.model.vo.third.price.ept.dto.EptConfigDTO;
import com.calvatro.project.support.config.page.PageInfoManager;
import com.calvatro.util.spring.SpringApplicationContext;

import javax.annotation.Resource;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @ClassName: AbstractElectronicPriceTag
 * @Description: 电子价签抽象类
 */
public abstract class AbstractElectronicPriceTag implements ElectronicPriceTag {

	private final Logger logger = LoggerFactory.getLogger(AbstractElectronicPriceTag.class);

	@Resource
	private NormalPriceManage normalPriceManage;

	@Resource
	private PageInfoManager pageInfoManager;

	@Override
	public EptConfigDTO getConfig() {
		// Both values are read from PageInfoManager keys. The mapping stays a raw JSON string,
		// which the subclass parses itself, and nothing is validated here.
		EptConfigDTO eptConfigDTO = new EptConfigDTO();
		eptConfigDTO.setEptUrl(pageInfoManager.getStringByKey("EPT_URL"));
		eptConfigDTO.setEptMapping(pageInfoManager.getStringByKey("EPT_MAPPING"));
		return eptConfigDTO;
	}

	 /**
	  * 方法实现说明：根据第三方名称实例化对应的子类对象
	  */
    public static ElectronicPriceTag route(ElectronicPriceTagDTO electronicPriceTagDTO) {
		// Only the HS name is matched. Any other eptName, or a null one, leaves this null, so a
		// null return means no implementation matched.
		ElectronicPriceTag orderPushThird = null;
		if (ThirdPriceEptEnum.EPT_HS.getCode().equals(electronicPriceTagDTO.getEptName())) {
			orderPushThird = (ElectronicPriceTag) SpringApplicationContext.getBean("hsElectronicPriceTag");
		}
		return orderPushThird;
    }

	protected MpPriceEptDTO getStoreMpInfo(ElectronicPriceTagDTO electronicPriceTagDTO) {
		// For price level 3 the sale price with tax is replaced by the merchant sale price with
		// tax, so callers read salePriceWithTax at every level. A null price level throws
		// NullPointerException when intValue unboxes it.
		MpPriceEptDTO mpPriceEptDTO = normalPriceManage.getEptStoreMpPriceByItemId(electronicPriceTagDTO.getMpId());
		// 处理下批发价的情况，门店商品层级
		if(3 == mpPriceEptDTO.getPriceLevel().intValue()){
			mpPriceEptDTO.setSalePriceWithTax(mpPriceEptDTO.getMerchantSalePriceWithTax());
		}
		return  mpPriceEptDTO;
	}

	/**
	 * 方法实现说明：电子接口调用
	 */
	protected void reqEptInterface(String requestUrl,String requestData) {
		if (logger.isDebugEnabled()) {
			logger.debug("入参: requestUrl=" + requestUrl + ";requestData=" + requestData);
		}

		// The header declares the same UTF-8 charset as the entity below, so the receiver decodes
		// the JSON body with the encoding it was written in.
		HttpPost httpPost = new HttpPost(requestUrl);
		httpPost.addHeader("Content-Type",  "application/json; charset=UTF-8");
		httpPost.setEntity(new StringEntity(requestData, "UTF-8"));

		// A new client is created per request and closed by try-with-resources. Every exception is
		// logged and swallowed, so a failed push does not stop the pushes that follow. A non-2xx
		// HTTP status is logged as a failure.
		try(CloseableHttpClient httpClient = HttpClients.createDefault()) {
			HttpResponse httpResponse = httpClient.execute(httpPost);
			// The body is read before the status check, so it is logged at debug level even for a
			// non-2xx response. The method returns nothing, so callers cannot tell a success from
			// a failure.
			String respContent = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
			if (logger.isDebugEnabled()) {
				logger.debug("出参:" + respContent);
			}
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			if (statusCode < 200 || statusCode >= 300) {
				logger.error("电子价签接口返回状态异常: " + statusCode);
			}

		} catch (Exception e) {
			OdyExceptionFactory.log(e);
			logger.error("电子价签接口调用异常" + e);
		}
	}
}
