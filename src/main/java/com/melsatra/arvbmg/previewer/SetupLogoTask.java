/*
 * When run, passes the logo description captured at construction to the session's setupLogo. The
 * object is held by reference.
 */
package com.melsatra.arvbmg.previewer;

class SetupLogoTask extends RenderTask {
    final BMGSessionRender session;
    final ClipRenderInfo.LogoInfo logoInfo;

    SetupLogoTask(BMGSessionRender session, ClipRenderInfo.LogoInfo logoInfo) {
        this.session = session;
        this.logoInfo = logoInfo;
    }

    @Override
    protected void doTask() {
        this.session.setupLogo(this.logoInfo);
    }
}
