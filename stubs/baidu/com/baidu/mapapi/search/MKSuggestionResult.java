// Stand-in for the map SDK's suggestion result; the stand-in never gives one.
package com.baidu.mapapi.search;

public class MKSuggestionResult {
}
