/*
 * Exposes three POST endpoints for stock counting under a path whose first segment is a variable.
 * Each endpoint runs the same sequence: a private check method rejects bad input by throwing a
 * coded business exception, Spring's BeanUtils copies the request object's matching properties
 * into a DTO, and InventoryManage does the work. The result is wrapped in BasicResult.success. Two
 * endpoints are paged queries, by store and by merchant product id, and one saves a batch of
 * counted quantities.
 */
package com.calvatro.product.api.restfull.stock.inventory;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.product.business.manage.stock.warehouse.InventoryManage;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.stock.ImInventoryDTO;
import com.calvatro.product.model.dto.stock.InventoryRecodeOutDTO;
import com.calvatro.product.model.dto.stock.InventoryWarehouseStockMpDTO;
import com.calvatro.product.model.dto.stock.InventoryWarehouseStockMpOutDTO;
import com.calvatro.product.model.vo.stock.ImInventoryInVO;
import com.calvatro.product.model.vo.stock.InventoryRecodeInVO;
import com.calvatro.product.model.vo.stock.InventoryWarehouseStockMpInVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * @Description 盘点相关操作
 **/
@Api(value = "InventoryAction", tags = {"盘点"})
@RequestMapping({"/{type}/stock/inventory"})
@Controller
public class InventoryAction {

    // The only collaborator; every endpoint hands its DTO to this manager, and the controller
    // keeps no other state.
    @Autowired
    private InventoryManage inventoryManage;


    @ApiOperation(value = "根据店铺id查询门店仓实体库存账户商品进行手动盘点-Page")
    @ResponseBody
    @PostMapping({"listWarehouseStockMpByStoreIdPage"})
    public BasicResult<PageResult<InventoryWarehouseStockMpOutDTO>> listWarehouseStockMpByStoreIdPage(@ApiParam (value = "入参",required = true) @RequestBody InventoryWarehouseStockMpInVO inventoryWarehouseStockMpInVO){
        // Validation runs before the copy, so a null body is reported as business code 105000
        // before any property is read.
        checkInventoryWarehouseStockMpInVO(inventoryWarehouseStockMpInVO);
        InventoryWarehouseStockMpDTO inventoryWarehouseStockMpDTO=new InventoryWarehouseStockMpDTO ();
        // copyProperties copies only properties whose names and types match on both sides; any DTO
        // property with no counterpart in the request keeps its default value.
        BeanUtils.copyProperties(inventoryWarehouseStockMpInVO,inventoryWarehouseStockMpDTO);
        PageResult<InventoryWarehouseStockMpOutDTO> inventoryWarehouseStockMpOutPageResult =inventoryManage.listWarehouseStockMpByStoreIdPage(inventoryWarehouseStockMpDTO);
        return BasicResult.success(inventoryWarehouseStockMpOutPageResult);
    }

    @ApiOperation(value = "添加盘点单与确认盘点")
    @ResponseBody
    @PostMapping({"addInventoryBillAndConfirmStock"})
    public BasicResult addInventoryBillAndConfirmStock(@ApiParam (value = "入参",required = true) @RequestBody List<ImInventoryInVO> imInventoryInList){
        // The whole batch is checked before any element is converted, so one bad element rejects
        // the request and nothing reaches the manager.
        checkImInventoryInList(imInventoryInList);
        List<ImInventoryDTO> imInventoryList=new ArrayList<>();
        for(ImInventoryInVO imInventoryInVO:imInventoryInList){
            ImInventoryDTO imInventoryDTO=new ImInventoryDTO ();
            BeanUtils.copyProperties(imInventoryInVO,imInventoryDTO);
            imInventoryList.add(imInventoryDTO);
        }
        // The full converted list goes to the manager in a single call rather than one call per
        // element.
        inventoryManage.addInventoryBillAndConfirmStockWithTx(imInventoryList);
        return BasicResult.success();
    }

