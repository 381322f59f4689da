package com.alrolix.gugureader.event;

/**
 * 签到奖励弹窗点了“知道了”：余额已变，收到BalanceChangedEvent的地方一并更新
 * 
 */
public class SignRewardKnownEvent extends BalanceChangedEvent {
}
