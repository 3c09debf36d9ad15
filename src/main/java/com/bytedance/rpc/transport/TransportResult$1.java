package com.bytedance.rpc.transport;
