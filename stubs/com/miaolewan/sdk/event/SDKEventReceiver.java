package com.miaolewan.sdk.event;

/**
 * Stand-in for the MLW SDK: a receiver's @Subscribe methods get the SDK's events.
 */
public abstract class SDKEventReceiver {
}
