// Stand-in for the map SDK's place search result; the stand-in never gives one.
package com.baidu.mapapi.search;

public class MKPoiResult {
}
