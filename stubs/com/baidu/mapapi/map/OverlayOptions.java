// Stand-in for the Baidu map SDK base of the things added to a map (markers, circles).
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
