// Stand-in for the Baidu location SDK's LocationClientOption: whether a location carries its address.
package com.baidu.location;

public class LocationClientOption {

    boolean isNeedAddress;

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}
