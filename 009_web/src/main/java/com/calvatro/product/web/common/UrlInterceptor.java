/*
 * Builds each request's ProductAccessContainer from the first URL path segment and stores it in
 * SessionUtil for the length of the request. preHandle picks the builder for the request type. The
 * builder reads the user, employee or channel data from the user client containers and throws a
 * business exception when required login data is missing. afterCompletion clears the thread-local
 * value, so a pooled thread does not carry one request's identity into the next.
 */
package com.calvatro.product.web.common;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.model.common.ProductAccessContainer;
import com.calvatro.product.model.enums.common.RequestTypeEnum;
import com.calvatro.user.client.api.DomainContainer;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.client.model.dto.AuthMerchantDTO;
import com.calvatro.user.client.model.dto.AuthStoreDTO;
import com.calvatro.user.client.model.dto.AuthWarehouseDTO;
import com.calvatro.user.client.model.dto.MerchantInfo;
import com.calvatro.user.client.model.dto.StoreInfo;
import com.calvatro.user.client.model.dto.UserInfo;
import com.calvatro.user.client.model.dto.WarehouseInfo;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.ModelAndView;

@Deprecated
public class UrlInterceptor implements HandlerInterceptor {

    private static final Logger LOGGER = LoggerFactory.getLogger(UrlInterceptor.class);

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
        String fullUrl = request.getRequestURI();
        // Removes every occurrence of the context path before splitting. For example,
        // "/back-product-web/back/product/list" becomes "/back/product/list", which splits into
        // ["", "back", "product", "list"], so urlParts[1] is "back".
        fullUrl = fullUrl.replaceAll("/back-product-web", "");
        String[] urlParts = fullUrl.split("/");
        String pathTypeStr = urlParts[1];
        ProductAccessContainer accessContainer;
        // The segment is turned into a type by RequestTypeEnum.valueOfType. Any type without a
        // case here is refused with 100268.
        switch (RequestTypeEnum.valueOfType(pathTypeStr)) {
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
                throw OdyExceptionFactory.businessException("100268");
        }
        // Stored only after the builder returns. If a builder throws, the request stops here and
        // nothing is set.
        SessionUtil.setAccessContainerThreadLocal(accessContainer);
        return true;
    }

    @Override
    public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler, ModelAndView modelAndView) {

    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {
        // Runs after the request completes, including when the handler threw, so the thread-local
        // value set in preHandle is dropped.
        SessionUtil.remove();
    }

    /**
     * 获取前台用户必须登录才能访问的路径
     */
    private ProductAccessContainer getExtraLoginAccessContainer() {
        // Fails with 100263 when UserContainer holds no front-end user, so these paths need a
        // logged-in shopper.
        ProductAccessContainer accessContainer = new ProductAccessContainer();
        UserInfo userCache = UserContainer.getUserInfo();
        if (userCache == null) {
            throw OdyExceptionFactory.businessException("100263");
        }
        accessContainer.setFrontUserId(userCache.getUserId());
        accessContainer.setFrontUserName(userCache.getUsername());
        accessContainer.setFrontUserMobile(userCache.getMobile());
        return accessContainer;
    }

    /**
     * 获取商品中心的open路径， 不校验
     */
    private ProductAccessContainer getOpenApiAccessContainer() {
        // Open API and internal paths both get an empty container with no identity fields.
        return new ProductAccessContainer();
    }

    /**
     * 获取商品中心内部调用路径，不校验
     */
    private ProductAccessContainer getInsideAccessContainer() {
        return new ProductAccessContainer();
    }

    /**
     * 获取前台未登录也能访问的路径，只带渠道编码
     */
    private ProductAccessContainer getExtraAccessContainer() {
        ProductAccessContainer productAccessContainer = new ProductAccessContainer();
        // No login is needed here. Only the channel code from DomainContainer is passed on.
        String channelCode = DomainContainer.getChannelCode();
        productAccessContainer.setChannelCode(channelCode);
        return productAccessContainer;
    }

    /**
     * 获取后台管理系统登录访问路径
     */
    private ProductAccessContainer getBackAccessContainer() {
        // Requires both employee info and EmployeeContainer.isLogin(). Either one missing throws
        // 100263, and the container filled so far is thrown away.
        ProductAccessContainer accessContainer = new ProductAccessContainer();
        UserInfo userCache = EmployeeContainer.getUserInfo();
        if (userCache == null) {
            throw OdyExceptionFactory.businessException("100263");
        }
        accessContainer.setBackendUserId(userCache.getUserId());
        accessContainer.setBackendUserName(userCache.getUsername());

        if (!EmployeeContainer.isLogin()) {
            throw OdyExceptionFactory.businessException("100263");
        }
        // The merchant, store and warehouse sections are each optional. When one is present, the
        // container gets both the info object and a flat list of the authorized ids taken from its
        // auth list.
        MerchantInfo merchantInfo = EmployeeContainer.getMerchantInfo();
        if (merchantInfo != null) {
            accessContainer.setMerchantInfo(merchantInfo);
            List<Long> authMerchantIds = new ArrayList<>();
            for (AuthMerchantDTO authMerchant : merchantInfo.getAuthMerchantList()) {
                authMerchantIds.add(authMerchant.getMerchantId());
            }
            accessContainer.setAuthMerchantIds(authMerchantIds);
        }
        StoreInfo storeInfo = EmployeeContainer.getStoreInfo();
        if (storeInfo != null) {
            accessContainer.setStoreInfo(storeInfo);
            List<Long> authStoreIds = new ArrayList<>();
            for (AuthStoreDTO authStoreDTO : storeInfo.getAuthStoreList()) {
                authStoreIds.add(authStoreDTO.getStoreId());
            }
            accessContainer.setAuthStoreIds(authStoreIds);
        }
        WarehouseInfo warehouseInfo = EmployeeContainer.getWarehouseInfo();
        if (warehouseInfo != null) {
            accessContainer.setWarehouseInfo(warehouseInfo);
            List<Long> authWarehouseIds = new ArrayList<>();
            for (AuthWarehouseDTO authWarehouseDTO : warehouseInfo.getAuthWarehouseList()) {
                authWarehouseIds.add(authWarehouseDTO.getWarehouseId());
            }
            accessContainer.setAuthWarehouseIds(authWarehouseIds);
        }
        return accessContainer;
    }
}
