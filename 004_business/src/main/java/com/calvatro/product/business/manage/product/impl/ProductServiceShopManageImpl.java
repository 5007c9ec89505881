/*
 * Answers two shop queries for a product through ProductServiceShopMapper. The first is a paged
 * list of service shops; when the caller gives coordinates, the nearest shop is moved to the
 * front. The second is a province, city and district tree built from the shops' address rows. Both
 * wrap their output in ResultData with code "0", including when there is no data.
 */
package com.calvatro.product.business.manage.product.impl;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.calvatro.product.business.dao.ProductServiceShopMapper;
import com.calvatro.product.business.manage.product.ProductServiceShopManage;
import com.calvatro.product.business.utils.CommonUtil;
import com.calvatro.product.model.product.InputProductServiceShopVo;
import com.calvatro.product.model.product.Pagination;
import com.calvatro.product.model.dto.ProductServiceShopDTO;
import com.calvatro.product.model.product.Region;
import com.calvatro.product.model.product.ResultData;
import com.calvatro.product.model.product.ShopAddressCode;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ProductServiceShopManageImpl implements ProductServiceShopManage {

    /**
     * The only data source; paging state from PageHelper is applied to its next query.
     */
    @Autowired
    private ProductServiceShopMapper productServiceShopMapper;


    @Override
    public ResultData listProductServiceShopByParam(InputProductServiceShopVo inputProductServiceShopVo, int pageIndex, int pageSize) {
        // PageHelper pages only the next query on this thread, so startPage must come right before
        // the mapper call.
        PageHelper.startPage(pageIndex, pageSize);
        List<ProductServiceShopDTO> dtoList =productServiceShopMapper.listProductServiceShopByParam(inputProductServiceShopVo);

        for (ProductServiceShopDTO productServiceShopDto : dtoList) {
            // Every row gets the same fixed tip text, whether or not it has coordinates.
            productServiceShopDto.setTips("\u63d0\u524d3-5\u5929\u7535\u8bdd\u9884\u7ea6");

            // A distance is computed only when both the shop and the caller have non-blank
            // coordinates; otherwise it is set to 0.0.
            if (StringUtils.isNotBlank(productServiceShopDto.getShopLongitude()) && StringUtils.isNotBlank(productServiceShopDto.getShopLatitude())
                    && StringUtils.isNotBlank(inputProductServiceShopVo.getLongitude()) && StringUtils.isNotBlank(inputProductServiceShopVo.getLatitude())) {
                double distance = CommonUtil.getDistance(Double.valueOf(inputProductServiceShopVo.getLatitude()), Double.valueOf(inputProductServiceShopVo.getLongitude()),
                        Double.valueOf(productServiceShopDto.getShopLatitude()), Double.valueOf(productServiceShopDto.getShopLongitude()));
                DecimalFormat df = new DecimalFormat("0.00");
                // Scales the result by 0.001 and rounds it to two decimals; for example, 2567.0
                // becomes "2.57" and is parsed back to 2.57.
                String format = df.format(distance * 0.001);
               Double aDouble = Double.valueOf(format);
                productServiceShopDto.setDistance(aDouble);
               } else {
                   productServiceShopDto.setDistance(0.0);
               }
        }
        // PageInfo is built from the paged mapper result, so it reports the requested page and
        // the overall total.
        PageInfo<ProductServiceShopDTO> pageInfo = new PageInfo<ProductServiceShopDTO>(dtoList);
        ResultData result = new ResultData();
        Pagination pagination = new Pagination();
        // An empty page returns an empty data list and an empty Pagination, still with code "0".
        if (dtoList.size()==0 || dtoList == null) {
            result.setCode("0");
            result.setPagination(pagination);
            result.setMessage("\u6ca1\u6709\u6570\u636e");
            result.setData(Collections.EMPTY_LIST);
            return result;
        }
        // Page number, page size and overall total come from PageInfo, not from the list length.
        pagination.setPage(pageInfo.getPageNum());
        pagination.setRows(pageInfo.getSize());
        pagination.setTotal(pageInfo.getTotal());
        result.setCode("0");
        result.setMessage("\u8fd4\u56de\u6210\u529f");
        result.setPagination(pagination);
        // Only the rows of the current page are reordered; the paging done by the query is
        // unchanged.
        if (!StringUtils.isBlank(inputProductServiceShopVo.getLongitude()) && !StringUtils.isBlank(inputProductServiceShopVo.getLatitude())) {
            // 距离最近的门店排第一, 其余按创建时间排序
            List<ProductServiceShopDTO> productServiceShopDtoList = new ArrayList<>();
            // false sorts before true, so shops with coordinates come first, ordered by ascending
            // distance. The head of the list is the nearest shop that has coordinates.
            List<ProductServiceShopDTO> collect = pageInfo.getList().stream().sorted(Comparator.comparing((ProductServiceShopDTO d) -> StringUtils.isBlank(d.getShopLongitude()) || StringUtils.isBlank(d.getShopLatitude()))
                    .thenComparing(ProductServiceShopDTO::getDistance)).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(collect)){
                ProductServiceShopDTO productServiceShopDto = collect.get(0);
                productServiceShopDtoList.add(productServiceShopDto);
                // After the nearest shop is taken out, the rest of the page is ordered by creation
                // time.
                collect.remove(productServiceShopDto);
                productServiceShopDtoList.addAll(collect.stream().sorted(Comparator.comparing(ProductServiceShopDTO::getShopCreateTime)).collect(Collectors.toList()));
            }
            result.setData(productServiceShopDtoList);
        }else {
            // Without caller coordinates, the page is ordered by creation time alone.
            result.setData(pageInfo.getList().stream().sorted(Comparator.comparing(ProductServiceShopDTO::getShopCreateTime)).collect(Collectors.toList()));
        }
        return result;
    }

    @Override
    public ResultData getshopAddressCodeList(long mpId) {
        ResultData resultData = new ResultData();

        // The same code and data are returned for empty and non-empty trees; only the message
        // differs.
        List<Region> tree = getTree(mpId);
        if (tree.size()==0 || tree==null) {
            resultData.setMessage("\u6ca1\u6709\u6570\u636e");
            resultData.setCode("0");
            resultData.setData(tree);
            return resultData;
        }
        resultData.setMessage("\u8fd4\u56de\u6210\u529f");
        resultData.setCode("0");
        resultData.setData(tree);
        return resultData;
    }

    /**
     * The predicate holds state: each call makes its own key set, so it keeps the first element
     * for each key within one stream.
     */
    private static <T> Predicate<T> distinctByKey(Function<? super T, Object> keyExtractor) {
        Set<Object> seen = ConcurrentHashMap.newKeySet();
        return t -> seen.add(keyExtractor.apply(t));
    }

    // 省 -> 市 -> 区 三级地区树
    private List<Region> getTree(long mpId) {
        List<ShopAddressCode> shopAddressCodes = productServiceShopMapper.getshopAddressCodeList(mpId);
        // One Region per distinct province code, taken from rows that each carry province, city
        // and district.
        List<Region> regionList = shopAddressCodes.stream().map(x -> new Region(x.getProvinceCode(), x.getProvinceName())).
                filter(distinctByKey(Region::getDivisionId)).collect(Collectors.toList());
        for (int i = 0; i < regionList.size(); i++) {
            long divisionId = regionList.get(i).getDivisionId();
            // Cities are the rows whose province code, as an int, matches this province,
            // deduplicated by city code.
            List<Region> citys = shopAddressCodes.stream().filter(x -> x.getProvinceCode().intValue() == divisionId).map(x -> new Region(x.getCityCode(), x.getCityName())).
                    filter(distinctByKey(Region::getDivisionId)).collect(Collectors.toList());
            regionList.get(i).setChildNodes(citys);
            for (int j = 0; j < citys.size(); j++) {
                long divisionId1 = citys.get(j).getDivisionId();
                // Districts are chosen the same way from rows whose city code matches,
                // deduplicated by district code.
                List<Region> areas = shopAddressCodes.stream().filter(x -> x.getCityCode().intValue() == divisionId1).map(x -> new Region(x.getRegionCode(), x.getRegionName())).
                        filter(distinctByKey(Region::getDivisionId)).collect(Collectors.toList());
                citys.get(j).setChildNodes(areas);
            }
        }
        return regionList;
    }
}
