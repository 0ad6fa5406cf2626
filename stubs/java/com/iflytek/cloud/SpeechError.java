// Stand-in for the iFlytek SDK's SpeechError: the error a finished text may report; the stand-in
// reports none.
package com.iflytek.cloud;

public class SpeechError extends Exception {

    private SpeechError() {
    }
}
