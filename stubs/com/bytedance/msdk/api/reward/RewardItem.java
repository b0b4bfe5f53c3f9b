/*
 * Stand-in for GroMore's RewardItem, the reward handed to onRewardVerify. The callers read nothing from it.
 */
package com.bytedance.msdk.api.reward;

public class RewardItem {
}
