package com.xh.xh_drinktea_lib.client.util.anim.pager;

import com.xh.xh_drinktea_lib.client.page.ScalePageTransformer;

/**
 * 翻页效果
 */
public class CustomPageTransformer extends ScalePageTransformer {
}
