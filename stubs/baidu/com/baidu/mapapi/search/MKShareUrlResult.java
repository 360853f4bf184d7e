// Stand-in for the map SDK's share link result; the stand-in never gives one.
package com.baidu.mapapi.search;

public class MKShareUrlResult {
}
