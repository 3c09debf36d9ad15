package com.bytedance.lego.init.model;

/** Stand-in for the lego init scheduler SDK: a runnable unit queued for idle or delayed dispatch. */
public interface Task extends Runnable {
}
