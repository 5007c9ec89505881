/*
 * Pulls product pages from an ERP HTTP endpoint, converts each page's data.list rows to
 * persistence objects, and inserts or updates them locally; it also serves a paged lookup of those
 * records filtered by merchant and status. saveErpProduct drives getCkErpProductAndSaveItem page
 * by page. That method fetches a page, checks the success flag, calls parseArray and then save.
 * save matches rows to stored ones by entId and goodsId and uses isChanged to skip unchanged rows.
 * The configured host and the injected beans are the only fields, so nothing is carried between
 * calls.
 */
package com.calvatro.product.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.common.utils.CollectionUtil;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.dao.mp.CkErpProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.CkErpProductService;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.utils.HttpUtils;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.po.CkerpProductPO;
import com.calvatro.product.model.vo.CkErpProductVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.support.base.db.Q;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class CkErpProductServiceImpl implements CkErpProductService {

    /**
     * Joined to the host with page and page size as path segments, e.g. host +
     * /selectGoodsByPage/3/100 for the third page.
     */
    private final static String PATH = "/selectGoodsByPage";
    /**
     * Serves as both the requested page size and the loop's stop test, so a page that returns
     * exactly 100 rows triggers another request.
     */
    private final static Integer PAGE_SIZE = 100;

    /**
     * Base URL of the ERP service, injected from the third.ckerp.host property; with no default
     * given, the property has to be present.
     */
    @Value("${third.ckerp.host}")
    private String host;

    @Resource
    private CkErpProductMapper ckErpProductMapper;
    @Resource
    private ProductMapper productMapper;
    @Resource
    private ProductManage productManage;

    Logger logger = LoggerFactory.getLogger(CkErpProductServiceImpl.class);

    @Override
    public void saveErpProduct() {
        // This starting value is never tested, because the do-while body assigns it before the
        // first check.
        Integer perDataSize = 0;
        // 从第一页请求
        Integer page = 1;
        // Repeats until a page returns fewer than PAGE_SIZE rows; e.g. pages of 100, 100 and 37
        // rows fetch pages 1 to 3 and stop. An ERP total that is an exact multiple of 100 costs
        // one extra request, which returns an empty page.
        do {
            try {
                // 批量分页请求数据
                perDataSize = getCkErpProductAndSaveItem(page);
            } catch (Exception ex) {
                // The count is reset here, so a failing page ends the loop.
                perDataSize = 0;
                logger.error("处理电商ERP数据失败，页数：" + page, ex);
            }
            page++;
        } while (PAGE_SIZE.equals(perDataSize));

    }

    @Override
    public PageVO<CkErpProductVO> queryErpProduct(PageQueryArgs args) {
        PageVO<CkErpProductVO> result = new PageVO<>();
        Map<String, Object> filters = args.getFilters();
        if (Objects.isNull(filters.get("merchantId"))) {
            return result;
        }
        if (Objects.isNull(filters.get("status"))) {
            return result;
        }
        // Throws ClassCastException if status arrives as anything other than an Integer, such as a
        // String.
        Integer status = (Integer) filters.get("status");
        int size = args.getLimit();
        int currentPage = args.getPage();
        // Row offset handed to the mapper, e.g. page 3 with limit 20 gives 40; the page must be at
        // least 1 or the offset goes negative.
        int index = (args.getPage() - 1) * size;
        List<CkErpProductVO> products = new ArrayList<>();
        // Status 2 selects the query for rows with a null SKU id; any other status uses the
        // general list query, and both receive the full filter map.
        if (status.equals(2)) {
            // 未绑定
            products = ckErpProductMapper.queryCkErpProductWithNullSkuId(args.getFilters(), index, size);
        } else {
            products = ckErpProductMapper.queryCkErpProductList(args.getFilters(), index, size);
        }
        // Every returned row is stamped with the requested status, so the caller sees the filter
        // value whatever the query itself set.
        for (CkErpProductVO productVO : products) {
            productVO.setStatus(status);
        }
        int total;
        // The total is estimated rather than counted. A full page reports one more row than the
        // pages so far, e.g. limit 20 on page 3 with 20 rows gives 61, signalling that a next page
        // may exist. A short page gives the exact count, e.g. 15 rows on page 3 gives 55.
        if(size <= products.size()){
            // sql 分页，既然不完全准确，那么通过当前页和分页数量，计算下一页也存在数据
            total = size * currentPage + 1;
        }else{
            total = size * (currentPage - 1) + products.size() ;
        }
        result.setTotal(total);
        // The page count is rounded up to the next whole number, e.g. 55 / 20 = 2.75 gives 3, and
        // 61 / 20 = 3.05 gives 4.
        result.setTotalPages((long) Math.ceil(total * 1.0 / size));
        result.setList(products);
        return result;
    }

    /**
     * Fetches one ERP page and saves it. Returns the number of rows in the page list, counting rows
     * that fail conversion. That is 0 for a blank response, success false, an empty list or no
     * parsed rows.
     */
    private Integer getCkErpProductAndSaveItem(Integer page) {
        Integer size = 0;
        String url = new StringBuilder().append(host)
                .append(PATH)
                .append("/")
                .append(page)
                .append("/")
                .append(PAGE_SIZE)
                .toString();
        // 请求电商ERP
        String response = HttpUtils.get(url);
        // A body that fastjson cannot parse as an object throws here; saveErpProduct catches this
        // and logs it as a failed page.
        if (StringUtils.isNotBlank(response) && Objects.nonNull(JSON.parseObject(response))) {
            Boolean success = (Boolean) JSON.parseObject(response).get("success");
            // If success is missing, unboxing the null Boolean throws NullPointerException, which
            // also ends paging through the caller's catch.
            if (!success) {
                return size;
            }
            // 解析数据
            List<CkerpProductPO> pageProducts = parseArray(response);
            // 新增 or 更新
            if (CollectionUtil.isNotEmpty(pageProducts)) {
                // Counts the raw list entries rather than the parsed rows, so a full page that had
                // conversion failures still keeps the paging loop going.
                size = JSON.parseObject(response).getJSONObject("data").getJSONArray("list").size();
                save(pageProducts);
            }
        }
        return size;
    }

    /**
     * Splits the page into new rows and changed rows by the key entId-goodsId, then writes each
     * group in a single batch call; nothing is written when both groups are empty.
     */
    private void save(List<CkerpProductPO> products) {
        if (CollectionUtil.isEmpty(products)) {
            return;
        }

        // 本地数据库已保存的电商ERP商品
        Map<String, CkerpProductPO> erpMap = new HashMap<>();

        // 待插入的DB
        List<CkerpProductPO> insertList = new ArrayList<>();
        // 待更新的DB
        List<CkerpProductPO> updatetList = new ArrayList<>();

        // Stored rows are fetched with two independent IN lists, so the result can include pairs
        // that are not in this page; these do no harm because the lookup below uses the combined
        // key.
        List<String> entis = products.stream()
                .filter(x -> StringUtils.isNotBlank(x.getEntId()))
                .map(CkerpProductPO::getEntId)
                .distinct()
                .collect(Collectors.toList());

        List<String> goodsIds = products.stream()
                .filter(x -> StringUtils.isNotBlank(x.getGoodsId()))
                .map(CkerpProductPO::getGoodsId)
                .distinct()
                .collect(Collectors.toList());

        // If every row lacks an entId, or every row lacks a goodsId, the whole page is skipped,
        // including any rows that do have both values.
        if (CollectionUtil.isEmpty(entis) || CollectionUtil.isEmpty(goodsIds)) {
            return;
        }

        List<CkerpProductPO> productPOS = ckErpProductMapper.list(new Q()
                .in("entId", entis)
                .in("goodsId", goodsIds)
                .eq("isDeleted", 0)
        );

        // With no stored matches, every incoming row is inserted with a fresh id, including rows
        // with a blank entId or goodsId.
        if (CollectionUtil.isEmpty(productPOS)) {
            for (CkerpProductPO product : products) {
                Long id = UuidUtils.getUuid();
                product.setCreateTime(new Date());
                product.setId(id);
            }
            insertList.addAll(products);
        } else {
            // Keyed as entId-goodsId, e.g. E1-G9. If the store holds duplicate non-deleted rows
            // for one key, the later row in the query result wins, and its id is the one that gets
            // updated.
            erpMap = productPOS.stream()
                    .collect(Collectors.toMap(
                            x -> x.getEntId() + "-" + x.getGoodsId(),
                            x -> x,
                            (v1, v2) -> v2
                    ));

            for (CkerpProductPO product : products) {
                String key = product.getEntId() + "-" + product.getGoodsId();
                // A matched row is written only when isChanged finds a difference, and it takes
                // the stored id so that the update targets the existing record; unchanged rows
                // produce no write.
                if (erpMap.containsKey(key)) {
                    CkerpProductPO dbProduct = erpMap.get(key);
                    boolean flag = isChanged(dbProduct, product);
                    if (flag) {
                        product.setId(dbProduct.getId());
                        product.setUpdateTime(new Date());
                        updatetList.add(product);
                    }
                } else {
                    // Two rows in one page with the same key are both inserted under different
                    // ids, because erpMap is built only from stored rows.
                    Long id = UuidUtils.getUuid();
                    product.setCreateTime(new Date());
                    product.setId(id);
                    insertList.add(product);
                }
            }
        }

        if (CollectionUtil.isNotEmpty(insertList)) {
            ckErpProductMapper.batchAdd(new BatchInsertParam(insertList));
        }
        if (CollectionUtil.isNotEmpty(updatetList)) {
            ckErpProductMapper.batchUpdate(new BatchUpdateParam(updatetList, true).eqField("id"));
        }
    }

    /**
     * Reads data.list from the response. Rows that fail conversion are logged and dropped.
     */
    private List<CkerpProductPO> parseArray(String response) {
        List<CkerpProductPO> products = new ArrayList<>();
        // Throws NullPointerException if the response has no data object; the caller's catch turns
        // this into the end of paging.
        JSONArray jsonArray = com.alibaba.fastjson.JSON.parseObject(response).getJSONObject("data").getJSONArray("list");
        if (CollectionUtil.isEmpty(jsonArray)) {
            return products;
        }

        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            try {
                CkerpProductPO vo = JSON.toJavaObject(jsonObject, CkerpProductPO.class);
                products.add(vo);
            } catch (Exception ex) {
                logger.error("SKU标品数据异常，序列化失败{}{}", new Object[]{jsonObject, ex});
            }
        }
        return products;
    }

    /**
     * 是否需要更新
     *
     * @param dbProduct 待更新数据
     * @param product   源数据
     * @return
     */
    private Boolean isChanged(CkerpProductPO dbProduct, CkerpProductPO product) {
        // Each field is compared in both directions, so a null on one side against a value counts
        // as a change, while null against null does not; e.g. stored skuId 7 against incoming null
        // returns true.
        if ((dbProduct.getSkuId() != null && !dbProduct.getSkuId().equals(product.getSkuId()))
                || (product.getSkuId() != null && !product.getSkuId().equals(dbProduct.getSkuId()))) {
            return true;
        }
        if ((dbProduct.getApprovalNo() != null && !dbProduct.getApprovalNo().equals(product.getApprovalNo()))
                || (product.getApprovalNo() != null && !product.getApprovalNo().equals(dbProduct.getApprovalNo()))) {
            return true;
        }
        // Compared with compareTo rather than equals, so values that compare as equal are not
        // treated as a change even where equals would differ.
        if ((dbProduct.getAvgChCost() != null && (product.getAvgChCost() == null || dbProduct.getAvgChCost().compareTo(product.getAvgChCost()) != 0))
                || (product.getAvgChCost() != null && (dbProduct.getAvgChCost() == null || product.getAvgChCost().compareTo(dbProduct.getAvgChCost()) != 0))) {
            return true;
        }
        if ((dbProduct.getBarCode() != null && !dbProduct.getBarCode().equals(product.getBarCode()))
                || (product.getBarCode() != null && !product.getBarCode().equals(dbProduct.getBarCode()))) {
            return true;
        }
        if ((dbProduct.getGoodsCode() != null && !dbProduct.getGoodsCode().equals(product.getGoodsCode()))
                || (product.getGoodsCode() != null && !product.getGoodsCode().equals(dbProduct.getGoodsCode()))) {
            return true;
        }
        if ((dbProduct.getGoodsSpec() != null && !dbProduct.getGoodsSpec().equals(product.getGoodsSpec()))
                || (product.getGoodsSpec() != null && !product.getGoodsSpec().equals(dbProduct.getGoodsSpec()))) {
            return true;
        }
        if ((dbProduct.getGoodsName() != null && !dbProduct.getGoodsName().equals(product.getGoodsName()))
                || (product.getGoodsName() != null && !product.getGoodsName().equals(dbProduct.getGoodsName()))) {
            return true;
        }
        if ((dbProduct.getKkIsSf() != null && !dbProduct.getKkIsSf().equals(product.getKkIsSf()))
                || (product.getKkIsSf() != null && !product.getKkIsSf().equals(dbProduct.getKkIsSf()))) {
            return true;
        }
        if ((dbProduct.getManufacturer() != null && !dbProduct.getManufacturer().equals(product.getManufacturer()))
                || (product.getManufacturer() != null && !product.getManufacturer().equals(dbProduct.getManufacturer()))) {
            return true;
        }
        if ((dbProduct.getRecipeType() != null && !dbProduct.getRecipeType().equals(product.getRecipeType()))
                || (product.getRecipeType() != null && !product.getRecipeType().equals(dbProduct.getRecipeType()))) {
            return true;
        }

        // Only the ten fields checked above can trigger an update; a difference in any other field
        // alone leaves the stored row untouched.
        return false;
    }
}
