/*
 * Checks that DefaultRequestServiceImpl answers a PUT bridge request through its callback with an
 * unsuccessful BridgeResponse.
 */
package com.bytedance.bytewebview.jsb;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class DefaultRequestServiceImplTest {

    @Test
    public void unsupportedMethodIsAnsweredAsFailure() {
        BridgeRequest request = new BridgeRequest.BridgeRequestBuilder()
                .setUrl("http://127.0.0.1:1/api/item").setMethod("PUT").build();
        AtomicReference<BridgeResponse> answer = new AtomicReference<>();
        // The answer is read right after handle returns, so the callback must run before handle
        // returns on this thread.
        new DefaultRequestServiceImpl().handle(request, answer::set);
        assertNotNull(answer.get());
        assertFalse(answer.get().isSuccess());
    }
}
