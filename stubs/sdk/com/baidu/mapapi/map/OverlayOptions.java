// Stand-in for the Baidu map SDK: something that can be laid over the map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
