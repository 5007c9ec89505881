/*
 * Spring MVC interceptor that, before each handler runs, classifies the request by the first path
 * segment after the service base path and builds a ProductAccessContainer for that request type.
 * The container is stored through SessionUtil for the current thread and removed in
 * afterCompletion. Login-type and back-office requests read the current user from UserContainer
 * and fail with 105003 when none is present, and back-office requests also collect authorized
 * merchant and store IDs.
 */
package com.calvatro.product.api.common;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.facade.merchant.MerchantRpcService;
import com.calvatro.product.model.common.ProductAccessContainer;
import com.calvatro.product.model.enums.common.RequestTypeEnum;
import com.calvatro.user.client.api.DomainContainer;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.client.model.dto.AuthMerchantDTO;
import com.calvatro.user.client.model.dto.AuthStoreDTO;
import com.calvatro.user.client.model.dto.UserInfo;

import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.ModelAndView;

public class UrlInterceptor implements HandlerInterceptor {
	private static final Logger LOGGER = LoggerFactory.getLogger(UrlInterceptor.class);

	/**
	 * Base path removed from the request URI before the type segment is read; the one-argument
	 * constructor replaces it.
	 */
	private String serviceBaseUrl = "/back-product-service";
	@Autowired
	private MerchantRpcService merchantRpcService;

	public UrlInterceptor() {

	}

	public UrlInterceptor(String serviceUrl) {
		this.serviceBaseUrl = serviceUrl;
	}

	@Override
	public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler)  {
		String fullUrl = request.getRequestURI();
		// replaceAll treats serviceBaseUrl as a regular expression and removes every match, not
		// only a leading one.
		fullUrl = fullUrl.replaceAll(serviceBaseUrl, "");
		// Example: /back-product-service/extra/v2/product/save becomes /extra/v2/product/save,
		// which splits into "", "extra", "v2", "product", "save", so index 1 holds "extra"; index
		// 0 is empty because of the leading slash.
		String[] urlParts = fullUrl.split("/");// /extra/v2/product/save
		String pathTypeStr = urlParts[1];
		ProductAccessContainer accessContainer;
		// Any value that matches none of the cases ends in business exception 105002, so the
		// handler is not reached.
		switch (RequestTypeEnum.valueOfType(pathTypeStr)){
			case EXTRA_LOGIN:
				accessContainer = getExtraLoginAccessContainer();
				break;
			case OPEN_API:
				accessContainer = getOpenApiAccessContainer();
				break;
			case INSIDE:
				accessContainer = getInsideAccessContainer();
				break;
			case EXTRA:
				accessContainer = getExtraAccessContainer();
				break;
			case BACK:
				accessContainer = getBackAccessContainer();
				break;
			default:
				throw OdyExceptionFactory.businessException("105002");
		}
		// Returns true once a container is built, and failures surface as exceptions instead of a
		// false return.
		SessionUtil.setAccessContainerThreadLocal(accessContainer);
		return true;
	}

	/**
	 * Open API and inside requests get an empty container with no user or channel data.
	 */
	private ProductAccessContainer getOpenApiAccessContainer() {
		return new ProductAccessContainer();
	}

	private ProductAccessContainer getInsideAccessContainer() {
		return new ProductAccessContainer();
	}

	@Override
	public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler, ModelAndView modelAndView)  {
	}

	@Override
	public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex)  {
		// Clearing the ThreadLocal here keeps a reused worker thread from carrying this request's
		// container into the next one.
		SessionUtil.remove();
	}


	/**
	 * 获取前台登录接口权限容器
	 * @return
	 */
	private ProductAccessContainer getExtraLoginAccessContainer() {
		ProductAccessContainer accessContainer = new ProductAccessContainer();
		UserInfo userCache = UserContainer.getUserInfo();
		if (userCache == null) {
			throw OdyExceptionFactory.businessException("105003");
		}
		accessContainer.setFrontUserId(userCache.getId());
		accessContainer.setFrontUserName(userCache.getUsername());
		accessContainer.setFrontUserMobile(userCache.getMobile());

		return accessContainer;
	}

	/**
	 * 获取前台接口权限容器
	 * @return
	 */
	private ProductAccessContainer getExtraAccessContainer() {
		ProductAccessContainer productAccessContainer = new ProductAccessContainer();
		// The channel code comes from DomainContainer and is stored without a null check.
		String channelCode = DomainContainer.getChannelCode();
		productAccessContainer.setChannelCode(channelCode);
		return productAccessContainer;
	}

	/**
	 * 获取后台接口权限容器
	 * @return
	 */
	private ProductAccessContainer getBackAccessContainer() {
		ProductAccessContainer accessContainer = new ProductAccessContainer(); // 线程缓存容器

		UserInfo userCache = UserContainer.getUserInfo();
		if (userCache == null) {
			throw OdyExceptionFactory.businessException("105003");
		}
		accessContainer.setBackendUserId(userCache.getId());
		accessContainer.setBackendUserName(userCache.getUsername());
		// Merchant and store permissions are fetched in separate try blocks, so a failure in one
		// is logged and leaves only that ID list unset while the request still proceeds.
		try {
			List<Long> authMerchantIds = EmployeeContainer.getMerchantInfo().getAuthMerchantList().stream().map(AuthMerchantDTO::getMerchantId).collect(Collectors.toList());
			accessContainer.setAuthMerchantIds(authMerchantIds);
		} catch (Exception e) {
			OdyExceptionFactory.log(e);
			LOGGER.error("userId:{}获取商家权限失败",userCache.getId());
		}
		try {
			List<Long> authStoreIds = EmployeeContainer.getStoreInfo().getAuthStoreList().stream().map(AuthStoreDTO::getStoreId).collect(Collectors.toList());
			accessContainer.setAuthStoreIds(authStoreIds);
		} catch (Exception e) {
			OdyExceptionFactory.log(e);
			LOGGER.error("userId:{}获取店铺权限失败",userCache.getId());
		}


		return accessContainer;
	}



}
