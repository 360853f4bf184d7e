// Stand-in for the map SDK's bus line result; the stand-in never gives one.
package com.baidu.mapapi.search;

public class MKBusLineResult {
}
