// Stand-in for the iFlytek SDK's SpeechConstant: names of synthesizer parameters.
package com.iflytek.cloud;

public class SpeechConstant {

    public static final String VOICE_NAME = "voice_name";
    public static final String PITCH = "pitch";
    public static final String VOLUME = "volume";
}
