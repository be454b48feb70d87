package com.xh.xh_drinktea_lib.client.page;

/**
 * 首页轮播翻页效果
 */
public class PageTransformer extends ScalePageTransformer {
}
