// Stand-in for the iFlytek SDK's InitListener: told the engine's start-up code (0 is success).
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
