/*
 * Draws a route as a semi-transparent blue polyline on a Baidu MapView and keeps only the newest
 * route: each call adds a new GraphicsOverlay and, through the shared static list, removes the one
 * drawn by the previous call.
 */
package com.lorlavel.cheyima.map;

import com.baidu.mapapi.map.Geometry;
import com.baidu.mapapi.map.Graphic;
import com.baidu.mapapi.map.GraphicsOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Symbol;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapOverlayHelper {
    // 地图上的折线叠加物，用于绘制轨迹
    static List<GraphicsOverlay> overlays = new ArrayList<GraphicsOverlay>();

    public static void drawPolyline(MapView mapView, List<GeoPoint> points) {

        // A null map, null list or empty list draws nothing and leaves the previous route in
        // place.
        if (mapView == null || points == null || points.size() == 0)
            return;
        // 初始化折线的各个点
        GeoPoint[] geo = new GeoPoint[points.size()];
        for (int i = 0; i < points.size(); i++) {
            geo[i] = points.get(i);
        }
        // 定义Geometry对象构造折线
        Geometry lineGeometry = new Geometry();
        lineGeometry.setPolyLine(geo);
        Symbol symbol = new Symbol();
        // 折线样式（颜色、线宽）
        Symbol.Color lineColor = symbol.new Color();
        lineColor.red = 0;
        lineColor.green = 0;
        lineColor.blue = 250;
        lineColor.alpha = 126;
        symbol.setLineSymbol(lineColor, 5);

        // 绘制并初始化Graphic，用于存入GraphicsOverlay中
        Graphic gMapPloy = new Graphic(lineGeometry, symbol);
        try {
            // 定义一个GraphicsOverlay，并添加到地图
            GraphicsOverlay graphicsOverlay = new GraphicsOverlay(mapView);
            // 将新建的Graphic对象添加到Graphics Overlay中
            graphicsOverlay.setData(gMapPloy);
            // 刷新
            mapView.getOverlays().add(graphicsOverlay);
            mapView.refresh();
            // 只保留最近一次的轨迹结果
            overlays.add(graphicsOverlay);
            // Trims to the latest route: the first call leaves [A]; the second makes [A, B],
            // removes A from the map and the list, and leaves [B].
            if (overlays.size() == 2) {
                mapView.getOverlays().remove(overlays.get(0));
                overlays.remove(0);
            }
        } catch (Exception e) {
            System.out.println(">>>>>>mapview不能为null" + e);
        }

    }

}
