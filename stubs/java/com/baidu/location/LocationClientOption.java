// Stand-in for the Baidu location SDK (com.baidu.location): what a location request asks for.
package com.baidu.location;

public class LocationClientOption {
    boolean openGps, needAddress, needLocationDescribe, ignoreKillProcess = true;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setIsNeedLocationDescribe(boolean needLocationDescribe) {
        this.needLocationDescribe = needLocationDescribe;
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
        this.ignoreKillProcess = ignoreKillProcess;
    }
}
