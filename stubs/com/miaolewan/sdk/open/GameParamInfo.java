package com.miaolewan.sdk.open;

/**
 * Stand-in for the MLW SDK: the game's init parameters (none are set).
 */
public class GameParamInfo {
}
