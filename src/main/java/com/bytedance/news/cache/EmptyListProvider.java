package com.bytedance.news.cache;

import java.util.List;

class EmptyListProvider implements Dispatch8sTask {

    @Override
    public List<String> getValues() {
        return null;
    }
}
