package com.xh.xh_drinktea;

public final class R {
}
