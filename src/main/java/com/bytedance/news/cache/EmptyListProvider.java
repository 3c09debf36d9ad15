/*
 * HostProvider whose getValues returns null rather than an empty list.
 */
package com.bytedance.news.cache;

import java.util.List;

class EmptyListProvider implements HostProvider {

    @Override
    public List<String> getValues() {
        return null;
    }
}
