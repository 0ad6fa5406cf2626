// Stand-in for the iFlytek SDK's SpeechSynthesizer: no speech engine; startSpeaking logs the text
// (tag "SpeechSynthesizer", "speak: <text>") and reports on the main thread that speaking began and
// completed. A test can set refusal to a non-zero error code: startSpeaking then speaks nothing and
// returns that code, as the engine does when it can't start (for example while it initialises).
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class SpeechSynthesizer {

    public static int refusal;

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        listener.onInit(0);
        return synthesizer;
    }

    /**
     * Voice, pitch and volume have no effect without a speech engine.
     */
    public boolean setParameter(String key, String value) {
        return true;
    }

    /**
     * Returns 0, the success code, unless a refusal is set.
     */
    public int startSpeaking(String text, final SynthesizerListener listener) {
        if (refusal != 0) {
            Log.i("SpeechSynthesizer", "refused: " + text);
            return refusal;
        }
        Log.i("SpeechSynthesizer", "speak: " + text);
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onSpeakBegin();
            listener.onCompleted(null);
        });
        return 0;
    }
}
