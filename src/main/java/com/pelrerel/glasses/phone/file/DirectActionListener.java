/*
 * Callback contract for Wi-Fi Direct events: enable state, peer lists, connection info, own device
 * info and disconnection. As a ChannelListener, implementers must also handle channel loss.
 */
package com.pelrerel.glasses.phone.file;

import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;

import java.util.Collection;

public interface DirectActionListener extends WifiP2pManager.ChannelListener {

    void wifiP2pEnabled(boolean enabled);

    void onPeersAvailable(Collection<WifiP2pDevice> wifiP2pDeviceList);

    void onConnectionInfoAvailable(WifiP2pInfo wifiP2pInfo);

    /**
     * 返回本设备信息
     *
     * @param wifiP2pDevice
     */
    void onSelfDeviceAvailable(WifiP2pDevice wifiP2pDevice);

    void onDisconnection();
}
