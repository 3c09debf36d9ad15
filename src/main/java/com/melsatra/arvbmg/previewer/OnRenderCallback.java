/*
 * Passes each render callback from HybridRender straight to the session's onRender and ignores the
 * render argument.
 */
package com.melsatra.arvbmg.previewer;

import com.melsatra.graphicpath.render.HybridRender;

class OnRenderCallback implements HybridRender.RenderCallback {
    final BMGSessionRender session;

    OnRenderCallback(BMGSessionRender session) {
        this.session = session;
    }

    public final void onRender(HybridRender render) {
        this.session.onRender();
    }
}
