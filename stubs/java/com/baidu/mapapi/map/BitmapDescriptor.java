// Stand-in for the Baidu map SDK's BitmapDescriptor (a marker picture); the app only declares one.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