    @ApiOperation(value = "根据商家商品Id查询最近1个月的盘点数据-page")
    @ResponseBody
    @PostMapping({"listInventoryRecodeByMpIdPage"})
    public BasicResult<PageResult<InventoryRecodeOutDTO>> listInventoryRecodeByMpIdPage(@ApiParam (value = "入参",required = true) @RequestBody InventoryRecodeInVO inventoryRecodeIn){
        checkInventoryRecodeInVO(inventoryRecodeIn);
        ImInventoryDTO imInventoryDTO=new ImInventoryDTO();
        // The record query reuses ImInventoryDTO as its input type, so the request's paging and
        // product fields must have matching property names there to be carried over.
        BeanUtils.copyProperties(inventoryRecodeIn,imInventoryDTO);
        PageResult<InventoryRecodeOutDTO> inventoryRecodeOutPageResult =inventoryManage.listInventoryRecodeByMpIdPage(imInventoryDTO);
        return BasicResult.success(inventoryRecodeOutPageResult);
    }

    // Checks run in a fixed order (body, product id, page number, page size), so when several
    // fields are bad, the first failing check decides the error code.
    private void checkInventoryRecodeInVO(InventoryRecodeInVO inventoryRecodeInVO) {
        if (inventoryRecodeInVO == null) {
            throw OdyExceptionFactory.businessException("105000",new Object[0]);
        }
        if(inventoryRecodeInVO.getMpId()==null){
            throw OdyExceptionFactory.businessException("105017",new Object[0]);
        }
        // Page numbers start at 1: for example, currentPage 0 gives 105021 and 1 passes.
        if (inventoryRecodeInVO.getCurrentPage().intValue() <= 0) {
            throw OdyExceptionFactory.businessException("105021", new Object[0]);
        }
        // Page size is capped at 100 inclusive: 100 passes, 101 gives 105022.
        if (inventoryRecodeInVO.getItemsPerPage().intValue() > 100) {
            throw OdyExceptionFactory.businessException("105022", new Object[0]);
        }
    }

    private void checkImInventoryInList(List<ImInventoryInVO> imInventoryInList) {
        // An empty list is rejected with the same code 105000 used for a missing body in the other
        // endpoints.
        if (imInventoryInList.size() == 0) {
            throw OdyExceptionFactory.businessException("105000",new Object[0]);
        }
        // For each element the fields are checked in order: merchant, warehouse, store, product,
        // then quantity, and the first failure stops the whole batch.
        for(ImInventoryInVO imInventoryInVO:imInventoryInList){
            if(imInventoryInVO.getMerchantId()==null){
                throw OdyExceptionFactory.businessException("105063",new Object[0]);
            }
            if(imInventoryInVO.getWarehouseId()==null){
                throw OdyExceptionFactory.businessException("105064",new Object[0]);
            }
            if(imInventoryInVO.getStoreId()==null){
                throw OdyExceptionFactory.businessException("105065",new Object[0]);
            }
            if(imInventoryInVO.getMpId()==null){
                throw OdyExceptionFactory.businessException("105017",new Object[0]);
            }
            if(imInventoryInVO.getInventoryStockNum()==null){
                throw OdyExceptionFactory.businessException("105066",new Object[0]);
            }
            // The bound is exclusive: 99999999.99 passes, while 100000000 fails with 105067.
            // compareTo ignores scale, so 100000000.00 is rejected as well.
            BigDecimal maxInventoryStockNum=new BigDecimal (100000000);
            if(imInventoryInVO.getInventoryStockNum().compareTo(maxInventoryStockNum)>=0){
                throw OdyExceptionFactory.businessException("105067",new Object[0]);
            }
        }
    }

    // Applies the same null-body, page-number and page-size rules as the record query, but
    // requires a store id instead of a product id.
    private void checkInventoryWarehouseStockMpInVO(InventoryWarehouseStockMpInVO inventoryWarehouseStockMpInVO) {
        if (inventoryWarehouseStockMpInVO == null) {
            throw OdyExceptionFactory.businessException("105000",new Object[0]);
        }
        if(inventoryWarehouseStockMpInVO.getStoreId()==null){
            throw OdyExceptionFactory.businessException("105065",new Object[0]);
        }
        if (inventoryWarehouseStockMpInVO.getCurrentPage() <= 0) {
            throw OdyExceptionFactory.businessException("105021", new Object[0]);
        }
        if (inventoryWarehouseStockMpInVO.getItemsPerPage() > 100) {
            throw OdyExceptionFactory.businessException("105022", new Object[0]);
        }
    }
}
