/*
 * Takes the oldest queued live audio sample from the shared session under its audio lock and
 * forwards it to the live streamer or, if there is none, to the video muxer. The lock guards the
 * stop flag, the audio sample queue and the pending push-timestamp queue. Everything after the
 * lock reads session fields without it. The first audio sample forwarded fixes the session's first
 * live timestamp in milliseconds, and the video tasks use that value as their lower bound.
 */
package com.melsatra.arvbmg.previewer;

import android.util.Log;

class CameraLiveAudioTask implements Runnable {
    final CameraDataListener outer;

    CameraLiveAudioTask(CameraDataListener owner) {
        this.outer = owner;
    }

    @Override
    public void run() {
        BMGCameraPreviewerSessionRender.AudioLiveData audioLiveData = null;
        // The stop check, the emptiness check and the pop happen in one critical section, so the
        // stopped flag and the queue contents are read consistently with whoever adds samples or
        // stops audio.
        synchronized (outer.session.mCameraLiveAudioSync) {
            if (outer.session.mCameraLiveAudioStopped) {
                if (outer.session.isDebug()) {
                    Log.i("arvbmg", "audio mux stopped2");
                }
                return;
            }
            if (outer.session.mCameraLiveAudioSampleList.isEmpty()) {
                Log.e("arvbmg", "audio live list empty : live stopped?");
                return;
            }
            if (outer.session.isDebug()) {
                Log.i("arvbmg", " mCameraLiveAudioSampleList size " + outer.session.mCameraLiveAudioSampleList.size());
            }
            // pop takes the head, so samples leave in queue order, one sample per task run.
            audioLiveData = outer.session.mCameraLiveAudioSampleList.pop();
            long aptsNs = audioLiveData.ptsNs;
            // At most one push timestamp is dropped per audio sample, and only when the audio pts
            // is strictly later than the oldest one; an equal value keeps it.
            if (!outer.session.mPushLiveTimestampNsList.isEmpty()) {
                if (aptsNs > outer.session.mPushLiveTimestampNsList.getFirst()) {
                    outer.session.mPushLiveTimestampNsList.pop();
                }
            }
        }
        if (audioLiveData == null) {
            throw new IllegalArgumentException(" audioLiveData null");
        }

        // With a record param present, the sample is dropped unless recording has audio, and
        // initStartLive runs before every forward.
        if (outer.session.mRecordParam != null) {
            //record then live.
            if (!outer.session.mRecordParam.hasAudio) {
                Log.e("arvbmg", "putAudio with hasAudio false ");
                return;
            }
            outer.session.initStartLive();
        } else {
            //no record, direct live
            if (!outer.session.mLiveHasAudio) {
                if (outer.session.isDebug()) {
                    Log.e("arvbmg", "live set no audio but rec audio: live stopped?");
                }
                return;
            }
        }

        if (outer.session.mCameraLive != null) {
            // -1 means no first timestamp yet. The conversion from ns to ms is integer division,
            // so 1234567890 ns gives 1234 ms.
            if (outer.session.mFirstLiveTimestampMs == -1) {
                outer.session.mFirstLiveTimestampMs = (audioLiveData.ptsNs / 1000000);
                Log.i("arvbmg", " first camera live ts(audio) " + outer.session.mFirstLiveTimestampMs + "ms");
            }
            outer.session.mCameraLive.putAudio(audioLiveData.ptsNs, audioLiveData.data);
        } else if (outer.session.mCameraVideoMux != null) {
            if (outer.session.mFirstLiveTimestampMs == -1) {
                outer.session.mFirstLiveTimestampMs = (audioLiveData.ptsNs / 1000000);
                Log.i("arvbmg", " first camera videomux ts(audio) " + outer.session.mFirstLiveTimestampMs + "ms");
            }
            long ptsNs = audioLiveData.ptsNs;
            outer.session.mCameraVideoMux.putAudio(ptsNs, audioLiveData.data);
        }
    }
}
