/*
 * Works out how many more units of a product a user may buy. It joins per-product limit rows from
 * MpInfoManage with the user's purchase counts from the order service, called through SoaSdk.
 * getCanBuyNum handles one product and passes type-4 products to getCombineGoodsLimitNum;
 * getBatchCanBuyNum and getCombineBatchCanBuyNum handle lists. A result of -1 means no limit was
 * found; any other result is a remaining count floored at 0. For a combine, each child's limit is
 * divided by how many of that child one combine holds, and the smallest result wins.
 */
package com.calvatro.product.business.manage.product.impl;

import com.calvatro.product.business.manage.mp.MpCombineManage;
import com.calvatro.product.business.manage.mp.MpInfoManage;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.mp.MerchantProductCombineDTO;
import com.calvatro.product.model.dto.mp.ProductLimitDTO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.mp.MpCombineGroupOutVO;
import com.calvatro.product.model.vo.mp.MpCombineOutVO;
import com.calvatro.soa.InputDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import ody.soa.SoaSdk;
import ody.soa.oms.request.OrderQueryListProductBoughtRequest;
import ody.soa.oms.response.OrderQueryListProductBoughtResponse;
import ody.soa.product.request.MerchantProductListProductLimitRequest;
import ody.soa.product.response.MerchantProductListProductLimitResponse;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class ProductLimitRemoteService {


    /**
     * Source of the per-product limit rows; every limit lookup here goes through its
     * listProductLimit.
     */
    @Autowired
    private MpInfoManage mpInfoManage;

    /**
     * Used only by getCombineBatchCanBuyNum to turn combine ids into their groups of child
     * products.
     */
    @Autowired
    private MpCombineManage mpCombineManage;

    /**
     * Sends a type-1 limit request for one mpid and returns the first row, or null when the
     * manager returns nothing.
     */
    private MerchantProductListProductLimitResponse getProductInfoLimit(Long mpid){
        MerchantProductListProductLimitRequest request = new MerchantProductListProductLimitRequest();
        request.setType(1);
        request.setMpidList(Collections.singletonList(mpid));
        InputDTO<MerchantProductListProductLimitRequest> inputDTO = new InputDTO<>();
        inputDTO.setData(request);
        List<MerchantProductListProductLimitResponse> respList = mpInfoManage.listProductLimit(inputDTO);
        return CollectionUtils.isEmpty(respList) ? null : respList.get(0);
    }

    /**
     * Returns only the first row of the SOA response; callers then check that row for null.
     */
    private OrderQueryListProductBoughtResponse getOrderInfoLimit(OrderQueryListProductBoughtRequest request){
        return SoaSdk.invoke(request).get(0);
    }

    /**
     * Batch form of getProductInfoLimit; an empty result becomes null, which callers catch with
     * CollectionUtils.isEmpty.
     */
    private List<MerchantProductListProductLimitResponse> getBatchProductInfoLimit(List<Long> mpidList){
        MerchantProductListProductLimitRequest request = new MerchantProductListProductLimitRequest();
        request.setType(1);
        request.setMpidList(mpidList);
        InputDTO<MerchantProductListProductLimitRequest> inputDTO = new InputDTO<>();
        inputDTO.setData(request);
        List<MerchantProductListProductLimitResponse> respList = mpInfoManage.listProductLimit(inputDTO);
        return CollectionUtils.isEmpty(respList) ? null : respList;
    }

    /**
     * Returns every purchase row; rows are later matched to products by mpid, not by position.
     */
    private List<OrderQueryListProductBoughtResponse> getBatchOrderInfoLimit(OrderQueryListProductBoughtRequest request){
        return SoaSdk.invoke(request);
    }

    /**
     * 计算商品可购买数量
     * @param mpid
     * @return
     */
    public Integer getCanBuyNum(Long userId,Long mpid, MerchantProductVO resultVO) {
        // -1 is the "no limit" value returned whenever no limit row or limit value applies.
        int canBuyNum = -1;
        Integer typeOfProduct = resultVO.getTypeOfProduct();
        // 4: 组套商品
        if (Objects.equals(typeOfProduct, 4)) {
            return getCombineGoodsLimitNum(canBuyNum,userId,resultVO);
        }
        //库存按商品累计, 购买按照活动时间区间
        MerchantProductListProductLimitResponse response = getProductInfoLimit(mpid);
        if(Objects.isNull(response)){
            return canBuyNum;
        }
        Integer limitQuantity = response.getLimitQuantity();
        Integer limitOrderQuantity = response.getLimitOrderQuantity();
        // An order quantity takes precedence and is returned as is, without subtracting anything
        // the user has already bought.
        if(Objects.nonNull(limitOrderQuantity)){
            return limitOrderQuantity;
        }
        if(Objects.isNull(limitQuantity)){
            return canBuyNum;
        }
        // A call without a user cannot look up purchases, so it gets the whole limit.
        if(Objects.isNull(userId)){
            return limitQuantity;
        }
        OrderQueryListProductBoughtRequest request = new OrderQueryListProductBoughtRequest();
        request.setUserId(userId);
        OrderQueryListProductBoughtRequest.ProductInfo productInfo = new OrderQueryListProductBoughtRequest.ProductInfo();
        productInfo.setMpid(mpid);
        // Purchases are counted only inside the start and end time carried by the limit row.
        productInfo.setStartTime(response.getStartTime());
        productInfo.setEndTime(response.getEndTime());
        request.setProductInfoList(Collections.singletonList(productInfo));
        OrderQueryListProductBoughtResponse orderResp = getOrderInfoLimit(request);
        if(Objects.isNull(orderResp)){
            return limitQuantity;
        }
        // Example: a limit of 5 with 7 already bought gives -2, which Math.max turns into 0.
        canBuyNum = limitQuantity - orderResp.getBuyNum();
        return Math.max(canBuyNum, 0);
    }

    /**
     * 批量
     * @param userId
     * @return
     */
    public List<ProductLimitDTO> getBatchCanBuyNum(Long userId, List<Long> mpidList){
        //库存按商品累计, 购买按照活动时间区间
        List<ProductLimitDTO> productLimitList = new LinkedList<>();
        // When no limit rows come back, the result is an empty list rather than one -1 entry per
        // mpid.
        List<MerchantProductListProductLimitResponse> productList = getBatchProductInfoLimit(mpidList);
        if(CollectionUtils.isEmpty(productList)){
            return productLimitList;
        }
        // Without a user, each requested mpid still gets an entry, -1 unless a row matches. Here
        // the limit quantity is checked before the order quantity, the reverse of the user branch
        // below.
        if(Objects.isNull(userId)){
            for(Long mpid : mpidList){
                ProductLimitDTO dto = new ProductLimitDTO();
                dto.setCanBuyNum(-1);
                dto.setMpid(mpid);
                for(MerchantProductListProductLimitResponse response : productList){
                    if(!Objects.equals(mpid, response.getMpid())){
                        continue;
                    }
                    //limit_quantity 限购 limitOrderQuantity 限时抢购
                    if(Objects.nonNull(response.getLimitQuantity())){
                        dto.setCanBuyNum(response.getLimitQuantity());
                    }else if(Objects.nonNull(response.getLimitOrderQuantity())){
                        dto.setCanBuyNum(response.getLimitOrderQuantity());
                    }
                    break;
                }
                productLimitList.add(dto);
            }
            return productLimitList;
        }
        // One order-service call covers every product that has a limit row.
        List<OrderQueryListProductBoughtResponse> orderRespList = getUserBuyNum(userId, productList);
        for(Long mpid : mpidList){
            ProductLimitDTO dto = new ProductLimitDTO();
            dto.setCanBuyNum(-1);
            dto.setMpid(mpid);
            for(MerchantProductListProductLimitResponse product : productList){
                if(!mpid.equals(product.getMpid())){
                    continue;
                }
                // With a limit quantity but no purchase row for the mpid, the entry keeps -1
                // because nothing is set.
                if(Objects.nonNull(product.getLimitOrderQuantity())){
                    dto.setCanBuyNum(product.getLimitOrderQuantity());
                }else if(Objects.nonNull(product.getLimitQuantity())){
                    for(OrderQueryListProductBoughtResponse order : orderRespList){
                        if(mpid.equals(order.getMpid())){
                            // Example: a limit of 4 with 1 bought gives 3.
                            dto.setCanBuyNum(Math.max(product.getLimitQuantity() - order.getBuyNum(), 0));
                            break;
                        }
                    }
                }
                break;
            }
            productLimitList.add(dto);
        }
        return productLimitList;
    }

    /**
     * 组套返回可购数
     * @param userId
     * @param mpidList
     * @return
     */
    public List<ProductLimitDTO> getCombineBatchCanBuyNum(Long userId, List<Long> mpidList){
        List<ProductLimitDTO> productLimitList = new LinkedList<>();
        if(CollectionUtils.isEmpty(mpidList)){
            return productLimitList;
        }
        MerchantProductCombineDTO merchantProductCombineDTO = new MerchantProductCombineDTO();
        // The page size is set to the number of ids, so all requested combines come back in one
        // page.
        merchantProductCombineDTO.setCurrentPage(1);
        merchantProductCombineDTO.setItemsPerPage(mpidList.size());
        merchantProductCombineDTO.setMpIds(mpidList);
        PageResult<MerchantProductCombineDTO> result = mpCombineManage.listCombineStoreMerchantProductByMpIdsAndPage(merchantProductCombineDTO);
        if(Objects.isNull(result) || CollectionUtils.isEmpty(result.getListObj())){
            return productLimitList;
        }
        List<MpCombineGroupOutVO> combineList = new LinkedList<>();
        for(MerchantProductCombineDTO dto : result.getListObj()){
            for(MpCombineGroupOutVO vo : dto.getMpCombineGroupList()){
                // Each group is stamped with its parent combine's id, so results are keyed by
                // combine id.
                vo.setId(dto.getId());
                combineList.add(vo);
            }
        }
        // Child ids are collected without duplicates, so one limit query covers children shared by
        // several combines.
        List<Long> childMpidList = getMipdList(combineList);
        List<MerchantProductListProductLimitResponse> productList = getBatchProductInfoLimit(childMpidList);
        if(CollectionUtils.isEmpty(productList)){
            return productLimitList;
        }

        // Stays empty for anonymous callers, so no purchases are subtracted.
        List<OrderQueryListProductBoughtResponse> orderRespList = new ArrayList<>();
        if(Objects.nonNull(userId)){
            orderRespList = getUserBuyNum(userId, productList);
        }
        for(MpCombineGroupOutVO combine : combineList){
            ProductLimitDTO dto = new ProductLimitDTO();
            // -1 means no child with a limit has been seen yet. combineGoodsBuyNum holds the
            // purchased sets counted against the current minimum.
            int combineGoodsLimitQuantity = -1;
            int combineGoodsBuyNum = 0;
            // The inner loop stops at the first child matching this product, so each product
            // counts once per combine.
            for(MerchantProductListProductLimitResponse product : productList){
                for(MpCombineOutVO childProduct : combine.getMpCombineList()){
                    if(!Objects.equals(childProduct.getSubMpId(), product.getMpid())){
                        continue;
                    }
                    // A missing or non-positive count per combine is treated as 1.
                    int subNum = Objects.nonNull(childProduct.getSubNum()) && childProduct.getSubNum() > 0 ? childProduct.getSubNum() : 1;
                    Integer limitQuantity = product.getLimitQuantity();
                    int limitType = 0;
                    if (Objects.nonNull(product.getLimitOrderQuantity())) {
                        limitType = 1;
                        limitQuantity = product.getLimitOrderQuantity();
                    }
                    if (Objects.isNull(limitQuantity)) {
                        break;
                    }
                    // Example: a child limit of 10 with 3 per combine allows 3 combines.
                    limitQuantity = Integer.divideUnsigned(limitQuantity, subNum);
                    if (limitType == 0 && Objects.nonNull(userId)) {
                        int buyNumTotal = 0;
                        for (OrderQueryListProductBoughtResponse order : orderRespList) {
                            if (Objects.equals(product.getMpid(), order.getMpid())) {
                                buyNumTotal += order.getBuyNum();
                                break;
                            }
                        }
                        // Rounds purchased units up to whole combines. Example: 4 bought with 3
                        // per combine counts as 2.
                        buyNumTotal = (int)Math.ceil(buyNumTotal / (subNum * 1d));
                        int canBuyNum = limitQuantity - buyNumTotal;
                        //影响总的
                        if ((combineGoodsBuyNum <= buyNumTotal)
                                && (canBuyNum < combineGoodsLimitQuantity)
                                || combineGoodsLimitQuantity == -1) {
                            combineGoodsBuyNum = buyNumTotal;
                        } else {
                            // 最终的已购不应超过剩余的限购
                            if (combineGoodsLimitQuantity - combineGoodsBuyNum > limitQuantity) {
                                combineGoodsBuyNum = 0;
                            }
                        }
                    }
                    // The combine limit is the smallest per-child limit, so a larger one leaves it
                    // unchanged.
                    if (combineGoodsLimitQuantity != -1 && combineGoodsLimitQuantity <= limitQuantity) {
                        break;
                    }
                    combineGoodsLimitQuantity = limitQuantity;
                    break;
                }
            }
            // Combines where no child has a limit are left out of the result.
            if(combineGoodsLimitQuantity == -1){
                continue;
            }
            dto.setMpid(combine.getId());
            // Example: a child limit of 3 combines with 2 combines bought gives 1.
            dto.setCanBuyNum(Math.max(combineGoodsLimitQuantity - combineGoodsBuyNum, 0));
            productLimitList.add(dto);
        }
        return productLimitList;
    }
    /**
     * 计算组套限购数
     *
     * 子商品限购数按组套内份数向下取整, 取各子商品中最小的限购数
     */
    private Integer getCombineGoodsLimitNum(int canBuyNum, Long userId, MerchantProductVO resultVO) {
        // Child ids come only from the first combine group; getMipdList falls back to the
        // product's own id when there are no groups.
        List<Long> mpidList = getMipdList(resultVO);
        List<MerchantProductListProductLimitResponse> productList = getBatchProductInfoLimit(mpidList);
        int combineGoodsLimitQuantity = -1;

        int combineGoodsBuyNum = 0;
        if (CollectionUtils.isEmpty(productList)
                || CollectionUtils.isEmpty(resultVO.getMpCombineGroupList())) {
            return canBuyNum;
        }
        List<MpCombineOutVO> mpCombineGroupList = resultVO.getMpCombineGroupList().get(0).getMpCombineList();
        List<OrderQueryListProductBoughtResponse> orderRespList = new ArrayList<>();
        // Builds the same order request as getUserBuyNum, one ProductInfo per limit row.
        if(Objects.nonNull(userId)){
            OrderQueryListProductBoughtRequest request = new OrderQueryListProductBoughtRequest();
            List<OrderQueryListProductBoughtRequest.ProductInfo> productInfoList = new LinkedList<>();
            productList.forEach(
                    item->{
                        OrderQueryListProductBoughtRequest.ProductInfo productInfo = new OrderQueryListProductBoughtRequest.ProductInfo();
                        // BeanUtils copies the properties the two types share, such as mpid and
                        // the start and end time, from the limit row.
                        BeanUtils.copyProperties(item, productInfo);
                        productInfoList.add(productInfo);
                    }
            );
            request.setUserId(userId);
            request.setProductInfoList(productInfoList);
            orderRespList = getBatchOrderInfoLimit(request);
        }

        // The loops are nested the other way round from the batch method: children outside, limit
        // rows inside. The per-child arithmetic is the same.
        for (MpCombineOutVO combine : mpCombineGroupList) {
            for (MerchantProductListProductLimitResponse product : productList) {
                if (Objects.equals(combine.getSubMpId(), product.getMpid())) {
                    int subNum = Objects.nonNull(combine.getSubNum()) && combine.getSubNum() > 0 ? combine.getSubNum() : 1;
                    Integer limitQuantity = product.getLimitQuantity();
                    int limitType = 0;
                    if (Objects.nonNull(product.getLimitOrderQuantity())) {
                        limitType = 1;
                        limitQuantity = product.getLimitOrderQuantity();
                    }
                    if (Objects.isNull(limitQuantity)) {
                        break;
                    }
                    limitQuantity = Integer.divideUnsigned(limitQuantity, subNum);
                    if (limitType == 0 && Objects.nonNull(userId)) {
                        int buyNumTotal = 0;
                        for (OrderQueryListProductBoughtResponse order : orderRespList) {
                            if (Objects.equals(product.getMpid(), order.getMpid())) {
                                buyNumTotal += order.getBuyNum();
                                break;
                            }
                        }
                        buyNumTotal = (int)Math.ceil(buyNumTotal / (subNum * 1d));
                        int canBuyNumPara = limitQuantity - buyNumTotal;
                        //影响总的
                        if ((combineGoodsBuyNum <= buyNumTotal)
                                && (canBuyNumPara < combineGoodsLimitQuantity)
                                || combineGoodsLimitQuantity == -1) {
                            combineGoodsBuyNum = buyNumTotal;
                        } else {
                            // 最终的已购不应超过剩余的限购
                            if (combineGoodsLimitQuantity - combineGoodsBuyNum > limitQuantity) {
                                combineGoodsBuyNum = 0;
                            }
                        }
                    }
                    if (combineGoodsLimitQuantity != -1 && combineGoodsLimitQuantity <= limitQuantity) {
                        break;
                    }
                    combineGoodsLimitQuantity = limitQuantity ;
                    break;
                }
            }
        }
        // When no child has a limit, -1 is returned here, whereas the batch path omits
        // such a combine.
        if (combineGoodsLimitQuantity == -1) {
            return canBuyNum;
        }
        // Subtracts the bought count kept for the smallest child limit and floors at 0.
        return Math.max(combineGoodsLimitQuantity - combineGoodsBuyNum, 0);
    }

    /**
     * Duplicate child ids collapse through the HashSet, so the returned order is not the order of
     * the children.
     */
    private List<Long> getMipdList(MerchantProductVO resultVO){
        if (CollectionUtils.isEmpty(resultVO.getMpCombineGroupList())) {
            return Collections.singletonList(resultVO.getMpId());
        }
        List<MpCombineOutVO> mpCombineGroupList = resultVO.getMpCombineGroupList().get(0).getMpCombineList();
        Set<Long> mpidList = new HashSet<>();
        for(MpCombineOutVO item : mpCombineGroupList){
            mpidList.add(item.getSubMpId());
        }
        return new ArrayList<Long>(mpidList);
    }

    /**
     * Gathers the child ids of all groups into one list without duplicates.
     */
    private List<Long> getMipdList(List<MpCombineGroupOutVO> combineList){
        Set<Long> mpidList = new HashSet<>();
        for(MpCombineGroupOutVO item : combineList){
            for (MpCombineOutVO child : item.getMpCombineList()){
                mpidList.add(child.getSubMpId());
            }
        }
        return new ArrayList<Long>(mpidList);
    }

    /**
     * Copies each limit row's matching properties into a ProductInfo and asks the order service
     * for the user's bought counts in one call.
     */
    private List<OrderQueryListProductBoughtResponse> getUserBuyNum(Long userId, List<MerchantProductListProductLimitResponse> productList){
        OrderQueryListProductBoughtRequest request = new OrderQueryListProductBoughtRequest();
        List<OrderQueryListProductBoughtRequest.ProductInfo> productInfoList = new LinkedList<>();
        productList.forEach(
                item->{
                    OrderQueryListProductBoughtRequest.ProductInfo productInfo = new OrderQueryListProductBoughtRequest.ProductInfo();
                    BeanUtils.copyProperties(item, productInfo);
                    productInfoList.add(productInfo);
                }
        );
        request.setUserId(userId);
        request.setProductInfoList(productInfoList);
        return getBatchOrderInfoLimit(request);
    }
}
