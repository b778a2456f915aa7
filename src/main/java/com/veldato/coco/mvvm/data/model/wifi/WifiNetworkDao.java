/*
 * Declares the Wi-Fi network data operations: reading all rows or those matching a mac and ssid,
 * inserting one or many, and updating one.
 */
package com.veldato.coco.mvvm.data.model.wifi;

import java.util.List;

public interface WifiNetworkDao {
    List<WifiNetworkEntity> getAllWifiNetworks();

    List<WifiNetworkEntity> getWifiNetworks(String mac, String ssid);

    void insert(WifiNetworkEntity wifiNetwork);

    void insertAll(WifiNetworkEntity... wifiNetworks);

    void update(WifiNetworkEntity wifiNetwork);
}
