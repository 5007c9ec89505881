/*
 * Shared media settings: image-extension patterns, an upload size cap and the folder names for
 * detail-picture imports. The class cannot be instantiated.
 */
package com.calvatro.product.model.constant.common;

import java.util.regex.Pattern;

/**
 * 项目提定义通用常量 组件常量
 */
public class MediaConstant {

  /**
   * Matching is case-sensitive, so with matches() "jpg" and "jpeg" pass but "JPG" fails.
   */
  public static final Pattern IMG_PATTERN = Pattern.compile("jpe?g|png|gif");

    public static final Pattern IMG_PATTERN_WITHOUT_GIT = Pattern.compile("jpe?g|png");

    private MediaConstant() {
    }

    /**
     * 2 * 1024 * 1024 = 2097152; the int product is widened to long.
     */
    public static final long MAX_PICTURE_SIZE = 2 * 1024 * 1024;

    /**
     * H5商品详情图文件夹名称
     */
    public static final String PICTURE_IMPORT_H5_DIR = "H5商详图";

    /**
     * PC商品详情图文件夹名称
     */
    public static final String PICTURE_IMPORT_PC_DIR = "PC商详图";

}
