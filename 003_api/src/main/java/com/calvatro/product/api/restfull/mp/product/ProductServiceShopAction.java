/*
 * Serves three POST endpoints for a product's service shops and a merchant's certificates. Two of
 * them delegate to ProductServiceShopManage. The third builds a remote request and calls it
 * through SoaSdk, choosing certificate types from the request, then from configuration, then from
 * a constant list. Invalid input on the first and third endpoints returns a result object with an
 * error code rather than throwing.
 */
package com.calvatro.product.api.restfull.mp.product;

import com.calvatro.product.business.manage.product.ProductServiceShopManage;
import com.calvatro.product.business.utils.ConfigReadUtil;
import com.calvatro.product.model.common.BaseResult;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.product.InputProductServiceShopVo;
import com.calvatro.product.model.product.ResultData;
import com.calvatro.product.model.vo.mp.base.QueryMerchantOrgCertificateVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.QureyMerchantOrgCertificateByIdRequest;
import ody.soa.merchant.response.QureyMerchantOrgCertificateByIdResponse;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping({"/{type}/serviceShop"})
@Api("服务门店")
public class ProductServiceShopAction {
    // Spring injects this, and it backs the shop address and shop list lookups.
    @Autowired
    private ProductServiceShopManage productServiceShopManage;

    @ApiOperation("根据商品id获取服务门店的省市区")
    @PostMapping({"getshopAddressCodeList"})
    @ResponseBody
    public ResultData getshopAddressCodeList(@ApiParam("入参") @RequestBody InputProductServiceShopVo inputProductServiceShopVo) {
        // Only an mpId equal to 0 is rejected here, with code "1". Any other value, including a
        // negative one, is passed to the manage layer.
        if (inputProductServiceShopVo.getMpId() == 0L) {
            ResultData resultData = new ResultData();
            resultData.setCode("1");
            resultData.setMessage("数据异常");
            return resultData;
        } else {
            return this.productServiceShopManage.getshopAddressCodeList(inputProductServiceShopVo.getMpId());
        }
    }

    @ApiOperation("根据商家商品ID查找店铺")
    @PostMapping({"getShopListByParam"})
    @ResponseBody
    public ResultData getShopListByParam(@ApiParam("入参") @RequestBody InputProductServiceShopVo inputProductServiceShopVo, @ApiParam("入参") @RequestParam(value = "pageIndex",defaultValue = "1",required = false) int pageIndex, @ApiParam("入参") @RequestParam(value = "pageSize",defaultValue = "10",required = false) int pageSize) {
        // pageIndex and pageSize come from the query string, not the body, and default to 1 and 10
        // when absent. They are forwarded unchecked, so 0 or negative values reach the manage
        // layer as given.
        return this.productServiceShopManage.listProductServiceShopByParam(inputProductServiceShopVo, pageIndex, pageSize);
    }

    @ApiOperation("根据商家商品ID查询商家对应的资质")
    @PostMapping({"getMerchantOrgCertificate"})
    @ResponseBody
    public BaseResult getMerchantOrgCertificate(@RequestBody QueryMerchantOrgCertificateVO paramVO){
        // A missing merchantId ends the request with code 1001 before any remote call is made.
        if(null == paramVO.getMerchantId()){
            return BaseResult.failWith("1001","merchantId 参数为空",null);
        }
        Long merchantId = paramVO.getMerchantId();
        List<String> certificateTypeList = paramVO.getCertificateTypeList();
        // For example, a request with no certificate types, or an empty list, is filled with the
        // default types, so the remote call always receives a non-empty list.
        if(CollectionUtils.isEmpty(certificateTypeList)){
            certificateTypeList = getMerchantDefaultCertificateTypes();
        }
        // The remote list becomes the data of a success result with code "0". This endpoint adds
        // no failure path of its own after the call.
        List<QureyMerchantOrgCertificateByIdResponse> response = getMerchantOrgCertificate(merchantId,certificateTypeList);
        BaseResult result = new BaseResult();
        result.setCode("0");
        result.setMessage("返回成功");
        result.setData(response);
        return result;
    }

    // Builds the certificate request and invokes it synchronously through SoaSdk. The response
    // type is what the SDK returns for this request type.
    private List<QureyMerchantOrgCertificateByIdResponse> getMerchantOrgCertificate(Long merchantId,List<String> certificateTypeList){
        QureyMerchantOrgCertificateByIdRequest request = new QureyMerchantOrgCertificateByIdRequest();
        request.setMerchantId(merchantId);
        request.setCertificateTypeList(certificateTypeList);
        return SoaSdk.invoke(request);
    }

    // The configured values under PRODUCT_SERVICE_CERTIFICATE_TYPE take priority.
    // CollectionUtils.isNotEmpty treats null and empty alike, so either case falls back to
    // MpCommonConstant.CERTIFICATE_TYPE_LIST.
    private List<String> getMerchantDefaultCertificateTypes(){
        List<String> certificateTypeList = ConfigReadUtil.getStringValues("PRODUCT_SERVICE_CERTIFICATE_TYPE");
        return CollectionUtils.isNotEmpty(certificateTypeList) ? certificateTypeList : MpCommonConstant.CERTIFICATE_TYPE_LIST;
    }
}
