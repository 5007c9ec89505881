package com.calvatro.product.business.manage.impl;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.dao.mp.ProductTagMapper;
import com.calvatro.product.business.manage.ProductTagService;
import com.calvatro.product.model.vo.mp.ProductTagVO;
import com.calvatro.project.query.PageQueryArgs;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ProductTagServiceImpl implements ProductTagService {

    @Resource
    ProductTagMapper mapper;

    @Override
    public List<ProductTagVO> search(ProductTagVO vo) {
        return mapper.list(vo);
    }

    @Override
    public PageVO<ProductTagVO> searchPage(PageQueryArgs args) {
        int size = args.getLimit();
        int currentPage = args.getPage();
        // Pages start at 1, so page 3 with limit 10 reads from offset 20.
        int index = (args.getPage() - 1) * size;
        PageVO<ProductTagVO> result = new PageVO<ProductTagVO>();
        List<ProductTagVO> products = mapper.listPage(args.getFilters(), index, size);
        int total;
        // No count query is run, so the total is estimated. A full page of 10 on page 3 gives 31,
        // which means "at least one more row". A short page of 4 gives 24. totalPages is
        // total/size rounded up, so 31 gives 4.
        if (size <= products.size()) {
            total = size * currentPage + 1;
        } else {
            total = size * (currentPage - 1) + products.size();
        }
        result.setTotal(total);
        result.setTotalPages(Math.round(Math.ceil(total * 1.0 / size)));
        result.setList(products);
        return result;
    }
}
