/*
 * Empty package-private class with no fields or methods.
 */
package com.bytedance.news.cache;

class UnusedMarker {
}
