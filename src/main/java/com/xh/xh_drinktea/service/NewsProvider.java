/*
 * Contract through which a bound client asks for the latest message model.
 */
package com.xh.xh_drinktea.service;

import com.xh.xh_drinktea.modle.NewsReadModle;

public interface NewsProvider {

    

    public NewsReadModle getNews();

}
