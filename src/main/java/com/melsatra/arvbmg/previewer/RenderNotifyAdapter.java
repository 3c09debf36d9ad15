/*
 * Forwards renderer notifications to the session's render callbacks, first recording which thread
 * delivered them.
 */
package com.melsatra.arvbmg.previewer;

import android.util.Log;

import com.melsatra.graphicpath.render.HybridRender;

class RenderNotifyAdapter implements HybridRender.Notify {
    final BMGSessionRender session;

    RenderNotifyAdapter(BMGSessionRender session) {
        this.session = session;
    }

    @Override
    public void onRenderNotify(HybridRender render, int notifyType, int arg1, int arg2) {
        // Logs only when the delivering thread differs from the last one recorded, so a run of
        // notifications on one thread logs once. renderThreadId is then set to the current id.
        if(this.session.renderThreadId != this.session.getCurrentTreadId()) {
            Log.i("arvbmg", "onRenderNotify notifyType " + notifyType + " tid " + this.session.getCurrentTreadId());
            this.session.renderThreadId = this.session.getCurrentTreadId();
        }
        this.session.mSessionRenderCallbacks.onRenderNotify(notifyType, arg1, arg2);
    }
}
