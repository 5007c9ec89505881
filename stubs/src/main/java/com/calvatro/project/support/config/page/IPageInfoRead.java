// Stand-in for the maker's page settings: reads settings by the filters pool, key and isDeleted, a page at a time.
package com.calvatro.project.support.config.page;

import com.calvatro.db.query.PageVO;
import com.calvatro.project.query.PageQueryArgs;

public interface IPageInfoRead {

    PageVO<PageInfo> listPage(PageQueryArgs args);
}
