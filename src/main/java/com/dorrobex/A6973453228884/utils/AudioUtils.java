/*
 * A lazily created singleton that speaks texts one after another through a speech synthesizer.
 * speakText appends to speakList and starts playText on the head only when no chain is running.
 * Each completion, or each refused start, removes the head and plays the next text until the list
 * empties, which marks the queue idle again. init must run before the first speakText.
 */
package com.dorrobex.A6973453228884.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 语音播报
 */
public class AudioUtils {

    private static String TAG = AudioUtils.class.getSimpleName();
    /**
     * Null until init runs; playText uses it unchecked.
     */
    private SpeechSynthesizer mySynthesizer;
    private static AudioUtils audioUtils;
    /**
     * The head of the list is the text now being spoken; it stays in the list until it completes
     * or is refused.
     */
    private List<String> speakList = new ArrayList<>();
    /**
     * True means idle, with no playback chain running; false while a chain is working through
     * speakList.
     */
    private boolean isfirst = true;

    /**
     * The first call creates the shared instance, and every later call returns that same instance.
     */
    public static AudioUtils getInstance() {
        if (audioUtils == null) {
            synchronized (AudioUtils.class) {
                if (audioUtils == null) {
                    audioUtils = new AudioUtils();
                }
            }

        }
        return audioUtils;
    }

    /**
     * Calling init again replaces the synthesizer; the voice parameters are applied only when
     * creation returned an object.
     */
    public void init(Context context) {

        mySynthesizer = SpeechSynthesizer.createSynthesizer(context, myInitListener);

        if (mySynthesizer != null) {
            //设置云端发音人
            mySynthesizer.setParameter( SpeechConstant.VOICE_NAME, "xiaoyan");
            // 设置合成语调
            mySynthesizer.setParameter( SpeechConstant.PITCH, "50");
            // 设置合成音量
            mySynthesizer.setParameter( SpeechConstant.VOLUME, "80");

        }
    }


    //    tts合成listener
    private InitListener myInitListener = new InitListener() {

        @Override
        public void onInit( int code) {
            Log.d( "mySynthesiezer:", "InitListener init() code = " + code);
        }
    };


    /**
     * Example: with the queue idle, speakText("A") makes the list [A] and plays A; speakText("B")
     * during A makes it [A, B] and starts nothing; when A completes, A is removed and B plays.
     * Empty or null text is ignored.
     */
    public void speakText( String text) {
        if (!TextUtils.isEmpty( text)) {
            speakList.add( text);
            if (isfirst) {
                isfirst = false;
                playText( speakList.get( 0));
            }
        }
    }

    public void playText( String text) {
        int code = mySynthesizer.startSpeaking( text, new SynthesizerListener() {

            @Override
            public void onSpeakBegin() {
                Log.i( TAG, "onSpeakBegin:");
            }

            @Override
            public void onSpeakPaused() {

            }

            @Override
            public void onSpeakResumed() {

            }

            @Override
            public void onBufferProgress( int i, int i1, int i2, String s) {

            }

            @Override
            public void onSpeakProgress( int i, int i1, int i2) {

            }

            @Override
            public void onCompleted( SpeechError speechError) {
                Log.i( TAG, "onCompleted::speakList.size:" + speakList.size());
                // When the list has a head, it is removed; an emptied list resets isfirst, so the
                // next speakText starts a new chain.
                if (speakList.size() > 0) {
                    speakList.remove( 0);
                    if (speakList.size() == 0) {
                        isfirst = true;
                        return;
                    }
                    String text = speakList.get( 0);
                    playText( text);
                }
                Log.i( TAG, "onCompleted::speakList.size:" + speakList.size());
            }

            @Override
            public void onEvent( int i, int i1, int i2, Bundle bundle) {

            }
        });

        Log.i( TAG, "code:" + code);
        // A text the synthesizer refuses (a code other than 0) gets no onCompleted: it is dropped
        // here as if it had finished, so the queue still moves on.
        if (code != 0) {
            speakList.remove( 0);
            if (speakList.size() == 0) {
                isfirst = true;
            } else {
                playText( speakList.get( 0));
            }
        }
    }
}
