/*
 * Describes one attribute name of a product series as returned to callers, with product,
 * series-level, category-level and raw ids and the display name. Its values come in two separate
 * views: a bare id list and a list of MpSeriesAttValueVO entries. Nothing here ensures the two
 * views list the same values.
 */
package com.calvatro.product.model.vo.mp.series;

import java.io.Serializable;
import java.util.List;

public class MpSeriesAttNameVO implements Serializable {

    /**
     * An explicit serial version; keep it unchanged across compatible field edits so older
     * serialized forms still load.
     */
    private static final long serialVersionUID = -8999890814403327020L;
    /**
     * 商品Id
     */
    private Long mpId;


    /**
     * 组属性名id
     */
    private Long mpAttNameId;
    /**
     * 类目属性名id
     */
    private Long ctgAttNameId;
    /**
     * 属性名Id
     */
    private Long attNameId;
    /**
     * 属id带值
     */
    private List<Long> attValueIdList;


    /**
     * 属性名
     */
    private String attName;


    /**
     * 组属性值列表
     */
    private List<MpSeriesAttValueVO> mpSeriesAttValueVOList;


    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    /**
     * Returns the stored id list itself, or null if it was never set; callers can mutate this
     * object through it.
     */
    public List<Long> getAttValueIdList() {
        return attValueIdList;
    }

    public void setAttValueIdList(List<Long> attValueIdList) {
        this.attValueIdList = attValueIdList;
    }

    public Long getMpAttNameId() {
        return mpAttNameId;
    }

    public void setMpAttNameId(Long mpAttNameId) {
        this.mpAttNameId = mpAttNameId;
    }

    public Long getCtgAttNameId() {
        return ctgAttNameId;
    }

    public void setCtgAttNameId(Long ctgAttNameId) {
        this.ctgAttNameId = ctgAttNameId;
    }

    public Long getAttNameId() {
        return attNameId;
    }

    public void setAttNameId(Long attNameId) {
        this.attNameId = attNameId;
    }

    public String getAttName() {
        return attName;
    }

    public void setAttName(String attName) {
        this.attName = attName;
    }

    public List<MpSeriesAttValueVO> getMpSeriesAttValueVOList() {
        return mpSeriesAttValueVOList;
    }

    public void setMpSeriesAttValueVOList(List<MpSeriesAttValueVO> mpSeriesAttValueVOList) {
        this.mpSeriesAttValueVOList = mpSeriesAttValueVOList;
    }
}
