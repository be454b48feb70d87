package com.xh.xh_drinktea_lib;

public final class R {

}
