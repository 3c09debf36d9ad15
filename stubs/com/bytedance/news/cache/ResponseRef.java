// Stands for the preload cache SDK's response reference of a template request (no registry
// serves it); the tree only carries it along.
package com.bytedance.news.cache;

class ResponseRef {
}
