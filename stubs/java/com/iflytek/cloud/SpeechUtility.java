// Stand-in for the iFlytek SDK's SpeechUtility: the speech engine needs no set-up here.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private SpeechUtility() {
    }

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
