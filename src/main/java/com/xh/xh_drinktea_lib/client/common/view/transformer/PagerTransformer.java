package com.xh.xh_drinktea_lib.client.common.view.transformer;

import com.xh.xh_drinktea_lib.client.page.ScalePageTransformer;

/**
 * 翻页效果
 */
public class PagerTransformer extends ScalePageTransformer {
}
