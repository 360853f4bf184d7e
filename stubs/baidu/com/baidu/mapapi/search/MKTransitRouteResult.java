// Stand-in for the map SDK's transit route result; the stand-in never gives one.
package com.baidu.mapapi.search;

public class MKTransitRouteResult {
}
