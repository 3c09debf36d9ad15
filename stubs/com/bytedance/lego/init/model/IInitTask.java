package com.bytedance.lego.init.model;

/** Stand-in for the lego init scheduler SDK: the base of every init task the scheduler runs. */
public abstract class IInitTask implements Runnable {
    @Override
    public abstract void run();
}
