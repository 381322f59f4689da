package com.alrolix.gugureader.event;

/**
 * 占位事件
 * 
 */
public class SignRewardKnownEvent {
}
